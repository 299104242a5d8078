// Stand-in for Google Play services' GoogleApiClient (the Play services clients need the Play services
// app, which this host lacks): holds the context the stand-in location API works in and whether it is
// connected.
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * A connection to Play services; the APIs work only while it is connected.
 */
public class GoogleApiClient {
    private final Context context;
    private boolean connected;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Connects at once here, while the real client connects asynchronously and reports through its
     * connection callbacks.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Builds a client for a context.
     */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
