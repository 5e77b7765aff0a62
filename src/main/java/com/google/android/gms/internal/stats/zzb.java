/*
 * A Closeable placeholder whose factory ignores its arguments and always returns one shared
 * instance, built once; closing it does nothing.
 */
package com.google.android.gms.internal.stats;

import java.io.Closeable;

public final class zzb implements Closeable {
    private static final zzb zza;

    static {
        zza = new zzb(false, null);
    }

    private zzb(boolean isEnabled, zzd cleaner) {
    }

    public static zzb zza(boolean isEnabled, zzc env) {
        return zza;
    }

    @Override
    public final void close() {
    }
}
