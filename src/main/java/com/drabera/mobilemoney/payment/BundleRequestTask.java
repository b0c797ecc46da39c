/*
 * Sends one request on a background thread, parses the SOAP reply into a TransactionResponse and
 * reports the outcome to a HeartbeatListener on the UI thread. doInBackground returns the parsed
 * response, or null on any failure. onPostExecute then picks the failure, success or error-code
 * branch and dismisses the progress dialog in each one. Every failure callback reads ProcessorCode
 * and TransactionType from the extras bundle. A successful reply may store a new session token and
 * sync time on the application singleton before it is delivered.
 */
package com.drabera.mobilemoney.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.parser.ResponseParser;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.HttpClientHelper;
import com.drabera.mobilemoney.utils.XmlResponseParser;

public class BundleRequestTask extends AsyncTask<String, String, TransactionResponse> {
    private static final String LOG_TAG = BundleRequestTask.class.getSimpleName();
    private String url;
    private Context context;
    private HeartbeatListener resultListener;
    private ResponseParser responseHandler;
    /**
     * Stays null unless onPreExecute shows a dialog, so dismissProgress can be called from any
     * path.
     */
    private ProgressDialog progressDialog = null;
    private Bundle extras;

    /**
     * Constructor to move all the operations to background thread once you
     * hitting request in application.
     *
     * @param context
     * @param url
     */
    public BundleRequestTask(Context context, String url, Bundle mExtras, ResponseParser responseHandler, HeartbeatListener resultListener) {
        this.context = context;
        this.url = url;
        this.extras = mExtras;
        this.responseHandler = responseHandler;
        this.resultListener = resultListener;
        DebugLog.logDebug(LOG_TAG, "Request length==== " + (url != null ? url.length() : 0));
    }

    private void dismissProgress() {
        DebugLog.logDebug(LOG_TAG, "Dismissing progress ......");
        // Dismissal is skipped once the owning Activity is finishing; the context is cast to
        // Activity only when a dialog exists.
        if (context != null && progressDialog != null && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void finishWithResponse(String string) {
        // Shared end of every failure path: the listener is told first, then the dialog is
        // dismissed.
        resultListener.onFailure(extras.getString("ProcessorCode"), extras.getString("TransactionType"), string);

        dismissProgress();
    }

    private void reportInitError() {
        TransactionResponse tr = new TransactionResponse();
        finishWithResponse(AppUtils.getErrorMessage("_1003", tr));
    }

    @Override
    protected TransactionResponse doInBackground(String... params) {
        TransactionResponse response = null;

        try {
            String responseBody = HttpClientHelper.postXmlToDefaultUrl(url);
            DebugLog.logDebug(LOG_TAG, "Response: " + responseBody);

            // TextUtils.isEmpty also covers null; an empty body or an unparsable one leaves
            // response null, which onPostExecute reports with the _1003 message.
            if (!TextUtils.isEmpty(responseBody)) {
                response = new XmlResponseParser().parseSoapResponse(responseBody);

                if (response != null) {
                    return response;
                }

                DebugLog.logDebug(LOG_TAG, "Response could not be parsed");
            }
        } catch (Exception e) {
            DebugLog.logDebug(LOG_TAG, "Request failed: " + e);
        }

        return response;
    }

    @Override
    protected void onPostExecute(TransactionResponse response) {
        super.onPostExecute(response);

        // Checked in order: no response, then a non-blank status (message taken from authToken),
        // then productInfo "0" as success, then anything else as an error coded in versionInfo.
        if (response == null) {
            reportInitError();
        } else if (!AppUtils.isBlank(response.getStatus())) {
            finishWithResponse(response.getAuthToken());
        } else if ("0".equals(response.getProductInfo())) {
            // all is well lets fire our response callback now
            String sessionToken = response.getDisplayMessage();
            if (!TextUtils.isEmpty(sessionToken)) {
                ObayPayApplication.instance.setSessionToken(sessionToken);
                ObayPayApplication.instance.setLastSyncTime(System.currentTimeMillis());
            }

            // Dismissed here because the success path does not go through finishWithResponse.
            dismissProgress();

            // A supplied ResponseParser takes over delivery to the listener; without one the
            // response goes straight to onSuccess.
            if (responseHandler != null) {
                responseHandler.parse(response, resultListener);
            } else {
                resultListener.onSuccess(response);
            }
        } else {
            // some error... error code is in "version" field
            String versionCode = response.getVersionInfo();

            // A blank code here reports the generic error.
            if (!AppUtils.isBlank(versionCode)) {
                // A non-empty transactionType is sent as the message as it is; only when it is
                // empty is the text looked up from the version code.
                String overrideMessageForErrorCode = response.getTransactionType();
                if (TextUtils.isEmpty(overrideMessageForErrorCode)) {
                    overrideMessageForErrorCode = AppUtils.getErrorMessage(versionCode, response);
                }

                finishWithResponse(overrideMessageForErrorCode);
            } else {
                reportInitError();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // A missing is_it_required_progress_dialog key means show the dialog; any value other than
        // "true", case ignored, turns it off.
        if (context != null && (extras.containsKey("is_it_required_progress_dialog") ? extras.getString("is_it_required_progress_dialog").equalsIgnoreCase("true") : true)) {
            if (context != null) {
                progressDialog = ProgressDialog.show(context, "", "Loading...");
                DebugLog.logDebug(LOG_TAG, "Showing progress ......");
            }
        }
    }
}
