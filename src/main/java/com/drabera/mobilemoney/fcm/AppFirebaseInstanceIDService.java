package com.drabera.mobilemoney.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Runs when Firebase reports a new instance ID token.
 */
public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {
    /**
     * Logs the refreshed InstanceID token and hands it to sendRegistrationToServer.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The full token goes to the debug log.
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Currently does nothing with the token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }
}
