package com.google.android.gms.internal.stats;

/**
 * Stand-in for a Play services internal type that zzb names.
 */
public interface zzc {
}
