package com.drabera.mobilemoney.constants;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppPaths {

    /**
     * Resolved once when the class loads. MarketImageFragment reads image files from this folder.
     */
    public static final String marketImagesDir = Environment.getExternalStoragePublicDirectory("AcmeWallet") + "/market_images";

    public static final List<String> paymentModes = Arrays.asList("CASH","CHEQUE");
}
