/*
 * Turns server responses into app state. processResponseData saves the caller's context, extras
 * and the application singleton in fields. It then switches on the response's request reference
 * and hands the response to one process method. That method reads packed strings or JSON from the
 * response's getters, using its own mapping, and writes the results into the response's
 * transaction data list, the application singleton, preferences or the local database. The
 * dataList field is shared by the drop-down, category and location parsers. As a heartbeat
 * listener, a successful 0044 response starts a background request for 0125 drop-down data, using
 * the context left by an earlier processResponseData call.
 */
package com.drabera.mobilemoney.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.AppData;
import com.drabera.mobilemoney.model.LoginUserInformation;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.service.DownLoadDropDownDataIntentService;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PreferencesHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import android.database.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-call state lives in instance fields, so an instance handles one response at a time. Every
 * public process method reads context, extras and application as they were last set by
 * processResponseData. Calling a process method directly on a fresh instance leaves those fields
 * null.
 */
public class ResponseProcessor implements HeartbeatListener {
    /**
     * Log tag passed to every AppLogger and Log call here, including from the static
     * parseMerchantData and loadProfileImage.
     */
    private static final String TAG = "com.drabera.mobilemoney.p.c";
    /**
     * Static, so the transaction type from the latest processResponseData call is shared by all
     * instances. The 0051 branch of the dispatch reads it to choose between the beneficiary parser
     * and the biller parser.
     */
    static String transactionType = "";
    /**
     * Shared accumulator. processDropDownListData, processDummyDropDownListData,
     * processCategoryList and processLocationData each replace it with a new list.
     * parseDropDownArray and parseCategories then append to it, so those two need it to be a list
     * already, and appending without a reset mixes in entries from an earlier response.
     */
    ArrayList<TransactionData> dataList;
    /**
     * Set on every processResponseData call. It is used to initialise preferences, to open the
     * shared preferences file in processBillDateList and to start the drop-down download service
     * in requestDropDownData.
     */
    Context context;
    /**
     * Refreshed from ObayPayApplication.instance on each processResponseData call.
     * processLoginUserInformation and processLoginData fetch the singleton into a local of the
     * same name instead.
     */
    ObayPayApplication application;
    /**
     * The caller's bundle, kept by reference. processMerchantFee writes into it, and several
     * methods read request-side values from it: names, nick names, biller details and template
     * names.
     */
    Bundle extras;

