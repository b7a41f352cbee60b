/*
 * Stand-in for the ad service's banner, which is not rebuilt here: loading fills it with a plain
 * solid placeholder of its AdSize.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final int PLACEHOLDER_COLOR = Color.rgb(0x1e, 0x88, 0xe5);

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
        removeAllViews();
        addView(placeholder, new LayoutParams(Math.round(adSize.widthDp * density), Math.round(adSize.heightDp * density)));
    }
}
