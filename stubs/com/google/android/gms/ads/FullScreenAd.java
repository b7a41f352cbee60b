/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: what its interstitial and
 * rewarded ads share. Loads always fill; every result arrives later on the main looper, never
 * inside the call that asks for it. An ad shows once: a second show fails to show.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports shown, then later runs what the user does on screen and reports dismissed. */
    protected void present(Runnable onScreen) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        later(() -> {
            onScreen.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
