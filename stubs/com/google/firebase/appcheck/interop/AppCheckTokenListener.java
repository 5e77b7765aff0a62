package com.google.firebase.appcheck.interop;

import com.google.firebase.appcheck.AppCheckTokenResult;

/**
 * Stand-in for Firebase App Check's token listener type, which the database's internals name.
 */
public interface AppCheckTokenListener {

    void onAppCheckTokenChanged(AppCheckTokenResult tokenResult);
}
