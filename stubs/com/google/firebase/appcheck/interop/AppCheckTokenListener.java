package com.google.firebase.appcheck.interop;

/**
 * Stand-in for Firebase App Check's token listener type, which the database's internals name.
 */
public interface AppCheckTokenListener {
}
