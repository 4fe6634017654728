/*
 * Inflates the fixed fragment_tab2 layout as a diary page, holding no state; attachToRoot is false
 * because the pager adds the view itself.
 */
package com.pririvex.panicattack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Second diary tab: a short text about keeping the diary.
 */
public class tab2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab2, container, false);
    }
}
