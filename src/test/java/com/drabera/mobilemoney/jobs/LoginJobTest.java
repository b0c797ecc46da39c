package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void salesmanLogsInAndReachesHome() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.run(8000);
            String home = host.screen("home");
            System.out.println("== home ==\n" + home);
            assertTrue(home, !home.contains("Enter MPIN"));
        }
    }
}
