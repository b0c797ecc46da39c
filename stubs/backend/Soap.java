// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the envelope the app posts and writes the reply it parses. */
final class Soap {

    /** The reply fields, in the order the app's request builder uses. */
    static final String[] FIELDS = {"GwalTraceId", "ApiIdType", "Tier1AgentId", "Tier1AgentName", "Tier2AgentId",
            "Tier3AgentId", "Tier1AgentPassword", "CustomerPhoneNumber", "NationalID", "SenderFirstName",
            "SenderLastName", "TransactionType", "InstrumentType", "ProcessorCode", "CashInAmount",
            "PaymentDetails1", "PaymentDetails2", "PaymentDetails3", "PaymentDetails4", "TxnAmount",
            "CurrencyType", "NetTxnAmount", "FeeAmount", "TaxAmount", "Country", "RequestId", "TerminalID",
            "TxnStatus", "ErrorCode", "OpsTransactionId", "TransactionDate", "Remark", "Reference1",
            "Reference2", "Reference3", "Reference4", "Reference5"};

    // The app's envelope is not well-formed XML (no space between its xmlns attributes), so the
    // fields are read by pattern: <java:Name>value</java:Name> or <java1:Name>value</java1:Name>.
    private static final Pattern FIELD = Pattern.compile(
            "<(java1?):([A-Za-z0-9_]+)\\s*>(.*?)</\\1:\\2\\s*>", Pattern.DOTALL);
    private static final Pattern EMPTY_FIELD = Pattern.compile("<(java1?):([A-Za-z0-9_]+)\\s*/>");

    /** One request: its fields, HTML-decoded as the app encodes them. */
    static final class Request {
        final Map<String, String> fields = new LinkedHashMap<>();

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }

        String code() {
            return get("ProcessorCode");
        }

        String type() {
            return get("TransactionType");
        }
    }

    static Request parse(String body) {
        Request r = new Request();
        Matcher m = EMPTY_FIELD.matcher(body);
        while (m.find()) {
            r.fields.put(m.group(2), "");
        }
        m = FIELD.matcher(body);
        while (m.find()) {
            r.fields.put(m.group(2), unescape(m.group(3)));
        }
        return r;
    }

    /** Undoes TextUtils.htmlEncode (&amp; &lt; &gt; &quot; &#39;) and numeric references. */
    static String unescape(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            if (semi > i && semi - i <= 10) {
                String ent = s.substring(i + 1, semi);
                String rep = null;
                switch (ent) {
                    case "amp": rep = "&"; break;
                    case "lt": rep = "<"; break;
                    case "gt": rep = ">"; break;
                    case "quot": rep = "\""; break;
                    case "apos": rep = "'"; break;
                    default:
                        try {
                            if (ent.startsWith("#x") || ent.startsWith("#X")) {
                                rep = new String(Character.toChars(Integer.parseInt(ent.substring(2), 16)));
                            } else if (ent.startsWith("#")) {
                                rep = new String(Character.toChars(Integer.parseInt(ent.substring(1))));
                            }
                        } catch (IllegalArgumentException e) {
                            rep = null;
                        }
                }
                if (rep != null) {
                    out.append(rep);
                    i = semi + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    static String escape(String s) {
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /** The server time as the app parses it: yyyy-MM-ddTHH:mm:ss.SSS+05:30 in the given zone. */
    static String timestamp(long millis, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        f.setTimeZone(zone);
        int offsetMin = zone.getOffset(millis) / 60000;
        String sign = offsetMin < 0 ? "-" : "+";
        offsetMin = Math.abs(offsetMin);
        return f.format(new Date(millis)) + sign + String.format("%02d:%02d", offsetMin / 60, offsetMin % 60);
    }

    /** One reply. Every field is written, empty unless set; ErrorCode stays empty on success. */
    static final class Reply {
        final Map<String, String> fields = new LinkedHashMap<>();

        Reply(Request r, boolean ok) {
            for (String f : FIELDS) {
                fields.put(f, "");
            }
            fields.put("ProcessorCode", r.code());
            fields.put("TransactionType", r.type());
            fields.put("TxnStatus", ok ? "0" : "1");
        }

        Reply put(String name, Object value) {
            fields.put(name, value == null ? "" : String.valueOf(value));
            return this;
        }

        boolean ok() {
            return "0".equals(fields.get("TxnStatus"));
        }

        String xml() {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                    .append(" xmlns:java=\"java:com.lorratro.core.transferobject\">\n<soapenv:Body>\n")
                    .append("<processResponse>\n<result>\n");
            for (Map.Entry<String, String> e : fields.entrySet()) {
                sb.append("<java:").append(e.getKey()).append('>').append(escape(e.getValue()))
                        .append("</java:").append(e.getKey()).append(">\n");
            }
            sb.append("</result>\n</processResponse>\n</soapenv:Body>\n</soapenv:Envelope>\n");
            return sb.toString();
        }
    }

    private Soap() {
    }
}
