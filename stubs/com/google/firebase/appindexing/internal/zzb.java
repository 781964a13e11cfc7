// Stand-in for Firebase App Indexing, which can't be had here: an action's status.
package com.google.firebase.appindexing.internal;

public final class zzb {
}
