package com.drabera.mobilemoney;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.template.ParentTemplate6Fragment;

/**
 * Host of the ParentTemplate6 template: ActionHandler.navigateToTemplate starts it for a
 * ParentTemplate6Fragment, with the template's properties file in the extras.
 */
public class ParentTemplate6Activity extends TemplateHostActivity {

    @Override
    protected Fragment createTemplate(Bundle extras) {
        return new ParentTemplate6Fragment();
    }
}
