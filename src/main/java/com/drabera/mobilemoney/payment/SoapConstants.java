/*
 * Holds the fixed strings that SoapRequestBuilder concatenates into a SOAP envelope, plus a few
 * keys and labels. CHECK_IN_KEY, CHECKOUT_KEY and DEVICE_ID are final and are computed once, when
 * the class is first initialized, from AppConfig and RequestBundleBuilder. The other fields are
 * non-final statics, so reassigning one changes every envelope built afterwards.
 */
package com.drabera.mobilemoney.payment;

import com.drabera.mobilemoney.utils.AppConfig;

public class SoapConstants {
    /**
     * Joins the agent app id and the device info with a pipe; CHECKOUT_KEY is built the same way.
     */
    public static final String CHECK_IN_KEY = AppConfig.getAgentAppId() + "|" + RequestBundleBuilder.getDeviceInfo();
    public static final String CHECKOUT_KEY = AppConfig.getAgentAppId() + "|" + RequestBundleBuilder.getDeviceInfo();
    public static final String DEVICE_ID = AppConfig.getAmountFormat();
    public static String ENVELOPE_OPEN = "<soapenv:Envelope xmlns:soapenv= " + "\"http://schemas.xmlsoap.org/soap/envelope/\"" + "xmlns:v1=" + "\"http://www.wallet-service.example/xml/oews/v1\"" + "xmlns:java=" + "\"java:com.lorratro.core.transferobject\"" + "xmlns:java1=" + "\"java:com.lorratro.ws.data\"" + ">";
    public static String ENVELOPE_CLOSE = "</soapenv:Envelope>";
    public static String HEADER_EMPTY = "<soapenv:Header/>";
    public static String BODY_OPEN = "<soapenv:Body>";
    public static String BODY_CLOSE = "</soapenv:Body>";
    public static String PROCESS_OPEN = "<v1:process>";
    public static String PROCESS_CLOSE = "</v1:process>";
    public static String REQUEST_OPEN = "<v1:request>";
    public static String REQUEST_CLOSE = "</v1:request>";
    /**
     * The opening prefixes carry no closing bracket; the builder appends the field name and then
     * TAG_END.
     */
    public static String JAVA_OPEN = "<java:";
    public static String JAVA_CLOSE = "</java:";
    public static String JAVA1_OPEN = "<java1:";
    public static String JAVA1_CLOSE = "</java1:";
    public static String TAG_END = ">";
    public static String NEWLINE = "\n";

    public static String CHECK_IN = "CHECK-IN";
    public static String CHECKOUT = "CHECKOUT";

    public static String STATUS_KEY = "status";
    public static String PURCHASE_ORDER_KEY = "purchaseOrderNumber";
    public static String MESSAGE_KEY = "message";
    public static String TITLE_KEY = "title";
}
