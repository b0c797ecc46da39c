/*
 * Fetches a reply with HttpClientHelper.postXml on a background thread and, on the UI thread,
 * turns a JSON reply into one TransactionData row delivered through the listener. doInBackground
 * only fetches the text, recording any exception in hasFailed and in a _1003 error response.
 * onPostExecute dismisses the dialog. It then either parses the JSON and calls onSuccess with a
 * response tagged with the caller's requestReference, or shows an error toast. The response field
 * is shared between the two steps: the worker may replace it, and the UI thread fills and delivers
 * it.
 */
package com.drabera.mobilemoney.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.HttpClientHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionTask extends AsyncTask<Void, Void, String> {

    private static final String LOG_TAG = TransactionTask.class.getName();

    String url;
    /**
     * Replaced with a _1003 error response if the fetch throws; otherwise this initial response is
     * the one filled below.
     */
    private TransactionResponse response = new TransactionResponse();

    Context context;
    HeartbeatListener resultListener;
    ProgressDialog progressDialog;

    /**
     * Stays "" when the fetch throws, so onPostExecute then gets an empty string.
     */
    private String responseBody = "";

    private String requestReference = "";
    /**
     * Set only in the catch blocks; decides between onSuccess and the error toast.
     */
    private boolean hasFailed;

    public TransactionTask(Context context, String url, HeartbeatListener resultListener, String requestReference) {
        this.resultListener = resultListener;
        this.url = url;
        this.context = context;
        this.requestReference = requestReference;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {

            // Every catch below does the same thing: log, set hasFailed and swap in a _1003
            // response.
            responseBody = HttpClientHelper.postXml(url, "");

            AppLogger.logDebug(LOG_TAG, "Response is : " + responseBody);

        } catch (ClientProtocolException e) {
            AppLogger.logException(LOG_TAG, "Error", e);
            hasFailed = true;

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
        } catch (ConnectException e) {
            AppLogger.logException(LOG_TAG, "Error", e);
            hasFailed = true;

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
        } catch (IOException e) {
            hasFailed = true;
            AppLogger.logException(LOG_TAG, "Error", e);

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
        } catch (NullPointerException e) {
            hasFailed = true;
            AppLogger.logException(LOG_TAG, "Error", e);

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
        } catch (Exception e) {
            hasFailed = true;
            AppLogger.logException(LOG_TAG, "Error", e);

            response = new TransactionResponse();
            response.setVersionInfo("_1003");
        }

        return responseBody;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Any dismissal error is swallowed so the result handling below still runs.
        try { // Dismissing the progress dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // In case of any exception occurs while dismissing dialog.
            e.getStackTrace();
        }

        String mErrorMsg = "";

        // Success here means only that the fetch did not throw; the body is not checked for
        // content before this branch.
        if (!hasFailed) {

            // Initializing arraylist and transactiondata to store data for
            // review screen.
            ArrayList<TransactionData> mTransactionData = new ArrayList<TransactionData>();
            TransactionData data = new TransactionData();

            // Parsing the json result from doInBackground.

            if (!TextUtils.isEmpty(result)) {

                // A malformed body is logged and reported with a toast instead of onSuccess. An
                // empty result still reaches onSuccess with an empty list.
                try {
                    // Each known key is copied only when present; for example, a body with amount
                    // 10 and fee 1 and no other keys yields one row with only amount and fee set.
                    JSONObject jObj = new JSONObject(result);

                    String merchantId;
                    String merchantName;
                    String productName;
                    String amount;
                    String fee;

                    if (jObj.has("merchantId")) {
                        merchantId = jObj.getString("merchantId");
                        data.setMerchantId(merchantId);
                    }

                    if (jObj.has("merchantName")) {
                        merchantName = jObj.getString("merchantName");
                        data.setMerchantName(merchantName);
                    }
                    if (jObj.has("productName")) {
                        productName = jObj.getString("productName");
                        data.setProductInfo(productName);
                    }

                    if (jObj.has("amount")) {
                        amount = jObj.getString("amount");
                        data.setTransactionAmount(amount);
                    }

                    if (jObj.has("fee")) {
                        fee = jObj.getString("fee");
                        data.setFee(fee);
                    }

                    mTransactionData.add(data);

                } catch (JSONException ex) {
                    AppLogger.logException(LOG_TAG, "Error", ex);
                    response.setVersionInfo("_1003");
                    mErrorMsg = AppUtils.getErrorMessage(response.getVersionInfo(), response);
                    AppUtils.showToast(context, mErrorMsg);
                    return;
                } catch (Exception ex) {
                    // Any other error is only logged; onSuccess still runs with whatever rows were
                    // added before the failure, possibly none.
                    AppLogger.logException(LOG_TAG, "Error", ex);
                }

            }

            // Setting the result with data in transactionresponse.
            response.setTransactionDataList(mTransactionData);
            // The caller's reference overwrites whatever the response held, since the JSON is not
            // read for one.
            response.setRequestReference(requestReference);
            AppLogger.logDebug(LOG_TAG, "arraylist size is========== " + response.getTransactionDataList().size());

            // Called without a null check, so the listener must be non-null.
            resultListener.onSuccess(response);
        } else {
            // The message comes from the _1003 code set in doInBackground; the listener gets no
            // callback on this path.
            mErrorMsg = AppUtils.getErrorMessage(response.getVersionInfo(), response);
            AppLogger.logError(LOG_TAG, "The mErrorMsg else is executed: " + mErrorMsg);
            AppUtils.showToast(context, mErrorMsg);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on every run; onPostExecute dismisses it only if it is still showing.
        progressDialog = ProgressDialog.show(context, "", "Loading...");
    }

}
