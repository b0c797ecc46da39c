// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.arr;
import static backend.Backend.obj;
import static backend.Backend.str;

/**
 * The lead route's 0004 sub-types (the builder picks them by TransactionType): 104 upcoming
 * schedules, 105 lead lookup by phone, 106 new or updated lead, 108 lead summary per lead type,
 * 109 lead closures today and this month. Leads are the data file's plus those submitted.
 */
final class LeadCodes {

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd",
            "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy", "dd MMM yyyy"};

    private final Backend b;

    LeadCodes(Backend b) {
        this.b = b;
    }

    Soap.Reply handle(Soap.Request r, JsonObject user) {
        switch (r.type()) {
            case "104":
                return schedules(r, user);
            case "105":
                return lookup(r, user);
            case "106":
                return submit(r, user);
            case "108":
                return summary(r, user);
            case "109":
                return closures(r, user);
            default:
                throw new Backend.Failure(Backend.E_UNKNOWN_CODE, r.code() + "/" + r.type());
        }
    }

    private List<JsonObject> leadsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("leads")) {
            if (str(user, "phone", "").equals(str(e.getAsJsonObject(), "owner", ""))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private boolean closed(JsonObject lead) {
        if ("CLOSED".equalsIgnoreCase(str(lead, "status", ""))) {
            return true;
        }
        for (JsonElement e : arr(b.data, "leadClosedDispositions")) {
            if (e.getAsString().equalsIgnoreCase(str(lead, "opportunityType", ""))) {
                return true;
            }
        }
        return false;
    }

    private long parseDate(String text) {
        for (String f : DATE_FORMATS) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                fmt.setTimeZone(b.zone);
                return fmt.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        return -1;
    }

    /** The lead in the UpcomingSchedule form, with its creator and last modifier. */
    private JsonObject schedule(JsonObject lead) {
        JsonObject o = lead.deepCopy();
        o.addProperty("createdBy", str(lead, "owner", ""));
        o.addProperty("modifiedBy", str(lead, "modifiedBy", str(lead, "owner", "")));
        o.addProperty("extAccountId", str(lead, "extAccountId", ""));
        o.remove("owner");
        return o;
    }

    /** 104: {"UpcomingSchedules":[..]}, the user's open leads whose schedule is not yet past. */
    private Soap.Reply schedules(Soap.Request r, JsonObject user) {
        long startOfDay;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(b.zone);
            startOfDay = f.parse(b.format("yyyy-MM-dd")).getTime();
        } catch (ParseException e) {
            startOfDay = b.now;
        }
        JsonArray list = new JsonArray();
        for (JsonObject lead : leadsOf(user)) {
            String when = str(lead, "scheduleDate", "");
            if (when.isEmpty() || closed(lead)) {
                continue;
            }
            long t = parseDate(when);
            if (t >= 0 && t < startOfDay) {
                continue;
            }
            list.add(schedule(lead));
        }
        JsonObject o = new JsonObject();
        o.add("UpcomingSchedules", list);
        return b.ok(r).put("PaymentDetails1", o.toString()).put("TxnAmount", Backend.amount(Backend.money(Backend.num(obj(user, "wallet"), "balance", 0))));
    }

    /** 105: the lead whose mobile or phone number is PaymentDetails3, in PaymentDetails4 ("" if none). */
    private Soap.Reply lookup(Soap.Request r, JsonObject user) {
        String phone = Backend.digits(r.get("PaymentDetails3"));
        if (phone.isEmpty()) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "phone");
        }
        for (JsonElement e : b.data.getAsJsonArray("leads")) {
            JsonObject lead = e.getAsJsonObject();
            if (phone.equals(Backend.digits(str(lead, "mobileNumber", "")))
                    || phone.equals(Backend.digits(str(lead, "phoneNumber", "")))) {
                JsonObject o = lead.deepCopy();
                o.remove("owner");
                return b.ok(r).put("PaymentDetails4", o.toString());
            }
        }
        return b.ok(r).put("PaymentDetails4", "");
    }

    /** 106: the LeadUser JSON in PaymentDetails1, new when its id is -1 or 0, else an update. */
    private Soap.Reply submit(Soap.Request r, JsonObject user) {
        JsonObject in = Backend.json(r.get("PaymentDetails1"), "PaymentDetails1").getAsJsonObject();
        int id = (int) Backend.num(in, "id", -1);
        JsonObject lead = null;
        if (id > 0) {
            lead = b.byId("leads", "id", String.valueOf(id));
            if (lead == null) {
                throw new Backend.Failure(Backend.E_LEAD_NOT_FOUND, String.valueOf(id));
            }
        }
        JsonObject merged = lead == null ? new JsonObject() : lead.deepCopy();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        if (str(merged, "firstName", "").trim().isEmpty()) {
            throw new Backend.Failure(Backend.E_LEAD_INVALID, "firstName");
        }
        String mobile = Backend.digits(str(merged, "mobileNumber", ""));
        if (mobile.length() != 10) {
            throw new Backend.Failure(Backend.E_LEAD_INVALID, "mobileNumber");
        }
        if (str(merged, "leadType", "").trim().isEmpty()) {
            throw new Backend.Failure(Backend.E_LEAD_INVALID, "leadType");
        }
        String when = str(merged, "scheduleDate", "");
        if (!when.isEmpty() && parseDate(when) < 0) {
            throw new Backend.Failure(Backend.E_LEAD_INVALID, "scheduleDate");
        }
        for (JsonElement e : b.data.getAsJsonArray("leads")) {
            JsonObject other = e.getAsJsonObject();
            if (other != lead && mobile.equals(Backend.digits(str(other, "mobileNumber", "")))) {
                throw new Backend.Failure(Backend.E_DUPLICATE_MOBILE, mobile);
            }
        }
        boolean wasClosed = lead != null && closed(lead);
        if (lead == null) {
            lead = merged;
            lead.addProperty("id", Integer.parseInt(b.nextId("lead", "", 9001)));
            lead.addProperty("owner", str(user, "phone", ""));
            lead.addProperty("createdOn", b.format("yyyy-MM-dd HH:mm:ss"));
            if (str(lead, "status", "").isEmpty()) {
                lead.addProperty("status", "OPEN");
            }
            b.data.getAsJsonArray("leads").add(lead);
        } else {
            for (Map.Entry<String, JsonElement> e : merged.entrySet()) {
                lead.add(e.getKey(), e.getValue());
            }
            lead.addProperty("modifiedBy", str(user, "phone", ""));
            lead.addProperty("modifiedOn", b.format("yyyy-MM-dd HH:mm:ss"));
        }
        if (closed(lead) && !wasClosed) {
            lead.addProperty("closedOn", b.format("yyyy-MM-dd HH:mm:ss"));
        }
        JsonObject out = lead.deepCopy();
        out.remove("owner");
        return b.ok(r).put("PaymentDetails1", out.toString());
    }

    /** 108: {"result":[{"type","dailyCount","mtdCount"}]} for each lead type of the lead config. */
    private Soap.Reply summary(Soap.Request r, JsonObject user) {
        String day = b.format("yyyy-MM-dd");
        String month = b.format("yyyy-MM");
        JsonArray result = new JsonArray();
        String types = str(obj(b.data, "leadConfig"), "LEAD_TYPES", "");
        for (String type : types.split(",")) {
            if (type.isEmpty()) {
                continue;
            }
            int daily = 0;
            int mtd = 0;
            for (JsonObject lead : leadsOf(user)) {
                String created = str(lead, "createdOn", "");
                if (type.equals(str(lead, "leadType", "")) && created.startsWith(month)) {
                    mtd++;
                    if (created.startsWith(day)) {
                        daily++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("dailyCount", String.valueOf(daily));
            o.addProperty("mtdCount", String.valueOf(mtd));
            result.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return b.ok(r).put("PaymentDetails1", o.toString());
    }

    /** 109: the user's leads closed today (PaymentDetails1) and this month (PaymentDetails2). */
    private Soap.Reply closures(Soap.Request r, JsonObject user) {
        String day = b.format("yyyy-MM-dd");
        String month = b.format("yyyy-MM");
        int today = 0;
        int mtd = 0;
        for (JsonObject lead : leadsOf(user)) {
            String closedOn = str(lead, "closedOn", "");
            if (closedOn.startsWith(month)) {
                mtd++;
                if (closedOn.startsWith(day)) {
                    today++;
                }
            }
        }
        return b.ok(r).put("PaymentDetails1", String.valueOf(today)).put("PaymentDetails2", String.valueOf(mtd));
    }
}
