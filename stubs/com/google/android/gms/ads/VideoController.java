/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: the stand-in's ads carry no
 * video, so there is no video lifecycle to report.
 */
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
