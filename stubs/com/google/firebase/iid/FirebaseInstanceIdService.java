// Stands in for com.google.firebase.iid.FirebaseInstanceIdService of Firebase Instance ID: the
// served firebase-iid that firebase-messaging 20.0.1 runs with (20.0.1) no longer holds it, and the
// one that does (20.2.3) breaks that messaging service. Only the members the app uses.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when the instance ID token is refreshed; does nothing unless overridden. */
    public void onTokenRefresh() {
    }
}
