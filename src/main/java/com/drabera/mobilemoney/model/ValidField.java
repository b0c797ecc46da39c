/*
 * Holds one input field to be checked: the entered text, its label, a type and five parameter-type
 * strings. Each value sits behind a plain getter and setter that does no checking.
 */
package com.drabera.mobilemoney.model;

public class ValidField {

    /**
     * The accessors keep this spelling as getInpuText and setInpuText.
     */
    private String inpuText;
    private String labelName;
    /**
     * The five paramType slots are independent. Any slot left unset reads back as null, so
     * consumers must treat null as absent.
     */
    private String paramType1;
    private String paramType2;
    private String paramType3;
    private String paramType4;
    private String paramType5;
    /**
     * type is a free-form string, and nothing here limits its values.
     */
    private String type;

    public String getInpuText() {
        return inpuText;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getParamType1() {
        return paramType1;
    }

    public String getParamType2() {
        return paramType2;
    }

    public String getParamType3() {
        return paramType3;
    }

    public String getParamType4() {
        return paramType4;
    }

    public String getParamType5() {
        return paramType5;
    }

    public String getType() {
        return type;
    }

    public void setInpuText(String inpuText) {
        this.inpuText = inpuText;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setParamType1(String paramType1) {
        this.paramType1 = paramType1;
    }

    public void setParamType2(String paramType2) {
        this.paramType2 = paramType2;
    }

    public void setParamType3(String paramType3) {
        this.paramType3 = paramType3;
    }

    public void setParamType4(String paramType4) {
        this.paramType4 = paramType4;
    }

    public void setParamType5(String paramType5) {
        this.paramType5 = paramType5;
    }

    public void setType(String type) {
        this.type = type;
    }
}
