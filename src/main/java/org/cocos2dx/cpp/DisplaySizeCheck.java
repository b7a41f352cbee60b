package org.cocos2dx.cpp;

import android.app.Activity;
import android.graphics.Point;

public class DisplaySizeCheck {

    /**
     * The real size of the display in pixels, system bars included.
     */
    public static Point getRealSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
