/*
 * Reads a SOAP response string with an XmlPullParser and copies element text into a
 * TransactionResponse. The result object is created when a soapenv:Body or env:Body start tag
 * appears. Each later end tag whose name matches a case then stores the text most recently seen.
 * Parsing stops at the end of the document or at the end tag of soapenv:Fault. An
 * XmlPullParserException or IOException is logged, and the object built so far is returned, which
 * is null if no Body tag had been reached.
 */
package com.drabera.mobilemoney.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.drabera.mobilemoney.payment.TransactionResponse;

public class XmlResponseParser {
	private static final String logTag = "com.drabera.mobilemoney.utils.p";

	public TransactionResponse parseSoapResponse(String xmlResponse) {
		TransactionResponse ws = null;
		try {
			int eventType;
			boolean done = false;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xmlResponse));
			eventType = xpp.getEventType();
			String name = "";
			String text = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for TEXT events, so name is only compared inside the START_TAG
				// and END_TAG cases.
				name = xpp.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("soapenv:Body")
							|| name.equalsIgnoreCase("env:Body"))
						ws = new TransactionResponse();
					// Clearing on each start tag makes an element with no text store an empty
					// string rather than the previous element's text.
					text = "";
					break;
				case XmlPullParser.TEXT:
					// Text is not cleared at end tags. The end tag of an element that holds child
					// elements therefore sees the last text read inside it, such as the whitespace
					// after its final child.
					text = xpp.getText();
					if (TextUtils.isEmpty(text)) {
						text = "";
					}
					break;
				case XmlPullParser.END_TAG:
					// Names are matched case-sensitively and with their prefix, so java:TxnAmount
					// matches but TxnAmount or ns:TxnAmount does not; the Body check above instead
					// ignores case.
					switch (name) {
					case "faultcode":
						ws.setStatus(text);
						break;
					case "faultstring":
						ws.setAuthToken(text);
						break;
					case "soapenv:Fault":
						// Only the prefixed soapenv:Fault ends the loop early, after the faultcode
						// and faultstring inside it have been stored through setStatus and
						// setAuthToken.
						done = true;
						break;
					case "java:GwalTraceId":
						ws.setGwalTraceId(text);
						break;
					case "java:ApiIdType":
						ws.setApiIdType(text);
						break;
					case "java:Tier1AgentId":
						ws.setTier1AgentId(text);
						break;
					case "java:Tier1AgentName":
						ws.setTier1AgentName(text);
						break;
					case "java:Tier2AgentId":
						ws.setTier2AgentId(text);
						break;
					case "java:Tier3AgentId":
						// Each element feeds the setter written in its case, which may differ from
						// its own name; for example java:Tier3AgentId is stored with
						// setTransactionId.
						ws.setTransactionId(text);
						break;
					case "java:Tier1AgentPassword":
						ws.setTier1AgentPassword(text);
						break;
					case "java:Tier3AgentPassword":
						ws.setTier3AgentPassword(text);
						break;
					case "java:CustomerPhoneNumber":
						ws.setReceiptNumber(text);
						break;
					case "java:NationalID":
						ws.setNationalId(text);
						break;
					case "java:SenderFirstName":
						ws.setServiceErrorCode(text);
						break;
					case "java:SenderLastName":
						ws.setErrorCode(text);
						break;
					case "java:TransactionType":
						ws.setErrorMessage(text);
						break;
					case "java:InstrumentType":
						ws.setInstrumentType(text);
						break;
					case "java:ProcessorCode":
						ws.setRequestReference(text);
						break;
					case "java:CashInAmount":
						ws.setCashInAmount(text);
						break;
					case "java:PaymentDetails1":
						ws.setReferenceNumber(text);
						break;
					case "java:PaymentDetails2":
						ws.setCurrencyCode(text);
						break;
					case "java:PaymentDetails3":
						ws.setAccountNumber(text);
						break;
					case "java:PaymentDetails4":
						ws.setCustomerName(text);
						break;
					case "java:TxnAmount":
						ws.setTransactionAmount(text);
						break;
					case "java:NetTxnAmount":
						ws.setNetTxnAmount(text);
						break;
					case "java:FeeAmount":
						ws.setFee(text);
						break;
					case "java:TaxAmount":
						ws.setTaxAmount(text);
						break;
					case "java:Country":
						ws.setMerchantName(text);
						break;
					case "java:RequestId":
						ws.setRequestId(text);
						break;
					case "java:TerminalID":
						ws.setTerminalId(text);
						break;
					case "java:TxnStatus":
						ws.setProductInfo(text);
						break;
					case "java:ErrorCode":
						ws.setVersionInfo(text);
						break;
					case "java:OpsTransactionId":
						ws.setStatusDescription(text);
						break;
					case "java:TransactionDate":
						ws.setDisplayMessage(text);
						break;
					case "java:Remark":
						ws.setTransactionType(text);
						break;
					case "java:Reference1":
						ws.setTxnStatus(text);
						break;
					case "java:Reference2":
						ws.setPurchaseOrderNumber(text);
						break;
					case "java:Reference3":
						ws.setSessionToken(text);
						break;
					case "java:Reference4":
						ws.setTitle(text);
						break;
					case "java:Reference5":
						ws.setDetailCode(text);
						break;
					default:
						break;
					}
					break;
				}
				// Checked before next() so the loop exits without reading past the fault.
				if (done) {
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException | IOException e) {
			AppLogger.logError(logTag,"Error",e);
		}
		return ws;
	}
}
