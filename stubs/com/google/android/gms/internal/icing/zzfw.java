// Stand-in for Firebase App Indexing, which can't be had here: the default metadata.
package com.google.android.gms.internal.icing;

public final class zzfw {
    private static final zzfw DEFAULTS = new zzfw();

    public static zzfw zzd() {
        return DEFAULTS;
    }

    public boolean zza() {
        return false;
    }

    public int zzb() {
        return 0;
    }

    public String zzc() {
        return "";
    }
}
