/*
 * Callback receiving each broadcast's action string together with its Intent.
 */
package com.lib.lifecycle;

import android.content.Intent;

public interface OnBroadcastAction {
    void onAction(String action, Intent intent);
}
