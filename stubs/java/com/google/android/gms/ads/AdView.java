// Stand-in for the AdMob banner (ad services are not rebuilt): it has no ad to give, so loadAd
// reports onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always reports no fill; the real banner requests an ad first.
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
