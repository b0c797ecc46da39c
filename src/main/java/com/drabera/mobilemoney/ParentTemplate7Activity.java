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
     * of LoginAndSignupActivity. Being static, they can outlive this activity; every non-null one
     * receives each activity result.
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
        if (activityResultListener != null)
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        if (activityResultHandler != null)
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
        if (resultReceiver != null)
            resultReceiver.onActivityResult(requestCode, resultCode, data);
        if (loginResultListener != null)
            loginResultListener.onActivityResult(requestCode, resultCode, data);
        if (popUpResultListener != null)
            popUpResultListener.onActivityResult(requestCode, resultCode, data);
        if (searchResultListener != null)
            searchResultListener.onActivityResult(requestCode, resultCode, data);
        if (intentResultHandler != null)
            intentResultHandler.onActivityResult(requestCode, resultCode, data);
        if (paymentResultListener != null)
            paymentResultListener.onActivityResult(requestCode, resultCode, data);
        if (billResultListener != null)
            billResultListener.onActivityResult(requestCode, resultCode, data);
        if (popUp2ResultListener != null)
            popUp2ResultListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResultListener != null)
            permissionResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
