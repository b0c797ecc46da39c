package com.drabera.mobilemoney.run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher activity to the login screen against
 * the back-end stand-in, and writes each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            System.out.println("== splash ==\n" + host.screen("splash"));
            host.runUntil(() -> host.current() != null
                    && host.current().getClass().getSimpleName().equals("LoginAndSignupActivity"), 20000);
            host.run(1500);
            System.out.println("== login ==\n" + host.screen("login"));
        }
    }
}
