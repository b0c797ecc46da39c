// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.amount;
import static backend.Backend.arr;
import static backend.Backend.money;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.str;

/**
 * The framework's wallet purposes that the builder and ResponseProcessor know, on a
 * wallet per user (users[].wallet.balance) and a ledger of what was paid: fee (0017), top-up
 * (0045, 0073), balance (0038), cash withdrawal and cash-out (0039, 0047), mini statement (0040), billers
 * and bill pay (0053, 0051, 0042, 0065, 0043, 0107), beneficiaries and transfers (0108, 0048,
 * 0109, 0066), bank lists (0150, 0161, 0162), DKYC (0069, 0160), activation (0071, 0189), payment
 * gateway (0072), PIN change and reset (0076, 0116, 0062, 0311), velocity limits (0111),
 * business address (0118), merchant pay (0159, 0163, 0164, 0026, 0190, 0303), bundles (0175-0178),
 * agents nearby (0182) and invoice payment (0107~1.0, 0193, 9000, 9001, 0191). A transaction PIN
 * in PaymentDetails1, where the form sends one, must be the user's MPIN (clear or encrypted).
 */
final class WalletCodes {

    private final Backend b;

    WalletCodes(Backend b) {
        this.b = b;
    }

    Soap.Reply handle(Soap.Request r, JsonObject user) {
        switch (r.code()) {
            case "0017": return fee(r, user);
            case "0038": return balanceCheck(r, user);
            case "0045": case "0073": return topUp(r, user);
            case "0039": case "0047": return cashOut(r, user);
            case "0040": return miniStatement(r, user);
            case "0053": return billerMaster(r, user);
            case "0051": return registeredList(r, user);
            case "0042": return registerBiller(r, user);
            case "0065": return billDetails(r, user);
            case "0043": return payBill(r, user);
            case "0107": return billDues(r, user);
            case "0108": return addPayee(r, user);
            case "0048": case "0066": return transfer(r, user);
            case "0109": return payees(r, user);
            case "0150": return bankLists(r, user);
            case "0161": return bankAccounts(r, user);
            case "0162": return cashOutBanks(r, user);
            case "0069": case "0160": return kyc(r, user);
            case "0071": case "0189": return activation(r, user);
            case "0072": return gatewayTopUp(r, user);
            case "0076": case "0116": return changePin(r, user);
            case "0062": case "0311": return resetPin(r, user);
            case "0111": return velocity(r, user);
            case "0118": return businessAddress(r, user);
            case "0159": return qrLookup(r, user);
            case "0164": return nfcLookup(r, user);
            case "0163": case "0026": case "0303": return payMerchant(r, user);
            case "0190": return merchantAuth(r, user);
            case "0175": case "0178": return bundles(r, user);
            case "0176": case "0177": return buyBundle(r, user);
            case "0182": return agents(r, user);
            case "0107~1.0": return pendingInvoices(r, user);
            case "0193": case "9001": return payInvoice(r, user);
            case "9000": return authorize(r, user);
            case "0191": return paymentStatus(r, user);
            default:
                throw new Backend.Failure(Backend.E_UNKNOWN_CODE, r.code() + "/" + r.type());
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    private JsonObject wallet(JsonObject user) {
        JsonObject w = obj(user, "wallet");
        if (w == null) {
            w = new JsonObject();
            w.addProperty("balance", 0);
            user.add("wallet", w);
        }
        return w;
    }

    private BigDecimal balance(JsonObject user) {
        return money(num(wallet(user), "balance", 0));
    }

    private JsonObject config() {
        JsonObject c = obj(b.data, "wallet");
        return c == null ? new JsonObject() : c;
    }

    private JsonArray list(String name) {
        if (!b.state.has(name)) {
            b.state.add(name, new JsonArray());
        }
        return b.state.getAsJsonArray(name);
    }

    /** Checks the PIN in the given field when the form sent one. */
    private void checkPin(Soap.Request r, JsonObject user, String field) {
        String pin = r.get(field);
        if (pin.isEmpty()) {
            return;
        }
        String mpin = str(user, "mpin", "");
        boolean plain = Backend.bool(obj(b.data, "crypto"), "acceptPlainMpin", true) && pin.equals(mpin);
        if (!plain && !b.cipher.matches(pin, mpin, b.now)) {
            throw new Backend.Failure(Backend.E_WRONG_MPIN);
        }
    }

    private BigDecimal txnAmount(Soap.Request r) {
        try {
            BigDecimal a = new BigDecimal(r.get("TxnAmount").replace(",", ""));
            if (a.signum() <= 0 || a.scale() > 2) {
                throw new Backend.Failure(Backend.E_AMOUNT);
            }
            return a;
        } catch (NumberFormatException e) {
            throw new Backend.Failure(Backend.E_AMOUNT);
        }
    }

    private BigDecimal feeOf(BigDecimal amt) {
        return amt.multiply(BigDecimal.valueOf(num(config(), "transferFeePercent", 0)))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /** Moves money out of (negative) or into the user's wallet and writes the ledger line. */
    private JsonObject post(JsonObject user, String type, BigDecimal amt, BigDecimal fee, String name,
                            String ref, String label) {
        BigDecimal next = balance(user).add(amt).subtract(fee);
        if (next.signum() < 0) {
            throw new Backend.Failure(Backend.E_BALANCE);
        }
        wallet(user).addProperty("balance", next);
        JsonObject t = new JsonObject();
        t.addProperty("phone", str(user, "phone", ""));
        t.addProperty("id", b.nextId("txn", "TXN", 60001));
        t.addProperty("type", type);
        t.addProperty("amount", amount(amt.abs()));
        t.addProperty("direction", amt.signum() < 0 ? "DR" : "CR");
        t.addProperty("fee", amount(fee));
        t.addProperty("date", b.format("yyyy-MM-dd HH:mm:ss"));
        t.addProperty("status", "SUCCESS");
        t.addProperty("name", name);
        t.addProperty("ref", ref);
        t.addProperty("label", label);
        t.addProperty("balance", amount(next));
        b.list("payments").add(t);
        return t;
    }

    private Soap.Reply receipt(Soap.Request r, JsonObject user, JsonObject t) {
        return b.ok(r).put("Tier3AgentId", str(t, "id", "")).put("OpsTransactionId", str(t, "id", ""))
                .put("TxnAmount", str(t, "amount", "")).put("FeeAmount", str(t, "fee", ""))
                .put("Reference1", amount(balance(user)))
                .put("SenderFirstName", str(user, "firstName", "")).put("SenderLastName", str(user, "lastName", ""))
                .put("CustomerPhoneNumber", str(user, "phone", ""));
    }

    private static JsonObject typeRow(String name, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("typeName", name);
        o.addProperty("typeDesc", desc);
        return o;
    }

    private JsonObject biller(String id) {
        for (JsonElement e : arr(config(), "billers")) {
            if (id.equalsIgnoreCase(str(e.getAsJsonObject(), "id", ""))) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(Backend.E_NOT_FOUND, "Biller " + id);
    }

    private List<JsonObject> mine(String list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (str(user, "phone", "").equals(str(e.getAsJsonObject(), "phone", ""))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- fee, top-up, cash ---------------------------------------------------------------------

    /** 0017/100: the fee on TxnAmount, in TxnAmount and FeeAmount. */
    private Soap.Reply fee(Soap.Request r, JsonObject user) {
        BigDecimal fee = feeOf(txnAmount(r));
        return b.ok(r).put("TxnAmount", amount(fee)).put("FeeAmount", amount(fee))
                .put("PaymentDetails2", r.get("PaymentDetails2"));
    }

    /** 0038/102: the builder sends no amount (TxnAmount 0): the wallet balance, in PaymentDetails1. */
    private Soap.Reply balanceCheck(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        return b.ok(r).put("PaymentDetails1", amount(balance(user))).put("TxnAmount", amount(balance(user)));
    }

    /**
     * 0045, 0073: a mobile top-up of TxnAmount for the number in PaymentDetails3/Reference3; the
     * reply has the new balance in PaymentDetails1 and the operator in Reference1 (as processTopUp reads them).
     */
    private Soap.Reply topUp(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        BigDecimal amt = txnAmount(r);
        String number = r.get("PaymentDetails3").isEmpty() ? r.get("Reference3") : r.get("PaymentDetails3");
        if (Backend.digits(number).length() != 10) {
            throw new Backend.Failure(Backend.E_INVALID_MOBILE, number);
        }
        // addOperatorParams sends the operator in PaymentDetails2 and a plan picked from a static
        // list (staticListValue) in PaymentDetails4; a request with no PaymentDetails2 names the operator there
        String operator = r.get("PaymentDetails2").isEmpty() ? r.get("PaymentDetails4") : r.get("PaymentDetails2");
        String plan = r.get("PaymentDetails2").isEmpty() ? "" : r.get("PaymentDetails4");
        JsonObject t = post(user, "TOPUP", amt.negate(), BigDecimal.ZERO, operator, number, "Top-up");
        t.addProperty("plan", plan);
        // processTopUp reads the plan's id back from PaymentDetails4 and the operator from Reference1
        return receipt(r, user, t).put("PaymentDetails1", amount(balance(user))).put("PaymentDetails3", number)
                .put("PaymentDetails4", plan).put("Reference1", operator).put("Reference2", "SUCCESS");
    }

    /**
     * 0039/103 cash withdrawal at the agent in PaymentDetails2; 0047 cash-out to the account in
     * PaymentDetails3 at the bank in PaymentDetails2 (its name or code), one of the data's banks.
     */
    private Soap.Reply cashOut(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        BigDecimal amt = txnAmount(r);
        String to = "0039".equals(r.code()) ? r.get("PaymentDetails2") : r.get("PaymentDetails3");
        if (to.isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "0039".equals(r.code()) ? "Agent" : "Account");
        }
        JsonObject bank = "0047".equals(r.code()) ? bank(r.get("PaymentDetails2")) : null;
        JsonObject agent = b.findUser(to);
        String name = bank != null ? str(bank, "name", "") : agent != null
                ? str(agent, "firstName", "") + " " + str(agent, "lastName", "") : r.get("PaymentDetails4");
        BigDecimal fee = feeOf(amt);
        JsonObject t = post(user, "0039".equals(r.code()) ? "CASH_WITHDRAWAL" : "CASH_OUT", amt.negate(), fee,
                name.trim(), to, "Cash");
        if (bank != null) {
            t.addProperty("bank", str(bank, "name", ""));
        }
        // processAgentCashWithdrawal and processAgentWithdrawalRecord (0047) read the balance from
        // PaymentDetails4 and the name from Reference1
        return receipt(r, user, t).put("PaymentDetails2", to)
                .put("PaymentDetails4", amount(balance(user)))
                .put("Reference1", name.trim());
    }

    /** The data's bank of the given name or code. */
    private JsonObject bank(String text) {
        if (text.isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "Bank");
        }
        for (JsonElement e : arr(config(), "banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (text.equalsIgnoreCase(str(bank, "code", "")) || text.equalsIgnoreCase(str(bank, "name", ""))) {
                return bank;
            }
        }
        throw new Backend.Failure(Backend.E_NOT_FOUND, "Bank " + text);
    }

    /** 0040/104: Reference1 "type|id|amount|fee|date|status|name|ref|label;..." newest first. */
    private Soap.Reply miniStatement(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        int max;
        try {
            max = Integer.parseInt(r.get("PaymentDetails2"));
        } catch (NumberFormatException e) {
            max = 10;
        }
        List<JsonObject> txns = mine("payments", user);
        StringBuilder sb = new StringBuilder();
        for (int i = txns.size() - 1, n = 0; i >= 0 && n < Math.max(max, 1); i--, n++) {
            JsonObject t = txns.get(i);
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(String.join("|", str(t, "type", ""), str(t, "id", ""), str(t, "amount", ""),
                    str(t, "fee", ""), str(t, "date", ""), str(t, "status", ""), str(t, "name", "-"),
                    str(t, "ref", "-"), str(t, "direction", "")));
        }
        return b.ok(r).put("Reference1", sb.toString()).put("TxnAmount", amount(balance(user)));
    }

    // ---- billers -------------------------------------------------------------------------------

    /** 0053/000: [{bmi,bn,cat,loc,type,A1..A5}], the billers one can register. */
    private Soap.Reply billerMaster(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(config(), "billers")) {
            JsonObject bl = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("bmi", str(bl, "id", ""));
            o.addProperty("bn", str(bl, "name", ""));
            o.addProperty("cat", str(bl, "category", ""));
            o.addProperty("loc", "BLR");
            o.addProperty("type", "1");
            o.addProperty("A1", "Account number");
            for (int i = 2; i <= 5; i++) {
                o.addProperty("A" + i, "");
            }
            out.add(o);
        }
        return b.ok(r).put("PaymentDetails2", out.toString());
    }

    /** 0051: the user's registered billers; types 112/148/149/150 the beneficiaries instead. */
    private Soap.Reply registeredList(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        String t = r.type();
        if (t.equals("112") || t.equals("148") || t.equals("149") || t.equals("150")) {
            for (JsonObject p : mine("payees", user)) {
                JsonObject o = new JsonObject();
                o.addProperty("pdn", str(p, "number", ""));
                o.addProperty("pn", (str(p, "first", "") + " " + str(p, "last", "")).trim());
                o.addProperty("pnn", str(p, "nick", ""));
                out.add(o);
            }
            return b.ok(r).put("PaymentDetails2", out.toString());
        }
        for (JsonObject reg : mine("billers", user)) {
            JsonObject bl = biller(str(reg, "billerId", ""));
            JsonObject o = new JsonObject();
            o.addProperty("bi", str(bl, "id", ""));
            o.addProperty("mbi", str(bl, "id", ""));
            o.addProperty("bn", str(bl, "name", ""));
            o.addProperty("bnn", str(reg, "nick", ""));
            o.addProperty("type", "1");
            JsonArray refs = arr(reg, "refs");
            for (int i = 1; i <= 5; i++) {
                o.addProperty("A" + i, i == 1 ? "Account number" : "");
                o.addProperty("Ref" + i, i <= refs.size() ? refs.get(i - 1).getAsString() : "");
            }
            out.add(o);
        }
        return b.ok(r).put("PaymentDetails2", out.toString());
    }

    /** 0042/106: registers the biller in PaymentDetails2 with references "r1|..|r5" (PaymentDetails3). */
    private Soap.Reply registerBiller(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        JsonObject bl = biller(r.get("PaymentDetails2"));
        String[] refs = r.get("PaymentDetails3").split("\\|", -1);
        String account = refs.length > 0 ? refs[0].trim() : "";
        if (account.isEmpty() || "null".equals(account)) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "Account number");
        }
        if (!obj(bl, "bills").has(account)) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, "Account " + account);
        }
        JsonObject reg = new JsonObject();
        reg.addProperty("phone", str(user, "phone", ""));
        reg.addProperty("billerId", str(bl, "id", ""));
        String nick = r.get("PaymentDetails4").isEmpty() ? str(bl, "id", "") + "-" + account : r.get("PaymentDetails4");
        reg.addProperty("nick", nick);
        JsonArray a = new JsonArray();
        for (String ref : refs) {
            a.add(ref.trim());
        }
        reg.add("refs", a);
        list("billers").add(reg);
        return b.ok(r).put("PaymentDetails2", str(bl, "id", "")).put("PaymentDetails4", nick);
    }

    private JsonObject billRow(JsonObject reg) {
        JsonObject bl = biller(str(reg, "billerId", ""));
        JsonArray refs = arr(reg, "refs");
        String account = refs.size() > 0 ? refs.get(0).getAsString() : "";
        JsonObject bill = obj(obj(bl, "bills"), account);
        JsonObject o = new JsonObject();
        o.addProperty("bi", str(bl, "id", ""));
        o.addProperty("bn", str(bl, "name", ""));
        o.addProperty("nn", str(reg, "nick", ""));
        o.addProperty("cat", str(bl, "category", ""));
        o.addProperty("loc", "BLR");
        o.addProperty("bt", str(bl, "type", "FIXED")); // the app's biller types: FIXED, HYBRID, VARIABLE
        o.addProperty("bpc", str(bl, "id", ""));
        o.addProperty("am", bill == null ? "0.00" : amount(money(num(bill, "amount", 0))));
        o.addProperty("dd", bill == null ? "" : str(bill, "dueDate", ""));
        for (int i = 1; i <= 5; i++) {
            o.addProperty("A" + i, i == 1 ? "Account number" : "");
            o.addProperty("Ref" + i, i <= refs.size() ? refs.get(i - 1).getAsString() : "");
        }
        return o;
    }

    /** 0065/121: the bill due for the registered biller nicknamed in PaymentDetails2. */
    private Soap.Reply billDetails(Soap.Request r, JsonObject user) {
        String nick = r.get("PaymentDetails2");
        for (JsonObject reg : mine("billers", user)) {
            if (nick.equalsIgnoreCase(str(reg, "nick", ""))) {
                // one object, as processViewBillDetails reads it
                return b.ok(r).put("PaymentDetails2", billRow(reg).toString());
            }
        }
        throw new Backend.Failure(Backend.E_NOT_FOUND, "Biller " + nick);
    }

    /** 0107/137: Reference3 lists every registered biller with its due. */
    private Soap.Reply billDues(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject reg : mine("billers", user)) {
            out.add(billRow(reg));
        }
        return b.ok(r).put("Reference3", out.toString());
    }

    /** 0043: pays TxnAmount to the biller in PaymentDetails2 for the account first in PaymentDetails3. */
    private Soap.Reply payBill(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        JsonObject bl = biller(r.get("PaymentDetails2"));
        String account = r.get("PaymentDetails3").split("\\|", -1)[0].trim();
        JsonObject bill = obj(obj(bl, "bills"), account);
        if (bill == null) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, "Account " + account);
        }
        BigDecimal amt = txnAmount(r);
        JsonObject t = post(user, "BILLPAY", amt.negate(), BigDecimal.ZERO, str(bl, "name", ""), account, "Bill");
        bill.addProperty("amount", money(num(bill, "amount", 0)).subtract(amt).max(BigDecimal.ZERO));
        JsonObject p2 = new JsonObject();
        p2.addProperty("billerName", str(bl, "name", ""));
        p2.addProperty("billerShortName", str(bl, "id", ""));
        p2.addProperty("billerNickName", r.get("PaymentDetails4"));
        p2.addProperty("billerCategory", str(bl, "category", ""));
        p2.addProperty("billerLocation", "BLR");
        p2.addProperty("billerType", "1");
        p2.addProperty("billerA1", "Account number");
        p2.addProperty("billerReference1", account);
        for (int i = 2; i <= 5; i++) {
            p2.addProperty("billerA" + i, "");
            p2.addProperty("billerReference" + i, "");
        }
        return receipt(r, user, t).put("PaymentDetails2", p2.toString());
    }

    // ---- payees and transfers ------------------------------------------------------------------

    /** 0108: a beneficiary (Reference2 first, Reference3 last name, Reference4 number). */
    private Soap.Reply addPayee(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        String number = r.get("Reference4");
        if (Backend.digits(number).length() != 10) {
            throw new Backend.Failure(Backend.E_INVALID_MOBILE, number);
        }
        if (r.get("Reference2").isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "First name");
        }
        for (JsonObject p : mine("payees", user)) {
            if (Backend.digits(number).equals(str(p, "number", ""))) {
                throw new Backend.Failure(Backend.E_DUPLICATE_MOBILE, number);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("phone", str(user, "phone", ""));
        p.addProperty("number", Backend.digits(number));
        p.addProperty("first", r.get("Reference2"));
        p.addProperty("last", r.get("Reference3"));
        p.addProperty("nick", r.get("PaymentDetails2").isEmpty() ? r.get("Reference2") : r.get("PaymentDetails2"));
        p.addProperty("type", r.type());
        list("payees").add(p);
        // the balance in PaymentDetails1, as processAddPayee keeps it
        return b.ok(r).put("PaymentDetails1", amount(balance(user))).put("TxnAmount", "0.00")
                .put("Tier3AgentId", str(p, "number", ""));
    }

    /**
     * 0048/112 sends TxnAmount to the number in PaymentDetails2 (a user's wallet is credited);
     * 0066 sends it to the bank account in Reference1 at the IFSC code in PaymentDetails4, one of
     * the data's bank branches (the nickname in PaymentDetails2).
     */
    private Soap.Reply transfer(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        BigDecimal amt = txnAmount(r);
        boolean bank = "0066".equals(r.code());
        String to = bank ? r.get("Reference1") : r.get("PaymentDetails2");
        if (to.isEmpty()) {
            throw new Backend.Failure(Backend.E_REQUIRED_FIELD, bank ? "Account" : "Mobile number");
        }
        String ifsc = r.get("PaymentDetails4");
        if (bank && !branchIfscs().contains(ifsc.toUpperCase())) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "IFSC code");
        }
        String name = bank && !r.get("PaymentDetails2").isEmpty() ? r.get("PaymentDetails2") : to;
        JsonObject payee = null;
        if ("0048".equals(r.code())) {
            FieldCodes.checkMobile(to);
            for (JsonObject p : mine("payees", user)) {
                if (Backend.digits(to).equals(str(p, "number", ""))) {
                    payee = p;
                    name = str(p, "nick", to);
                }
            }
            if (Backend.digits(to).equals(Backend.digits(str(user, "phone", "")))) {
                throw new Backend.Failure(Backend.E_BAD_FIELD, "Mobile number");
            }
        }
        BigDecimal fee = feeOf(amt);
        JsonObject t = post(user, bank ? "BANK_TRANSFER" : "TRANSFER", amt.negate(), fee, name, to, "Transfer");
        if (bank) {
            t.addProperty("account", to);
            t.addProperty("ifsc", ifsc.toUpperCase());
        }
        JsonObject other = "0048".equals(r.code()) ? b.findUser(to) : null;
        if (other != null) {
            post(other, "RECEIVED", amt, BigDecimal.ZERO, str(user, "firstName", ""), str(user, "phone", ""), "Transfer");
        }
        // as processSendMoney reads it: the new balance in PaymentDetails1, the receiver in
        // PaymentDetails2 (processBankTransfer: the nickname there, the IFSC code in PaymentDetails4
        // and the account in Reference1)
        String nick = bank ? name : payee == null ? "NA" : str(payee, "nick", "");
        return receipt(r, user, t).put("PaymentDetails1", amount(balance(user)))
                .put("PaymentDetails2", bank ? nick : to)
                .put("PaymentDetails3", name).put("PaymentDetails4", bank ? ifsc.toUpperCase() : name).put("Reference1", to);
    }

    /** The IFSC codes of the data's bank branches (the ones 0150 lists). */
    private List<String> branchIfscs() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(config(), "banks")) {
            for (Map.Entry<String, JsonElement> city : obj(e.getAsJsonObject(), "cities").entrySet()) {
                for (JsonElement br : city.getValue().getAsJsonArray()) {
                    out.add(str(br.getAsJsonObject(), "ifsc", "").toUpperCase());
                }
            }
        }
        return out;
    }

    /** 0109: [{acctNo,bn,ifsc,mmid,pdn,pfn,pln,pnn}] of the user's beneficiaries. */
    private Soap.Reply payees(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject p : mine("payees", user)) {
            JsonObject o = new JsonObject();
            o.addProperty("acctNo", str(p, "account", ""));
            o.addProperty("bn", str(p, "bank", ""));
            o.addProperty("ifsc", str(p, "ifsc", ""));
            o.addProperty("mmid", "");
            o.addProperty("pdn", str(p, "number", ""));
            o.addProperty("pfn", str(p, "first", ""));
            o.addProperty("pln", str(p, "last", ""));
            o.addProperty("pnn", str(p, "nick", ""));
            out.add(o);
        }
        return b.ok(r).put("PaymentDetails2", out.toString());
    }

    /**
     * 0150 by level: 3 the cities of the bank (PaymentDetails2) in the state (Reference1, its id or
     * name), 4 the branches of the bank in the city (PaymentDetails3), 5 the IFSC code of the branch
     * (PaymentDetails4) in PaymentDetails2, as processLocationData reads them (the level in the
     * reply's Reference5); the list rows are {typeName, typeDesc}. The level that
     * sendTransactionRequest puts in Reference5 does not arrive (buildRequest puts the namespace
     * there), so the fields each level sends tell it.
     */
    private Soap.Reply bankLists(Soap.Request r, JsonObject user) {
        String instrument = !r.get("PaymentDetails4").isEmpty() ? "5" : !r.get("PaymentDetails3").isEmpty() ? "4"
                : !r.get("Reference1").isEmpty() ? "3" : "";
        JsonArray out = new JsonArray();
        String bankText = r.get("PaymentDetails2");
        String ifsc = "";
        JsonArray stateCities = new JsonArray();
        for (JsonElement e : arr(b.data, "states")) {
            JsonObject s = e.getAsJsonObject();
            if (r.get("Reference1").equalsIgnoreCase(str(s, "stateID", "")) || r.get("Reference1").equalsIgnoreCase(str(s, "name", ""))) {
                stateCities = arr(s, "cities");
            }
        }
        for (JsonElement e : arr(config(), "banks")) {
            JsonObject bank = e.getAsJsonObject();
            boolean thisBank = bankText.equalsIgnoreCase(str(bank, "code", "")) || bankText.equalsIgnoreCase(str(bank, "name", ""));
            if ("3".equals(instrument) && thisBank) {
                for (String city : obj(bank, "cities").keySet()) {
                    if (stateCities.contains(new com.google.gson.JsonPrimitive(city))) {
                        out.add(typeRow(city, city));
                    }
                }
            } else if ("4".equals(instrument) && thisBank) {
                for (JsonElement br : arr(obj(bank, "cities"), r.get("PaymentDetails3"))) {
                    out.add(typeRow(str(br.getAsJsonObject(), "branch", ""), str(br.getAsJsonObject(), "branch", "")));
                }
            } else if ("5".equals(instrument) && (thisBank || bankText.isEmpty())) {
                for (Map.Entry<String, JsonElement> city : obj(bank, "cities").entrySet()) {
                    for (JsonElement br : city.getValue().getAsJsonArray()) {
                        if (r.get("PaymentDetails4").equalsIgnoreCase(str(br.getAsJsonObject(), "branch", ""))
                                && (r.get("PaymentDetails3").isEmpty() || r.get("PaymentDetails3").equalsIgnoreCase(city.getKey()))) {
                            ifsc = str(br.getAsJsonObject(), "ifsc", "");
                        }
                    }
                }
            } else if (!"3".equals(instrument) && !"4".equals(instrument) && !"5".equals(instrument)) {
                out.add(typeRow(str(bank, "code", ""), str(bank, "name", "")));
            }
        }
        if ("5".equals(instrument)) {
            if (ifsc.isEmpty()) {
                throw new Backend.Failure(Backend.E_BAD_FIELD, "Branch");
            }
            return b.ok(r).put("PaymentDetails2", ifsc).put("Reference5", instrument);
        }
        return b.ok(r).put("PaymentDetails2", out.toString()).put("Reference5", instrument);
    }

    /** 0161: [{AccNo,BankCode,BankName,NickName}] of the user's linked accounts. */
    private Soap.Reply bankAccounts(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(wallet(user), "accounts")) {
            out.add(e);
        }
        return b.ok(r).put("PaymentDetails2", out.toString());
    }

    /** 0162: the banks one can cash out to. */
    private Soap.Reply cashOutBanks(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(config(), "banks")) {
            out.add(typeRow(str(e.getAsJsonObject(), "code", ""), str(e.getAsJsonObject(), "name", "")));
        }
        return b.ok(r).put("PaymentDetails2", out.toString());
    }

    // ---- KYC, activation, PIN ------------------------------------------------------------------

    /** 0069/123 keeps the ID (NationalID "type~value"); 0160 one document (type in PaymentDetails2). */
    private Soap.Reply kyc(Soap.Request r, JsonObject user) {
        JsonObject k = null;
        for (JsonObject o : mine("kyc", user)) {
            k = o;
        }
        if (k == null) {
            k = new JsonObject();
            k.addProperty("phone", str(user, "phone", ""));
            k.add("documents", new JsonArray());
            list("kyc").add(k);
        }
        if ("0069".equals(r.code())) {
            String[] id = r.get("NationalID").split("~", -1);
            if (id.length < 2 || id[0].isEmpty() || id[1].isEmpty()) {
                throw new Backend.Failure(Backend.E_REQUIRED_FIELD, "ID");
            }
            k.addProperty("idType", id[0]);
            k.addProperty("idValue", id[1]);
            return b.ok(r).put("NationalID", r.get("NationalID"));
        }
        // 0160 (ChildTemplate1) reads a failure's code in TransactionType, and clears the form
        // when the reply has none
        String type = r.get("PaymentDetails2");
        if (type.isEmpty() || r.get("PaymentDetails3").isEmpty()) {
            String what = type.isEmpty() ? "Document type" : "Document photo";
            return b.fail(r, Backend.E_REQUIRED_FIELD, what).put("TransactionType", Backend.E_REQUIRED_FIELD);
        }
        if (!k.has("photos")) {
            k.add("photos", new JsonObject());
        }
        // the photo of each document type, base64 as sent
        k.getAsJsonObject("photos").addProperty(type, r.get("PaymentDetails3"));
        JsonArray docs = k.getAsJsonArray("documents");
        boolean known = false;
        for (JsonElement d : docs) {
            known |= type.equals(d.getAsString());
        }
        if (!known) {
            docs.add(type);
        }
        List<String> names = new ArrayList<>();
        for (JsonElement d : docs) {
            names.add(d.getAsString());
        }
        return b.ok(r).put("TransactionType", "").put("PaymentDetails4", String.join(",", names));
    }

    /** 0071/124 sets the PIN (PaymentDetails2, confirmed in PaymentDetails3); 0189 keeps the device. */
    private Soap.Reply activation(Soap.Request r, JsonObject user) {
        if ("0189".equals(r.code())) {
            user.addProperty("activated", "Y");
            user.addProperty("deviceId", r.get("PaymentDetails2"));
            return b.ok(r).put("Reference2", "Y");
        }
        String pin = clearPin(r.get("PaymentDetails2"));
        if (pin == null || !pin.equals(clearPin(r.get("PaymentDetails3")))) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "PIN");
        }
        user.addProperty("mpin", pin);
        user.addProperty("activated", "Y");
        return b.ok(r).put("Reference2", "Y");
    }

    private String clearPin(String text) {
        if (text.isEmpty()) {
            return null;
        }
        if (Backend.bool(obj(b.data, "crypto"), "acceptPlainMpin", true) && text.matches("[0-9]{4,8}")) {
            return text;
        }
        return b.cipher.decryptPin(text, b.now);
    }

    /** 0076/0116: old PIN in PaymentDetails1, new in PaymentDetails2, confirmation in PaymentDetails3. */
    private Soap.Reply changePin(Soap.Request r, JsonObject user) {
        String old = clearPin(r.get("PaymentDetails1"));
        if (old == null || !old.equals(str(user, "mpin", ""))) {
            throw new Backend.Failure(Backend.E_WRONG_OLD_PIN);
        }
        String pin = clearPin(r.get("PaymentDetails2"));
        if (pin == null || !pin.equals(clearPin(r.get("PaymentDetails3")))) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "PIN");
        }
        if (pin.equals(old)) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "PIN");
        }
        user.addProperty("mpin", pin);
        return b.ok(r);
    }

    /** 0062/344, 0311/316: sets the PIN in Tier1AgentPassword for the number of the request. */
    private Soap.Reply resetPin(Soap.Request r, JsonObject user) {
        String pin = clearPin(r.get("Tier1AgentPassword"));
        if (pin == null) {
            throw new Backend.Failure(Backend.E_BAD_FIELD, "PIN");
        }
        user.addProperty("mpin", pin);
        return b.ok(r);
    }

    // ---- limits, address -----------------------------------------------------------------------

    /** 0111: the limit (PaymentDetails1) and what is used of it (PaymentDetails2) for a type and period. */
    private Soap.Reply velocity(Soap.Request r, JsonObject user) {
        String type = r.get("PaymentDetails3");
        String period = r.get("PaymentDetails4");
        JsonObject limits = obj(obj(config(), "velocityLimits"), type);
        if (limits == null || !limits.has(period)) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, type + " " + period);
        }
        String prefix = "DAILY".equals(period) ? b.format("yyyy-MM-dd") : b.format("yyyy-MM");
        BigDecimal used = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject t : mine("payments", user)) {
            boolean kind = "BILLPAY".equals(type) ? "BILLPAY".equals(str(t, "type", ""))
                    : str(t, "type", "").contains("TRANSFER");
            if (kind && str(t, "date", "").startsWith(prefix)) {
                used = used.add(new BigDecimal(str(t, "amount", "0")));
                count++;
            }
        }
        BigDecimal limit = money(num(limits, period, 0));
        // Reference1 "available~count~min~max", as processSuccessResponse splits it
        return b.ok(r).put("PaymentDetails1", amount(limit))
                .put("PaymentDetails2", amount(used)).put("PaymentDetails3", type).put("PaymentDetails4", period)
                .put("Reference1", amount(limit.subtract(used).max(BigDecimal.ZERO)) + "~" + count + "~1.00~" + amount(limit));
    }

    /** 0118/136: the business address of the user's distributor. */
    private Soap.Reply businessAddress(Soap.Request r, JsonObject user) {
        JsonObject d = b.data.getAsJsonObject("distributor");
        JsonObject o = new JsonObject();
        o.addProperty("bn", str(d, "name", ""));
        String[] parts = str(d, "address", "").split(",");
        o.addProperty("adl1", parts[0].trim());
        o.addProperty("adl2", parts.length > 1 ? parts[1].trim() : "");
        o.addProperty("adl3", "");
        String last = parts[parts.length - 1].trim();
        o.addProperty("city", last.replaceAll("[0-9]", "").trim());
        o.addProperty("pincd", last.replaceAll("[^0-9]", ""));
        return b.ok(r).put("PaymentDetails1", o.toString());
    }

    // ---- merchants -----------------------------------------------------------------------------

    /** 0159/149: the merchant of the scanned code in PaymentDetails2, as JSON in PaymentDetails2. */
    private Soap.Reply qrLookup(Soap.Request r, JsonObject user) {
        String code = r.get("PaymentDetails2");
        JsonObject m = obj(obj(b.data, "qrCodes"), code);
        if (m == null) {
            throw new Backend.Failure(Backend.E_QR_UNKNOWN, code);
        }
        return b.ok(r).put("PaymentDetails2", m.toString()).put("PaymentDetails3", str(m, "merchantId", ""));
    }

    /** 0164/510: the account behind the phone read from an NFC tag (CustomerPhoneNumber). */
    private Soap.Reply nfcLookup(Soap.Request r, JsonObject user) {
        String phone = Backend.digits(r.get("CustomerPhoneNumber"));
        String name = null;
        JsonObject u = b.findUser(phone);
        if (u != null) {
            name = (str(u, "firstName", "") + " " + str(u, "lastName", "")).trim();
        }
        for (JsonElement e : b.data.getAsJsonArray("retailers")) {
            if (name == null && phone.equals(Backend.digits(str(e.getAsJsonObject(), "mobile", "")))) {
                name = str(e.getAsJsonObject(), "name", "");
            }
        }
        for (JsonElement e : b.data.getAsJsonArray("customers")) {
            if (name == null && phone.equals(Backend.digits(str(e.getAsJsonObject(), "mobileNumber", "")))) {
                name = str(e.getAsJsonObject(), "businessName", "");
            }
        }
        if (name == null || phone.isEmpty()) {
            throw new Backend.Failure(Backend.E_NFC_UNKNOWN, r.get("CustomerPhoneNumber"));
        }
        return b.ok(r).put("PaymentDetails2", name).put("TxnAmount", "0.00").put("CustomerPhoneNumber", phone)
                .put("Reference5", phone);
    }

    /** 0163, 0026, 0303 (other than 305/306): pays TxnAmount to the merchant in PaymentDetails3. */
    private Soap.Reply payMerchant(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        BigDecimal amt = txnAmount(r);
        // 0163 (addStatusOnlyParams) sends the merchant id in PaymentDetails2
        String merchantId = "0163".equals(r.code()) && !r.get("PaymentDetails2").isEmpty()
                ? r.get("PaymentDetails2") : r.get("PaymentDetails3");
        String name = null;
        JsonObject codes = obj(b.data, "qrCodes");
        if (codes != null) {
            for (Map.Entry<String, JsonElement> e : codes.entrySet()) {
                if (merchantId.equals(str(e.getValue().getAsJsonObject(), "merchantId", ""))) {
                    name = str(e.getValue().getAsJsonObject(), "merchantName", "");
                }
            }
        }
        if (name == null) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, "Merchant " + merchantId);
        }
        JsonObject t = post(user, "MERCHANT_PAY", amt.negate(), BigDecimal.ZERO, name, merchantId, "Merchant");
        return receipt(r, user, t).put("PaymentDetails2", name).put("PaymentDetails3", merchantId);
    }

    /** 0190/206: the bank's reference (Reference1) for the payment the app names in Reference1. */
    private Soap.Reply merchantAuth(Soap.Request r, JsonObject user) {
        // the bank's reference for the payment named in Reference1 (the 0193/9001 reply's Reference1)
        JsonObject t = payment(user, "id", r.get("Reference1"));
        if (t == null) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, "Payment " + r.get("Reference1"));
        }
        if (!t.has("bankReference")) {
            t.addProperty("bankReference", b.nextId("bankReference", "ICICI", 700001));
            t.addProperty("bankStatus", "PENDING");
        }
        return b.ok(r).put("Reference1", str(t, "bankReference", ""));
    }

    private JsonObject payment(JsonObject user, String key, String value) {
        for (JsonObject t : mine("payments", user)) {
            if (!value.isEmpty() && value.equals(str(t, key, ""))) {
                return t;
            }
        }
        return null;
    }

    // ---- bundles, agents -----------------------------------------------------------------------

    /** 0175 bundles on offer, 0178 the user's bundles: PaymentDetails3 rows separated by ",". */
    private Soap.Reply bundles(Soap.Request r, JsonObject user) {
        List<String> rows = new ArrayList<>();
        // 0178 (processViewSubscriptionBundles): the user's bundles, name|amount|since|till|usage;
        // 0175 (processActiveBundles): the bundles on offer, name|amount|validity|usage
        if ("0178".equals(r.code())) {
            for (JsonObject s : mine("bundles", user)) {
                rows.add(String.join("|", str(s, "name", ""), str(s, "amount", ""), str(s, "since", ""),
                        str(s, "validTill", ""), str(s, "usage", "0%")));
            }
        } else {
            for (JsonElement e : arr(config(), "bundles")) {
                JsonObject bd = e.getAsJsonObject();
                rows.add(String.join("|", str(bd, "name", ""), amount(money(num(bd, "amount", 0))),
                        str(bd, "days", "") + " days", "-"));
            }
        }
        return b.ok(r).put("PaymentDetails3", String.join(",", rows));
    }

    /** 0176 buys, 0177 renews the bundle named in PaymentDetails3. */
    private Soap.Reply buyBundle(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        String name = r.get("PaymentDetails3");
        JsonObject bundle = null;
        for (JsonElement e : arr(config(), "bundles")) {
            JsonObject bd = e.getAsJsonObject();
            if (name.equalsIgnoreCase(str(bd, "name", "")) || name.equalsIgnoreCase(str(bd, "id", ""))) {
                bundle = bd;
            }
        }
        if (bundle == null) {
            for (JsonObject s : mine("bundles", user)) {
                bundle = "0177".equals(r.code()) && name.isEmpty() ? s : bundle;
            }
        }
        if (bundle == null) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, "Bundle " + name);
        }
        BigDecimal amt = money(num(bundle, "amount", 0));
        JsonObject t = post(user, "BUNDLE", amt.negate(), BigDecimal.ZERO, str(bundle, "name", ""), str(bundle, "id", ""), "Bundle");
        JsonObject s = new JsonObject();
        s.addProperty("phone", str(user, "phone", ""));
        s.addProperty("id", str(bundle, "id", ""));
        s.addProperty("name", str(bundle, "name", ""));
        s.addProperty("amount", amount(amt));
        s.addProperty("days", str(bundle, "days", "30"));
        s.addProperty("since", b.format("dd/MM/yyyy"));
        s.addProperty("validTill", b.format("dd/MM/yyyy", b.now + (long) num(bundle, "days", 30) * 86400000L));
        s.addProperty("usage", "0%");
        list("bundles").add(s);
        // 0177 (processUpdateBundles) reads name|amount|validity|usage
        return receipt(r, user, t).put("PaymentDetails3", "0177".equals(r.code()) ? String.join("|", str(bundle, "name", ""),
                amount(amt), str(bundle, "days", "30") + " days", "0%") : str(bundle, "name", ""));
    }

    /** 0182: PaymentDetails3 [{address,latitude,longitude}] of the cash points. */
    private Soap.Reply agents(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(config(), "agents")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("address", str(a, "name", "") + ", " + str(a, "address", ""));
            o.addProperty("latitude", str(a, "latitude", ""));
            o.addProperty("longitude", str(a, "longitude", ""));
            out.add(o);
        }
        return b.ok(r).put("PaymentDetails3", out.toString());
    }

    // ---- invoice payment -----------------------------------------------------------------------

    private JsonObject invoice(String id) {
        for (JsonElement e : arr(config(), "pendingInvoices")) {
            JsonObject i = e.getAsJsonObject();
            if (id.equalsIgnoreCase(str(i, "invoiceId", "")) || id.equalsIgnoreCase(str(i, "invoiceNumber", ""))) {
                return i;
            }
        }
        return null;
    }

    /** 0107~1.0: PaymentDetails3 lists the user's open invoices (the fully paid ones left out). */
    private Soap.Reply pendingInvoices(Soap.Request r, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(config(), "pendingInvoices")) {
            JsonObject i = e.getAsJsonObject();
            if (!str(user, "phone", "").equals(str(i, "owner", ""))) {
                continue;
            }
            BigDecimal total = money(num(i, "amount", 0));
            BigDecimal paid = money(num(i, "paid", 0));
            if (paid.compareTo(total) >= 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("AccountInvoiceId", str(i, "invoiceId", ""));
            o.addProperty("InvoiceReference", str(i, "invoiceNumber", ""));
            o.addProperty("Amount", amount(total));
            o.addProperty("AmountPaid", amount(paid));
            o.addProperty("OutstandingAmt", amount(total.subtract(paid)));
            o.addProperty("Duration", str(i, "month", ""));
            o.addProperty("Naval Base Id", str(i, "merchantId", ""));
            o.addProperty("Naval Base Name", str(i, "merchantName", ""));
            out.add(o);
        }
        return b.ok(r).put("PaymentDetails3", out.toString());
    }

    /**
     * 0193 and 9001 (other than 401): pays TxnAmount on the invoice in PaymentDetails3 (or the
     * merchant there). 9001 answers with the {mode,status,ref,msg,amt} records it reads.
     */
    private Soap.Reply payInvoice(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        BigDecimal amt = txnAmount(r);
        String ref = r.get("PaymentDetails3");
        JsonObject inv = invoice(ref);
        if (inv == null) {
            for (JsonElement e : arr(config(), "pendingInvoices")) {
                JsonObject i = e.getAsJsonObject();
                if (inv == null && ref.equalsIgnoreCase(str(i, "merchantId", ""))
                        && str(user, "phone", "").equals(str(i, "owner", ""))
                        && money(num(i, "amount", 0)).compareTo(money(num(i, "paid", 0))) > 0) {
                    inv = i;
                }
            }
        }
        if (inv == null) {
            throw new Backend.Failure(Backend.E_NOT_FOUND, "Invoice " + ref);
        }
        BigDecimal open = money(num(inv, "amount", 0)).subtract(money(num(inv, "paid", 0)));
        if (amt.compareTo(open) > 0) {
            throw new Backend.Failure(Backend.E_AMOUNT_ABOVE_OUTSTANDING, amount(open));
        }
        JsonObject t = post(user, "INVOICE_PAY", amt.negate(), BigDecimal.ZERO, str(inv, "merchantName", ""),
                str(inv, "invoiceId", ""), "Invoice");
        inv.addProperty("paid", money(num(inv, "paid", 0)).add(amt));
        Soap.Reply reply = receipt(r, user, t).put("PaymentDetails2", str(inv, "merchantName", ""))
                .put("Reference1", str(t, "id", ""));
        if ("0193".equals(r.code())) {
            // processPaymentAdhoc keeps TxnAmount as the amount paid
            reply.put("TxnAmount", amount(amt));
        }
        if ("9001".equals(r.code())) {
            JsonObject rec = new JsonObject();
            rec.addProperty("mode", "WALLET");
            rec.addProperty("status", "SUCCESS");
            rec.addProperty("ref", str(t, "id", ""));
            rec.addProperty("msg", "Invoice " + str(inv, "invoiceNumber", "") + " paid");
            rec.addProperty("amt", amount(amt));
            JsonObject none = new JsonObject();
            for (String k : new String[]{"mode", "status", "ref", "msg", "amt"}) {
                none.addProperty(k, "");
            }
            reply.put("PaymentDetails1", rec.toString()).put("PaymentDetails2", none.toString())
                    .put("PaymentDetails3", none.toString());
        }
        return reply;
    }

    /** 9000/100: a gateway page on this server that authorises TxnAmount (URL in Reference1 and PaymentDetails1). */
    private Soap.Reply authorize(Soap.Request r, JsonObject user) {
        BigDecimal amt = txnAmount(r);
        String ref = b.nextId("gateway", "PG", 80001);
        JsonObject g = new JsonObject();
        g.addProperty("phone", str(user, "phone", ""));
        g.addProperty("ref", ref);
        g.addProperty("amount", amount(amt));
        g.addProperty("status", "PENDING");
        list("gateway").add(g);
        String url = b.baseHttp + "/gateway/" + ref;
        return b.ok(r).put("Reference1", url).put("PaymentDetails1", url).put("TxnAmount", amount(amt))
                .put("OpsTransactionId", ref);
    }

    /** 0072: adds TxnAmount to the wallet through the gateway. */
    private Soap.Reply gatewayTopUp(Soap.Request r, JsonObject user) {
        checkPin(r, user, "PaymentDetails1");
        BigDecimal amt = txnAmount(r);
        JsonObject t = post(user, "ADD_MONEY", amt, BigDecimal.ZERO, "Gateway", "", "Add money");
        // processPaymentGateway reads Reference1 as salt|merchantKey|email|productInfo|surl|furl
        return receipt(r, user, t).put("Reference1", String.join("|", "salt-" + str(t, "id", ""), "GWKEY01",
                str(user, "email", "user@example.com"), "Add money", b.baseHttp + "/gateway/success", b.baseHttp + "/gateway/failure"));
    }

    /** 0191/207: the bank's status of a 0190 payment (bank reference in PaymentDetails4), or of the gateway payment in PaymentDetails3. */
    private Soap.Reply paymentStatus(Soap.Request r, JsonObject user) {
        // the bank's answer (TxnStatus SUCCESS or FAILED) on the payment it gave the reference in
        // PaymentDetails4 (0190); a failed one is paid back and its invoice opened again
        JsonObject paid = payment(user, "bankReference", r.get("PaymentDetails4"));
        if (paid != null) {
            if (!"FAILED".equals(str(paid, "bankStatus", ""))) {
                String status = "FAILED".equalsIgnoreCase(r.get("TxnStatus")) ? "FAILED" : "SUCCESS";
                paid.addProperty("bankStatus", status);
                if ("FAILED".equals(status)) {
                    BigDecimal amt = new BigDecimal(str(paid, "amount", "0"));
                    post(user, "INVOICE_PAY_REVERSAL", amt, BigDecimal.ZERO, str(paid, "name", ""), str(paid, "id", ""), "Invoice");
                    JsonObject inv = invoice(str(paid, "ref", ""));
                    if (inv != null) {
                        inv.addProperty("paid", money(num(inv, "paid", 0)).subtract(amt));
                    }
                }
            }
            return b.ok(r).put("Reference2", str(paid, "name", "")).put("PaymentDetails3", str(paid, "id", ""))
                    .put("PaymentDetails4", str(paid, "bankReference", "")).put("Reference1", str(paid, "bankStatus", ""));
        }
        String ref = r.get("PaymentDetails3");
        for (JsonElement e : list("gateway")) {
            JsonObject g = e.getAsJsonObject();
            if (ref.equals(str(g, "ref", ""))) {
                if (!r.get("PaymentDetails4").isEmpty() && "PENDING".equals(str(g, "status", ""))) {
                    g.addProperty("status", "SUCCESS");
                    g.addProperty("bankReference", r.get("PaymentDetails4"));
                    post(user, "ADD_MONEY", new BigDecimal(str(g, "amount", "0")), BigDecimal.ZERO, "Gateway", ref, "Add money");
                }
                return b.ok(r).put("PaymentDetails3", ref).put("PaymentDetails4", str(g, "bankReference", ""))
                        .put("Reference2", str(g, "status", ""));
            }
        }
        throw new Backend.Failure(Backend.E_NOT_FOUND, "Payment " + ref);
    }
}
