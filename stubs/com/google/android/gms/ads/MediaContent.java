/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what AppActivity calls.
 */
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
