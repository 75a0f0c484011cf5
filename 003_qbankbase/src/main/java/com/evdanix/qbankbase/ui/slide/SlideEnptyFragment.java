/*
 * Inflates a fixed empty-page layout; there is no data or logic behind it.
 */
package com.evdanix.qbankbase.ui.slide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.qbankbase.R;

public class SlideEnptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        return inflater.inflate(R.layout.fragment_slide_enpty,null);
    }
}
