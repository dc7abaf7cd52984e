// Stand-in for Google's mobile ads SDK: ad services are not rebuilt, the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * The ad size and ad unit id set in layout XML are not read here, unlike the SDK's AdView,
     * which takes both from these attributes.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
