// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.amount;
import static backend.Backend.arr;
import static backend.Backend.money;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.str;

/**
 * Products, categories and stock (0307, 0126, 0306), orders (0301, 0308, 0302, 0303), retailer
 * inventory (0312), returns (0309), outstanding and collections (0221, 9001/401) and the reports
 * (0318 day/month summary, 0770 SKU sales). An order lowers the stock it reports next, a cancel
 * or a return raises it; an approved order becomes an invoice that adds to the retailer's
 * outstanding, and a collection pays invoices off oldest first.
 */
final class SalesCodes {

    private final Backend b;

    SalesCodes(Backend b) {
        this.b = b;
    }

    // ---- catalogue ---------------------------------------------------------------------------

    private String categoryDesc(String name) {
        for (JsonElement e : arr(b.data, "categories")) {
            if (name.equals(str(e.getAsJsonObject(), "name", ""))) {
                return str(e.getAsJsonObject(), "desc", name);
            }
        }
        return name;
    }

    private static String tax(JsonObject p, int i) {
        JsonArray taxes = arr(p, "taxes");
        return i < taxes.size() ? amount(taxes.get(i).getAsBigDecimal()) : "0.00";
    }

    /** One product in the 0307/317 form (ResponseProcessor.processFetchProductList). */
    private JsonObject productRow(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("pcd", str(p, "code", ""));
        o.addProperty("pid", str(p, "id", ""));
        o.addProperty("pn", str(p, "name", ""));
        o.addProperty("cat", str(p, "category", ""));
        o.addProperty("scat", str(p, "subCategory", ""));
        // The quantity the cart starts a row with (ProductListAdapter2): none.
        o.addProperty("qty", "0");
        o.addProperty("price", amount(money(num(p, "price", 0))));
        o.addProperty("nonGSTNPrice", amount(money(num(p, "nonGstPrice", num(p, "price", 0)))));
        for (int i = 0; i < 4; i++) {
            o.addProperty("tx" + (i + 1), tax(p, i));
        }
        o.addProperty("taxVal5", "0.00");
        o.addProperty("taxVal6", "0.00");
        o.addProperty("mrp", amount(money(num(p, "mrp", 0))));
        o.addProperty("basePrice", amount(money(num(p, "basePrice", num(p, "price", 0)))));
        o.addProperty("hsn", str(p, "hsn", ""));
        o.addProperty("decimal", str(p, "decimal", "N"));
        o.addProperty("minQty", str(p, "minQty", "1"));
        o.addProperty("bid", str(p, "batchId", ""));
        o.addProperty("bno", str(p, "batchNo", ""));
        return o;
    }

    static BigDecimal stockOf(JsonObject p) {
        return BigDecimal.valueOf(num(p, "stock", 0)).stripTrailingZeros().setScale(0, RoundingMode.DOWN)
                .max(BigDecimal.ZERO);
    }

