/*
 * Bridges Firebase Auth ID token changes to the database's TokenProvider. Each callback queues one
 * task on the executor, and that task hands the result's token string to the listener.
 */
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

/**
 * Hands each ID token update to the token change listener, on the executor.
 */
public final class IdTokenForwarder implements IdTokenListener {
    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener tokenChangeListener;

    public IdTokenForwarder(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.executor = executorService;
        this.tokenChangeListener = tokenChangeListener;
    }

    @Override
    public void onIdTokenChanged(InternalTokenResult tokenResult) {
        // The token string is read only when the task runs. A shut-down executor makes execute
        // throw RejectedExecutionException to the notifying caller.
        executor.execute(() -> tokenChangeListener.onTokenChange(tokenResult.getToken()));
    }
}
