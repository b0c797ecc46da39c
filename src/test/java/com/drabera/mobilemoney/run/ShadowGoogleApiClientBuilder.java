/*
 * Stands in for Google Play services behind GoogleApiClient under Robolectric, so code that builds
 * and connects a client can run without Play services. Every connection callback added to the
 * builder is collected, and build hands a copy of that list to a HostClient. The client's connect
 * posts one task to the main looper that marks it connected and calls onConnected on each
 * callback, so the callbacks run only when that looper runs its queue. Any API counts as connected
 * once that task has run, and connection failure is never reported.
 */
package com.drabera.mobilemoney.run;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Plays Google Play services for a GoogleApiClient, which the host has not got: the client that
 * the builder builds connects as a device's current Play services let it, and tells the connection
 * callbacks added to the builder on the main looper.
 */
@Implements(GoogleApiClient.Builder.class)
public class ShadowGoogleApiClientBuilder {

    /**
     * Robolectric injects the builder being shadowed; returning it from addConnectionCallbacks
     * keeps the caller's builder chain working.
     */
    @RealObject
    private GoogleApiClient.Builder real;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
        callbacks.add(callback);
        return real;
    }

    @Implementation
    protected GoogleApiClient build() {
        // The client gets its own copy of the list, so callbacks added to the builder after build
        // never reach it.
        return new HostClient(callbacks);
    }

    private static class HostClient extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        HostClient(List<ConnectionCallbacks> callbacks) {
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void connect() {
            // Until the main looper runs this task, isConnected stays false and no callback has
            // been called.
            new Handler(Looper.getMainLooper()).post(() -> {
                connected = true;
                // Looping over a copy lets a callback register or unregister callbacks inside
                // onConnected without a ConcurrentModificationException.
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                    c.onConnected(null);
                }
            });
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            // The api argument is ignored, so every API counts as connected once the client is.
            return connected;
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect() {
            // Connects at once and calls no callbacks.
            connected = true;
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect(long time, TimeUnit unit) {
            // The timeout is ignored because connecting never waits.
            return blockingConnect();
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void reconnect() {
            // isConnected turns false at once, and the callbacks are called again once the posted
            // connect runs.
            disconnect();
            connect();
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Gives false even while a posted connect is still waiting to run.
            return false;
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks callback) {
            // Duplicates are kept, so a callback registered twice is called twice per connect.
            callbacks.add(callback);
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callback) {
            return callbacks.contains(callback);
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.remove(callback);
        }

        /**
         * Failure listeners are dropped because this client never fails to connect.
         */
        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return false;
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }
}
