// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Backend.arr;
import static backend.Backend.obj;
import static backend.Backend.str;

/** Launch (0044), drop-down data (0125), login (0088) and device registration (0151, 018999). */
final class StartCodes {

    private final Backend b;

    StartCodes(Backend b) {
        this.b = b;
    }

    /** The drop-down types the server holds, each with its rows as typeName/typeDesc pairs. */
    private JsonObject dropDownData(JsonObject user) {
        JsonObject all = new JsonObject();
        JsonObject dd = obj(b.data, "dropDowns");
        if (dd != null) {
            for (Map.Entry<String, JsonElement> e : dd.entrySet()) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row(str(row.getAsJsonObject(), "name", ""), str(row.getAsJsonObject(), "desc", "")));
                }
                all.add(e.getKey(), rows);
            }
        }
        JsonArray states = new JsonArray();
        JsonArray cities = new JsonArray();
        for (JsonElement e : arr(b.data, "states")) {
            JsonObject s = e.getAsJsonObject();
            states.add(row(str(s, "stateID", ""), str(s, "name", "")));
            for (JsonElement c : arr(s, "cities")) {
                cities.add(row(c.getAsString(), c.getAsString()));
            }
        }
        all.add("STATE", states);
        all.add("CITY", cities);
        JsonArray routes = new JsonArray();
        if (user != null) {
            for (JsonElement id : arr(user, "routes")) {
                JsonObject route = b.byId("routes", "id", id.getAsString());
                if (route != null) {
                    routes.add(row(str(route, "id", ""), str(route, "name", "")));
                }
            }
        }
        all.add("ROUTE_DROP_DOWN", routes);
        return all;
    }

    private static JsonObject row(String name, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("typeName", name);
        o.addProperty("typeDesc", desc);
        return o;
    }

    private JsonObject lastUser() {
        return b.state.has("lastUser") ? b.findUser(b.state.get("lastUser").getAsString()) : null;
    }

    /**
     * 0044/124: PaymentDetails2 lists each drop-down type with a time stamp that changes when its
     * rows change; Reference2 lists the marketing-image URLs this server serves.
     */
    Soap.Reply launch(Soap.Request r) {
        JsonArray stamps = new JsonArray();
        for (Map.Entry<String, JsonElement> e : dropDownData(lastUser()).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("nm", e.getKey());
            o.addProperty("ts", "v" + Integer.toHexString(e.getValue().toString().hashCode()));
            stamps.add(o);
        }
        JsonArray urls = new JsonArray();
        for (JsonElement e : arr(b.data, "marketImages")) {
            urls.add(b.baseHttp + "/market_images/" + str(e.getAsJsonObject(), "name", "") + ".png");
        }
        return b.ok(r).put("PaymentDetails2", stamps.toString()).put("Reference2", urls.toString());
    }

    /** 0125/102: the rows of each type named in PaymentDetails1 (comma list), or of every type. */
    Soap.Reply dropDowns(Soap.Request r) {
        JsonObject all = dropDownData(lastUser());
        String wanted = r.get("PaymentDetails1");
        JsonObject out = new JsonObject();
        if (wanted.isEmpty()) {
            out = all;
        } else {
            for (String t : wanted.split(",")) {
                String type = t.trim();
                if (all.has(type)) {
                    out.add(type, all.get(type));
                }
            }
        }
        return b.ok(r).put("PaymentDetails1", out.toString());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0088/218: the number must be a user's, the app version at least the data's minAppVersion,
     * and Tier1AgentPassword the user's MPIN (clear, or encrypted as the app's Encryptor does).
     */
    Soap.Reply login(Soap.Request r) {
        String phone = r.get("Tier3AgentId");
        if (phone.isEmpty()) {
            phone = r.get("CustomerPhoneNumber");
        }
        JsonObject user = b.findUser(phone);
        if (user == null) {
            return b.fail(r, Backend.E_UNKNOWN_NUMBER, phone);
        }
        String[] agent = r.get("Tier1AgentId").split("\\|");
        String version = agent.length > 1 ? agent[1] : "";
        String minVersion = str(b.data, "minAppVersion", "");
        if (!minVersion.isEmpty() && !version.isEmpty() && compareVersions(version, minVersion) < 0) {
            JsonObject update = new JsonObject();
            update.addProperty("title", "Update available");
            update.addProperty("message", "Version " + minVersion + " or later is required.");
            update.addProperty("updateFlag", str(b.data, "updateFlag", "M"));
            update.addProperty("updateURL", b.baseHttp + "/update/app-update.apk");
            return b.fail(r, Backend.E_UPDATE_REQUIRED, minVersion).put("Reference4", update.toString());
        }
        String pin = r.get("Tier1AgentPassword");
        if (pin.isEmpty()) {
            return b.fail(r, Backend.E_MPIN_MISSING);
        }
        String mpin = str(user, "mpin", "");
        boolean plainAllowed = Backend.bool(obj(b.data, "crypto"), "acceptPlainMpin", true);
        boolean good = (plainAllowed && pin.equals(mpin)) || b.cipher.matches(pin, mpin, b.now);
        if (!good) {
            JsonObject s = b.session(user);
            s.addProperty("failedLogins", (s.has("failedLogins") ? s.get("failedLogins").getAsInt() : 0) + 1);
            return b.fail(r, Backend.E_WRONG_MPIN);
        }
        JsonObject s = b.session(user);
        s.addProperty("loggedIn", true);
        s.addProperty("loginTime", b.serverTime());
        s.addProperty("failedLogins", 0);
        s.addProperty("deviceToken", r.get("PaymentDetails4"));
        b.state.addProperty("lastUser", str(user, "phone", ""));

        JsonObject appData = new JsonObject();
        appData.addProperty("nameSpaceId", (long) Backend.num(user, "nameSpaceId", 0));
        appData.addProperty("routeModel", str(user, "routeModel", "DAY"));
        appData.addProperty("entityType", str(user, "entityType", "SALESMAN"));
        JsonObject appConfig = obj(user, "appConfig");
        appData.add("appConfig", appConfig == null ? new JsonObject() : appConfig);
        appData.addProperty("profile", str(user, "profile", ""));

        boolean leadRoute = "HATHWAY".equalsIgnoreCase(str(user, "routeModel", ""));
        Soap.Reply reply = b.ok(r)
                .put("Tier3AgentId", str(user, "phone", ""))
                .put("CustomerPhoneNumber", str(user, "phone", ""))
                .put("SenderFirstName", str(user, "firstName", ""))
                .put("SenderLastName", str(user, "lastName", ""))
                .put("Reference1", b.settings(user).toString())
                .put("Reference2", str(user, "activated", "Y"))
                .put("Reference3", appData.toString())
                .put("PaymentDetails3", str(b.data.getAsJsonObject("distributor"), "name", ""))
                .put("PaymentDetails4", str(user, "language", "en"));
        if (leadRoute) {
            JsonObject leadConfig = obj(b.data, "leadConfig");
            reply.put("PaymentDetails1", Backend.amount(Backend.money(Backend.num(obj(user, "wallet"), "balance", 0))))
                    .put("PaymentDetails2", leadConfig == null ? "{}" : leadConfig.toString());
        } else {
            reply.put("PaymentDetails1", stateList()).put("PaymentDetails2", stateCities());
        }
        return reply;
    }

    /** The state list as CustomerOnboardFragment reads it: {"states":[{id,name,stateID}]}. */
    private String stateList() {
        JsonArray states = new JsonArray();
        for (JsonElement e : arr(b.data, "states")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id", ""));
            o.addProperty("name", str(s, "name", ""));
            o.addProperty("stateID", str(s, "stateID", ""));
            states.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("states", states);
        return o.toString();
    }

    /** The cities of each state, keyed by stateID. */
    private String stateCities() {
        JsonObject o = new JsonObject();
        for (JsonElement e : arr(b.data, "states")) {
            JsonObject s = e.getAsJsonObject();
            o.add(str(s, "stateID", ""), arr(s, "cities"));
        }
        return o.toString();
    }

    /** 0151/155 and 018999: keeps the device token sent in PaymentDetails2 for the number. */
    Soap.Reply registerDevice(Soap.Request r) {
        String phone = r.get("CustomerPhoneNumber");
        if (phone.isEmpty()) {
            phone = r.get("Tier3AgentId");
        }
        JsonObject user = b.findUser(phone);
        if (user == null && b.state.has("lastUser")) {
            user = b.findUser(b.state.get("lastUser").getAsString());
        }
        if (user == null) {
            return b.fail(r, Backend.E_UNKNOWN_NUMBER, phone);
        }
        JsonObject device = new JsonObject();
        device.addProperty("phone", str(user, "phone", ""));
        device.addProperty("token", r.get("PaymentDetails2"));
        device.addProperty("time", b.serverTime());
        b.list("devices").add(device);
        b.session(user).addProperty("deviceToken", r.get("PaymentDetails2"));
        return b.ok(r).put("SenderFirstName", str(user, "firstName", "")).put("SenderLastName", str(user, "lastName", ""))
                .put("CustomerPhoneNumber", str(user, "phone", ""));
    }
}
