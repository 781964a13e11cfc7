/*
 * Application subclass that adds nothing beyond the default onCreate.
 */
package com.gmail.prebhans.adotspuzzle;

import android.app.Application;

public final class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
