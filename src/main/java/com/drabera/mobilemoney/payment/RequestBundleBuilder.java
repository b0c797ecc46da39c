/*
 * Fills an Android Bundle with the fields of one outgoing payment request, chosen by a processor
 * code. buildRequest is the entry point: it stores the app's phone number, the processor code and,
 * when given, the bundle's transactionType in static fields. It then copies selector values into
 * the keys named by their *_VALUE_PARAMTYPE entries, and switches on the processor code to one
 * add*Params builder. That builder writes fixed codes, zero amounts, identity fields, a fresh
 * RequestId and a timestamp into the same bundle. Clear-text values in Tier1AgentPassword or the
 * PaymentDetails slots go through Encryptor.encryptPin, every builder edits and returns the
 * caller's bundle, and buildRequest ends by adding a namespace JSON as Reference5.
 */
package com.drabera.mobilemoney.payment;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.crypto.Encryptor;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;

import com.google.gson.JsonObject;

/**
 * All methods are static and work on a Bundle the caller owns, writing request keys into it in
 * place; the only state kept between calls is the three static fields below. Keys such as
 * ApiIdType, Tier1AgentId, CurrencyType, RequestId and TransactionDate are written separately in
 * almost every builder, so a change to the common request shape has to be repeated in each method
 * that writes them.
 */
public class RequestBundleBuilder {

    private final static String TAG = "com.drabera.mobilemoney.p.d";

    /**
     * Holds ObayPayApplication.instance.fetchPhoneNumber() as read at the start of the latest
     * buildRequest call. Builders such as addBalanceCheckParams, addTopUpParams,
     * addBeneficiaryParams and addFeeParams send it as CustomerPhoneNumber, Reference3 or
     * PaymentDetails3, so calling one of them directly before any buildRequest sends an empty
     * string there.
     */
    static String mobileNumber = "";
    /**
     * Changed only when the incoming bundle has a "transactionType" key, so a request without that
     * key reuses the type of the last request that had one. The field is static and
     * unsynchronized, so all callers in the process share one value. Many builders copy it into
     * TransactionType, and several cases of the switch in buildRequest branch on it.
     */
    static String transactionType = "";
    /**
     * Set to buildRequest's procCode argument on every call, so builders that fill ProcessorCode
     * from this field send the same code that chose them. For example, addAgentTransactionParams
     * sends "0301" or "0308" depending on which case reached it.
     */
    static String processorCode = "";

    /**
     * Builds the request for processor code "0172": it encrypts Tier1AgentPassword when present,
     * picks the subscriber number, then sets TransactionType "020" with every amount at "0". A
     * non-null password is replaced by its encrypted form, so running this twice on one bundle
     * encrypts the already encrypted value a second time.
     */
    public static Bundle addCashInParams(Bundle pBundle) {
        String paramType8 = pBundle.getString("Tier1AgentPassword");
        // Only a non-null value is encrypted; when the key is missing, Tier1AgentPassword stays
        // absent from the request rather than being sent empty.
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        // A saved number wins when the key exists and is non-empty, otherwise the application's
        // own number is used. Example: savedMobileNumber "5550100" sends "5550100", while "" sends
        // getPhoneNumber(). If the key is present but holds null, length() throws
        // NullPointerException. The same block recurs in the other agent builders.
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        // CustomerPhoneNumber takes the number chosen just above, so in this request it always
        // matches Tier3AgentId.
        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "020");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0172");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        // RequestId and TransactionDate are created when the builder runs, so building the same
        // bundle again gives it a new id and timestamp.
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0313" with TransactionType "318". Apart from the common fields
     * it writes PaymentDetails4 from the boolean "_all_reatiler_request", which counts as false
     * when the key is absent. Password encryption and the saved-number choice follow
     * addCashInParams.
     */
    public static Bundle addAllRetailerParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
            Log.d(TAG, "The encripted pin in bundle is: " + Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("Tier3AgentId", SoapConstants.CHECKOUT_KEY);
        pBundle.putString("Tier3AgentId", mobileNumber);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("TransactionType", "318");
        pBundle.putString("ProcessorCode", "0313");
        pBundle.putString("CashInAmount", "0");
        // getShowAllRoutesOption turns true into "showAllRoutesOption" and false into an empty
        // string, so PaymentDetails4 is always written here, and it is empty when the flag is off.
        pBundle.putString("PaymentDetails4", getShowAllRoutesOption(pBundle.getBoolean("_all_reatiler_request", false)));
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        return pBundle;
    }

