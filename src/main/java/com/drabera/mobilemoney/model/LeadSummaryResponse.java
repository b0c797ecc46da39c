/*
 * Carries a list of LeadSummary entries as a ResponseCallback result, under the field and accessor
 * spelling leadSummarry, which any name-based JSON mapping will use.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.List;

public class LeadSummaryResponse implements ResponseCallback {

	private List<LeadSummary> leadSummarry;

	public List<LeadSummary> getLeadSummarry() {
		return leadSummarry;
	}

	public void setLeadSummarry(List<LeadSummary> leadSummarry) {
		this.leadSummarry = leadSummarry;
	}

}
