/*
 * Stand-in for Firebase Instance ID. The real library needs a Firebase project and Google Play
 * services to get a push token from Google's servers, neither of which can be had here. This one
 * issues one random token per process, as a fresh install would get.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
