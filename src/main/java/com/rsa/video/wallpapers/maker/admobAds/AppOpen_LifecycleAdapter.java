/*
 * Dispatches process lifecycle events to AppOpen, forwarding only ON_START to its onStart and
 * returning early for any-event dispatch. When a MethodCallsLogger is supplied, the call goes
 * ahead only if the logger approves "onStart" for this call type.
 */
package com.rsa.video.wallpapers.maker.admobAds;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpen_LifecycleAdapter implements GeneratedAdapter {

    final AppOpen mReceiver;

    AppOpen_LifecycleAdapter(AppOpen receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
