/*
 * Subclasses RongExtension with only the two-argument constructor, so it can be inflated from XML
 * but not built in code.
 */
package com.calvoza.doctor.view;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.imkit.RongExtension;

/**
 * The input bar of the older chat screen (rc_fr_conversation's rc_extension).
 */
public class MyRongExtension extends RongExtension {

    public MyRongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
