package com.drabera.mobilemoney.model;

/**
 * One drop-down entry: the key stored and sent, and the value shown.
 */
public class DropDownOption {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
