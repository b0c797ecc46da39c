// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static backend.Backend.arr;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.str;

/**
 * Field work: attendance, tracking, check-in/out, shop closed and geo-tag (GEO/032), routes
 * (0313), retailer lists and ASM approval lists (0172), shop-closed reasons (0013), retailer
 * details, onboarding and modification (0220, 0087), customers (0990, 0070/070) and the
 * language change (0070).
 */
final class FieldCodes {

    private final Backend b;

    FieldCodes(Backend b) {
        this.b = b;
    }

    // ---- GEO/032 -----------------------------------------------------------------------------

    /**
     * GEO/032 by PaymentDetails3: START and STOP put the user on and off duty (STOP off duty is
     * refused), TRACKING keeps a point, CHECK-IN at the retailer in PaymentDetails4 answers its
     * credit, outstanding, schemes and parties as JSON in TxnAmount, CHECKOUT needs that check-in,
     * MARK (shop closed, reason in Reference1) and TAG (sets the retailer's position) are kept.
     * PaymentDetails1/2 carry latitude and longitude; every event is stored in state.geo.
     */

    Soap.Reply geo(Soap.Request r, JsonObject user) {
        String kind = r.get("PaymentDetails3").toUpperCase();
        String lat = r.get("PaymentDetails1");
        String lng = r.get("PaymentDetails2");
        if (!kind.equals("CHECKOUT") && !kind.equals("CHECK-OUT")) {
            Backend.decimal(lat, "latitude");
            Backend.decimal(lng, "longitude");
        }
        JsonObject s = b.session(user);
        JsonObject event = new JsonObject();
        event.addProperty("phone", str(user, "phone", ""));
        event.addProperty("kind", kind);
        event.addProperty("latitude", lat);
        event.addProperty("longitude", lng);
        event.addProperty("time", b.format("yyyy-MM-dd HH:mm:ss"));
        Soap.Reply reply = b.ok(r).put("PaymentDetails3", kind);
        switch (kind) {
            case "START":
                if (!s.get("onDuty").getAsBoolean()) {
                    s.addProperty("onDuty", true);
                    s.addProperty("dutyStart", b.format("yyyy-MM-dd HH:mm:ss"));
                }
                break;
            case "STOP":
                if (!s.get("onDuty").getAsBoolean()) {
                    throw new Backend.Failure(Backend.E_NOT_ON_DUTY);
                }
                s.addProperty("onDuty", false);
                s.addProperty("dutyStop", b.format("yyyy-MM-dd HH:mm:ss"));
                break;
            case "TRACKING":
                // Check-in starts the tracker too, so points off duty are kept, marked as such.
                event.addProperty("onDuty", s.get("onDuty").getAsBoolean());
                break;
            case "CHECK-IN": {
                JsonObject rt = b.retailer(r.get("PaymentDetails4"));
                s.addProperty("checkedIn", str(rt, "id", ""));
                event.addProperty("retailerId", str(rt, "id", ""));
                reply.put("PaymentDetails4", str(rt, "id", "")).put("TxnAmount", checkInDetails(rt, user).toString());
                break;
            }
            case "CHECKOUT":
            case "CHECK-OUT": {
                String id = r.get("PaymentDetails4");
                JsonObject rt = b.retailer(id);
                if (!str(rt, "id", "").equals(s.has("checkedIn") ? s.get("checkedIn").getAsString() : "")) {
                    throw new Backend.Failure(Backend.E_NOT_CHECKED_IN, str(rt, "name", id));
                }
                s.remove("checkedIn");
                event.addProperty("retailerId", str(rt, "id", ""));
                reply.put("PaymentDetails3", "CHECKOUT").put("PaymentDetails4", str(rt, "id", ""));
                break;
            }
            case "MARK": {
                JsonObject rt = b.retailer(r.get("PaymentDetails4"));
                event.addProperty("retailerId", str(rt, "id", ""));
                event.addProperty("reason", r.get("Reference1"));
                reply.put("PaymentDetails4", str(rt, "id", ""));
                break;
            }
            case "TAG": {
                JsonObject rt = b.retailer(r.get("PaymentDetails4"));
                rt.addProperty("geo", lat + "," + lng);
                event.addProperty("retailerId", str(rt, "id", ""));
                event.addProperty("reason", r.get("Reference1"));
                reply.put("PaymentDetails4", str(rt, "id", ""));
                break;
            }
            default:
                throw new Backend.Failure(Backend.E_BAD_FIELD, "PaymentDetails3");
        }
        b.list("geo").add(event);
        return reply.put("Reference1", s.get("onDuty").getAsBoolean() ? "ON_DUTY" : "OFF_DUTY");
    }

