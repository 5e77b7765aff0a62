package com.google.firebase.database.android;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executor and the token change listener that ID token updates are meant to go to.
 */
public final class h_2 implements IdTokenListener {
    public final ExecutorService a;
    public final TokenProvider.TokenChangeListener b;

    public h_2(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.a = executorService;
        this.b = tokenChangeListener;
    }
}
