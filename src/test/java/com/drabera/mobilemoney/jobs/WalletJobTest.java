package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 21: the wallet purposes of the template framework, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class WalletJobTest {

    private static AppHost home(AppHost host) {
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 20000);
        host.run(1000);
        return host;
    }

    private static void drawer(AppHost host, String item) {
        host.tapNavigation();
        host.tap(item);
        host.frames(1000);
    }

    @Test
    public void miniStatementListsThePaymentsAfterTheMpin() throws Exception {
        try (AppHost host = home(new AppHost())) {
            host.sendToServer("ProcessorCode", "0038", "TransactionType", "102", "Tier3AgentId", "9000000001",
                    "TxnAmount", "150", "PaymentDetails3", "9876543210", "PaymentDetails4", "JIO");
            drawer(host, "Mini statement");
            host.runUntil(() -> AppHost.dialogTexts().contains("Enter MPIN"), 10000);
            host.screen("mini-statement-pin");
            host.enter("Enter MPIN", "111111");
            host.tap("Submit");
            host.runUntil(() -> "Incorrect MPIN.".equals(AppHost.toast()), 10000);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("111111"));
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> AppHost.texts(host.current()).contains("TOPUP"), 10000);
            String list = host.screen("mini-statement");
            assertTrue(list, list.contains("150"));
        }
    }

    private static String mpinOf(AppHost host, String phone) {
        for (com.google.gson.JsonElement u : host.server().snapshot().getAsJsonObject("data").getAsJsonArray("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
                return u.getAsJsonObject().get("mpin").getAsString();
            }
        }
        return null;
    }

    @Test
    public void changePinChecksTheConfirmationAndTheOldPin() throws Exception {
        try (AppHost host = home(new AppHost())) {
            drawer(host, "Change PIN");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter old PIN"), 10000);
            host.screen("change-pin");
            host.enter("Enter old PIN", "123456");
            host.enter("Enter new PIN", "222222");
            host.enter("Enter new PIN again", "333333");
            host.tap("Submit");
            host.run(500);
            String mismatch = AppHost.toast();
            System.out.println("TOAST1 " + mismatch);

            host.enter("Enter new PIN again", "222222");
            host.enter("Enter old PIN", "111111");
            host.tap("Submit");
            host.run(3000);
            System.out.println("TOAST2 " + AppHost.toast());
            assertEquals("123456", mpinOf(host, "9000000001"));

            host.enter("Enter old PIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> "PIN changed.".equals(AppHost.toast()), 10000);
            host.screen("pin-changed");
            assertEquals("222222", mpinOf(host, "9000000001"));
        }
    }
}
