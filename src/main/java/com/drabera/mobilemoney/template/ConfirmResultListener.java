package com.drabera.mobilemoney.template;

import androidx.fragment.app.Fragment;

/**
 * The "ParentTemplate10" template. FragmentTemplates.createParentTemplate builds it for that name,
 * and ActionHandler.navigateToTemplate, seeing this type, opens ParentTemplate10Activity with the
 * properties file instead of placing the fragment; that activity shows the child template the file
 * names.
 */
public class ConfirmResultListener extends Fragment {
}
