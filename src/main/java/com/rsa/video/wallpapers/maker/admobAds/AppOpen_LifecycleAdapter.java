package com.rsa.video.wallpapers.maker.admobAds;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;

/**
 * Routes lifecycle events to AppOpen; only ON_START is forwarded, and onAny calls are ignored.
 */
public class AppOpen_LifecycleAdapter implements g_2 {

    final AppOpen mReceiver;

    AppOpen_LifecycleAdapter(AppOpen receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(n_2 owner, j_2.b_2 event, boolean onAny,
            s_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == j_2.b_2.ON_START) {
            // With a logger, onStart runs only if the logger accepts it; with none it always runs.
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
