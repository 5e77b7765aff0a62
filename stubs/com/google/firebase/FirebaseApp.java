package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app setup (Firebase is not served here). The database stand-in needs no
 * setup, so this does nothing.
 */
public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
