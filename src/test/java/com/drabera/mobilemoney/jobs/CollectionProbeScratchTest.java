package com.drabera.mobilemoney.jobs;

import android.content.Intent;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionProbeScratchTest {
    static void open(AppHost host) {
        Intent i = new Intent(host.current(), com.drabera.mobilemoney.ParentTemplate10Activity.class);
        i.putExtra("PROPERTIES_FILE_NAME", "Collection_ChildTemplate22.properties");
        i.putExtra("rtId", "RT1001");
        i.putExtra("rtNm", "Sai General Store");
        i.putExtra("rtAd", "4 Temple Street");
        host.current().startActivity(i);
        host.run(4000);
    }

    @Test
    public void explore() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
            open(host);
            System.out.println("== c22 ==\n" + host.screen("c22") + "\ntoast " + AppHost.toast());
            android.widget.EditText amount = host.current().findViewById(com.lorratro.wc.salesman.R.id.editText3);
            android.widget.EditText mode = host.current().findViewById(com.lorratro.wc.salesman.R.id.editText4);
            ShadowToast.reset();
            host.tap("Submit");
            host.run(2000);
            System.out.println("== empty ==\n" + host.screen("c22-empty") + "\ntoast " + AppHost.toast());
            mode.setText("cash");
            ShadowToast.reset();
            host.tap("Submit");
            host.run(2000);
            System.out.println("== noamount ==\n" + "\ntoast " + AppHost.toast());
            amount.setText("0");
            ShadowToast.reset();
            host.tap("Submit");
            host.run(3000);
            System.out.println("== zero ==\n" + host.screen("c22-zero") + "\ntoast " + AppHost.toast() + "\ndialog " + AppHost.dialogTexts());
            amount.setText("1000");
            ShadowToast.reset();
            host.tap("Submit");
            host.run(3000);
            System.out.println("== paid ==\n" + host.screen("c22-paid") + "\ntoast " + AppHost.toast() + "\ndialog " + AppHost.dialogTexts());
            open(host);
            System.out.println("== again ==\n" + host.screen("c22-again") + "\ntoast " + AppHost.toast());
            System.out.println("== state ==\n" + host.server().snapshot().get("state"));
        }
    }
}