    /** The check-in TxnAmount JSON: credit, outstanding, schemes and billing/shipping parties. */
    private JsonObject checkInDetails(JsonObject rt, JsonObject user) {
        BigDecimal outstanding = SalesCodes.outstanding(rt);
        BigDecimal credit = Backend.money(num(rt, "creditLimit", 0)).subtract(outstanding);
        JsonObject o = new JsonObject();
        o.addProperty("isPriceEditable", Backend.bool(b.settings(user), "isPriceEditable", false));
        o.addProperty("entityAvailableCredit", credit.max(BigDecimal.ZERO));
        o.addProperty("entityOutstandings", outstanding);
        o.add("schemes", arr(rt, "schemes"));
        JsonArray billing = new JsonArray();
        billing.add(party(str(rt, "id", ""), str(rt, "name", "")));
        JsonArray shipping = new JsonArray();
        shipping.add(party(str(rt, "id", ""), str(rt, "name", "")));
        for (JsonElement e : arr(rt, "shipTo")) {
            JsonObject sh = e.getAsJsonObject();
            shipping.add(party(str(sh, "id", ""), str(sh, "name", "")));
        }
        o.add("billingParty", billing);
        o.add("shippingParty", shipping);
        return o;
    }

    private static JsonObject party(String id, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("entityID", id);
        p.addProperty("entityId", id);
        p.addProperty("name", name);
        return p;
    }

    // ---- 0313 routes, 0172 lists, 0013 reasons -----------------------------------------------

    /** 0313/318: the user's routes; "showAllRoutesOption" in PaymentDetails4 adds "ALL" first. */
    Soap.Reply routes(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        if ("showAllRoutesOption".equals(r.get("PaymentDetails4"))) {
            out.add(route("ALL", "All Routes"));
        }
        for (JsonElement id : arr(user, "routes")) {
            JsonObject rt = b.byId("routes", "id", id.getAsString());
            if (rt != null) {
                out.add(route(str(rt, "id", ""), str(rt, "name", "")));
            }
        }
        return b.ok(r).put("PaymentDetails1", out.toString());
    }

    private static JsonObject route(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("rtId", id);
        o.addProperty("rtNm", name);
        return o;
    }

