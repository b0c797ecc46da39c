/*
 * Opens a screen that shows a pending push notification through the ChildTemplate11 payment
 * template. The notification data comes from the bundle held by the application object or, when
 * that is null, from the push bundle of a new messaging service instance. The payment status in
 * that bundle is reset to empty before the template is shown. Dialog callbacks are only logged.
 */
package com.drabera.mobilemoney;

import android.app.Dialog;
import android.os.Bundle;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.fcm.AppFirebaseMessagingService;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class PushNotificationActivity extends BaseActionBarActivity implements DialogListener {
    
    private void showPushNotificationFragment() {
        
        // The application's pending bundle takes priority over the service's push bundle.
        Bundle fcmBundle = ObayPayApplication.instance.getPendingBundle();
        if (fcmBundle == null) {
            fcmBundle = new AppFirebaseMessagingService().getPushBundle();
        }
        // A null bundle is still passed to navigateToTemplate; only the status reset is skipped.
        if (fcmBundle != null) {
            fcmBundle.putString("PAYMENT_STATUS", "");
        }
        ActionHandler.navigateToTemplate(getSupportFragmentManager(),
            R.id.push_notification_framelayout, "NOI_PushNotificationMakePaymentChildTemplate11.properties",
            "ChildTemplate11", fcmBundle, this);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Bundle extras = getIntent().getExtras();
        // Registered in the shared activity stack before the template is shown.
        ObayPayApplication.activityStack.add(this);
        showPushNotificationFragment();
    }
    
    
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogsList, boolean isButtonClicked,
            String processorCode, TransactionResponse transactionResponse) {
        AppLogger.debug(logTag, "From PushNotificationActivity onDialogFinished Method");
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    
}