    /**
     * 0307: type 109 gives the simple catalogue ({"productList":[..]} and {"subCategoriesList":[..]});
     * 317 and 311 give the product rows for the retailer in Reference1.
     */
    Soap.Reply products(Soap.Request r, JsonObject user) {
        JsonArray products = b.data.getAsJsonArray("products");
        if ("109".equals(r.type())) {
            JsonArray list = new JsonArray();
            Set<String> subCategories = new LinkedHashSet<>();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = productRow(p);
                o.addProperty("stockOnHand", stockOf(p).toPlainString());
                o.addProperty("qty", "0");
                list.add(o);
                subCategories.add(str(p, "subCategory", ""));
            }
            JsonArray cats = new JsonArray();
            for (String s : subCategories) {
                JsonObject c = new JsonObject();
                c.addProperty("name", s);
                c.addProperty("desc", s);
                cats.add(c);
            }
            JsonObject p1 = new JsonObject();
            p1.add("productList", list);
            JsonObject p2 = new JsonObject();
            p2.add("subCategoriesList", cats);
            return b.ok(r).put("PaymentDetails1", p1.toString()).put("PaymentDetails2", p2.toString());
        }
        String retailerId = r.get("Reference1");
        if (!retailerId.isEmpty()) {
            b.retailer(retailerId);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : products) {
            list.add(productRow(e.getAsJsonObject()));
        }
        return b.ok(r).put("PaymentDetails1", list.toString());
    }

    /**
     * 0126/103: [{"categoryName","categoryDesc"}], the products' sub-categories: the order screens
     * group the 0307/317 rows by their "scat" and look a picked category's rows up by its name.
     */
    Soap.Reply categories(Soap.Request r, JsonObject user) {
        Set<String> subCategories = new LinkedHashSet<>();
        for (JsonElement e : b.data.getAsJsonArray("products")) {
            subCategories.add(str(e.getAsJsonObject(), "subCategory", ""));
        }
        JsonArray list = new JsonArray();
        for (String s : subCategories) {
            JsonObject c = new JsonObject();
            c.addProperty("categoryName", s);
            c.addProperty("categoryDesc", s);
            list.add(c);
        }
        return b.ok(r).put("PaymentDetails1", list.toString());
    }

    /**
     * 0306/310: with a retailer in PaymentDetails1 and no Reference1 "Distributor", the stock on
     * the retailer's shelf as its inventory updates counted it; else the distributor's stock on
     * hand, after every order, cancel and return so far. Reference1 comes back as sent, and the
     * type also in Remark (the order screens tell the two answers apart by these).
     */
    Soap.Reply stock(Soap.Request r, JsonObject user) {
        String retailerId = r.get("PaymentDetails1");
        JsonObject shelf = null;
        if (!retailerId.isEmpty() && !"Distributor".equals(r.get("Reference1"))) {
            shelf = obj(b.retailer(retailerId), "inventory");
            if (shelf == null) {
                shelf = new JsonObject();
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = shelf == null ? null : obj(shelf, str(p, "id", ""));
            if (shelf != null && item == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("pcd", str(p, "code", ""));
            o.addProperty("pid", str(p, "id", ""));
            o.addProperty("pn", str(p, "name", ""));
            o.addProperty("qty", item == null ? stockOf(p).toPlainString() : str(item, "qty", "0"));
            o.addProperty("bno", str(p, "batchNo", ""));
            o.addProperty("bid", item == null ? str(p, "batchId", "") : str(item, "batchId", str(p, "batchId", "")));
            list.add(o);
        }
        return b.ok(r).put("PaymentDetails1", list.toString()).put("Reference1", r.get("Reference1"))
                .put("Remark", r.type());
    }

    // ---- orders ------------------------------------------------------------------------------

    /** The cart rows of PaymentDetails2: a JSON array, or "id|qty|discount|rtQty" entries. */
    private static List<JsonObject> cartRows(String text) {
        List<JsonObject> rows = new ArrayList<>();
        String t = text.trim();
        if (t.isEmpty()) {
            return rows;
        }
        if (t.startsWith("[")) {
            for (JsonElement e : Backend.json(t, "PaymentDetails2").getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
            return rows;
        }
        for (String entry : t.split(",")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] f = entry.split("\\|", -1);
            JsonObject o = new JsonObject();
            o.addProperty("id", f[0].trim());
            o.addProperty("quantity", f.length > 1 ? f[1].trim() : "");
            o.addProperty("discount", f.length > 2 ? f[2].trim() : "");
            o.addProperty("rtQuantity", f.length > 3 ? f[3].trim() : "");
            rows.add(o);
        }
        return rows;
    }

    private static BigDecimal qty(String s, String product) {
        if (s == null || s.trim().isEmpty() || "null".equals(s.trim())) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Failure(Backend.E_QUANTITY, product);
        }
    }

    private List<Double> allowedDiscounts(JsonObject user) {
        List<Double> list = new ArrayList<>();
        String d = str(b.settings(user), "discount", "");
        for (String s : d.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(Double.valueOf(s.trim()));
            }
        }
        return list;
    }

    private String checkedIn(JsonObject user) {
        JsonObject s = b.session(user);
        return s.has("checkedIn") ? s.get("checkedIn").getAsString() : "";
    }

    private JsonObject findOrder(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement e : b.list("orders")) {
            if (id.equals(str(e.getAsJsonObject(), "id", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void restoreStock(JsonObject order) {
        for (JsonElement e : arr(order, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = b.byId("products", "id", str(line, "pid", ""));
            if (p != null) {
                p.addProperty("stock", num(p, "stock", 0) + num(line, "takenFromStock", 0));
            }
        }
    }

    /**
     * 0301/0308 (and 0301/108 from the simple order form): the rows in PaymentDetails2 for the
     * retailer in PaymentDetails3 (else the one checked in at; with neither it is a primary
     * order of the distributor). PaymentDetails1 names an order still INITIATED to replace it, with
     * its retailer (0308 needs one): its old lines give their stock back and the new ones take it.
     * Quantities follow minQty and decimal, discounts the settings' list, the price the
     * product's (see below) unless isPriceEditable lets modifiedRate stand, and with checkAvlQty the stock.
     * Totals are computed as the app's cart computes them.
     */
    Soap.Reply placeOrder(Soap.Request r, JsonObject user) {
        JsonObject settings = b.settings(user);
        JsonObject existing = findOrder(r.get("PaymentDetails1"));
        if ("0308".equals(r.code()) && existing == null) {
            throw new Backend.Failure(Backend.E_ORDER_NOT_FOUND, r.get("PaymentDetails1"));
        }
        // A replaced order stays with its retailer, whichever one the salesman is checked in at.
        String retailerId = existing != null ? str(existing, "retailerId", "") : r.get("PaymentDetails3");
        if (existing == null && retailerId.isEmpty()) {
            retailerId = checkedIn(user);
        }
        JsonObject rt = retailerId.isEmpty() ? null : b.retailer(retailerId);
        if (existing != null && !"INITIATED".equals(str(existing, "status", ""))
                && !"CREDIT_BLOCKED".equals(str(existing, "status", ""))) {
            throw new Backend.Failure(Backend.E_ORDER_STATUS, str(existing, "id", ""), str(existing, "status", ""));
        }
        List<Double> discounts = allowedDiscounts(user);
        boolean priceEditable = Backend.bool(settings, "isPriceEditable", false);
        boolean checkStock = Backend.bool(settings, "checkAvlQty", false);
        Map<String, BigDecimal> wanted = new LinkedHashMap<>();
        JsonArray lines = new JsonArray();
        JsonArray shelf = new JsonArray();
        BigDecimal taxableTotal = BigDecimal.ZERO;
        BigDecimal taxTotal = BigDecimal.ZERO;
        BigDecimal discountTotal = BigDecimal.ZERO;
        BigDecimal mrpTotal = BigDecimal.ZERO;
        for (JsonObject row : cartRows(r.get("PaymentDetails2"))) {
            JsonObject p = b.product(str(row, "id", ""));
            String name = str(p, "name", "");
            BigDecimal q = qty(str(row, "quantity", ""), name);
            BigDecimal rtq = qty(str(row, "rtQuantity", ""), name);
            if (rtq.signum() > 0) {
                JsonObject s = new JsonObject();
                s.addProperty("id", str(p, "id", ""));
                s.addProperty("rtQuantity", rtq.toPlainString());
                shelf.add(s);
            }
            if (q.signum() == 0) {
                continue;
            }
            BigDecimal minQty = BigDecimal.valueOf(num(p, "minQty", 1));
            boolean decimals = "Y".equalsIgnoreCase(str(p, "decimal", "N"));
            if (q.signum() < 0 || (!decimals && q.stripTrailingZeros().scale() > 0)
                    || (minQty.signum() > 0 && q.remainder(minQty).signum() != 0)) {
                throw new Backend.Failure(Backend.E_QUANTITY, name);
            }
            String discountText = str(row, "discount", "").trim();
            BigDecimal discountPct = discountText.isEmpty() || "null".equals(discountText) ? BigDecimal.ZERO
                    : Backend.decimal(discountText, "discount");
            if (discountPct.signum() < 0 || (discountPct.signum() > 0 && !discounts.contains(discountPct.doubleValue()))) {
                throw new Backend.Failure(Backend.E_DISCOUNT, discountPct.stripTrailingZeros().toPlainString());
            }
            // The order screens' cart (0301/0308) prices a row at its nonGSTNPrice, the simple
            // order form (108) at its price.
            BigDecimal price = money(num(p, "108".equals(r.type()) ? "price" : "nonGstPrice", num(p, "price", 0)));
            String rate = str(row, "modifiedRate", "").trim();
            if (priceEditable && !rate.isEmpty() && !"null".equals(rate)) {
                price = Backend.decimal(rate, "modifiedRate");
                if (price.signum() <= 0) {
                    throw new Backend.Failure(Backend.E_BAD_FIELD, "modifiedRate");
                }
            }
            wanted.merge(str(p, "id", ""), q, BigDecimal::add);
            BigDecimal taxable = price.multiply(q);
            BigDecimal discount = taxable.multiply(discountPct).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
            taxable = taxable.subtract(discount);
            BigDecimal lineTax = BigDecimal.ZERO;
            JsonObject pdtlTax = new JsonObject();
            for (int i = 0; i < 4; i++) {
                BigDecimal rateI = new BigDecimal(tax(p, i));
                lineTax = lineTax.add(taxable.multiply(rateI).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
                pdtlTax.addProperty("tx" + (i + 1), rateI.toPlainString());
            }
            JsonObject line = new JsonObject();
            line.addProperty("pid", str(p, "id", ""));
            line.addProperty("code", str(p, "code", ""));
            line.addProperty("name", name);
            line.addProperty("category", str(p, "category", ""));
            line.addProperty("qty", q.toPlainString());
            line.addProperty("price", amount(price));
            line.addProperty("discountPercentage", discountPct.stripTrailingZeros().toPlainString());
            line.addProperty("discount", amount(discount));
            line.addProperty("taxable", amount(taxable));
            line.addProperty("tax", amount(lineTax));
            line.addProperty("total", amount(taxable.add(lineTax)));
            line.addProperty("pdtl_tax", pdtlTax.toString());
            line.addProperty("mrp", amount(money(num(p, "mrp", 0))));
            line.addProperty("basePrice", amount(money(num(p, "basePrice", num(p, "price", 0)))));
            line.addProperty("nonGSTNPrice", amount(money(num(p, "nonGstPrice", num(p, "price", 0)))));
            line.addProperty("hsn", str(p, "hsn", ""));
            line.addProperty("decimal", str(p, "decimal", "N"));
            line.addProperty("minQty", str(p, "minQty", "1"));
            line.addProperty("batchId", str(row, "bid", str(p, "batchId", "")));
            line.addProperty("batchNo", str(p, "batchNo", ""));
            lines.add(line);
            taxableTotal = taxableTotal.add(taxable);
            taxTotal = taxTotal.add(lineTax);
            discountTotal = discountTotal.add(discount);
            mrpTotal = mrpTotal.add(money(num(p, "mrp", 0)).multiply(q));
        }
        if (shelf.size() > 0 && rt != null) {
            recordShelf(user, rt, shelf);
        }
        if (lines.size() == 0) {
            if (shelf.size() > 0) {
                return b.ok(r).put("PaymentDetails1", "").put("PaymentDetails3", str(rt, "id", ""));
            }
            throw new Backend.Failure(Backend.E_EMPTY_ORDER);
        }
        if (existing != null) {
            // Its old lines give their stock back; on a stock failure below they take it again.
            restoreStock(existing);
        }
        if (checkStock) {
            for (Map.Entry<String, BigDecimal> e : wanted.entrySet()) {
                JsonObject p = b.product(e.getKey());
                if (e.getValue().compareTo(stockOf(p)) > 0) {
                    if (existing != null) {
                        takeStock(existing);
                    }
                    throw new Backend.Failure(Backend.E_STOCK, str(p, "name", ""), stockOf(p).toPlainString());
                }
            }
        }
        BigDecimal total = taxableTotal.add(taxTotal);
        String status = "INITIATED";
        if (rt != null) {
            BigDecimal available = money(num(rt, "creditLimit", 0)).subtract(outstanding(rt));
            if (total.compareTo(available) > 0) {
                status = "CREDIT_BLOCKED";
            }
        }
        JsonObject order = existing != null ? existing : new JsonObject();
        if (existing == null) {
            order.addProperty("id", b.nextId("order", "ORD", 1001));
            order.addProperty("phone", str(user, "phone", ""));
            order.addProperty("date", b.format("dd/MM/yyyy HH:mm:ss"));
            order.addProperty("day", b.format("yyyy-MM-dd"));
            order.addProperty("month", b.format("yyyy-MM"));
            b.list("orders").add(order);
        }
        order.addProperty("code", r.code() + "/" + r.type());
        order.addProperty("orderType", rt == null ? "P" : "S");
        order.addProperty("retailerId", rt == null ? "" : str(rt, "id", ""));
        order.addProperty("status", status);
        order.add("lines", lines);
        order.addProperty("taxable", amount(taxableTotal));
        order.addProperty("tax", amount(taxTotal));
        order.addProperty("discount", amount(discountTotal));
        order.addProperty("mrpTotal", amount(mrpTotal));
        order.addProperty("total", amount(total));
        order.addProperty("address", r.get("Reference1"));
        order.addProperty("shipTo", r.get("Reference2"));
        order.addProperty("vehicle", r.get("PaymentDetails4"));
        if (!"CREDIT_BLOCKED".equals(status)) {
            takeStock(order);
        }
        JsonObject p1 = new JsonObject();
        p1.addProperty("ordId", str(order, "id", ""));
        p1.addProperty("orderId", str(order, "id", ""));
        p1.addProperty("status", status);
        p1.addProperty("totalAmt", amount(total));
        if ("CREDIT_BLOCKED".equals(status)) {
            p1.addProperty("title", "Credit limit exceeded");
            p1.addProperty("message", "Order " + str(order, "id", "") + " of " + amount(total)
                    + " is held: the available credit is "
                    + amount(money(num(rt, "creditLimit", 0)).subtract(outstanding(rt)).max(BigDecimal.ZERO)) + ".");
        } else {
            p1.addProperty("title", existing != null ? "Order modified" : "Order placed");
            p1.addProperty("message", "Order " + str(order, "id", "") + " of " + amount(total)
                    + (existing != null ? " is modified." : " is placed."));
        }
        return b.ok(r).put("PaymentDetails1", p1.toString()).put("Reference1", str(order, "id", ""))
                .put("TxnAmount", amount(total)).put("PaymentDetails3", rt == null ? "" : str(rt, "id", ""));
    }

    /** Lowers the stock by each line's quantity, never below zero, and notes what was taken. */
    private void takeStock(JsonObject order) {
        for (JsonElement e : arr(order, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = b.byId("products", "id", str(line, "pid", ""));
            if (p == null) {
                continue;
            }
            double stock = num(p, "stock", 0);
            double taken = Math.min(stock, num(line, "qty", 0));
            p.addProperty("stock", stock - taken);
            line.addProperty("takenFromStock", taken);
        }
    }

    private void recordShelf(JsonObject user, JsonObject rt, JsonArray rows) {
        JsonObject shelf = obj(rt, "inventory");
        if (shelf == null) {
            shelf = new JsonObject();
            rt.add("inventory", shelf);
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject p = b.product(str(row, "id", ""));
            BigDecimal q = qty(str(row, "rtQuantity", ""), str(p, "name", ""));
            if (q.signum() < 0) {
                throw new Backend.Failure(Backend.E_QUANTITY, str(p, "name", ""));
            }
            JsonObject item = new JsonObject();
            item.addProperty("qty", q.toPlainString());
            item.addProperty("batchId", str(row, "bid", str(p, "batchId", "")));
            item.addProperty("time", b.format("yyyy-MM-dd HH:mm:ss"));
            shelf.add(str(p, "id", ""), item);
            JsonObject rec = item.deepCopy();
            rec.addProperty("phone", str(user, "phone", ""));
            rec.addProperty("retailerId", str(rt, "id", ""));
            rec.addProperty("productId", str(p, "id", ""));
            b.list("inventory").add(rec);
        }
    }

    /**
     * 0312: the retailer's shelf stock, rows [{"id","bid","rtQuantity"}] in PaymentDetails2 for the
     * retailer in PaymentDetails3. The reply's PaymentDetails2 holds "productId|qty" entries.
     */
    Soap.Reply retailerInventory(Soap.Request r, JsonObject user) {
        String retailerId = r.get("PaymentDetails3");
        if (retailerId.isEmpty()) {
            retailerId = checkedIn(user);
        }
        JsonObject rt = b.retailer(retailerId);
        JsonArray rows = new JsonArray();
        for (JsonObject row : cartRows(r.get("PaymentDetails2"))) {
            if (!row.has("rtQuantity") || str(row, "rtQuantity", "").isEmpty()) {
                row.addProperty("rtQuantity", str(row, "quantity", ""));
            }
            rows.add(row);
        }
        if (rows.size() == 0) {
            throw new Backend.Failure(Backend.E_EMPTY_ORDER);
        }
        recordShelf(user, rt, rows);
        List<String> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            out.add(str(b.product(str(row, "id", "")), "id", "") + "|"
                    + qty(str(row, "rtQuantity", ""), "").toPlainString());
        }
        return b.ok(r).put("PaymentDetails2", String.join(",", out)).put("PaymentDetails3", str(rt, "id", ""));
    }

    /**
     * 0309/314: a sales return of "productId|qty" entries (PaymentDetails2) from the retailer in
     * PaymentDetails1. Each quantity may not pass what the retailer's live orders took less what
     * it returned before; the stock rises by it.
     */
    Soap.Reply salesReturn(Soap.Request r, JsonObject user) {
        String retailerId = r.get("PaymentDetails1");
        if (retailerId.isEmpty()) {
            retailerId = checkedIn(user);
        }
        JsonObject rt = b.retailer(retailerId);
        List<JsonObject> rows = cartRows(r.get("PaymentDetails2"));
        JsonArray lines = new JsonArray();
        BigDecimal value = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            JsonObject p = b.product(str(row, "id", ""));
            BigDecimal q = qty(str(row, "quantity", ""), str(p, "name", ""));
            if (q.signum() == 0) {
                continue;
            }
            if (q.signum() < 0) {
                throw new Backend.Failure(Backend.E_QUANTITY, str(p, "name", ""));
            }
            BigDecimal sold = soldTo(str(rt, "id", ""), str(p, "id", ""));
            if (q.compareTo(sold) > 0) {
                throw new Backend.Failure(Backend.E_RETURN_QUANTITY, str(p, "name", ""), sold.toPlainString());
            }
            JsonObject line = new JsonObject();
            line.addProperty("pid", str(p, "id", ""));
            line.addProperty("name", str(p, "name", ""));
            line.addProperty("qty", q.toPlainString());
            // valued as the order's lines were (0301): the price before tax, plus each tax on it
            BigDecimal price = money(num(p, "nonGstPrice", num(p, "price", 0)));
            BigDecimal taxable = price.multiply(q);
            BigDecimal lineTax = BigDecimal.ZERO;
            for (int i = 0; i < 4; i++) {
                lineTax = lineTax.add(taxable.multiply(new BigDecimal(tax(p, i))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
            }
            line.addProperty("price", amount(price));
            line.addProperty("tax", amount(lineTax));
            lines.add(line);
            value = value.add(taxable).add(lineTax);
        }
        if (lines.size() == 0) {
            throw new Backend.Failure(Backend.E_EMPTY_ORDER);
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = b.product(str(line, "pid", ""));
            p.addProperty("stock", num(p, "stock", 0) + num(line, "qty", 0));
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("id", b.nextId("return", "RET", 501));
        ret.addProperty("phone", str(user, "phone", ""));
        ret.addProperty("retailerId", str(rt, "id", ""));
        ret.addProperty("time", b.format("yyyy-MM-dd HH:mm:ss"));
        ret.add("lines", lines);
        ret.addProperty("value", amount(value));
        b.list("returns").add(ret);
        return b.ok(r).put("Reference1", str(ret, "id", "")).put("TxnAmount", amount(value))
                .put("PaymentDetails1", str(rt, "id", ""));
    }

    private BigDecimal soldTo(String retailerId, String productId) {
        BigDecimal sold = BigDecimal.ZERO;
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            String status = str(o, "status", "");
            if (!retailerId.equals(str(o, "retailerId", "")) || "REJECTED".equals(status) || "CREDIT_BLOCKED".equals(status)) {
                continue;
            }
            for (JsonElement l : arr(o, "lines")) {
                if (productId.equals(str(l.getAsJsonObject(), "pid", ""))) {
                    sold = sold.add(new BigDecimal(str(l.getAsJsonObject(), "qty", "0")));
                }
            }
        }
        for (JsonElement e : b.list("returns")) {
            JsonObject o = e.getAsJsonObject();
            if (!retailerId.equals(str(o, "retailerId", ""))) {
                continue;
            }
            for (JsonElement l : arr(o, "lines")) {
                if (productId.equals(str(l.getAsJsonObject(), "pid", ""))) {
                    sold = sold.subtract(new BigDecimal(str(l.getAsJsonObject(), "qty", "0")));
                }
            }
        }
        return sold.max(BigDecimal.ZERO);
    }

    /** A stored "dd/MM/yyyy HH:mm:ss" time in another pattern (as it is when it doesn't parse). */
    private String redate(String stored, String pattern) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            in.setTimeZone(b.zone);
            return b.format(pattern, in.parse(stored).getTime());
        } catch (ParseException e) {
            return stored;
        }
    }

    /** One order in the 0302 form: the OrderListParser keys and the invoice-print keys. */
    private JsonObject orderJson(JsonObject o) {
        JsonObject rt = b.byId("retailers", "id", str(o, "retailerId", ""));
        JsonObject dist = b.data.getAsJsonObject("distributor");
        JsonObject user = b.findUser(str(o, "phone", ""));
        String status = str(o, "status", "");
        JsonObject invoice = obj(o, "invoice");
        JsonObject j = new JsonObject();
        j.addProperty("ordId", str(o, "id", ""));
        j.addProperty("invoiceNumber", invoice == null ? "" : str(invoice, "invoiceNo", ""));
        j.addProperty("InvoiceId", invoice == null ? "" : str(invoice, "invoiceNo", ""));
        j.addProperty("nm", rt == null ? str(dist, "name", "") : str(rt, "name", ""));
        j.addProperty("entId", rt == null ? "" : str(rt, "id", ""));
        j.addProperty("L3MobileNumber", rt == null ? "" : str(rt, "mobile", ""));
        j.addProperty("L2Name", str(dist, "name", ""));
        j.addProperty("L2MobileNumber", str(dist, "phone", ""));
        j.addProperty("status", status);
        j.addProperty("totalAmt", str(o, "total", "0.00"));
        j.addProperty("taxableAmt", str(o, "taxable", "0.00"));
        j.addProperty("totalTax", str(o, "tax", "0.00"));
        j.addProperty("totalMRP", str(o, "mrpTotal", "0.00"));
        j.addProperty("totalLineItemDiscount", str(o, "discount", "0.00"));
        BigDecimal paid = invoice == null ? BigDecimal.ZERO : money(num(invoice, "paid", 0));
        j.addProperty("amtPaid", amount(paid));
        j.addProperty("remAmt", amount(new BigDecimal(str(o, "total", "0")).subtract(paid)));
        // ResponseProcessor swaps the first two parts of the date's "d/M/y" form; the invoice
        // print reads the billDate's first token as MM/dd/yyyy.
        j.addProperty("date", str(o, "date", ""));
        j.addProperty("billDate", redate(str(o, "date", ""), "MM/dd/yyyy HH:mm:ss"));
        j.addProperty("orderType", str(o, "orderType", "S"));
        j.addProperty("extRefNum", str(o, "id", ""));
        j.addProperty("vno", str(o, "vehicle", ""));
        int items = arr(o, "lines").size();
        BigDecimal packs = BigDecimal.ZERO;
        for (JsonElement l : arr(o, "lines")) {
            packs = packs.add(new BigDecimal(str(l.getAsJsonObject(), "qty", "0")));
        }
        j.addProperty("totalItems", String.valueOf(items));
        j.addProperty("totalPacks", packs.toPlainString());
        j.addProperty("approve", "INITIATED".equals(status));
        j.addProperty("reject", "INITIATED".equals(status) || "CREDIT_BLOCKED".equals(status));
        j.addProperty("modify", "INITIATED".equals(status));
        j.addProperty("print", invoice != null);
        j.addProperty("ebill", invoice != null);
        j.addProperty("pay", invoice != null && paid.compareTo(new BigDecimal(str(o, "total", "0"))) < 0);
        JsonObject wd = new JsonObject();
        wd.addProperty("nm", str(dist, "name", ""));
        wd.addProperty("addrs", str(dist, "address", ""));
        wd.addProperty("ur", str(dist, "urn", ""));
        wd.addProperty("gstin", str(dist, "gstin", ""));
        wd.addProperty("ph", str(dist, "phone", ""));
        j.add("wdDtl", wd);
        JsonObject ds = new JsonObject();
        ds.addProperty("nm", user == null ? "" : (str(user, "firstName", "") + " " + str(user, "lastName", "")).trim());
        ds.addProperty("ph", str(o, "phone", ""));
        j.add("dsDtl", ds);
        JsonObject rd = new JsonObject();
        rd.addProperty("nm", rt == null ? "" : str(rt, "name", ""));
        rd.addProperty("addrs", rt == null ? "" : String.join(", ", str(rt, "address1", ""), str(rt, "address2", "")));
        rd.addProperty("ph", rt == null ? "" : str(rt, "mobile", ""));
        rd.addProperty("ur", rt == null ? "" : str(rt, "gstin", ""));
        j.add("rtDtl", rd);
        Map<String, BigDecimal> taxes = new LinkedHashMap<>();
        JsonArray pList = new JsonArray();
        for (JsonElement e : arr(o, "lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject pl = new JsonObject();
            pl.addProperty("pId", str(l, "pid", ""));
            pl.addProperty("pCd", str(l, "code", ""));
            pl.addProperty("pNm", str(l, "name", ""));
            pl.addProperty("qty", str(l, "qty", "0"));
            pl.addProperty("price", str(l, "price", "0.00"));
            pl.addProperty("subTotalAmt", str(l, "total", "0.00"));
            pl.addProperty("taxableAmt", str(l, "taxable", "0.00"));
            pl.addProperty("basePrice", str(l, "basePrice", ""));
            pl.addProperty("mrp", str(l, "mrp", ""));
            pl.addProperty("hsn", str(l, "hsn", ""));
            pl.addProperty("decimal", str(l, "decimal", "N"));
            pl.addProperty("minQty", str(l, "minQty", "1"));
            pl.addProperty("discount", str(l, "discount", ""));
            pl.addProperty("discountPercentage", str(l, "discountPercentage", ""));
            pl.addProperty("nonGSTNPrice", str(l, "nonGSTNPrice", "0"));
            pl.addProperty("pdtl_tax", str(l, "pdtl_tax", ""));
            pl.addProperty("bId", str(l, "batchId", ""));
            pl.addProperty("bNo", str(l, "batchNo", ""));
            pList.add(pl);
            JsonObject rates = Backend.json(str(l, "pdtl_tax", "{}"), "pdtl_tax").getAsJsonObject();
            String[] names = {"CGST", "SGST", "IGST", "CESS"};
            for (int i = 0; i < 4; i++) {
                BigDecimal rate = new BigDecimal(str(rates, "tx" + (i + 1), "0"));
                if (rate.signum() > 0) {
                    BigDecimal t = new BigDecimal(str(l, "taxable", "0")).multiply(rate)
                            .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                    taxes.merge(names[i] + " " + rate.stripTrailingZeros().toPlainString() + "%", t, BigDecimal::add);
                }
            }
        }
        j.add("pList", pList);
        JsonArray tax = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : taxes.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("td", e.getKey());
            t.addProperty("amount", amount(e.getValue()));
            tax.add(t);
        }
        j.add("tax", tax);
        JsonArray invoices = new JsonArray();
        if (invoice != null) {
            JsonObject i = new JsonObject();
            i.addProperty("id", str(invoice, "invoiceNo", ""));
            i.addProperty("totalAmt", str(o, "total", "0.00"));
            i.addProperty("date", redate(str(invoice, "date", ""), "yyyy-MM-dd HH:mm:ss"));
            i.addProperty("status", str(invoice, "status", ""));
            i.addProperty("extRefNum", str(invoice, "invoiceNo", ""));
            invoices.add(i);
        }
        j.add("invoices", invoices);
        return j;
    }

    /**
     * 0302: 303 lists the user's orders, newest first (Reference1 "P": the primary ones, else the
     * retailer ones); 313 the orders of the retailer in PaymentDetails1; 304 the one order in
     * PaymentDetails1, for its invoice print.
     */
    Soap.Reply orders(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        String type = r.type();
        if ("304".equals(type)) {
            JsonObject o = orderFrom(r);
            out.add(orderJson(o));
            return b.ok(r).put("PaymentDetails1", out.toString());
        }
        String retailerId = "313".equals(type) ? r.get("PaymentDetails1") : "";
        if (!retailerId.isEmpty()) {
            b.retailer(retailerId);
        }
        boolean primary = "P".equals(r.get("Reference1"));
        JsonArray orders = b.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (!str(user, "phone", "").equals(str(o, "phone", ""))) {
                continue;
            }
            if (!retailerId.isEmpty() && !retailerId.equalsIgnoreCase(str(o, "retailerId", ""))) {
                continue;
            }
            if (retailerId.isEmpty() && primary != "P".equals(str(o, "orderType", ""))) {
                continue;
            }
            out.add(orderJson(o));
        }
        return b.ok(r).put("PaymentDetails1", out.toString());
    }

    /** The order a request names: an order id, its invoice number, or a JSON with ordId/orderId, in any field. */
    private JsonObject orderFrom(Soap.Request r) {
        String first = "";
        for (String f : new String[]{"PaymentDetails1", "PaymentDetails2", "Reference2", "Reference1",
                "PaymentDetails3", "PaymentDetails4"}) {
            String v = r.get(f);
            if (v.isEmpty()) {
                continue;
            }
            if (first.isEmpty()) {
                first = v;
            }
            JsonObject o = findOrder(v);
            for (int i = 0; o == null && i < b.list("orders").size(); i++) {
                // An invoice (the order list's invoice details) names its order by its number.
                JsonObject invoice = obj(b.list("orders").get(i).getAsJsonObject(), "invoice");
                if (invoice != null && v.equals(str(invoice, "invoiceNo", ""))) {
                    o = b.list("orders").get(i).getAsJsonObject();
                }
            }
            if (o == null && v.startsWith("{")) {
                try {
                    JsonObject j = Backend.json(v, f).getAsJsonObject();
                    o = findOrder(str(j, "ordId", str(j, "orderId", "")));
                } catch (RuntimeException e) {
                    o = null;
                }
            }
            if (o != null) {
                return o;
            }
        }
        throw new Backend.Failure(Backend.E_ORDER_NOT_FOUND, first);
    }

    /**
     * 0303: 305 approves an INITIATED order, which becomes an invoice on the retailer's
     * outstanding; 306 cancels an INITIATED or CREDIT_BLOCKED order and gives its stock back.
     */
    Soap.Reply approveOrCancel(Soap.Request r, JsonObject user) {
        JsonObject o = orderFrom(r);
        String status = str(o, "status", "");
        if ("305".equals(r.type())) {
            if (!"INITIATED".equals(status)) {
                throw new Backend.Failure(Backend.E_ORDER_STATUS, str(o, "id", ""), status);
            }
            o.addProperty("status", "ACCEPTED");
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoiceNo", b.nextId("invoice", "INV", 3001));
            invoice.addProperty("orderNo", str(o, "id", ""));
            invoice.addProperty("amount", new BigDecimal(str(o, "total", "0")));
            invoice.addProperty("paid", 0);
            invoice.addProperty("date", b.format("dd/MM/yyyy HH:mm:ss"));
            invoice.addProperty("status", "ACCEPTED");
            o.add("invoice", invoice);
            JsonObject rt = b.byId("retailers", "id", str(o, "retailerId", ""));
            if (rt != null) {
                if (!rt.has("invoices")) {
                    rt.add("invoices", new JsonArray());
                }
                rt.getAsJsonArray("invoices").add(invoice);
            }
        } else {
            if (!"INITIATED".equals(status) && !"CREDIT_BLOCKED".equals(status)) {
                throw new Backend.Failure(Backend.E_ORDER_STATUS, str(o, "id", ""), status);
            }
            restoreStock(o);
            for (JsonElement e : arr(o, "lines")) {
                e.getAsJsonObject().addProperty("takenFromStock", 0);
            }
            o.addProperty("status", "REJECTED");
        }
        o.addProperty("changedBy", str(user, "phone", ""));
        o.addProperty("changedOn", b.format("yyyy-MM-dd HH:mm:ss"));
        JsonObject p1 = new JsonObject();
        p1.addProperty("ordId", str(o, "id", ""));
        p1.addProperty("status", str(o, "status", ""));
        return b.ok(r).put("PaymentDetails1", p1.toString()).put("Reference1", str(o, "id", ""));
    }

    // ---- outstanding and collections ---------------------------------------------------------

    static BigDecimal outstanding(JsonObject rt) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : arr(rt, "invoices")) {
            JsonObject i = e.getAsJsonObject();
            sum = sum.add(money(num(i, "amount", 0)).subtract(money(num(i, "paid", 0))));
        }
        return sum.max(BigDecimal.ZERO);
    }

    /** 0221/301: the retailer in Reference2 with its outstanding and unpaid invoices. */
    Soap.Reply outstanding(Soap.Request r, JsonObject user) {
        String id = r.get("Reference2");
        if (id.isEmpty()) {
            id = checkedIn(user);
        }
        JsonObject rt = b.retailer(id);
        JsonObject o = new JsonObject();
        o.addProperty("EntityId", str(rt, "id", ""));
        o.addProperty("EntityName", str(rt, "name", ""));
        o.addProperty("MobileNumber", str(rt, "mobile", ""));
        o.addProperty("RegisteredAddress1", str(rt, "address1", ""));
        o.addProperty("RegisteredAddress2", str(rt, "address2", ""));
        o.addProperty("TotalOutStandingAmount", amount(outstanding(rt)));
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(rt, "invoices")) {
            JsonObject i = e.getAsJsonObject();
            BigDecimal due = money(num(i, "amount", 0)).subtract(money(num(i, "paid", 0)));
            if (due.signum() <= 0) {
                continue;
            }
            JsonObject po = new JsonObject();
            po.addProperty("InvoiceNo", str(i, "invoiceNo", ""));
            po.addProperty("OrderNo", str(i, "orderNo", ""));
            po.addProperty("TotalOutStanding", amount(due));
            po.addProperty("Date", str(i, "date", ""));
            list.add(po);
        }
        o.add("PurchaseOrderList", list);
        return b.ok(r).put("PaymentDetails1", o.toString());
    }

    /**
     * 9001/401: TxnAmount collected (CASH or CHEQUE in Reference1) from the retailer in
     * PaymentDetails3; it must be above zero and at most the outstanding, and pays the oldest
     * invoices first.
     */
    Soap.Reply collect(Soap.Request r, JsonObject user) {
        String id = r.get("PaymentDetails3");
        if (id.isEmpty()) {
            id = checkedIn(user);
        }
        JsonObject rt = b.retailer(id);
        BigDecimal amt;
        try {
            amt = new BigDecimal(r.get("TxnAmount").replace(",", ""));
        } catch (NumberFormatException e) {
            throw new Backend.Failure(Backend.E_AMOUNT);
        }
        if (amt.signum() <= 0 || amt.scale() > 2) {
            throw new Backend.Failure(Backend.E_AMOUNT);
        }
        String mode = r.get("Reference1").toUpperCase();
        if (!mode.equals("CASH") && !mode.equals("CHEQUE")) {
            throw new Backend.Failure(Backend.E_PAYMENT_MODE, r.get("Reference1"));
        }
        BigDecimal due = outstanding(rt);
        if (amt.compareTo(due) > 0) {
            throw new Backend.Failure(Backend.E_AMOUNT_ABOVE_OUTSTANDING, amount(due));
        }
        BigDecimal left = amt;
        JsonArray allocations = new JsonArray();
        for (JsonElement e : arr(rt, "invoices")) {
            if (left.signum() <= 0) {
                break;
            }
            JsonObject i = e.getAsJsonObject();
            BigDecimal open = money(num(i, "amount", 0)).subtract(money(num(i, "paid", 0)));
            if (open.signum() <= 0) {
                continue;
            }
            BigDecimal pay = open.min(left);
            BigDecimal paid = money(num(i, "paid", 0)).add(pay);
            i.addProperty("paid", paid);
            String status = paid.compareTo(money(num(i, "amount", 0))) >= 0 ? "PAID" : "PARTIALLY PAID";
            i.addProperty("status", status);
            JsonObject order = findOrder(str(i, "orderNo", ""));
            if (order != null) {
                order.addProperty("status", status);
            }
            left = left.subtract(pay);
            JsonObject a = new JsonObject();
            a.addProperty("invoiceNo", str(i, "invoiceNo", ""));
            a.addProperty("amount", amount(pay));
            allocations.add(a);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", b.nextId("receipt", "RCPT", 7001));
        c.addProperty("phone", str(user, "phone", ""));
        c.addProperty("retailerId", str(rt, "id", ""));
        c.addProperty("amount", amount(amt));
        c.addProperty("mode", mode);
        c.addProperty("day", b.format("yyyy-MM-dd"));
        c.addProperty("month", b.format("yyyy-MM"));
        c.addProperty("time", b.format("yyyy-MM-dd HH:mm:ss"));
        c.add("allocations", allocations);
        b.list("collections").add(c);
        return b.ok(r).put("PaymentDetails1", amount(outstanding(rt))).put("Reference1", str(c, "id", ""))
                .put("TxnAmount", amount(amt)).put("PaymentDetails3", str(rt, "id", ""));
    }

    // ---- reports -----------------------------------------------------------------------------

    private static String pair(Object day, Object month) {
        return day + "|" + month;
    }

    /**
     * 0318: the day|month summary of the user: duty start and stop times (PaymentDetails1/2),
     * orders and their value (PaymentDetails3/4), collections and their value (Reference1/2),
     * check-ins (Reference3).
     */
    Soap.Reply summary(Soap.Request r, JsonObject user) {
        String phone = str(user, "phone", "");
        String day = b.format("yyyy-MM-dd");
        String month = b.format("yyyy-MM");
        int ordersDay = 0;
        int ordersMonth = 0;
        BigDecimal valueDay = BigDecimal.ZERO;
        BigDecimal valueMonth = BigDecimal.ZERO;
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!phone.equals(str(o, "phone", "")) || "REJECTED".equals(str(o, "status", ""))) {
                continue;
            }
            BigDecimal total = new BigDecimal(str(o, "total", "0"));
            if (month.equals(str(o, "month", ""))) {
                ordersMonth++;
                valueMonth = valueMonth.add(total);
                if (day.equals(str(o, "day", ""))) {
                    ordersDay++;
                    valueDay = valueDay.add(total);
                }
            }
        }
        int colDay = 0;
        int colMonth = 0;
        BigDecimal colValueDay = BigDecimal.ZERO;
        BigDecimal colValueMonth = BigDecimal.ZERO;
        for (JsonElement e : b.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (!phone.equals(str(c, "phone", "")) || !month.equals(str(c, "month", ""))) {
                continue;
            }
            BigDecimal a = new BigDecimal(str(c, "amount", "0"));
            colMonth++;
            colValueMonth = colValueMonth.add(a);
            if (day.equals(str(c, "day", ""))) {
                colDay++;
                colValueDay = colValueDay.add(a);
            }
        }
        int checkInsDay = 0;
        int checkInsMonth = 0;
        String start = "";
        String stop = "";
        for (JsonElement e : b.list("geo")) {
            JsonObject g = e.getAsJsonObject();
            String time = str(g, "time", "");
            if (!phone.equals(str(g, "phone", "")) || !time.startsWith(month)) {
                continue;
            }
            String kind = str(g, "kind", "");
            boolean today = time.startsWith(day);
            if ("CHECK-IN".equals(kind)) {
                checkInsMonth++;
                if (today) {
                    checkInsDay++;
                }
            } else if (today && "START".equals(kind) && start.isEmpty()) {
                start = time;
            } else if (today && "STOP".equals(kind)) {
                stop = time;
            }
        }
        return b.ok(r).put("PaymentDetails1", start).put("PaymentDetails2", stop)
                .put("PaymentDetails3", pair(ordersDay, ordersMonth))
                .put("PaymentDetails4", pair(amount(valueDay), amount(valueMonth)))
                .put("Reference1", pair(colDay, colMonth))
                .put("Reference2", pair(amount(colValueDay), amount(colValueMonth)))
                .put("Reference3", pair(checkInsDay, checkInsMonth));
    }

    /**
     * 0770/077: the SKU sale report of the date in PaymentDetails1 (dd/MM/yyyy, else today): routes
     * and outlets visited, productive calls, sale value, and per category each product's quantity
     * on the day and in its month.
     */
    Soap.Reply skuReport(Soap.Request r, JsonObject user) {
        String phone = str(user, "phone", "");
        String dateText = r.get("PaymentDetails1");
        String day;
        String month;
        if (dateText.isEmpty()) {
            day = b.format("yyyy-MM-dd");
        } else {
            try {
                SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy");
                in.setLenient(false);
                in.setTimeZone(b.zone);
                day = b.format("yyyy-MM-dd", in.parse(dateText.length() > 10 ? dateText.substring(0, 10) : dateText).getTime());
            } catch (ParseException e) {
                throw new Backend.Failure(Backend.E_BAD_FIELD, "date");
            }
        }
        month = day.substring(0, 7);
        Set<String> outlets = new LinkedHashSet<>();
        Set<String> beats = new LinkedHashSet<>();
        for (JsonElement e : b.list("geo")) {
            JsonObject g = e.getAsJsonObject();
            if (phone.equals(str(g, "phone", "")) && "CHECK-IN".equals(str(g, "kind", ""))
                    && str(g, "time", "").startsWith(day)) {
                outlets.add(str(g, "retailerId", ""));
                JsonObject rt = b.byId("retailers", "id", str(g, "retailerId", ""));
                JsonObject route = rt == null ? null : b.byId("routes", "id", str(rt, "routeId", ""));
                if (route != null) {
                    beats.add(str(route, "name", ""));
                }
            }
        }
        Set<String> productive = new LinkedHashSet<>();
        BigDecimal saleValue = BigDecimal.ZERO;
        Map<String, Map<String, BigDecimal[]>> byCategory = new LinkedHashMap<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            String status = str(o, "status", "");
            if (!phone.equals(str(o, "phone", "")) || !month.equals(str(o, "month", ""))
                    || "REJECTED".equals(status) || "CREDIT_BLOCKED".equals(status)) {
                continue;
            }
            boolean today = day.equals(str(o, "day", ""));
            if (today) {
                productive.add(str(o, "retailerId", ""));
                saleValue = saleValue.add(new BigDecimal(str(o, "total", "0")));
            }
            for (JsonElement l : arr(o, "lines")) {
                JsonObject line = l.getAsJsonObject();
                String cat = categoryDesc(str(line, "category", ""));
                String key = str(line, "name", "") + "\u0000" + str(line, "batchNo", "");
                BigDecimal[] q = byCategory.computeIfAbsent(cat, k -> new LinkedHashMap<>())
                        .computeIfAbsent(key, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                BigDecimal n = new BigDecimal(str(line, "qty", "0"));
                q[1] = q[1].add(n);
                if (today) {
                    q[0] = q[0].add(n);
                }
            }
        }
        JsonArray cats = new JsonArray();
        for (Map.Entry<String, Map<String, BigDecimal[]>> c : byCategory.entrySet()) {
            JsonArray products = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> p : c.getValue().entrySet()) {
                String[] k = p.getKey().split("\u0000", -1);
                JsonObject ps = new JsonObject();
                ps.addProperty("productName", k[0]);
                ps.addProperty("bno", k[1]);
                ps.addProperty("day", p.getValue()[0].stripTrailingZeros().toPlainString());
                ps.addProperty("month", p.getValue()[1].stripTrailingZeros().toPlainString());
                products.add(ps);
            }
            JsonObject cs = new JsonObject();
            cs.addProperty("category", c.getKey());
            cs.add("productList", products);
            cats.add(cs);
        }
        productive.remove("");
        JsonObject o = new JsonObject();
        o.addProperty("date", dateText.isEmpty() ? b.format("dd/MM/yyyy") : dateText);
        o.addProperty("beats", String.join(", ", beats));
        o.addProperty("totalOutletVisited", outlets.size());
        o.addProperty("productiveCall", productive.size());
        o.addProperty("saleValue", saleValue.setScale(2, RoundingMode.HALF_UP));
        o.add("categoryWiseSaleSummary", cats);
        return b.ok(r).put("PaymentDetails1", o.toString());
    }
}
