/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity whose
 * window holds a plain FrameLayout where the engine's GL view would be.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }
}
