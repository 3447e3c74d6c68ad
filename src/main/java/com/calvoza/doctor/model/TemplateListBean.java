/*
 * Holds a page of templates through public fields. Each Template row still hides its id and name
 * behind getters.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of prescription templates; read through its public fields.
 */
public class TemplateListBean {
    public List<Template> list;
    public PageBean paginator;

    public static class Template {
        private String templateId;
        private String name;

        public String getTemplateId() { return templateId; }
        public String getName() { return name; }
    }
}
