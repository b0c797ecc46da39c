/*
 * Collects the values of one web service transaction as mutable String fields. These cover agent
 * identities across three tiers, terminal and request identifiers, customer details, amounts,
 * payment detail and reference slots, status and error codes, and date and time. Each accessor
 * reads or writes exactly one field with no conversion or checking, so an unset field reads back
 * as null. Formats are left to the code that fills and sends the object. Fields have package
 * access, so classes in this package can also use them directly.
 */
package com.drabera.mobilemoney.model;

public class WebServiceRequestData {
    /**
     * A reflection-based mapper such as Gson would use these field names, capitals included, as
     * keys. Renaming a field would therefore change its key.
     */
    String ApiIdType;
    String OpsTransactionId;
    /**
     * Only tier 1 has a name field. Tiers 1 and 3 carry a password, while tier 2 carries just an
     * id.
     */
    String Tier1AgentId;
    String Tier1AgentName;
    String Tier1AgentPassword;
    String Tier2AgentId;
    String Tier3AgentId;
    String Tier3AgentPassword;
    /**
     * TerminalID, RequestId, TxnId and OpsTransactionId are separate values, and no setter derives
     * one from another.
     */
    String TerminalID;
    String RequestId;
    String TxnId;
    String SenderFirstName;
    String TransactionType;
    String InstrumentType;
    /**
     * CustomerPhoneNumber and the lower-case phoneNumber below are separate fields with separate
     * accessors. Setting one leaves the other unchanged, or null if never set.
     */
    String CustomerPhoneNumber;
    String NationalID;
    /**
     * Amounts are strings with no arithmetic between them. Setting TxnAmount to "100" leaves
     * FeeAmount, TaxAmount and NetTxnAmount at their earlier values or null, so a caller whose
     * amounts depend on each other must update each one itself.
     */
    String TxnAmount;
    String CashInAmount;
    String FeeAmount;
    String TaxAmount;
    String NetTxnAmount;
    String CurrencyType;
    /**
     * PaymentDetails1 to 4 and Reference1 to 5 are independent numbered slots. Filling Reference3
     * needs nothing in Reference1 or Reference2, and empty slots stay null.
     */
    String PaymentDetails1;
    String PaymentDetails2;
    String PaymentDetails3;
    String PaymentDetails4;
    String Reference1;
    String Reference2;
    String Reference3;
    String Reference4;
    String Reference5;
    String Remark;
    /**
     * ErrorCode, GwalTraceId, ProcessorCode and TxnStatus are plain strings like the rest, and
     * nothing here fills them from a reply.
     */
    String ErrorCode;
    String GwalTraceId;
    String ProcessorCode;
    String Country;
    String TxnStatus;
    /**
     * Time and date are separate strings, and nothing here combines or parses them.
     */
    String TransactionTime;
    String TransactionDate;
    String message;
    String phoneNumber;
    String mPIN;

    /**
     * featureName, like message, phoneNumber and mPIN, starts in lower case and so shares its name
     * with its setter parameter.
     */
    String featureName;

    public String getApiIdType() {
        return ApiIdType;
    }

    public String getCashInAmount() {
        return CashInAmount;
    }

