package com.calvoza.doctor.activity;

/**
 * Empty class with no members. It does not extend BaseActivity.
 */
public class GrassMedicineActivity {
}
