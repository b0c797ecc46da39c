/*
 * Checks, requests and explains Android runtime permissions. The static helpers work from any
 * Context: one shows a dialog naming the denied permissions, with a button that opens a settings
 * page, and another checks fine location. Instance methods use the Activity given to the
 * constructor to check camera, storage and location grants and to request them. The request codes
 * passed (3 camera, 2 for both storage permissions, 4 location) are what the activity's
 * permission-result callback receives. When the platform reports that a rationale should be shown,
 * the camera and storage request methods show a toast instead of asking.
 */
package com.drabera.mobilemoney.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.lorratro.wc.salesman.R;

public class PermissionHelper {

    /**
     * Set only by the constructor and used by every instance method as both the Context for checks
     * and the Activity for requests.
     */
    Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static void showPermissionDeniedDialog(final Context context, String[] permissionList) {


        // With a null context or list nothing happens and no dialog is shown.
        if(context != null && permissionList != null)
        {
            String permission = null;
            StringBuilder appends = new StringBuilder();
            for(String perms : permissionList)
            {
                int permssionInt = -1;
                // Read and write storage both map to " Storage"; a permission not listed keeps -1,
                // so only a comma is appended for it.
                switch (perms)
                {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        permssionInt = 1;
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        permssionInt = 0;
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        permssionInt = 3;
                        break;
                    case Manifest.permission.CAMERA:
                        permssionInt = 2;
                        break;
                }

                if(permssionInt == 1 || permssionInt == 0)
                {
                    permission = " Storage";
                    appends.append(permission);

                }
                else if(permssionInt == 3)
                {
                    permission = " Location";
                    appends.append(permission);
                }
                else if(permssionInt == 2)
                {
                    permission = " Camera";
                    appends.append(permission);
                }
                // A comma follows every entry, so [READ_EXTERNAL_STORAGE, CAMERA] builds "
                // Storage, Camera,"; duplicates repeat, e.g. read plus write gives " Storage,
                // Storage,".
                appends.append(",");
            }

            String storageErrorMsg = appends.toString();
            // Only the single trailing comma is removed, and the leading space is kept: " Storage,
            // Camera,," from an unknown last entry ends as " Storage, Camera,".
            if (storageErrorMsg.endsWith(",")) {
                storageErrorMsg = storageErrorMsg.substring(0, storageErrorMsg.length() - 1);
            }

            // The message resource's format specifiers consume, in order, the app name, the list
            // lowercased, and the list as built.
            String errString = String.format(context.getString(R.string.permission_error_msg), context.getString(R.string.product_app_name), storageErrorMsg.toLowerCase(), storageErrorMsg);

            final ConfirmationDialog dialog = ConfirmationDialog.create(context, "Note", errString);
            dialog.setCancelable(true);

            dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: URI uses a fixed package name, not the context's, so the page
                    // opened is that package's application-details screen.
                    Uri uri = Uri.fromParts("package", "com.lorratro.wc.salesman", null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }

                @Override
                public void onNegativeClick() {

                }
            });
            // Labels and listener are set before build(), and show() is called last.
            dialog.setButtonLabels(context.getString(R.string.settings), context.getString(R.string.not_now));
            dialog.build();
            dialog.show();
        }


    }

    public static boolean isLocationPermissionGranted(Context context) {
        if(context == null)
        {
            // A null context throws IllegalStateException rather than returning false.
            throw new IllegalStateException("Context must not be null");
        }
        else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }


    public static boolean isMarshmallowOrAbove() {
        // API 23 is where runtime permission prompts begin; below it, permissions are granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }


    /**
     * Returns if the permission has been granted to use the camera
     *
     * @return true if the permission has been granted
     */
    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns if the permission has been granted to write to external storage
     *
     * @return true if the permission has been granted
     */
    public boolean hasStorageWritePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns if the permission has been granted to  get current location
     *
     * @return true if the permission has been granted
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Returns if the permission has been granted to read from external storage
     *
     * @return true if the permission has been granted
     */
    public boolean hasReadStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Requests the camera permission
     */
    public void requestCameraPermission() {
        // True when the user has denied once without choosing not to be asked again; then only a
        // toast appears and no request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // Code 3 identifies the camera result in the activity's callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    /**
     * Requests the storage write permission
     */
    public void requestStorageWritePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // Uses code 2, the same as the read-storage request, so the callback can tell them
            // apart only by the permissions array.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Requests the location permission
     */
    public void requestLocationPermission() {
        // No rationale check here: the request is always sent, with code 4.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
    }

    /**
     * Requests the Read from external storage permission
     */
    public void requestReadStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // Shares code 2 with the write-storage request.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }
}