    public String getCountry() {
        return Country;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getFeeAmount() {
        return FeeAmount;
    }

    public String getGwalTraceId() {
        return GwalTraceId;
    }

    public String getInstrumentType() {
        return InstrumentType;
    }

    public String getMessage() {
        return message;
    }

    public String getNationalID() {
        return NationalID;
    }

    public String getNetTxnAmount() {
        return NetTxnAmount;
    }

    public String getOpsTransactionId() {
        return OpsTransactionId;
    }

    public String getPaymentDetails1() {
        return PaymentDetails1;
    }

    public String getPaymentDetails2() {
        return PaymentDetails2;
    }

    public String getPaymentDetails3() {
        return PaymentDetails3;
    }

    public String getPaymentDetails4() {
        return PaymentDetails4;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProcessorCode() {
        return ProcessorCode;
    }

    public String getReference1() {
        return Reference1;
    }

    public String getReference2() {
        return Reference2;
    }

    public String getReference3() {
        return Reference3;
    }

    public String getReference4() {
        return Reference4;
    }

    public String getReference5() {
        return Reference5;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getSenderFirstName() {
        return SenderFirstName;
    }

    public String getTaxAmount() {
        return TaxAmount;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public String getTier1AgentId() {
        return Tier1AgentId;
    }

    public String getTier1AgentName() {
        return Tier1AgentName;
    }

    public String getTier1AgentPassword() {
        return Tier1AgentPassword;
    }

    public String getTier2AgentId() {
        return Tier2AgentId;
    }

    public String getTier3AgentId() {
        return Tier3AgentId;
    }

    public String getTier3AgentPassword() {
        return Tier3AgentPassword;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public String getTransactionTime() {
        return TransactionTime;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public String getTxnAmount() {
        return TxnAmount;
    }

    public String getTxnId() {
        return TxnId;
    }

    public String getTxnStatus() {
        return TxnStatus;
    }

    public String getmPIN() {
        return mPIN;
    }

    public void setApiIdType(String apiIdType) {
        // No this prefix is needed here, because Java names are case-sensitive and the parameter
        // apiIdType is a different name from the field ApiIdType. The same holds for every setter
        // of a capitalised field.
        ApiIdType = apiIdType;
    }

    public void setCashInAmount(String cashInAmount) {
        CashInAmount = cashInAmount;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setFeatureName(String featureName) {
        // The this prefix is required because the parameter has the same name as the field.
        // Without it the parameter would be assigned to itself and the field would stay null.
        this.featureName = featureName;
    }

    public void setFeeAmount(String feeAmount) {
        FeeAmount = feeAmount;
    }

    public void setGwalTraceId(String gwalTraceId) {
        GwalTraceId = gwalTraceId;
    }

    public void setInstrumentType(String instrumentType) {
        InstrumentType = instrumentType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNationalID(String nationalID) {
        NationalID = nationalID;
    }

    public void setNetTxnAmount(String netTxnAmount) {
        NetTxnAmount = netTxnAmount;
    }

    public void setOpsTransactionId(String opsTransactionId) {
        OpsTransactionId = opsTransactionId;
    }

    public void setPaymentDetails1(String paymentDetails1) {
        PaymentDetails1 = paymentDetails1;
    }

    public void setPaymentDetails2(String paymentDetails2) {
        PaymentDetails2 = paymentDetails2;
    }

    public void setPaymentDetails3(String paymentDetails3) {
        PaymentDetails3 = paymentDetails3;
    }

    public void setPaymentDetails4(String paymentDetails4) {
        PaymentDetails4 = paymentDetails4;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProcessorCode(String processorCode) {
        ProcessorCode = processorCode;
    }

    public void setReference1(String reference1) {
        Reference1 = reference1;
    }

    public void setReference2(String reference2) {
        Reference2 = reference2;
    }

    public void setReference3(String reference3) {
        Reference3 = reference3;
    }

    public void setReference4(String reference4) {
        Reference4 = reference4;
    }

    public void setReference5(String reference5) {
        Reference5 = reference5;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public void setSenderFirstName(String senderFirstName) {
        SenderFirstName = senderFirstName;
    }

    public void setTaxAmount(String taxAmount) {
        TaxAmount = taxAmount;
    }

    public void setTerminalID(String terminalID) {
        TerminalID = terminalID;
    }

    public void setTier1AgentId(String tier1AgentId) {
        Tier1AgentId = tier1AgentId;
    }

    public void setTier1AgentName(String tier1AgentName) {
        Tier1AgentName = tier1AgentName;
    }

    public void setTier1AgentPassword(String tier1AgentPassword) {
        Tier1AgentPassword = tier1AgentPassword;
    }

    public void setTier2AgentId(String tier2AgentId) {
        Tier2AgentId = tier2AgentId;
    }

    public void setTier3AgentId(String tier3AgentId) {
        Tier3AgentId = tier3AgentId;
    }

    public void setTier3AgentPassword(String tier3AgentPassword) {
        Tier3AgentPassword = tier3AgentPassword;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public void setTransactionTime(String transactionTime) {
        TransactionTime = transactionTime;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public void setTxnAmount(String txnAmount) {
        TxnAmount = txnAmount;
    }

    public void setTxnId(String txnId) {
        TxnId = txnId;
    }

    public void setTxnStatus(String txnStatus) {
        TxnStatus = txnStatus;
    }

    public void setmPIN(String mPIN) {
        this.mPIN = mPIN;
    }
}
