/*
 * Stores a report option's title, its parent template and that template's file. All three are set
 * once in the constructor and exposed through getters only, with no setters.
 */
package com.drabera.mobilemoney.model;

public class ReportOptionItem {

    private String title;
    private String parentTemplate;
    private String parentTemplateFile;

    public ReportOptionItem(String title, String parentTemplate, String parentTemplateFile) {
        this.title = title;
        this.parentTemplate = parentTemplate;
        this.parentTemplateFile = parentTemplateFile;
    }

    public String getParentTemplate() {
        return parentTemplate;
    }

    public String getParentTemplateFile() {
        return parentTemplateFile;
    }

    public String getTitle() {
        return title;
    }
}
