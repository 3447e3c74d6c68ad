/*
 * Builds an empty header row in code with an 8dp minimum height; render only toggles visibility,
 * hiding the row for a null header and showing it otherwise.
 */
package com.calvoza.doctor.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.calvoza.doctor.model.SectionHeader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Header row of a sticky section in the patient list.
 */
public class QDSectionHeaderView extends FrameLayout {

    public QDSectionHeaderView(Context context) {
        super(context);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 8));
    }

    /**
     * SectionHeader carries no text, so the header is a plain divider bar.
     */
    public void render(SectionHeader header) {
        // GONE rather than INVISIBLE, so a null header takes no space in the list.
        setVisibility(header == null ? GONE : VISIBLE);
    }
}
