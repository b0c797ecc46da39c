/*
 * Seeds drop-down data from a bundled properties file on a background thread. This happens when
 * the device has no network, or when no drop-downs are stored and communication runs over SMS. The
 * file's data is wrapped in a TransactionResponse and passed to ResponseProcessor as if it were a
 * server reply. The database handle is released whether or not the work succeeds.
 */
package com.drabera.mobilemoney.application;

import android.os.AsyncTask;
import android.os.Bundle;

import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.payment.ResponseProcessor;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;

import java.util.Properties;

class StaticDropDownLoader extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... unused) {

        DatabaseManager db = new DatabaseManager();
        try {
            db.openWritableDatabase();

            // Evaluation order matters: when drop-downs already exist, the communication mode is
            // not read, and a missing network on its own is enough to load the static data.
            if ((db.getAllDropDowns().size() == 0 && AppConfig.getCommunicationMode().equals("SMS")) || !NetworkRequestHelper.isNetworkAvailable()) {
                AppLogger.debug(ObayPayApplication.TAG, ObayPayApplication.TAG + "alexis  my FROM splash staticDropDownDetails  start");
                Properties staticProperties = ObayPayApplication.instance.loadProperties("DropDownTemplate.properties");
                ResponseProcessor responseProcessor = new ResponseProcessor();
                TransactionResponse transactionResponse = new TransactionResponse();

                if (staticProperties.containsKey("static_drop_down_data")) {

                    String staticDropDownData = staticProperties.getProperty("static_drop_down_data");
                    // Quoted braces are unwrapped, so '{'a'}' becomes {a}.
                    staticDropDownData = staticDropDownData.replace("'{'", "{");
                    staticDropDownData = staticDropDownData.replace("'}'", "}");

                    transactionResponse.setProductInfo("0");
                    transactionResponse.setErrorMessage("1000");
                    transactionResponse.setRequestReference("10125");
                    // Fixed header values mark the response, and the drop-down text itself travels
                    // in the reference number field.
                    transactionResponse.setReferenceNumber(staticDropDownData);


                    Bundle bundle = new Bundle();
                    bundle.putString("is_required_launch_api_call", "true");
                    responseProcessor.processResponseData(ObayPayApplication.instance, bundle, transactionResponse);
                    AppLogger.debug(ObayPayApplication.TAG, ObayPayApplication.TAG + "alexis FROM splash staticDropDownDetails  end");
                }
            }
        }catch (Exception e){
            // Any exception, including one from ResponseProcessor, is only logged at debug level,
            // so the task ends without loading the data and nothing reports the failure.
            AppLogger.debug(ObayPayApplication.TAG, ObayPayApplication.TAG + " staticDropDownDetails failed: " + e);
        }finally {
            db.release();
        }
        return null;
    }
}
