/*
 * Runs four account-service flows end to end under Robolectric. Each test starts from the
 * logged-in home screen built by HomeJobTest.home and opens a drawer entry through
 * WalletJobTest.drawer. It taps and types through AppHost and waits with runUntil until a screen
 * text, dialog or toast appears, then reads the JSON snapshot of the host's server state to check
 * what was stored. pickDocumentType and uploadWithPhoto are shared steps of the KYC test, and
 * payment looks up a payment record for the invoice test. Each test closes its AppHost through
 * try-with-resources.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;



/** DKYC documents, device activation, PIN reset of a number, invoice payment through the bank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AccountServicesJobTest {

    @Test
    public void kycDocumentIsUploadedWithItsPhoto() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "KYC documents");
            // The count line names the logged-in number 9000000001, whose uploaded documents start
            // at zero; each runUntil here gives up after 10000 ms.
            host.runUntil(() -> AppHost.texts(host.current()).contains("0 documents uploaded for 9000000001"), 10000);
            pickDocumentType(host, "Identity proof");
            host.screen("kyc-documents");
            // Upload is tapped before any photo exists, so the app refuses it with a toast; the
            // later count of 1 shows this tap stored nothing.
            host.tap("Upload");
            host.run(600);
            assertEquals("Please add the document photo.", AppHost.toast());
            uploadWithPhoto(host);
            // Waiting for the count to go from 0 to 1 ties the test to the server's answer rather
            // than to a fixed delay.
            host.runUntil(() -> AppHost.texts(host.current()).contains("1 documents uploaded for 9000000001"), 10000);
            host.screen("kyc-documents-uploaded");
            // the form is cleared for the next document
            assertTrue(AppHost.texts(host.current()), AppHost.texts(host.current()).contains("Select document type"));
            // Only the first kyc entry is read, so this relies on the logged-in user's record
            // being first in that array.
            JsonObject kyc = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("kyc")
                    .get(0).getAsJsonObject();
            assertEquals("Identity proof", kyc.getAsJsonArray("documents").get(0).getAsString());
            // The stored photo is checked only for a length above 100 characters, enough to show
            // that image data arrived; its content is not inspected.
            assertTrue(kyc.getAsJsonObject("photos").get("Identity proof").getAsString().length() > 100);
            // the last of the two document types completes the documents
            pickDocumentType(host, "Shop photo");
            uploadWithPhoto(host);
            // With both document types uploaded, the app leaves the form for a screen showing
            // Recent orders, which is what this wait detects.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 10000);
            host.screen("kyc-documents-complete");
            // The second upload is added to the same record, so its documents array now holds 2
            // entries.
            assertEquals(2, host.server().snapshot().getAsJsonObject("state").getAsJsonArray("kyc")
                    .get(0).getAsJsonObject().getAsJsonArray("documents").size());
        }
    }

    /**
     * Waits until the picker dialog lists the wanted type before tapping it; the 600 ms run lets
     * the dialog close and the form show the choice.
     */
    private static void pickDocumentType(AppHost host, String type) {
        host.tap("Select document type");
        host.runUntil(() -> AppHost.dialogTexts().contains(type), 10000);
        host.tap(type);
        host.run(600);
    }

    /** Takes the photo (camera, then cropper) and taps Upload. */
    private static void uploadWithPhoto(AppHost host) throws Exception {
        // The camera answer is given first and the crop answer second, in the order the app asks
        // for them.
        host.tap("Add photo");
        host.tap("Take photo");
        host.answerPhoto(MediaStore.ACTION_IMAGE_CAPTURE);
        host.answerPhoto("com.android.camera.action.CROP");
        // Lets the cropped result reach the form before Upload is tapped.
        host.run(600);
        host.tap("Upload");
    }

    @Test
    public void deviceIsActivatedForARegisteredNumber() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Activate device");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter mobile number"), 10000);
            host.screen("activate-device");
            // A five-digit number is refused before any request, and the toast is matched only by
            // its prefix.
            host.enter("Enter mobile number", "90000");
            host.tap("Submit");
            host.run(600);
            assertTrue(AppHost.toast(), AppHost.toast().startsWith("Please enter a valid"));
            // 9000000003 is a registered number other than the session user's; the 600 ms run
            // settles the field before Submit.
            host.enter("Enter mobile number", "9000000003");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "Device activated.".equals(AppHost.toast()), 10000);
            // WalletJobTest.user reads that number's record from the server state, where
            // activation sets the flag and the device id.
            JsonObject u = WalletJobTest.user(host, "9000000003");
            assertEquals("Y", u.get("activated").getAsString());
            // the device's registration id, or the builder's note when the run got no token
            String id = ObayPayApplication.instance.registrationId;
            assertEquals(id == null || id.isEmpty() ? "Device id is not received" : id, u.get("deviceId").getAsString());
        }
    }

    @Test
    public void pinOfAnotherNumberIsResetFromTheSession() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Reset a PIN");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter new PIN again"), 10000);
            host.screen("reset-user-pin");
            // Both PIN entries already match, so the valid-number refusal for 900000 comes from
            // the number alone.
            host.enter("Enter mobile number", "900000");
            host.enter("Enter new PIN", "135790");
            host.enter("Enter new PIN again", "135790");
            host.tap("Submit");
            host.run(600);
            assertTrue(AppHost.toast(), AppHost.toast().startsWith("Please enter a valid"));
            host.enter("Enter mobile number", "9000000003");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "PIN reset for the number.".equals(AppHost.toast()), 10000);
            // The reset applies only to 9000000003: the session user 9000000001 keeps 123456, the
            // PIN it logged in with.
            assertEquals("135790", WalletJobTest.user(host, "9000000003").get("mpin").getAsString());
            assertEquals("123456", WalletJobTest.user(host, "9000000001").get("mpin").getAsString());
        }
    }

    /** The stand-in's record of the user's payment with this id. */
    private static JsonObject payment(AppHost host, String id) {
        // Scans the payments in order and returns the first whose id equals the argument, or null
        // when none does; callers dereference the result, so a missing id fails with a
        // NullPointerException.
        for (com.google.gson.JsonElement e : host.server().snapshot().getAsJsonObject("state").getAsJsonArray("payments")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void invoiceIsPaidThroughTheBankChosenOnce() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Pay invoice by bank");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter invoice number"), 10000);
            host.enter("Enter invoice number", "NOI-101");
            host.enter("Enter amount", "500");
            host.tap("Next");
            host.runUntil(() -> AppHost.dialogTexts().contains("Enter MPIN"), 10000);
            // Pay with an empty MPIN is refused on the client before any request.
            host.tap("Pay");
            host.run(600);
            assertEquals("MPIN is required.", AppHost.toast());
            host.enter("Enter MPIN", "123456");
            host.run(600);
            host.tap("Pay");
            // 0193 pays; no bank is kept yet, so the bank list opens
            host.runUntil(() -> AppHost.texts(host.current()).contains("ICICI Bank"), 10000);
            host.screen("bank-pay-banks");
            // The wallet is debited as soon as the invoice is paid, before any bank is chosen:
            // 5000 - 500 = 4500.
            assertEquals(4500.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            // The app's current bank code doubles as the payment's id in the server state; it is
            // read here to find the record and to check the bank page.
            String first = ObayPayApplication.instance.getBankCode();
            host.tap("ICICI Bank");
            // 0190: the bank's page
            host.runUntil(() -> AppHost.dialogTexts().contains("Confirm payment"), 10000);
            String bankPage = AppHost.dialogTexts();
            // The bank page must show both the reference the server stored on the payment and the
            // code read above.
            String reference = payment(host, first).get("bankReference").getAsString();
            assertTrue(bankPage, bankPage.contains(reference) && bankPage.contains(first));
            host.tap("Confirm payment");
            // 0191 SUCCESS: the receipt
            host.runUntil(() -> AppHost.dialogTexts().contains("Payment status"), 10000);
            String receipt = AppHost.dialogTexts();
            // The receipt shows the payee, the amount with two decimals (500 as 500.00) and the
            // same bank reference.
            assertTrue(receipt, receipt.contains("Shree Distributors") && receipt.contains("500.00") && receipt.contains(reference));
            assertEquals("SUCCESS", payment(host, first).get("bankStatus").getAsString());
            host.tap("OK");
            host.run(600);

            // the bank is kept: a 9001 payment goes to it at once, and the bank's failure pays it back
            host.current().onBackPressed();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Invoice number")
                    && !AppHost.texts(host.current()).contains("Choose your bank"), 10000);
            // The invoice number is not entered again; only a new amount of 300.
            host.enter("Enter amount", "300");
            host.tap("Next");
            host.runUntil(() -> AppHost.dialogTexts().contains("Enter MPIN"), 10000);
            host.enter("Enter MPIN", "123456");
            // This time the MPIN dialog's button is Authorise rather than Pay.
            host.tap("Authorise");
            host.runUntil(() -> AppHost.dialogTexts().contains("Cancel payment"), 10000);
            // The 300 is taken when the payment is authorised: 4500 - 300 = 4200.
            assertEquals(4200.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            host.tap("Cancel payment");
            host.runUntil(() -> AppHost.dialogTexts().contains("Payment status"), 10000);
            // Cancelling on the bank's page credits the 300 back, restoring 4500.
            assertEquals(4500.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
        }
    }
}
