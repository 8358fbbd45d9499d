// Stand-in for Facebook's banner (ad services are not rebuilt): an empty layout with no ad to load.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing and calls no listener; the real banner requests an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