    /**
     * 0172/020: PaymentDetails2 {"usecase":"fetchAgents","routeId"} (or a bare route id; no route
     * or "ALL" means all the user's routes) lists the retailers in PaymentDetails2 and their entity
     * types in PaymentDetails3 (so does "modifyAgents", or for a template2 user its customers);
     * {"usecase":"fetchAgentsForApproval"} lists the customers pending
     * (INITIATED) and approved (APPROVED, ACTIVE) in PaymentDetails2.
     */
    Soap.Reply agents(Soap.Request r, JsonObject user) {
        String p2 = r.get("PaymentDetails2");
        JsonObject req = new JsonObject();
        if (p2.startsWith("{")) {
            req = Backend.json(p2, "PaymentDetails2").getAsJsonObject();
        } else if (!p2.isEmpty()) {
            // The cart's retailer picker sends the bare route id.
            req.addProperty("routeId", p2);
        }
        String usecase = str(req, "usecase", "fetchAgents");
        if ("fetchAgentsForApproval".equals(usecase)) {
            JsonArray pending = new JsonArray();
            JsonArray approved = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("customers")) {
                String status = str(e.getAsJsonObject(), "status", "");
                if ("INITIATED".equalsIgnoreCase(status)) {
                    pending.add(e);
                } else if ("APPROVED".equalsIgnoreCase(status) || "ACTIVE".equalsIgnoreCase(status)) {
                    approved.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.add("pendingCustomers", pending);
            o.add("approvedCustomers", approved);
            return b.ok(r).put("PaymentDetails2", o.toString());
        }
        if ("modifyAgents".equals(usecase) && "template2".equals(str(obj(user, "settings"), "onboardTemplate", ""))) {
            // A user who onboards customers (template2) changes customers: the agent id is the customer id.
            JsonArray customers = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("customers")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.addProperty("agentId", str(c, "customerId", ""));
                a.addProperty("AgentName", str(c, "businessName", ""));
                a.addProperty("AgentAddr", String.join(", ", str(c, "address", ""), str(c, "city", "")));
                a.addProperty("status", str(c, "status", ""));
                customers.add(a);
            }
            return b.ok(r).put("PaymentDetails2", customers.toString());
        }
        // modifyAgents (template1): the retailers of the user's routes, as fetchAgents lists them.
        if (!"fetchAgents".equals(usecase) && !"modifyAgents".equals(usecase)) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "usecase");
        }
        String routeId = str(req, "routeId", "");
        Set<String> routes = new LinkedHashSet<>();
        if (routeId.isEmpty() || "ALL".equalsIgnoreCase(routeId)) {
            for (JsonElement id : arr(user, "routes")) {
                routes.add(id.getAsString());
            }
        } else {
            routes.add(str(b.route(routeId), "id", ""));
        }
        JsonArray agents = new JsonArray();
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonElement e : b.data.getAsJsonArray("retailers")) {
            JsonObject rt = e.getAsJsonObject();
            if (!routes.contains(str(rt, "routeId", ""))) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("agentId", str(rt, "id", ""));
            a.addProperty("AgentName", str(rt, "name", ""));
            a.addProperty("hashGSTN", str(rt, "gstin", "").isEmpty() ? "N" : "Y");
            a.addProperty("Sale", "Y");
            a.addProperty("Collection", SalesCodes.outstanding(rt).signum() > 0 ? "Y" : "N");
            a.addProperty("AgentAddr", String.join(", ", str(rt, "address1", ""), str(rt, "address2", "")));
            a.addProperty("entityType", str(rt, "entityType", "RETAILER"));
            a.addProperty("entityShortName", str(rt, "entityShortName", "RT"));
            a.addProperty("externalCustomerId", str(rt, "externalCustomerId", ""));
            a.addProperty("status", str(rt, "status", "ACTIVE"));
            agents.add(a);
            String type = str(rt, "entityType", "RETAILER");
            if (!types.containsKey(type)) {
                JsonObject t = new JsonObject();
                t.addProperty("entityShortName", str(rt, "entityShortName", "RT"));
                t.addProperty("entityType", type);
                t.addProperty("entityName", entityName(type));
                types.put(type, t);
            }
        }
        JsonArray hierarchy = new JsonArray();
        types.values().forEach(hierarchy::add);
        JsonObject h = new JsonObject();
        h.add("entityHierarchyList", hierarchy);
        return b.ok(r).put("PaymentDetails2", agents.toString()).put("PaymentDetails3", h.toString());
    }

    private String entityName(String type) {
        for (JsonElement e : arr(b.data, "entityTypes")) {
            if (type.equals(str(e.getAsJsonObject(), "entityType", ""))) {
                return str(e.getAsJsonObject(), "entityName", type);
            }
        }
        return type;
    }

    /** 0013/110: {"shopClosedReasons":[...]}. */
    Soap.Reply shopClosedReasons(Soap.Request r, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("shopClosedReasons", arr(b.data, "shopClosedReasons"));
        return b.ok(r).put("PaymentDetails1", o.toString());
    }

    // ---- retailers ---------------------------------------------------------------------------

    /** The retailer as RetailerParser and ChildTemplate4Fragment2 read it. */
    JsonObject retailerJson(JsonObject rt) {
        JsonObject o = new JsonObject();
        o.addProperty("EntityId", str(rt, "id", ""));
        o.addProperty("AssociateFirstName1", str(rt, "category", ""));
        o.addProperty("BusinessName", str(rt, "name", ""));
        o.addProperty("MobileNumber", str(rt, "mobile", ""));
        o.addProperty("RegisteredAddress1", str(rt, "address1", ""));
        o.addProperty("RegisteredAddress2", str(rt, "address2", ""));
        o.addProperty("RegisteredAddress3", str(rt, "gstin", ""));
        o.addProperty("GeoCoordinate", str(rt, "geo", ""));
        JsonObject route = b.byId("routes", "id", str(rt, "routeId", ""));
        o.addProperty("RouteName", str(rt, "routeId", "") + "#" + str(route, "name", ""));
        String idType = str(rt, "idType", "");
        o.addProperty("IdType", idType.isEmpty() ? "" : idType + "#" + dropDownDesc("IDENTIFICATION", idType));
        o.addProperty("IdValue", str(rt, "idValue", ""));
        return o;
    }

    private String dropDownDesc(String type, String name) {
        for (JsonElement e : arr(obj(b.data, "dropDowns"), type)) {
            if (name.equalsIgnoreCase(str(e.getAsJsonObject(), "name", ""))) {
                return str(e.getAsJsonObject(), "desc", name);
            }
        }
        return name;
    }

    /** 0220/201 (also sent as ProcessorCode "201"): the retailer (or customer) named in Reference2. */
    Soap.Reply retailerDetail(Soap.Request r, JsonObject user) {
        String id = r.get("Reference2");
        if (id.isEmpty()) {
            id = r.get("PaymentDetails1");
        }
        // CustomerDetailsActivity fetches a customer by its id the same way: the customer as stored.
        JsonObject customer = b.byId("customers", "customerId", id);
        if (customer != null) {
            return b.ok(r).put("PaymentDetails1", customer.toString());
        }
        return b.ok(r).put("PaymentDetails1", retailerJson(b.retailer(id)).toString());
    }

    /** Reads the "<![CDATA[Key:value;Key:value]]>" field string the app sends. */
    static Map<String, String> fieldString(String text) {
        String t = text.replace("<![CDATA[", "").replace("]]>", "");
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : t.split(";")) {
            int c = part.indexOf(':');
            if (c > 0) {
                String v = part.substring(c + 1).trim();
                m.put(part.substring(0, c).trim(), "null".equals(v) ? "" : v);
            }
        }
        return m;
    }

    private JsonObject routeOf(String value) {
        String v = value.contains("#") ? value.substring(0, value.indexOf('#')) : value;
        JsonObject route = b.byId("routes", "id", v);
        if (route == null) {
            route = b.byId("routes", "name", value.contains("#") ? value.substring(value.indexOf('#') + 1) : v);
        }
        if (route == null) {
            throw new Backend.Failure(Backend.E_ROUTE_NOT_FOUND, value);
        }
        return route;
    }

    static String checkMobile(String mobile) {
        String d = mobile.replaceAll("[^0-9]", "");
        if (d.length() != 10 || !mobile.trim().matches("[0-9 +-]+")) {
            throw new Backend.Failure(Backend.E_INVALID_MOBILE, mobile);
        }
        return d;
    }

    private void checkUniqueMobile(String mobile, JsonObject self) {
        for (String list : new String[]{"retailers", "customers"}) {
            String key = list.equals("retailers") ? "mobile" : "mobileNumber";
            for (JsonElement e : b.data.getAsJsonArray(list)) {
                if (e != self && Backend.digits(str(e.getAsJsonObject(), key, "")).equals(mobile)) {
                    throw new Backend.Failure(Backend.E_DUPLICATE_MOBILE, mobile);
                }
            }
        }
    }

    private static String required(Map<String, String> f, String key, String label) {
        String v = f.getOrDefault(key, "").trim();
        if (v.isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, label);
        }
        return v;
    }

    /** 0220/202: a new retailer from the PaymentDetails2 field string, on the route it names. */
    Soap.Reply onboardRetailer(Soap.Request r, JsonObject user) {
        Map<String, String> f = fieldString(r.get("PaymentDetails2"));
        String name = required(f, "BusinessName", "Business name");
        String mobile = checkMobile(required(f, "MobileNumber", "Mobile number"));
        checkUniqueMobile(mobile, null);
        String routeText = f.getOrDefault("RouteName", f.getOrDefault("RouteId", ""));
        JsonObject route = routeText.isEmpty() ? null : routeOf(routeText);
        if (route == null) {
            JsonArray routes = arr(user, "routes");
            if (routes.size() == 0) {
                throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "Route");
            }
            route = b.route(routes.get(0).getAsString());
        }
        JsonObject rt = new JsonObject();
        rt.addProperty("id", b.nextId("retailer", "RT", 2001));
        rt.addProperty("name", name);
        rt.addProperty("mobile", mobile);
        rt.addProperty("routeId", str(route, "id", ""));
        applyRetailerFields(rt, f);
        rt.addProperty("entityType", "RETAILER");
        rt.addProperty("entityShortName", "RT");
        rt.addProperty("externalCustomerId", "");
        rt.addProperty("status", "ACTIVE");
        rt.addProperty("creditLimit", num(b.data, "newRetailerCreditLimit", 10000));
        rt.add("invoices", new JsonArray());
        rt.add("schemes", new JsonArray());
        rt.addProperty("onboardedBy", str(user, "phone", ""));
        rt.addProperty("onboardedOn", b.format("yyyy-MM-dd HH:mm:ss"));
        b.data.getAsJsonArray("retailers").add(rt);
        return b.ok(r).put("PaymentDetails1", retailerJson(rt).toString()).put("Reference1", str(rt, "id", ""));
    }

    private void applyRetailerFields(JsonObject rt, Map<String, String> f) {
        String[][] keys = {{"RegisteredAddress1", "address1"}, {"RegisteredAddress2", "address2"},
                {"RegisteredAddress3", "gstin"}, {"AssociateFirstName1", "category"}, {"IdValue", "idValue"},
                {"EmailId", "email"}, {"DateOfBirth", "dateOfBirth"}, {"Gender", "gender"},
                {"GeoCoordinate", "geo"}};
        for (String[] k : keys) {
            if (f.containsKey(k[0]) && !f.get(k[0]).isEmpty()) {
                rt.addProperty(k[1], f.get(k[0]));
            }
        }
        String idType = f.getOrDefault("IdType", "");
        if (!idType.isEmpty()) {
            rt.addProperty("idType", idType.contains("#") ? idType.substring(0, idType.indexOf('#')) : idType);
        }
    }

    /** 0087: changes the retailer in Reference2 to the non-empty values of the field string. */
    Soap.Reply modifyRetailer(Soap.Request r, JsonObject user) {
        JsonObject rt = b.retailer(r.get("Reference2"));
        Map<String, String> f = fieldString(r.get("PaymentDetails2"));
        if (f.containsKey("BusinessName") && f.get("BusinessName").isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "Business name");
        }
        String mobile = f.getOrDefault("MobileNumber", "");
        if (!mobile.isEmpty()) {
            mobile = checkMobile(mobile);
            checkUniqueMobile(mobile, rt);
            rt.addProperty("mobile", mobile);
        }
        if (!f.getOrDefault("BusinessName", "").isEmpty()) {
            rt.addProperty("name", f.get("BusinessName"));
        }
        String routeText = f.getOrDefault("RouteId", f.getOrDefault("RouteName", ""));
        if (!routeText.isEmpty()) {
            rt.addProperty("routeId", str(routeOf(routeText), "id", ""));
        }
        applyRetailerFields(rt, f);
        rt.addProperty("modifiedBy", str(user, "phone", ""));
        rt.addProperty("modifiedOn", b.format("yyyy-MM-dd HH:mm:ss"));
        return b.ok(r).put("PaymentDetails1", retailerJson(rt).toString()).put("Reference1", str(rt, "id", ""));
    }

    // ---- customers and language --------------------------------------------------------------

    /** 0990/200: the customer JSON in PaymentDetails2 becomes a customer pending approval. */
    Soap.Reply onboardCustomer(Soap.Request r, JsonObject user) {
        JsonObject c = Backend.json(r.get("PaymentDetails2"), "PaymentDetails2").getAsJsonObject();
        if (str(c, "businessName", "").trim().isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "Business name");
        }
        String mobile = checkMobile(str(c, "mobileNumber", ""));
        checkUniqueMobile(mobile, null);
        int id = Integer.parseInt(b.nextId("customer", "", 5001));
        c.addProperty("customerId", id);
        c.addProperty("mobileNumber", mobile);
        c.addProperty("status", "INITIATED");
        c.addProperty("createdOn", b.format("yyyy-MM-dd HH:mm:ss"));
        c.addProperty("createdBy", (str(user, "firstName", "") + " " + str(user, "lastName", "")).trim());
        c.addProperty("creatorId", str(user, "phone", ""));
        c.addProperty("creatorMob", str(user, "phone", ""));
        b.data.getAsJsonArray("customers").add(c);
        return b.ok(r).put("PaymentDetails1", c.toString()).put("Reference1", String.valueOf(id));
    }

    /**
     * 0070: a JSON change set with customerId edits that customer (a "status" of APPROVED,
     * ACTIVE or REJECTED moves it between the ASM lists); anything else is the language change,
     * whose language code is the desc of the LANGUAGE drop-down row named by the first field that
     * names one (the app lists the names and sends the desc); it is kept for the user when one is
     * logged in.
     */
    Soap.Reply updateCustomerOrLanguage(Soap.Request r, JsonObject user) {
        String p1 = r.get("PaymentDetails1");
        if (p1.startsWith("{")) {
            JsonObject change = Backend.json(p1, "PaymentDetails1").getAsJsonObject();
            if (change.has("customerId")) {
                return updateCustomer(r, change);
            }
        }
        String language = null;
        for (String f : new String[]{"PaymentDetails1", "PaymentDetails2", "PaymentDetails3", "PaymentDetails4",
                "Reference1", "Reference2", "Reference3", "Reference4", "NationalID"}) {
            String v = r.get(f);
            for (JsonElement e : arr(obj(b.data, "dropDowns"), "LANGUAGE")) {
                JsonObject row = e.getAsJsonObject();
                if (!v.isEmpty() && (v.equalsIgnoreCase(str(row, "name", "")) || v.equalsIgnoreCase(str(row, "desc", "")))) {
                    language = str(row, "desc", "");
                }
            }
            if (language != null) {
                break;
            }
        }
        if (language == null) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "language");
        }
        if (user != null) {
            user.addProperty("language", language);
        }
        JsonObject change = new JsonObject();
        change.addProperty("phone", str(user, "phone", ""));
        change.addProperty("language", language);
        change.addProperty("time", b.serverTime());
        b.list("languageChanges").add(change);
        return b.ok(r).put("PaymentDetails4", language);
    }

    private Soap.Reply updateCustomer(Soap.Request r, JsonObject change) {
        String id = str(change, "customerId", "");
        JsonObject c = null;
        for (JsonElement e : b.data.getAsJsonArray("customers")) {
            if (id.equals(str(e.getAsJsonObject(), "customerId", ""))) {
                c = e.getAsJsonObject();
            }
        }
        if (c == null) {
            throw new Backend.Failure(Backend.E_CUSTOMER_NOT_FOUND, id);
        }
        if (change.has("businessName") && str(change, "businessName", "").trim().isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "Business name");
        }
        if (change.has("mobileNumber")) {
            String mobile = checkMobile(str(change, "mobileNumber", ""));
            checkUniqueMobile(mobile, c);
            change.addProperty("mobileNumber", mobile);
        }
        String status = str(change, "status", "").toUpperCase();
        if (!status.isEmpty() && !status.equals("INITIATED") && !status.equals("APPROVED")
                && !status.equals("ACTIVE") && !status.equals("REJECTED")) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "status");
        }
        for (Map.Entry<String, JsonElement> e : change.entrySet()) {
            if (e.getValue().isJsonObject() && c.has(e.getKey()) && c.get(e.getKey()).isJsonObject()) {
                // A nested object carries only its changed fields.
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    c.getAsJsonObject(e.getKey()).add(f.getKey(), f.getValue());
                }
            } else if (!e.getKey().equals("customerId")) {
                c.add(e.getKey(), e.getValue());
            }
        }
        if (!status.isEmpty()) {
            c.addProperty("status", status);
        }
        c.addProperty("modifiedOn", b.format("yyyy-MM-dd HH:mm:ss"));
        return b.ok(r).put("PaymentDetails1", c.toString());
    }
}
