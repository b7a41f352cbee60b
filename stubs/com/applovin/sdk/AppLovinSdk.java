/*
 * Stand-in for the AppLovin ad SDK, which is not rebuilt here: only its start, which has nothing
 * to start.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
