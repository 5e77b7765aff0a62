package com.google.firebase.auth.internal;

import com.google.firebase.internal.InternalTokenResult;

/**
 * Stand-in for Firebase Auth's ID token listener type, which the database's internals name.
 */
public interface IdTokenListener {

    void onIdTokenChanged(InternalTokenResult tokenResult);
}