    /**
     * Request for processor code "0306" with TransactionType "310". Password and saved-number
     * handling are the same as in addCashInParams, and only these two codes differ from it.
     */
    public static Bundle addAgentPinParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "310");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0306");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Reached through the "GEO" case of buildRequest. Unlike most builders it sets no
     * TransactionType or TxnAmount, so the caller's values under those keys are sent unchanged.
     * Tier3AgentId is always the application's number, and TxnStatus is reset to an empty string.
     */
    private static Bundle addPendingInvoiceParams(Bundle pBundle) {
        Log.e(TAG, "From getPendingInvoiceList method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("InstrumentType", "0");
        // When reached through buildRequest this writes "GEO", the code that selected the method;
        // called directly it writes whatever code the last buildRequest stored.
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for TransactionType "149" on processor code "0108", chosen by buildRequest when
     * transactionType is "149". The encrypted secret goes in PaymentDetails1, and Reference2 and
     * Reference3 take the FirstName and LastName the caller stored; either one is null if its key
     * is missing.
     */
    public static Bundle addPersonalTransferParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());
        // In this group of transfer builders the clear value is expected in PaymentDetails1 rather
        // than Tier1AgentPassword, and only a non-null value is encrypted.
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        // The number is fetched from the application here rather than taken from the static
        // mobileNumber, so it is up to date even when this builder is called without buildRequest.
        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "149");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0108");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        // Reads back keys the caller supplied, so FirstName and LastName must be in the bundle
        // before building. Reference4 then repeats the application's number, while
        // addFirstLastNameParams takes it from MyNumber instead.
        pBundle.putString("Reference2", pBundle.getString("FirstName"));
        pBundle.putString("Reference3", pBundle.getString("LastName"));
        pBundle.putString("Reference4", ObayPayApplication.getInstance().fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0150". TransactionType and ProcessorCode come from the static
     * fields, and TxnAmount is not set, so the amount the caller put in the bundle is the one
     * sent.
     */
    public static Bundle addTransferParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        // Both values come from buildRequest's stored state; called on its own, this builder sends
        // the type and code of the previous request.
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "018999". It sends the application's registration id in
     * PaymentDetails2, or the fixed text "Device id is not received " (trailing space included)
     * when that id is null or empty. No customer number, InstrumentType, TxnAmount or FeeAmount is
     * written here.
     */
    public static Bundle addDeviceIdParams(Bundle pBundle) {

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("PaymentDetails2", TextUtils.isEmpty(ObayPayApplication.instance.getRegistrationId()) ? "Device id is not received " : ObayPayApplication.instance.getRegistrationId());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0312"; both codes come from the static fields, so
     * TransactionType is whatever transactionType the latest buildRequest saw. Unlike
     * addAgentPinParams it writes no CurrencyType, so any value the caller put there stays.
     */
    public static Bundle addPinTransactionParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0044" with TransactionType "124" and InstrumentType "0". It
     * writes no customer number, Tier3AgentId or CurrencyType, so those are sent only if the
     * caller put them in the bundle.
     */
    public static Bundle addProductPurchaseParams(Bundle pBundle) {

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "124");
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", "0044");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails1", "XXHDPI");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Used by buildRequest for processor code "0004" when the bundle's own "TransactionType" is
     * "108" or "109". It writes only the shared envelope keys plus the string flag
     * is_it_required_progress_dialog = "true", so TransactionType and ProcessorCode stay as the
     * caller set them. addStatusParams2, addActivationStatusParams, addPendingStatusParams and
     * addDefaultParams write exactly the same keys and values.
     */
    private static Bundle addStatusParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("is_it_required_progress_dialog", "true");
        return pBundle;
    }

    /**
     * Request for processor code "0182": the application's number goes in both Tier3AgentId and
     * CustomerPhoneNumber, type and processor codes come from the static fields, and every amount
     * is "0".
     */
    private static Bundle addLocatedAgentParams(Bundle pBundle) {
        Log.e(TAG, "From getLocatedAgentBundleList method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0088" with TransactionType "218" and InstrumentType "0".
     * Tier1AgentPassword is encrypted only when it is non-empty, so an empty string is sent as it
     * is, unlike the null-only check used elsewhere. The registration id, or the fixed fallback
     * text, goes in PaymentDetails4.
     */
    public static Bundle addPaymentDetailsParams(Bundle pBundle) {

        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (!TextUtils.isEmpty(paramType8)) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "218");
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", "0088");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails4", TextUtils.isEmpty(ObayPayApplication.instance.getRegistrationId()) ? "Device id is not received " : ObayPayApplication.instance.getRegistrationId());
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        return pBundle;
    }

    /**
     * Request for TransactionType "150" on processor code "0108". Reference4 is written only when
     * the bundle has a MyNumber key; otherwise any Reference4 already in the bundle stays.
     */
    public static Bundle addFirstLastNameParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "150");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0108");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference2", pBundle.getString("FirstName"));
        pBundle.putString("Reference3", pBundle.getString("LastName"));
        // What counts is the presence of the key: a MyNumber stored as null still writes a null
        // Reference4.
        if (pBundle.containsKey("MyNumber")) {
            pBundle.putString("Reference4", pBundle.getString("MyNumber"));
        }


        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Used for processor code "9001" when transactionType is "401". It sends the application's
     * number as Tier3AgentId, resets TxnStatus to an empty string and leaves TxnAmount alone, so
     * the caller's amount is sent.
     */
    private static Bundle addOutstandingPaymentParams(Bundle pBundle) {
        Log.e(TAG, "From getOutstandingPaymentDetails method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0303"; ProcessorCode is fixed here, while TransactionType comes
     * from the static field. No InstrumentType or CurrencyType is written, so those keys keep the
     * caller's values or stay absent.
     */
    public static Bundle addMerchantPaymentParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", "0303");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0190" with TransactionType "206". PaymentDetails2 and
     * PaymentDetails3 carry AppConfig's SDK version and package name, and Reference1 takes the
     * application's account type, which addPayBillAdhocParams sets whenever a "0193" request is
     * built.
     */
    private static Bundle addMerchantAuthParams(Bundle pBundle) {
        Log.e(TAG, "From getMechantAuthAPI method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "206");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails1", "");
        pBundle.putString("PaymentDetails2", AppConfig.getSdkVersion());
        pBundle.putString("PaymentDetails3", AppConfig.getPackageName());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "ObayPayApplication.mObayPayApplication.getReferenceNumber() is : " + ObayPayApplication.instance.getAccountType());
        pBundle.putString("Reference1", ObayPayApplication.instance.getAccountType());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0164": the common envelope plus type and processor codes from
     * the static fields. TxnAmount is left to the caller.
     */
    private static Bundle addGenericTransactionParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0026". It writes no FeeAmount or TxnAmount, and when the caller
     * supplied MerchantPaymentMPIN, that value is copied into PaymentDetails2 as given.
     */
    private static Bundle addMerchantPaymentPinParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("TaxAmount", "0");
        if (pBundle.containsKey("MerchantPaymentMPIN")) {
            pBundle.putString("PaymentDetails2", pBundle.getString("MerchantPaymentMPIN"));
        }
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0040" with TransactionType "104". CustomerPhoneNumber and
     * Reference3 both carry the static mobileNumber, and PaymentDetails2 holds
     * AppConfig.getMaxHistoryRecords() as text.
     */
    public static Bundle addBalanceCheckParams(Bundle pBundle) {

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("CustomerPhoneNumber", mobileNumber);

        pBundle.putString("TransactionType", "104");

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", "0040");

        pBundle.putString("CashInAmount", "0");

        // Concatenating with the empty string turns whatever getMaxHistoryRecords returns into
        // text; a return of 10 is sent as "10".
        pBundle.putString("PaymentDetails2", "" + AppConfig.getMaxHistoryRecords());

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        pBundle.putString("Reference3", mobileNumber);

        return pBundle;

    }

    /**
     * Request for TransactionType "148" on processor code "0108". Reference4 is read from MyNumber
     * with no check, so a missing key sends null there, whereas addFirstLastNameParams skips the
     * key in that case.
     */
    public static Bundle addFullNameTransferParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "148");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0108");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference2", pBundle.getString("FirstName"));
        pBundle.putString("Reference3", pBundle.getString("LastName"));
        pBundle.putString("Reference4", pBundle.getString("MyNumber"));
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0066". Before the common fields it maps payee details into
     * request slots in a fixed order of precedence. Reference1 takes account_number unless it is
     * empty or "NA", and payeePhoneNumber replaces it only inside the MMID branch. PaymentDetails4
     * takes bankIFSCCode and then payeeMMIDNumber, so the MMID wins when both are given.
     */
    public static Bundle addAccountTransferParams(Bundle pBundle) {

        if (pBundle.containsKey("account_number")) {

            String mParamType1 = pBundle
                    .getString("account_number");

            if (!TextUtils.isEmpty(mParamType1)
                    && !mParamType1.equalsIgnoreCase("NA")) {

                pBundle.putString("Reference1",
                        pBundle.getString("account_number"));

            }
        }

        if (pBundle.containsKey("bankIFSCCode")
                && !TextUtils.isEmpty(pBundle
                .getString("bankIFSCCode"))) {

            pBundle.putString("PaymentDetails4",
                    pBundle.getString("bankIFSCCode"));

        }

        // Example: bankIFSCCode "ABC0001", payeeMMIDNumber "1234567", payeePhoneNumber "5550100"
        // and account_number "998877" end up as PaymentDetails4 "1234567" and Reference1
        // "5550100". Without the MMID they stay "ABC0001" and "998877", and payeePhoneNumber is
        // ignored.
        if (pBundle.containsKey("payeeMMIDNumber")
                && !TextUtils.isEmpty(pBundle
                .getString("payeeMMIDNumber"))) {

            pBundle.putString("PaymentDetails4",
                    pBundle.getString("payeeMMIDNumber"));
            if (pBundle.containsKey("payeePhoneNumber")
                    && !TextUtils.isEmpty(pBundle
                    .getString("payeePhoneNumber"))) {
                pBundle.putString("Reference1",
                        pBundle.getString("payeePhoneNumber"));
            }

        }


        // The nickname and full name are optional and go straight to PaymentDetails2 and
        // PaymentDetails3; an empty or missing value leaves that key untouched.
        if (pBundle.containsKey("payeeNickName") && !TextUtils.isEmpty(pBundle
                .getString("payeeNickName"))) {

            pBundle.putString("PaymentDetails2",
                    pBundle.getString("payeeNickName"));

        }

        if (pBundle.containsKey("benificaryFullName") && !TextUtils.isEmpty(pBundle
                .getString("benificaryFullName"))) {

            pBundle.putString("PaymentDetails3",
                    pBundle.getString("benificaryFullName"));
        }


        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }


        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", "0066");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0048" with TransactionType "112". PaymentDetails2 takes
     * benificaryPhoneNumber and then payeePhoneNumber, so a valid payee number replaces the
     * beneficiary one; "NA" and empty values are skipped. The static mobileNumber goes to
     * CustomerPhoneNumber and Reference3.
     */
    public static Bundle addBeneficiaryParams(Bundle pBundle) {

        if (pBundle.containsKey("benificaryPhoneNumber")) {

            String beneficiaryNumber = pBundle.getString("benificaryPhoneNumber");
            if (!TextUtils.isEmpty(beneficiaryNumber) && !beneficiaryNumber.equalsIgnoreCase("NA")) {

                pBundle.putString("PaymentDetails2", pBundle.getString("benificaryPhoneNumber"));
            }
        }

        if (pBundle.containsKey("payeePhoneNumber")) {

            String payeeNumber = pBundle.getString("payeePhoneNumber");
            // Here equalsIgnoreCase runs before the emptiness test, so a payeePhoneNumber key
            // holding null throws NullPointerException; the beneficiary check above tests
            // emptiness first and does not throw.
            if (!payeeNumber.equalsIgnoreCase("NA") && !TextUtils.isEmpty(payeeNumber)) {

                pBundle.putString("PaymentDetails2", pBundle.getString("payeePhoneNumber"));
            }
        }

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }


        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", mobileNumber);
        pBundle.putString("TransactionType", "112");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0048");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", mobileNumber);
        return pBundle;
    }

    /**
     * Request for processor code "0193". For transactionType "209" it fills PaymentDetails2 with
     * benificaryFullName, PaymentDetails3 with merchantId and TxnAmount with fee, and stores
     * billerId as the application's account type. Any other type keeps the caller's TxnAmount and
     * stores PaymentDetails3 instead. The "0190" builder later sends that stored account type as
     * Reference1.
     */
    private static Bundle addPayBillAdhocParams(Bundle pBundle) {
        Log.e(TAG, "From getPayBillAdhoc method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");

        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);

        // transactionType is the static field, so if a null was stored under "transactionType"
        // this call throws NullPointerException. Its starting value "" takes the else branch.
        if (transactionType.equalsIgnoreCase("209")) {

            Log.e(TAG, "bundle.getString(WebServiceConstants.MERCHANT_ID) is : " + pBundle.getString("merchantId"));
            pBundle.putString("PaymentDetails2", pBundle.getString("benificaryFullName"));
            pBundle.putString("PaymentDetails3", pBundle.getString("merchantId"));
            pBundle.putString("TxnAmount", pBundle.getString("fee"));
            ObayPayApplication.instance.setAccountType(pBundle.getString("billerId"));
            Log.e(TAG, "TT 209 - Reference Number is : " + pBundle.getString("billerId"));
        } else {

            // Putting TxnAmount back with its own value leaves the caller's amount unchanged, or
            // stores null if the key was missing.
            pBundle.putString("TxnAmount", pBundle.getString("TxnAmount"));
            ObayPayApplication.instance.setAccountType(pBundle.getString("PaymentDetails3"));
            Log.e(TAG, "TT 210 - Reference Number is : " + pBundle.getString("PaymentDetails3"));
        }


        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0072". It writes the same keys as addTransferParams; only the
     * ProcessorCode value differs, because it repeats the code that selected the method. TxnAmount
     * likewise comes from the caller.
     */
    public static Bundle addTransferReferenceParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0191" with TransactionType "207". When present, orderID goes to
     * PaymentDetails3 and bank_reference_no to PaymentDetails4. TxnStatus is normalised: only
     * "FAILED" in any case stays FAILED, and anything else, including a missing key, becomes
     * SUCCESS, with PAYMENT_STATUS set to match.
     */
    private static Bundle addPaymentStatusParams(Bundle pBundle) {
        Log.e(TAG, "From getPaymentStatusUpdate method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());

        String mType1 = pBundle.getString("PaymentDetails1");

        if (mType1 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(mType1));
        }

        if (pBundle.containsKey("orderID")) {

            pBundle.putString("PaymentDetails3", pBundle.getString("orderID"));

        }

        if (pBundle.containsKey("bank_reference_no")) {
            pBundle.putString("PaymentDetails4", pBundle.getString("bank_reference_no"));
        }

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        Log.e(TAG, "ObayPayApplication.getmObayPayApplication().getCustomerPhoneNumber() is : " + ObayPayApplication.getInstance().getPhoneNumber());
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().getPhoneNumber());
        pBundle.putString("TransactionType", "207");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails1", "");
        pBundle.putString("PaymentDetails2", "");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());


        // Example: TxnStatus "failed" becomes "FAILED", while "PENDING" or no key at all becomes
        // "SUCCESS". A key that holds null throws NullPointerException at equalsIgnoreCase.
        if (pBundle.containsKey("TxnStatus") && pBundle.getString("TxnStatus").equalsIgnoreCase("FAILED")) {

            pBundle.putString("TxnStatus", "FAILED");
            pBundle.putString("PAYMENT_STATUS", "FAILED");
        } else {

            pBundle.putString("PAYMENT_STATUS", "SUCCESS");
            pBundle.putString("TxnStatus", "SUCCESS");
        }

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0107" with TransactionType "137". No InstrumentType or
     * CurrencyType is written, so any caller values for those keys are sent unchanged, and the
     * application's number fills CustomerPhoneNumber.
     */
    public static Bundle addBillPaymentParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());

        pBundle.putString("TransactionType", "137");

        pBundle.putString("ProcessorCode", "0107");

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;

    }

    /**
     * Request for processor code "0042" with TransactionType "106". PaymentDetails2 gets
     * billerMasterId, and PaymentDetails3 gets the five billerReference values joined by "|".
     * String concatenation turns a missing reference into the text "null": references "A", "B" and
     * three absent ones give "A|B|null|null|null", whereas addBillPayParams sends such slots
     * empty.
     */
    private static Bundle addBillerReferenceParams(Bundle pBundle) {

        String[] paramType11 = {pBundle.getString("billerReference1"), pBundle.getString("billerReference2"), pBundle.getString("billerReference3"), pBundle.getString("billerReference4"), pBundle.getString("billerReference5")};

        String billerId = pBundle.getString("billerMasterId");

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");

        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("CustomerPhoneNumber", mobileNumber);

        pBundle.putString("TransactionType", "106");

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", "0042");

        pBundle.putString("PaymentDetails2", billerId);

        pBundle.putString("PaymentDetails3", paramType11[0] + "|" + paramType11[1] + "|" + paramType11[2] + "|" + paramType11[3] + "|" + paramType11[4]);

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Shared builder for processor code "0307" when transactionType is not "317": isCashIn true
     * selects TransactionType "109", false selects "311". buildRequest passes true only when
     * transactionType is exactly "109", so any other type, "311" or an empty string for instance,
     * is sent as "311".
     */
    public static Bundle addTypedTransactionParams(Bundle pBundle, boolean isCashIn) {
        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);


        pBundle.putString("TransactionType", isCashIn ? "109" : "311");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0307");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        return pBundle;
    }

    /**
     * Entry point: procCode selects the builder, and the bundle is filled in place and returned.
     * Two steps before the switch affect every builder: the static mobileNumber, processorCode and
     * transactionType are refreshed, and addParamTypeValues copies selector values into their
     * target keys, except for "0017". A null procCode passes the "0017" test but throws
     * NullPointerException at the switch, because a switch on a String calls hashCode.
     */
    public static Bundle buildRequest(String procCode, Bundle pBundle) {
        // mobileNumber is refreshed on every call, while transactionType below changes only when
        // the bundle has the key.
        mobileNumber = ObayPayApplication.instance.fetchPhoneNumber();
        processorCode = procCode;
        // This reads the lowercase key "transactionType"; the "0004" case below reads the
        // capitalised "TransactionType" that the caller or a builder wrote, so the two values can
        // differ.
        if (pBundle.containsKey("transactionType")) {
            transactionType = pBundle.getString("transactionType");
        }
        String staticListType = "";
        if (pBundle.containsKey("staticListType")) {
            staticListType = pBundle.getString("staticListType");
        }

        // Runs before any builder, so whenever a builder writes the same key, the builder's value
        // wins. For "0017" the copy is skipped, so selector values reach a fee request only under
        // their own keys.
        if (!"0017".equalsIgnoreCase(procCode)) {
            addParamTypeValues(pBundle);
        }

        // Only set when the retailer onboarding branch falls through into the "0108" handling
        Bundle fallThroughBundle = null;

        // String cases match exactly and are case-sensitive, so codes such as "0107~1.0",
        // "018999", "GEO" and "-101" must be passed in that exact form; any code with no matching
        // case gets addDefaultParams.
        switch (procCode) {
            case "0044":
                addProductPurchaseParams(pBundle);
                break;
            case "0088":
                addPaymentDetailsParams(pBundle);
                break;
            case "0301":
            case "0308":
                addAgentTransactionParams(pBundle);
                break;
            case "0302":
                addAgentBalanceParams(pBundle);
                break;
            case "0303":
                addMerchantPaymentParams(pBundle);
                break;
            case "0172":
                addCashInParams(pBundle);
                break;
            case "0313":
                addAllRetailerParams(pBundle);
                break;
            case "0062":
                addAgentPinResetParams(pBundle);
                break;
            // Transaction type "317" selects the PIN-change builder; any other type goes to
            // addTypedTransactionParams, which sends "109" or "311".
            case "0307":
                if ("317".equals(transactionType)) {
                    addPinChangeParams(pBundle);
                } else {
                    addTypedTransactionParams(pBundle, "109".equals(transactionType));
                }
                break;
            case "0306":
                addAgentPinParams(pBundle);
                break;
            case "0309":
                addPinSetParams(pBundle);
                break;
            case "0311":
                addPinResetParams(pBundle);
                break;
            case "0040":
                addBalanceCheckParams(pBundle);
                break;
            case "0038":
                addTopUpParams(pBundle);
                break;
            case "0017":
                addFeeParams(pBundle);
                break;
            case "0048":
                addBeneficiaryParams(pBundle);
                break;
            case "0125":
                addUserInfoParams(pBundle);
                break;
            case "0118":
                addCustomerPhoneParams(pBundle);
                break;
            case "0039":
                addPaymentToAgentParams(pBundle);
                break;
            case "0069":
                addDkycParams2(pBundle);
                break;
            case "0126":
                addReferenceParams(pBundle);
                break;
            case "0116":
            case "0076":
                addChangePinParams(pBundle);
                break;
            case "0071":
                addActivationParams(pBundle);
                break;
            case "0189":
                addActivationDeviceParams(pBundle);
                break;
            case "0107":
                addBillPaymentParams(pBundle);
                break;
            case "0043":
                addBillPayParams(pBundle);
                break;
            case "0051":
                addChangePinAgentParams(pBundle);
                break;
            case "0053":
                addZeroTransactionParams(pBundle);
                break;
            case "0042":
                addBillerReferenceParams(pBundle);
                break;
            case "0065":
                addBillerNickNameParams(pBundle);
                break;
            case "0045":
                addOperatorParams(pBundle);
                break;
            // "020" and "0220" build either the onboarding request (type "202") or the default
            // envelope, then fall through into "0108", where a transfer type can add its own
            // fields. When a transfer builder runs, its RequestId, TransactionDate and other
            // shared keys replace the ones just written. A null transactionType throws
            // NullPointerException at equalsIgnoreCase.
            case "020":
            case "0220":
                if (transactionType.equalsIgnoreCase("202")) {
                    addRetailerOnboardingParams(pBundle);
                } else {
                    addDefaultParams(pBundle);
                }
                fallThroughBundle = pBundle;
                // falls through
            case "0108":
                // For "0108" the transaction type picks one of four transfer builders. Types other
                // than "148", "150", "149" and "112" add nothing here, so such a request carries
                // only what addParamTypeValues copied and the Reference5 added at the end.
                if (transactionType != null && transactionType.equalsIgnoreCase("148")) {
                    addFullNameTransferParams(pBundle);
                } else if (transactionType != null && transactionType.equalsIgnoreCase("150")) {
                    addFirstLastNameParams(pBundle);
                } else if (transactionType != null && transactionType.equalsIgnoreCase("149")) {
                    addPersonalTransferParams(pBundle);
                } else if (transactionType != null && transactionType.equalsIgnoreCase("112")) {
                    addNameTransferParams(pBundle);
                } else {
                    if (fallThroughBundle != null) {
                        pBundle = fallThroughBundle;
                    }
                }
                break;
            case "0066":
                addAccountTransferParams(pBundle);
                break;
            case "0111":
                addVelocityParams(pBundle);
                break;
            case "0109":
                addRecurringParams(pBundle);
                break;
            case "0150":
                addTransferParams(pBundle);
                break;
            case "0047":
                addCashOutParams(pBundle);
                break;
            case "0072":
                addTransferReferenceParams(pBundle);
                break;
            case "0161":
                addBalanceParams(pBundle);
                break;
            case "0160":
                addDkycParams(pBundle);
                break;
            case "0163":
                addStatusOnlyParams(pBundle);
                break;
            case "0162":
                addAggregatorListParams(pBundle);
                break;
            case "0159":
                addQrCodeParams(pBundle);
                break;
            case "0151":
                addSavedMobileParams(pBundle);
                break;
            case "0164":
                addGenericTransactionParams(pBundle);
                break;
            case "0026":
                addMerchantPaymentPinParams(pBundle);
                break;
            case "0175":
                addAllActiveBundleParams(pBundle);
                break;
            case "0176":
                addBuyBundleParams(pBundle);
                break;
            case "0178":
                addUpgradeParams2(pBundle);
                break;
            case "0177":
                addUpgradeParams(pBundle);
                break;
            case "0182":
                addLocatedAgentParams(pBundle);
                break;
            // The case label includes "~1.0", so callers pass "0107~1.0" to reach
            // addPendingInvoiceDetailsParams, while plain "0107" reaches addBillPaymentParams.
            case "0107~1.0":
                addPendingInvoiceDetailsParams(pBundle);
                break;
            // "018999" reaches addDeviceIdParams, while "0189" above reaches
            // addActivationDeviceParams; both send the registration id in PaymentDetails2.
            case "018999":
                addDeviceIdParams(pBundle);
                break;
            case "0193":
                addPayBillAdhocParams(pBundle);
                break;
            case "0191":
                addPaymentStatusParams(pBundle);
                break;
            case "0190":
                addMerchantAuthParams(pBundle);
                break;
            // "9001" uses addOutstandingPaymentParams for type "401" and addMerchantAuthParams2
            // for every other type; equals on a null transactionType throws NullPointerException.
            case "9000":
                addAuthorizeAmountParams(pBundle);
                break;
            case "9001":
                if (transactionType.equals("401")) {
                    addOutstandingPaymentParams(pBundle);
                } else {
                    addMerchantAuthParams2(pBundle);
                }
                break;
            case "0312":
                addPinTransactionParams(pBundle);
                break;
            // The string "GEO" selects addPendingInvoiceParams; addGeoLocationParams is reached
            // through "-101".
            case "GEO":
                addPendingInvoiceParams(pBundle);
                break;
            case "0087":
                addRetailerDetailsParams(pBundle);
                break;
            case "-101":
                addGeoLocationParams(pBundle);
                break;
            case "0013":
                addIdValueParams(pBundle);
                break;
            // "0004" branches on the bundle's own "TransactionType" value, not on the static
            // field. "104" uses addBalanceInquiryParams, "105" addActivationStatusParams, "106"
            // addPendingStatusParams, and "108" or "109" addStatusParams. fallThroughBundle is
            // still null on this path, so any other value leaves the bundle as the caller built
            // it.
            case "0004":
                if ("104".equals(pBundle.getString("TransactionType"))) {
                    addBalanceInquiryParams(pBundle);
                } else if ("105".equals(pBundle.getString("TransactionType"))) {
                    addActivationStatusParams(pBundle);
                } else if ("106".equals(pBundle.getString("TransactionType"))) {
                    addPendingStatusParams(pBundle);
                } else if ("109".equals(pBundle.getString("TransactionType")) || "108".equals(pBundle.getString("TransactionType"))) {
                    addStatusParams(pBundle);
                } else {
                    if (fallThroughBundle != null) {
                        pBundle = fallThroughBundle;
                    }
                }
                break;
            case "0770":
                addStatusParams2(pBundle);
                break;
            default:
                addDefaultParams(pBundle);
                break;
        }
        // Written after every branch, including those that add nothing, so each request built here
        // carries the namespace JSON in Reference5. Any Reference5 a builder set, such as the "1"
        // from addBillPayParams or the "2" from addStatusOnlyParams, is replaced.
        pBundle.putString("Reference5", buildNameSpaceString());
        return pBundle;
    }

    /**
     * Joins the application's version name and OS version with "|", version name first; for a
     * version name V and OS version S the result is "V|S". Nothing in this class calls it.
     */
    public static String getDeviceInfo() {
        String deviceInfo = "";

        String SDK_INT = ObayPayApplication.instance.getOsVersion();
        String appVersion = ObayPayApplication.instance.getVersionName();

        deviceInfo = (appVersion + "|" + SDK_INT);

        return deviceInfo;
    }

    /**
     * Turns the all-routes flag into the text sent in PaymentDetails4: true gives
     * "showAllRoutesOption", false gives an empty string, and the result is never null.
     */
    private static String getShowAllRoutesOption(boolean _all_route_option) {

        if (_all_route_option) {

            return "showAllRoutesOption";
        } else {

            return "";
        }
    }

    /**
     * Used for processor code "0107~1.0". Besides the common fields it sets PaymentDetails3,
     * PaymentDetails4 and TxnStatus to empty strings, which clears any values the caller left in
     * those keys.
     */
    private static Bundle addPendingInvoiceDetailsParams(Bundle pBundle) {

        Log.e(TAG, "From getPendingInvoiceList method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails3", "");
        pBundle.putString("PaymentDetails4", "");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0053" with TransactionType "000"; CustomerPhoneNumber is the
     * static mobileNumber, and no InstrumentType is written.
     */
    public static Bundle addZeroTransactionParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", mobileNumber);
        pBundle.putString("TransactionType", "000");
        pBundle.putString("ProcessorCode", "0053");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());


        return pBundle;
    }

    /**
     * Wraps ObayPayApplication.getNameSpaceId() in a one-property Gson object and returns its
     * compact JSON text; for a string id "ns1" the result is {"nameSpaceId":"ns1"}.
     */
    private static String buildNameSpaceString() {
        JsonObject jsonBuilder = new JsonObject();
        jsonBuilder.addProperty("nameSpaceId", ObayPayApplication.getNameSpaceId());
        return jsonBuilder.toString();
    }

    /**
     * Shared by processor codes "0301" and "0308"; whichever code selected the method comes back
     * out as ProcessorCode through the static field. No CurrencyType is written.
     */
    public static Bundle addAgentTransactionParams(Bundle pBundle) {

        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        return pBundle;
    }

    /**
     * Request for processor code "0051". It also sends the application's first and last name as
     * SenderFirstName and SenderLastName. Unlike the other builders, it fills CurrencyType from
     * getBalanceValue() rather than SoapConstants.DEVICE_ID.
     */
    public static Bundle addChangePinAgentParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("SenderFirstName", ObayPayApplication.getInstance().getFirstName());
        pBundle.putString("SenderLastName", ObayPayApplication.getInstance().getLastName());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", "0051");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", ObayPayApplication.getInstance().getBalanceValue());
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Joins the device's Settings.Secure.ANDROID_ID with the current time in milliseconds and
     * encrypts the result with Encryptor.encryptWithFixedKey. Example: an id "abc" at
     * 1234567890123 ms gives the clear text "abc1234567890123". Two calls in the same millisecond
     * on one device produce identical clear text.
     */
    public static String generateRequestId() {

        String clearText = Settings.Secure.getString(ObayPayApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID) + System.currentTimeMillis();

        String cipherText = Encryptor.encryptWithFixedKey(clearText);

        return cipherText;

    }

    /**
     * Request for processor code "0013": the bundle's IdValue is sent as given in PaymentDetails1,
     * and is_it_required_progress_dialog is set to "true".
     */
    private static Bundle addIdValueParams(Bundle pBundle) {

        pBundle.putString("is_it_required_progress_dialog", "true");
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        // A missing IdValue key writes null into PaymentDetails1, replacing anything the caller
        // had put there.
        pBundle.putString("PaymentDetails1", pBundle.getString("IdValue"));
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        return pBundle;
    }

    /**
     * Request for processor code "0071" with TransactionType "124". PaymentDetails2 and
     * PaymentDetails3 are each encrypted when non-null. When activationMobileNumber is present,
     * that number, not the application's, becomes both Tier3AgentId and CustomerPhoneNumber.
     * Tier1AgentName is the fixed text "AGENT", and no CurrencyType is written.
     */
    public static Bundle addActivationParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails2");

        if (paramType8 != null) {

            pBundle.putString("PaymentDetails2", Encryptor.encryptPin(paramType8));
        }

        String paramType13 = pBundle.getString("PaymentDetails3");
        if (paramType13 != null) {

            pBundle.putString("PaymentDetails3", Encryptor.encryptPin(paramType13));
        }

        // Without activationMobileNumber this method writes neither Tier3AgentId nor
        // CustomerPhoneNumber, so any caller values for them are sent.
        if (pBundle.containsKey("activationMobileNumber")) {
            pBundle.putString("Tier3AgentId", pBundle.getString("activationMobileNumber"));
            pBundle.putString("CustomerPhoneNumber", pBundle.getString("activationMobileNumber"));
        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("Tier1AgentName", "AGENT");

        pBundle.putString("TransactionType", "124");

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", "0071");

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0062" with TransactionType "344"; password and saved-number
     * handling are the same as in addCashInParams.
     */
    public static Bundle addAgentPinResetParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "344");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0062");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for TransactionType "112" on processor code "0108"; the layout matches
     * addFullNameTransferParams, and MyNumber is sent in Reference4 without a check.
     */
    public static Bundle addNameTransferParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        String parameter3 = ObayPayApplication.getInstance().fetchPhoneNumber();
        pBundle.putString("CustomerPhoneNumber", parameter3);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "112");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0108");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference2", pBundle.getString("FirstName"));
        pBundle.putString("Reference3", pBundle.getString("LastName"));
        pBundle.putString("Reference4", pBundle.getString("MyNumber"));
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0087". It packs the retailer profile into one CDATA-wrapped
     * string in PaymentDetails2, writing each field as Name:value separated by ";", with an empty
     * string for each key the bundle lacks. TransactionType and ProcessorCode come from the static
     * fields.
     */
    private static Bundle addRetailerDetailsParams(Bundle pBundle) {

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");

        String DOB, GENDER, NATIONAL_ID, NATIONAL_ID_VALUE, EMAIL_ID, RETAILER_MOBILE_NUMBER, BUSINESS_NAME, RETAILER_ADDRESS_1, RETAILER_ADDRESS_2, ROUTE_ID, RETAILER_ADDRESS_3, ASSOCIATE_FIRST_NAME;

        // Each lookup tests containsKey, so a key stored with a null value is copied as null and
        // shows up as the text "null" in the packed string.
        if (pBundle.containsKey("DateOfBirth")) {
            DOB = pBundle.getString("DateOfBirth");
        } else {
            DOB = "";
        }

        if (pBundle.containsKey("Gender")) {
            GENDER = pBundle.getString("Gender");
        } else {
            GENDER = "";
        }

        if (pBundle.containsKey("NationalID")) {
            NATIONAL_ID = pBundle.getString("NationalID");
        } else {
            NATIONAL_ID = "";
        }

        if (pBundle.containsKey("IdValue")) {
            NATIONAL_ID_VALUE = pBundle.getString("IdValue");
        } else {
            NATIONAL_ID_VALUE = "";
        }


        if (pBundle.containsKey("EmailId")) {
            EMAIL_ID = pBundle.getString("EmailId");
        } else {
            EMAIL_ID = "";
        }

        if (pBundle.containsKey("RetailerMobileNumber")) {
            RETAILER_MOBILE_NUMBER = pBundle.getString("RetailerMobileNumber");

        } else {
            RETAILER_MOBILE_NUMBER = "";
        }

        if (pBundle.containsKey("BusinessName")) {
            BUSINESS_NAME = pBundle.getString("BusinessName");
        } else {
            BUSINESS_NAME = "";
        }

        if (pBundle.containsKey("RegisteredAddress1")) {
            RETAILER_ADDRESS_1 = pBundle.getString("RegisteredAddress1");
        } else {
            RETAILER_ADDRESS_1 = "";
        }

        if (pBundle.containsKey("RegisteredAddress2")) {
            RETAILER_ADDRESS_2 = pBundle.getString("RegisteredAddress2");
        } else {
            RETAILER_ADDRESS_2 = "";
        }

        // The route, handed over and picked as RouteName, becomes RouteId inside PaymentDetails2.
        if (pBundle.containsKey("RouteName")) {
            ROUTE_ID = pBundle.getString("RouteName");
        } else {
            ROUTE_ID = "";
        }


        if (pBundle.containsKey("RegisteredAddress3")) {
            RETAILER_ADDRESS_3 = pBundle.getString("RegisteredAddress3");
        } else {
            RETAILER_ADDRESS_3 = "";
        }

        if (pBundle.containsKey("AssociateFirstName1")) {
            ASSOCIATE_FIRST_NAME = pBundle.getString("AssociateFirstName1");
        } else {
            ASSOCIATE_FIRST_NAME = "";
        }


        // Example: with only Gender "F" and BusinessName "Shop" given, the value is
        // <![CDATA[DateOfBirth:;Gender:F;IdType:;IdValue:;EmailId:;MobileNumber:;BusinessName:Shop;RegisteredAddress1:;RegisteredAddress2:;RouteId:;GeoCoordinate:;RegisteredAddress3:;AssociateFirstName1:]]>.
        // Values are inserted unescaped, and the field order is fixed.
        String cushionNumberWithPrefix = "<![CDATA[" + "DateOfBirth:"
                + DOB
                + ";Gender:" + GENDER
                + ";IdType:" + NATIONAL_ID
                + ";IdValue:" + NATIONAL_ID_VALUE
                + ";EmailId:" + EMAIL_ID
                + ";MobileNumber:" + RETAILER_MOBILE_NUMBER
                + ";BusinessName:" + BUSINESS_NAME
                + ";RegisteredAddress1:" + RETAILER_ADDRESS_1
                + ";RegisteredAddress2:" + RETAILER_ADDRESS_2
                + ";RouteId:" + ROUTE_ID
                + ";GeoCoordinate:" + (pBundle.containsKey("GeoCoordinate")
                ? pBundle.getString("GeoCoordinate") : "")
                + ";RegisteredAddress3:" + RETAILER_ADDRESS_3 + ";AssociateFirstName1:" + ASSOCIATE_FIRST_NAME + "]]>";

        // The packed string replaces any PaymentDetails2 value the caller put in the bundle.
        pBundle.putString("PaymentDetails2", cushionNumberWithPrefix);

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        return pBundle;
    }

    /**
     * Request for processor code "0118" with TransactionType "136"; no InstrumentType is written,
     * and the application's number fills CustomerPhoneNumber.
     */
    public static Bundle addCustomerPhoneParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.instance.fetchPhoneNumber());

        pBundle.putString("TransactionType", "136");
        pBundle.putString("ProcessorCode", "0118");

        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Used for "020" or "0220" when transactionType is "202". It builds the same kind of CDATA
     * profile string as addRetailerDetailsParams, but with a different field order: GeoCoordinate
     * comes right after RegisteredAddress1, and the route is sent under the name RouteName instead
     * of RouteId.
     */
    private static Bundle addRetailerOnboardingParams(Bundle pBundle) {

        Log.e(TAG, "From getRetailerOnbordingBundle method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");

        String DOB, GENDER, NATIONAL_ID, NATIONAL_ID_VALUE, EMAIL_ID, RETAILER_MOBILE_NUMBER, BUSINESS_NAME, RETAILER_ADDRESS_1, RETAILER_ADDRESS_2, RETAILER_ADDRESS_NAME, ENTITY_ID, RETAILER_ADDRESS_3, ASSOCIATE_FIRST_NAME;

        if (pBundle.containsKey("DateOfBirth")) {
            DOB = pBundle.getString("DateOfBirth");
        } else {
            DOB = "";
        }

        if (pBundle.containsKey("Gender")) {
            GENDER = pBundle.getString("Gender");
        } else {
            GENDER = "";
        }

        if (pBundle.containsKey("NationalID")) {
            NATIONAL_ID = pBundle.getString("NationalID");
        } else {
            NATIONAL_ID = "";
        }

        if (pBundle.containsKey("IdValue")) {
            NATIONAL_ID_VALUE = pBundle.getString("IdValue");
        } else {
            NATIONAL_ID_VALUE = "";
        }


        if (pBundle.containsKey("EmailId")) {
            EMAIL_ID = pBundle.getString("EmailId");
        } else {
            EMAIL_ID = "";
        }

        if (pBundle.containsKey("RetailerMobileNumber")) {
            RETAILER_MOBILE_NUMBER = pBundle.getString("RetailerMobileNumber");

        } else {
            RETAILER_MOBILE_NUMBER = "";
        }

        if (pBundle.containsKey("BusinessName")) {
            BUSINESS_NAME = pBundle.getString("BusinessName");
        } else {
            BUSINESS_NAME = "";
        }

        if (pBundle.containsKey("RegisteredAddress1")) {
            RETAILER_ADDRESS_1 = pBundle.getString("RegisteredAddress1");
        } else {
            RETAILER_ADDRESS_1 = "";
        }

        if (pBundle.containsKey("RegisteredAddress2")) {
            RETAILER_ADDRESS_2 = pBundle.getString("RegisteredAddress2");
        } else {
            RETAILER_ADDRESS_2 = "";
        }

        if (pBundle.containsKey("RouteName")) {
            RETAILER_ADDRESS_NAME = pBundle.getString("RouteName");
        } else {
            RETAILER_ADDRESS_NAME = "";
        }

        if (pBundle.containsKey("EntityId")) {
            ENTITY_ID = pBundle.getString("EntityId");
        } else {
            ENTITY_ID = "";
        }


        if (pBundle.containsKey("RegisteredAddress3")) {
            RETAILER_ADDRESS_3 = pBundle.getString("RegisteredAddress3");
        } else {
            RETAILER_ADDRESS_3 = "";
        }

        if (pBundle.containsKey("AssociateFirstName1")) {
            ASSOCIATE_FIRST_NAME = pBundle.getString("AssociateFirstName1");
        } else {
            ASSOCIATE_FIRST_NAME = "";
        }


        // Example: with only Gender "M" and RouteName "R7" given, the value is
        // <![CDATA[DateOfBirth:;Gender:M;IdType:;IdValue:;EmailId:;MobileNumber:;BusinessName:;RegisteredAddress1:;GeoCoordinate:;RegisteredAddress2:;RouteName:R7;RegisteredAddress3:;AssociateFirstName1:]]>.
        String cushionNumberWithPrefix = "<![CDATA[" + "DateOfBirth:"
                + DOB
                + ";Gender:" + GENDER
                + ";IdType:" + NATIONAL_ID
                + ";IdValue:" + NATIONAL_ID_VALUE
                + ";EmailId:" + EMAIL_ID
                + ";MobileNumber:" + RETAILER_MOBILE_NUMBER
                + ";BusinessName:" + BUSINESS_NAME
                + ";RegisteredAddress1:" + RETAILER_ADDRESS_1 + ";GeoCoordinate:" + (pBundle.containsKey("GeoCoordinate") ? pBundle.getString("GeoCoordinate") : "") + ";RegisteredAddress2:" + RETAILER_ADDRESS_2
                + ";RouteName:" + RETAILER_ADDRESS_NAME
                + ";RegisteredAddress3:" + RETAILER_ADDRESS_3 + ";AssociateFirstName1:" + ASSOCIATE_FIRST_NAME + "]]>";

        pBundle.putString("PaymentDetails2", cushionNumberWithPrefix);

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0175": the application's number fills Tier3AgentId and
     * CustomerPhoneNumber, codes come from the static fields, and FeeAmount is not written.
     */
    private static Bundle addAllActiveBundleParams(Bundle pBundle) {
        Log.e(TAG, "From getAllActiveBundleList method");
        Log.e(TAG, "parameter list size is" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0770"; it writes the same keys and values as addStatusParams,
     * with no TransactionType or ProcessorCode of its own.
     */
    private static Bundle addStatusParams2(Bundle pBundle) {

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("is_it_required_progress_dialog", "true");
        return pBundle;
    }

    /**
     * Used for processor code "9001" with any transactionType except "401". Mostly it fills gaps
     * rather than overwriting. CashInAmount becomes "" only when missing or empty, and
     * PaymentDetails1 becomes "" when missing. PaymentDetails2 falls back to the SDK version only
     * when benificaryFullName is absent and PaymentDetails2 is empty. Last, a one-shot feature
     * flag on the application chooses between TransactionType "102" and a PaymentDetails3 taken
     * from billerId.
     */
    private static Bundle addMerchantAuthParams2(Bundle pBundle) {
        Log.e(TAG, "From getMechantAuthAPI method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");


        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", mobileNumber);
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        // A CashInAmount key that holds null fails every test in this condition, so the null is
        // kept rather than turned into "".
        if (!pBundle.containsKey("CashInAmount") || (pBundle.containsKey("CashInAmount") && pBundle.getString("CashInAmount") != null && pBundle.getString("CashInAmount").length() == 0)) {
            pBundle.putString("CashInAmount", "");
        }
        if (!pBundle.containsKey("PaymentDetails1")) {
            pBundle.putString("PaymentDetails1", "");
        } else {
            String paramType8 = pBundle.getString("PaymentDetails1");
            // The value is trimmed and encrypted only while
            // NetworkRequestHelper.isNetworkAvailable() returns true; otherwise PaymentDetails1
            // keeps the value the caller supplied.
            if (paramType8 != null && NetworkRequestHelper.isNetworkAvailable()) {

                pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8.trim()));

            }
        }
        String paramType6;
        if (pBundle.containsKey("benificaryFullName")) {
            paramType6 = pBundle.getString("benificaryFullName");
            pBundle.putString("PaymentDetails2", paramType6);
        } else if (pBundle.getString("PaymentDetails2") == null || pBundle.getString("PaymentDetails2").length() == 0) {
            paramType6 = AppConfig.getSdkVersion();
            pBundle.putString("PaymentDetails2", paramType6);
        }
        // paramType6 is reused for the agent id, which reaches PaymentDetails3 only when a
        // benificaryNickName key exists; the billerId rule below can then replace it.
        paramType6 = ObayPayApplication.instance.getAgentId();
        if (pBundle.containsKey("benificaryNickName")) {
            pBundle.putString("PaymentDetails3", paramType6);
        }
        // An amount of "NA" means the fee is sent instead: TxnAmount "NA" with fee "25" sends
        // "25". A TxnAmount key holding null throws NullPointerException here.
        if (pBundle.containsKey("TxnAmount") && pBundle.getString("TxnAmount").equalsIgnoreCase("NA")) {
            pBundle.putString("TxnAmount", pBundle.getString("fee"));
        }
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        // With the flag off, billerId, when present, replaces whatever PaymentDetails3 holds. With
        // the flag on, TransactionType becomes "102" and PaymentDetails3 keeps what was set above.
        if (!ObayPayApplication.instance.isFeatureEnabledValue() && pBundle.containsKey("billerId")) pBundle.putString("PaymentDetails3", pBundle.getString("billerId"));

        if (ObayPayApplication.instance.isFeatureEnabledValue()) pBundle.putString("TransactionType", "102");

        // The flag is cleared after both reads, so it applies to this one request only; the next
        // "9001" build sees it off unless something sets it again. Moving this line above the two
        // reads would stop the "102" path from ever running.
        ObayPayApplication.instance.setFeatureEnabled(false);

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0069" with TransactionType "123". It rebuilds NationalID as the
     * part before the first "~", then "~", then NATIONALIDVALUE, and sends the fixed values
     * PaymentDetails2 "30" and Reference1 "111".
     */
    public static Bundle addDkycParams2(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        String parameter10 = pBundle.getString("NATIONALIDVALUE");
        String tempParameter3 = pBundle.getString("NationalID");
        // Example: NationalID "PASSPORT~OLD" with NATIONALIDVALUE "A123" becomes "PASSPORT~A123".
        // "PASSPORT" alone also becomes "PASSPORT~A123", and a missing NATIONALIDVALUE gives
        // "PASSPORT~null". A null NationalID writes nothing. A value made only of "~" splits into
        // an empty array, and the [0] lookup throws.
        if (tempParameter3 != null && tempParameter3.contains("~")) {
            String[] parameter3Array = tempParameter3.split("~");
            tempParameter3 = parameter3Array[0];
        }
        if (tempParameter3 != null) {
            pBundle.putString("NationalID", tempParameter3 + "~" + parameter10);
        }
        pBundle.putString("TransactionType", "123");
        pBundle.putString("ProcessorCode", "0069");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails2", "30");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference1", "111");
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "9000" with TransactionType "100". PaymentDetails1 is set to an
     * empty string, and PaymentDetails2 and PaymentDetails3 carry the SDK version and package name
     * as in addMerchantAuthParams. The caller's TxnAmount and Reference1, when present, are put
     * back unchanged.
     */
    private static Bundle addAuthorizeAmountParams(Bundle pBundle) {
        Log.e(TAG, "From getAuthorizeAmountAPI method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", mobileNumber);


        pBundle.putString("TransactionType", "100");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails1", "");
        pBundle.putString("PaymentDetails2", AppConfig.getSdkVersion());
        pBundle.putString("PaymentDetails3", AppConfig.getPackageName());


        if (pBundle.containsKey("TxnAmount"))
            pBundle.putString("TxnAmount", pBundle.getString("TxnAmount"));
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        if(pBundle.containsKey("Reference1"))
            pBundle.putString("Reference1", pBundle.getString("Reference1"));
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0307" when transactionType is "317". It writes TransactionType
     * "317" and ProcessorCode "0307" itself, with the same password and saved-number handling as
     * addCashInParams.
     */
    public static Bundle addPinChangeParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "317");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0307");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0038" with TransactionType "102" and the fixed value
     * PaymentDetails2 "10"; the static mobileNumber goes to both CustomerPhoneNumber and
     * Reference3.
     */
    public static Bundle addTopUpParams(Bundle pBundle) {

        String paramType8 = pBundle.getString("PaymentDetails1");

        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("CustomerPhoneNumber", mobileNumber);

        pBundle.putString("TransactionType", "102");

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", "0038");

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("PaymentDetails2", "10");

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        pBundle.putString("Reference3", mobileNumber);

        return pBundle;
    }

    /**
     * Request for processor code "0045". It maps the operator, beneficiary, static-list and type
     * selections the caller stored into PaymentDetails2 to 4 and Reference2, using "" where the
     * bundle has nothing. When reached through buildRequest, addParamTypeValues has already run,
     * and the puts here replace anything it copied into the same keys.
     */
    public static Bundle addOperatorParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        pBundle.putString("TransactionType", transactionType);

        String mType2 = "";

        String parameter6Value4;

        if (pBundle.containsKey("PaymentDetails2")) {
            Log.e(TAG, "The selected operator ID is  from bundle payment detials2 " + pBundle.getString("PaymentDetails2"));
        }


        // The top-up operator name takes precedence over the DTH operator name; with neither key,
        // PaymentDetails2 is sent empty, replacing any value already there.
        if (pBundle.containsKey("TOPUP_OPERATOR_NAME")) {

            mType2 = pBundle.getString("TOPUP_OPERATOR_NAME");

            Log.e(TAG, "The selected operator ID is  from contains key TOPUP_OPERATOR: " + mType2);

        } else if (pBundle.containsKey("DTH_OPERATOR_NAME")) {
            mType2 = pBundle.getString("DTH_OPERATOR_NAME");

            Log.e(TAG, "The selected operator ID is  from contains key DTH_OPERATOR: " + mType2);

        } else {

            mType2 = "";
        }
        Log.d(TAG, "The selected operator ID is : " + mType2);
        pBundle.putString("PaymentDetails2", mType2);

        String parameter6Value2 = pBundle.getString("MyNumber");
        String parameter6Value3 = pBundle.getString("benificaryPhoneNumber");

        // Both numbers are written to PaymentDetails3 in turn, so a non-empty MyNumber wins over
        // benificaryPhoneNumber; when both are empty, the caller's PaymentDetails3 is left as it
        // is.
        if (!TextUtils.isEmpty(parameter6Value3)) {
            pBundle.putString("PaymentDetails3", parameter6Value3);
        }
        if (!TextUtils.isEmpty(parameter6Value2)) {
            pBundle.putString("PaymentDetails3", parameter6Value2);
        }


        parameter6Value4 = pBundle.getString("staticListValue");
        Log.e(TAG, "STATIC_DROP_DOWN_VALUE IS " + parameter6Value4);

        if (pBundle.containsKey("staticListType")) {
            Log.e(TAG, "STATIC_DROP_DOWN_TYPE IS " + pBundle.getString("staticListType"));

        }

        if (pBundle.containsKey("static_drop_down_parameter")) {

            Log.e(TAG, "STATIC_DROP_DOWN_TYPE IS " + pBundle.getString("static_drop_down_parameter"));

        }

        // staticListValue is copied with no fallback, so a missing key writes null into
        // PaymentDetails4.
        pBundle.putString("PaymentDetails4", parameter6Value4);

        String parameter2Value;

        if (pBundle.containsKey("DTH_TYPE_NAME")) {
            parameter2Value = pBundle.getString("DTH_TYPE_NAME");

            Log.e(TAG, "The selected reference2 is  from contains key: " + parameter2Value);

        } else {

            parameter2Value = "";
        }

        pBundle.putString("Reference2", parameter2Value);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.instance.fetchPhoneNumber());
        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", "0045");
        pBundle.putString("CashInAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0176": the bundle_name value goes to PaymentDetails3, the
     * application's number fills Tier3AgentId and CustomerPhoneNumber, and codes come from the
     * static fields.
     */
    private static Bundle addBuyBundleParams(Bundle pBundle) {
        Log.e(TAG, "From getBuyBundleList method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        Log.e(TAG, "pBundle.getString(DatabaseConstant.TRANSACTION_BUNDLE_NAME) is:" + pBundle.getString("bundle_name"));
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails3", pBundle.getString("bundle_name"));
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Used for processor code "0004" when the bundle's TransactionType is "104". Unlike the other
     * "0004" status builders, it sets TransactionType "104", ProcessorCode "0004" and
     * InstrumentType "0" itself.
     */
    private static Bundle addBalanceInquiryParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", "104");
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", "0004");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        return pBundle;
    }

    /**
     * Request for processor code "0311" with TransactionType "316"; it writes no TxnAmount and
     * otherwise follows addCashInParams.
     */
    public static Bundle addPinResetParams(Bundle pbundle) {

        Log.e(TAG, "parameter list size is" + pbundle.size());
        String paramType8 = pbundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pbundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pbundle.containsKey("savedMobileNumber") && pbundle.getString("savedMobileNumber").length() > 0) {
            pbundle.putString("Tier3AgentId", pbundle.getString("savedMobileNumber"));
            paramType3Message = pbundle.getString("savedMobileNumber");
        } else {
            pbundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pbundle.putString("CustomerPhoneNumber", paramType3Message);
        pbundle.putString("ApiIdType", "REQ");
        pbundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pbundle.putString("TransactionType", "316");
        pbundle.putString("InstrumentType", "1");
        pbundle.putString("ProcessorCode", "0311");
        pbundle.putString("CashInAmount", "0");
        pbundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pbundle.putString("NetTxnAmount", "0");
        pbundle.putString("FeeAmount", "0");
        pbundle.putString("TaxAmount", "0");
        pbundle.putString("RequestId", generateRequestId());
        pbundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pbundle.size());
        return pbundle;
    }

    /**
     * Request for processor code "0151". CustomerPhoneNumber starts as the application's number
     * and is replaced by savedMobileNumber whenever that key exists; there is no emptiness check,
     * so an empty saved number is sent empty. PaymentDetails2 carries the registration id or its
     * fallback text. No amount keys are written.
     */
    public static Bundle addSavedMobileParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());

        if (pBundle.containsKey("savedMobileNumber")) {
            pBundle.putString("CustomerPhoneNumber", pBundle.getString("savedMobileNumber"));
        }
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("PaymentDetails2", TextUtils.isEmpty(ObayPayApplication.instance.getRegistrationId()) ? "Device id is not received " : ObayPayApplication.instance.getRegistrationId());
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0047". The bank name, account number and aggregator name go to
     * PaymentDetails2 to 4. The account number is chosen between the user-entered PaymentDetails3
     * and the stored account_number, and each is treated as empty when null, empty or "NA".
     */
    public static Bundle addCashOutParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");

        if (pBundle.containsKey("cashOutBankName")) {
            pBundle.putString("PaymentDetails2", pBundle

                    .getString("cashOutBankName"));
        }

        String accountNumberFromUserInput = "";
        String accountNumber = "";
        if (pBundle.containsKey("PaymentDetails3")) {
            accountNumberFromUserInput = pBundle.getString("PaymentDetails3");

            if (TextUtils.isEmpty(accountNumberFromUserInput) || accountNumberFromUserInput.equalsIgnoreCase("NA")) {
                accountNumberFromUserInput = "";
            }
        }

        if (pBundle.containsKey("account_number")) {
            accountNumber = pBundle.getString("account_number");

            if (TextUtils.isEmpty(accountNumber)
                    || accountNumber.equalsIgnoreCase("NA")) {
                accountNumber = "";
            }
        }

        Log.e(TAG, "accountNumberFromUserInput is " + accountNumberFromUserInput);
        Log.e(TAG, "accountNumber is " + accountNumber);

        String paymentDetails3Value = "";

        // When both numbers are present, the stored account number wins
        if (TextUtils.isEmpty(accountNumberFromUserInput) && !TextUtils.isEmpty(accountNumber)) {
            // Examples: entered "1111" with stored "NA" sends "1111"; entered "" with stored
            // "2222" sends "2222"; both "NA" sends "".
            paymentDetails3Value = accountNumber;
        } else if (!TextUtils.isEmpty(accountNumberFromUserInput) && TextUtils.isEmpty(accountNumber)) {
            paymentDetails3Value = accountNumberFromUserInput;
        } else if (!TextUtils.isEmpty(accountNumberFromUserInput) && !TextUtils.isEmpty(accountNumber)) {
            Log.e(TAG, "From both are not empty");
            Log.e(TAG, "accountNumberFromUserInput is " + accountNumberFromUserInput);
            Log.e(TAG, "accountNumber is " + accountNumber);
            paymentDetails3Value = accountNumber;
        } else {
            paymentDetails3Value = "";
        }
        pBundle.putString("PaymentDetails3", paymentDetails3Value);

        if (pBundle.containsKey("CASH_OUT_AGGREGATOR_NAME")) {

            String aggrName = pBundle.getString("CASH_OUT_AGGREGATOR_NAME");

            // Only "NA" in any case is blanked; an empty or null aggregator name is written as it
            // is, and PaymentDetails4 is untouched when the key is missing.
            if (!TextUtils.isEmpty(aggrName) && aggrName.equalsIgnoreCase("NA")) {

                aggrName = "";
            }
            pBundle.putString("PaymentDetails4", aggrName);
        }

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0177"; it writes the same keys as addUpgradeParams2 (code
     * "0178"), and both take type and processor code from the static fields.
     */
    private static Bundle addUpgradeParams(Bundle pBundle) {

        Log.e(TAG, "From getUpgradeBundleList method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);

        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");

        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0039" with TransactionType "103". PaymentDetails2 copies the
     * Tier3AgentId the caller put in the bundle, since this builder never sets Tier3AgentId
     * itself. No TxnAmount is written.
     */
    public static Bundle addPaymentToAgentParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("PaymentDetails2", pBundle.getString("Tier3AgentId"));
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.instance.fetchPhoneNumber());
        pBundle.putString("TransactionType", "103");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0039");
        pBundle.putString("CashInAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0160". The value stored under the key "7001" is passed to
     * AppUtils.encodeFileBase64, and the result is sent as PaymentDetails3, with
     * DKYC_DOC_TYPE_NAME in PaymentDetails2. When present, activationMobileNumber replaces
     * CustomerPhoneNumber, and no amount, currency or fee keys are written.
     */
    public static Bundle addDkycParams(Bundle pBundle) {

        String parameter6 = AppUtils.encodeFileBase64(pBundle.getString(String.valueOf(7001)));

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {

            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        if (pBundle.containsKey("activationMobileNumber")) {

            pBundle.putString("CustomerPhoneNumber", pBundle.getString("activationMobileNumber"));

        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", processorCode);

        pBundle.putString("PaymentDetails3", parameter6);

        pBundle.putString("PaymentDetails2", pBundle.getString("DKYC_DOC_TYPE_NAME"));

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());

        return pBundle;
    }

    /**
     * Request for processor code "0161": common fields, type and processor codes from the static
     * fields, and the application's number in both CustomerPhoneNumber and Reference3.
     */
    private static Bundle addBalanceParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0065" with TransactionType "121": billerNickName goes to
     * PaymentDetails2, or null if it is absent, and no InstrumentType is written.
     */
    public static Bundle addBillerNickNameParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());
        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", "121");

        pBundle.putString("ProcessorCode", "0065");

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("PaymentDetails2", pBundle.getString("billerNickName"));

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("TaxAmount", "0");

        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Shared by processor codes "0116" and "0076". Up to three secrets in PaymentDetails1 to 3 are
     * encrypted, each only when non-null. Tier1AgentPassword then copies the already encrypted
     * PaymentDetails1, so that copy has to stay after the encryption step. Tier1AgentName is the
     * fixed text "AGENT".
     */
    public static Bundle addChangePinParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));

        }

        String paramType10 = pBundle.getString("PaymentDetails2");
        if (paramType10 != null) {
            pBundle.putString("PaymentDetails2", Encryptor.encryptPin(paramType10));
        }
        String paramType13 = pBundle.getString("PaymentDetails3");
        if (paramType13 != null) {
            pBundle.putString("PaymentDetails3", Encryptor.encryptPin(paramType13));
        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier1AgentName", "AGENT");
        // transactionType is the static field, so a null stored there throws NullPointerException
        // here. For "105" with a non-empty mobileNumber, Tier3AgentId becomes that number;
        // otherwise the caller's Tier3AgentId stays.
        if (transactionType.equalsIgnoreCase("105")) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                pBundle.putString("Tier3AgentId", mobileNumber);
            }
        }

        // Reads PaymentDetails1 after the encryption above, so the password key gets the encrypted
        // form, or null when the caller gave no PaymentDetails1.
        pBundle.putString("Tier1AgentPassword", pBundle.getString("PaymentDetails1"));
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.v(TAG, "getChangePinAgentDeatils transactioncode"
                + pBundle.getString("TransactionType"));
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0178"; apart from the code it builds the same keys as
     * addUpgradeParams.
     */
    private static Bundle addUpgradeParams2(Bundle pBundle) {

        Log.e(TAG, "From getViewBundleSunscribtionsList method");
        Log.e(TAG, "parameter list size is:" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());

        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());

        pBundle.putString("TransactionType", transactionType);

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("ProcessorCode", processorCode);

        pBundle.putString("CashInAmount", "0");

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0189" with TransactionType "205". When activationMobileNumber is
     * present it goes to Tier3AgentId and CustomerPhoneNumber, and PaymentDetails2 carries the
     * registration id or its fallback text. No CurrencyType is written.
     */
    public static Bundle addActivationDeviceParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        if (pBundle.containsKey("activationMobileNumber")) {
            pBundle.putString("Tier3AgentId", pBundle.getString("activationMobileNumber"));
            pBundle.putString("CustomerPhoneNumber", pBundle.getString("activationMobileNumber"));
        }

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier1AgentName", "AGENT");
        pBundle.putString("TransactionType", "205");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0189");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails2", TextUtils.isEmpty(ObayPayApplication.instance.getRegistrationId()) ? "Device id is not received " : ObayPayApplication.instance.getRegistrationId());
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0109": ProcessorCode is fixed, TransactionType comes from the
     * static field, and the application's number goes to CustomerPhoneNumber and Reference3.
     */
    public static Bundle addRecurringParams(Bundle pbundle) {

        Log.e(TAG, "parameter list size is" + pbundle.size());

        String paramType8 = pbundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pbundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pbundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());

        pbundle.putString("ApiIdType", "REQ");

        pbundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pbundle.putString("TransactionType", transactionType);

        pbundle.putString("ProcessorCode", "0109");

        pbundle.putString("InstrumentType", "1");

        pbundle.putString("CashInAmount", "0");

        pbundle.putString("TxnAmount", "0");

        pbundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pbundle.putString("NetTxnAmount", "0");

        pbundle.putString("FeeAmount", "0");

        pbundle.putString("TaxAmount", "0");

        pbundle.putString("RequestId", generateRequestId());

        pbundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pbundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pbundle.size());
        return pbundle;
    }

    /**
     * Reached through the "-101" case. The bundle's latitude, longitude, is_check_in and IdValue
     * fill PaymentDetails1 to 4 as they are, with null for any missing key, and
     * is_it_required_progress_dialog is set to "true".
     */
    private static Bundle addGeoLocationParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "0");
        pBundle.putString("ProcessorCode", "GEO");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails1", pBundle.getString("latitude"));
        pBundle.putString("PaymentDetails2", pBundle.getString("longitude"));
        pBundle.putString("PaymentDetails3", pBundle.getString("is_check_in"));
        pBundle.putString("PaymentDetails4", pBundle.getString("IdValue"));
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("is_it_required_progress_dialog", "true");
        return pBundle;
    }

    /**
     * Request for processor code "0043". PaymentDetails2 is derived from the biller type,
     * PaymentDetails3 joins five billerReference values, and PaymentDetails4 takes the nickname.
     * Any exception is logged and the bundle is returned holding only the keys written before the
     * failure.
     */
    public static Bundle addBillPayParams(Bundle pBundle) {
        try {
            String mParameter9 = pBundle.getString("billerReference1");
            String mParameter10 = pBundle.getString("billerReference2");
            String mParameter11 = pBundle.getString("billerReference3");
            String mParameter12 = pBundle.getString("billerReference4");
            String mParameter13 = pBundle.getString("billerReference5");

            Log.e(TAG, "reference1 IS " + mParameter9);
            Log.e(TAG, "reference2 IS " + mParameter10);
            Log.e(TAG, "reference3 IS " + mParameter11);
            Log.e(TAG, "reference4 IS " + mParameter12);
            Log.e(TAG, "reference5IS " + mParameter13);

            String[] references = {mParameter9, mParameter10, mParameter11, mParameter12, mParameter13};
            String variable_parameters_joined = "";
            // Example: references "A", "NA", "", "B" and null give "A|||B|"; five slots always
            // produce four separators.
            for (int i = 0; i < references.length; i++) {
                // An empty, null or "NA" reference keeps its place but is sent empty.
                if (!TextUtils.isEmpty(references[i]) && !"NA".equalsIgnoreCase(references[i])) {
                    variable_parameters_joined = variable_parameters_joined + references[i];
                }
                if (i < references.length - 1) {
                    variable_parameters_joined = variable_parameters_joined + "|";
                }
            }
            Log.e(TAG, "paymentDetails3Value is" + variable_parameters_joined);

            String billrNickName = "";

            if (pBundle.containsKey("billerNickName")) {
                billrNickName = pBundle.getString("billerNickName");
            }
            // Only "NA" is blanked; a billerNickName key holding null passes through as null,
            // because equalsIgnoreCase on the literal accepts a null argument.
            if ("NA".equalsIgnoreCase(billrNickName)) {
                billrNickName = "";
            }

            final String billerType = pBundle.getString("billerType");
            Log.e(TAG, "BILLER TYPE IS : " + billerType);
            Log.e(TAG, "BILL PAY CODE IS : " + pBundle.getString("billPayCode"));
            Log.e(TAG, "BILL MASTER ID  IS : " + pBundle.getString("billerMasterId"));
            Log.e(TAG, "BILL ID IS : " + pBundle.getString("billerId"));
            String reference2Value = "";

            // Rules by biller type. For HYBRID or FIXED, a missing or "NA" billPayCode sends
            // billerMasterId; otherwise a missing or "NA" billerMasterId sends billPayCode; when
            // both are present, PaymentDetails2 is empty. VARIABLE always sends billerMasterId,
            // and any other or null type sends "".
            if ("HYBRID".equalsIgnoreCase(billerType)
                    || "FIXED".equalsIgnoreCase(billerType)) {

                String billPayCode = pBundle.getString("billPayCode");
                String billerMasterId = "";

                if (pBundle.containsKey("billerMasterId")) {
                    billerMasterId = pBundle.getString("billerMasterId");
                }
                Log.e(TAG, "From hybrid or fixed  bill pay code is " + billPayCode);
                Log.e(TAG, "From hybrid or fixed  billMasterId is " + billerMasterId);

                // Examples: FIXED with billPayCode "NA" and billerMasterId "77" gives "77";
                // billPayCode "P9" with billerMasterId "NA" gives "P9"; both present gives "".
                // When both are "NA", this branch picks "NA", which the check below then blanks.
                if (TextUtils.isEmpty(billPayCode) || "NA".equalsIgnoreCase(billPayCode)) {
                    Log.e(TAG, "From if block");

                    reference2Value = pBundle.getString("billerMasterId");
                } else if (TextUtils.isEmpty(billerMasterId) || "NA".equalsIgnoreCase(billerMasterId)) {
                    Log.e(TAG, "From else if block");

                    reference2Value = pBundle.getString("billPayCode");
                } else {

                    reference2Value = "";
                }

            } else if ("VARIABLE".equalsIgnoreCase(billerType)) {

                reference2Value = pBundle.getString("billerMasterId");
            } else {

                reference2Value = "";
            }

            if ("NA".equalsIgnoreCase(reference2Value))
                reference2Value = "";


            Log.e(TAG, "paymentDetails2Value is" + reference2Value);

            Log.e(TAG, "parameter list size is" + pBundle.size());

            String paramType8 = pBundle.getString("PaymentDetails1");
            if (paramType8 != null) {

                pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
            }

            pBundle.putString("ApiIdType", "REQ");

            pBundle.putString("CustomerPhoneNumber", mobileNumber);
            pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

            pBundle.putString("TransactionType", transactionType);

            pBundle.putString("InstrumentType", "1");

            pBundle.putString("ProcessorCode", processorCode);

            pBundle.putString("CashInAmount", "0");

            pBundle.putString("PaymentDetails2", reference2Value);

            pBundle.putString("PaymentDetails3", variable_parameters_joined);

            pBundle.putString("PaymentDetails4", billrNickName);

            pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);

            pBundle.putString("NetTxnAmount", "0");

            pBundle.putString("FeeAmount", "0");

            pBundle.putString("TaxAmount", "0");

            pBundle.putString("RequestId", generateRequestId());

            pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());


            pBundle.putString("Reference2", "2");
            pBundle.putString("Reference5", "1");

            Log.e(TAG, "after adding parameter list size is" + pBundle.size());
            return pBundle;
        } catch (NullPointerException e) {
            Log.e(TAG, "Error", e);
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }
        return pBundle;

    }

    /**
     * Used for "0004" with TransactionType "105"; it writes the same keys as addStatusParams.
     */
    private static Bundle addActivationStatusParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("is_it_required_progress_dialog", "true");
        return pBundle;
    }

    /**
     * Request for processor code "0163". CustomerPhoneNumber is filled from the application only
     * when missing or empty, PaymentDetails2 carries merchantId with "NA" turned into "", and
     * staticListValue goes to Reference2. No TxnAmount, FeeAmount or CashInAmount is written.
     */
    public static Bundle addStatusOnlyParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }

        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        String mType3;

        if (!pBundle.containsKey("CustomerPhoneNumber") || TextUtils.isEmpty(pBundle.getString("CustomerPhoneNumber"))) {

            pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
        }

        // A merchantId that is missing, empty or "NA" in any case all end up as "".
        if (pBundle.containsKey("merchantId") && !TextUtils.isEmpty(pBundle.getString("merchantId"))) {

            mType3 = pBundle.getString("merchantId");

            if (!TextUtils.isEmpty(mType3)
                    && mType3.equalsIgnoreCase("NA")) {
                mType3 = "";
            }

        } else {

            mType3 = "";
        }


        String mType2 = "";

        Log.e(TAG, "merchantIdFromUserInput is " + mType2);
        Log.e(TAG, "merchantId is " + mType3);


        // mType2 is empty at this point, so PaymentDetails2 ends as the cleaned merchant id, or ""
        // when there is none.
        if (TextUtils.isEmpty(mType2)) {

            if (!TextUtils.isEmpty(mType3)) {

                mType2 = mType3;
            }
        }

        pBundle.putString("PaymentDetails2", mType2);
        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);

        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("Reference2", pBundle.getString("staticListValue"));
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference5", "2");
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0111": VELOCITY_TXN_TYPE_NAME and VELOCITY_FREQUENCY_NAME go to
     * PaymentDetails3 and PaymentDetails4, replacing any value addParamTypeValues copied into
     * those keys earlier in buildRequest.
     */
    public static Bundle addVelocityParams(Bundle pbundle) {

        Log.e(TAG, "parameter list size is" + pbundle.size());
        String paramType8 = pbundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pbundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pbundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());

        pbundle.putString("ApiIdType", "REQ");

        pbundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pbundle.putString("TransactionType", transactionType);

        pbundle.putString("ProcessorCode", "0111");
        pbundle.putString("InstrumentType", "1");
        pbundle.putString("CashInAmount", "0");
        pbundle.putString("PaymentDetails3", pbundle.getString("VELOCITY_TXN_TYPE_NAME"));
        pbundle.putString("PaymentDetails4", pbundle.getString("VELOCITY_FREQUENCY_NAME"));
        pbundle.putString("CashInAmount", "0");
        pbundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pbundle.putString("NetTxnAmount", "0");
        pbundle.putString("FeeAmount", "0");
        pbundle.putString("TaxAmount", "0");
        pbundle.putString("RequestId", generateRequestId());
        pbundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pbundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
        Log.e(TAG, "after adding parameter list size is" + pbundle.size());
        return pbundle;
    }

    /**
     * Request for processor code "0126": Tier3AgentId uses getPhoneNumber(), PaymentDetails1 is
     * the literal "0", and Reference1 is the application's reference number.
     */
    public static Bundle addReferenceParams(Bundle pbundle) {
        pbundle.putString("ApiIdType", "REQ");
        pbundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pbundle.putString("TransactionType", transactionType);
        pbundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
        pbundle.putString("ProcessorCode", processorCode);
        pbundle.putString("CashInAmount", "0");
        pbundle.putString("PaymentDetails1", "0");
        pbundle.putString("TxnAmount", "0");
        pbundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pbundle.putString("NetTxnAmount", "0");
        pbundle.putString("FeeAmount", "0");
        pbundle.putString("TaxAmount", "0");
        pbundle.putString("RequestId", generateRequestId());
        pbundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pbundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
        return pbundle;
    }

    /**
     * Used for "0004" with TransactionType "106"; it writes the same keys as addStatusParams.
     */
    private static Bundle addPendingStatusParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("is_it_required_progress_dialog", "true");
        return pBundle;
    }

    /**
     * Request for processor code "0162": PaymentDetails2 takes SUPPORTED_AGGREGATOR_LIST_NAME when
     * the key exists, else the literal "TA". No customer number, currency, CashInAmount or
     * NetTxnAmount is written here.
     */
    public static Bundle addAggregatorListParams(Bundle pBundle) {

        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);

        pBundle.putString("InstrumentType", "1");

        pBundle.putString("TxnAmount", "0");

        pBundle.putString("FeeAmount", "0");

        pBundle.putString("ProcessorCode", processorCode);

        pBundle.putString("PaymentDetails2", pBundle.containsKey("SUPPORTED_AGGREGATOR_LIST_NAME") ? pBundle.getString("SUPPORTED_AGGREGATOR_LIST_NAME") : "TA");
        pBundle.putString("RequestId", generateRequestId());

        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());


        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0309" with TransactionType "314"; password and saved-number
     * handling are the same as in addCashInParams.
     */
    public static Bundle addPinSetParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }
        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "314");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0309");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0159": merchantId goes to PaymentDetails3 and QR_BAR_CODE to
     * PaymentDetails2, each null if missing, and codes come from the static fields.
     */
    public static Bundle addQrCodeParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());
        String paramType8 = pBundle.getString("PaymentDetails1");
        if (paramType8 != null) {
            pBundle.putString("PaymentDetails1", Encryptor.encryptPin(paramType8));
        }
        pBundle.putString("ApiIdType", "REQ");

        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());

        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("PaymentDetails3", pBundle.getString("merchantId"));
        pBundle.putString("PaymentDetails2", pBundle.getString("QR_BAR_CODE"));
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Fallback builder for any processor code without its own case, and for "020" or "0220" when
     * transactionType is not "202". It writes only the shared envelope keys and leaves
     * TransactionType, ProcessorCode and the transaction amounts to the caller.
     */
    public static Bundle addDefaultParams(Bundle pBundle) {
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("Tier3AgentId", ObayPayApplication.getInstance().fetchPhoneNumber());
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("TxnStatus", "");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("is_it_required_progress_dialog", "true");
        return pBundle;
    }

    /**
     * Copies up to fourteen selector values into request keys chosen at run time. For each
     * selector key whose value is not blank per AppUtils.isBlank, the value is put under the key
     * named by the matching *_VALUE_PARAMTYPE entry. Example: VELOCITY_TXN_TYPE "7" with
     * VELOCITY_TXN_TYPE_VALUE_PARAMTYPE "PaymentDetails3" writes PaymentDetails3 = "7". The copies
     * run in a fixed order, so when two selectors name the same target the later one wins, and a
     * builder running afterwards can replace them all.
     */
    public static Bundle addParamTypeValues(Bundle pBundle) {

        String mType1 = pBundle.getString("DTH_TOPUP_ID");

        if (!AppUtils.isBlank(mType1)) {

            pBundle.putString(pBundle.getString("DTH_TYPE_VALUE_PARAMTYPE"), mType1);
        }

        String mType2 = pBundle.getString("VELOCITY_TXN_TYPE");

        if (!AppUtils.isBlank(mType2)) {

            pBundle.putString(pBundle.getString("VELOCITY_TXN_TYPE_VALUE_PARAMTYPE"), mType2);
        }


        String mType3 = pBundle.getString("VELOCITY_FREQUENCY");

        if (!AppUtils.isBlank(mType3)) {

            pBundle.putString(pBundle.getString("VELOCITY_FREQUENCY_VALUE_PARAMTYPE"), mType3);
        }


        String mType4 = pBundle.getString("BANK_LIST");

        if (!AppUtils.isBlank(mType4)) {

            pBundle.putString(pBundle.getString("BANK_LIST_VALUE_PARAMTYPE"), mType4);
        }


        String mType5 = pBundle.getString("LANGUAGE");

        if (!AppUtils.isBlank(mType5)) {

            pBundle.putString(pBundle.getString("LANGUAGE_VALUE_PARAMTYPE"), mType5);
        }


        String mType6 = pBundle.getString("GENDER");

        if (!AppUtils.isBlank(mType6)) {

            pBundle.putString(pBundle.getString("GENDER_VALUE_PARAMTYPE"), mType6);
        }


        String mType7 = pBundle.getString("IDENTIFICATION");

        if (!AppUtils.isBlank(mType7)) {

            pBundle.putString(pBundle.getString("IDENTIFICATION_VALUE_PARAMTYPE"), mType7);
        }

        String mType8 = pBundle.getString("TOPUP_OPERATOR");

        if (!AppUtils.isBlank(mType8)) {

            pBundle.putString(pBundle.getString("TOPUP_OPERATOR_VALUE_PARAMTYPE"), mType8);
        }


        String mType9 = pBundle.getString("BILLER_CATEGORY");

        if (!AppUtils.isBlank(mType9)) {

            pBundle.putString(pBundle.getString("BILLER_CATEGORY_VALUE_PARAMTYPE"), mType9);
        }


        String mType10 = pBundle.getString("MPAY_PYMNT_MODE");

        if (!AppUtils.isBlank(mType10)) {

            pBundle.putString(pBundle.getString("MPAY_PYMNT_MODE_VALUE_PARAMTYPE"), mType10);
        }


        String mType11 = pBundle.getString("MERCHANT_TYPE");

        if (!AppUtils.isBlank(mType11)) {

            pBundle.putString(pBundle.getString("MERCHANT_TYPE_VALUE_PARAMTYPE"), mType11);
        }


        String mType12 = pBundle.getString("MERCHANT_LIST");

        if (!AppUtils.isBlank(mType12)) {

            pBundle.putString(pBundle.getString("MERCHANT_LIST_VALUE_PARAMTYPE"), mType12);
        }

        String mType13 = pBundle.getString("DTH_OPERATOR");

        if (!AppUtils.isBlank(mType13)) {

            pBundle.putString(pBundle.getString("DTH_OPERATOR_VALUE_PARAMTYPE"), mType13);
        }

        String mType14 = pBundle.getString("BILLER_LOCATION");

        if (!AppUtils.isBlank(mType14)) {

            pBundle.putString(pBundle.getString("BILLER_LOCATION_VALUE_PARAMTYPE"), mType14);
        }

        return pBundle;
    }

    /**
     * Request for processor code "0125" with TransactionType "102". Each call creates a new
     * DatabaseManager and sends the text form of joinDropDownTypes() in PaymentDetails1;
     * Reference1 carries the application's reference number.
     */
    public static Bundle addUserInfoParams(Bundle pBundle) {

        DatabaseManager databaseManager = new DatabaseManager();

        Log.e(TAG, "parameter list size is" + pBundle.size());

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("TransactionType", "102");
        pBundle.putString("ProcessorCode", processorCode);
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails1", databaseManager.joinDropDownTypes().toString());
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());

        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }

    /**
     * Request for processor code "0017", the only code for which buildRequest skips
     * addParamTypeValues. The caller's PaymentDetails3 and PaymentDetails2 are saved to the
     * application as dealer code and last page before they are overwritten, so those two reads
     * must stay at the top. PaymentDetails2 then becomes FeeParamType and PaymentDetails3 the
     * static mobileNumber.
     */
    public static Bundle addFeeParams(Bundle pBundle) {

        ObayPayApplication.instance.setDealerCode(pBundle.getString("PaymentDetails3"));
        ObayPayApplication.instance.setLastPage(pBundle.getString("PaymentDetails2"));
        String mType = pBundle.getString("FeeParamType");
        Log.e(TAG, "feeParam is " + mType);

        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);
        pBundle.putString("CustomerPhoneNumber", mobileNumber);
        pBundle.putString("SenderFirstName", "");
        pBundle.putString("SenderLastName", "");

        pBundle.putString("TransactionType", "100");
        pBundle.putString("InstrumentType", "1");
        pBundle.putString("ProcessorCode", "0017");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("PaymentDetails3", mobileNumber);
        pBundle.putString("PaymentDetails2", mType);
        pBundle.putString("CurrencyType", SoapConstants.DEVICE_ID);
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        pBundle.putString("PaymentDetails3", mobileNumber);

        String mType2 = "";

        if (TextUtils.isEmpty(mType2)) {

            pBundle.putString("PaymentDetails3", mobileNumber);

        } else {

            pBundle.putString("PaymentDetails3", "");
        }
        return pBundle;
    }

    /**
     * Request for processor code "0302": ProcessorCode is fixed, TransactionType comes from the
     * static field, and no InstrumentType or CurrencyType is written; password and saved-number
     * handling follow addCashInParams.
     */
    public static Bundle addAgentBalanceParams(Bundle pBundle) {
        Log.e(TAG, "parameter list size is" + pBundle.size());

        String paramType8 = pBundle.getString("Tier1AgentPassword");
        if (paramType8 != null) {
            pBundle.putString("Tier1AgentPassword", Encryptor.encryptPin(paramType8));
        }

        String paramType3Message;
        if (pBundle.containsKey("savedMobileNumber") && pBundle.getString("savedMobileNumber").length() > 0) {
            pBundle.putString("Tier3AgentId", pBundle.getString("savedMobileNumber"));
            paramType3Message = pBundle.getString("savedMobileNumber");
        } else {
            pBundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
            paramType3Message = ObayPayApplication.instance.getPhoneNumber();
        }

        pBundle.putString("CustomerPhoneNumber", paramType3Message);
        pBundle.putString("ApiIdType", "REQ");
        pBundle.putString("Tier1AgentId", SoapConstants.CHECK_IN_KEY);

        pBundle.putString("TransactionType", transactionType);
        pBundle.putString("ProcessorCode", "0302");
        pBundle.putString("CashInAmount", "0");
        pBundle.putString("TxnAmount", "0");
        pBundle.putString("NetTxnAmount", "0");
        pBundle.putString("FeeAmount", "0");
        pBundle.putString("TaxAmount", "0");
        pBundle.putString("RequestId", generateRequestId());
        pBundle.putString("TransactionDate", SoapRequestBuilder.getCurrentTimestamp());
        Log.e(TAG, "after adding parameter list size is" + pBundle.size());
        return pBundle;
    }
}
