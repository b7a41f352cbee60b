package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game's part: launches the app as Android does and waits for its posted work. */
final class Game {

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup().get();
    }

    /**
     * Runs the main looper one task at a time, waiting for posting threads, until done holds. The
     * wait is counted in steps: this package is instrumented, so the clock it reads stands still.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int steps = 0; !done.getAsBoolean(); steps++) {
            assertTrue("timed out", steps < 1000);
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
    }

    /** How many views of the given type the game laid over its content. */
    static int countInContent(AppActivity activity, Class<?> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            count += type.isInstance(content.getChildAt(i)) ? 1 : 0;
        }
        return count;
    }

    private Game() {
    }
}
