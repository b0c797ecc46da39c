/*
 * Runs on the IntentService worker thread. It posts the XML from the "request" extra and parses
 * the SOAP reply. A reply with no status is taken as success: it stores the session token and sync
 * time, then passes the reply to ResponseProcessor unless version info is present. Every exception
 * is logged and swallowed, so the image service is started after each request, whatever its
 * outcome.
 */
package com.drabera.mobilemoney.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.payment.ResponseProcessor;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.HttpClientHelper;
import com.drabera.mobilemoney.utils.XmlResponseParser;

import java.io.IOException;
import java.net.ConnectException;

import org.apache.http.client.ClientProtocolException;

/**
 * Sends the request passed in the intent, processes the response and then starts
 * {@link LaunchTaskService} to download the market images.
 */
public class DownLoadDropDownDataIntentService extends IntentService {
    private static final String TAG = DownLoadDropDownDataIntentService.class.getName();
    /**
     * The same class name serves as log tag and as worker thread name.
     */
    private static final String WORKER_NAME = DownLoadDropDownDataIntentService.class.getName();

    public DownLoadDropDownDataIntentService() {
        super(WORKER_NAME);
        AppLogger.debug(TAG, "alex DownLoadDropDownDataIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        String request = intent.getStringExtra("request");

        try {
            String webServiceResponse = HttpClientHelper.postXmlToDefaultUrl(request);

            AppLogger.debug(TAG, TAG + "The request in DownLoadDropDownDataIntentService  is: " + request);
            AppLogger.debug(TAG, TAG + "The response in DownLoadDropDownDataIntentService  is: " + webServiceResponse);


            // A blank reply skips all parsing, but control still reaches the image download step
            // below.
            if (!AppUtils.isBlank(webServiceResponse)) {

                XmlResponseParser xmlResponseParser = new XmlResponseParser();
                TransactionResponse parsedResponse = xmlResponseParser.parseSoapResponse(webServiceResponse);
                // An empty status marks the success path; any non-empty status stores nothing.
                if (parsedResponse != null && TextUtils.isEmpty(parsedResponse.getStatus())) {
                    // The display message carries the session token; the sync time is recorded at
                    // the same moment.
                    String sessionToken = parsedResponse.getDisplayMessage();
                    if (sessionToken != null) {
                        ObayPayApplication.instance.setSessionToken(sessionToken);
                        ObayPayApplication.instance.setLastSyncTime(System.currentTimeMillis());
                    }
                    // Non-empty version info skips processing; only an empty or whitespace-only
                    // value lets the data through.
                    if(TextUtils.isEmpty(parsedResponse.getVersionInfo().trim())) {
                        ResponseProcessor responseProcessor = new ResponseProcessor();
                        AppLogger.debug(TAG, (TAG + "webServiceResponse key value is : " + parsedResponse));
                        // Processing gets an empty Bundle, so it sees no extra parameters from
                        // this service.
                        responseProcessor.processResponseData(ObayPayApplication.instance, new Bundle(), parsedResponse);
                    }
                }

            }

        } catch (ClientProtocolException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (ConnectException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (IOException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }

        try {
            // The application instance supplies the Context for the intent and for startService.
            Intent startServiceIntent = new Intent(ObayPayApplication.instance, LaunchTaskService.class);
            ObayPayApplication.instance.startService(startServiceIntent);
            AppLogger.debug(TAG, "STARTED SERVICE OF IMAGES");

        }  catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }
}
