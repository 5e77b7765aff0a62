package com.google.firebase.database.android;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

/**
 * Hands each ID token update to the token change listener, on the executor.
 */
public final class h_2 implements IdTokenListener {
    public final ExecutorService a;
    public final TokenProvider.TokenChangeListener b;

    public h_2(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.a = executorService;
        this.b = tokenChangeListener;
    }

    @Override
    public void onIdTokenChanged(InternalTokenResult tokenResult) {
        a.execute(() -> b.onTokenChange(tokenResult.getToken()));
    }
}
