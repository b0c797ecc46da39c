/*
 * Runs the splash screen: it resets local database tables, clears the logged-in state and the app
 * data, and then starts three independent pieces of work. A background thread loads the
 * language-specific label properties. launchApiCall submits the launch request, and a successful
 * reply starts LaunchTaskService. A timer thread waits the configured splash time, then opens
 * LoginAndSignupActivity and finishes. Navigation does not wait for the launch request to return.
 */
package com.drabera.mobilemoney;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.AppData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.service.LaunchTaskService;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

@SuppressLint("DefaultLocale")
public class SplashActivity extends FragmentActivity implements HeartbeatListener {

    protected static final String logTag = SplashActivity.class.getName();
    ObayPayApplication application;
    /**
     * Dispatches on the reply's request reference. Only "0044", the code that launchApiCall
     * submits, marks home as loaded and starts LaunchTaskService; any other code is ignored. A
     * null reference makes the string switch throw NullPointerException.
     */
    private void handleLaunchResponse(TransactionResponse response){
        String processCode=response.getRequestReference();
        switch (processCode) {
            case "0044":
                Log.e(logTag, "FROM onWebServiceSucess START ");
                ObayPayApplication.isHomeLoaded = true;
                // Started through the application object, so the call does not depend on this
                // splash activity, which the timer thread finishes.
                Intent serviceIntent = new Intent(ObayPayApplication.instance, LaunchTaskService.class);
                ObayPayApplication.instance.startService(serviceIntent);
                Log.e(logTag, "FROM onWebServiceSucess END ");
                break;

            default:
                break;

        }
    }
    private void initConfig(){
        new DatabaseManager().resetDatabase();
    }

    private void initData() {
        new DatabaseManager().resetRetailerQtyTable();
    }
    @Override
    public void onSuccess(ResponseCallback transactionResponse) {
        // Replies of any other ResponseCallback type are dropped without notice.
        if(transactionResponse instanceof TransactionResponse)
            handleLaunchResponse((TransactionResponse) transactionResponse);
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {

    }

    @Override
    public void onFailure(String salutationName, String errorCode, String errorMessage) {
        AppUtils.showToast(this, errorMessage);
    }
    /**
     * Sends process code "0044" with transaction type "124" and asks for a progress dialog. This
     * activity is passed as both context and listener, so the reply arrives in onSuccess, onError
     * or onFailure.
     */
    public void launchApiCall(){
        Log.e(logTag, "FROM launchApiCall START ");
        Bundle requestBundle = new Bundle();
        requestBundle.putString("TransactionType", "124");
        requestBundle.putString("ProcessorCode", "0044");
        requestBundle.putString("is_it_required_progress_dialog", "true");
        ActionHandler.submitRequest("0044", requestBundle, this, this);
        Log.e(logTag, "FROM launchApiCall END ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        application = (ObayPayApplication) this.getApplication();
        initData();
        initConfig();
        ObayPayApplication.setAppData((AppData) null);
        ObayPayApplication.instance.setUserLoggedIn(Boolean.FALSE);
        ObayPayApplication.instance.putPreference("isMoileNumberRequired", "true");
        // Used as the sleep time in milliseconds; a setting that is not an integer makes parseInt
        // throw NumberFormatException, and onCreate fails.
        final int splashTime = Integer.parseInt(application.getSettingValue(TemplateKeys.splash_screen_visible_time));
        Log.e(logTag, "splash_time is:" + splashTime);
        new Thread(){
            @Override
            public void run() {
                super.run();

                // Locale.ROOT keeps the upper-casing independent of the device locale, so the
                // language "en" always gives LabelsAndInformationMessages_EN.properties.
                String labelPropertiesFileName = "LabelsAndInformationMessages_" + ObayPayApplication.instance.getLanguage().toUpperCase(java.util.Locale.ROOT)+".properties";
                ObayPayApplication.labelProperties = AppUtils.loadProperties(application, labelPropertiesFileName);
            }
        }.start();
        launchApiCall();
        new Thread(){
        	@Override
		public void run() {
			super.run();
		try {
	            sleep(splashTime);
	        } catch(NullPointerException e) {
	        	Log.e(logTag,"Error", e);
	        }
	        catch (InterruptedException e) {
	        	Log.e(logTag,"Error", e);
			} finally{
				Intent intent = new Intent(getApplicationContext(),LoginAndSignupActivity.class);
				intent.putExtra("PROPERTIES_FILE_NAME", AppUtils.getLoginPropertiesName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ObayPayApplication.instance.setHomePageName("ParentTemplate4");
                finish();
			}
        	}
        }.start();
        ObayPayApplication.labelProperties = ObayPayApplication.instance.getLabelProperties();
        ObayPayApplication.currentActivity = this;
    }
    
    

}
