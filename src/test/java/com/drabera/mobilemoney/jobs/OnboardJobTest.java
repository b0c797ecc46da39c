/*
 * Exercises the salesman's retailer forms and the customer onboarding and approval screens through
 * the running app, then checks the records the test server stored. Each test logs in, fills a form
 * with enter, setText or pick, submits, and reads the server's data lists back with find. back
 * waits for a named activity to be resumed before navigating from it. pick is shared with
 * OrderJobTest: it drives the drop-down's list activity and waits until control has returned to
 * the form. The server's snapshot is the source of truth for every stored value asserted.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.widget.TextView;

import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;



/** Retailer and customer onboarding, a retailer's details and their change, the ASM dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OnboardJobTest {

    /**
     * Launches, logs in as the first salesman and waits for the given text, which each test takes
     * from the home it expects.
     */
    private static void login(AppHost host, String home) {
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        host.runUntil(() -> AppHost.texts(host.current()).contains(home), 20000);
    }

    /** Runs until an activity of this class is on top and resumed. */
    private static void back(AppHost host, String activity) {
        // Matching the class name alone could end the wait while the activity is still starting;
        // the RESUMED check waits until it can take taps. The current activity must be a
        // LifecycleOwner for the cast to hold.
        host.runUntil(() -> host.current().getClass().getSimpleName().equals(activity)
                && ((androidx.lifecycle.LifecycleOwner) host.current()).getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED), 5000);
    }

    private static JsonObject find(AppHost host, String list, String key, String value) {
        // Searches the server's data list in order and returns the first entry whose key equals
        // value, or null when none does.
        for (JsonElement e : host.server().snapshot().getAsJsonObject("data").getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Picks an item of a form's drop-down (a list in ListViewActivity); the form shows it. */
    static void pick(AppHost host, String field, String item) {
        host.tap(field);
        host.runUntil(() -> host.current().getClass().getSimpleName().equals("ListViewActivity")
                && AppHost.texts(host.current()).contains(item), 10000);
        host.tap(item);
        // Waits until the list activity has gone and the form shows the item followed by a line
        // break, which is how the picked value appears back on the form.
        host.runUntil(() -> !host.current().getClass().getSimpleName().equals("ListViewActivity")
                && AppHost.texts(host.current()).contains(item + "\n"), 10000);
    }

    /**
     * A new retailer with an ID photo and a location tag is stored with the picked codes, then
     * shows in its route's list.
     */
    @Test
    public void salesmanOnboardsRetailerWithPhotoAndLocation() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host, "Retailers");
            host.tap("Retailers");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
            host.tap("Add");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter business name"), 10000);
            host.enter("Enter mobile number", "9812345678");
            host.enter("Enter business name", "Ganesh Stores");
            host.enter("Enter email", "ganesh@example.com");
            ((TextView) host.findNear("Address line 1", "Enter address")).setText("5 Bazaar Street");
            ((TextView) host.findNear("Address line 2", "Enter address")).setText("Malleswaram, Bengaluru");
            // The route is picked by name; it is stored below as its id.
            pick(host, "Select route", "North Beat");
            pick(host, "Select category", "Grocery");
            pick(host, "Select ID document", "PAN Card");
            host.enter("Enter ID number", "GANES1234K");
            host.enter("Enter GST number", "29AAACG1234K1Z1");
            // The ID document photo: camera, then the cropper.
            host.tap("Add photo");
            host.tap("Take photo");
            // Answers the capture intent first and then the crop intent, in the order the app
            // sends them.
            host.answerPhoto(MediaStore.ACTION_IMAGE_CAPTURE);
            host.answerPhoto("com.android.camera.action.CROP");
            // The location tag.
            host.tap("Tag retailer location");
            // Grants the permission first, so the app can go on to request a location.
            host.answerPermissions(true);
            host.runUntil(() -> AppHost.dialogTexts().contains("Fetching your location"), 5000);
            // The position is set only after the fetch dialog shows, so the fix reaches the
            // running request.
            host.moveTo(13.0040, 77.5720);
            host.runUntil(() -> AppHost.texts(host.current()).contains("Location tagged"), 5000);
            host.tap("Submit");
            host.runUntil(() -> AppHost.dialogTexts().contains("The retailer has been added."), 10000);
            host.tap("OK");

            JsonObject stored = find(host, "retailers", "mobile", "9812345678");
            assertEquals("Ganesh Stores", stored.get("name").getAsString());
            // The picked North Beat is stored as route id R1, and the PAN Card pick as PAN.
            assertEquals("R1", stored.get("routeId").getAsString());
            assertEquals("Grocery", stored.get("category").getAsString());
            assertEquals("PAN", stored.get("idType").getAsString());
            // The position 13.0040, 77.5720 is stored as "13.004,77.572": latitude then longitude,
            // joined by a comma, with trailing zeros dropped.
            assertEquals("13.004,77.572", stored.get("geo").getAsString());

            // It shows in its route's list.
            back(host, "ParentTemplate10Activity");
            // Backing out of the retailer list returns to the home activity.
            host.current().onBackPressed();
            back(host, "LoginAndSignupActivity");
            host.tap("Beat plan");
            host.runUntil(() -> AppHost.texts(host.current()).contains("North Beat"), 10000);
            host.tap("North Beat");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Ganesh Stores [RT]"), 10000);
            // The list row joins the two address lines with a comma and a space.
            assertTrue(host.screen("route-list").contains("5 Bazaar Street, Malleswaram, Bengaluru"));
        }
    }

    /**
     * Changing the address and route from a retailer's details is stored, and the details show it
     * once reopened.
     */
    @Test
    public void salesmanChangesRetailerAddressFromItsDetails() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host, "Retailers");
            host.tap("Retailers");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lakshmi Provisions [RT]"), 10000);
            host.tap("Lakshmi Provisions [RT]");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Retailer details"), 10000);
            // The details load after the title, so the wait also needs the name as a value.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lakshmi Provisions\n"), 10000);
            host.tap("Edit");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Change retailer"), 10000);
            // The change form opens with the retailer's current route.
            assertTrue(host.screen("change-form").contains("North Beat\n"));
            ((TextView) host.findNear("Address line 1", "18 Sampige Road")).setText("20 Sampige Road");
            // The route field is found by its current value, because it shows North Beat instead
            // of its hint.
            pick(host, "North Beat", "South Beat");
            host.tap("Submit");
            // YES confirms the submission.
            host.tap("YES");
            host.runUntil(() -> AppHost.dialogTexts().contains("The retailer details have been changed."), 10000);
            host.tap("OK");
            assertEquals("20 Sampige Road", find(host, "retailers", "id", "RT1002").get("address1").getAsString());
            // The new pick, South Beat, is stored as R2.
            assertEquals("R2", find(host, "retailers", "id", "RT1002").get("routeId").getAsString());

            // The details shown before the change stay until they are opened again.
            back(host, "ParentTemplate10Activity");
            host.current().onBackPressed();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lakshmi Provisions [RT]"), 10000);
            host.tap("Lakshmi Provisions [RT]");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Retailer details"), 10000);
            // The reopened details show the changed address.
            host.runUntil(() -> AppHost.texts(host.current()).contains("20 Sampige Road\n"), 10000);
        }
    }

    /**
     * The drawer's edit list opens a retailer's change form filled with its stored values, and a
     * submitted change reaches both the server and the list.
     */
    @Test
    public void salesmanPicksRetailerFromModifyListAndChangesIt() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Edit retailers");
            // The retailers of both the user's routes.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Green Valley Supermarket"), 10000);
            // Each row shows the name, the joined address and the id on consecutive lines.
            assertTrue(host.screen("modify-list").contains("Lakshmi Provisions\n18 Sampige Road, Malleswaram, Bengaluru\nRT1002"));
            host.tap("Lakshmi Provisions");
            // The form fills after it opens, so the wait needs both its title and the stored
            // address.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Change retailer")
                    && AppHost.texts(host.current()).contains("18 Sampige Road"), 10000);
            // The form opens with the retailer's route.
            assertTrue(host.screen("modify-form").contains("North Beat\n"));
            ((TextView) host.findNear("Address line 1", "18 Sampige Road")).setText("20 Sampige Road");
            ((TextView) host.findNear("Business name", "Lakshmi Provisions")).setText("Lakshmi Stores");
            host.tap("Submit");
            host.tap("YES");
            host.runUntil(() -> AppHost.dialogTexts().contains("The retailer details have been changed."), 10000);
            host.tap("OK");
            JsonObject stored = find(host, "retailers", "id", "RT1002");
            assertEquals("20 Sampige Road", stored.get("address1").getAsString());
            assertEquals("Lakshmi Stores", stored.get("name").getAsString());
            // The route was not touched, so it stays R1.
            assertEquals("R1", stored.get("routeId").getAsString());
            // The form closes; the list, loaded again, shows the change.
            host.runUntil(() -> AppHost.texts(host.current()).contains("20 Sampige Road, Malleswaram, Bengaluru"), 10000);
        }
    }

    /**
     * The form's validator refuses a short number and an empty name with messages, and stores
     * nothing.
     */
    @Test
    public void retailerFormRefusesBadMobileNumberWithValidatorMessage() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host, "Retailers");
            host.tap("Retailers");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Add"), 10000);
            host.tap("Add");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter business name"), 10000);
            // Five digits is too short for a mobile number.
            host.enter("Enter mobile number", "98123");
            host.enter("Enter business name", "Ganesh Stores");
            host.tap("Submit");
            host.tap("YES");
            String tooShort = AppHost.toast();
            // Only the start and the end of the validator's message are fixed here.
            assertTrue(tooShort, tooShort.startsWith("Please enter a valid") && tooShort.endsWith("Mobile number"));
            // Picks after the refusal come back to the form built from its own settings.
            pick(host, "Select route", "North Beat");
            pick(host, "Select category", "Grocery");
            // After the two picks, the screen is still the new retailer form.
            String form = AppHost.texts(host.current());
            assertTrue(form, form.contains("New retailer"));

            host.enter("Enter mobile number", "9812345678");
            // The name is cleared so that the next refusal is for that field alone.
            host.enter("Enter business name", "");
            host.tap("Submit");
            host.tap("YES");
            assertEquals("Business name is required.", AppHost.toast());
            // Neither refusal stored a retailer with this number.
            assertEquals(null, find(host, "retailers", "mobile", "9812345678"));
        }
    }

    /**
     * A customer onboarded with a photo and a position is stored as INITIATED and shows on the ASM
     * dashboard with that status.
     */
    @Test
    public void salesmanOnboardsCustomerWhoIsPendingOnAsmDashboard() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host, "New customer");
            host.tap("New customer");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Line of business"), 10000);
            host.enter("Business name", "Green Leaf Cafe");
            host.enter("Mobile number", "9845012345");
            host.enter("Email", "greenleaf@example.com");
            host.tap("Category");
            host.tap("Bakery");
            host.tap("Line of business");
            host.tap("Food services");
            host.enter("Address line 1", "14 Park Road");
            host.enter("Address line 2", "Jayanagar");
            host.tap("State");
            host.tap("Karnataka");
            // The state pick is confirmed with OK, unlike the other picks in this form.
            host.tap("OK");
            host.tap("City");
            host.tap("Bengaluru");
            host.enter("Zip code", "560041");
            host.enter("Credit period (days)", "15");
            host.enter("PAN", "ABCDE1234F");
            host.tap("Identification type");
            host.tap("PAN Card");
            // The field's label includes a trailing space.
            host.enter("PAN Card ID ", "ABCDE1234F");
            // The capture action is installed on the host before the photo picker opens.
            host.install(MediaStore.ACTION_IMAGE_CAPTURE);
            host.tap("Choose photo");
            host.tap("Take photo");
            host.answerPermissions(true);
            host.answerPhoto(MediaStore.ACTION_IMAGE_CAPTURE);
            host.answerPhoto("com.android.camera.action.CROP");
            host.tap("Done");
            // YES confirms the submission; the app then asks for the location permission.
            host.tap("YES");
            host.answerPermissions(true);
            host.runUntil(() -> AppHost.dialogTexts().contains("Fetching your location"), 5000);
            host.moveTo(12.9250, 77.5938);
            host.runUntil(() -> AppHost.dialogTexts().contains("Green Leaf Cafe has been on-boarded."), 10000);
            host.tap("DONE");

            JsonObject stored = find(host, "customers", "mobileNumber", "9845012345");
            // A new customer is stored with status INITIATED.
            assertEquals("INITIATED", stored.get("status").getAsString());
            assertEquals("Karnataka", stored.get("state").getAsString());
            assertEquals("Food services", stored.getAsJsonObject("business").get("lineOfBusiness").getAsString());
            // The latitude set by moveTo is stored as a number, compared within 1e-6.
            assertEquals(12.925, stored.getAsJsonObject("geoLocation").get("lat").getAsDouble(), 1e-6);
            // The photo is stored as a string of over 100 characters, so image data was sent.
            assertTrue(stored.get("photo").getAsString().length() > 100);

            back(host, "LoginAndSignupActivity");
            host.tap("Approvals");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Green Leaf Cafe"), 10000);
            host.tap("Green Leaf Cafe");
            // The dashboard's details show the stored status.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Status: INITIATED"), 5000);
        }
    }

    /**
     * An approved customer's edit is refused when nothing changed; a changed address is stored
     * while the nested objects keep their values.
     */
    @Test
    public void asmEditsApprovedCustomer() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host, "Approvals");
            host.tap("Approvals");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Sunrise Bakery"), 10000);
            host.screen("asm-dashboard");
            host.tap("Sunrise Bakery");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Status: APPROVED"), 5000);
            host.tap("Edit");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Edit customer"), 5000);
            // The identification type shown is the stored one, so nothing has changed yet.
            host.tap("Done");
            // With no field changed, Done is refused with this message.
            assertEquals("No modification found to submit", AppHost.toast());
            host.enter("Address line 1", "23 Church Street");
            host.tap("Done");
            host.runUntil(() -> "Customer updated successfully".equals(AppHost.toast()), 10000);
            // The customer edited here is stored under id 5000.
            JsonObject stored = find(host, "customers", "customerId", "5000");
            assertEquals("23 Church Street", stored.get("address").getAsString());
            // The nested objects keep what the edit did not send.
            assertEquals("Bakery", stored.getAsJsonObject("business").get("lineOfBusiness").getAsString());
            assertEquals("SUNRB8888H", stored.getAsJsonObject("identification").get("value").getAsString());
            // The details, fetched again, show the new address.
            back(host, "CustomerDetailsActivity");
            // The details, reloaded after the edit, show the new address.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Address: 23 Church Street"), 5000);
            host.screen("customer-details-edited");
        }
    }
}
