/*
 * Parses products from the reference-number field and categories from the currency-code field,
 * then stores both in the local database before reporting success; product info is not checked.
 * parseProducts and parseCategories each turn an object-wrapped JSON array into a list, and parse
 * fills a DistributorProductListResponse with them. cacheProductList writes products, then
 * categories, releases the database, and only then calls onSuccess.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.Category;
import com.drabera.mobilemoney.model.DistributorProductListResponse;
import com.drabera.mobilemoney.model.Product;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Distributor product list response parser. Parses products with their categories and caches them.
 */
public class DistributorProductListParser extends ResponseParser {

    /**
     * @param subCategories
     * @return List<Category>
     */
    private List<Category> parseCategories(final String subCategories) {
        // A null or empty string yields an empty list. Otherwise the root must be an object, and a
        // missing subCategoriesList key makes the result null.
        List<Category> categoryList = new ArrayList<Category>();
        if (!TextUtils.isEmpty(subCategories)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject rootObj = (JsonObject) jsonParser.parse(subCategories);
            JsonArray productListElement = rootObj.getAsJsonArray("subCategoriesList");
            Gson gson = new Gson();
            categoryList = gson.fromJson(productListElement, new TypeToken<List<Category>>() {
            }.getType());
        }
        return categoryList;
    }


    private void cacheProductList(DistributorProductListResponse distributorProductListResponse, HeartbeatListener listener) {
        // A fresh DatabaseManager is opened for writing on each call and released after both
        // inserts, so the listener hears of success only once the rows are written.
        DatabaseManager dbManager = new DatabaseManager();
        dbManager.ensureWritableDatabase();
        dbManager.insertProducts(distributorProductListResponse.getProductList());
        dbManager.insertCategories(distributorProductListResponse.getCategoryList());
        dbManager.release();

        listener.onSuccess(distributorProductListResponse);
    }


    /**
     * @param jsonProducts
     * @return List<Product>
     */
    private List<Product> parseProducts(final String jsonProducts) {
        // Same rules as parseCategories, reading the productList key instead.
        List<Product> productList = new ArrayList<Product>();
        if (!TextUtils.isEmpty(jsonProducts)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject rootObj = (JsonObject) jsonParser.parse(jsonProducts);
            JsonArray productListElement = rootObj.getAsJsonArray("productList");
            Gson gson = new Gson();
            productList = gson.fromJson(productListElement, new TypeToken<List<Product>>() {
            }.getType());
        }
        return productList;
    }

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        // Products List
        String productsListApiDataString = response.getReferenceNumber();

        // Categories String
        String categoryDataString = response.getCurrencyCode(); // Use as Category data

        DistributorProductListResponse productListResponse = new DistributorProductListResponse();

        // Products are parsed before categories; a Gson error in either propagates out of parse
        // before anything is cached.
        productListResponse.setProductList(parseProducts(productsListApiDataString));
        productListResponse.setCategoryList(parseCategories(categoryDataString));

        // Success is delivered from cacheProductList, not here.
        cacheProductList(productListResponse, listener);
    }
}
