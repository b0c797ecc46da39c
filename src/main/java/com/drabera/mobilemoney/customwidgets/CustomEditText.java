/*
 * An EditText that, on construction, takes its text size from the general settings, sets its
 * cursor drawable through reflection and applies the app's edit-text background. It also keeps its
 * own list of the text watchers added through it, so clearWatchers can detach them all at once.
 * That list matches the framework's only while every add and remove goes through these overrides.
 */
package com.drabera.mobilemoney.customwidgets;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.lorratro.wc.salesman.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Application level Edit View.
 */
public class CustomEditText extends EditText {
    private static final String TAG = CustomEditText.class.getName();

    /**
     * Null until the first watcher is added, and null again after clearWatchers; the methods below
     * handle both cases.
     */
    private ArrayList<TextWatcher> watchers = null;

    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public void clearWatchers() {
        if (watchers != null) {
            for (TextWatcher watcher : watchers) {
                // Calls super directly so the loop skips the overridden remove, which would change
                // the list during iteration and throw ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            watchers.clear();
            watchers = null;
        }
    }

    /**
     * Attache a watcher
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<TextWatcher>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    public void init() {

        try {
            String size = ObayPayApplication.generalSettings
                    .getProperty(TemplateKeys.application_edittext_size).trim();

            // Size is applied only when it is all digits: "16" gives 16 sp, while "16.5" or "16sp"
            // keeps the default. A null from getProperty makes trim throw, which skips the cursor and
            // background steps.
            if (!TextUtils.isEmpty(size) && TextUtils.isDigitsOnly(size)) {
                setTextSize(Integer.parseInt(size));
            }

            // Set the cursor drawable through TextView's hidden field
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, R.drawable.oby_pay_mm_edittext_cursor_color);

            this.setBackgroundResource(R.drawable.apptheme_edit_text_holo_light);

        } catch (Exception e) {
            com.drabera.mobilemoney.utils.AppLogger.error(TAG, "Error", e);
        }

    }

    /**
     * Remove attached watcher
     */
    @Override
    public void removeTextChangedListener(TextWatcher watcher) {

        if (watchers != null) {
            // indexOf matches by equals and only the first match is removed, so a watcher added
            // twice needs two removes.
            final int i = watchers.indexOf(watcher);
            if (i >= 0) {
                watchers.remove(i);
            }
        }
        // The framework removal runs whether or not the watcher was tracked here.
        super.removeTextChangedListener(watcher);
    }

}//class
