/*
 * Fragment that only shows the loading-screen layout, inflated without attaching it to the
 * container so the fragment manager can add it.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.cocos2dx.jamms.log.house.R;

public class LoadingScreenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        
        return inflater.inflate(
                R.layout.fragment_loading_screen,
                container,
                false);
    }
}
