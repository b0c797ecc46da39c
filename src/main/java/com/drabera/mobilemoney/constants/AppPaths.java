package com.drabera.mobilemoney.constants;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppPaths {

    /**
     * Resolved once when the class loads. MarketImageFragment reads image files from this folder,
     * the one LaunchTaskService downloads them to.
     */
    public static final String marketImagesDir = Environment.getExternalStoragePublicDirectory("MoneyApp") + "/market_images";

    public static final List<String> paymentModes = Arrays.asList("CASH","CHEQUE");
}
