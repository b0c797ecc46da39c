/*
 * Holds the fields of one parsed service reply for the request tasks. Those tasks branch on
 * status, authToken, productInfo, versionInfo, requestReference, transactionType, displayMessage,
 * detailCode and title. Every string field starts as "" rather than null, so a getter returns ""
 * for anything the parser did not set, unless a setter stored null. A reply can also carry a list
 * of TransactionData rows. The setters that take an argument named unused store nothing, so those
 * values cannot be read back.
 */
package com.drabera.mobilemoney.payment;

import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;

import java.util.ArrayList;

/**
 * Implements the empty ResponseCallback interface, so it can be used wherever that type is
 * expected.
 */
public class TransactionResponse implements ResponseCallback {

    private String transactionId = "";
    private String receiptNumber = "";
    private String serviceErrorCode = "";
    private String errorCode = "";
    private String errorMessage = "";
    /**
     * Compared with literal codes such as 0004, 0088, 0160 and 0051 by ServiceCallTask to choose a
     * branch; TransactionTask overwrites it with the reference it was given.
     */
    private String requestReference = "";
    private String referenceNumber = "";
    private String currencyCode = "";
    private String accountNumber = "";
    private String customerName = "";
    private String fee = "";
    private String responseCode = "";
    private String transactionAmount = "";
    private String merchantName = "";
    /**
     * Both request tasks read "0" as success, and ServiceCallTask gives "1" its own handling for
     * each code; the "" default counts as neither.
     */
    private String productInfo = "";
    /**
     * Carries the error code handed to AppUtils.getErrorMessage; the tasks set _1003 here when no
     * reply could be obtained or parsed, and ServiceCallTask also checks it for DERR001 and 197.
     */
    private String versionInfo = "";
    private String statusDescription = "";
    /**
     * When non-empty, the request tasks store it on the application as the session token and
     * record the sync time.
     */
    private String displayMessage = "";
    /**
     * When non-empty, the tasks show it as the error message instead of the looked-up text.
     */
    private String transactionType = "";
    private String txnStatus = "";
    private String purchaseOrderNumber = "";
    private String sessionToken = "";
    /**
     * For request reference 0088, ServiceCallTask parses this as VersionUpdate JSON.
     */
    private String title = "";
    /**
     * Tested for DERR001 together with request reference 0088 and productInfo "1".
     */
    private String detailCode = "";
    /**
     * Any non-blank value makes both request tasks treat the reply as a failure.
     */
    private String status = "";
    /**
     * Read as the failure message when status is non-blank.
     */
    private String authToken = "";

    /**
     * Starts empty, so getTransactionDataList returns a list even if no rows were set.
     */
    private ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

    /**
     * Returns the stored list itself, so changes made by the caller are seen by later readers.
     */
    public ArrayList<TransactionData> getTransactionDataList() {
        return transactionDataList;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    /**
     * Takes its argument and drops it; there is no matching field or getter.
     */
    public void setApiIdType(String unused) {
        // Unused
    }

    public void setTier1AgentId(String unused) {
        // Unused
    }

    public void setTier1AgentName(String unused) {
        // Unused
    }

    public void setTier2AgentId(String unused) {
        // Unused
    }

    public void setTier1AgentPassword(String unused) {
        // Unused
    }


    public void setTier3AgentPassword(String unused) {
        // Unused
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setNationalId(String unused) {
        // Unused
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setGwalTraceId(String unused) {
        // Unused
    }

    /**
     * Clears the current list before swapping in the new one, so anyone still holding the old list
     * sees it emptied; the new list is kept by reference, and a null argument throws when its size
     * is logged.
     */
    public void setTransactionDataList(ArrayList<TransactionData> arraylist) {
        transactionDataList.clear();
        transactionDataList = arraylist;

        AppLogger.logDebug("setmTransactionDataList", "mTransactionDataList size is :" + arraylist.size());
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setInstrumentType(String unused) {
        // Unused
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setCashInAmount(String unused) {
        // Unused
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setNetTxnAmount(String unused) {
        // Unused
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setTaxAmount(String unused) {
        // Unused
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setRequestId(String unused) {
        // Unused
    }

    public String getRequestReference() {
        return requestReference;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRequestReference(String in) {
        requestReference = in;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getServiceErrorCode() {
        return serviceErrorCode;
    }

    public void setServiceErrorCode(String serviceErrorCode) {
        this.serviceErrorCode = serviceErrorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFee() {
        return fee;
    }

    public void setTerminalId(String unused) {
        // Unused
    }

    public String getProductInfo() {
        return productInfo;
    }
}
