/*
 * Sends one request on a background thread, parses the SOAP reply into a TransactionResponse and
 * classifies it there, leaving the verdict in hasError and, for status failures, in errorMessage.
 * onPostExecute runs on the UI thread and forwards some request references to ResponseProcessor.
 * It also stores any session token on the application singleton. It then hands the response to the
 * ResponseParser, resends a saved request, calls onSuccess, or shows a toast and calls onError.
 * Each failure in doInBackground becomes a fresh response whose versionInfo is _1003, so every
 * path returns a non-null object. The application's saved state is cleared at the end of
 * onPostExecute.
 */
package com.drabera.mobilemoney.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.VersionUpdate;
import com.drabera.mobilemoney.parser.ResponseParser;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.HttpClientHelper;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.XmlResponseParser;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.ConnectException;

import org.apache.http.client.ClientProtocolException;

/**
 * A class used for request operation which works on background thread with
 * progress dialog.
 */
public class ServiceCallTask extends AsyncTask<String, String, TransactionResponse> {

    private static final String LOG_TAG = ServiceCallTask.class.getSimpleName();
    private Context context;
    String requestUrl;
    /**
     * Written by doInBackground and read by onPostExecute afterwards to choose between onSuccess
     * and the error branch.
     */
    boolean hasError = false;
    String errorMessage = "";
    private HeartbeatListener resultListener;
    private ResponseParser responseHandler;

    ProgressDialog progressDialog;

    /**
     * Read in onPreExecute for the dialog flag and passed to ResponseProcessor together with the
     * response.
     */
    Bundle extras;

    /**
     * Constructor to move all the operations to background thread once you
     * hitting request in application.
     *
     * @param requestUrl
     * @param context
     */
    public ServiceCallTask(String requestUrl, Context context, Bundle bundle, ResponseParser responseHandler, HeartbeatListener resultListener) {
        this.requestUrl = requestUrl;
        this.context = context;
        this.responseHandler = responseHandler;
        this.resultListener = resultListener;
        extras = bundle;
        Log.e(LOG_TAG, "Request length is ======= " + (this.requestUrl != null ? this.requestUrl.length() : 0));
    }

    /**
     * Constructor to move all the operations to background thread once you
     * hitting request in application.
     *
     * @param requestUrl
     * @param context
     */
    public ServiceCallTask(String requestUrl, Context context, Bundle bundle, HeartbeatListener resultListener) {
        // Same as the other constructor except that responseHandler stays null.
        this.requestUrl = requestUrl;
        this.context = context;
        this.resultListener = resultListener;
        extras = bundle;
        Log.e(LOG_TAG, "Request length is ======= " + (this.requestUrl != null ? this.requestUrl.length() : 0));
    }

