/*
 * Parses an order list from the reference-number field when product info is "0" and delivers it in
 * a FetchOrderResponse; any other status is a failure.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.FetchOrderResponse;
import com.drabera.mobilemoney.model.Order;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderListParser class holds parser to parser order list response received from WebService call.
 */
public class OrderListParser extends ResponseParser {

	@Override
	public void parse(TransactionResponse response, HeartbeatListener listener) {

		if (!response.getProductInfo().equals("0")) {
			listener.onFailure(response.getRequestReference(), response.getErrorMessage(),
					response.getTransactionType());
			return;
		}

		final String  orderListDataJson =  response.getReferenceNumber(); // Use as Order list data.

		if (!TextUtils.isEmpty(orderListDataJson)) {
			final JsonParser jsonParser = new JsonParser();
			// The text must be a top-level JSON array, or getAsJsonArray throws; Gson errors are
			// not caught here.
			final JsonArray recordsElement = jsonParser.parse(orderListDataJson).getAsJsonArray();

			final Gson gson = new Gson();

			// Gson maps each array element to an Order by field name, keeping array order.
			List<Order> orderList = gson.fromJson(recordsElement, new TypeToken<List<Order>>() {
			}.getType());

			final FetchOrderResponse fetchOrderResponse = new FetchOrderResponse(orderList);

			listener.onSuccess(fetchOrderResponse);
		} else {
			FetchOrderResponse fetchOrderResponse = new FetchOrderResponse(new ArrayList<Order>());
			listener.onSuccess(fetchOrderResponse);
		}
	}
}
