// Stand-in for Firebase App Indexing, which can't be had here: an item's metadata.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

public final class zzac {
    public final boolean flag;
    public final int number;
    public final String text;
    public final Bundle extras;

    public zzac(boolean flag, int number, String text, Bundle extras, Bundle more) {
        this.flag = flag;
        this.number = number;
        this.text = text;
        this.extras = extras;
    }
}
