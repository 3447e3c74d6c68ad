/*
 * A QMUI section item with no data. cloneForDiff returns itself and both checks use identity, so a
 * diff counts an item as unchanged only while that same instance stays in the list.
 */
package com.calvoza.doctor.model;

import com.qmuiteam.qmui.widget.section.QMUISection;

/**
 * Item of a sticky section of the patient list.
 */
public class SectionItem implements QMUISection.Model<SectionItem> {
    @Override
    public SectionItem cloneForDiff() {
        return this;
    }

    @Override
    public boolean isSameItem(SectionItem other) {
        return this == other;
    }

    @Override
    public boolean isSameContent(SectionItem other) {
        return this == other;
    }
}
