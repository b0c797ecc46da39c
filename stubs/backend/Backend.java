// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * The stand-in's data and state, and the dispatch of one request to the code that answers it. The
 * data file is read once; everything the app submits is kept in memory for the life of the server.
 * All access goes through {@link #handle}, which is synchronized.
 */
final class Backend {

    // Error codes answered in java:ErrorCode; the app looks each up in
    // ExternalErrorMessages_<LANG>.properties. Reference5 carries "|"-separated message arguments.
    static final String E_UNKNOWN_NUMBER = "101";
    static final String E_WRONG_MPIN = "102";
    static final String E_MPIN_MISSING = "103";
    static final String E_UPDATE_REQUIRED = "105";
    static final String E_NOT_LOGGED_IN = "110";
    static final String E_UNKNOWN_CODE = "120";
    static final String E_BAD_FIELD = "121";
    static final String E_ROUTE_NOT_FOUND = "130";
    static final String E_RETAILER_NOT_FOUND = "131";
    static final String E_NOT_CHECKED_IN = "132";
    static final String E_NOT_ON_DUTY = "133";
    static final String E_PRODUCT_NOT_FOUND = "140";
    static final String E_STOCK = "141";
    static final String E_QUANTITY = "142";
    static final String E_DISCOUNT = "143";
    static final String E_EMPTY_ORDER = "144";
    static final String E_ORDER_NOT_FOUND = "145";
    static final String E_ORDER_STATUS = "146";
    static final String E_RETURN_QUANTITY = "147";
    static final String E_AMOUNT = "150";
    static final String E_AMOUNT_ABOVE_OUTSTANDING = "151";
    static final String E_PAYMENT_MODE = "152";
    static final String E_CUSTOMER_NOT_FOUND = "160";
    static final String E_DUPLICATE_MOBILE = "161";
    static final String E_INVALID_MOBILE = "162";
    static final String E_REQUIRED_FIELD = "163";
    static final String E_LEAD_NOT_FOUND = "170";
    static final String E_LEAD_INVALID = "171";
    static final String E_QR_UNKNOWN = "180";
    static final String E_NFC_UNKNOWN = "181";
    static final String E_BALANCE = "190";
    static final String E_NOT_FOUND = "191";
    static final String E_WRONG_OLD_PIN = "192";

    /** Each error code with its meaning, as listed for ExternalErrorMessages. */
    static final Map<String, String> ERROR_MEANINGS = new LinkedHashMap<>();

    static {
        ERROR_MEANINGS.put(E_UNKNOWN_NUMBER, "Mobile number is not registered.");
        ERROR_MEANINGS.put(E_WRONG_MPIN, "Incorrect MPIN.");
        ERROR_MEANINGS.put(E_MPIN_MISSING, "MPIN is required.");
        ERROR_MEANINGS.put(E_UPDATE_REQUIRED, "A newer version of the app is required.");
        ERROR_MEANINGS.put(E_NOT_LOGGED_IN, "Session not found, please log in again.");
        ERROR_MEANINGS.put(E_UNKNOWN_CODE, "Service {0} is not supported.");
        ERROR_MEANINGS.put(E_BAD_FIELD, "Invalid value for {0}.");
        ERROR_MEANINGS.put(E_ROUTE_NOT_FOUND, "Route {0} not found.");
        ERROR_MEANINGS.put(E_RETAILER_NOT_FOUND, "Retailer {0} not found.");
        ERROR_MEANINGS.put(E_NOT_CHECKED_IN, "You are not checked in at {0}.");
        ERROR_MEANINGS.put(E_NOT_ON_DUTY, "You are not on duty.");
        ERROR_MEANINGS.put(E_PRODUCT_NOT_FOUND, "Product {0} not found.");
        ERROR_MEANINGS.put(E_STOCK, "Only {1} of {0} in stock.");
        ERROR_MEANINGS.put(E_QUANTITY, "Invalid quantity for {0}.");
        ERROR_MEANINGS.put(E_DISCOUNT, "Discount {0}% is not allowed.");
        ERROR_MEANINGS.put(E_EMPTY_ORDER, "No products in the order.");
        ERROR_MEANINGS.put(E_ORDER_NOT_FOUND, "Order {0} not found.");
        ERROR_MEANINGS.put(E_ORDER_STATUS, "Order {0} is {1} and cannot be changed.");
        ERROR_MEANINGS.put(E_RETURN_QUANTITY, "Return of {0} is more than the {1} sold to this retailer.");
        ERROR_MEANINGS.put(E_AMOUNT, "Enter a valid amount.");
        ERROR_MEANINGS.put(E_AMOUNT_ABOVE_OUTSTANDING, "Amount is more than the outstanding {0}.");
        ERROR_MEANINGS.put(E_PAYMENT_MODE, "Payment mode {0} is not accepted.");
        ERROR_MEANINGS.put(E_CUSTOMER_NOT_FOUND, "Customer {0} not found.");
        ERROR_MEANINGS.put(E_DUPLICATE_MOBILE, "Mobile number {0} is already registered.");
        ERROR_MEANINGS.put(E_INVALID_MOBILE, "Mobile number {0} is not valid.");
        ERROR_MEANINGS.put(E_REQUIRED_FIELD, "{0} is required.");
        ERROR_MEANINGS.put(E_LEAD_NOT_FOUND, "Lead {0} not found.");
        ERROR_MEANINGS.put(E_LEAD_INVALID, "Lead details are incomplete: {0}.");
        ERROR_MEANINGS.put(E_QR_UNKNOWN, "Code {0} is not recognised.");
        ERROR_MEANINGS.put(E_NFC_UNKNOWN, "No account for {0}.");
        ERROR_MEANINGS.put(E_BALANCE, "Insufficient balance.");
        ERROR_MEANINGS.put(E_NOT_FOUND, "{0} not found.");
        ERROR_MEANINGS.put(E_WRONG_OLD_PIN, "Old PIN is incorrect.");
    }

    /** A failed request: the code and message arguments of its reply. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final String[] args;

        Failure(String code, String... args) {
            super(code);
            this.code = code;
            this.args = args;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    final JsonObject state = new JsonObject();
    final TimeZone zone;
    final PinCipher cipher;
    final String baseHttp;
    private final StartCodes start = new StartCodes(this);
    private final FieldCodes field = new FieldCodes(this);
    private final SalesCodes sales = new SalesCodes(this);
    private final LeadCodes leads = new LeadCodes(this);
    private final WalletCodes wallet = new WalletCodes(this);
    /** The time of the request being answered. */
    long now;

    Backend(Path dataFile, String baseHttp) throws IOException {
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        this.baseHttp = baseHttp;
        this.zone = TimeZone.getTimeZone(str(data, "serverTimeZone", "GMT+5:30"));
        JsonObject crypto = obj(data, "crypto");
        this.cipher = new PinCipher(str(crypto, "fixedKey", "FIXED_KEY_PLACEHOLDER"), zone,
                TimeZone.getTimeZone(str(crypto, "appTimeZone", "GMT+5:30")),
                (int) num(crypto, "minutesBack", 10), (int) num(crypto, "minutesAhead", 3));
        for (String list : new String[]{"orders", "collections", "geo", "returns", "inventory", "devices",
                "languageChanges", "payments"}) {
            // A data file may seed a list (orders placed before the run, say).
            state.add(list, data.has(list) ? data.getAsJsonArray(list).deepCopy() : new JsonArray());
        }
        state.add("sessions", new JsonObject());
        state.add("counters", new JsonObject());
        for (String list : new String[]{"customers", "leads", "retailers", "products", "users"}) {
            if (!data.has(list)) {
                data.add(list, new JsonArray());
            }
        }
    }

    /** Answers one request. A failure anywhere becomes a reply with TxnStatus "1" and its code. */
    synchronized Soap.Reply handle(Soap.Request r) {
        now = System.currentTimeMillis();
        Soap.Reply reply;
        try {
            reply = dispatch(r);
        } catch (Failure f) {
            reply = fail(r, f.code, f.args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(r, "999");
        }
        return reply.put("TransactionDate", serverTime());
    }

    private Soap.Reply dispatch(Soap.Request r) {
        String code = r.code();
        String type = r.type();
        switch (code) {
            case "0044":
                return start.launch(r);
            case "0125":
                return start.dropDowns(r);
            case "0088":
                return start.login(r);
            case "0151":
            case "018999":
                return start.registerDevice(r);
            case "0062":
                // the PIN reset is sent from the login screen, before any session: the phone in Tier3AgentId
                if (findUser(r.get("Tier3AgentId")) == null) {
                    throw new Failure(E_NOT_FOUND, "Mobile number " + r.get("Tier3AgentId"));
                }
                return wallet.handle(r, findUser(r.get("Tier3AgentId")));
            case "0070":
                if (!r.get("PaymentDetails1").startsWith("{") && !loggedIn(r)) {
                    // The language list is also offered before login.
                    return field.updateCustomerOrLanguage(r, null);
                }
                break;
            default:
                break;
        }
        JsonObject user = user(r);
        switch (code) {
            case "GEO":
                return field.geo(r, user);
            case "0313":
                return field.routes(r, user);
            case "0172":
                return field.agents(r, user);
            case "0013":
                return field.shopClosedReasons(r, user);
            case "201":
                return field.retailerDetail(r, user);
            case "0220":
            case "020":
                return "202".equals(type) ? field.onboardRetailer(r, user) : field.retailerDetail(r, user);
            case "0087":
                return field.modifyRetailer(r, user);
            case "0990":
                return field.onboardCustomer(r, user);
            case "0070":
                return field.updateCustomerOrLanguage(r, user);
            case "0307":
                return sales.products(r, user);
            case "0126":
                return sales.categories(r, user);
            case "0306":
                return sales.stock(r, user);
            case "0301":
            case "0308":
                return sales.placeOrder(r, user);
            case "0312":
                return sales.retailerInventory(r, user);
            case "0309":
                return sales.salesReturn(r, user);
            case "0302":
                return sales.orders(r, user);
            case "0303":
                return "305".equals(type) || "306".equals(type) ? sales.approveOrCancel(r, user)
                        : wallet.handle(r, user);
            case "0221":
                return sales.outstanding(r, user);
            case "9001":
                return "401".equals(type) ? sales.collect(r, user) : wallet.handle(r, user);
            case "0311":
            case "0189": {
                // a PIN reset or a device activation asked from a session for the number in Tier3AgentId
                JsonObject target = findUser(r.get("Tier3AgentId"));
                if (target == null) {
                    throw new Failure(E_NOT_FOUND, "Mobile number " + r.get("Tier3AgentId"));
                }
                return wallet.handle(r, target);
            }
            case "0318":
                return sales.summary(r, user);
            case "0770":
                return sales.skuReport(r, user);
            case "0004":
                return leads.handle(r, user);
            default:
                return wallet.handle(r, user);
        }
    }

    // ---- users and sessions ------------------------------------------------------------------

    static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    JsonObject findUser(String phone) {
        String d = digits(phone);
        if (d.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (digits(str(e.getAsJsonObject(), "phone", "")).equals(d)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject session(JsonObject user) {
        JsonObject sessions = state.getAsJsonObject("sessions");
        String phone = str(user, "phone", "");
        if (!sessions.has(phone)) {
            JsonObject s = new JsonObject();
            s.addProperty("loggedIn", false);
            s.addProperty("onDuty", false);
            sessions.add(phone, s);
        }
        return sessions.getAsJsonObject(phone);
    }

    private boolean loggedIn(Soap.Request r) {
        try {
            user(r);
            return true;
        } catch (Failure f) {
            return false;
        }
    }

    /**
     * The logged-in user a request comes from: the phone in Tier3AgentId or CustomerPhoneNumber,
     * else the user who logged in last (the app sends some requests without its phone).
     */
    JsonObject user(Soap.Request r) {
        JsonObject user = null;
        for (String f : new String[]{"Tier3AgentId", "CustomerPhoneNumber"}) {
            JsonObject u = findUser(r.get(f));
            if (u != null && session(u).get("loggedIn").getAsBoolean()) {
                user = u;
                break;
            }
        }
        if (user == null && state.has("lastUser")) {
            JsonObject u = findUser(state.get("lastUser").getAsString());
            if (u != null && session(u).get("loggedIn").getAsBoolean()) {
                user = u;
            }
        }
        if (user == null) {
            throw new Failure(E_NOT_LOGGED_IN);
        }
        return user;
    }

    // ---- replies -----------------------------------------------------------------------------

    Soap.Reply ok(Soap.Request r) {
        return new Soap.Reply(r, true);
    }

    Soap.Reply fail(Soap.Request r, String code, String... args) {
        Soap.Reply reply = new Soap.Reply(r, false).put("ErrorCode", code);
        if (args != null && args.length > 0) {
            reply.put("Reference5", String.join("|", args));
        }
        return reply;
    }

    String serverTime() {
        return Soap.timestamp(now, zone);
    }

    String format(String pattern) {
        return format(pattern, now);
    }

    String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(zone);
        return f.format(new Date(millis));
    }

    String nextId(String counter, String prefix, int start) {
        JsonObject counters = state.getAsJsonObject("counters");
        int n = counters.has(counter) ? counters.get(counter).getAsInt() + 1 : start;
        counters.addProperty(counter, n);
        return prefix + n;
    }

    // ---- data lookups ------------------------------------------------------------------------

    JsonObject byId(String list, String key, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (id.equalsIgnoreCase(str(e.getAsJsonObject(), key, ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject retailer(String id) {
        JsonObject rt = byId("retailers", "id", id);
        if (rt == null) {
            throw new Failure(E_RETAILER_NOT_FOUND, id == null ? "" : id);
        }
        return rt;
    }

    JsonObject route(String id) {
        JsonObject rt = byId("routes", "id", id);
        if (rt == null) {
            throw new Failure(E_ROUTE_NOT_FOUND, id == null ? "" : id);
        }
        return rt;
    }

    JsonObject product(String id) {
        JsonObject p = byId("products", "id", id);
        if (p == null) {
            p = byId("products", "code", id);
        }
        if (p == null) {
            throw new Failure(E_PRODUCT_NOT_FOUND, id == null ? "" : id);
        }
        return p;
    }

    JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    /** The user's settings JSON (the 0088 Reference1), with defaults for keys the data leaves out. */
    JsonObject settings(JsonObject user) {
        JsonObject s = obj(user, "settings");
        return s == null ? new JsonObject() : s;
    }

    // ---- JSON and number helpers -------------------------------------------------------------

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key, String def) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return def;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key, double def) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return def;
        }
        return Boolean.parseBoolean(o.get(key).getAsString());
    }

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal decimal(String s, String fieldName) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new Failure(E_BAD_FIELD, fieldName);
        }
    }

    static String amount(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonElement json(String text, String fieldName) {
        try {
            String t = text.replace("<![CDATA[", "").replace("]]>", "").trim();
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            throw new Failure(E_BAD_FIELD, fieldName);
        }
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s == null ? "" : s);
    }

    /** A deep copy of the data and state, for tests and the /_state page. */
    synchronized JsonObject snapshot() {
        JsonObject o = new JsonObject();
        o.add("data", data.deepCopy());
        o.add("state", state.deepCopy());
        return o;
    }
}
