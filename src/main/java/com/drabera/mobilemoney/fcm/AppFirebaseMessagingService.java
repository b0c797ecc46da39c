/*
 * Handles incoming Firebase Cloud Messaging messages. onMessageReceived takes the message text,
 * raises a counter kept in app preferences, trims the all_tranx_notifications table and appends
 * the text to it, and may broadcast the text to the app's list or login screen. It then reads the
 * data payload: a "type" of 2 fills pushBundle and the application's pending bundle and sets
 * isType2. showNotification copies message and isType2 and posts a Runnable that builds and shows
 * the system notification, so those fields must be set before it is called.
 */
package com.drabera.mobilemoney.fcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.drabera.mobilemoney.PushNotificationActivity;
import com.drabera.mobilemoney.PushNotificationType1Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.SequenceGenerator;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorratro.wc.salesman.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    private static final String logTag = AppFirebaseMessagingService.class.getSimpleName();
    /**
     * Static, so every instance shares one value. onMessageReceived reloads it from the
     * "notificationCounter" preference before each increment, so the lasting count lives in the
     * preference, not in this field.
     */
    public static int notificationCount = 0;
    /**
     * Text of the latest message. onMessageReceived writes it and showNotification captures it.
     * The invoice fields below are reset and refilled only for type 2 messages.
     */
    String message;
    Bundle pushBundle;
    String invoiceId;
    String amount;
    String month;
    String invoiceNumber;
    /**
     * Created when the service object is built, so it is bound to the looper of the thread that
     * built it.
     */
    private Handler handler = new Handler();
    /**
     * Set per message and copied when the notification is posted.
     */
    boolean isType2 = false;
    /**
     * One DatabaseManager per service instance. Each message opens it with ensureWritableDatabase
     * and releases it after the insert, or in the outer catch if an earlier step threw.
     */
    DatabaseManager transactionDb = new DatabaseManager();

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // getNotification is null for data-only messages, so the text falls back to the
            // "message" data entry, which may itself be null.
            RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
            AppLogger.logDebug(logTag, "Notification Message Body: " + (remoteNotification != null ? remoteNotification.getBody() : null));
            AppLogger.logDebug(logTag, "remoteMessage.toString(): " + remoteMessage.toString());
            message = remoteNotification != null ? remoteNotification.getBody() : remoteMessage.getData().get("message");
            String tag = remoteMessage.getData().get("tag");
            String consoleMsg = remoteMessage.getData().get("message");

            String imagePath = remoteMessage.getData().get("image");
            AppLogger.logInfo(logTag, "FROM MyFirebaseMsgService onMessageReceived Method");
            AppLogger.logInfo(logTag, "remoteMessage.getData() is: " + remoteMessage.getData().toString());
            String dataString = remoteMessage.getData().toString();


            /*Increment the counter whenever a message received*/
            String value = ObayPayApplication.instance.getPreference("notificationCounter");
            // A missing or empty preference restarts the count from 0. Example: a stored "4"
            // parses to 4, becomes 5, and "5" is written back. A non-numeric value throws
            // NumberFormatException; the outer catch takes it, so the message is neither stored
            // nor shown.
            if (value != null && value != "" && !value.isEmpty()) {
                notificationCount = Integer.parseInt(value);
            } else {
                notificationCount = 0;
            }
            notificationCount++;
            ObayPayApplication.instance.putPreference("notificationCounter", String.valueOf(notificationCount));

            // The sender can set the table limit with "Notificationsize". Without it the limit
            // comes from AppConfig, and if that is also null no trimming happens.
            String notificationSizeStr = remoteMessage.getData().get("Notificationsize");
            transactionDb.ensureWritableDatabase();
            AppLogger.logInfo(logTag, "Message is ===== : " + dataString);
            if (notificationSizeStr == null) {
			
                String notificationMAXSize=AppConfig.getNotificationRecordsMax();
				
         			if (notificationMAXSize != null) {
         				int notificationMaxSize = Integer.parseInt(notificationMAXSize);
            			// At most one row is removed per message and the test is a strict
            			// greater-than. So with a limit of 50, a table of 51 rows drops to 50 and
            			// the insert brings it back to 51; the table settles one row above the
            			// limit.
            			if (transactionDb.getRowCount("all_tranx_notifications") > notificationMaxSize) 
            				transactionDb.deleteOldestRow("all_tranx_notifications");
                    	
               		}
			
            } else if (transactionDb.getRowCount("all_tranx_notifications") > Integer.parseInt(notificationSizeStr)) {
                // A "Notificationsize" that is not an integer throws here. The outer catch then
                // releases the database and the message is dropped.
                transactionDb.deleteOldestRow("all_tranx_notifications");
            }
            // The insert runs after trimming and before release. The broadcast and notification
            // that follow do not use the database.
            transactionDb.insertTranxNotification(message);
            transactionDb.release();
            // Only the top task is checked. The broadcast goes out only while the list or login
            // activity is on top. An empty task list skips the broadcast.
            ActivityManager am = (ActivityManager) ObayPayApplication.instance.getSystemService(ObayPayApplication.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            String className = componentInfo.getClassName();
            String packageName = componentInfo.getPackageName();
            String shortClassName = componentInfo.getShortClassName();
            // Compares the full class name, ignoring case. Any other screen on top gets no
            // broadcast and only the system notification.
            if (componentInfo.getClassName().equalsIgnoreCase("com.drabera.mobilemoney.PushNotificationListActivity") || componentInfo.getClassName().equalsIgnoreCase("com.drabera.mobilemoney.LoginAndSignupActivity")) {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.android.transaction.notification");
                broadcastIntent.putExtra("mMessage", message);
                broadcastIntent.putExtra("notificationCounter", notificationCount);
                // setPackage limits delivery to receivers in this app. They get the text under
                // "mMessage" and the int count under "notificationCounter".
                broadcastIntent.setPackage(getPackageName());
                sendBroadcast(broadcastIntent);
            }
            }

            /*Type 2 messages carry bill payment details*/
            try {
                // Every value in the data map is a string, so each getString below returns the
                // sent text unchanged.
                JSONObject messageJSON = new JSONObject(remoteMessage.getData());

                if (messageJSON.has("type")) {
                    String type = messageJSON.getString("type");

                    AppLogger.logInfo(logTag, "type is : " + type);
                    if (type.equalsIgnoreCase("2")) {
                        AppLogger.logInfo(logTag, "type.equalsIgnoreCase(\"2\") ");
                        // Only invoiceId, amount, month and invoiceNumber are kept in fields. Keys
                        // absent from this message leave those fields null.
                        invoiceId = null;
                        amount = null;
                        month = null;
                        invoiceNumber = null;
                        String custDevNumber = "", fee = "", txnId = "", txnAmount = "";
                        if (messageJSON.has("custDevNumber")) {

                            custDevNumber = messageJSON.getString("custDevNumber");

                        }
                        if (messageJSON.has("fee")) {
                            fee = messageJSON.getString("fee");
                        }
                        if (messageJSON.has("txnId")) {
                            txnId = messageJSON.getString("txnId");
                        }
                        if (messageJSON.has("txnAmount")) {
                            txnAmount = messageJSON.getString("txnAmount");
                        }
                        if (messageJSON.has("merchantName")) {
                            String merchantName = messageJSON.getString("merchantName");
                        }
                        if (messageJSON.has("merchantId")) {
                            String merchantId = messageJSON.getString("merchantId");
                        }
                        if (messageJSON.has("paymentMode")) {
                            String paymentMode = messageJSON.getString("paymentMode");
                        }
                        if (messageJSON.has("invoiceId")) {
                            invoiceId = messageJSON.getString("invoiceId");
                        }
                        if (messageJSON.has("baseName")) {
                            String baseName = messageJSON.getString("baseName");
                        }
                        if (messageJSON.has("amount")) {
                            amount = messageJSON.getString("amount");
                        }
                        if (messageJSON.has("baseId")) {
                            String baseId = messageJSON.getString("baseId");
                        }
                        if (messageJSON.has("officerName")) {
                            String officerName = messageJSON.getString("officerName");
                        }
                        if (messageJSON.has("month")) {
                            month = messageJSON.getString("month");
                        }
                        if (messageJSON.has("invoiceNumber")) {
                            invoiceNumber = messageJSON.getString("invoiceNumber");
                        }

                        // Only the four kept fields go into the bundle, under other key names:
                        // month as "billerLocation", amount as "fee", invoiceNumber as "billerId"
                        // and invoiceId as "PaymentDetails3". A field absent from the payload is
                        // stored as null.
                        pushBundle = new Bundle();
                        pushBundle.putString("billerLocation",month);
                        pushBundle.putString("fee",amount);
                        pushBundle.putString("billerId",invoiceNumber);
                        pushBundle.putString("PaymentDetails3",invoiceId);
                        pushBundle.putString("PAYMENT_STATUS", "");

                        ObayPayApplication.instance.setFeatureEnabled(true);

                        setPushBundle(pushBundle);
                        // The bundle is also kept on the application object, where it outlives
                        // this message. The type 2 notification intent built in showNotification
                        // carries no extras.
                        ObayPayApplication.instance.setPendingBundle(pushBundle);
                        isType2 = true;
                    } else {
                        // Any other type, or no type at all, clears the flag so that
                        // showNotification takes the type 1 path.
                        isType2 = false;
                    }
                } else {
                    isType2 = false;
                }
            } catch (JSONException e) {
                // On any exception in this block, isType2 keeps the value it already had, which
                // may come from an earlier message, and the notification is still shown below.
                AppLogger.logError(logTag, "Error", e.fillInStackTrace());

            } catch (NullPointerException e) {
                AppLogger.logError(logTag, "Error", e.fillInStackTrace());

            } catch (Exception e) {
                AppLogger.logError(logTag, "Error", e.fillInStackTrace());

            }
            showNotification();


        } catch (Exception ex) {
            // Reached when a step before the payload parsing throws; no notification is shown in
            // that case.
            transactionDb.release();
            ex.printStackTrace();
        }
    }

    /**
     * Returns the bundle from the last type 2 message this instance handled, or null if there has
     * been none.
     */
    public Bundle getPushBundle() {
        return pushBundle;
    }

    public void setPushBundle(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    /**
     * Returns as soon as the Runnable is posted; the notification is built later on the handler's
     * thread.
     */
    public void showNotification() {
        // Runs on the looper of the thread that built the service, using message and isType2 as
        // they were when it was posted.
        final String postedMessage = message;
        final boolean postedIsType2 = isType2;
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The id from SequenceGenerator is used both as the notification id and as the
                // PendingIntent request code. With FLAG_CANCEL_CURRENT, an id already in use
                // cancels that earlier intent, while distinct ids keep each notification's own
                // intent.
                int notif_id = SequenceGenerator.nextId();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


                // Used only on the type 2 path, and it carries no extras.
                Intent mIntent = new Intent(ObayPayApplication.instance,PushNotificationActivity.class);
                PendingIntent contentIntent;

                if (postedIsType2) {
                    // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target activity
                    // already on the back stack, removing the activities above it, instead of
                    // starting a new one.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    contentIntent = PendingIntent.getActivity(ObayPayApplication.instance,notif_id,mIntent,PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    Intent i = new Intent(ObayPayApplication.instance, PushNotificationType1Activity.class);
                    i.putExtra("push_notification_type2_message", postedMessage);
                    // The flag extra is the string "true", not a boolean.
                    i.putExtra("is_from_pushnotification_type2", "true");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    contentIntent = PendingIntent.getActivity(ObayPayApplication.instance,notif_id,i,PendingIntent.FLAG_CANCEL_CURRENT);
                }


               NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

                builder.setContentTitle(getResources().getString(R.string.push_notification_header_name));
                builder.setContentText(postedMessage);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentIntent(contentIntent);

                builder.setAutoCancel(true);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(bitmap);
                // BigTextStyle shows the whole message when the notification is expanded;
                // setContentText alone shows a single line.
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(postedMessage);
                builder.setStyle(bigTextStyle);

                Notification notification = builder.build();

                // These are set directly on the built Notification. contentIntent and auto-cancel
                // repeat the builder calls, while lights and vibration come from the system
                // defaults.
                notification.contentIntent = contentIntent;

                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notification.flags |= Notification.FLAG_SHOW_LIGHTS;

                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                AppLogger.logInfo(logTag, "Notification id is " + notif_id);
                notificationManager.notify(notif_id, notification);

            }
        });

    }
}
