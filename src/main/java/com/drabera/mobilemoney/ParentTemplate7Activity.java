package com.drabera.mobilemoney;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.template.CartFragment;
import com.drabera.mobilemoney.template.ChildTemplate11Fragment;
import com.drabera.mobilemoney.template.ChildTemplate12Fragment;
import com.drabera.mobilemoney.template.ChildTemplate19Fragment;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.ChildTemplate21Fragment;
import com.drabera.mobilemoney.template.OrderEntryActivity;
import com.drabera.mobilemoney.template.ParentTemplate7Fragment;
import com.drabera.mobilemoney.template.PopUpTemplate1Fragment;
import com.drabera.mobilemoney.template.PopupTemplateFragment;
import com.drabera.mobilemoney.template.RetailerCheckInFragment;
import com.drabera.mobilemoney.template.TemplateFragment;

/**
 * Host of the ParentTemplate7 template: ActionHandler.navigateToTemplate starts it for a
 * ParentTemplate7Fragment, with the template's properties file in the extras, and the template's
 * children open in the same content frame.
 */
public class ParentTemplate7Activity extends TemplateHostActivity {

    /**
     * Each fragment shown in this activity registers itself here, as it does in the matching field
     * of LoginAndSignupActivity. Being static, they can outlive this activity: each result goes only
     * to those that belong to this one (a fragment waiting on its back stack included).
     */
    public static ChildTemplate1Fragment activityResultListener;
    public static ChildTemplate12Fragment activityResultHandler;
    public static ChildTemplate11Fragment resultReceiver;
    public static ChildTemplate19Fragment loginResultListener;
    public static ChildTemplate21Fragment popUpResultListener;
    public static CartFragment searchResultListener;
    public static OrderEntryActivity intentResultHandler;
    public static TemplateFragment paymentResultListener;
    public static PopUpTemplate1Fragment billResultListener;
    public static PopupTemplateFragment popUp2ResultListener;
    /** Receives the permission results. */
    public static RetailerCheckInFragment permissionResultListener;

    @Override
    protected Fragment createTemplate(Bundle extras) {
        return new ParentTemplate7Fragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment listener : new Fragment[]{activityResultListener, activityResultHandler, resultReceiver,
                loginResultListener, popUpResultListener, searchResultListener, intentResultHandler,
                paymentResultListener, billResultListener, popUp2ResultListener}) {
            if (listener != null && listener.getActivity() == this)
                listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResultListener != null && permissionResultListener.getActivity() == this)
            permissionResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
