/*
 * Turns an image content Uri into a file path with two ContentResolver queries. The first row's
 * first column of the given Uri is read as a document id, and the text after its last colon is
 * taken as a media id. That id is looked up in the external MediaStore images table for its DATA
 * column. Any failure, including a null or empty cursor, is logged and yields an empty string, on
 * which getImagePath shows a toast.
 */
package com.drabera.mobilemoney.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ImagePathUtils {
    private static final String logTag = "com.drabera.mobilemoney.utils.l";

    public static String getImagePath(Context context, Uri uri) {
        String imagePath = queryImagePath(uri, context);
        if (TextUtils.isEmpty(imagePath)) {
            AppUtils.showToast(context, "Please select another image.This image is not in device path");
        }
        return imagePath;
    }

    public static String queryImagePath(Uri uri, Context context) {
        String imagePath = "";
        try {
            Cursor cursor = context.getContentResolver().query(uri, null,
                    null, null, null);
            String document_id;
            try {
                cursor.moveToFirst();
                document_id = cursor.getString(0);
            } finally {
                cursor.close();
            }
            // For an id of image:42 this keeps 42. With no colon, lastIndexOf gives -1, so the
            // whole string is kept.
            document_id = document_id.substring(document_id
                    .lastIndexOf(":") + 1);

            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media._ID + " = ? ",
                    new String[]{document_id}, null);
            try {
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
            } finally {
                cursor.close();
            }
        } catch (NullPointerException | java.lang.IllegalArgumentException e) {
            AppLogger.logError(logTag, "Error", e);
        } catch (Exception e) {
            AppLogger.logError(logTag, "Error", e);
        }
        return imagePath;
    }
}
