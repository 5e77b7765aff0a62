package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging (not served here): there is no push server, so a topic
 * subscription goes nowhere.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
