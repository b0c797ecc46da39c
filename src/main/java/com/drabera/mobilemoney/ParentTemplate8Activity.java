package com.drabera.mobilemoney;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.utils.FragmentTemplates;

/**
 * Host of the ParentTemplate8 status screen: ActionHandler.navigateToTemplate starts it for a
 * ChildTemplate8Fragment, naming the template in the "nextTemplate" extra beside its properties
 * file. That fragment finishes this activity itself once its time is up.
 */
public class ParentTemplate8Activity extends TemplateHostActivity {

    /** Without extras, or for a name no template answers to, the activity stays empty. */
    @Override
    protected Fragment createTemplate(Bundle extras) {
        return extras == null ? null : FragmentTemplates.createParentTemplate(extras.getString("nextTemplate"));
    }
}
