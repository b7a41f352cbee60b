/*
 * Hosts the cocos2d-x game and gives the native game code static entry points. These show and hide
 * header and footer banners, interstitials, rewarded videos and native panel ads, open links,
 * share text and ask for an in-app review. onCreate stores the activity in static fields, adds
 * both banners hidden, and starts loading an interstitial and a rewarded ad, so the static helpers
 * depend on it having run. Helpers that touch views start a thread that posts the work to a static
 * Handler. Rewarded-ad progress is kept in shared static flags that the game polls.
 */
package org.cocos2dx.cpp;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.jamms.log.house.R;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static final String INTERSAD_TITLEBAR_TEXT = "おすすめ";

    // IntersAdsMode type
    public static final int INTERSAD_DEFAULT = 0;
    public static final int INTERSAD_CUSTOM = 1;
    public static final int INTERSAD_DEFAULT_MAX = 0;
    public static final int INTERSAD_DEFAULT_FREQUENCY = 1;
    public static final int NUMBER_OF_ADS = 5;
    // App KEY : Inters/Reward
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_APP_KEY";
    public static final String PANEL_ID_1 = "YOUR_PANEL_AD_ID";
    public static final String PANEL_ID_2 = "YOUR_PANEL_AD_ID";
    public static final String PANEL_ID_3 = "YOUR_PANEL_AD_ID";
    public static final String PANEL_ID_4 = "YOUR_PANEL_AD_ID";
    public static final String PANEL_ID_5 = "YOUR_PANEL_AD_ID";
    public static final String PANEL_ID_6 = "YOUR_PANEL_AD_ID";
    // ad: 6 PanelAd
    private static float[] _nativeAdViewScaleList;
    /**
     * One row per panel slot, indexed like _nativeAdViewList. A filled row holds x and y
     * translation plus width and height in pixels from getCGRectArray. A zero first entry is read
     * by onWindowFocusChanged as "not laid out yet".
     */
    private static float[][] _nativeAdViewSizeList;
    private static Context sContext;     // to get context from java
    /**
     * Overwritten on every key event by dispatchKeyEvent, so it only describes the most recent
     * event.
     */
    private static boolean backKeySelected;
    private static InterstitialAd interstitialAd;
    public static final String HEADER_BANNER_ID = "";
    public static final String FOOTER_BANNER_ID = "";

    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    // Ad Unit IDs
    public static final String ADMOB_HEADER_BANNER_ID = "YOUR_ADMOB_HEADER_BANNER_ID";
    public static final String ADMOB_FOOTER_BANNER_ID = "YOUR_ADMOB_FOOTER_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String ADMOB_REWARD_ID = "YOUR_ADMOB_REWARD_ID";
    private static final String ADMOB_NATIVE_ADVANCE_UNIT_ID = "YOUR_ADMOB_NATIVE_ADVANCE_UNIT_ID";

    /**
     * Created when the class initializes, so it posts to the looper of the thread that loads the
     * class. Every show and hide helper routes its view changes through it.
     */
    private static Handler mHandler = new Handler();

    // Banner
    private static final int AD_HEIGHT = 50;                          // 標準バナー：50dp

    /**
     * Holds a ready interstitial. It is cleared once the ad goes full screen or fails to load, and
     * null makes showIntersAd start a load instead of showing.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * While this is non-null, loadRewardedAd starts no new request. It is cleared after the ad is
     * dismissed or fails to show.
     */
    private static RewardedAd mRewardedVideoAd;

    /**
     * Reset when a rewarded ad goes full screen and set when the user earns the reward. The game
     * reads it through isFinishRewardedVideoAd.
     */
    private static boolean _isFinish = false;    // Results flag
    /**
     * True only between a successful rewarded load and the ad being dismissed or failing to show;
     * isLoadedRewardedVideoAd reports it.
     */
    private static boolean isLoadedRewardedVideoAd = false;
    /**
     * Records the index of the last hidePanelView call; it is written before the null check, even
     * for empty slots.
     */
    static int _hidePanelIndex = 0;
    static int _showPanelIndex = 0;
    /**
     * The running activity, set in onCreate; the static helpers use it as their context and host
     * window.
     */
    private static Cocos2dxActivity me = null;
    private static AdView _headerBannerView = null;
    private static AdView _footerBannerView = null;

    /**
     * Six panel slots, filled by populateUnifiedNativeAdView and revealed or hidden by index.
     */
    private static FrameLayout[] _nativeAdViewList;
    // **************************
    // Banner
    // **************************
    private static float HEADER_BANNER_Y;
    // **************************
    // Banner
    // **************************
    private static float FOOTER_BANNER_Y;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * Next free panel slot. populateUnifiedNativeAdView reads the size and scale entries at this
     * index, stores the view there, then advances it.
     */
    int _count = 0;
    // native ad
    private AdLoader adLoader;
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    // Native library of the C++ game
    static {
        // Loaded when the class initializes, so the native methods declared below resolve before
        // onCreate runs.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Builds the broadcast intent for a local notification
     */
    private static PendingIntent getPendingIntent(String message, int badge) {
        System.err.println("getPendingIntent");
        // Reads me, so it needs onCreate to have run. The receiver gets the badge as its id
        // together with the message.
        Intent intent = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
        intent.putExtra("notification_id", badge);
        intent.putExtra("message", message);

        // The badge doubles as the request code. Different badges give separate pending intents,
        // while a repeated badge reuses the earlier one and FLAG_UPDATE_CURRENT replaces its
        // extras with these.
        return PendingIntent.getBroadcast(me, badge, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the given link
     *
     * @param link URL to open
     */
    public static void jumpUrl(String link) {
        // Nothing catches ActivityNotFoundException, so a link that no installed app can view
        // raises it in the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        me.startActivity(intent);
    }

    public static native void showAlert(String message);

    public static native void showFrameLayer();

    public static void showHeaderAdBanner(){}

    public static native void savePay();

    public static void setupMovie(){}

    public static void showMovie(){}

    public static void otherApp() {
    }

    // Reward
    public static void loadRewardedAd() {
        // Only one rewarded ad is held at a time. The callbacks update the held ad and the loaded
        // flag together, so the two stay in step.
        if (mRewardedVideoAd == null) {
            RewardedAd.load(me, ADMOB_REWARD_ID,
                    new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedVideoAd = rewardedAd;
                            isLoadedRewardedVideoAd = true;
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                mRewardedVideoAd = null;
                                isLoadedRewardedVideoAd = false;
                        }
                    });
        }
    }

    // to get context from java
    public static Context getContext(){
        return sContext;
    }

    public static native void provideIncentive();

    /**
     * Whether the user earned the reward of the rewarded video
     *
     * @return　bool 型の値を渡す
     */
    public static boolean isFinishRewardedVideoAd() {
        return _isFinish;
    }

    public static boolean isBackKeySelected() {
        return backKeySelected;
    }

    public static void setBackKeySelected(boolean backKeySelected) {
        AppActivity.backKeySelected = backKeySelected;
    }

    /**
     * Maps a rectangle given by its centre and size in a 640x1136 design space to pixels. It
     * returns x, y, width and height ready for translation and layout params on a
     * bottom-left-anchored view.
     */
    public static float[] getCGRectArray(float x, float y, float width, float height) {
        // original size → current size
        Window window = me.getWindow();
        // The decor view size is zero until the window is laid out, which is why the panel layout
        // waits for onWindowFocusChanged.
        View decorView = window.getDecorView();
        // The design space is fitted by height only and centred horizontally. On screens narrower
        // than 640:1136, offset_x is negative and the design's side edges fall off-screen.
        float scale = decorView.getHeight() / 1136.0f;
        float offset_x = (decorView.getWidth() - 640.0f * scale) / 2;
        float offset_y = (decorView.getHeight() - 1136.0f * scale) / 2;
        float set_x = (float) (x * scale - width * 0.5 * scale) + offset_x;
        // Subtracting half the size turns the centre into a corner. y is negated because a
        // bottom-left-anchored view moves up with a negative translationY.
        float set_y = -((float) (y * scale - height * 0.5 * scale) + offset_y);

        // Example on a 1080x2280 decor: scale is about 2.007 and offset_x about -102.3. The rect
        // (320, 390, 640, 480) then gives x about -102.3, y about -301.1, width 1284.5 and height
        // 963.4.
        return new float[]{set_x, set_y, width * scale, height * scale};
    }

    /**
     * Each call starts one asynchronous load. The full-screen callbacks chain the next load after
     * a dismissal or a failed show, so an interstitial is normally ready for the next
     * showIntersAd.
     */
    public static void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                // The reference is dropped as soon as the ad goes full screen, so a second
                // showIntersAd call during display loads a new ad rather than reusing this one.
                mInterstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Code to be executed when an ad showed full screen content.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when ad dismissed full screen content.
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Ad failed to show.
                                loadInterstitial();
                            }
                        });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                mInterstitialAd = null;
            }


            public void onRewardedAdLoaded() {
                isLoadedRewardedVideoAd =(mRewardedVideoAd != null);
            }
        };

        InterstitialAd.load(me, ADMOB_INTERSTITIAL_ID, adRequest, adLoadCallback);
    }

    public static void setRewardedVideoAdFlg(boolean flg) {
        _isFinish = flg;
    }

    /**
     * Polled by the game. When no ad is ready it returns false at once and queues a load on
     * mHandler, and that load does nothing if an ad is already held.
     */
    public static boolean isLoadedRewardedVideoAd() {
        if(isLoadedRewardedVideoAd == true) {
            return true;
        } else {
            // The extra thread only posts; the load itself runs when the handler's looper picks up
            // the task, not on the caller's thread.
            new Thread(new Runnable() {
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            loadRewardedAd();
                        }
                    });
                }
            }).start();
            return false;
        }
    }

    /**
     * Precondition: a rewarded ad must be held, as shown by isLoadedRewardedVideoAd returning true
     * just before. mRewardedVideoAd is read only when the posted task runs.
     */
    public static void showRewardedVideoAd() {
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        mRewardedVideoAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Clears any earlier reward, so _isFinish becomes true
                                        // only if this showing earns one.
                                        _isFinish = false;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        mRewardedVideoAd = null;
                                        isLoadedRewardedVideoAd = false;
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Don't forget to set the ad reference to null so you
                                        // don't show the ad a second time.
                                        mRewardedVideoAd = null;
                                        // The held ad is cleared first so this load is not
                                        // skipped. The flag is set to false here and turns true
                                        // again only when the new load's callback arrives.
                                        loadRewardedAd();
                                        isLoadedRewardedVideoAd = false;
                                    }
                                });

                        mRewardedVideoAd.show(me, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                // Read by the game through isFinishRewardedVideoAd;
                                // setRewardedVideoAdFlg can reset it from outside.
                                _isFinish = true;
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Converts the display width from pixels to dp and asks for an anchored adaptive banner of
     * that width for the current orientation. For example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // 画面幅のdpを取得する。
        Display display = me.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(me, adWidth);
    }

    public static void setNavigationbarHide() {
    }

    /**
     * Needs the banner created in onCreate. The visibility change is posted to mHandler and is not
     * made on the calling thread; requestLayout makes sure the view is measured before it appears.
     */
    public static void showHeaderBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // UIスレッド上で実行させる
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                           // Header banner
                            _headerBannerView.requestLayout();
                            _headerBannerView.setVisibility(AdView.VISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps the banner in the layout but invisible, so it still takes space; it is not removed or
     * reloaded.
     */
    public static void hideHeaderBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerBannerView.setVisibility(AdView.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns, in 640-wide design pixels, half of how far the screen height falls short of 1385.
     */
    public static float getFrameOutHeight() {
        float out = 0;

        // Get window information
        final Window window = me.getWindow();
        final View view = window.getDecorView();
        Point orgSize = new Point(view.getWidth(), view.getHeight());

        // Use the real screen size on API 19 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            orgSize = DisplaySizeCheck.getRealSize(me);
        }

        // Vertical size calculation
        float scale = 640.0f / orgSize.x;
        float nowHeightPx = orgSize.y * scale;
        float marginPx = ((1385.0f - nowHeightPx) / 2);

        // Clamped at zero, so screens taller than the 1385 design height report no margin.
        if (marginPx < 0) {
            out = 0;
        } else {
            out = marginPx;
        }
        return out;
    }

    /**
     * When no interstitial is ready this call only starts a load and shows nothing; the game has
     * to call again after the load completes.
     */
    public static void showIntersAd() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // UIスレッド上で実行させる
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(me);
                        } else {
                            loadInterstitial();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * SNS：Open Tweet dialog
     *
     * @param text
     */
    public static void openTweetDialog(String text) {
        // Offers the text to any ACTION_SEND handler for image/png. If none exists, the catch
        // block opens a web tweet page with the text plus a fixed suffix, URL-encoded.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        try {
            me.startActivity(share);
        } catch (ActivityNotFoundException e) {
            // No share target: fall back to the web tweet intent
            System.err.println("no");
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/tweet?text=" + Uri.encode(text + "ストアで検索！")));
            me.startActivity(i);
        }
    }

    /**
     * Records whether the back key is being pressed
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key set the flag, and any other key or action
        // clears it. A back press therefore reads as true until the next key event arrives.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                AppActivity.setBackKeySelected(true);
            } else {
                AppActivity.setBackKeySelected(false);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                AppActivity.setBackKeySelected(true);
            } else {
                AppActivity.setBackKeySelected(false);
            }
        } else {
            AppActivity.setBackKeySelected(false);
        }
        // The event still goes through normal dispatch; the back action is then swallowed by the
        // empty onBackPressed.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Prevent back key
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//onCreateを呼び出す

        AppLovinSdk.initializeSdk( this );


        // me and sContext must be set before any static helper runs; the banners, ad loads and
        // getPendingIntent all read me.
        me = this;
        sContext = this;

        setBackKeySelected(false);    // Anti-return initialization

        // Keeps the display awake while the game is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setNavigationbarHide();

        // Initialize the nativeAdViewList
        _nativeAdViewList = new FrameLayout[6];
        // In the shown code only row 0, and scale entry 0, are filled later, in
        // onWindowFocusChanged; rows left zero mark slots with no panel.
        _nativeAdViewSizeList = new float[6][5];

        for (int i = 0; i < 6; ++i) {
            _nativeAdViewList[i] = null;
        }

        // Initialize the AppLovin SDK
          AppLovinSdk.initializeSdk(me);

        // Instantiate an AdRequest.Builder and create an ad request
        AdRequest.Builder builder = new AdRequest.Builder();

        // Footer banner position:
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer is centred at the bottom; the header below uses the same pattern at the top.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Configuring the AdView

        _footerBannerView = new AdView(me);
        _footerBannerView.setAdUnitId(ADMOB_FOOTER_BANNER_ID);

        // Make the background transparent
        _footerBannerView.setBackgroundColor(Color.TRANSPARENT);

        // The view is attached over the game view first. The ad size is set before loadAd because
        // an AdView needs a size before it can load.
        me.addContentView(_footerBannerView, params);

        _footerBannerView.setAdSize(getAdSize());

        // Start loading the ad in the background.
        _footerBannerView.loadAd(builder.build());
        // **************************

        // **************************
        // Banner header
        // **************************
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        builder = new AdRequest.Builder();
        _headerBannerView = new AdView(me);
        _headerBannerView.setAdUnitId(ADMOB_HEADER_BANNER_ID);

        // Make the background transparent
        _headerBannerView.setBackgroundColor(Color.TRANSPARENT);

        me.addContentView(_headerBannerView, params);
        _headerBannerView.setAdSize(getAdSize());
        _headerBannerView.loadAd(builder.build());
        // **************************

        hideFooterBanner();
        // Both banners start hidden, and the game reveals them with showHeaderBanner and
        // showFooterBanner. Each hide is posted, so it takes effect after onCreate returns.
        hideHeaderBanner();


        // Preloads one interstitial and one rewarded ad, so either can be ready by the first show
        // call.
        loadInterstitial();
        loadRewardedAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setNavigationbarHide();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Lays out the native panel ad once the window size is known
     *
     * @param hasFocus whether the window has focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Acts only while row 0's x is still zero, so later focus changes normally skip it.
        // Screens whose smallest width is 600 dp or more never get a panel.
        if (_nativeAdViewSizeList[0][0] == 0 && getResources().getConfiguration().smallestScreenWidthDp < 600) {
            // The screen size is not known yet in onCreate(),
            // so the panel size and position are set here
            _nativeAdViewSizeList[0] = getCGRectArray(320, 390, 640, 480);
            _nativeAdViewScaleList = new float[5];
            _nativeAdViewScaleList[0] = 0.53125f;

            // Requests one native ad. Its callback fills slot _count, which is still 0 here,
            // matching the row and scale just prepared.
            refreshAd();

        }
    }

    /**
     * Fills the inflated layout from the ad, then scales and positions it and adds it hidden as
     * panel slot _count; showPanelView later reveals it.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Video ads use the media view and hide the still image, while other ads show the first
        // image and hide the media view.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();

            // An ad without images leaves the image view empty, but the view stays visible.
            if (images.size() != 0) {
                Drawable imageDrawable = images.get(0).getDrawable();
                ((ImageView) adView.getImageView()).setImageDrawable(imageDrawable);
            }
        }

        adView.setBackgroundColor(Color.WHITE);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // _count indexes both lists, so only slots whose scale and rectangle were prepared can be
        // filled.
        float scale = _nativeAdViewScaleList[_count];
        adView.setScaleX(scale);
        adView.setScaleY(scale);
        adView.setNativeAd(nativeAd);

        float[] cgRect = _nativeAdViewSizeList[_count];
        // The layout box is the pixel size from getCGRectArray. setScale then shrinks the view
        // around its centre inside that box, leaving the centre where the rectangle puts it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) cgRect[2], (int) cgRect[3]);

        adView.setTranslationX(cgRect[0]);
        adView.setTranslationY(cgRect[1]);

        adView.setVisibility(View.INVISIBLE);
        // Bottom-left gravity is the origin for the translation, which is why getCGRectArray
        // returns a negated y.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addContentView(adView, params);

        _nativeAdViewList[_count] = adView;
        _count++;
    }

    /**
     * Builds a loader for one native ad with video starting muted; the loaded ad goes straight to
     * populateUnifiedNativeAdView.
     */
    private void refreshAd() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_NATIVE_ADVANCE_UNIT_ID);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnNativeAdLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you must call
                        // destroy and return or you may get a memory leak.
                        boolean isDestroyed = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            isDestroyed = AppActivity.this.isDestroyed();
                        }
                        // A callback that arrives after the activity is finishing, destroyed or
                        // recreating destroys the ad instead of adding a view to a window that is
                        // going away.
                        if (isDestroyed || AppActivity.this.isFinishing() || AppActivity.this.isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        // Inflated without a parent; addContentView in populateUnifiedNativeAdView
                        // attaches it.
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(nativeAd, adView);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()).build().loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * Displaying panel ads
     */
    public static void showPanelView(int _index) {
        // _index must be between 0 and 5.
        _showPanelIndex = _index;
        // Empty slots are skipped silently. An index outside 0..5 throws
        // ArrayIndexOutOfBoundsException on the calling thread before anything is posted.
        if (_nativeAdViewList[_index] != null) {
            new Thread(new Runnable() {
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            _nativeAdViewList[_index].requestLayout();
                            _nativeAdViewList[_index].setVisibility(AdView.VISIBLE);

                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Hide panel ad
     */
    public static void hidePanelView(int _index) {
        // _index must be between 0 and 5.
        _hidePanelIndex = _index;
        // Same bounds and empty-slot rules as showPanelView; the view stays attached and is only
        // made invisible.
        if (_nativeAdViewList[_index] != null) {
            new Thread(new Runnable() {
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            _nativeAdViewList[_index].setVisibility(AdView.INVISIBLE);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Needs the footer created in onCreate; the posted task re-measures it and then shows it.
     */
    public static void showFooterBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // UIスレッド上で実行させる
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Banner
                        _footerBannerView.requestLayout();
                        _footerBannerView.setVisibility(AdView.VISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * Also called from onCreate right after the footer is added, so the footer starts hidden.
     */
    public static void hideFooterBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _footerBannerView.setVisibility(AdView.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    /**
     * Asks for review info and launches the review flow only on success. A failed request and the
     * flow's outcome are both ignored, and the review dialog may not appear at all.
     */
    public static void showReviewAlart() {
        ReviewManager manager = ReviewManagerFactory.create(me);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(me, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; the result is not used.
                });
            }
        });
    }

    public static native boolean isJapan();
}
