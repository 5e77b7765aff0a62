package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

/**
 * Hands each App Check token update to the token change listener, on the executor.
 */
public final class e_2 implements AppCheckTokenListener {
    public final ExecutorService a;
    public final TokenProvider.TokenChangeListener b;

    public e_2(ExecutorService executor, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.a = executor;
        this.b = tokenChangeListener;
    }

    @Override
    public void onAppCheckTokenChanged(AppCheckTokenResult tokenResult) {
        a.execute(() -> b.onTokenChange(tokenResult.getToken()));
    }
}
