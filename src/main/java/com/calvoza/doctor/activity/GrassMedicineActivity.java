package com.calvoza.doctor.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty screen with no members. It does not extend BaseActivity.
 */
public class GrassMedicineActivity extends AppCompatActivity {
}
