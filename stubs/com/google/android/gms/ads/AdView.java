// Stand-in for Google Mobile Ads, which can't be had here: once an ad is loaded it shows a plain
// banner placeholder of the size asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public final class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Loads at once and never fails, unlike the library, which fetches over the network and
     * reports to an AdListener.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("AdView", "banner " + adUnitId + " loaded");
        requestLayout();
    }

    public void resume() {
        invalidate();
    }

    public void destroy() {
        loaded = false;
        Log.i("AdView", "banner " + adUnitId + " destroyed");
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        if (loaded) {
            setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
    }
}
