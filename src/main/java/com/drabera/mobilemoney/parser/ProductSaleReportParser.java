/*
 * Maps a product-sale report to a ProductSaleReportResponse with Gson and reports it through
 * onSuccess, without checking product info. The JSON comes from the reference-number field, except
 * when the request reference is exactly "0001". In that case a fixed JSON text built into the
 * method is parsed instead.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ProductSaleReportResponse;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;

public class ProductSaleReportParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        // The fixed text is one object with date, beats, totalOutletVisited, productiveCall and
        // saleValue, plus a categoryWiseSaleSummary array of four categories holding 1, 3, 4 and 3
        // products, 11 in all. Each product has productName, bno, day and month, all as strings;
        // for example, Category 1 - Sub Category 2 lists bno B0002, B0003 and B0006. The embedded
        // tabs, spaces and newlines are JSON whitespace and do not affect parsing. Any other
        // request reference, including null, selects the reference-number field, since
        // "0001".equals never throws.
        final String productSaleReportDataJson = "0001".equals(response.getRequestReference()) ? "{  \n" +
                "   \"date\":\"2019/08/28\",\n" +
                "   \"beats\":\"R1, R2\",\n" +
                "   \"totalOutletVisited\":100,\n" +
                "   \"productiveCall\":70,\n" +
                "   \"saleValue\":122320.50,\n" +
                "   \"categoryWiseSaleSummary\":[  \n" +
                "      {  \n" +
                "         \"category\":\"Category 1 - Sub Category 1\",\n" +
                "         \"productList\":[  \n" +
                "            {  \n" +
                "               \"productName\":\"Chilli powder 100gm 1kg\",\n" +
                "               \"bno\":\"B0001\",\n" +
                "               \"day\":\"20 /10\",\n" +
                "               \"month\":\"2000 /100\"\n" +
                "            }\n" +
                "         ]\n" +
                "      },\n" +
                "      {  \n" +
                "         \"category\":\"Category 1 - Sub Category 2\",\n" +
                "         \"productList\":[  \n" +
                "            {  \n" +
                "               \"productName\":\"Rasam powder 50gm 1kg\",\n" +
                "               \"bno\":\"B0002\",\n" +
                "               \"day\":\"20/5\",\n" +
                "               \"month\":\"2000/50\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"productName\":\"Rasam powder 100gm 1kg\",\n" +
                "               \"bno\":\"B0003\",\n" +
                "               \"day\":\"50/5\",\n" +
                "               \"month\":\"250/25\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"productName\":\"Rasam powder 200gm 1kg\",\n" +
                "               \"bno\":\"B0006\",\n" +
                "               \"day\":\"50/5\",\n" +
                "               \"month\":\"250/25\"\n" +
                "            }\n" +
                "         ]\n" +
                "      },\n" +
                "      {  \n" +
                "         \"category\":\"Category 2 - Sub Category 1\",\n" +
                "         \"productList\":[  \n" +
                "            {  \n" +
                "               \"productName\":\"P4\",\n" +
                "               \"bno\":\"B0004\",\n" +
                "               \"day\":\"20/5\",\n" +
                "               \"month\":\"2000/50\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"productName\":\"P5\",\n" +
                "               \"bno\":\"B0005\",\n" +
                "               \"day\":\"50/5\",\n" +
                "               \"month\":\"250/25\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"productName\":\"P7\",\n" +
                "               \"bno\":\"B0007\",\n" +
                "               \"day\":\"50/5\",\n" +
                "               \"month\":\"250/25\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"productName\":\"P8\",\n" +
                "               \"bno\":\"B0008\",\n" +
                "               \"day\":\"50/5\",\n" +
                "               \"month\":\"250/25\"\n" +
                "            }\n" +
                "         ]\n" +
                "      },\n" +
                "      {  \n" +
                "         \"category\":\"Category 3 - Sub Category 3\",\n" +
                "         \"productList\":[  \n" +
                "            {  \n" +
                "               \"productName\":\"P10\",\n" +
                "               \"bno\":\"B0010\",\n" +
                "               \"day\":\"20/10\",\n" +
                "               \"month\":\"2000/100\"\n" +
                "            },\n" +
                "\t\t\t {  \n" +
                "               \"productName\":\"P11\",\n" +
                "               \"bno\":\"B0011\",\n" +
                "               \"day\":\"20/10\",\n" +
                "               \"month\":\"2000/100\"\n" +
                "            },\n" +
                "\t\t\t{  \n" +
                "               \"productName\":\"P12\",\n" +
                "               \"bno\":\"B0012\",\n" +
                "               \"day\":\"20/10\",\n" +
                "               \"month\":\"2000/100\"\n" +
                "            }\n" +
                "         ]\n" +
                "      }\n" +
                "   ]\n" +
                "}" : response.getReferenceNumber();
        // A new Gson instance with default settings is used, so field names must match the JSON
        // keys exactly.
        Gson gson = new Gson();
        // Gson matches keys to fields by name and ignores keys without a matching field, so the
        // report class decides which of the values above are kept. A null reference-number value
        // makes fromJson return null, which is then passed to onSuccess.
        ProductSaleReportResponse productSaleReportResponse = gson.fromJson(productSaleReportDataJson, ProductSaleReportResponse.class);

        // Success is the only callback made; malformed JSON surfaces as a Gson exception thrown
        // out of parse.
        listener.onSuccess(productSaleReportResponse);
    }
}
