// Stand-in for Firebase App Indexing, which can't be had here: it keeps and logs each action with
// its code.
package indexclient;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.appindexing.internal.zzc;

import java.util.ArrayList;
import java.util.List;

public final class AppIndexRecorder {
    private static AppIndexRecorder instance;
    public final List<Pair<Integer, zzc>> actions = new ArrayList<>();

    public static synchronized AppIndexRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AppIndexRecorder();
        }
        return instance;
    }

    public synchronized void record(int code, zzc action) {
        actions.add(new Pair<>(code, action));
        Log.i("AppIndex", "action " + code + " " + action);
    }
}
