/*
 * Stand-in for the ad service's native ad, which is not rebuilt here: a headline, a
 * call-to-action word, one plain solid image and no video.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private static final int IMAGE_COLOR = Color.rgb(0xfb, 0x8c, 0x00);

    private final MediaContent mediaContent = new MediaContent();

    public String getHeadline() {
        return "Sample ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(IMAGE_COLOR);
            }
        });
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
