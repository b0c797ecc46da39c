/*
 * Turns a check-in transaction response into a CheckInResponse, with no status check on product
 * info. A checkout marker in the account-number field short-circuits to a bare checked-in result.
 * Otherwise the billing-party JSON in the transaction-amount field supplies credit figures,
 * schemes and billing and shipping parties, the customer-name field supplies the retailer id, and
 * the display message supplies the time text. As a side effect, the price-editable flag is written
 * to shared preferences.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.CheckInResponse;
import com.drabera.mobilemoney.model.Party;
import com.drabera.mobilemoney.model.Scheme;
import com.drabera.mobilemoney.payment.SoapConstants;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description CheckIn Response Parse Class
 */
public class CheckInParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        // On checkout only checkedIn is set; no other field of the response is read.
        if (SoapConstants.CHECKOUT.equals(response.getAccountNumber())) {
            CheckInResponse checkInResponse = new CheckInResponse();
            checkInResponse.checkedIn = true;
            listener.onSuccess(checkInResponse);
            return;
        }
        String timeText = response.getDisplayMessage();
        String jsonBillingParty = response.getTransactionAmount(); // billingParty json string
        JsonParser jsonParser = new JsonParser();
        // The text must parse to a JSON object, or the cast throws.
        JsonObject billingPartyPropertiesObj = (JsonObject) jsonParser.parse(jsonBillingParty);
        String retailerID = response.getCustomerName(); // retailer id
        // The preference is written only when the key is present, so an absent key leaves the
        // previously stored value in place.
        if (billingPartyPropertiesObj.has("isPriceEditable")) {
            boolean isPriceEditable = billingPartyPropertiesObj.get("isPriceEditable").getAsBoolean();
            PreferencesHelper.putBooleanValue(ObayPayApplication.instance, "isPriceEditable", isPriceEditable);
        }
        // A missing key gives -1, so {"entityAvailableCredit":2500.5} yields credit 2500.5 and
        // outstandings -1.
        double entityAvailableCredit = billingPartyPropertiesObj.get("entityAvailableCredit") == null ? -1 : billingPartyPropertiesObj.get("entityAvailableCredit").getAsDouble();
        double entityOutstandings = billingPartyPropertiesObj.get("entityOutstandings") == null ? -1 : billingPartyPropertiesObj.get("entityOutstandings").getAsDouble();

        List<Scheme> schemeList = new ArrayList<Scheme>();

        Type listOfTestObject = new TypeToken<List<Scheme>>() {}.getType();
        Gson gson = new Gson();
        // A missing schemes array makes Gson return null, which replaces the empty list built
        // above.
        schemeList = gson.fromJson(billingPartyPropertiesObj.getAsJsonArray("schemes"), listOfTestObject);
        Type partyListType = new TypeToken<List<Party>>() {}.getType();
        // The casts hold because Gson builds an ArrayList for a List target type. A missing party
        // array gives null.
        ArrayList<Party> billingParties = (ArrayList<Party>) gson.fromJson(billingPartyPropertiesObj.getAsJsonArray("billingParty"), partyListType);
        ArrayList<Party> shippingParties = (ArrayList<Party>) gson.fromJson(billingPartyPropertiesObj.getAsJsonArray("shippingParty"), partyListType);

        CheckInResponse checkInResponse = new CheckInResponse();

        checkInResponse.setRetailerID(retailerID);
        checkInResponse.setCheckedIn(true);
        checkInResponse.setAvailableCredit(entityAvailableCredit);
        checkInResponse.setOutStandings(entityOutstandings);
        checkInResponse.setTransactionTime(timeText);
        checkInResponse.setSchemeList(schemeList);
        checkInResponse.setBillingParties(billingParties);
        checkInResponse.setShippingParties(shippingParties);
        listener.onSuccess(checkInResponse);
    }
}
