// Stand-in for the mobile ad service's SDK: a banner slot that stays empty, as no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
