/*
 * Robolectric tests that drive AppActivity's static ad calls and then read its private static ad
 * fields by reflection to see the result. Each test launches the activity through Game and waits
 * with Game.await, which runs the main looper one task at a time. The waiting is needed because ad
 * loads, shows and dismissals, like the visibility changes the calls make, may arrive as later
 * posted tasks instead of inside the call. The tests cover the two banners, the interstitial, the
 * rewarded ad, the native panel and the mapping of a design rectangle to screen pixels.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.cocos2dx.jamms.log.house.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The return type is inferred from where the result goes, so a field read into the wrong type
     * fails with ClassCastException at that spot.
     */
    private static <T> T field(String name) {
        return ReflectionHelpers.getStaticField(AppActivity.class, name);
    }

    /**
     * Checks the gravity at once, then waits for each visibility: hidden at start, visible after
     * show and hidden again after hide.
     */
    private static void assertBanner(AdView banner, int gravity, Runnable show, Runnable hide) throws Exception {
        assertEquals(gravity, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        Game.await(() -> banner.getVisibility() == View.INVISIBLE);
        show.run();
        Game.await(() -> banner.getVisibility() == View.VISIBLE);
        hide.run();
        Game.await(() -> banner.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void headerBannerShowsAndHidesAtTheTopCentre() throws Exception {
        Game.launch();
        assertBanner(field("_headerBannerView"), Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                AppActivity::showHeaderBanner, AppActivity::hideHeaderBanner);
    }

    @Test
    public void footerBannerShowsAndHidesAtTheBottomCentre() throws Exception {
        Game.launch();
        assertBanner(field("_footerBannerView"), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                AppActivity::showFooterBanner, AppActivity::hideFooterBanner);
    }

    /**
     * Compares ad objects with != so that a new ad must be loaded after each show, and an ad that
     * was already shown is not kept for reuse.
     */
    @Test
    public void interstitialShowsEachLoadedAdOnceAndLoadsWhenNoneIsReady() throws Exception {
        Game.launch();
        Game.await(() -> field("mInterstitialAd") != null);
        Object first = field("mInterstitialAd");

        AppActivity.showIntersAd();
        Game.await(() -> field("mInterstitialAd") == null);
        Game.await(() -> field("mInterstitialAd") != null);
        Object second = field("mInterstitialAd");
        assertTrue(second != first);

        AppActivity.showIntersAd();
        Game.await(() -> field("mInterstitialAd") == null);
        Game.await(() -> field("mInterstitialAd") != null);
        assertTrue(field("mInterstitialAd") != second);

        // Clearing the field stands for "no ad ready". The call must then start a load, which the
        // last wait sees as a non-null field.
        ReflectionHelpers.setStaticField(AppActivity.class, "mInterstitialAd", null);
        AppActivity.showIntersAd();
        Game.await(() -> field("mInterstitialAd") != null);
    }

    @Test
    public void rewardedVideoRewardsThenReloadsAfterDismissal() throws Exception {
        Game.launch();
        Game.await(AppActivity::isLoadedRewardedVideoAd);
        Object shown = field("mRewardedVideoAd");
        // Clears the finish flag so that the wait below sees only this show finishing.
        AppActivity.setRewardedVideoAdFlg(false);

        AppActivity.showRewardedVideoAd();
        // The RewardedAd here earns the reward and then reports dismissed in one later task, after
        // first reporting shown.
        Game.await(AppActivity::isFinishRewardedVideoAd);
        // Right after dismissal the slot is empty and not loaded. The next wait sees the reload
        // arrive.
        assertNull(field("mRewardedVideoAd"));
        assertFalse(AppActivity.isLoadedRewardedVideoAd());
        Game.await(AppActivity::isLoadedRewardedVideoAd);

        AppActivity.setRewardedVideoAdFlg(false);
        assertFalse(AppActivity.isFinishRewardedVideoAd());

        // An ad that fails to show is not ready any more, and polling loads the next one.
        ReflectionHelpers.setStaticField(AppActivity.class, "mRewardedVideoAd", shown);
        // This object was already shown once, so FullScreenAd.present reports failed-to-show
        // instead of showing it.
        AppActivity.showRewardedVideoAd();
        Game.await(() -> field("mRewardedVideoAd") == null);
        assertFalse(AppActivity.isLoadedRewardedVideoAd());
        Game.await(AppActivity::isLoadedRewardedVideoAd);
    }

    /**
     * The first focus change must fill slot 0 of the panel array with a NativeAdView that is laid
     * out from the design rectangle and starts hidden.
     */
    @Test
    public void firstFocusChangePlacesOneHiddenNativePanel() throws Exception {
        AppActivity activity = Game.launch();
        activity.onWindowFocusChanged(true);
        FrameLayout[] panels = field("_nativeAdViewList");
        Game.await(() -> panels[0] != null);
        NativeAdView panel = (NativeAdView) panels[0];

        // The array holds x, y, width and height in screen pixels. The panel takes the width and
        // height as its size, is anchored bottom-left, and is moved by x and y through
        // translation.
        float[] rect = AppActivity.getCGRectArray(320, 390, 640, 480);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        assertEquals((int) rect[2], params.width);
        assertEquals((int) rect[3], params.height);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
        assertEquals(rect[0], panel.getTranslationX(), 0);
        assertEquals(rect[1], panel.getTranslationY(), 0);
        assertEquals(0.53125f, panel.getScaleX(), 0);
        assertEquals(0.53125f, panel.getScaleY(), 0);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // The loaded NativeAd has a headline, a call-to-action and one image, and its video
        // controller has no video content. So the image view must show and the media view must be
        // gone.
        assertFalse(((TextView) panel.findViewById(R.id.ad_headline)).getText().toString().isEmpty());
        assertFalse(((TextView) panel.findViewById(R.id.ad_call_to_action)).getText().toString().isEmpty());
        ImageView image = panel.findViewById(R.id.ad_image);
        assertNotNull(image.getDrawable());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ad_media).getVisibility());

        // A call for an index with no panel, made before the first call's task runs, leaves it be.
        AppActivity.showPanelView(0);
        AppActivity.showPanelView(1);
        Game.await(() -> panel.getVisibility() == View.VISIBLE);
        AppActivity.hidePanelView(0);
        AppActivity.hidePanelView(1);
        Game.await(() -> panel.getVisibility() == View.INVISIBLE);

        // A second focus change must not add a panel. idle() runs every posted task before exactly
        // one NativeAdView is counted among the content's children.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Game.countInContent(activity, NativeAdView.class));
    }

    /**
     * The sw600dp qualifier gives a smallest width of 600dp, and at that width no panel is placed
     * at all.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void wideScreenGetsNoNativePanel() {
        AppActivity activity = Game.launch();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Game.countInContent(activity, NativeAdView.class));
    }

    /**
     * At xhdpi (density 2), 540 by 1136 dp gives a 1080 by 2272 pixel decor view. The rectangle's
     * size then comes out doubled: 640 becomes 1280 and 480 becomes 960.
     */
    @Test
    @Config(qualifiers = "w540dp-h1136dp-xhdpi")
    public void designRectMapsToTheScreenAsTheCommentWorksOut() {
        AppActivity activity = Game.launch();
        View decor = activity.getWindow().getDecorView();
        assertEquals(1080, decor.getWidth());
        assertEquals(2272, decor.getHeight());
        assertArrayEquals(new float[] {-100, -300, 1280, 960}, AppActivity.getCGRectArray(320, 390, 640, 480), 0.001f);
    }
}
