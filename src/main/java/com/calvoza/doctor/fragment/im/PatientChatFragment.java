/*
 * getInstance makes a new fragment on each call and stores the bundle as its arguments; a null
 * bundle leaves it with none.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The patients' chat list page of the message tab; MsgController asks for one on refresh (the tab
 * itself shows TUIConversationFragment).
 */
public class PatientChatFragment extends Fragment {

    public static PatientChatFragment getInstance(Bundle bundle) {
        PatientChatFragment fragment = new PatientChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
