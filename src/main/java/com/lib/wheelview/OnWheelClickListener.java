/*
 * A callback pair for a dialog's buttons: onOkClick carries the chosen WheelAddress and an int
 * chooseType, and onCancelClick carries nothing.
 */
package com.lib.wheelview;

/**
 * Result of a day/hour/minute wheel dialog: OK with the chosen time, or cancel.
 */
public interface OnWheelClickListener {
    void onOkClick(WheelAddress wheelAddress, int chooseType);

    void onCancelClick();
}
