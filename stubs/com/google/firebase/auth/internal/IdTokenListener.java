package com.google.firebase.auth.internal;

/**
 * Stand-in for Firebase Auth's ID token listener type, which the database's internals name.
 */
public interface IdTokenListener {
}
