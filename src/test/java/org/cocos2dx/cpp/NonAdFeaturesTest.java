/*
 * Robolectric tests for the game's non-ad calls: opening links, sharing a tweet, the review
 * request, the back key, the frame-out height, the local notification and the loading screen.
 * Started activities are read from the shadow activity's queue, where getNextStartedActivity takes
 * the oldest recorded intent. Display sizes are set with qualifiers, in dp with a density bucket.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class NonAdFeaturesTest {

    @Test
    public void jumpUrlOpensTheLink() {
        AppActivity activity = Game.launch();
        // The link must reach a VIEW intent unchanged, as its data Uri.
        AppActivity.jumpUrl("https://example.com/x");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/x"), started.getData());
    }

    @Test
    public void tweetIsSharedOrElseOpenedOnTheWeb() {
        AppActivity activity = Game.launch();
        ShadowActivity shadow = shadowOf(activity);
        String text = "ログハウス 100点";
        // Robolectric does not check activities by default, so the SEND intent counts as started
        // even with nothing to handle it.
        AppActivity.openTweetDialog(text);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Now an intent that no activity resolves makes startActivity throw. Only the registered
        // browser resolves, for http VIEW. The image/png share fails, and the call must fall back
        // to a web tweet URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.openTweetDialog(text);
        Uri tweet = shadow.getNextStartedActivity().getData();
        assertEquals("twitter.com", tweet.getHost());
        assertEquals("/intent/tweet", tweet.getPath());
        // The query text is the shared text with a fixed suffix appended.
        assertEquals(text + "ストアで検索！", tweet.getQueryParameter("text"));
    }

    @Test
    public void reviewRequestFailsQuietlyWithoutPlay() {
        AppActivity activity = Game.launch();
        // With no Play review service available, the request must start no activity and must not
        // finish the game.
        AppActivity.showReviewAlart();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeySetsTheFlagAndLeavesTheGameRunning() {
        AppActivity activity = Game.launch();
        // The flag follows the last key dispatched: a back key sets it on key down or key up, and
        // any other key clears it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());

        // onBackPressed must not close the game.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void frameOutHeightOfA1080x1920Display() {
        Game.launch();
        assertEquals(123.6f, AppActivity.getFrameOutHeight(), 0.05f);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void frameOutHeightIsZeroOnATallerDisplay() {
        Game.launch();
        assertEquals(0f, AppActivity.getFrameOutHeight(), 0f);
    }

    @Test
    public void localNotificationIsPostedByTheReceiver() throws Exception {
        AppActivity activity = Game.launch();
        // getPendingIntent is private, so it is called by reflection, with the message and id 7.
        PendingIntent pending = ReflectionHelpers.callStaticMethod(AppActivity.class, "getPendingIntent",
                ClassParameter.from(String.class, "Your logs are ready"), ClassParameter.from(int.class, 7));
        pending.send();
        // send() posts the broadcast, and idle() delivers it. The notification must then sit under
        // id 7 with the message as its text, which matches the extras the receiver reads.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Your logs are ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void loadingScreenInflatesItsLayout() {
        AppActivity activity = Game.launch();
        FrameLayout container = new FrameLayout(activity);
        // No parent means the layout was inflated against the container without being attached to
        // it. The fragment's host does that attaching.
        View view = new LoadingScreenFragment().onCreateView(activity.getLayoutInflater(), container, null);
        assertNull(view.getParent());
        assertTrue(((FrameLayout) view).getChildAt(0) instanceof ProgressBar);
    }
}
