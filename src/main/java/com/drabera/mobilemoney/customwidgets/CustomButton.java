/*
 * A Button subclass whose constructors all call an empty init, so it renders as a plain Button
 * while giving one place for setup shared by all app buttons.
 */
package com.drabera.mobilemoney.customwidgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Application level Button
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        init();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    @SuppressLint("NewApi")
    public void init() {

    }
}
