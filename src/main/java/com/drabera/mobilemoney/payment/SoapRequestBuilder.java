/*
 * Builds the text of a SOAP request. buildEnvelope wraps the output of buildBody in fixed
 * envelope, header, body, process and request tags taken from SoapConstants. buildBody walks the
 * field names from getRequestFieldNames in order and writes one element per name. Each element is
 * named after its field and holds the matching Bundle string escaped by sanitizeValue, so an
 * absent value still yields an empty element. getCurrentTimestamp stands apart from the envelope
 * and formats the current time with a fixed +05:30 offset.
 */
package com.drabera.mobilemoney.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabera.mobilemoney.utils.AppLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class SoapRequestBuilder {

    private static String LOG_TAG = "com.drabera.mobilemoney.p.f";

    /**
     * The pattern ends in a literal 'Z', which is cut off and replaced by a fixed "+05:30". The
     * result looks like yyyy-MM-ddTHH:mm:ss.SSS+05:30, with the digits taken from the GMT+05:30
     * time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTimestamp() {
        long milliseconds = System.currentTimeMillis();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Formatting uses the GMT+05:30 zone, so the digits match the appended offset whatever
        // zone the device is in.
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));

        String millitoDated = "";
        try {
            Date resultdate = new Date(milliseconds);
            System.out.println("Milliseconds to Date : " + df.format(resultdate));
            millitoDated = df.format(resultdate).toString();
            // Drops the last character, which is the literal Z from the pattern.
            millitoDated = millitoDated.substring(0, millitoDated.length() - 1);

        } catch (Exception e) {
            AppLogger.logException(LOG_TAG, "Error", e);
        }
        // If formatting threw, the result is just "+05:30".
        return millitoDated + "+05:30";
    }

    public static String sanitizeValue(String value) {
        String valueOfVal = "";

        // Null and empty input both return "", so a field missing from the Bundle produces an
        // empty element.
        if (TextUtils.isEmpty(value)) {
            return valueOfVal;
        }

        // Escape XML special characters before the value goes into the envelope.
        valueOfVal = TextUtils.htmlEncode(value);

        // Logs the input length only, not the value.
        AppLogger.logError(LOG_TAG, "value length is :" + value.length());

        return valueOfVal;
    }

    public static StringBuilder buildEnvelope(Bundle extras) {
        // No NEWLINE follows buildBody because every element it writes already ends with one.
        StringBuilder mRequest = new StringBuilder(SoapConstants.ENVELOPE_OPEN).append(SoapConstants.NEWLINE).append(SoapConstants.HEADER_EMPTY).append(SoapConstants.NEWLINE).append(SoapConstants.BODY_OPEN).append(SoapConstants.NEWLINE)

                .append(SoapConstants.PROCESS_OPEN).append(SoapConstants.NEWLINE).append(SoapConstants.REQUEST_OPEN).append(SoapConstants.NEWLINE).append(buildBody(extras)).append(SoapConstants.REQUEST_CLOSE).append(SoapConstants.NEWLINE).append(SoapConstants.PROCESS_CLOSE).append(SoapConstants.NEWLINE).append(SoapConstants.BODY_CLOSE)
                .append(SoapConstants.NEWLINE).append(SoapConstants.ENVELOPE_CLOSE);

        return mRequest;
    }

    public static String buildBody(Bundle mExtras) {
        StringBuilder body = new StringBuilder();
        // A new list is built on each call, and its order fixes the element order in the body.
        ArrayList<String> credentials = getRequestFieldNames();

        // Index 0, GwalTraceId, is written with the java prefix and every later field with java1;
        // for example, a Bundle holding TxnAmount "50" yields a java1:TxnAmount element containing
        // 50.
        for (int i = 0; i < credentials.size(); i++) {

            if (i == 0) {
                body.append(SoapConstants.JAVA_OPEN);
                body.append(credentials.get(i));
                body.append(SoapConstants.TAG_END);
                // Bundle.getString gives null for a missing key, and sanitizeValue turns that into
                // empty content; escaping keeps characters such as < and & from breaking the XML.
                body.append(sanitizeValue(mExtras.getString(credentials.get(i))));
                body.append(SoapConstants.JAVA_CLOSE);
                body.append(credentials.get(i));
                body.append(SoapConstants.TAG_END);
                body.append(SoapConstants.NEWLINE);

            } else {
                body.append(SoapConstants.JAVA1_OPEN);
                body.append(credentials.get(i));
                body.append(SoapConstants.TAG_END);
                body.append(sanitizeValue(mExtras.getString(credentials.get(i))));
                body.append(SoapConstants.JAVA1_CLOSE);
                body.append(credentials.get(i));
                body.append(SoapConstants.TAG_END);
                body.append(SoapConstants.NEWLINE);

            }
        }

        return body.toString();
    }

    /**
     * Returns the fields in envelope order; only the first one is written with the java prefix, so
     * inserting a name at the front changes which field gets it.
     */
    public static ArrayList<String> getRequestFieldNames() {
        ArrayList<String> mRequestFieldNames = new ArrayList<String>();

        mRequestFieldNames.add("GwalTraceId");
        mRequestFieldNames.add("ApiIdType");
        mRequestFieldNames.add("Tier1AgentId");
        mRequestFieldNames.add("Tier1AgentName");
        mRequestFieldNames.add("Tier2AgentId");
        mRequestFieldNames.add("Tier3AgentId");
        mRequestFieldNames.add("Tier1AgentPassword");
        mRequestFieldNames.add("CustomerPhoneNumber");
        mRequestFieldNames.add("NationalID");
        mRequestFieldNames.add("SenderFirstName");
        mRequestFieldNames.add("SenderLastName");
        mRequestFieldNames.add("TransactionType");
        mRequestFieldNames.add("InstrumentType");
        mRequestFieldNames.add("ProcessorCode");
        mRequestFieldNames.add("CashInAmount");
        mRequestFieldNames.add("PaymentDetails1");
        mRequestFieldNames.add("PaymentDetails2");
        mRequestFieldNames.add("PaymentDetails3");
        mRequestFieldNames.add("PaymentDetails4");
        mRequestFieldNames.add("TxnAmount");
        mRequestFieldNames.add("CurrencyType");
        mRequestFieldNames.add("NetTxnAmount");
        mRequestFieldNames.add("FeeAmount");
        mRequestFieldNames.add("TaxAmount");
        mRequestFieldNames.add("Country");
        mRequestFieldNames.add("RequestId");
        mRequestFieldNames.add("TerminalID");
        mRequestFieldNames.add("TxnStatus");
        mRequestFieldNames.add("ErrorCode");
        mRequestFieldNames.add("OpsTransactionId");
        mRequestFieldNames.add("TransactionDate");
        mRequestFieldNames.add("Remark");
        mRequestFieldNames.add("Reference1");
        mRequestFieldNames.add("Reference2");
        mRequestFieldNames.add("Reference3");
        mRequestFieldNames.add("Reference4");
        mRequestFieldNames.add("Reference5");


        return mRequestFieldNames;
    }
}
