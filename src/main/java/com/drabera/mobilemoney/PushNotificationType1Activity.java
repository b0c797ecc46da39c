/*
 * Shows a pop-up template for a push notification and copies its message and an origin flag from
 * the launching intent into public static fields. onCreate stores those values, registers the
 * activity in the shared activity stack, and adds the PopUpTemplate2 screen. It then clears the
 * extras bundle, and the static fields keep the copied values. Dialog callbacks are only logged.
 */
package com.drabera.mobilemoney;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class PushNotificationType1Activity extends BaseActionBarActivity implements DialogListener {
    
    public static final String TAG = PushNotificationType1Activity.class.getName();
    
    ObayPayApplication mObayPayApplication;
    Bundle bundle;
    /**
     * Public and static, so the value from the last launch stays visible to any class until the
     * next launch overwrites it.
     */
    public static String message = "";
    public static String isFromPushNotificationType2 = "";
    
   
    private void showPopUp() {
        
        // The template receives a new empty bundle, not the intent extras, together with the
        // application's shared data helper.
        ActionHandler.navigateToTemplate(getSupportFragmentManager(),
             R.id.push_notificationtype_one_framelayout,
                "PushNotificationType1PopUpTemplate2.properties", "PopUpTemplate2", new Bundle(),
                ObayPayApplication.dataHelper);
        
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_type1);
        // The intent must carry extras: getExtras returns null when there are none, and the
        // getString call on the next line would then throw a NullPointerException.
        bundle = getIntent().getExtras();
        message = bundle.getString("push_notification_type2_message");
        isFromPushNotificationType2 = bundle.getString("is_from_pushnotification_type2");
       
        Log.e(TAG, "MESSAGE IS ======" + message);
        Log.e(TAG, "isFromPushNotificationType2 IS ======" + isFromPushNotificationType2);
        
        mObayPayApplication = ObayPayApplication.instance;
        ObayPayApplication.activityStack.add(this);
        
        showPopUp();
        // Cleared only after both values were copied out and the pop-up was requested.
        bundle.clear();
    }
    
    
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogsList, boolean isButtonClicked,String processorCode, TransactionResponse transactionResponse) {
        Log.e(TAG, "From PushNotificationType1Activity onDialogFinished Method");
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
