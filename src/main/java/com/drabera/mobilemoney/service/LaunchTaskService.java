/*
 * Syncs the market images table with files in MoneyApp/market_images on public external storage.
 * The first pass names each file after the last path segment of its URL and marks rows whose file
 * is missing as "false". The second pass reads the rows still not downloaded and fetches each one
 * with downloadBitmap, which decodes the image and saves it as PNG. A row is marked "true" when a
 * bitmap was decoded. The database is opened writable before both passes and released at the end.
 */
package com.drabera.mobilemoney.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the market images that are not yet stored on external storage.
 */
public class LaunchTaskService extends IntentService {
    private static final String TAG = LaunchTaskService.class.getName();
    private static final String WORKER_NAME = LaunchTaskService.class.getName();

    public LaunchTaskService() {
        super(WORKER_NAME);
    }

     /**
      * Returns the decoded bitmap, or null on IOException; it returns the bitmap even if saving
      * failed, and the next run's first pass resets that row to "false".
      */
     private Bitmap downloadBitmap(String url, String fileName) {
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        try {
            URL say = new URL(url);
            conn = (HttpURLConnection) say.openConnection();
            conn.setDoInput(true);
            conn.connect();


            InputStream is = conn.getInputStream();
            try {
                // decodeStream yields null for data that is not an image; saveBitmap then fails on
                // compress, deletes the empty file, and the row stays not downloaded.
                bmp = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            saveBitmap(bmp, fileName);
            return bmp;


        } catch (IOException ae) {
            AppLogger.error(TAG, "Error", ae);
        } finally {
            // Disconnects on success and failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;

    }

    private String saveBitmap(Bitmap bitmap, String fileName) {
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(
                "MoneyApp"), "/market_images");
        AppLogger.debug(TAG, "directory.exists(): " + imagesFolder.exists() + "Path: " + imagesFolder.getAbsolutePath());

        if (!imagesFolder.exists()) {
            // Creates the folder on first use; the log shows whether creation worked.
            imagesFolder.mkdirs();
            AppLogger.debug(TAG, "directory Creation: " + imagesFolder.exists());
        }
        File file = new File(imagesFolder, fileName);
        AppLogger.debug(TAG, "Path: " + file);

        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }

        } catch (Exception e) {
            AppLogger.debug(TAG, "ERROR: " + e.toString());
            AppLogger.error(TAG, "Error", e);
            // Deleting the partial file lets the next first pass see it as missing.
            file.delete();
        }

        return imagesFolder.getAbsolutePath();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        AppLogger.debug(TAG, "alex FROM LaunchTaskService doInBackground");
        DatabaseManager obayPayDB = new DatabaseManager();
        // Opened writable because both passes update rows.
        obayPayDB.ensureWritableDatabase();
        ArrayList<TransactionData> marketImageData = obayPayDB.getAllMarketImages();

        //Mark images whose file is missing as not downloaded.
        for (int j = 0; j < marketImageData.size(); j++) {
            String marketImageUrl = marketImageData.get(j).getMarketImageUrl().toString();
            // For example, ".../images/shop1.png" gives "shop1.png"; a URL without a slash gives
            // the whole string, since lastIndexOf returns -1.
            String fileName = marketImageUrl.substring(marketImageUrl.lastIndexOf("/") + 1);

            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(
                    "MoneyApp"), "/market_images");
            AppLogger.debug(TAG, "directory.exists(): " + imagesFolder.exists() + "Path: " + imagesFolder.getAbsolutePath());

            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
                AppLogger.debug(TAG, "directory Creation: " + imagesFolder.exists());
            }
            File file = new File(imagesFolder, fileName);
            boolean flagExist = file.exists();
            if (!flagExist) {
                // Rows are only reset here; a file that exists does not set its row to "true".
                obayPayDB.updateMarketImageDownloaded(marketImageUrl, "false");

            }
        }

        //Download the images not downloaded yet.
        ArrayList<TransactionData> marketImageNotDownlodedData = obayPayDB.getMarketImagesNotDownloaded();


        for (int i = 0; i < marketImageNotDownlodedData.size(); i++) {
            String marketImageUrl = marketImageNotDownlodedData.get(i).getMarketImageUrl().toString();
            String fileName = marketImageUrl.substring(marketImageUrl.lastIndexOf("/") + 1);
            Bitmap bt = downloadBitmap(marketImageUrl, fileName);
            // A failed download leaves the row as not downloaded, so it is retried on the next
            // run.
            if (bt != null) {
                obayPayDB.updateMarketImageDownloaded(marketImageUrl, "true");
            }
        }
        // Releases the database after both passes.
        obayPayDB.release();
    }
}