    private void dismissProgress() {
        if (context != null && progressDialog != null && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected TransactionResponse doInBackground(String... params) {

        // Starts as an empty response whose string fields are all "", and is replaced on every
        // path below.
        TransactionResponse response = new TransactionResponse();

        try {
            String responseBody = HttpClientHelper.postXmlToDefaultUrl(requestUrl);

            Log.e(LOG_TAG, "Response is ======= " + responseBody);

            if (!TextUtils.isEmpty(responseBody)) {
                response = new XmlResponseParser().parseSoapResponse(responseBody);

                if (response != null) {

                    // Checked in order: a non-blank status is an error whose message is authToken;
                    // request reference 0004 returns at once; otherwise productInfo "0" is
                    // success, "1" depends on the request reference, and any other value is an
                    // error.
                    if (!AppUtils.isBlank(response.getStatus())) {
                        errorMessage = response.getAuthToken();
                        hasError = true;
                    } else if (response.getRequestReference().equals("0004")) {
                        // hasError keeps its initial false here; onPostExecute sends this
                        // reference to the ResponseParser.
                        return response;
                    } else {
                        String productInfo = response.getProductInfo();

                        if (productInfo.equalsIgnoreCase("0")) {
                            // Operation is performed successfully
                            hasError = false;
                            // Successful data goes to ResponseProcessor on the worker thread,
                            // except for request reference 0051.
                            if (!response.getRequestReference().equalsIgnoreCase("0051")) {
                                new ResponseProcessor().processResponseData(context, extras, response);
                            }
                        } else if (productInfo.equalsIgnoreCase("1")) {
                            // There is a problem in the operation
                            String errorCode = response.getRequestReference();

                            // For productInfo "1": 0160 counts as success, 0088 with detailCode
                            // DERR001 counts as success and sets
                            // ObayPayApplication.isPrintEnabled, and every other code is an error.
                            if (errorCode.equalsIgnoreCase("0160")) {
                                hasError = false;
                                return response;
                            } else if (errorCode.equalsIgnoreCase("0088") && response.getDetailCode().equalsIgnoreCase("DERR001")) {
                                hasError = false;
                                ObayPayApplication.isPrintEnabled = true;

                            } else if (errorCode.equalsIgnoreCase("0088")) {
                                hasError = true;

                            } else {
                                hasError = true;
                            }

                        } else {
                            hasError = true;
                        }

                    }

                    // Parsed replies leave here without reaching dismissProgress below;
                    // onPostExecute dismisses the dialog for them.
                    return response;

                } else {
                    // An unparsable reply is treated like an empty one and becomes a _1003 error
                    // response.
                    response = new TransactionResponse();
                    response.setVersionInfo("_1003");
                    hasError = true;
                }
            } else {
                response = new TransactionResponse();
                response.setVersionInfo("_1003");
                hasError = true;
            }

            dismissProgress();

        } catch (ClientProtocolException e) {
            // Each catch below does the same thing: mark the error, replace the response with a
            // _1003 error response and dismiss the dialog; only the last one logs nothing.
            Log.e(LOG_TAG, "Error", e);

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
            hasError = true;
            dismissProgress();
        } catch (ConnectException e) {
            Log.e(LOG_TAG, "Error", e);
            hasError = true;

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
            dismissProgress();

        } catch (IOException e) {
            hasError = true;
            Log.e(LOG_TAG, "Error", e);
            response = new TransactionResponse();
            response.setVersionInfo("_1003");
            dismissProgress();
        } catch (NullPointerException e) {
            hasError = true;
            Log.e(LOG_TAG, "Error", e);
            response = new TransactionResponse();
            response.setVersionInfo("_1003");
            dismissProgress();

        } catch (Exception e) {
            hasError = true;
            response = new TransactionResponse();
            response.setVersionInfo("_1003");
            dismissProgress();

        }

        return response;
    }

    @Override
    protected void onPostExecute(TransactionResponse result) {

        super.onPostExecute(result);

        // These hand-offs to ResponseProcessor, keyed on request reference, run on the UI thread
        // before any outcome callback: 0302 and 0313 only when productInfo is "0", and 0312 and
        // 0126 whatever productInfo is.
        if (result.getProductInfo().equalsIgnoreCase("0")) {
            // Operation is performed successfully
            if (result.getRequestReference().equalsIgnoreCase("0302") || result.getRequestReference().equalsIgnoreCase("0313")) {
                new ResponseProcessor().processResponseData(context, extras, result);
            }
        }

        if (result.getRequestReference().equalsIgnoreCase("0312") || result.getRequestReference().equalsIgnoreCase("0126")) {
            new ResponseProcessor().processResponseData(context, extras, result);
        }

        dismissProgress();

        if (result != null) {
            String sessionToken = result.getDisplayMessage();
            if (!TextUtils.isEmpty(sessionToken)) {
                ObayPayApplication.instance.setSessionToken(sessionToken);
                ObayPayApplication.instance.setLastSyncTime(System.currentTimeMillis());
            }

            // After the token update the branches go in order: 0004 goes to the ResponseParser,
            // versionInfo DERR001 goes to a resend, no error goes to onSuccess, and any other
            // error gets a toast and onError unless versionInfo is 197.
            if (result.getRequestReference().equals("0004")) {
                responseHandler.parse(result, resultListener);
                return;

            } else if ("DERR001".equalsIgnoreCase(result.getVersionInfo())) {

                // Resend the saved request.
                Bundle bundle = ObayPayApplication.instance.getSavedState();

                // Nothing is resent, and the listener hears nothing, if no state was saved or
                // RequestBundleBuilder returns null.
                if (bundle != null) {

                    Bundle newExtras = RequestBundleBuilder.buildRequest(result.getRequestReference(), bundle);

                    if (newExtras != null) {
                        // The resend carries the same listener, so the outcome of that request is
                        // reported through it.
                        NetworkRequestHelper.sendRequest(new String(SoapRequestBuilder.buildEnvelope(newExtras)), context, newExtras, resultListener);
                    }

                }

            } else if (!hasError) {
                if (resultListener != null) {
                    resultListener.onSuccess(result);
                }

            } else if (!"197".equalsIgnoreCase(result.getVersionInfo())) {
                // A non-empty transactionType is shown as it is; otherwise the text is looked up
                // from versionInfo.
                if (!result.getTransactionType().isEmpty()) {
                    errorMessage = result.getTransactionType();
                } else {
                    errorMessage = AppUtils.getErrorMessage(result.getVersionInfo(), result);
                }

                // Code 0088 may carry version update details in the title.
                if (result.getRequestReference().equalsIgnoreCase("0088") && !TextUtils.isEmpty(result.getTitle())) {

                    Gson jsonParser = new Gson();
                    // Only the update flag from the parsed JSON is used; onError is still called
                    // whatever the flag is.
                    VersionUpdate update = jsonParser.fromJson(result.getTitle(), VersionUpdate.class);
                    String updateType = update.getUpdateFlag();

                    // No message for update flag "F"
                    if (updateType.equals("F")) {

                    } else {
                        AppUtils.showToast(context, errorMessage);
                    }
                } else {
                    AppUtils.showToast(context, errorMessage);
                }

                if (resultListener != null) {
                    resultListener.onError(result);
                }
            }
        } else {
            // Fallback that shows the _1003 message with no listener callback.
            result = new TransactionResponse();
            errorMessage = AppUtils.getErrorMessage("_1003", result);
            AppUtils.showToast(context, errorMessage);
        }

        // Cleared after every outcome; the DERR001 resend has already built its request from the
        // saved state by this point.
        ObayPayApplication.instance.setSavedState(null);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (context != null) {
            boolean requiredProgressDialog;

            if (extras.containsKey("is_it_required_progress_dialog")) {
                requiredProgressDialog = extras.getString("is_it_required_progress_dialog").equalsIgnoreCase("true");
            } else {
                requiredProgressDialog = true;
            }

            if (requiredProgressDialog) {
                // No dialog is shown over an Activity that is finishing; the context is cast to
                // Activity here.
                if (context != null && !((Activity) context).isFinishing()) {
                    progressDialog = ProgressDialog.show(context, "", "Loading...");
                }
            }
        }
    }
}
