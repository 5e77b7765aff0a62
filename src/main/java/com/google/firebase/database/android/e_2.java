package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executor and the token change listener that App Check token updates are meant to go
 * to.
 */
public final class e_2 implements AppCheckTokenListener {
    public final ExecutorService a;
    public final TokenProvider.TokenChangeListener b;

    public e_2(ExecutorService executor, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.a = executor;
        this.b = tokenChangeListener;
    }
}
