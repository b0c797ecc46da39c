package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrderJobTest {

    private static void login(AppHost host) {
        host.launch();
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", "9000000001");
        host.enter("Enter MPIN", "123456");
        host.tap("Login");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
    }

    @Test
    public void productOrderFromHome() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host);
            host.screen("home");
            host.tap("Product order");
            host.run(2000);
            System.out.println("== po ==\n" + host.screen("product-order"));
            host.tap("Add");
            host.run(4000);
            System.out.println("== add ==\n" + host.screen("add-products"));
            host.tap("Category");
            host.run(1000);
            System.out.println("== cat ==\n" + AppHost.dialogTexts() + "\ntoast " + AppHost.toast());
            host.tap("Soft Drinks");
            host.run(1000);
            System.out.println("== soft ==\n" + host.screen("soft-drinks"));
            ((android.widget.TextView) host.findNear("Cola 500ml", "Qty")).setText("5");
            host.tap(host.findNear("Lemon Drink 1L", "More"));
            host.tap(host.findNear("Lemon Drink 1L", "More"));
            host.run(500);
            System.out.println("== qty ==\n" + host.screen("soft-drinks-qty"));
            host.tap("Add");
            host.run(2000);
            System.out.println("== order ==\n" + host.screen("order"));
            host.tap("Add");
            host.run(1500);
            host.tap("Category");
            host.run(500);
            host.tap("Biscuits");
            host.run(1000);
            ((android.widget.TextView) host.findNear("Butter Biscuits 200g", "Qty")).setText("4");
            host.tap("Add");
            host.run(2000);
            System.out.println("== order2 ==\n" + host.screen("order2"));
            host.tap("Submit");
            host.run(3000);
            System.out.println("== submitted ==\n" + host.current() + host.screen("submitted") + "\ntoast " + AppHost.toast());
            System.out.println("== orders ==\n" + host.server().snapshot().getAsJsonObject("state").get("orders"));
        }
    }
}
