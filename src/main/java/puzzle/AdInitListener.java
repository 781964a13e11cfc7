/*
 * Implements the ads library's initialization callback with an empty body, so the callback changes
 * no state.
 */
package puzzle;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told by MobileAds when the ads are ready; the banner loads on its own, so nothing waits here.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
