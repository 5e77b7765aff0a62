package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (not served here). The whole database is one
 * JSON document, shaped as a database export, read from the URL in the system property
 * firebase.database.url (http: or file:).
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
