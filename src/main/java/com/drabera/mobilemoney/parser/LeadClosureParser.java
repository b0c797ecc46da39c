/*
 * Builds a LeadSummary of today and month values from the reference-number and currency-code
 * fields, without any status check.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.LeadSummary;
import com.drabera.mobilemoney.payment.TransactionResponse;

public class LeadClosureParser extends ResponseParser {

	@Override
	public void parse (TransactionResponse response, HeartbeatListener listener) {
		final String  today =  response.getReferenceNumber();

		final String  month =  response.getCurrencyCode();

		String  todayTxt;
		// An empty or null today value becomes "0"; month is passed on as received.
		if (TextUtils.isEmpty(today)){
		todayTxt = "0";
		}else{
			todayTxt = today;
		}
		final LeadSummary leadClosureResponse = new LeadSummary();
		leadClosureResponse.setToday(todayTxt);
		leadClosureResponse.setMonth(month);

		listener.onSuccess(leadClosureResponse);

	}
}
