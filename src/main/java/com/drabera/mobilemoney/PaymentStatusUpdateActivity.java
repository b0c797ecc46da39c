/*
 * Shows a progress layout and, as soon as it is created, submits a payment status request built
 * from values held by the application object. This activity is handed to the request as its
 * callback target. A successful TransactionResponse whose request reference matches the submitted
 * code is extended with display values and passed to processSuccessResponse, naming
 * ParentTemplate7 as the next screen. A failure shows its message as a toast. One bundle field
 * carries the request values and then the success values, and the activity finishes itself when
 * stopped or when Back is pressed.
 */
package com.drabera.mobilemoney;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;


public class PaymentStatusUpdateActivity extends Activity implements   HeartbeatListener {
    
    
    public static final String TAG = PaymentStatusUpdateActivity.class.getName();
    
    ObayPayApplication mObayPayApplication;
    
    
    
    /**
     * Shared by the request and the success handler: the request keys put here stay in it when the
     * success keys are added, so both sets reach processSuccessResponse.
     */
    Bundle bundle;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        AppLogger.debug(TAG, "fROM onCreate");
        
        setContentView(R.layout.nfc_activity);
        
        mObayPayApplication = ObayPayApplication.instance;
        
        // Added to the application's shared activity stack before the request is sent.
        ObayPayApplication.activityStack.add(this);
        AppLogger.info(TAG, "The activity list is : " + ObayPayApplication.activityStack.size());
        
        // Must be created before requestPaymentStatusUpdate, which writes its keys into it.
        bundle = new Bundle();
        
        
        ObayPayApplication.instance.currentActivity = this;
        final ProgressBar nfcProgressBar = (ProgressBar) findViewById(R.id.nfc_activity_progressBar);
        
        
        requestPaymentStatusUpdate();
        
    }
    
    
    
    /**
     * Each stored value is added only when non-null, so a missing value leaves its key out of the
     * request instead of sending null. The transaction type and the request code are always set.
     */
    private void requestPaymentStatusUpdate() {
    	
    	AppLogger.debug(TAG, "fROM getPaymentStatusUpdate");
    	
        if (mObayPayApplication.getAccountType() != null) {
            AppLogger.debug(TAG, "mObayPayApplication.getReferenceNumber() is : " + mObayPayApplication.getAccountType());
            // The account type value is sent under the bank_reference_no key.
            bundle.putString("bank_reference_no", mObayPayApplication.getAccountType());
        }
        
        
        if (mObayPayApplication.getBankCode() != null) {
            AppLogger.debug(TAG, "mObayPayApplication.getOrderID() is : " + mObayPayApplication.getBankCode());
            // The bank code value is sent under the orderID key.
            bundle.putString("orderID",mObayPayApplication.getBankCode());
        }
        
        bundle.putString("TransactionType", "207");
        
        
        // This activity is passed for both of the last two arguments, so its onSuccess and
        // onFailure methods receive the outcome of this request.
        ActionHandler.submitRequest("0191", bundle,this, this);
    }
    
    
private void handlePaymentStatusSuccess(TransactionResponse transactionResponse) {
      AppLogger.debug(TAG, "onWebServiceSucess Method");
      
      // The response is acted on only when its request reference equals the 0191 code submitted
      // above, compared ignoring case; any other response is ignored.
      if (transactionResponse.getRequestReference().equalsIgnoreCase("0191")) {
          AppLogger.debug(TAG, "PROCESSOR_CODE_NOI_PAYMENT_STATUS_UPDATE case");
          AppLogger.info(TAG, "From onWebServiceSucess WebServiceConstants.PROCESSOR_CODE_NOI_PAYMENT_STATUS_UPDATE");
          
          // These keys take the application's stored values: the customer id as base_name, the FCM
          // token as amount and the account type as reference_number.
          bundle.putString("base_name", mObayPayApplication.getCustomerId());
          bundle.putString("amount", mObayPayApplication.getFcmToken());
          bundle.putString("reference_number", mObayPayApplication.getAccountType());
          bundle.putString("PROPERTIES_FILE_NAME", "NOI_MakePaymentSuccessParentTemplate7.properties");
          bundle.putString("nextTempalteName", "ParentTemplate7");
          
          // By now the bundle holds the request keys and these display keys, plus the
          // ParentTemplate7 properties file and template name for the next screen.
          ActionHandler.processSuccessResponse(bundle, R.id.navigation_template_content_framelayout, this, "2", null, null, transactionResponse, null, null, null);
      }
  }



    @Override
    public void onSuccess(ResponseCallback responseCallback) {
        // Only TransactionResponse results are handled; any other callback type is dropped without
        // notice.
        if (responseCallback instanceof TransactionResponse)
            handlePaymentStatusSuccess((TransactionResponse) responseCallback);
    }



    @Override
    public void onError(TransactionResponse transactionResponse) {
        
    }



    @Override
    public void onFailure(String code, String title, String message) {
        // Only the message is shown; the code and title are not used.
        AppUtils.showToast(this, message);
        
    }
    
    
    @Override
    protected void onDestroy() {
        
        super.onDestroy();
        
        
        AppLogger.debug(TAG, "fROM onDestroy");
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.debug(TAG, "fROM onStop");
        // Finishing on every stop means the activity does not survive going to the background, so
        // it has to be started again to send a new request.
        finish();
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key event; any other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @SuppressLint("InlinedApi")
    @Override
    protected void onResume() {
        
        super.onResume();
        AppLogger.debug(TAG, "fROM onResume");
    }
    
    
    @Override
    protected void onPause() {
        
        super.onPause();
        
        AppLogger.debug(TAG, "fROM onPause");
    }
    

    
}
