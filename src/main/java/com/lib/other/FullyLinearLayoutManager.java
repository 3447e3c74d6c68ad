package com.lib.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list manager for a RecyclerView inside a scroll view: with wrap_content the list
 * measures all its rows (auto-measure), so the parent scrolls it whole.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