    /**
     * Processor code 9000: stores the response's txnStatus as the application's account type. Any
     * exception, including a null application field when processResponseData has not run, is
     * caught and logged.
     */
    private void processAuthorizationAmount(TransactionResponse pWebServiceData) {
        try {
            AppLogger.debug(TAG, "From processAuthorizationAmountAPI Method");
            application.setAccountType(pWebServiceData.getTxnStatus());
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 9001. Three response fields each hold one JSON object with the keys mode,
     * status, ref, msg and amt: the reference number, then the currency code, then the account
     * number. Each object becomes one TransactionData in that order, and it is kept only when its
     * status is non-empty.
     */
    private void processAuthorizationAmountBatch(TransactionResponse pWebServiceData) {
        try {
            AppLogger.debug(TAG, "From processAuthorizationAmountAPI Method");
            application.setAccountType(pWebServiceData.getTxnStatus());
            JSONObject json;
            String mode;
            String status;
            String ref;
            String msg;
            String amt;
            TransactionData data;
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

            // getString throws when a key is absent. A missing key in any of the three objects
            // therefore jumps to the catch: later objects are not read and the list is never
            // attached to the response.
            json = new JSONObject(pWebServiceData.getReferenceNumber());
            mode = json.getString("mode");
            status = json.getString("status");
            ref = json.getString("ref");
            msg = json.getString("msg");
            amt = json.getString("amt");
            data = new TransactionData();
            // Mapping used for all three objects: mode goes to biller reference 1, ref to
            // reference 2, status to reference 3, msg to reference 4, and amt becomes the
            // transaction amount.
            data.setBillerReference1(mode);
            data.setBillerReference2(ref);
            data.setBillerReference3(status);
            data.setBillerReference4(msg);
            data.setTransactionAmount(amt);
            // Example: an object whose status is "" is parsed in full but left out of the list. An
            // object with status "S" is added.
            if (status != null && status.length() > 0)
                transactionDataList.add(data);

            json = new JSONObject(pWebServiceData.getCurrencyCode());
            mode = json.getString("mode");
            status = json.getString("status");
            ref = json.getString("ref");
            msg = json.getString("msg");
            amt = json.getString("amt");
            data = new TransactionData();
            data.setBillerReference1(mode);
            data.setBillerReference2(ref);
            data.setBillerReference3(status);
            data.setBillerReference4(msg);
            data.setTransactionAmount(amt);
            if (status != null && status.length() > 0)
                transactionDataList.add(data);


            json = new JSONObject(pWebServiceData.getAccountNumber());
            mode = json.getString("mode");
            status = json.getString("status");
            ref = json.getString("ref");
            msg = json.getString("msg");
            amt = json.getString("amt");
            data = new TransactionData();
            data.setBillerReference1(mode);
            data.setBillerReference2(ref);
            data.setBillerReference3(status);
            data.setBillerReference4(msg);
            data.setTransactionAmount(amt);
            if (status != null && status.length() > 0)
                transactionDataList.add(data);
            // Attached only after all three objects have parsed, so the response gets either the
            // complete filtered list or no list at all.
            pWebServiceData.setTransactionDataList(transactionDataList);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0038: the reference number is formatted without a currency symbol and stored
     * as the application's balance.
     */
    private void processEncodedResponse(TransactionResponse pWebServiceData) {
        try {
            String naar = AppConfig.formatAmountWithoutSymbol(pWebServiceData.getReferenceNumber());
            // Reads the singleton through getInstance rather than the application field, so this
            // path does not depend on the field being set.
            ObayPayApplication.getInstance().setBalance(naar);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0039. It sets fields on the object returned by getCurrentTransaction and
     * stores a formatted balance. It then writes that object as one history row and one
     * mini-statement row, after enforcing the history size cap.
     */
    private void processAgentCashWithdrawal(TransactionResponse pWebServiceData) {
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        TransactionData data = ObayPayApplication.instance.getCurrentTransaction();
        // Field mapping: the receipt number is the sender phone, the service error code and error
        // code are the first and last names, the currency code is the agent id, and txnStatus is
        // the business name.
        String phone = pWebServiceData.getReceiptNumber();
        String fName = pWebServiceData.getServiceErrorCode();
        String lName = pWebServiceData.getErrorCode();
        String agentName = pWebServiceData.getCurrencyCode();
        String amount = pWebServiceData.getTransactionAmount();
        String txnId = pWebServiceData.getTransactionId();
        // The date comes from the display-message field and is passed through AppConfig.formatDate
        // before storage.
        String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
        String businessName = pWebServiceData.getTxnStatus();
        data.setSenderPhoneNumber(phone);
        data.setSenderFirstName(fName);
        data.setSenderLastName(lName);
        data.setSenderBusinessName(businessName);
        data.setAgentId(agentName);
        data.setTransactionAmount(amount);
        data.setTransactionId(txnId);
        data.setTransactionDate(txnDate);
        data.setTransactionType("Agent Cash Withdrwal");
        data.setProcessorCode(pWebServiceData.getRequestReference());
        // The balance comes from the customer-name field, formatted without a currency symbol, and
        // it is stored before any database work. A later database failure does not undo it.
        String naar = AppConfig.formatAmountWithoutSymbol(pWebServiceData.getCustomerName());
        application.setBalance(naar);
        transactionDataList.add(data);
        // Each database step is wrapped in its own ensureWritableDatabase and release pair, so the
        // connection is not held between the count, the delete and the insert.
        DatabaseManager mDatabaseManager = new DatabaseManager();
        int noOfRecords = 0;
        try {
            mDatabaseManager.ensureWritableDatabase();
            noOfRecords = mDatabaseManager.getRowCount("trans_history");
            mDatabaseManager.release();
            AppLogger.debug(TAG, "before deleting noOfRecords are " + noOfRecords);
            // History cap: when trans_history already holds at least the configured maximum, its
            // oldest row is deleted before the insert. Example: with a maximum of 50 and 50 stored
            // rows, one row is deleted and the insert brings the count back to 50. A non-numeric
            // maximum throws NumberFormatException, which is caught below, so nothing is inserted.
            if (noOfRecords >= Integer.parseInt(AppConfig.getMaxHistoryRecords())) {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.deleteOldestRow("trans_history");
                mDatabaseManager.release();
                mDatabaseManager.ensureWritableDatabase();
                noOfRecords = mDatabaseManager.getRowCount("drop_down");
                mDatabaseManager.release();
            }
            AppLogger.debug(TAG, "after deleting noOfRecords are " + noOfRecords);
            mDatabaseManager.ensureWritableDatabase();
            // The same one-row list goes to both the history table and the mini-statement table.
            mDatabaseManager.insertTransactionHistory(transactionDataList);
            mDatabaseManager.insertMiniStatement(transactionDataList);
            mDatabaseManager.release();
            // The balance and recent-transaction timestamps are recorded only after both inserts
            // succeed. An exception above skips them and leaves the previous times in place.
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setBalanceLastUpdate(currentTime);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0125, used only when product info is "0". The reference number holds a JSON
     * object whose keys are drop-down type names and whose values are arrays of entries. Every
     * array is flattened into dataList and written to the drop-down table in one insert.
     */
    private void processDropDownListData(TransactionResponse pWebServiceData) {

        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String response = pWebServiceData.getReferenceNumber();
            JSONObject jObj = null;
            // Reset here so that parseDropDownArray appends only this response's entries.
            dataList = new ArrayList<>();
            try {
                jObj = new JSONObject(response);
                Iterator<String> keysLoader = jObj.keys();
                String keyName;
                // Keys are visited in the order JSONObject.keys yields them. Each key is passed
                // along as the type, so every entry records which drop-down list it belongs to.
                while (keysLoader.hasNext()) {
                    keyName = keysLoader.next();
                    // getJSONArray throws if a key's value is not an array. That abandons the
                    // whole response before anything reaches the database.
                    JSONArray jsonDropDown = jObj.getJSONArray(keyName);
                    parseDropDownArray(jsonDropDown, keyName);
                }
                // Reached only when every key has parsed, so a response that fails partway never
                // writes a partial set.
                DatabaseManager mDatabaseManager = new DatabaseManager();
                try {
                    mDatabaseManager.ensureWritableDatabase();
                    mDatabaseManager.insertDropDowns(dataList);
                    mDatabaseManager.release();
                } catch (SQLException e) {
                    AppLogger.error(TAG, "Error", e);
                    mDatabaseManager.release();
                } finally {
                    mDatabaseManager.release();
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
    }

    /**
     * Processor code 10125: the same parsing and single insert as processDropDownListData, with
     * debug lines logged at the start and end.
     */
    private void processDummyDropDownListData(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, " srini FROM RESPONSE PROCESSING processDummyDropDownListData START");
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String response = pWebServiceData.getReferenceNumber();
            JSONObject jObj = null;
            // Reset so that only this response's entries are inserted.
            dataList = new ArrayList<>();
            try {
                jObj = new JSONObject(response);
                Iterator<String> keysLoader = jObj.keys();
                String keyName;
                while (keysLoader.hasNext()) {
                    keyName = keysLoader.next();
                    JSONArray jsonDropDown = jObj.getJSONArray(keyName);
                    parseDropDownArray(jsonDropDown, keyName);
                }
                DatabaseManager mDatabaseManager = new DatabaseManager();
                try {
                    mDatabaseManager.ensureWritableDatabase();
                    mDatabaseManager.insertDropDowns(dataList);
                    mDatabaseManager.release();
                } catch (SQLException e) {
                    AppLogger.error(TAG, "Error", e);
                } finally {
                    mDatabaseManager.release();
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
        AppLogger.debug(TAG, "srini FROM RESPONSE PROCESSING processDummyDropDownListData END");
    }

    /**
     * Processor code 0182. The account number holds a JSON array of agent locations. Each element
     * becomes one TransactionData with the address in address1, the latitude in address2 and the
     * longitude in address3, all kept as strings.
     */
    private void processFetchAllLocateAgentList(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, "From processFetchAllLocateAgentList Method");
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        try {
            JSONArray jsonArrayFetchAllLocateAgentList = new JSONArray(pWebServiceData.getAccountNumber());
            for (int i = 0; i < jsonArrayFetchAllLocateAgentList.length(); i++) {
                TransactionData data = new TransactionData();
                JSONObject json = jsonArrayFetchAllLocateAgentList.getJSONObject(i);
                // Each key is optional. A missing one leaves that field unset rather than failing
                // the element.
                if (json.has("address")) {
                    String address = json.getString("address");
                    data.setAddress1(address);
                    AppLogger.debug(TAG, "From processFetchAllLocateAgentList Method address1 is :" + address);
                }
                if (json.has("latitude")) {
                    String latitude = json.getString("latitude");
                    data.setAddress2(latitude);
                }
                if (json.has("longitude")) {
                    String longitude = json.getString("longitude");
                    data.setAddress3(longitude);
                }
                // Every row carries the request reference as its processor code, the same pattern
                // used by most list parsers here.
                data.setProcessorCode(pWebServiceData.getRequestReference());
                transactionDataList.add(data);
            }
            // Set after the loop, so a parse error in any element leaves the response without a
            // list.
            pWebServiceData.setTransactionDataList(transactionDataList);
            AppLogger.debug(TAG, "Size is" + pWebServiceData.getTransactionDataList().size());
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0051 when the transaction type is not one of the beneficiary types. The
     * currency code holds a JSON array of billers. The parsed list is stored both as the
     * application's history list and on the response.
     */
    private void processBillerList(TransactionResponse pWebServiceData) {
        // Show the biller list
        ArrayList<TransactionData> billerTransactionList = new ArrayList<TransactionData>();
        try {
            // The biller array comes from the currency-code field. A non-array value lands in the
            // JSONException catch and neither list is set.
            JSONArray jsonArrayBillerList = new JSONArray(pWebServiceData.getCurrencyCode());
            for (int i = 0; i < jsonArrayBillerList.length(); i++) {
                TransactionData data = new TransactionData();
                JSONObject json = jsonArrayBillerList.getJSONObject(i);
                // Short keys map as follows: bnn is the nick name, bn the name, type the biller
                // type, bi the biller id and mbi the member biller id. A1 to A5 and Ref1 to Ref5
                // go to the setters of the same number. Absent keys are skipped.
                if (json.has("bnn")) {
                    String billerNickName = json.getString("bnn");
                    data.setBillerNickName(billerNickName);
                }
                if (json.has("bn")) {
                    String billerName = json.getString("bn");
                    data.setBillerName(billerName);
                }
                if (json.has("type")) {
                    String billerType = json.getString("type");
                    data.setBillerType(billerType);
                }
                if (json.has("bi")) {
                    String billerId = json.getString("bi");
                    data.setBillerId(billerId);
                }
                if (json.has("mbi")) {
                    String billerMemberBillerId = json.getString("mbi");
                    data.setBillerMemberBillerId(billerMemberBillerId);
                }
                if (json.has("A1")) {
                    String biller1Info = json.getString("A1");
                    data.setBillerA1(biller1Info);
                }
                if (json.has("A2")) {
                    String biller2Info = json.getString("A2");
                    data.setBillerA2(biller2Info);
                }
                if (json.has("A3")) {
                    String biller3Info = json.getString("A3");
                    data.setBillerA3(biller3Info);
                }
                if (json.has("A4")) {
                    String biller4Info = json.getString("A4");
                    data.setBillerA4(biller4Info);
                }
                if (json.has("A5")) {
                    String biller5Info = json.getString("A5");
                    data.setBillerA5(biller5Info);
                }
                if (json.has("Ref1")) {
                    String reference1Info = json.getString("Ref1");
                    data.setBillerReference1(reference1Info);
                }
                if (json.has("Ref2")) {
                    String reference2Info = json.getString("Ref2");
                    data.setBillerReference2(reference2Info);
                }
                if (json.has("Ref3")) {
                    String reference3Info = json.getString("Ref3");
                    data.setBillerReference3(reference3Info);
                }
                if (json.has("Ref4")) {
                    String reference4Info = json.getString("Ref4");
                    data.setBillerReference4(reference4Info);
                }
                if (json.has("Ref5")) {
                    String reference5Info = json.getString("Ref5");
                    data.setBillerReference5(reference5Info);
                }

                data.setProcessorCode(pWebServiceData.getRequestReference());
                billerTransactionList.add(data);
            }

            // The application and the response receive the same list object.
            application.setHistoryList(billerTransactionList);
            pWebServiceData.setTransactionDataList(billerTransactionList);
            AppLogger.debug(TAG, "Size is" + application.getHistoryList().size());
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0053. It works like processBillerList but takes bmi as the master id, drops
     * the nick name and references, and adds cat and loc. The result goes only to the response.
     */
    private void processBillerMasterList(TransactionResponse pWebServiceData) {
        // show biller master list
        ArrayList<TransactionData> billerTransactionList = new ArrayList<TransactionData>();
        try {
            JSONArray jsonArrayBillerList = new JSONArray(pWebServiceData.getCurrencyCode());
            // The length is read once. The array is not changed inside the loop, so the cached
            // value stays valid.
            int length = jsonArrayBillerList.length();
            AppLogger.debug(TAG, "json array is" + jsonArrayBillerList);
            AppLogger.debug(TAG, "json array  length is" + length);
            for (int i = 0; i < length; i++) {
                TransactionData data = new TransactionData();
                JSONObject json = jsonArrayBillerList.getJSONObject(i);

                if (json.has("bn")) {
                    String billerName = json.getString("bn");
                    data.setBillerName(billerName);
                }
                if (json.has("type")) {
                    String billerType = json.getString("type");
                    data.setBillerType(billerType);
                }
                if (json.has("bmi")) {
                    String billerId = json.getString("bmi");
                    data.setBillerMasterId(billerId);
                }
                if (json.has("A1")) {
                    String biller1Info = json.getString("A1");
                    data.setBillerA1(biller1Info);
                }
                if (json.has("A2")) {
                    String biller2Info = json.getString("A2");
                    data.setBillerA2(biller2Info);
                }
                if (json.has("A3")) {
                    String biller3Info = json.getString("A3");
                    data.setBillerA3(biller3Info);
                }
                if (json.has("A4")) {
                    String biller4Info = json.getString("A4");
                    data.setBillerA4(biller4Info);
                }
                if (json.has("A5")) {
                    String biller5Info = json.getString("A5");
                    data.setBillerA5(biller5Info);
                }
                if (json.has("cat")) {
                    String billerCategory = json.getString("cat");
                    data.setBillerCategory(billerCategory);
                }
                if (json.has("loc")) {
                    String billerLocation = json.getString("loc");
                    data.setBillerLocation(billerLocation);
                }

                data.setProcessorCode(pWebServiceData.getRequestReference());
                AppLogger.debug(TAG, "bill master id is : " + data.getBillerMasterId());
                billerTransactionList.add(data);
            }

            pWebServiceData.setTransactionDataList(billerTransactionList);
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0051 for transaction types 112, 148, 149 and 150. Each element's pn, pnn and
     * pdn become the beneficiary's full name, nick name and phone number.
     */
    private void processBeneficiaryList(TransactionResponse pWebServiceData) {
        // Show the beneficiary list
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        TransactionData data = null;
        try {
            // The array comes from the currency-code field. A parse failure leaves the response
            // without a list.
            JSONArray jsonArrayBeneficiaryList = new JSONArray(pWebServiceData.getCurrencyCode());
            for (int i = 0; i < jsonArrayBeneficiaryList.length(); i++) {
                data = new TransactionData();
                JSONObject json = jsonArrayBeneficiaryList.getJSONObject(i);
                if (json.has("pn")) {
                    String fullName = json.getString("pn");
                    data.setBenificaryFullName(fullName);
                }
                if (json.has("pnn")) {
                    String nickName = json.getString("pnn");
                    data.setBenificaryNickName(nickName);
                }
                if (json.has("pdn")) {
                    String phoneNumber = json.getString("pdn");
                    data.setBenificaryPhoneNumber(phoneNumber);
                }
                data.setProcessorCode(pWebServiceData.getRequestReference());
                transactionDataList.add(data);
            }
            pWebServiceData.setTransactionDataList(transactionDataList);
            AppLogger.debug(TAG, "Size is" + pWebServiceData.getTransactionDataList().size());
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0107~1.0. The account number holds a JSON array whose keys contain spaces,
     * such as "Naval Base Name". Their values are spread over general-purpose setters on
     * TransactionData.
     */
    private void processNavalBaseList(TransactionResponse pWebServiceData) {
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        TransactionData data = null;
        try {
            JSONArray jsonArrayBeneficiaryList = new JSONArray(pWebServiceData.getAccountNumber());

            for (int i = 0; i < jsonArrayBeneficiaryList.length(); i++) {
                data = new TransactionData();
                JSONObject json = jsonArrayBeneficiaryList.getJSONObject(i);
                // Name and id go into the beneficiary full-name and nick-name setters.
                if (json.has("Naval Base Name")) {
                    String fullName = json.getString("Naval Base Name");
                    data.setBenificaryFullName(fullName);
                }
                if (json.has("Naval Base Id")) {
                    String nickName = json.getString("Naval Base Id");
                    data.setBenificaryNickName(nickName);
                }
                // Amount is read twice, into the fee here and into the invoice amount below.
                // AccountInvoiceId likewise feeds both the merchant id and the order reference
                // number, so each pair holds the same value or stays unset together.
                if (json.has("Amount")) {
                    String amount = json.getString("Amount");
                    data.setFee(amount);
                }
                // Duration is stored through the biller location setter.
                if (json.has("Duration")) {
                    String Duration = json.getString("Duration");
                    data.setBillerLocation(Duration);
                }

                if (json.has("AccountInvoiceId")) {
                    String AccountInvoiceId = json.getString("AccountInvoiceId");
                    data.setMerchantId(AccountInvoiceId);
                }
                if (json.has("InvoiceReference")) {
                    String InvoiceReference = json.getString("InvoiceReference");
                    data.setBillerId(InvoiceReference);
                }
                if (json.has("AccountInvoiceId")) {
                    String AccountId = json.getString("AccountInvoiceId");
                    data.setOrderRefNo(AccountId);
                }
                if (json.has("Amount")) {
                    String Amount = json.getString("Amount");
                    data.setInvoiceAmount(Amount);
                }
                // Paid and outstanding amounts are copied as text, without reformatting.
                if (json.has("AmountPaid")) {
                    String AmountPaidr = json.getString("AmountPaid");
                    data.setOrderPaidAmount(AmountPaidr);
                }
                if (json.has("OutstandingAmt")) {
                    String OutstandingAmt = json.getString("OutstandingAmt");
                    data.setOrderPendingAmount(OutstandingAmt);
                }
                data.setProcessorCode(pWebServiceData.getRequestReference());
                transactionDataList.add(data);
            }
            pWebServiceData.setTransactionDataList(transactionDataList);
            AppLogger.debug(TAG, "Size is" + pWebServiceData.getTransactionDataList().size());
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0190: only the account type is taken from the response, from its txnStatus.
     */
    private void processMerchantAuth(TransactionResponse pWebServiceData) {
        try {
            AppLogger.debug(TAG, "From processMerchantAuthAPI Method");
            application.setAccountType(pWebServiceData.getTxnStatus());
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0164. Results go into the caller's extras bundle, not into the response: the
     * currency code as PaymentDetails2, the fee as FeeAmount and the detail code as Reference5.
     * The caller sees them through the bundle it passed to processResponseData.
     */
    private void processMerchantFee(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, "from processMerchantFee");
        // putString replaces any value the bundle already held under these keys.
        extras.putString("PaymentDetails2", pWebServiceData.getCurrencyCode());
        extras.putString("FeeAmount", pWebServiceData.getFee());
        extras.putString("Reference5", pWebServiceData.getDetailCode());
    }

    /**
     * Processor code 0163. It records a Pay Merchant row, holding the response amount and
     * formatted date, in the history and mini-statement tables. The history cap is applied the
     * same way as in processAgentCashWithdrawal.
     */
    private void processPayMerchant(TransactionResponse pWebServiceData) {
        try {
            // A local list that shadows the dataList field, so the shared drop-down list is not
            // touched.
            ArrayList<TransactionData> dataList = new ArrayList<TransactionData>();
            TransactionData transactionData = new TransactionData();
            String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
            transactionData.setTransactionAmount(pWebServiceData.getTransactionAmount());
            transactionData.setTransactionDate(txnDate);
            transactionData.setTransactionType("Pay Merchant");
            dataList.add(transactionData);
            // Unlike the cash-withdrawal paths, the whole sequence, including the first
            // ensureWritableDatabase, is inside the try. A database failure is therefore logged
            // instead of escaping.
            DatabaseManager mDatabaseManager = new DatabaseManager();
            mDatabaseManager.ensureWritableDatabase();
            int noOfRecords = mDatabaseManager.getRowCount("trans_history");
            mDatabaseManager.release();
            AppLogger.debug(TAG, "before deleting noOfRecords are " + noOfRecords);
            if (noOfRecords >= Integer.parseInt(AppConfig.getMaxHistoryRecords())) {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.deleteOldestRow("trans_history");
                mDatabaseManager.release();
                mDatabaseManager.ensureWritableDatabase();
                noOfRecords = mDatabaseManager.getRowCount("drop_down");
                mDatabaseManager.release();
            }
            AppLogger.debug(TAG, "after deleting noOfRecords are " + noOfRecords);
            mDatabaseManager.ensureWritableDatabase();
            mDatabaseManager.insertTransactionHistory(dataList);
            mDatabaseManager.insertMiniStatement(dataList);
            mDatabaseManager.release();
            // Preference timestamps follow the database writes, so a failure above leaves the
            // last-update times unchanged.
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setBalanceLastUpdate(currentTime);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (SQLException | NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0026: only logs. The response passes through unchanged.
     */
    private void processMerchantPaymentFromMerchantApp(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, "from processMerchantPaymentFromMerchnatApp");
    }

    /**
     * Processor code 0221. The reference number holds one JSON object, possibly wrapped in CDATA
     * markers, describing an entity and its purchase orders. It becomes a single TransactionData
     * in the response list.
     */
    private void processMerchantDetails(TransactionResponse pWebServiceData) {
        ArrayList<TransactionData> dataList = null;
        if (pWebServiceData != null) {
            // Only product info "0" is parsed. For any other value a debug line is logged and no
            // list is set.
            if ("0".equals(pWebServiceData.getProductInfo())) {
                String response = pWebServiceData.getReferenceNumber();
                JSONObject jsonObject;
                try {
                    // Strips the CDATA opening and closing markers, so a payload wrapped as
                    // <![CDATA[{...}]]> parses as plain {...}.
                    response = response.replace("<![CDATA[", "").replace("]]>", "");
                    jsonObject = new JSONObject(response);
                    TransactionData data = new TransactionData();
                    dataList = new ArrayList<>();
                    ArrayList<TransactionData> purchaseOrderList = new ArrayList<>();
                    String entityId = "";
                    if (jsonObject.has("EntityId")) {
                        entityId = jsonObject.getString("EntityId");
                        // Empty strings are not stored, which leaves the field at its default. The
                        // same rule applies to each field below.
                        if (!TextUtils.isEmpty(entityId)) {
                            data.setEntityId(entityId);
                        }
                    }

                    String entityName = "";
                    if (jsonObject.has("EntityName")) {
                        entityName = jsonObject.getString("EntityName");
                        if (!TextUtils.isEmpty(entityName)) {
                            data.setEntityName(entityName);
                        }
                    }

                    String mobileNumber = "";
                    if (jsonObject.has("MobileNumber")) {
                        mobileNumber = jsonObject.getString("MobileNumber");
                        if (!TextUtils.isEmpty(mobileNumber)) {
                            data.setMobileNumber(mobileNumber);
                        }
                    }

                    String registeredAddress1 = "";
                    if (jsonObject.has("RegisteredAddress1")) {
                        registeredAddress1 = jsonObject.getString("RegisteredAddress1");
                        if (!TextUtils.isEmpty(registeredAddress1)) {
                            data.setAddress1(registeredAddress1);
                        }
                    }

                    String registeredAddress2 = "";
                    if (jsonObject.has("RegisteredAddress2")) {
                        registeredAddress2 = jsonObject.getString("RegisteredAddress2");
                        if (!TextUtils.isEmpty(registeredAddress2)) {
                            data.setAddress2(registeredAddress2);
                        }
                    }

                    String totalOutsatandingAmount = "";
                    if (jsonObject.has("TotalOutStandingAmount")) {
                        totalOutsatandingAmount = jsonObject.getString("TotalOutStandingAmount");
                        if (!TextUtils.isEmpty(totalOutsatandingAmount)) {
                            data.setTotalOutstandingAmount(totalOutsatandingAmount);
                        }
                    }

                    String purchaseOrderListString = "";
                    // If the key is present but its value is empty, po stays null and
                    // parseInvoiceList returns null, so the purchase order list set below is null.
                    // If the key is absent, the list stays the empty list created above.
                    if (jsonObject.has("PurchaseOrderList")) {
                        JSONArray po = null;
                        purchaseOrderListString = jsonObject.getString("PurchaseOrderList");
                        if (!TextUtils.isEmpty(purchaseOrderListString)) {
                            po = new JSONArray(purchaseOrderListString);
                        }
                        purchaseOrderList = parseInvoiceList(po);
                    }

                    // The processor code is fixed to 0221 here instead of being read from the
                    // response.
                    data.setProcessorCode("0221");
                    data.setPurchaseOrderList(purchaseOrderList);
                    dataList.add(data);
                    pWebServiceData.setTransactionDataList(dataList);
                } catch (Exception e) {
                    AppLogger.debug(TAG, e.getMessage());
                }
            } else {
                AppLogger.debug(TAG, "Webservice pojo is null");
            }
        }
    }

    /**
     * Processor code 0043. It builds a Bill Pay history row mostly from the caller's extras:
     * biller name, nick name, category, location, type, A1 to A5 and references 1 to 5. Only the
     * biller id, amount, transaction id and date come from the response.
     */
    private void processPayBillWithNickName(TransactionResponse pWebServiceData) {
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        TransactionData data = new TransactionData();
        data.setProcessorCode(pWebServiceData.getRequestReference());
        String billerName = extras.getString("billerName");
        String billerNickName = extras.getString("billerNickName");
        // The currency-code field carries the biller id, which is stored as the master id.
        String billerId = pWebServiceData.getCurrencyCode();
        String amount = pWebServiceData.getTransactionAmount();
        String billerCategory = extras.getString("billerCategory");
        String billerLocation = extras.getString("billerLocation");
        String billerType = extras.getString("billerType");
        String billerShortName = extras.getString("billerShortName");
        String transactionId = pWebServiceData.getTransactionId();
        String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
        AppLogger.debug(TAG, "FROM processPayBillWithNickName biller name is" + billerName);
        AppLogger.debug(TAG, "FROM processPayBillWithNickName biller nick name is" + billerNickName);
        AppLogger.debug(TAG, "FROM processPayBillWithNickName biller MASTER ID is" + billerId);
        AppLogger.debug(TAG, "FROM processPayBillWithNickName billerCategory is" + billerCategory);
        AppLogger.debug(TAG, "FROM processPayBillWithNickName billerLocation is" + billerLocation);
        AppLogger.debug(TAG, "FROM processPayBillWithNickName billerType is" + billerType);
        AppLogger.debug(TAG, "FROM processPayBillWithNickName billerShortName is" + billerShortName);
        data.setTransactionType("Bill Pay");
        data.setBillerName(billerName);
        data.setBillerNickName(billerNickName);
        data.setBillerMasterId(billerId);
        data.setTransactionAmount(amount);
        data.setTransactionId(transactionId);
        data.setTransactionDate(txnDate);
        data.setBillerCategory(billerCategory);
        data.setBillerLocation(billerLocation);
        data.setBillerType(billerType);
        data.setBillerA1(extras.getString("billerA1"));
        data.setBillerA2(extras.getString("billerA2"));
        data.setBillerA3(extras.getString("billerA3"));
        data.setBillerA4(extras.getString("billerA4"));
        data.setBillerA5(extras.getString("billerA5"));
        data.setBillerReference1(extras.getString("billerReference1"));
        data.setBillerReference2(extras.getString("billerReference2"));
        data.setBillerReference3(extras.getString("billerReference3"));
        data.setBillerReference4(extras.getString("billerReference4"));
        data.setBillerReference5(extras.getString("billerReference5"));

        transactionDataList.add(data);
        // No history cap is applied before this insert. The row goes straight into both tables.
        DatabaseManager mDatabaseManager = new DatabaseManager();
        try {
            mDatabaseManager.ensureWritableDatabase();
            mDatabaseManager.insertTransactionHistory(transactionDataList);
            mDatabaseManager.insertMiniStatement(transactionDataList);
            mDatabaseManager.release();
            // The timestamps are updated only when the inserts succeed.
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setBalanceLastUpdate(currentTime);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0193 copies four response fields onto the application. The currency code
     * becomes the customer id, the transaction amount goes through setFcmToken, the transaction id
     * becomes the bank code and txnStatus becomes the account type.
     */
    private void processPaymentAdhoc(TransactionResponse pWebServiceData) {
        try {
            AppLogger.debug(TAG, "From processPaymentAdhoc Method");
            application.setCustomerId(pWebServiceData.getCurrencyCode());
            application.setFcmToken(pWebServiceData.getTransactionAmount());
            application.setBankCode(pWebServiceData.getTransactionId());
            AppLogger.debug(TAG, "pWebServiceData.getOpsTransactionId() is : " + pWebServiceData.getTransactionId());
            application.setAccountType(pWebServiceData.getTxnStatus());
            AppLogger.debug(TAG, "pWebServiceData.getReference1() is : " + pWebServiceData.getTxnStatus());
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0191. The purchase order number becomes the customer id. The account type is
     * set twice, so the customer-name value replaces the account-number value.
     */
    private void processPaymentStatusUpdate(TransactionResponse pWebServiceData) {
        try {
            AppLogger.debug(TAG, "From processPaymentStatusUpdate Method");
            application.setCustomerId(pWebServiceData.getPurchaseOrderNumber());
            application.setAccountType(pWebServiceData.getAccountNumber());
            application.setAccountType(pWebServiceData.getCustomerName());
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0107. The session token holds a JSON array of bill-pay entries. Each entry
     * becomes a TransactionData, and the list goes both to the application's transaction list and
     * to the response.
     */
    private void processBillPayDetails(TransactionResponse pWebServiceData) {
        // Show the bill pay details
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        try {
            // A null or empty session token, or an array with no entries, logs a line and leaves
            // both lists untouched.
            if (pWebServiceData.getSessionToken() != null && !pWebServiceData.getSessionToken().isEmpty()) {
                JSONArray jsonArrayBillPayList = new JSONArray(pWebServiceData.getSessionToken());
                if (jsonArrayBillPayList.length() > 0) {
                    for (int i = 0; i < jsonArrayBillPayList.length(); i++) {
                        TransactionData data = new TransactionData();
                        JSONObject json = jsonArrayBillPayList.getJSONObject(i);
                        // Keys: nn is the nick name, dd the due date, am the amount, bpc the bill
                        // pay code, bt the biller type and bn the name, followed by A1 to A5 and
                        // Ref1 to Ref5.
                        if (json.has("nn")) {
                            String nickName = json.getString("nn");
                            data.setBillerNickName(nickName);
                        }
                        if (json.has("dd")) {
                            String payDueDate = json.getString("dd");
                            data.setBillerDueDate(payDueDate);
                        }
                        if (json.has("am")) {
                            String payAmount = json.getString("am");
                            data.setTransactionAmount(payAmount);
                        }
                        if (json.has("bpc")) {
                            String billPayCode = json.getString("bpc");
                            data.setBillPayCode(billPayCode);
                        }
                        if (json.has("bt")) {
                            String billerType = json.getString("bt");
                            data.setBillerType(billerType);
                        }
                        if (json.has("bn")) {
                            String billerName = json.getString("bn");
                            data.setBillerName(billerName);
                        }
                        if (json.has("A1")) {
                            String biller1Info = json.getString("A1");
                            data.setBillerA1(biller1Info);
                        }
                        if (json.has("A2")) {
                            String biller2Info = json.getString("A2");
                            data.setBillerA2(biller2Info);
                        }
                        if (json.has("A3")) {
                            String biller3Info = json.getString("A3");
                            data.setBillerA3(biller3Info);
                        }
                        if (json.has("A4")) {
                            String biller4Info = json.getString("A4");
                            data.setBillerA4(biller4Info);
                        }
                        if (json.has("A5")) {
                            String biller5Info = json.getString("A5");
                            data.setBillerA5(biller5Info);
                        }
                        if (json.has("Ref1")) {
                            String reference1Info = json.getString("Ref1");
                            data.setBillerReference1(reference1Info);
                        }
                        if (json.has("Ref2")) {
                            String reference2Info = json.getString("Ref2");
                            data.setBillerReference2(reference2Info);
                        }
                        if (json.has("Ref3")) {
                            String reference3Info = json.getString("Ref3");
                            data.setBillerReference3(reference3Info);
                        }
                        if (json.has("Ref4")) {
                            String reference4Info = json.getString("Ref4");
                            data.setBillerReference4(reference4Info);
                        }
                        if (json.has("Ref5")) {
                            String reference5Info = json.getString("Ref5");
                            data.setBillerReference5(reference5Info);
                        }
                        data.setProcessorCode(pWebServiceData.getRequestReference());
                        data.setProcessorCode(pWebServiceData.getRequestReference());
                        transactionDataList.add(data);
                    }
                    // The application's list is replaced only after every entry has parsed. A
                    // failure midway keeps the previous list.
                    application.setTransactionList(transactionDataList);
                    pWebServiceData.setTransactionDataList(transactionDataList);
                    AppLogger.debug(TAG, "Size is" + application.getTransactionList().size());
                } else {
                    AppLogger.debug(TAG, "length is 0");
                }
            } else {
                AppLogger.debug(TAG, "pWebServiceData.getReference3() length is 0");
            }
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0069. It stores the user's names and phone on the application singleton,
     * marks the user as logged in, and inserts a login record built from the same three values.
     */
    private void processLoginUserInformation(TransactionResponse pWebServiceData) {
        ObayPayApplication application = ObayPayApplication.getInstance();
        // Names come from the service error code and error code fields, and the phone from the
        // receipt number, the same mapping processLoginData uses.
        String firstName = pWebServiceData.getServiceErrorCode();
        String lastName = pWebServiceData.getErrorCode();
        String phoneNumber = pWebServiceData.getReceiptNumber();
        application.setFirstName(firstName);
        application.setUserLoggedIn(true);
        application.setLastName(lastName);
        application.setPhoneNumber(phoneNumber);
        // Any failure in the insert is swallowed after releasing the database, so the in-memory
        // login state set above still stands.
        DatabaseManager mDatabaseManager = new DatabaseManager();
        try {
            LoginUserInformation mLoginUserInformation = new LoginUserInformation();
            mLoginUserInformation.setFirstName(firstName);
            mLoginUserInformation.setLastName(lastName);
            mLoginUserInformation.setPhoneNumber(phoneNumber);
            mDatabaseManager.insertLoginUser(mLoginUserInformation);
            mDatabaseManager.release();
        } catch (Exception e) {
            mDatabaseManager.release();
        }
    }

    /**
     * Processor code 0177. The account number holds comma-separated bundles, each split by pipes
     * as name|amount|validity|usage. Example: "A|10|30|u1,B|5|7|u2" yields two rows, with each
     * amount passed through AppConfig.formatAmount.
     */
    private void processUpdateBundles(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, "from processUpdateBundles");
        AppLogger.debug(TAG, "from processUpdateBundles getPaymentDetails3 is : " + pWebServiceData.getAccountNumber());
        String multipleBundleData = pWebServiceData.getAccountNumber();
        ArrayList<TransactionData> dataList = new ArrayList<TransactionData>();
        if (!AppUtils.isBlank(multipleBundleData)) {
            // Both delimiters are escaped for the regex split. A blank input skips everything and
            // leaves the response without a list.
            String[] bundles = multipleBundleData.split("\\,");
            int noRecords = bundles.length;
            AppLogger.debug(TAG, "NO OF RECORDS :" + noRecords);
            for (String bundle1 : bundles) {
                TransactionData data = new TransactionData();
                String bundle = bundle1;
                String[] fields = bundle.split("\\|");
                int length = fields.length;
                AppLogger.debug(TAG, "length is :" + length);
                // Detailed logging happens only when at least four fields exist.
                if (length > 3) {
                    AppLogger.debug(TAG, "Fields 0 is " + fields[0]);
                    AppLogger.debug(TAG, "Fields 1 is " + fields[1]);
                    AppLogger.debug(TAG, "Fields 2 is " + fields[2]);
                    AppLogger.debug(TAG, "Fields 3 is " + fields[3]);
                }

                // A bundle with two or three fields passes this check but throws on the missing
                // index. The catch logs it and drops that bundle, so only bundles with at least
                // four fields are kept. A single-field bundle is passed over silently.
                if (length > 1) {
                    try {
                        data.setBundleName(fields[0]);
                        data.setBundleAmount(AppConfig.formatAmount(fields[1]));
                        data.setBundleValidity(fields[2]);
                        data.setBundleUsage(fields[3]);
                        data.setProcessorCode(pWebServiceData.getRequestReference());
                        dataList.add(data);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        AppLogger.error(TAG, "Error", e);
                    } catch (Exception e) {
                        AppLogger.info(TAG, "Error in Mini statement response processing ." + e.getLocalizedMessage());
                        AppLogger.error(TAG, "Error", e);
                    }
                }
            }
            AppLogger.debug(TAG, "bundleDataList size is :" + dataList.size());
            pWebServiceData.setTransactionDataList(dataList);
        }
    }

    /**
     * Processor code 0065. The currency code holds one JSON object describing a bill, which
     * becomes a single-row list. Empty input or malformed JSON sets the response's version info to
     * "_1001".
     */
    private void processViewBillDetails(TransactionResponse pWebServiceData) {
        ArrayList<TransactionData> billPayTransactionList = new ArrayList<TransactionData>();
        try {
            if (!TextUtils.isEmpty(pWebServiceData.getCurrencyCode())) {
                JSONObject json = new JSONObject(pWebServiceData.getCurrencyCode());
                TransactionData data = new TransactionData();
                // Keys match processBillPayDetails plus bi, cat and loc, so the biller id,
                // category and location are also filled in.
                if (json.has("bn")) {
                    String billerName = json.getString("bn");
                    data.setBillerName(billerName);
                }
                if (json.has("bi")) {
                    String billerId = json.getString("bi");
                    AppLogger.debug(TAG, "FROM processViewBillDetails BILLER ID IS" + billerId);
                    data.setBillerId(billerId);
                }
                if (json.has("bt")) {
                    String billerType = json.getString("bt");
                    data.setBillerType(billerType);
                }
                if (json.has("nn")) {
                    String nickName = json.getString("nn");
                    data.setBillerNickName(nickName);
                }
                if (json.has("dd")) {
                    String payDueDate = json.getString("dd");
                    data.setBillerDueDate(payDueDate);
                }
                if (json.has("am")) {
                    String payAmount = json.getString("am");
                    data.setTransactionAmount(payAmount);
                }
                if (json.has("bpc")) {
                    String billPayCode = json.getString("bpc");
                    data.setBillPayCode(billPayCode);
                }
                if (json.has("A1")) {
                    String biller1Info = json.getString("A1");
                    data.setBillerA1(biller1Info);
                }
                if (json.has("A2")) {
                    String biller2Info = json.getString("A2");
                    data.setBillerA2(biller2Info);
                }
                if (json.has("A3")) {
                    String biller3Info = json.getString("A3");
                    data.setBillerA3(biller3Info);
                }
                if (json.has("A4")) {
                    String biller4Info = json.getString("A4");
                    data.setBillerA4(biller4Info);
                }
                if (json.has("A5")) {
                    String biller5Info = json.getString("A5");
                    data.setBillerA5(biller5Info);
                }
                if (json.has("Ref1")) {
                    String reference1Info = json.getString("Ref1");
                    data.setBillerReference1(reference1Info);
                }
                if (json.has("Ref2")) {
                    String reference2Info = json.getString("Ref2");
                    data.setBillerReference2(reference2Info);
                }
                if (json.has("Ref3")) {
                    String reference3Info = json.getString("Ref3");
                    data.setBillerReference3(reference3Info);
                }
                if (json.has("Ref4")) {
                    String reference4Info = json.getString("Ref4");
                    data.setBillerReference4(reference4Info);
                }
                if (json.has("Ref5")) {
                    String reference5Info = json.getString("Ref5");
                    data.setBillerReference5(reference5Info);
                }
                if (json.has("cat")) {
                    String billerCategory = json.getString("cat");
                    data.setBillerCategory(billerCategory);
                }
                if (json.has("loc")) {
                    String billerLocation = json.getString("loc");
                    data.setBillerLocation(billerLocation);
                }

                data.setProcessorCode(pWebServiceData.getRequestReference());
                billPayTransactionList.add(data);
                pWebServiceData.setTransactionDataList(billPayTransactionList);
            } else {
                // An empty currency code sets the same "_1001" marker as the JSON error path
                // below.
                pWebServiceData.setVersionInfo("_1001");
            }
        } catch (JSONException e) {
            AppLogger.debug(TAG, "from JSONException");
            AppLogger.error(TAG, "Error", e);
            pWebServiceData.setVersionInfo("_1001");
        } catch (Exception e) {
            AppLogger.debug(TAG, e.getMessage());
        }
    }

    /**
     * Processor code 0109. Each payee element maps bn to the full name, ifsc, acctNo and mmid to
     * the bank fields, pnn to the nick name, pdn to the device number, and pfn and pln to the
     * first and last names.
     */
    private void processPayeeList(TransactionResponse pWebServiceData) {
        // Show the payee list
        ArrayList<TransactionData> payeeTransactionList = new ArrayList<TransactionData>();
        try {
            // The payee array comes from the currency-code field.
            JSONArray payeeJsonArray = new JSONArray(pWebServiceData.getCurrencyCode());
            for (int i = 0; i < payeeJsonArray.length(); i++) {
                TransactionData data = new TransactionData();
                JSONObject jsonObject = payeeJsonArray.getJSONObject(i);
                if (jsonObject.has("bn")) {
                    String fullName = jsonObject.getString("bn");
                    data.setBenificaryFullName(fullName);
                }
                if (jsonObject.has("ifsc")) {
                    String ifscCode = jsonObject.getString("ifsc");
                    data.setBankIFSCCode(ifscCode);
                }
                if (jsonObject.has("acctNo")) {
                    String accNum = jsonObject.getString("acctNo");
                    data.setAccountNumber(accNum);
                }
                if (jsonObject.has("mmid")) {
                    String mmid = jsonObject.getString("mmid");
                    data.setBankMMIDNumber(mmid);
                }
                if (jsonObject.has("pnn")) {
                    String nickName = jsonObject.getString("pnn");
                    data.setPayeeNickName(nickName);
                }
                if (jsonObject.has("pdn")) {
                    String phoneNumber = jsonObject.getString("pdn");
                    data.setPayeeDeviceNumber(phoneNumber);
                }
                if (jsonObject.has("pfn")) {
                    String firstName = jsonObject.getString("pfn");
                    data.setPayeeFirstName(firstName);
                }
                if (jsonObject.has("pln")) {
                    String lastName = jsonObject.getString("pln");
                    data.setPayeeLastName(lastName);
                }
                data.setProcessorCode(pWebServiceData.getRequestReference());
                // The error-message field carries the transaction type, so each payee row records
                // the type of the request that returned it.
                data.setTransactionType(pWebServiceData.getErrorMessage());
                payeeTransactionList.add(data);
            }
            pWebServiceData.setTransactionDataList(payeeTransactionList);
            AppLogger.debug(TAG, "Size of ArrayList is " + pWebServiceData.getTransactionDataList().size());
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.debug(TAG, e.getMessage());
        }
    }

    /**
     * Processor code 0178. It works like processUpdateBundles but with five pipe fields: name,
     * amount, subscription date, expiry date and usage. Bundles with two to four fields are logged
     * and dropped by the index-exception catch.
     */
    private void processViewSubscriptionBundles(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, "from processViewSubscribtionBundles");
        AppLogger.debug(TAG, "from processViewSubscribtionBundles getPaymentDetails3 is : " + pWebServiceData.getAccountNumber());
        String multipleBundleData = pWebServiceData.getAccountNumber();
        ArrayList<TransactionData> dataList = new ArrayList<TransactionData>();
        if (!AppUtils.isBlank(multipleBundleData)) {
            String[] bundles = multipleBundleData.split("\\,");
            int noRecords = bundles.length;
            AppLogger.debug(TAG, "NO OF RECORDS :" + noRecords);

            for (String bundle1 : bundles) {
                TransactionData data = new TransactionData();
                String bundle = bundle1;
                String[] fields = bundle.split("\\|");
                int length = fields.length;
                AppLogger.debug(TAG, "length is :" + length);
                // All five fields are logged only when all five exist. Storage below is attempted
                // whenever there are at least two.
                if (length > 4) {
                    AppLogger.debug(TAG, "Fields 0 is " + fields[0]);
                    AppLogger.debug(TAG, "Fields 1 is " + fields[1]);
                    AppLogger.debug(TAG, "Fields 2 is " + fields[2]);
                    AppLogger.debug(TAG, "Fields 3 is " + fields[3]);
                    AppLogger.debug(TAG, "Fields 4 is " + fields[4]);
                }

                if (length > 1) {
                    try {
                        data.setBundleName(fields[0]);
                        data.setBundleAmount(AppConfig.formatAmount(fields[1]));
                        data.setBundleSubsDate(fields[2]);
                        data.setBundleExpDate(fields[3]);
                        data.setBundleUsage(fields[4]);
                        data.setProcessorCode(pWebServiceData.getRequestReference());
                        dataList.add(data);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        AppLogger.error(TAG, "Error", e);
                    } catch (Exception e) {
                        AppLogger.info(TAG, "Error in Mini statement response processing ." + e.getLocalizedMessage());
                        AppLogger.error(TAG, "Error", e);
                    }
                }
            }

            AppLogger.debug(TAG, "bundleDataList size is :" + dataList.size());
            pWebServiceData.setTransactionDataList(dataList);
        }
    }

    /**
     * Processor code 0126, used only when product info is "0". The reference number holds a JSON
     * array of product categories. parseCategories adds them to dataList as PROD_ITEM_CATEGORY
     * drop-downs, the type that parseDropDownArray skips.
     */
    private void processCategoryList(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String response = pWebServiceData.getReferenceNumber();
            // Reset so that only this response's categories are inserted.
            dataList = new ArrayList<>();
            try {
                // A parse failure only prints a stack trace. The insert below still runs with
                // whatever entries were added, possibly none.
                JSONArray jsonCategories = new JSONArray(response);
                parseCategories(jsonCategories);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DatabaseManager mDatabaseManager = new DatabaseManager();
            try {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.insertDropDowns(dataList);
                mDatabaseManager.release();
            } catch (SQLException e) {
                AppLogger.error(TAG, "Error", e);
                mDatabaseManager.release();
            } finally {
                mDatabaseManager.release();
            }
        }
    }

    /**
     * Processor code 0312. It splits the currency code on commas and inserts one inventory row per
     * two-part entry. Every row uses the account number as the transaction id and the display
     * message as the proxy id. A null response does nothing.
     */
    private void processTransactionBatch(final TransactionResponse response) {
        if (response != null) {
            DatabaseManager mDatabaseManager = new DatabaseManager();
            String txnId = response.getAccountNumber();
            String proxyTxnId = response.getDisplayMessage();
            // Each entry is "serviceNumber|value"
            String[] serviceNums = response.getCurrencyCode().split(",");
            for (String sNo : serviceNums) {
                // Pattern.quote keeps the pipe literal, since a bare "|" in a regex is
                // alternation.
                String[] info = sNo.split(Pattern.quote("|"));
                // Example: "S1|V1,S2" inserts only S1 with value V1. Entries without exactly one
                // pipe are ignored.
                if (info.length == 2) {
                    mDatabaseManager.insertInventory(txnId, info[0], null, null, info[1], proxyTxnId);
                }
            }
        }
    }

    /**
     * Heartbeat success callback. Only TransactionResponse instances are handled; other
     * ResponseCallback types are ignored.
     */
    @Override
    public void onSuccess(ResponseCallback response) {
        if (response instanceof TransactionResponse) {
            handleSuccessResponse((TransactionResponse) response);
        }
    }

    /**
     * Error callbacks take no action here.
     */
    @Override
    public void onError(TransactionResponse pWebServiceData) {

    }

    /**
     * Failure callbacks take no action either, so only successful heartbeats have any effect.
     */
    @Override
    public void onFailure(String code, String status, String message) {

    }

    /**
     * Appends one TransactionData per array element to the shared dataList, tagged with pType as
     * its drop-down type. dataList must already be a list, which the drop-down processors arrange
     * before calling this.
     */
    public void parseDropDownArray(JSONArray pJsonDropDowns, String pType) {

        // Categories are skipped here. They arrive through processCategoryList instead.
        if (pType.equals("PROD_ITEM_CATEGORY")) {
            return;
        }

        TransactionData data;
        String dropDownName;
        String dropDownDesc;
        JSONObject jsonObject;
        int numberOfDropdowns = pJsonDropDowns.length();
        // For DKYC_DOC_TYPE, the element count is stored as text through setActiveProfile.
        // Example: three document types give "3". The match ignores case, unlike the category
        // check above.
        if (pType.equalsIgnoreCase("DKYC_DOC_TYPE")) {
            ObayPayApplication.instance.setActiveProfile("" + numberOfDropdowns);
        }
        for (int i = 0; i < numberOfDropdowns; i++) {
            data = new TransactionData();
            // A bad element is logged and skipped. The rest of the array is still read.
            try {
                jsonObject = pJsonDropDowns.getJSONObject(i);
                if (jsonObject.has("typeName")) {
                    dropDownName = jsonObject.getString("typeName");
                    data.setDropDownName(dropDownName);
                }
                if (jsonObject.has("typeDesc")) {
                    dropDownDesc = jsonObject.getString("typeDesc");
                    data.setDropDownDesc(dropDownDesc);
                }
                data.setDropDownType(pType);
                // Entries that lack typeName or typeDesc are still added, with those fields unset.
                dataList.add(data);
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
    }

    /**
     * Method to process add payee data.
     */
    public void processAddPayee(TransactionResponse pWebServiceData) {
        // Processor code 0108. It stores a history row built from the response's fee, amount, id
        // and date, plus the beneficiary's names, nick name and phone taken from extras. It then
        // sets the balance and the device-connected flag.
        String fee = pWebServiceData.getFee();
        String responseAmount = pWebServiceData.getTransactionAmount();
        String naar = pWebServiceData.getReferenceNumber();
        String transactionId = pWebServiceData.getTransactionId();
        String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        TransactionData data = new TransactionData();
        data.setFee(fee);
        data.setTransactionAmount(responseAmount);
        data.setTransactionId(transactionId);
        data.setTransactionDate(txnDate);
        data.setProcessorCode(pWebServiceData.getRequestReference());
        data.setBenificaryFirstName(extras.getString("FirstName"));
        data.setBenificaryLastName(extras.getString("LastName"));
        // The nick name is read from the PaymentDetails2 extra and the phone from MyNumber.
        data.setBenificaryNickName(extras.getString("PaymentDetails2"));
        data.setBenificaryPhoneNumber(extras.getString("MyNumber"));
        transactionDataList.add(data);
        DatabaseManager mDatabaseManager = new DatabaseManager();
        try {
            mDatabaseManager.ensureWritableDatabase();
            mDatabaseManager.insertTransactionHistory(transactionDataList);
            mDatabaseManager.release();
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }

        // The balance is the raw reference number; it is not passed through
        // formatAmountWithoutSymbol as in other paths. It is set even when the insert fails.
        application.setBalance(naar);
        AppLogger.debug(TAG, "FROM ON ADD PAYEE " + ObayPayApplication.isDeviceConnected);
        // A static flag on the application class, also set by processFlagSet.
        ObayPayApplication.isDeviceConnected = true;
        AppLogger.debug(TAG, "FROM ON ADD PAYEE " + ObayPayApplication.isDeviceConnected);
    }

    /**
     * Method to process Cash Out Banks.
     */
    public void processCashOutBanks(TransactionResponse pWebServiceData) {
        // Processor code 0162, used only when product info is "0". typeName becomes the bank name
        // and typeDesc its description. A missing key gives an empty string, not null.
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String responseCashOutBanks;
            ArrayList<TransactionData> cashOutBanksList = new ArrayList<TransactionData>();
            JSONArray cashOutbanks;
            try {
                responseCashOutBanks = pWebServiceData.getCurrencyCode();
                cashOutbanks = new JSONArray(responseCashOutBanks);
                int length = cashOutbanks.length();
                for (int i = 0; i < length; i++) {
                    TransactionData data = new TransactionData();
                    JSONObject jsonObject = cashOutbanks.getJSONObject(i);
                    String bankName = "";
                    if (jsonObject.has("typeName")) {
                        bankName = jsonObject.getString("typeName");
                    }
                    String bankCode = "";
                    if (jsonObject.has("typeDesc")) {
                        bankCode = jsonObject.getString("typeDesc");
                    }
                    data.setCashOutBankName(bankName);
                    data.setCashOutBankDesc(bankCode);
                    cashOutBanksList.add(data);
                }
                // Attached only after every element parses. Any failure leaves the response
                // without a list.
                pWebServiceData.setTransactionDataList(cashOutBanksList);
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.debug(TAG, e.getMessage());
            }
        }
    }

    /**
     * Method to process Agent Withdrawal Record.
     */
    public void processAgentWithdrawalRecord(TransactionResponse pWebServiceData) {
        // Processor code 0047. It uses the same field mapping, balance update and history cap as
        // processAgentCashWithdrawal, except that the row is a new TransactionData rather than the
        // application's current transaction.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        TransactionData data = new TransactionData();
        String phone = pWebServiceData.getReceiptNumber();
        String fName = pWebServiceData.getServiceErrorCode();
        String lName = pWebServiceData.getErrorCode();
        String agentName = pWebServiceData.getCurrencyCode();
        String amount = pWebServiceData.getTransactionAmount();
        String txnId = pWebServiceData.getTransactionId();
        String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
        String businessName = pWebServiceData.getTxnStatus();
        data.setSenderPhoneNumber(phone);
        data.setSenderFirstName(fName);
        data.setSenderLastName(lName);
        data.setSenderBusinessName(businessName);
        data.setAgentId(agentName);
        data.setTransactionAmount(amount);
        data.setTransactionId(txnId);
        data.setTransactionDate(txnDate);
        data.setTransactionType("Agent Cash Withdrwal");
        data.setProcessorCode(pWebServiceData.getRequestReference());
        // The balance comes from the customer-name field, formatted without a currency symbol, and
        // is set before the database work.
        String naar = AppConfig.formatAmountWithoutSymbol(pWebServiceData.getCustomerName());
        application.setBalance(naar);
        transactionDataList.add(data);
        DatabaseManager mDatabaseManager = new DatabaseManager();
        int noOfRecords = 0;
        try {
            mDatabaseManager.ensureWritableDatabase();
            noOfRecords = mDatabaseManager.getRowCount("trans_history");
            mDatabaseManager.release();
            AppLogger.debug(TAG, "before deleting noOfRecords are " + noOfRecords);
            // Same cap as the 0039 path: at or above the configured maximum, the oldest history
            // row is removed first.
            if (noOfRecords >= Integer.parseInt(AppConfig.getMaxHistoryRecords())) {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.deleteOldestRow("trans_history");
                mDatabaseManager.release();
                mDatabaseManager.ensureWritableDatabase();
                noOfRecords = mDatabaseManager.getRowCount("drop_down");
                mDatabaseManager.release();
            }
            AppLogger.debug(TAG, "after deleting noOfRecords are " + noOfRecords);
            mDatabaseManager.ensureWritableDatabase();
            mDatabaseManager.insertTransactionHistory(transactionDataList);
            mDatabaseManager.insertMiniStatement(transactionDataList);
            mDatabaseManager.release();
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setBalanceLastUpdate(currentTime);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Method to process Velocity Transaction.
     */
    public void processVelocityTransaction(TransactionResponse pWebServiceData) {
        // Processor code 0111 copies two request values from extras into the response's service
        // error code and error code. The caller reads them back from the returned response.
        pWebServiceData.setServiceErrorCode(extras.getString("Velocity_Txn_Name"));
        pWebServiceData.setErrorCode(extras.getString("Velocity_Frequency_Name"));
    }

    /**
     * Processor code 0017 puts the application's route code and last page into the response and
     * stores the response fee as the user role.
     */
    public void processBalanceUpdate(TransactionResponse pWebServiceData) {
        pWebServiceData.setSessionToken(application.getRouteCode());
        pWebServiceData.setPurchaseOrderNumber(application.getLastPage());
        String signedTime = pWebServiceData.getFee();
        application.setUserRole(signedTime);
    }

    /**
     * Processor code 0302. It saves the raw bill-date string in shared preferences. It then parses
     * the reference number as a JSON array of invoices with their taxes and product lines and
     * attaches them to the response. For transaction type 303 it also stores them as recent
     * orders.
     */
    public void processBillDateList(TransactionResponse pWebServiceData) {
        String response = pWebServiceData.getReferenceNumber();
        DatabaseManager mDatabaseManager;
        String billDates = pWebServiceData.getCurrencyCode();
        if (!AppUtils.isBlank(billDates)) {
            // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, and the value is stored
            // unparsed under the key "list of dates".
            SharedPreferences pref = context.getSharedPreferences("SHARED", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("list of dates", billDates);
            editor.commit(); // commit changes
        } else {
            AppLogger.info(TAG, "Bill date list is empty.");
        }
        if (!AppUtils.isBlank(response)) {
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            try {
                JSONArray statementJsonArray = new JSONArray(response);
                // An empty array still attaches an empty list, and under type 303 it also runs an
                // insert of that empty list.
                if (statementJsonArray.length() > 0) {
                    for (int i = 0; i < statementJsonArray.length(); i++) {
                        JSONObject json = statementJsonArray.getJSONObject(i);

                        // optString with a null fallback keeps an absent extRefNum as null rather
                        // than an empty string.
                        String extRefNumber = json.optString("extRefNum", null);
                        String billDate = "";
                        if (json.has("billDate")) {
                            billDate = json.getString("billDate");
                        }

                        String invoiceId = "";
                        if (json.has("InvoiceId")) {
                            invoiceId = json.getString("InvoiceId");
                        }

                        String invoiceNumber = "";
                        if (json.has("invoiceNumber")) {
                            invoiceNumber = json.getString("invoiceNumber");
                        }

                        String taxableAmount = "";
                        if (json.has("taxableAmt")) {
                            taxableAmount = json.getString("taxableAmt");
                            // Amounts are normalised to two decimals: "12.5" becomes "12.50" and
                            // ".5" becomes "0.50". A non-numeric value throws
                            // NumberFormatException, which the outer generic catch handles,
                            // abandoning the whole list.
                            if (taxableAmount != null && taxableAmount.length() > 0)
                                taxableAmount = "" + new DecimalFormat("#0.00").format(Double.parseDouble(taxableAmount));
                        }

                        String totalTax = "";
                        if (json.has("totalTax")) {
                            totalTax = json.getString("totalTax");
                            if (totalTax != null && totalTax.length() > 0)
                                totalTax = "" + new DecimalFormat("#0.00").format(Double.parseDouble(totalTax));
                        }

                        String totalMRP = "";
                        if (json.has("totalMRP")) {
                            totalMRP = json.getString("totalMRP");
                        }

                        String totalItems = "";
                        if (json.has("totalItems")) {
                            totalItems = json.getString("totalItems");
                        }

                        String totalPacks = "";
                        if (json.has("totalPacks")) {
                            totalPacks = json.getString("totalPacks");
                        }

                        String orderId = "";
                        if (json.has("ordId")) {
                            orderId = json.getString("ordId");
                        }

                        String invoiceStatus = "";
                        if (json.has("status")) {
                            invoiceStatus = json.getString("status");
                        }

                        String invoiceDate = "";
                        if (json.has("date")) {
                            invoiceDate = json.getString("date");
                            if (invoiceDate != null && invoiceDate.length() > 0) {
                                // swap the first two date parts of the date's "a/b/c" form
                                String[] formatDate = invoiceDate.split(" ")[0].split("/");
                                // Example: "aa/bb/cccc 10:00" keeps only the part before the space
                                // and becomes "bb/aa/cccc". A date with fewer than three slash
                                // parts throws and abandons the list.
                                invoiceDate = formatDate[1] + "/" + formatDate[0] + "/" + formatDate[2];
                            }

                        }

                        String L2Name = "";
                        if (json.has("L2Name")) {
                            L2Name = json.getString("L2Name");
                        }

                        String L2MobileNumber = "";
                        if (json.has("L2MobileNumber")) {
                            L2MobileNumber = json.getString("L2MobileNumber");
                        }

                        String L3Name = "";
                        // The nm key supplies L3Name and entId supplies the L3 number. The L2 and
                        // L3 mobile numbers use their own key names.
                        if (json.has("nm")) {
                            L3Name = json.getString("nm");
                        }

                        String L3Number = "";
                        if (json.has("entId")) {
                            L3Number = json.getString("entId");
                        }

                        String L3MobileNumber = "";
                        if (json.has("L3MobileNumber")) {
                            L3MobileNumber = json.getString("L3MobileNumber");
                        }

                        String totalAmount = "";
                        if (json.has("totalAmt")) {
                            totalAmount = json.getString("totalAmt");
                            if (totalAmount != null && totalAmount.length() > 0)
                                totalAmount = "" + new DecimalFormat("#0.00").format(Double.parseDouble(totalAmount));
                        }

                        String paidAmount = "";
                        if (json.has("amtPaid")) {
                            paidAmount = json.getString("amtPaid");
                            if (paidAmount != null && paidAmount.length() > 0)
                                paidAmount = "" + new DecimalFormat("#0.00").format(Double.parseDouble(paidAmount));
                        }

                        String pendingAmount = "";
                        if (json.has("remAmt")) {
                            pendingAmount = json.getString("remAmt");
                            if (pendingAmount != null && pendingAmount.length() > 0)
                                pendingAmount = "" + new DecimalFormat("#0.00").format(Double.parseDouble(pendingAmount));
                        }

                        String voucherNumber = "";
                        if (json.has("vno")) {
                            voucherNumber = json.getString("vno");
                        }

                        // Permission flags default to false. getBoolean accepts a JSON boolean or
                        // the text "true" or "false", and throws on anything else, which abandons
                        // the list.
                        boolean hasApprovePermission = false;
                        if (json.has("approve")) {
                            hasApprovePermission = json.getBoolean("approve");
                        }

                        boolean hasRejectPermission = false;
                        if (json.has("reject")) {
                            hasRejectPermission = json.getBoolean("reject");
                        }

                        boolean hasModifyPermission = false;
                        if (json.has("modify")) {
                            hasModifyPermission = json.getBoolean("modify");
                        }

                        boolean hasPrintPermission = false;
                        if (json.has("print")) {
                            hasPrintPermission = json.getBoolean("print");
                        }

                        boolean hasEBillPermission = false;
                        if (json.has("ebill")) {
                            hasEBillPermission = json.getBoolean("ebill");
                        }

                        boolean hasPayPermission = false;
                        if (json.has("pay")) {
                            hasPayPermission = json.getBoolean("pay");
                        }

                        String invoiceDiscount = "";
                        // Absent, empty and the literal text "null" all give an empty discount.
                        if (!json.has("totalLineItemDiscount") || json.getString("totalLineItemDiscount") == null || "null".equals(json.getString("totalLineItemDiscount")) || TextUtils.isEmpty(json.getString("totalLineItemDiscount"))) {
                            invoiceDiscount = "";
                        } else {
                            invoiceDiscount = json.getString("totalLineItemDiscount");
                        }

                        String distributorName = "";
                        String distributorAddress = "";
                        String distributorUrn = "";
                        String distributorGstn = "";
                        String distributorNumber = "";
                        // The nested objects wdDtl, dsDtl and rtDtl are optional. Each one that is
                        // present must be a JSON object, and any sub-key missing from it leaves an
                        // empty string.
                        if (json.has("wdDtl")) {
                            JSONObject wdDtl = json.getJSONObject("wdDtl");
                            if (wdDtl.has("nm"))
                                distributorName = wdDtl.getString("nm");

                            if (wdDtl.has("addrs"))
                                distributorAddress = wdDtl.getString("addrs");

                            if (wdDtl.has("ur"))
                                distributorUrn = wdDtl.getString("ur");

                            if (wdDtl.has("gstin"))
                                distributorGstn = wdDtl.getString("gstin");

                            if (wdDtl.has("ph"))
                                distributorNumber = wdDtl.getString("ph");
                        }

                        String deliveryPBName = "";
                        String deliveryPBContact = "";
                        if (json.has("dsDtl")) {
                            JSONObject dsDtl = json.getJSONObject("dsDtl");
                            if (dsDtl.has("nm"))
                                deliveryPBName = dsDtl.getString("nm");
                            if (dsDtl.has("ph"))
                                deliveryPBContact = dsDtl.getString("ph");
                        }

                        String retailerName = "";
                        String retailerAddress = "";
                        String retailerMobile = "";
                        String retailerUrn = "";
                        if (json.has("rtDtl")) {
                            JSONObject rtDtl = json.getJSONObject("rtDtl");
                            if (rtDtl.has("nm"))
                                retailerName = rtDtl.getString("nm");
                            if (rtDtl.has("addrs"))
                                retailerAddress = rtDtl.getString("addrs");
                            if (rtDtl.has("ph"))
                                retailerMobile = rtDtl.getString("ph");
                            if (rtDtl.has("ur"))
                                retailerUrn = rtDtl.getString("ur");
                        }

                        ArrayList<TransactionData> invoiceTaxArrayList = new ArrayList<TransactionData>();
                        // Each tax entry keeps the raw amount as its tax amount and the
                        // two-decimal form as its subtotal. Its description is also stored through
                        // setProduct.
                        if (json.has("tax")) {
                            JSONArray invoiceTaxArray = json.getJSONArray("tax");
                            for (int j = 0; j < invoiceTaxArray.length(); j++) {
                                JSONObject taxObj = invoiceTaxArray.getJSONObject(j);
                                String taxDesc;
                                String taxAmount;
                                TransactionData taxData = new TransactionData();
                                if (taxObj.has("td")) {
                                    taxDesc = taxObj.getString("td");
                                    taxData.setTaxDesc(taxDesc);
                                    taxData.setProduct(taxDesc);
                                }
                                if (taxObj.has("amount")) {
                                    taxAmount = taxObj.getString("amount");
                                    taxData.setTaxAmount(taxAmount);
                                    if (taxAmount != null && taxAmount.length() > 0)
                                        taxAmount = "" + new DecimalFormat("#0.00").format(Double.parseDouble(taxAmount));
                                    taxData.setSubTotal(taxAmount);
                                }
                                invoiceTaxArrayList.add(taxData);
                            }
                        }

                        ArrayList<TransactionData> productList = new ArrayList<TransactionData>();
                        if (json.has("pList")) {
                            JSONArray pListJson = json.getJSONArray("pList");
                            // Each product line keeps basePrice, mrp and the identifiers as given.
                            // qty, price, subTotalAmt and taxableAmt are reformatted to two
                            // decimals.
                            for (int k = 0; k < pListJson.length(); k++) {
                                JSONObject jsonObject = pListJson.getJSONObject(k);
                                TransactionData transactionData = new TransactionData();
                                String basePrice, mrp, id, productcode, productName, quantity, price, subTotal, taxableAmt, hsnCode, decimalSupport;

                                if (jsonObject.has("basePrice")) {
                                    basePrice = jsonObject.getString("basePrice");
                                    transactionData.setBasePrice(basePrice);
                                }

                                if (jsonObject.has("mrp")) {
                                    mrp = jsonObject.getString("mrp");
                                    transactionData.setMrp(mrp);
                                }

                                if (jsonObject.has("pId")) {
                                    id = jsonObject.getString("pId");
                                    transactionData.setProductId(id);
                                }

                                if (jsonObject.has("pCd")) {
                                    productcode = jsonObject.getString("pCd");
                                    transactionData.setProductCode(productcode);
                                }

                                if (jsonObject.has("pNm")) {
                                    productName = jsonObject.getString("pNm");
                                    transactionData.setProduct(productName);
                                }

                                if (jsonObject.has("qty")) {
                                    quantity = jsonObject.getString("qty");
                                    if (quantity != null && quantity.length() > 0)
                                        quantity = "" + new DecimalFormat("#0.00").format(Double.parseDouble(quantity));
                                    transactionData.setQuantity(quantity);
                                }

                                if (jsonObject.has("price")) {
                                    price = jsonObject.getString("price");
                                    if (price != null && price.length() > 0)
                                        price = "" + new DecimalFormat("#0.00").format(Double.parseDouble(price));
                                    transactionData.setPrice(price);
                                }

                                if (jsonObject.has("subTotalAmt")) {
                                    subTotal = jsonObject.getString("subTotalAmt");
                                    if (subTotal != null && subTotal.length() > 0)
                                        subTotal = "" + new DecimalFormat("#0.00").format(Double.parseDouble(subTotal));
                                    transactionData.setSubTotal(subTotal);
                                }

                                if (jsonObject.has("taxableAmt")) {
                                    taxableAmt = jsonObject.getString("taxableAmt");
                                    if (taxableAmt != null && taxableAmt.length() > 0)
                                        taxableAmt = "" + new DecimalFormat("#0.00").format(Double.parseDouble(taxableAmt));
                                    transactionData.setTaxableAmt(taxableAmt);
                                }

                                if (jsonObject.has("hsn")) {
                                    hsnCode = jsonObject.getString("hsn");
                                    transactionData.setProdHsn(hsnCode);
                                }

                                if (jsonObject.has("decimal")) {
                                    decimalSupport = jsonObject.getString("decimal");
                                    transactionData.setDecimalSupport(decimalSupport);
                                }
                                String minQty;
                                if (jsonObject.has("minQty")) {
                                    minQty = jsonObject.getString("minQty");
                                    transactionData.setMinQty(minQty);
                                }
                                // A discount that is present but empty or "null" is stored as an
                                // empty string. An absent key leaves the field unset.
                                if (jsonObject.has("discount")) {
                                    if (!(jsonObject.getString("discount") == null || "null".equals(jsonObject.getString("discount")) || TextUtils.isEmpty(jsonObject.getString("discount")))) {
                                        transactionData.setDiscount(jsonObject.getString("discount"));
                                    } else {
                                        transactionData.setDiscount("");
                                    }
                                }
                                if (jsonObject.has("discountPercentage")) {
                                    if (!(jsonObject.getString("discountPercentage") == null || "null".equals(jsonObject.getString("discountPercentage")) || TextUtils.isEmpty(jsonObject.getString("discountPercentage")))) {
                                        transactionData.setDiscountPercentage(jsonObject.getString("discountPercentage"));
                                    } else {
                                        transactionData.setDiscountPercentage("");
                                    }
                                }
                                // nonGSTNPrice falls back to "0" when absent.
                                String nonGSTNPrice = jsonObject.optString("nonGSTNPrice", "0");
                                // pdtl_tax is a JSON object encoded as a string. When it is empty
                                // or "null", all four tax values become "0". Otherwise only the
                                // keys tx1 to tx4 that hold real text are copied, and the rest
                                // stay unset.
                                if (jsonObject.has("pdtl_tax")) {
                                    String taxVal;
                                    if (!(jsonObject.getString("pdtl_tax") == null || "null".equals(jsonObject.getString("pdtl_tax")) || TextUtils.isEmpty(jsonObject.getString("pdtl_tax")))) {
                                        taxVal = jsonObject.getString("pdtl_tax");
                                        JSONObject taxObj = new JSONObject(taxVal);
                                        if (taxObj.has("tx1") && taxObj.getString("tx1") != null && !"null".equals(taxObj.getString("tx1")) && !TextUtils.isEmpty(taxObj.getString("tx1")))
                                            transactionData.setTaxVal1(taxObj.getString("tx1"));
                                        if (taxObj.has("tx2") && taxObj.getString("tx2") != null && !"null".equals(taxObj.getString("tx2")) && !TextUtils.isEmpty(taxObj.getString("tx2")))
                                            transactionData.setTaxVal2(taxObj.getString("tx2"));
                                        if (taxObj.has("tx3") && taxObj.getString("tx3") != null && !"null".equals(taxObj.getString("tx3")) && !TextUtils.isEmpty(taxObj.getString("tx3")))
                                            transactionData.setTaxVal3(taxObj.getString("tx3"));
                                        if (taxObj.has("tx4") && taxObj.getString("tx4") != null && !"null".equals(taxObj.getString("tx4")) && !TextUtils.isEmpty(taxObj.getString("tx4")))
                                            transactionData.setTaxVal4(taxObj.getString("tx4"));
                                    } else {
                                        transactionData.setTaxVal1("0");
                                        transactionData.setTaxVal2("0");
                                        transactionData.setTaxVal3("0");
                                        transactionData.setTaxVal4("0");
                                    }

                                }

                                // Batch keys here are bId and bNo, while the product list response
                                // uses bid and bno. Absent keys give null.
                                String batchId = jsonObject.optString("bId", null);
                                String batchNo = jsonObject.optString("bNo", null);

                                transactionData.setNonGstPrice(nonGSTNPrice);
                                transactionData.setBatchID(batchId);
                                transactionData.setBatchNumber(batchNo);
                                // Every parsed product line gets the literal "delete" in biller
                                // reference 1.
                                transactionData.setBillerReference1("delete");

                                productList.add(transactionData);
                            }
                        }

                        // The long constructor takes its arguments by position. Reordering any of
                        // these locals would swap fields of the same type without a compile error.
                        TransactionData tData = new TransactionData(invoiceTaxArrayList, billDate, invoiceId, invoiceNumber, taxableAmount
                                , totalTax, totalItems, totalPacks, orderId, invoiceStatus, invoiceDate, L2Name, L2MobileNumber, L3Name
                                , L3Number, L3MobileNumber, totalMRP, invoiceDiscount, totalAmount, paidAmount, pendingAmount, voucherNumber
                                , productList, distributorName, distributorAddress, distributorUrn, distributorGstn, distributorNumber
                                , deliveryPBName, deliveryPBContact, retailerName, retailerAddress, retailerMobile, retailerUrn
                                , hasApprovePermission, hasRejectPermission, hasModifyPermission, hasPrintPermission, hasEBillPermission, hasPayPermission);
                        tData.setExtRefNumber(extRefNumber);
                        transactionDataList.add(tData);
                    }
                }

                pWebServiceData.setTransactionDataList(transactionDataList);
                // Transaction type "303" decides whether the orders are also written to the
                // recent-orders table. Other types only attach the list to the response. A null
                // error message throws here and is caught below, after the list has already been
                // attached.
                if (pWebServiceData.getErrorMessage().equalsIgnoreCase("303")) {
                    mDatabaseManager = new DatabaseManager();
                    try {
                        mDatabaseManager.ensureWritableDatabase();
                        mDatabaseManager.insertRecentOrders(transactionDataList);
                        mDatabaseManager.release();
                    } catch (SQLException e) {
                        AppLogger.error(TAG, "Error", e);
                        mDatabaseManager.release();
                    } finally {
                        mDatabaseManager.release();
                    }
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        } else {
            AppLogger.info(TAG, "The mini statement data in Ref1 is empty.");
        }

        // Recorded whether or not parsing succeeded, including for blank input.
        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0307. It parses the product catalogue from the reference number and stores it
     * on the application as a Bundle keyed by sub-category, with every product also under "ALL".
     * Nothing is attached to the response.
     */
    public void processFetchProductList(TransactionResponse pWebServiceData) {
        ArrayList<TransactionData> transactionDataList;
        Log.e(TAG, "=========================== processFetchProductListResponse ");
        String response = pWebServiceData.getReferenceNumber();

        if (!AppUtils.isBlank(response)) {
            transactionDataList = new ArrayList<TransactionData>();


            try {
                JSONArray statementJsonArray = new JSONArray(response);
                int length = statementJsonArray.length();
                if (length > 0) {
                    // A local Bundle that shadows the extras field, so the caller's extras are
                    // untouched.
                    Bundle extras = new Bundle();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = statementJsonArray.getJSONObject(i);
                        TransactionData data;
                        // optString without a fallback gives an empty string for an absent key.
                        String pcode = json.optString("pcd");
                        String pid = json.optString("pid");
                        String pName = json.optString("pn");
                        String cat = json.optString("cat");
                        String scat;

                        // The sub-category and quantity treat absent, empty and literal "null"
                        // values as empty strings.
                        if (json.has("scat")
                                && json.getString("scat") != null && !"null".equals(json.getString("scat")) && !TextUtils.isEmpty(json.getString("scat")))
                            scat = json.getString("scat");
                        else
                            scat = "";

                        String qty;
                        if (json.has("qty")
                                && json.getString("qty") != null && !"null".equals(json.getString("qty")) && !TextUtils.isEmpty(json.getString("qty")))
                            qty = json.optString("qty");
                        else
                            qty = "";

                        // Numeric fields default to "0.00" when absent and pass through
                        // AppUtils.formatTwoDecimals. The tax keys are tx1 to tx4 but taxVal5 and
                        // taxVal6.
                        String price = AppUtils.formatTwoDecimals(json.optString("price", "0.00"));
                        String nonGstnPrice = AppUtils.formatTwoDecimals(json.optString("nonGSTNPrice", "0.00"));
                        String taxValue1 = AppUtils.formatTwoDecimals(json.optString("tx1", "0.00"));
                        String taxValue2 = AppUtils.formatTwoDecimals(json.optString("tx2", "0.00"));
                        String taxValue3 = AppUtils.formatTwoDecimals(json.optString("tx3", "0.00"));
                        String taxValue4 = AppUtils.formatTwoDecimals(json.optString("tx4", "0.00"));
                        String taxValue5 = AppUtils.formatTwoDecimals(json.optString("taxVal5", "0.00"));
                        String taxValue6 = AppUtils.formatTwoDecimals(json.optString("taxVal6", "0.00"));
                        String mrp = AppUtils.formatTwoDecimals(json.optString("mrp", "0.00"));
                        String basePrice = json.optString("basePrice");
                        String productHsn = json.optString("hsn");
                        String decimalSupport = json.optString("decimal");
                        String minQty = json.optString("minQty");
                        // bid and bno become the batch id and batch number, both defaulting to
                        // empty strings.
                        String streamId = json.optString("bid", "");
                        String batchNumber = json.optString("bno", "");


                        data = new TransactionData();
                        data.setProductCode(pcode);
                        data.setProductId(pid);
                        data.setProduct(pName);
                        data.setCategory(cat);
                        data.setSubCategory(scat);
                        data.setPrice(price);
                        data.setNonGstPrice(nonGstnPrice);
                        data.setTaxVal1(taxValue1);
                        data.setTaxVal2(taxValue2);
                        data.setTaxVal3(taxValue3);
                        data.setTaxVal4(taxValue4);
                        data.setTaxVal5(taxValue5);
                        data.setTaxVal6(taxValue6);
                        data.setMrp(mrp);
                        data.setQty(qty);
                        data.setHsn(productHsn);
                        data.setDecimalSupport(decimalSupport);
                        data.setMinQty(minQty);
                        data.setBasePrice(basePrice);
                        data.setBatchID(streamId);
                        data.setBatchNumber(batchNumber);

                        // products grouped by sub category, plus all of them under "ALL"
                        if (extras.get(scat) == null) {
                            extras.putSerializable(scat, new ArrayList<TransactionData>());
                        }
                        ((ArrayList<TransactionData>) extras.get(scat)).add(data);

                        // Example: P1 in sub-category S and P2 with no sub-category give key S
                        // holding [P1], the empty-string key holding [P2], and ALL holding [P1,
                        // P2], in response order.
                        if (extras.get("ALL") == null) {
                            extras.putSerializable("ALL", new ArrayList<TransactionData>());
                        }
                        ((ArrayList<TransactionData>) extras.get("ALL")).add(data);
                    }

                    // Set only when the array is non-empty, so an empty catalogue or a parse error
                    // keeps the application's previous bundle.
                    ObayPayApplication.instance.setExtras(extras);
                    Log.e(TAG, "=========================== mObayPayApplication.setProductBundle ");

                }
            } catch (JSONException e) {
                Log.e(TAG, "=========================== JSONException ");
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                Log.e(TAG, "=========================== Exception ");
                AppLogger.error(TAG, "Error", e);
            }
        } else {
            AppLogger.info(TAG, "The mini statement data in Ref1 is empty.");
        }

        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0172. The currency code holds a JSON array of retailers, stored on the
     * application as primary transactions. agentId becomes the drop-down name, AgentName the
     * description, and every entry has the type RETAILER_DROP_DOWN.
     */
    public void processRetailerAgentList(TransactionResponse pWebServiceData) {
        String response = pWebServiceData.getCurrencyCode();

        if (!AppUtils.isBlank(response)) {
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            // The empty list is installed before parsing and then filled in place, so a failure
            // midway leaves the entries read so far visible on the application.
            ObayPayApplication.instance.setPrimaryTransactions(transactionDataList);

            try {
                JSONArray statementJsonArray = new JSONArray(response);
                if (statementJsonArray.length() > 0) {
                    for (int i = 0; i < statementJsonArray.length(); i++) {
                        JSONObject json = statementJsonArray.getJSONObject(i);
                        TransactionData data;
                        // Absent keys give null here, not empty strings; only externalCustomerId
                        // and status default to "".
                        String agentId = json.has("agentId") ? json.getString("agentId") : null;
                        String retailerAddress = json.has("AgentAddr") ? json.getString("AgentAddr") : null;
                        String agentName = json.has("AgentName") ? json.getString("AgentName") : null;
                        String hasGstn = json.has("hashGSTN") ? json.getString("hashGSTN") : null;
                        String isSale = json.has("Sale") ? json.getString("Sale") : null;
                        String isCollection = json.has("Collection") ? json.getString("Collection") : null;
                        String externalCustomerId = json.optString("externalCustomerId", "");
                        String customerStatus = json.optString("status", "");

                        data = new TransactionData();
                        data.setDropDownName(agentId);
                        data.setDropDownDesc(agentName);
                        data.setAddress1(retailerAddress);
                        data.setDropDownType("RETAILER_DROP_DOWN");
                        data.setRetailerHasGSTN(hasGstn);
                        // Sale and Collection are flags: only the exact string "Y" counts as true,
                        // so "y" or "yes" count as false.
                        data.setHasSale("Y".equals(isSale));
                        data.setHasCollection("Y".equals(isCollection));
                        data.setExternalCustomerId(externalCustomerId);
                        data.setStatus(customerStatus);
                        transactionDataList.add(data);
                    }

                    ObayPayApplication.instance.setPrimaryTransactions(transactionDataList);
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        } else {
            // Blank input also installs an empty list, replacing any earlier retailers.
            ObayPayApplication.instance.setPrimaryTransactions(new ArrayList<TransactionData>());
            AppLogger.info(TAG, "The mini statement data in Ref1 is empty.");
        }

        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0313. Each rtId and rtNm pair becomes a RETAILER_DROP_DOWN entry. The list
     * replaces the application's secondary transactions only after a complete, non-empty parse.
     */
    public void processRetailerRoutes(TransactionResponse pWebServiceData) {
        String response = pWebServiceData.getReferenceNumber();

        if (!AppUtils.isBlank(response)) {
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

            try {
                JSONArray statementJsonArray = new JSONArray(response);
                if (statementJsonArray.length() > 0) {
                    for (int i = 0; i < statementJsonArray.length(); i++) {
                        JSONObject json = statementJsonArray.getJSONObject(i);
                        TransactionData data;
                        String routeCode = json.has("rtId") ? json.getString("rtId") : "";
                        String routeName = json.has("rtNm") ? json.getString("rtNm") : "";

                        data = new TransactionData();
                        data.setDropDownName(routeCode);
                        data.setDropDownDesc(routeName);
                        data.setDropDownType("RETAILER_DROP_DOWN");
                        transactionDataList.add(data);
                    }

                    ObayPayApplication.instance.setSecondaryTransactions(transactionDataList);
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        } else {
            AppLogger.info(TAG, "The Retailer routes data in PaymentDetails1 is empty.");
        }

        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor code 0159 wraps parseMerchantData's result in a one-element list. That result is
     * never null, so when product info is "0" the list holds exactly one entry, possibly empty.
     */
    public void processSingleTransaction(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String response = pWebServiceData.getCurrencyCode();
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            transactionDataList.add(parseMerchantData(response));
            pWebServiceData.setTransactionDataList(transactionDataList);
        }
    }


    /**
     * Processor code 0150. Detail code 5 carries a single IFSC code, which becomes the
     * application's selected transaction and turns auto login on. Other detail codes carry a
     * typeName and typeDesc array, which goes to the report list for detail code 3 and to the
     * summary list otherwise.
     */
    public void processLocationData(TransactionResponse pWebServiceData) {
        try {
            // A null detail code throws NullPointerException here. The generic catch then
            // publishes dataList to both lists.
            if (pWebServiceData.getDetailCode().equalsIgnoreCase("5")) {
                TransactionData transactionData = new TransactionData();
                transactionData.setBankIFSCCode(pWebServiceData.getCurrencyCode());
                transactionData.setDropDownName("ifscCode");

                ObayPayApplication.instance.setSelectedTransaction(transactionData);
                ObayPayApplication.instance.setAutoLogin(true);
                ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
                transactionDataList.add(transactionData);
                pWebServiceData.setTransactionDataList(transactionDataList);
            } else {
                // Uses the shared dataList field, replaced here, so the catch blocks below can
                // publish whatever was parsed.
                dataList = new ArrayList<>();
                JSONArray cashOutBanks;
                cashOutBanks = new JSONArray(pWebServiceData.getCurrencyCode());
                int length = cashOutBanks.length();
                for (int i = 0; i < length; i++) {
                    TransactionData data = new TransactionData();
                    JSONObject jsonObject = cashOutBanks.getJSONObject(i);

                    String dropDownName = "";
                    if (jsonObject.has("typeName")) {
                        dropDownName = jsonObject.getString("typeName");
                        data.setDropDownName(dropDownName);
                    }

                    String dropDownDesc = "";
                    if (jsonObject.has("typeDesc")) {
                        dropDownDesc = jsonObject.getString("typeDesc");
                        data.setDropDownDesc(dropDownDesc);
                    }

                    dataList.add(data);
                }
                // Detail code 3 selects the report list. Any other code except 5, including an
                // empty one, selects the summary list.
                if (pWebServiceData.getDetailCode().equalsIgnoreCase("3")) {
                    ObayPayApplication.instance.setReportList(dataList);
                } else {
                    ObayPayApplication.instance.setSummaryList(dataList);
                }
            }
        } catch (JSONException e) {
            // On failure, both lists receive dataList as it stands: the entries parsed before the
            // error, or an older list when the error came before the reset.
            AppLogger.error(TAG, "Error", e);
            ObayPayApplication.instance.setReportList(dataList);
            ObayPayApplication.instance.setSummaryList(dataList);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
            ObayPayApplication.instance.setReportList(dataList);
            ObayPayApplication.instance.setSummaryList(dataList);
        }
    }

    /**
     * Processor code 0161, used only when product info is "0". BankCode goes to the cash-out bank
     * name, BankName to its description, NickName to the beneficiary nick name and AccNo to the
     * account number. Missing keys become empty strings.
     */
    public void processBankAccounts(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            ArrayList<TransactionData> cashOutBanksList = new ArrayList<TransactionData>();
            JSONArray cashOutbanks;
            try {
                String responseCashOutBanks = pWebServiceData.getCurrencyCode();
                cashOutbanks = new JSONArray(responseCashOutBanks);
                int length = cashOutbanks.length();
                for (int i = 0; i < length; i++) {
                    TransactionData data = new TransactionData();
                    JSONObject jsonObject = cashOutbanks.getJSONObject(i);
                    String bankName = "";
                    if (jsonObject.has("NickName")) {
                        bankName = jsonObject.getString("NickName");
                    }
                    String subBankName = "";
                    if (jsonObject.has("BankName")) {
                        subBankName = jsonObject.getString("BankName");
                    }
                    String bankCode = "";
                    if (jsonObject.has("BankCode")) {
                        bankCode = jsonObject.getString("BankCode");
                    }
                    String accNumber = "";
                    if (jsonObject.has("AccNo")) {
                        accNumber = jsonObject.getString("AccNo");
                    }
                    data.setCashOutBankName(bankCode);
                    data.setCashOutBankDesc(subBankName);
                    data.setAccountNumber(accNumber);
                    data.setBenificaryNickName(bankName);
                    cashOutBanksList.add(data);
                }
                pWebServiceData.setTransactionDataList(cashOutBanksList);
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.debug(TAG, e.getMessage());
            }
        }
    }

    /**
     * Processor code 0066 records a BANK history row and updates the balance. Fields: the customer
     * name is the IFSC code, the account number field is the beneficiary name, txnStatus is the
     * account number, and the currency code is the payee nick name.
     */
    public void processBankTransfer(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String ifscCode = pWebServiceData.getCustomerName();
            String amount = pWebServiceData.getTransactionAmount();
            String naar = pWebServiceData.getReferenceNumber();
            String formattedBalance = AppConfig.formatAmountWithoutSymbol(naar);
            // The balance is set here formatted, and set again to the raw reference number after a
            // successful insert.
            application.setBalance(formattedBalance);
            String beneficiaryName = pWebServiceData.getAccountNumber();
            String accountNumber = pWebServiceData.getTxnStatus();
            String transactionId = pWebServiceData.getTransactionId();
            String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
            String payeeNickName = pWebServiceData.getCurrencyCode();
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            TransactionData data = new TransactionData();
            data.setTransactionType("BANK");
            data.setBenificaryFullName(beneficiaryName);
            data.setBankIFSCCode(ifscCode);
            data.setTransactionAmount(amount);
            data.setAccountNumber(accountNumber);
            data.setTransactionId(transactionId);
            data.setTransactionDate(txnDate);
            data.setPayeeNickName(payeeNickName);
            // Clears the IFSC code on the current transaction, if there is one.
            if (ObayPayApplication.instance.getCurrentTransaction() != null) {
                ObayPayApplication.instance.getCurrentTransaction().setBankIFSCCode("");
            }
            // The processor code and transaction type are joined with a comma. Example: request
            // reference 0066 and type T give "0066,T".
            data.setProcessorCode(pWebServiceData.getRequestReference() + "," + pWebServiceData.getErrorMessage());
            transactionDataList.add(data);
            DatabaseManager mDatabaseManager = new DatabaseManager();
            try {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.insertTransactionHistory(transactionDataList);
                mDatabaseManager.insertMiniStatement(transactionDataList);
                mDatabaseManager.release();
                application.setBalance(naar);
                long currentTime = System.currentTimeMillis();
                PreferencesHelper.initPreferences(context);
                PreferencesHelper.setBalanceLastUpdate(currentTime);
                PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
            } catch (SQLException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
    }

    /**
     * Processor code 0048 records a Send Money row holding the fee, the amount, the receiver phone
     * taken from the currency code, and a nick name from extras.
     */
    public void processSendMoney(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String feeAmount = pWebServiceData.getFee();
            String transferAmount = pWebServiceData.getTransactionAmount();
            String naar = pWebServiceData.getReferenceNumber();
            String receiverPhoneNo = pWebServiceData.getCurrencyCode();
            String transactionId = pWebServiceData.getTransactionId();
            String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
            // The formatted balance is stored here. After a successful insert the raw reference
            // number replaces it.
            String formattedBalance = AppConfig.formatAmountWithoutSymbol(pWebServiceData.getReferenceNumber());
            application.setBalance(formattedBalance);
            String payeeNickName;
            // The assignment inside the condition runs only when the key exists. A missing key, an
            // empty value or "NA" in any letter case all give an empty nick name, which also fills
            // the beneficiary full name.
            if (!extras.containsKey("payeeNickName") || TextUtils.isEmpty(payeeNickName = extras.getString("payeeNickName"))
                    || payeeNickName.equalsIgnoreCase("NA")) {
                payeeNickName = "";
            }

            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            TransactionData data = new TransactionData();
            data.setTransactionType("Send Money");
            data.setFee(feeAmount);
            data.setTransactionAmount(transferAmount);
            data.setBenificaryPhoneNumber(receiverPhoneNo);
            data.setBenificaryNickName(payeeNickName);
            data.setPayeeNickName(payeeNickName);
            data.setTransactionId(transactionId);
            data.setTransactionDate(txnDate);
            data.setBenificaryFullName(payeeNickName);
            // Same comma-joined processor code and transaction type as the bank-transfer row.
            data.setProcessorCode(pWebServiceData.getRequestReference() + "," + pWebServiceData.getErrorMessage());
            transactionDataList.add(data);
            DatabaseManager mDatabaseManager = new DatabaseManager();
            try {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.insertTransactionHistory(transactionDataList);
                mDatabaseManager.insertMiniStatement(transactionDataList);
                mDatabaseManager.release();
                application.setBalance(naar);
                long currentTime = System.currentTimeMillis();
                PreferencesHelper.initPreferences(context);
                PreferencesHelper.setBalanceLastUpdate(currentTime);
                PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
            } catch (SQLException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
    }

    /**
     * Processor code 0072. txnStatus holds six pipe-separated payment gateway values in this
     * order: salt, merchant key, email, product info, success URL and failure URL.
     */
    public void processPaymentGateway(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String[] pgKeys = null;
            TransactionData data = new TransactionData();
            try {
                // Pattern.quote is needed because a bare "|" is regex alternation and would split
                // between every character.
                pgKeys = pWebServiceData.getTxnStatus().split(Pattern.quote("|"));
                data.setTransactionAmount(pWebServiceData.getTransactionAmount());
                data.setSalt(pgKeys[0]);
                data.setMerchantKey(pgKeys[1]);
                data.setEmailID(pgKeys[2]);
                data.setProductInfo(pgKeys[3]);
                data.setSURL(pgKeys[4]);
                data.setFURL(pgKeys[5]);
                data.setTransactionId(pWebServiceData.getTransactionId());
                // The fee field carries a value stored as the user role, as in
                // processBalanceUpdate.
                application.setUserRole(pWebServiceData.getFee());
            } catch (ArrayIndexOutOfBoundsException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.debug(TAG, e.getMessage());
            }
            // Runs even after an index error. With fewer than six parts, the current transaction
            // holds only the values set before the missing one.
            ObayPayApplication.instance.setCurrentTransaction(data);
        }
    }

    /**
     * Processor code 0301: the customer name carries the page name. A blank value leaves the
     * application's page name as it was.
     */
    public void processDropDownTypes(TransactionResponse pWebServiceData) {
        String displayPageName = pWebServiceData.getCustomerName();
        if (!AppUtils.isBlank(displayPageName)) {
            ObayPayApplication.instance.setPageName(displayPageName);
        }
    }

    /**
     * Processor code 0040. txnStatus holds statement records, and each valid one becomes a
     * TransactionData. The mini_statement table is replaced with them. The response list is always
     * set, and it is empty for blank input.
     */
    public void processMiniStatement(TransactionResponse pWebServiceData) {
        String response = pWebServiceData.getTxnStatus();
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        if (!AppUtils.isBlank(response)) {
            // records are separated by ';' and fields by '|'
            String[] records = response.split("\\;");
            int noOfRecords = records.length;
            AppLogger.debug(TAG, "NO OF RECORDS" + noOfRecords);
            // Records that split into one field, such as an empty segment between two semicolons,
            // are passed over silently.
            for (String record : records) {
                TransactionData data = new TransactionData();
                String[] fields = record.split("\\|");
                // Each record needs nine fields: type|id|amount|fee|date|status|biller name|biller
                // id|label. Shorter records that pass this check throw on the missing index and
                // are logged and skipped.
                if (fields.length > 1) {
                    try {
                        data.setTransactionType(fields[0]);
                        data.setTransactionId(fields[1]);
                        data.setTransactionAmount(AppConfig.formatAmount(fields[2]));
                        data.setFee(fields[3]);
                        data.setTransactionDate(fields[4]);
                        data.setTransactionStatus(fields[5]);
                        data.setBillerName(fields[6]);
                        data.setBillerId(fields[7]);
                        if (fields[8] != null) {
                            // The ninth field is shown with a leading space and an asterisk, so
                            // "X" becomes " *X".
                            data.setDynamicLabel1(" *" + fields[8]);
                        }
                        AppLogger.info("", "the transaction history date in response is: " + fields[4]);
                        data.setProcessorCode(pWebServiceData.getRequestReference());
                        transactionDataList.add(data);
                        AppLogger.debug(TAG, "Fields 0 is " + fields[0]);
                        AppLogger.debug(TAG, "Fields 1 is " + fields[1]);
                        AppLogger.debug(TAG, "Fields 2 is " + fields[2]);
                        AppLogger.debug(TAG, "Fields 3 is " + fields[3]);
                        AppLogger.debug(TAG, "Fields 4 is " + fields[4]);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        AppLogger.error(TAG, "Error", e);
                    } catch (Exception e) {
                        AppLogger.info(TAG, "Error in Mini statement response processing ." + e.getLocalizedMessage());
                        AppLogger.error(TAG, "Error", e);
                    }
                }
            }
            try {
                DatabaseManager mDatabaseManager = new DatabaseManager();
                mDatabaseManager.ensureWritableDatabase();
                // The table is cleared before the insert, so afterwards it holds only this
                // response's records.
                mDatabaseManager.deleteTable("mini_statement");
                mDatabaseManager.insertMiniStatement(transactionDataList);
                mDatabaseManager.release();
                // The list is reversed after the insert. The database keeps response order and the
                // response gets reverse order. If a database step throws, the reverse is skipped.
                Collections.reverse(transactionDataList);
            } catch (SQLException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        } else {
            AppLogger.info(TAG, "The mini statement data in Ref1 is empty.");
        }

        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
        // Set last, after the possible reverse, so the response sees the final order.
        pWebServiceData.setTransactionDataList(transactionDataList);
    }

    /**
     * Processor code 0306. The reference number holds a JSON array of stock entries, which are
     * inserted into the stock-on-hand table and attached to the response.
     */
    public void processProductAvailability(TransactionResponse pWebServiceData) {
        String response = pWebServiceData.getReferenceNumber();
        if (!AppUtils.isBlank(response)) {
            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            try {
                JSONArray statementJsonArray = new JSONArray(response);
                String pcode, pid, pName, qty;
                if (statementJsonArray.length() > 0) {
                    for (int i = 0; i < statementJsonArray.length(); i++) {
                        JSONObject json = statementJsonArray.getJSONObject(i);
                        TransactionData data;
                        // Missing product keys give empty strings.
                        pcode = json.has("pcd") ? json.getString("pcd") : "";
                        pid = json.has("pid") ? json.getString("pid") : "";
                        pName = json.has("pn") ? json.getString("pn") : "";

                        qty = "";
                        if (json.has("qty")) {
                            qty = json.getString("qty");
                            // Example: qty "7" is formatted to "7.00" before the availability is
                            // derived from it.
                            if (qty != null && qty.length() > 0)
                                qty = "" + new DecimalFormat("#0.00").format(Double.parseDouble(qty));
                        }

                        data = new TransactionData();
                        data.setProductCode(pcode);
                        data.setProductId(pid);
                        data.setProduct(pName);
                        // Availability is the whole-number part of the quantity: "12.75" stays
                        // "12.75" after formatting and then becomes 12. An absent or empty
                        // quantity gives 0.
                        data.setAvailability(String.valueOf((int) Double.parseDouble(TextUtils.isEmpty(qty) ? "0.0" : qty)));
                        data.setBatchNumber(json.optString("bno", ""));
                        data.setBatchID(json.optString("bid", ""));
                        transactionDataList.add(data);
                    }

                    DatabaseManager mDatabaseManager = new DatabaseManager();
                    try {
                        mDatabaseManager.ensureWritableDatabase();
                        mDatabaseManager.insertStockOnHand(transactionDataList);
                        mDatabaseManager.release();
                    } catch (SQLException e) {
                        AppLogger.error(TAG, "Error", e);
                        mDatabaseManager.release();
                    } finally {
                        mDatabaseManager.release();
                    }
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
            // Attached even if parsing failed partway, so the response may hold a partial list.
            pWebServiceData.setTransactionDataList(transactionDataList);
        } else {
            AppLogger.info(TAG, "The mini statement data in Ref1 is empty.");
        }

        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Processor codes 0045 and 0073 record a Top Up row. Response fields supply the phone (account
     * number), operator name (txnStatus), category id (customer name) and type name (purchase
     * order number). Extras supply the category name, type description, first name and operator
     * id.
     */
    public void processTopUp(TransactionResponse pWebServiceData) {
        if (pWebServiceData.getProductInfo().equalsIgnoreCase("0")) {
            String fee = pWebServiceData.getFee();
            String responseAmount = pWebServiceData.getTransactionAmount();
            String naar = pWebServiceData.getReferenceNumber();
            String formattedBalance = AppConfig.formatAmountWithoutSymbol(naar);
            application.setBalance(formattedBalance);

            String phoneNumber = pWebServiceData.getAccountNumber();
            String transactionId = pWebServiceData.getTransactionId();
            String txnDate = AppConfig.formatDate(pWebServiceData.getDisplayMessage());
            String operatorName = pWebServiceData.getTxnStatus();
            String categoryId = pWebServiceData.getCustomerName();
            // containsKey guards give empty strings instead of null when the caller did not supply
            // these extras.
            String categoryName = extras.containsKey("staticListType") ? extras.getString("staticListType") : "";
            String dthTypeName = pWebServiceData.getPurchaseOrderNumber();
            String dthType = extras.containsKey("DTH_TYPE_DESC") ? extras.getString("DTH_TYPE_DESC") : "";


            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            TransactionData data = new TransactionData();
            data.setTransactionType("Top Up");
            data.setFee(fee);
            data.setTransactionAmount(responseAmount);
            data.setBenificaryPhoneNumber(phoneNumber);
            data.setTransactionId(transactionId);
            data.setTransactionDate(txnDate);
            // The full name is set only when extras carry a non-blank first name.
            if (!AppUtils.isBlank(extras.getString("FirstName"))) {
                data.setBenificaryFullName(extras.getString("FirstName"));
            }
            data.setProcessorCode(pWebServiceData.getRequestReference() + "," + pWebServiceData.getErrorMessage());


            data.setOperatorId(extras.getString("PaymentDetails2"));
            data.setOperatorName(operatorName);
            data.setTransactionTypeName(categoryName);
            data.setTransactionTypeId(categoryId);
            data.setDthTypeName(dthTypeName);
            data.setDthTypeDesc(dthType);

            transactionDataList.add(data);
            DatabaseManager mDatabaseManager = new DatabaseManager();
            try {
                mDatabaseManager.ensureWritableDatabase();
                mDatabaseManager.insertTransactionHistory(transactionDataList);
                mDatabaseManager.insertMiniStatement(transactionDataList);
                mDatabaseManager.release();
            } catch (SQLException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
            // The raw reference number is stored last, after the formatted value set above, and
            // this runs whether or not the insert succeeded.
            application.setBalance(naar);
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setBalanceLastUpdate(currentTime);
            PreferencesHelper.setRecentTransactionsLastUpdate(currentTime);
        }
    }

    /**
     * Processor code 0044. It syncs drop-down timestamps from the currency code and marketing
     * image URLs from the purchase order number with the local database. handleSuccessResponse
     * also reacts to this code by requesting fresh drop-down data.
     */
    public void processSaveLaunchData(TransactionResponse pWebServiceData) {
        DatabaseManager mDatabaseManager;
        JSONArray tsJson;
        ArrayList<String> dbDropDownNames;
        ArrayList<String> dbDropDownTimeStamps;
        ArrayList<TransactionData> logoUrlList;

        String response = pWebServiceData.getCurrencyCode();
        mDatabaseManager = new DatabaseManager();
        try {
            // The database is opened once for the whole method and released on each exit path
            // below. A failure to open is only logged.
            mDatabaseManager.ensureWritableDatabase();
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        }
        JSONArray nmJson;
        try {
            nmJson = new JSONArray(response);
            int length = nmJson.length();

            JSONObject json;
            String nameKey, timeStamp;
            dbDropDownNames = new ArrayList<String>();
            dbDropDownTimeStamps = new ArrayList<String>();
            // Stored names and timestamps are copied into two parallel lists, so a name's index
            // gives its timestamp.
            ArrayList<TransactionData> databaseStaticList = mDatabaseManager.getAllDropDownTimeStamps();
            int size = databaseStaticList.size();
            for (int i = 0; i < size; i++) {
                dbDropDownNames.add(databaseStaticList.get(i).getDropDownListName());
                dbDropDownTimeStamps.add(databaseStaticList.get(i).getDropDownListTimeStamp());
            }
            if (databaseStaticList.size() > 0) {
                // insert new drop downs, update the ones whose timestamp changed
                for (int i = 0; i < length; i++) {
                    json = nmJson.getJSONObject(i);
                    if (json != null) {
                        // Example: stored A with timestamp 1, and a response with A at 2 and B at
                        // 1. A is updated, B is inserted, and an unchanged timestamp does nothing.
                        // Names are trimmed here, and timestamps are compared trimmed and
                        // case-insensitively.
                        nameKey = json.has("nm") ? json.getString("nm").trim() : "";
                        timeStamp = json.has("ts") ? json.getString("ts") : "";
                        AppLogger.debug(TAG, "Drop down name is" + nameKey);
                        int position = dbDropDownNames.indexOf(nameKey);
                        AppLogger.debug(TAG, "position is" + position);
                        if (position == -1) {
                            AppLogger.debug("", "The dropsown name is: " + nameKey + " timestamp: " + timeStamp + " " + mDatabaseManager.insertDropDownTimeStamp(nameKey, timeStamp, "true"));
                        } else {
                            String databaseDropDownTimeStamp = dbDropDownTimeStamps.get(position).trim();
                            AppLogger.debug(TAG, "databaseDropDownTimeStamp" + databaseDropDownTimeStamp);
                            AppLogger.debug(TAG, "timeStamp" + timeStamp);
                            if (!databaseDropDownTimeStamp.equalsIgnoreCase(timeStamp.trim())) {
                                AppLogger.debug("", "The dropsown name is: " + nameKey + " timestamp: " + timeStamp + " " + mDatabaseManager.updateDropDownTimeStamp(nameKey, timeStamp, "true"));
                            }
                        }
                    }
                }
            } else {
                // When no timestamps are stored, every entry is inserted, and the names are not
                // trimmed.
                for (int i = 0; i < length; i++) {
                    json = nmJson.getJSONObject(i);
                    if (json != null) {
                        nameKey = json.has("nm") ? json.getString("nm") : "";
                        timeStamp = json.has("ts") ? json.getString("ts") : "";
                        AppLogger.debug("", "The dropsown name is: " + nameKey + " timestamp: " + timeStamp + " " + mDatabaseManager.insertDropDownTimeStamp(nameKey, timeStamp, "true"));
                    }
                }
            }

            tsJson = new JSONArray(pWebServiceData.getPurchaseOrderNumber());
            logoUrlList = mDatabaseManager.getAllMarketImages();

            // Image URLs are matched by position. A URL beyond the stored count is inserted, and a
            // different URL at the same index replaces the stored one.
            if (logoUrlList.size() > 0) {
                String url;
                int length2 = tsJson.length();
                for (int i = 0; i < length2; i++) {
                    // getString on an array index converts non-string values to text.
                    url = tsJson.getString(i);
                    if (i >= logoUrlList.size()) {
                        AppLogger.debug("", "The Marketing Image AUTHORISE_AMT_URL is: " + url + " " + mDatabaseManager.insertMarketImage(url, "false"));
                        continue;
                    }
                    AppLogger.debug(TAG, "marketing image url is" + url);
                    AppLogger.debug(TAG, "data base image url is" + logoUrlList.get(i).getMarketImageUrl());
                    if (!url.equalsIgnoreCase(logoUrlList.get(i).getMarketImageUrl())) {
                        String savedUrl = logoUrlList.get(i).getMarketImageUrl();
                        // The cached file name is the saved URL's last path segment. Example: a
                        // URL ending in /img.png gives img.png under the market_images folder.
                        String imgFileName = savedUrl.substring(savedUrl.lastIndexOf("/") + 1);
                        // delete the old cached image file
                        try {
                            File directory = new File(Environment.getExternalStoragePublicDirectory("MoneyApp"), "/market_images");
                            AppLogger.debug(TAG, " srinivasufrom staticDropDownDetails directory.exists(): " + directory.exists() + "Path: " + directory.getAbsolutePath());

                            File file = new File(directory, imgFileName);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (NullPointerException e) {
                            AppLogger.error(TAG, "Error", e);

                        } catch (Exception e) {
                            AppLogger.error(TAG, "Error", e);

                        }
                        // The database row is replaced even if deleting the file failed.
                        mDatabaseManager.deleteMarketImage(logoUrlList.get(i).getMarketImageUrl(), "false");
                        AppLogger.debug("", "The Marketing Image AUTHORISE_AMT_URL is: " + url + " " + mDatabaseManager.insertMarketImage(url, "false"));
                    }
                }
            } else {
                String url;
                int length3 = tsJson.length();
                for (int i = 0; i < length3; i++) {
                    url = tsJson.getString(i);
                    AppLogger.debug("", "The Marketing Image AUTHORISE_AMT_URL is: " + url + " " + mDatabaseManager.insertMarketImage(url, "false"));
                }
            }

            // Stored images beyond the response's count are left untouched.
            mDatabaseManager.release();
        } catch (JSONException e) {
            mDatabaseManager.release();
            AppLogger.error(TAG, "Error", e);
            AppLogger.debug(TAG, "JSONException");
        } catch (Exception e) {
            mDatabaseManager.release();
            AppLogger.error(TAG, "Error", e);
        }
        AppLogger.debug(TAG, "srini FROM RESPONSE PROCESSING saveLaunchData END");
    }

    /**
     * Processor code 0088 applies the login response: app config, lead types or state lists,
     * settings flags, user details, balance and language labels. It then reconciles the stored
     * login user, clearing local data when a different phone number logs in.
     */
    @SuppressLint("DefaultLocale")
    public void processLoginData(TransactionResponse pWebServiceData) {
        ObayPayApplication application = ObayPayApplication.getInstance();
        String firstName = pWebServiceData.getServiceErrorCode();
        String lastName = pWebServiceData.getErrorCode();
        String userPhoneNumber = pWebServiceData.getReceiptNumber();
        // The display message carries the signed time. It is stored as a formatted date-time on
        // the application and as a formatted date on the login record.
        String signedTime = pWebServiceData.getDisplayMessage();
        String settingsJson = pWebServiceData.getTxnStatus();
        String appConfigJson = pWebServiceData.getSessionToken();
        // An empty app-config string leaves the existing AppData in place.
        saveAppData(appConfigJson);
        // The route check decides where the currency code goes: either lead types in the database,
        // or the state-and-city list in preferences, alongside a state list from the reference
        // number.
        if (ObayPayApplication.isHathwayRoute()) {
            saveLeadTypes(pWebServiceData.getCurrencyCode());
        } else {
            PreferencesHelper.setStateList(ObayPayApplication.getInstance(), pWebServiceData.getReferenceNumber());
            PreferencesHelper.setStateCityList(ObayPayApplication.getInstance(), pWebServiceData.getCurrencyCode());
        }

        // A null or empty settings string falls through to the else branch, which turns three
        // static flags off.
        if (settingsJson != null && !settingsJson.isEmpty() && settingsJson.length() > 0) {
            try {
                JSONObject settingsJSON = new JSONObject(settingsJson);
                settingsJSON.optString("checkAvlQty", "false");
                // The isDiffPricingEnabled value is the one parsed into
                // ObayPayApplication.isSyncRunning. GPS tracking defaults to true with a frequency
                // of 300000.
                String isSyncRunning = settingsJSON.optString("isDiffPricingEnabled", "false").trim();
                String gpsTrackingEnabled = settingsJSON.optString("gpsTrackingEnabled", "true").trim();
                String gpsTrackingFrequency = settingsJSON.optString("gpsTrackingFrequency", "300000").trim();
                String isPriceEditable = settingsJSON.optString("isPriceEditable", "false").trim();
                String[] amountData = null;
                // Example: discount "5,10" becomes [5.0, 10.0]. A non-numeric part throws before
                // setAmounts, so the preferences written above stay while the amounts keep their
                // old value.
                if (settingsJSON.has("discount") && settingsJSON.getString("discount") != null && !TextUtils.isEmpty(settingsJSON.getString("discount"))) {
                    amountData = settingsJSON.getString("discount").split(",");
                }
                String onboardTemplate = settingsJSON.optString("onboardTemplate", "");
                PreferencesHelper.setOnboardTemplate(context, onboardTemplate);
                ObayPayApplication.isSyncRunning = Boolean.parseBoolean(isSyncRunning);
                PreferencesHelper.putBooleanValue(context, "gpsTrackingEnabled", Boolean.parseBoolean(gpsTrackingEnabled));
                PreferencesHelper.putStringValue(context, "gpsTrackingFrequency", gpsTrackingFrequency);
                PreferencesHelper.putBooleanValue(context, "isPriceEditable", Boolean.parseBoolean(isPriceEditable));
                List<Double> discounts = new ArrayList<>();
                if (amountData != null && amountData.length > 0) {
                    for (String amountDatum : amountData) {
                        discounts.add(Double.valueOf(amountDatum));
                    }
                }
                ObayPayApplication.instance.setAmounts(discounts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ObayPayApplication.isReportPending = false;
            ObayPayApplication.isOfflineMode = false;
            ObayPayApplication.isSyncRunning = false;
        }

        String updateTime = pWebServiceData.getPurchaseOrderNumber();
        String responseAmount = AppConfig.formatAmountWithoutSymbol(pWebServiceData.getReferenceNumber());
        String language = pWebServiceData.getCustomerName();
        // The customer-name field carries the language. It is saved as the agent id and as the
        // LANGUAGE preference, and it picks the label file.
        application.setAgentId(language);
        String na = pWebServiceData.getStatusDescription();
        String na1 = pWebServiceData.getAccountNumber();
        application.setFirstName(firstName);
        application.setUserLoggedIn(true);
        application.setLastName(lastName);
        application.setPhoneNumber(userPhoneNumber);
        application.setLastUpdateTime(AppConfig.formatDateTime(signedTime));
        application.setActivatedUser(updateTime);
        application.setBalance(responseAmount);
        // The status description goes to the balance value and the account number to the dealer
        // name.
        application.setBalanceValue(na);
        application.setDealerName(na1);
        application.isRefreshing = false;
        application.putPreference("LANGUAGE", language);
        // The label file name uses the upper-cased language, so "en" loads
        // LabelsAndInformationMessages_EN.properties. toUpperCase uses the default locale, which
        // is what the lint suppression on this method covers.
        ObayPayApplication.labelProperties = AppUtils.loadProperties(application, "LabelsAndInformationMessages_" + language.toUpperCase() + ".properties");
        DatabaseManager mDatabaseManager = new DatabaseManager();
        try {
            mDatabaseManager.ensureWritableDatabase();
            // The stored phone number decides between a new user and a returning one. The
            // comparison trims both sides and ignores case.
            String phoneNumber = mDatabaseManager.getLoginUserInformation().getPhoneNumber();
            LoginUserInformation mLoginUserInformation = new LoginUserInformation();
            mLoginUserInformation.setFirstName(firstName);
            mLoginUserInformation.setLastName(lastName);
            mLoginUserInformation.setPhoneNumber(userPhoneNumber);
            mLoginUserInformation.setIsActivated(updateTime);
            mLoginUserInformation.setUpdatedTime(AppConfig.formatDate(signedTime));
            mLoginUserInformation.setLanguage(language);

            // a different user logged in: clear the previous user's data
            if (!phoneNumber.trim().equalsIgnoreCase(userPhoneNumber.trim())) {
                // For a different user, the history, statement, login, order, product, stock and
                // notification tables and the retailer drop-downs are cleared before the new user
                // row is inserted.
                mDatabaseManager.deleteTable("trans_history");
                mDatabaseManager.deleteTable("mini_statement");
                mDatabaseManager.deleteTable("login_user_information");
                mDatabaseManager.deleteTable("table_recent_orders");
                mDatabaseManager.deleteTable("table_product_list");
                mDatabaseManager.deleteTable("table_stock_on_hand");
                mDatabaseManager.deleteTable("all_tranx_notifications");
                mDatabaseManager.deleteDropDownType("RETAILER_DROP_DOWN");


                mDatabaseManager.insertLoginUser(mLoginUserInformation);
                ObayPayApplication.instance.setLogo(null);
                // Preferences are wiped here, before the block below records a new balance update
                // time, so that timestamp survives the wipe.
                PreferencesHelper.initPreferences(this.application);
                PreferencesHelper.clearPreferences();

            }
            // if loggedin user have the logo then set it or load it
            else {
                mDatabaseManager.updateLoginUser(mLoginUserInformation);
                // A returning user keeps the in-memory logo. It is loaded from the stored profile
                // path only when none is set.
                if (ObayPayApplication.instance.getLogo() == null) {
                    loadProfileImage(mDatabaseManager);
                }
            }
            mDatabaseManager.release();
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        }

        // Template and property file names come from extras. A null extras raises
        // NullPointerException, which is caught and logged after the balance time has been saved.
        try {
            long currentTime = System.currentTimeMillis();
            PreferencesHelper.initPreferences(context);
            PreferencesHelper.setBalanceLastUpdate(currentTime);
            ObayPayApplication.instance.setHomePageName(extras.getString("nextTempalteName"));
            ObayPayApplication.instance.setHomePagePropertyFile(extras.getString("PROPERTIES_FILE_NAME"));
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Parses the app-config JSON into AppData with Gson and installs it globally. Empty input
     * returns without changing anything.
     */
    private void saveAppData(String appConfigJson) {
        if (TextUtils.isEmpty(appConfigJson)) {
            return;
        }
        // Gson maps JSON field names onto AppData's fields. Keys without a matching field are
        // ignored.
        AppData appData = new Gson().fromJson(appConfigJson, AppData.class);
        ObayPayApplication.setAppData(appData);
    }

    /**
     * Loads the stored profile picture as the application logo, rotated to match its EXIF
     * orientation. Orientation values 6, 3 and 8 give rotations of 90, 180 and 270 degrees; any
     * other value leaves the identity matrix. A blank path or an undecodable file leaves the logo
     * unchanged.
     */
    public static void loadProfileImage(DatabaseManager mDatabaseManager) {
        String imgPath = mDatabaseManager.getLoginUserInformation().getProfilePath();
        AppLogger.info("", "The image path is: " + imgPath);
        if (!AppUtils.isBlank(imgPath)) {
            Bitmap originalBitmap = BitmapFactory.decodeFile(imgPath);
            if (originalBitmap != null) {
                try {
                    ExifInterface exif = new ExifInterface(imgPath);
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    AppLogger.info("EXIF", "Exif: " + orientation);
                    Matrix matrix = new Matrix();
                    if (orientation == 6) {
                        matrix.postRotate(90);
                    } else if (orientation == 3) {
                        matrix.postRotate(180);
                    } else if (orientation == 8) {
                        matrix.postRotate(270);
                    }
                    // createBitmap with the matrix yields the rotated copy. With the identity
                    // matrix it keeps the image as it is.
                    originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true); // rotating bitmap
                } catch (Exception e) {

                }
                // Any EXIF or rotation error is ignored, so the logo is still set, unrotated.
                ObayPayApplication.instance.setLogo(originalBitmap);
            }
        }
    }

    /**
     * Reads three string values from a JSON object and replaces the lead config table with them:
     * the table is cleared first, then one row is inserted per key. Empty input returns before
     * anything is cleared.
     */
    private void saveLeadTypes(String leadTypeJson) {
        if (TextUtils.isEmpty(leadTypeJson)) {
            return;
        }
        // getAsJsonObject requires the top level to be an object, and getAsString requires each of
        // the three values to be a primitive.
        JsonObject jsonObject = new JsonParser().parse(leadTypeJson).getAsJsonObject();
        String leadType = jsonObject.get("LEAD_TYPES").getAsString();
        String existingISP = jsonObject.get("EXISTING_ISP").getAsString();
        String customerDisposition = jsonObject.get("CUSTOMER_DISPOSITION").getAsString();
        DatabaseManager dbHelper = new DatabaseManager();
        dbHelper.clearLeadData();
        dbHelper.insertLeadConfig("LEAD_TYPES", leadType);
        dbHelper.insertLeadConfig("EXISTING_ISP", existingISP);
        dbHelper.insertLeadConfig("CUSTOMER_DISPOSITION", customerDisposition);
    }

    /**
     * Only processor code 0044 triggers work here: a follow-up request for drop-down data.
     */
    private void handleSuccessResponse(TransactionResponse response) {
        AppLogger.debug(TAG, "srini Response processing onWebServiceSucess ");
        switch (response.getRequestReference()) {
            case "0044":
                requestDropDownData();
                break;
            default:
                break;
        }
    }

    /**
     * Entry point. It stores the context, extras and application singleton used by every process
     * method, dispatches on the request reference, and returns the same response object, changed
     * in place. Unknown codes pass through untouched.
     */
    public TransactionResponse processResponseData(Context pContext, Bundle pExtras, TransactionResponse pWebServiceData) {
        context = pContext;
        extras = pExtras;
        application = ObayPayApplication.instance;
        // The error-message field carries the transaction type. It is kept in the static field for
        // the 0051 branch and logged.
        transactionType = pWebServiceData.getErrorMessage();
        AppLogger.info(TAG, "TRANSACTION TYPE:" + transactionType);
        AppLogger.info(TAG, "processorcode TYPE:" + pWebServiceData.getRequestReference());
        AppLogger.debug(TAG, "TIME TO TEST(processResponseData) Millisec: " + System.currentTimeMillis()+"TIME TO TEST(processResponseData) Time: "+new Date(System.currentTimeMillis()));
        // dispatch on the processor code of the response
        switch (pWebServiceData.getRequestReference()) {
            case "0069":
                processLoginUserInformation(pWebServiceData);
                break;
            case "0044":
                processSaveLaunchData(pWebServiceData);
                break;
            case "0088":
                processLoginData(pWebServiceData);
                break;
            case "0040":
                processMiniStatement(pWebServiceData);
                break;
            case "0301":
                processDropDownTypes(pWebServiceData);
                break;
            case "0302":
                processBillDateList(pWebServiceData);
                break;
            case "0313":
                processRetailerRoutes(pWebServiceData);
                break;
            case "0172":
                processRetailerAgentList(pWebServiceData);
                break;
            case "0307":
                processFetchProductList(pWebServiceData);
                break;
            case "0306":
                processProductAvailability(pWebServiceData);
                break;
            case "0017":
                processBalanceUpdate(pWebServiceData);
                break;
            case "0048":
                processSendMoney(pWebServiceData);
                break;
            case "0125":
                processDropDownListData(pWebServiceData);
                break;
            case "10125":
                processDummyDropDownListData(pWebServiceData);
                break;
            case "0118":
                processBusinessAddress(pWebServiceData);
                break;
            case "0039":
                processAgentCashWithdrawal(pWebServiceData);
                break;
            case "0107":
                processBillPayDetails(pWebServiceData);
                break;
            case "0043":
                processPayBillWithNickName(pWebServiceData);
                break;
            case "0126":
                processCategoryList(pWebServiceData);
                break;
            // Transaction types 112, 148, 149 and 150 select the beneficiary parser. Any other
            // type parses billers.
            case "0051":
                if (transactionType.equals("112") || transactionType.equals("149") || transactionType.equals("150") || transactionType.equals("148"))
                    processBeneficiaryList(pWebServiceData);
                else
                    processBillerList(pWebServiceData);
                break;
            case "0053":
                processBillerMasterList(pWebServiceData);
                break;
            case "0042":
                processFlagSet(pWebServiceData);
                break;
            case "0065":
                processViewBillDetails(pWebServiceData);
                break;
            case "0038":
                processEncodedResponse(pWebServiceData);
                break;
            // Two codes share the top-up processing.
            case "0045":
            case "0073":
                processTopUp(pWebServiceData);
                break;
            case "0108":
                processAddPayee(pWebServiceData);
                break;
            case "0111":
                processVelocityTransaction(pWebServiceData);
                break;
            case "0066":
                processBankTransfer(pWebServiceData);
                break;
            case "0150":
                processLocationData(pWebServiceData);
                break;
            case "0109":
                processPayeeList(pWebServiceData);
                break;
            case "0072":
                processPaymentGateway(pWebServiceData);
                break;
            case "0161":
                processBankAccounts(pWebServiceData);
                break;
            case "0162":
                processCashOutBanks(pWebServiceData);
                break;
            case "0159":
                processSingleTransaction(pWebServiceData);
                break;
            case "0047":
                processAgentWithdrawalRecord(pWebServiceData);
                break;
            case "0163":
                processPayMerchant(pWebServiceData);
                break;
            case "0164":
                processMerchantFee(pWebServiceData);
                break;
            case "0026":
                processMerchantPaymentFromMerchantApp(pWebServiceData);
                break;
            case "0175":
                processActiveBundles(pWebServiceData);
                break;
            case "0178":
                processViewSubscriptionBundles(pWebServiceData);
                break;
            case "0177":
                processUpdateBundles(pWebServiceData);
                break;
            case "0182":
                processFetchAllLocateAgentList(pWebServiceData);
                break;
            // This code includes a version suffix and must match exactly; it is distinct from
            // plain 0107.
            case "0107~1.0":
                processNavalBaseList(pWebServiceData);
                break;
            case "0193":
                processPaymentAdhoc(pWebServiceData);
                break;
            case "0191":
                processPaymentStatusUpdate(pWebServiceData);
                break;
            case "0190":
                processMerchantAuth(pWebServiceData);
                break;
            case "9000":
                processAuthorizationAmount(pWebServiceData);
                break;
            case "9001":
                processAuthorizationAmountBatch(pWebServiceData);
                break;
            case "0312":
                processTransactionBatch(pWebServiceData);
                break;
            case "0221":
                processMerchantDetails(pWebServiceData);
                break;
            default:
                break;
        }
        return pWebServiceData;
    }

    /**
     * Processor code 0175 parses name|amount|validity|usage bundles as processUpdateBundles does.
     * It then replaces the transaction_bundle table with them and attaches the reversed list to
     * the response.
     */
    private void processActiveBundles(TransactionResponse pWebServiceData) {
        AppLogger.debug(TAG, "from processAllActiveBundles");
        AppLogger.debug(TAG, "from processAllActiveBundles getPaymentDetails3 is : " + pWebServiceData.getAccountNumber());
        String multipleBundleData = pWebServiceData.getAccountNumber();
        ArrayList<TransactionData> dataList = new ArrayList<TransactionData>();
        if (!AppUtils.isBlank(multipleBundleData)) {
            String[] bundles = multipleBundleData.split("\\,");
            int noRecords = bundles.length;
            AppLogger.debug(TAG, "NO OF RECORDS :" + noRecords);
            for (String bundle1 : bundles) {
                TransactionData data = new TransactionData();
                String bundle = bundle1;
                String[] fields = bundle.split("\\|");
                int length = fields.length;
                AppLogger.debug(TAG, "length is :" + length);
                if (length > 3) {
                    AppLogger.debug(TAG, "Fields 0 is " + fields[0]);
                    AppLogger.debug(TAG, "Fields 1 is " + fields[1]);
                    AppLogger.debug(TAG, "Fields 2 is " + fields[2]);
                    AppLogger.debug(TAG, "Fields 3 is " + fields[3]);
                }
                // As in processUpdateBundles, bundles with two or three fields throw on a missing
                // index and are dropped.
                if (length > 1) {
                    try {
                        data.setBundleName(fields[0]);
                        data.setBundleAmount(AppConfig.formatAmount(fields[1]));
                        data.setBundleValidity(fields[2]);
                        data.setBundleUsage(fields[3]);
                        data.setProcessorCode(pWebServiceData.getRequestReference());
                        dataList.add(data);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        AppLogger.error(TAG, "Error", e);
                    } catch (Exception e) {
                        AppLogger.info(TAG, "Error in Mini statement response processing ." + e.getLocalizedMessage());
                        AppLogger.error(TAG, "Error", e);
                    }
                }
            }

            try {
                DatabaseManager mDatabaseManager = new DatabaseManager();
                mDatabaseManager.ensureWritableDatabase();
                // The table is cleared first, so only the latest bundles remain. The list is
                // reversed only after the insert succeeds.
                mDatabaseManager.deleteTable("transaction_bundle");
                mDatabaseManager.insertBundles(dataList);
                mDatabaseManager.release();
                Collections.reverse(dataList);
            } catch (SQLException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }

            AppLogger.debug(TAG, "bundleDataList size is :" + dataList.size());
            pWebServiceData.setTransactionDataList(dataList);
        }
    }

    /**
     * Processor code 0042 only sets the static device-connected flag.
     */
    private void processFlagSet(TransactionResponse pWebServiceData) {
        ObayPayApplication.isDeviceConnected = true;
    }

    /**
     * Processor code 0118. The reference number holds a JSON business address and the
     * merchant-name field holds the country. It builds a display address in address1, keeps the
     * separate parts in other fields, and makes the row the current transaction.
     */
    private void processBusinessAddress(TransactionResponse pWebServiceData) {
        String response = pWebServiceData.getReferenceNumber();
        String responseCountry = pWebServiceData.getMerchantName();

        TransactionData data = new TransactionData();
        data.setCountry(responseCountry);
        JSONObject json;
        try {
            // Each part is trimmed as it is read, so surrounding spaces never reach the built
            // address.
            json = new JSONObject(response);
            String agentName = "";
            if (json.has("bn")) {
                agentName = json.getString("bn").trim();
            }

            String address1Details = "";
            if (json.has("adl1")) {
                address1Details = json.getString("adl1").trim();
            }

            String address2Details = "";
            if (json.has("adl2")) {
                address2Details = json.getString("adl2").trim();
            }

            String address3Details = "";
            if (json.has("adl3")) {
                address3Details = json.getString("adl3").trim();
            }

            String cityDetails = "";
            if (json.has("city")) {
                cityDetails = json.getString("city").trim();
            }

            String pIdDetails = "";
            if (json.has("pincd")) {
                pIdDetails = json.getString("pincd").trim();
            }

            AppLogger.debug(TAG, "BUSINESS NAME" + agentName);
            AppLogger.debug(TAG, "address1" + address1Details);
            AppLogger.debug(TAG, "address2" + address2Details);
            AppLogger.debug(TAG, "address3" + address3Details);
            AppLogger.debug(TAG, "city" + cityDetails);
            AppLogger.debug(TAG, "pincode" + pIdDetails);
            AppLogger.debug(TAG, "country" + responseCountry);
            AppLogger.debug(TAG, "address 3 is null" + (!"null".trim().equalsIgnoreCase(address3Details)));

            data.setAgentBusinessName(agentName);
            // full address, one non-empty part per line
            StringBuilder fuMsgBuilder = new StringBuilder();

            // Example: name Shop, adl1 Road, city Town, pincd 123 and country X give
            // "Shop\nRoad\nTown---123\nX". The city has no line break of its own, so the pin code
            // follows it after "---". Empty parts and the text "null" are skipped, except that the
            // name is checked only for emptiness.
            if (!TextUtils.isEmpty(agentName)) {
                fuMsgBuilder.append(agentName);
                fuMsgBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(address1Details) && !("null".trim().equalsIgnoreCase(address1Details))) {
                fuMsgBuilder.append(address1Details);
                fuMsgBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(address2Details) && !("null".trim().equalsIgnoreCase(address2Details))) {
                fuMsgBuilder.append(address2Details);
                fuMsgBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(address3Details) && !("null".trim().equalsIgnoreCase(address3Details))) {
                fuMsgBuilder.append(address3Details);
                fuMsgBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(cityDetails) && !("null".trim().equalsIgnoreCase(cityDetails))) {
                fuMsgBuilder.append(cityDetails);
            }
            if (!TextUtils.isEmpty(pIdDetails) && !("null".trim().equalsIgnoreCase(pIdDetails))) {
                fuMsgBuilder.append("---");
                fuMsgBuilder.append(pIdDetails);
                fuMsgBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(responseCountry) && !("null".trim().equalsIgnoreCase(responseCountry))) {
                fuMsgBuilder.append(responseCountry);
            }
            fuMsgBuilder.append("");

            AppLogger.debug(TAG, "FULL ADDRESS before##############IS" + fuMsgBuilder.toString());
            data.setAddress1(fuMsgBuilder.toString());
            AppLogger.debug(TAG, "FULL ADDRESS after IS" + data.getAddress1());
            // Address 2 and 3, city and pin code keep their individual trimmed values alongside
            // the combined text.
            data.setAddress2(address2Details);
            data.setAddress3(address3Details);
            data.setCity(cityDetails);
            data.setPinCode(pIdDetails);
            data.setProcessorCode(pWebServiceData.getRequestReference());

            ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
            transactionDataList.add(data);

            pWebServiceData.setTransactionDataList(transactionDataList);
            ObayPayApplication.instance.setCurrentTransaction(data);
        } catch (JSONException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Static. It returns a TransactionData for any input: empty when the string is empty or not a
     * JSON object, otherwise with merchantId, merchantName, productName, amount and fee copied
     * when present. productName goes into the product-info field.
     */
    public static TransactionData parseMerchantData(String response) {
        TransactionData data = new TransactionData();
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("merchantId")) {
                    data.setMerchantId(json.getString("merchantId"));
                }
                if (json.has("merchantName")) {
                    data.setMerchantName(json.getString("merchantName"));
                }
                if (json.has("productName")) {
                    data.setProductInfo(json.getString("productName"));
                }
                if (json.has("amount")) {
                    data.setTransactionAmount(json.getString("amount"));
                }
                if (json.has("fee")) {
                    data.setFee(json.getString("fee"));
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
        return data;
    }

    /**
     * Returns null for a null array, otherwise a list of invoices. Each invoice needs InvoiceNo,
     * OrderNo, TotalOutStanding and Date, since getString throws on a missing key, so an
     * incomplete element is skipped with a printed stack trace.
     */
    private ArrayList<TransactionData> parseInvoiceList(JSONArray invoices) {
        if (invoices == null) {
            return null;
        }
        ArrayList<TransactionData> invoiceList = new ArrayList<>();
        int numberOfInvoices = invoices.length();
        for (int i = 0; i < numberOfInvoices; i++) {
            try {
                JSONObject jsonObject = invoices.getJSONObject(i);
                String invoiceNo = jsonObject.getString("InvoiceNo");
                String orderNo = jsonObject.getString("OrderNo");
                String totalOutstanding = jsonObject.getString("TotalOutStanding");
                String date = jsonObject.getString("Date");
                TransactionData data = new TransactionData();
                data.setInvoiceNo(invoiceNo);
                data.setOrderNo(orderNo);
                data.setTotalOutstanding(totalOutstanding);
                data.setDate(date);
                invoiceList.add(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return invoiceList;
    }

    /**
     * Appends categoryName and categoryDesc pairs to the shared dataList as PROD_ITEM_CATEGORY
     * entries. Both keys are required in each element, and a null array adds nothing.
     */
    private void parseCategories(JSONArray categories) {
        if (categories == null) {
            return;
        }

        TransactionData data;
        String categoryName, categoryDesc;
        JSONObject jsonObject;
        int numberOfDropdowns = categories.length();

        for (int i = 0; i < numberOfDropdowns; i++) {
            data = new TransactionData();
            try {
                jsonObject = categories.getJSONObject(i);
                categoryName = jsonObject.getString("categoryName");
                categoryDesc = jsonObject.getString("categoryDesc");
                data.setDropDownName(categoryName);
                data.setDropDownDesc(categoryDesc);
                data.setDropDownType("PROD_ITEM_CATEGORY");
                dataList.add(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a processor code 0125 request, wraps it in a SOAP envelope and hands it to the
     * drop-down download service as the "request" extra. It uses the context saved by the last
     * processResponseData call.
     */
    private void requestDropDownData() {
        AppLogger.debug(TAG, "srini Response processing webServiceCall start  ");
        DatabaseManager mDatabaseManager = new DatabaseManager();
        try {
            mDatabaseManager.ensureWritableDatabase();
            Bundle dropDownDataBundle;
            dropDownDataBundle = RequestBundleBuilder.buildRequest("0125", new Bundle());
            // A null request bundle starts no service.
            if (dropDownDataBundle != null) {
                String payload = new String(SoapRequestBuilder.buildEnvelope(dropDownDataBundle));
                Intent dropDownIntent = new Intent(this.context, DownLoadDropDownDataIntentService.class);
                dropDownIntent.putExtra("request", payload);
                this.context.startService(dropDownIntent);
            }
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        }

        AppLogger.debug(TAG, "srini Response processing webServiceCall end  ");

    }


}
