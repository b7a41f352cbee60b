/*
 * Launches the game the way the launcher does and checks the starting state. The launcher intent
 * names AppActivity, the activity is returned as the static context, and exactly two AdView
 * banners sit directly in the content view, both hidden. An interstitial and a rewarded ad then
 * arrive by later posted tasks, and the rewarded one reports loaded.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsTheGameWithHiddenBannersAndAdsLoading() throws Exception {
        assertEquals(AppActivity.class.getName(), Game.launcherIntent().getComponent().getClassName());
        AppActivity activity = Game.launch();
        assertSame(activity, AppActivity.getContext());

        // countInContent looks only at direct children of android.R.id.content, so banners nested
        // deeper would not count.
        assertEquals(2, Game.countInContent(activity, AdView.class));
        AdView header = ReflectionHelpers.getStaticField(AppActivity.class, "_headerBannerView");
        AdView footer = ReflectionHelpers.getStaticField(AppActivity.class, "_footerBannerView");
        Game.await(() -> header.getVisibility() == View.INVISIBLE && footer.getVisibility() == View.INVISIBLE);

        Game.await(() -> ReflectionHelpers.getStaticField(AppActivity.class, "mInterstitialAd") != null);
        Game.await(() -> ReflectionHelpers.getStaticField(AppActivity.class, "mRewardedVideoAd") != null);
        assertTrue(AppActivity.isLoadedRewardedVideoAd());
    }
}
