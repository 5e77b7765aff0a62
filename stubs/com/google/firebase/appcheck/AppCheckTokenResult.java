package com.google.firebase.appcheck;

/**
 * Stand-in for Firebase App Check's token result, which the database's internals read.
 */
public abstract class AppCheckTokenResult {

    public abstract String getToken();
}
