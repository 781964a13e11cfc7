// Stand-in for Firebase App Indexing, which can't be had here: an indexed item.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import indexing.Indexable;

public final class Thing implements Indexable {
    public final Bundle properties;
    public final zzac metadata;
    public final String url;
    public final String type;

    public Thing(Bundle properties, zzac metadata, String url, String type) {
        this.properties = properties;
        this.metadata = metadata;
        this.url = url;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + " " + url + " " + properties;
    }
}
