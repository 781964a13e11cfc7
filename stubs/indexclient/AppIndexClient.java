// Stand-in for Firebase App Indexing, which can't be had here: it keeps and logs what it is given
// to index.
package indexclient;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import indexing.AppIndex;
import indexing.Indexable;

public final class AppIndexClient extends AppIndex {
    public final List<Indexable> indexed = new ArrayList<>();

    public AppIndexClient(Context context) {
    }

    @Override
    public synchronized void index(Indexable... indexables) {
        indexed.addAll(Arrays.asList(indexables));
        Log.i("AppIndex", "indexed " + Arrays.toString(indexables));
    }
}
