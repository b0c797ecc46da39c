/*
 * Activity that reads a customer phone number from an NFC tag and returns it to its caller.
 * onResume enables foreground dispatch, so a tapped tag is redelivered to this single-top activity
 * through onNewIntent, and onPause turns dispatch off again. handleIntent looks for a MIFARE
 * Ultralight tag, reads its first user pages with readTagContent and finishes, either returning
 * the number with result code 555 or showing an error toast. On a device without NFC, the activity
 * shows a toast and closes at once.
 */
package com.drabera.mobilemoney.nfc;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.io.IOException;
import java.nio.charset.Charset;

public class NfcTagActivity extends FragmentActivity {


    /**
     * Reopens this activity with SINGLE_TOP and CLEAR_TOP, so tag intents arrive in onNewIntent
     * instead of starting a new instance.
     */
    PendingIntent pendingIntent;

    /**
     * NFCAdapter
     */
    private NfcAdapter nfcAdapter;

    ProgressBar progressBar;

    /**
     * Handles the NFC intent delivered to onNewIntent
     */
    private void handleIntent(Intent intent) {
        AppLogger.debug("NfcDemo", "fROM handleIntent");
        String action = intent.getAction();
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) ||
                NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {

            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            String mobileNumber = "";
            boolean isNFCTYpe2Found = false;
            String[] techs = tag.getTechList();
            // Stops at the first MIFARE Ultralight tech; only the plain Ultralight type is read,
            // so Ultralight C, unknown types and other tags fall through to the error toast.
            for (int i = 0; i < techs.length; i++) {

                AppLogger.debug("NfcDemo", "From getTagInfo for loop " + techs[i]);

                if (techs[i].equals(MifareUltralight.class.getName())) {

                    MifareUltralight mifareUltralight = MifareUltralight.get(tag);
                    if (mifareUltralight.getType() == MifareUltralight.TYPE_ULTRALIGHT) {

                        isNFCTYpe2Found = true;
                        mobileNumber = readTagContent(tag);
                    }
                    break;
                }
            }

            // Without a match, no result is set, so the caller gets the default canceled result;
            // either way the activity finishes.
            if(isNFCTYpe2Found){

                Intent returnIntent = new Intent();
                returnIntent.putExtra("CustomerPhoneNumber", mobileNumber);
                // The caller receives result code 555, with the number in the CustomerPhoneNumber
                // extra.
                setResult(555, returnIntent);
            }
            else{
                AppUtils.showToast(this, AppUtils.getErrorMessage("_10012", new TransactionResponse()));
            }
            finish();
            AppLogger.debug("NfcDemo", "fROM onNewIntent AFTER FINISHING THE ACTIVITY");
        }
    }

    /**
     * This menthod initializes the NFCAdapater and status pending intent object
     */
    private void initNfcAdapter() {

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            AppUtils.showToast(this, AppUtils.getErrorMessage("_10010", new TransactionResponse()));
            finish();
            return;
        }

        AppLogger.debug("NfcDemo", "fROM Initialization NFC IS NOT NULL");

        pendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, NfcTagActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);
    }

    /**
     * Returns an empty string on any failure, including a tag lost mid-read or a non-hex first
     * character, whose NumberFormatException lands in the generic catch. readPages(4) returns 16
     * bytes starting at page 4, decoded one character per byte as US-ASCII.
     */
    public String readTagContent(Tag myTag) {
        String mobileNumber = "";
        MifareUltralight mifareUlTag = MifareUltralight.get(myTag);
        try {

            mifareUlTag.connect();
            byte[] payload = mifareUlTag.readPages(4);
            String contentRaw = new String(payload, Charset.forName("US-ASCII"));
            AppLogger.debug("NfcDemo", "Content is " + contentRaw);

            if (!TextUtils.isEmpty(contentRaw)) {

                // the first character holds the phone number length as a hex digit
                Character mobileNumberLengthCharInHex = contentRaw.charAt(0);
                int mobileNumberLengthInDecimal = Integer.parseInt(mobileNumberLengthCharInHex.toString(), 16);
                AppLogger.debug("NfcDemo", "Mobile Number length is Hex " + mobileNumberLengthCharInHex);
                AppLogger.debug("NfcDemo", "Mobile Number length is Integer " + mobileNumberLengthInDecimal);

                // For content "A1234567890..." the length digit A is 10, so characters 1 to 10
                // give "1234567890"; if fewer characters follow the digit, the rest of the string
                // is taken instead.
                if (contentRaw.length() >= (mobileNumberLengthInDecimal + 1)) {

                    mobileNumber = contentRaw.substring(1, mobileNumberLengthInDecimal + 1);
                }
                else {
                    mobileNumber = contentRaw.substring(1, contentRaw.length());
                }
            }
        }
        catch (IOException e) {
            AppLogger.error("NfcDemo", "IOException while writing MifareUltralight message...", e);
        }

        catch (Exception e) {
            AppLogger.error("NfcDemo", "Exception` while writing MifareUltralight message...", e);
        }
        finally {

            // The tag connection is closed whether or not the read succeeded.
            if (mifareUlTag != null) {

                try {
                    mifareUlTag.close();
                }
                catch (IOException e) {
                    AppLogger.error("NfcDemo", "Error closing tag...", e);
                }
            }
        }

        return mobileNumber;
    }


    @Override
    public void onBackPressed() {
        AppLogger.debug("NfcDemo", "From onBackPressed");

        // Foreground dispatch is turned off before the activity leaves.
        nfcAdapter.disableForegroundDispatch(this);
        super.onBackPressed();
        finish();
    }

    /**
     * Registers itself as the application's current activity, then sets up NFC; initNfcAdapter may
     * finish the activity straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.debug("NfcDemo", "fROM onCreate");

        setContentView(R.layout.nfc_activity);
        ObayPayApplication.currentActivity = this;

        progressBar = (ProgressBar) findViewById(R.id.nfc_activity_progressBar);
        initNfcAdapter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLogger.debug("NfcDemo", "fROM onNewIntent");

        progressBar.setVisibility(View.VISIBLE);

        // setIntent keeps getIntent in step with the newest tag intent before it is handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppLogger.debug("NfcDemo", "fROM onPause");

        // The null check covers devices without NFC, where onCreate has already called finish.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onResume() {
        super.onResume();

        ObayPayApplication.currentActivity = this;
        AppLogger.debug("NfcDemo", "fROM onResume");

        super.onResume();

        if (nfcAdapter != null) {

            // With NFC switched off, shows a toast and opens the NFC settings screen (the wireless
            // settings before API 16); onResume runs again when the user returns.
            if (!nfcAdapter.isEnabled()) {

                AppUtils.showToast(this, AppUtils.getErrorMessage("_10011", new TransactionResponse()));

                Intent intent;
                if (Build.VERSION.SDK_INT >= 16) {
                    intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                }
                else {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                }
                startActivity(intent);
            }

            // Null filters and null tech lists route every discovered tag to this activity while
            // it is in the foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }

    }
}
