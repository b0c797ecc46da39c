/*
 * Builds an agent list and an entity hierarchy from a transaction response whose product info is
 * "0". Agents are read from the currency-code field with org.json, and the hierarchy from the
 * account-number field with Gson. parse walks the agent array into Agent objects, then calls
 * parseEntityHierarchy, and passes both lists with the display message to the listener in one
 * AgentListResponse. Any other status, or a JSONException while reading agents, goes to onFailure
 * instead.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Agent;
import com.drabera.mobilemoney.model.AgentListResponse;
import com.drabera.mobilemoney.model.Entity;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description ASMAgent List API's Response Parser Class
 */
public class AgentListParser extends ResponseParser {

    // Key-Values for JSON
    private String agentIdKey = "agentId";
    /**
     * Keys are matched case-sensitively, so the mixed spelling here (agentId, AgentName, hashGSTN,
     * Sale) must match the server's JSON exactly.
     */
    private String agentNameKey = "AgentName";
    private String hashGstnKey = "hashGSTN";
    private String saleKey = "Sale";
    private String collectionKey = "Collection";
    private String agentAddrKey = "AgentAddr";
    private String entityTypeKey = "entityType";
    private String entityShortNameKey = "entityShortName";
    private String entityHierarchyKey = "entityHierarchyList";
    private String externalCustomerIdKey = "externalCustomerId";

    /**
     * @description This method parse json string data and return list of Hierarchy Entity
     * @param entityHierarchyData String
     * @return List<Entity>
     */
    private List<Entity> parseEntityHierarchy(String entityHierarchyData) {
        List<Entity> entities = new ArrayList<Entity>();
        // A null or empty string yields an empty list without any parsing.
        if (!TextUtils.isEmpty(entityHierarchyData)) {
            JsonParser jsonParser = new JsonParser();
            // The root must be a JSON object, or the cast throws. The array is taken from its
            // entityHierarchyList key; if that key is absent, Gson receives null and the method
            // returns null, not an empty list.
            JsonObject rootObj = (JsonObject) jsonParser.parse(entityHierarchyData);
            JsonArray entityListElement = rootObj.getAsJsonArray(entityHierarchyKey);
            Gson gson = new Gson();
            // Gson errors here are not JSONException, so parse's catch block does not handle them.
            entities = gson.fromJson(entityListElement, new TypeToken<List<Entity>>() {}.getType());
        }
        return entities;

    }

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        String requestStatus = response.getProductInfo();

        // Only the exact string "0" marks success.
        if (requestStatus.equals("0")) {
            String agentListDataString = response.getCurrencyCode(); // Use as Agent List data
            String entityHierarchyDataString = response.getAccountNumber(); // Use as Entity Hierarchy data
            List<Agent> agentList = new ArrayList<Agent>();
            JSONArray agentListDataArray = null;
            try {
                agentListDataArray = new JSONArray(agentListDataString);
                Agent agent = null;
                // Elements are read in order. The first one that is not an object, or that lacks
                // agentId or AgentName, throws, and no partial list is delivered.
                for (int index = 0; index < agentListDataArray.length(); index++) {
                    JSONObject agentJsonObject = agentListDataArray.getJSONObject(index);
                    String id = agentJsonObject.getString(agentIdKey);
                    String name = agentJsonObject.getString(agentNameKey);
                    // Optional fields default to the empty string, except Sale and Collection,
                    // which default to "false". For example, {"agentId":"7","AgentName":"A"} gives
                    // sale "false", collection "false" and address "".
                    String hasGST = agentJsonObject.optString(hashGstnKey);
                    String sale = agentJsonObject.optString(saleKey, "false");
                    String collection = agentJsonObject.optString(collectionKey, "false");
                    String address = agentJsonObject.optString(agentAddrKey);
                    String type = agentJsonObject.optString(entityTypeKey);
                    String shortName = agentJsonObject.optString(entityShortNameKey);
                    String externalCustomerId = agentJsonObject.optString(externalCustomerIdKey);


                    agent = new Agent();
                    agent.setId(id);
                    agent.setName(name);
                    agent.setHasGSTN(hasGST);
                    agent.setSale(sale);
                    agent.setCollection(collection);
                    agent.setAddress(address);
                    agent.setType(type);
                    agent.setEntityShortName(shortName);
                    agent.setExternalCustomerId(externalCustomerId);

                    agentList.add(agent);
                }
                // The hierarchy is parsed only after every agent has been read.
                AgentListResponse agentListResponse = new AgentListResponse(agentList, parseEntityHierarchy(entityHierarchyDataString), response.getDisplayMessage());
                listener.onSuccess(agentListResponse);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
            }

        } else { // failed
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
        }
    }
}
