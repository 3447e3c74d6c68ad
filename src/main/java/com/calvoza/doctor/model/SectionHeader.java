/*
 * A QMUI section header with no data. cloneForDiff returns the same object and both checks compare
 * by identity, so a diff counts a header as unchanged only while the very same instance is kept.
 */
package com.calvoza.doctor.model;

import com.qmuiteam.qmui.widget.section.QMUISection;

/**
 * Header of a sticky section of the patient list.
 */
public class SectionHeader implements QMUISection.Model<SectionHeader> {
    @Override
    public SectionHeader cloneForDiff() {
        return this;
    }

    @Override
    public boolean isSameItem(SectionHeader other) {
        return this == other;
    }

    @Override
    public boolean isSameContent(SectionHeader other) {
        return this == other;
    }
}
