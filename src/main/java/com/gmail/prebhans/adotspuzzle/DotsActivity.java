/*
 * Hosts the dots puzzle screen. onCreate prepares the shared preferences, loads a banner ad sized
 * to the screen width, locks portrait, writes first-run defaults, attaches the puzzle fragment and
 * logs an analytics event. onStart registers a "Dots" item with an indexing client kept in a
 * process-wide weak reference and records an action with code 1. onStop records code 2. The banner
 * created in onCreate is resumed in onResume and destroyed in onDestroy.
 */
package com.gmail.prebhans.adotspuzzle;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.hardware.display.DisplayManagerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.icing.zzfw;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.internal.Thing;
import com.google.firebase.appindexing.internal.zzac;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import puzzle.AdInitListener;
import app.puzzle.GameSettings;
import app.puzzle.PuzzleFragment;

import indexing.AppIndex;
import indexing.Indexable;

import indexclient.AppIndexClient;
import indexclient.AppIndexRecorder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.prefs.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class DotsActivity extends AppCompatActivity {
    public PuzzleFragment puzzleFragment;
    public AdView adView;

    /**
     * Builds a new action description on every call, so onStart and onStop never share one
     * instance; its extras Bundle is empty.
     */
    public static zzc buildActionInfo() {
        Bundle bundle = new Bundle();
        return new zzc("ViewAction", "Dots", "http://dots.example", null, new zzb(), null, bundle);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // Prefs.preferences is created once per process and must exist before the FIRST_RUN check
        // further down dereferences it.
        if (Prefs.preferences == null) {
            Prefs.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        this.setContentView(R.layout.activity_dots);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this)");
        // Starts ad SDK setup; AdInitListener receives the completion callback, and the ad request
        // below goes out without waiting for it.
        MobileAds.initialize(this, new AdInitListener());
        FrameLayout adLayout = this.findViewById(R.id.linearLayoutBanner);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(this.getString(R.string.bannerAdUnitId));
        adLayout.addView(this.adView);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        AdSize adSize;
        // On API 30 and later the width comes from a display context, on older releases from the
        // WindowManager default display. Either way, pixels are divided by density and truncated
        // to dp: 1080 px at density 2.625 gives 411 dp, which sizes the anchored adaptive banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // checkNotNull throws if the default display is absent.
            Display display = DisplayManagerCompat.getInstance(this).getDisplay(Display.DEFAULT_DISPLAY);
            Intrinsics.checkNotNull(display);
            Context displayContext = this.createDisplayContext(display);
            DisplayMetrics metrics = displayContext.getResources().getDisplayMetrics();
            int widthPixels = metrics.widthPixels;
            float density = metrics.density;
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((float) widthPixels / density));
            Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026nnerAdSize(this, adWidth)");
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = this.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((float) widthPixels / metrics.density));
            Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026nnerAdSize(this, adWidth)");
        }

        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The flag defaults to true when missing, so this runs only when the key is absent. It
        // stores size 5 and counter 0 as strings, then parses the size back into GameSettings;
        // apply() updates the in-memory values at once, so the read sees "5". On later launches
        // GameSettings is not set here.
        if (Prefs.preferences.getBoolean("FIRST_RUN", true)) {
            Prefs.preferences.edit().putBoolean("FIRST_RUN", false).apply();
            Prefs.preferences.edit().putString("SIZE_OF_PUZZLE_NOW", String.valueOf(5)).apply();
            Prefs.preferences.edit().putString("COUNTER_MAKE_PUZZLE", String.valueOf(0)).apply();
            GameSettings.INSTANCE.puzzleSize = Integer.parseInt(Prefs.preferences.getString("SIZE_OF_PUZZLE_NOW", String.valueOf(5)));
        }

        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the one it already holds; commitNow attaches it before
        // onCreate returns.
        PuzzleFragment fragment = this.puzzleFragment = new PuzzleFragment();
        if (savedInstanceState == null) {
            // Add the puzzle fragment and run the transaction right away
            this.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentHolder, fragment, null)
                    .commitNow();
        }

        FirebaseCrashlytics.getInstance().log("ADotsPuzzle activity created 2.34.21");

        // The select_content event carries build number 21 as item_id and "2.34.21" as item_name,
        // matching the Crashlytics log line above.
        String buildVersionStr = String.valueOf(21);
        Bundle eventBundle = new Bundle();
        eventBundle.putString("item_id", buildVersionStr);
        eventBundle.putString("item_name", "2.34.21");
        eventBundle.putString("content_type", "ADotsPuzzle");
        eventBundle.putString("app_open", "onCreate");
        firebaseAnalytics.logEvent("select_content", eventBundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdView view = this.adView;
        if (view != null) {
            view.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView view = this.adView;
        if (view != null) {
            view.resume();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        AppIndex appIndex;
        // Locking on the class makes concurrent starts share one AppIndex. Because the reference
        // is weak, the instance can be collected; the next onStart then builds a new
        // AppIndexClient on the application context.
        synchronized (AppIndex.class) {
            Reference<AppIndex> instanceRef = AppIndex.instanceRef;
            if (instanceRef == null) {
                appIndex = null;
            } else {
                appIndex = instanceRef.get();
            }

            if (appIndex == null) {
                Context context = this.getApplicationContext();
                appIndex = new AppIndexClient(context);
                AppIndex.instanceRef = new WeakReference<>(appIndex);
            }
        }

        // Builds one Thing indexable whose "name" property holds the single entry "Dots".
        Indexable[] indexables = new Indexable[1];
        Preconditions.checkNotEmpty("Thing");
        Bundle properties = new Bundle();
        String[] names = Arrays.copyOf(new String[]{"Dots"}, 1);
        if (names.length > 0) {
            // Keep up to 100 non-null names, each cut to 20000 chars without splitting a surrogate pair
            int count = 0;
            for (int index = 0; index < Math.min(names.length, 100); index++) {
                // count trails index: a null is copied to names[count] but count does not advance,
                // so the next non-null name overwrites it and the kept names stay packed at the
                // front.
                String name = names[count] = names[index];
                if (names[index] != null) {
                    int length = name.length();
                    int limit = 20000;
                    if (length > 20000) {
                        String truncated = names[count];
                        if (truncated.length() > 20000) {
                            // Example: a 20005-char name whose chars 19999 and 20000 form a pair
                            // is cut to 19999 chars; otherwise it is cut to 20000.
                            if (Character.isHighSurrogate(truncated.charAt(19999))
                                    && Character.isLowSurrogate(truncated.charAt(20000))) {
                                limit = 19999;
                            }
                            truncated = truncated.substring(0, limit);
                        }
                        names[count] = truncated;
                    }
                    count++;
                }
            }
            if (count > 0) {
                String[] kept = Arrays.copyOfRange(names, 0, count);
                // The loop already stops after 100 entries, so this cap keeps at most 100 names.
                properties.putStringArray("name", kept.length >= 100 ? Arrays.copyOf(kept, 100) : kept);
            }
        }
        // The Thing gets its own copy of the properties, with metadata taken from the zzfw.zzd()
        // values and an empty extras Bundle.
        Bundle propertiesCopy = new Bundle(properties);
        boolean defaultFlag = zzfw.zzd().zza();
        int defaultNumber = zzfw.zzd().zzb();
        String defaultText = zzfw.zzd().zzc();
        Bundle metadataExtras = new Bundle();
        zzac metadata = new zzac(defaultFlag, defaultNumber, defaultText, metadataExtras, null);
        indexables[0] = new Thing(propertiesCopy, metadata, "http://dots.example", "Thing");
        appIndex.index(indexables);
        // appIndex is never null here, since the synchronized block assigns it when the weak
        // reference is empty or cleared.
        AppIndexRecorder.getInstance(this).record(1, buildActionInfo());
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppIndexRecorder recorder = AppIndexRecorder.getInstance(this);
        recorder.record(2, buildActionInfo());
    }
}
