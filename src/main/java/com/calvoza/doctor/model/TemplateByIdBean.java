/*
 * A template's name and its herb rows; the rows reuse MedicinalBean.Medicine and stay null when
 * unset.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * A prescription template with its herbs.
 */
public class TemplateByIdBean {
    private String name;
    private List<MedicinalBean.Medicine> chineseDrugSubMessages;

    public String getName() { return name; }
    public List<MedicinalBean.Medicine> getChineseDrugSubMessages() { return chineseDrugSubMessages; }
}
