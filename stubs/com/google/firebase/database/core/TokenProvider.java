package com.google.firebase.database.core;

/**
 * Stand-in for the database's token provider type and its listener, which its internals name.
 */
public interface TokenProvider {

    interface TokenChangeListener {

        void onTokenChange(String token);
    }
}
