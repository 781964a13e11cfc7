// Stand-in for Firebase App Indexing, which can't be had here.
package indexing;

import java.lang.ref.Reference;

public abstract class AppIndex {
    public static Reference<AppIndex> instanceRef;

    public abstract void index(Indexable... indexables);
}
