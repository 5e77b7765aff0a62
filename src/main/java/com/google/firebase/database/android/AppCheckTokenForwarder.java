/*
 * Bridges App Check to the database's TokenProvider. The caller registers this listener, and each
 * token change becomes one task on the given executor, so the listener runs wherever that executor
 * runs its tasks.
 */
package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

/**
 * Hands each App Check token update to the token change listener, on the executor.
 */
public final class AppCheckTokenForwarder implements AppCheckTokenListener {
    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener tokenChangeListener;

    public AppCheckTokenForwarder(ExecutorService executor, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.executor = executor;
        this.tokenChangeListener = tokenChangeListener;
    }

    @Override
    public void onAppCheckTokenChanged(AppCheckTokenResult tokenResult) {
        // The token is read inside the task, not at call time. If the executor has been shut down,
        // execute throws RejectedExecutionException back to whoever reported the change.
        executor.execute(() -> tokenChangeListener.onTokenChange(tokenResult.getToken()));
    }
}
