/*
 * Starts background request tasks for the screens, but only when some network is connected and
 * AppConfig's communication mode is not SMS, compared without case. sendRequest and
 * sendTransactionRequest report the offline case through the HeartbeatListener's onFailure,
 * passing the ProcessorCode and TransactionType values from the request Bundle.
 * sendRequestWithListener, when it has a ResponseParser, only shows a toast instead.
 */
package com.drabera.mobilemoney.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.parser.ResponseParser;
import com.drabera.mobilemoney.payment.BundleRequestTask;
import com.drabera.mobilemoney.payment.ServiceCallTask;

public class NetworkRequestHelper {
	public static void sendRequest(String url, Context activityContext,
								   Bundle data, HeartbeatListener callback) {
		// Both conditions must hold; being online with SMS mode set still takes the failure path
		// below.
		if (isNetworkAvailable() && !AppConfig.getCommunicationMode().equalsIgnoreCase("SMS")) {
			new ServiceCallTask(url, activityContext, data, callback)
					.execute();
			return;
		}
		if (callback != null) {
			// Bundle.getString returns null for a missing key, so the listener may receive null
			// codes.
			callback.onFailure(data.getString("ProcessorCode"),
					data.getString("TransactionType"),
					"Please check your internet connection.");
		}
		if (data.containsKey("ProcessorCode")) {
			String procCode = data.getString("ProcessorCode");
			String trxType;
			if (data.containsKey("TransactionType")) {
				trxType = data.getString("TransactionType");
			} else {
				trxType = "";
			}
			String smsServices = AppConfig.getSupportedSmsFeatures();
			String[] services = smsServices.split(",");
			String acceptService = procCode + "_" + trxType;
			for (int i = 0; i < services.length; i++) {
				if (services[i].equalsIgnoreCase(acceptService)) {
					break;
				}
			}
		}
	}

	public static void sendRequestWithListener(String url,
											   Context activityContext, Bundle data,
											   final ResponseParser responseParserListener,
											   HeartbeatListener listener) {
		// With no parser the call falls back to sendRequest, which uses the listener-only
		// ServiceCallTask constructor.
		if (responseParserListener == null) {
			sendRequest(url, activityContext, data, listener);
		} else {
			if (isNetworkAvailable() && !AppConfig.getCommunicationMode().equalsIgnoreCase("SMS")) {
				new ServiceCallTask(url, activityContext, data,
						responseParserListener, listener).execute();
			} else {
				AppUtils.showToast(activityContext,
						"Please check your internet connection.");
			}
		}
	}

	/**
	 * Counts a network as available when any entry from getAllNetworkInfo is in the CONNECTED
	 * state, whatever its type. A missing ConnectivityManager or list gives false.
	 */
	public static boolean isNetworkAvailable() {
		// check for data connection
		ConnectivityManager cm = (ConnectivityManager) ObayPayApplication
				.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static void sendTransactionRequest(String url, Context activityContext, Bundle data, ResponseParser responseParserListener, HeartbeatListener listener){
		if(isNetworkAvailable() && !AppConfig.getCommunicationMode().equalsIgnoreCase("SMS")){
			// Same gating as sendRequest, but the work runs in BundleRequestTask with both the
			// parser and the listener.
			new BundleRequestTask(activityContext, url, data, responseParserListener, listener).execute();
		}
		else{
			if(listener != null){
				listener.onFailure(data.getString("ProcessorCode"),
						data.getString("TransactionType"),
						"Please check your internet connection.");
			}
		}
	}
}
