// Stand-in for Google Cloud Messaging's GoogleCloudMessaging: register hands back a new
// made-up registration id (UUID-based) without any network call. Not the real library.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("No sender id given");
        }
        // No network call, unlike the real register.
        return "stub-gcm-" + UUID.randomUUID();
    }
}
