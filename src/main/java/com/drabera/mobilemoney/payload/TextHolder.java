package com.drabera.mobilemoney.payload;

/**
 * Carrier class representing string.
 */
public class TextHolder {
    public String value;

    public TextHolder(String value) {
        this.value = value;

    }

}
