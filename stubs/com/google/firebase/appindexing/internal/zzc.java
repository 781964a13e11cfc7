// Stand-in for Firebase App Indexing, which can't be had here: a user action on an item.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

public final class zzc {
    public final String type;
    public final String name;
    public final String url;
    public final Bundle extras;

    public zzc(String type, String name, String url, String more, zzb status, String other, Bundle extras) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + url;
    }
}
