// Stand-in for Google's mobile ads SDK: ad services are not rebuilt. No ad network is reachable,
// so every load fails as an offline load does: the listener is told later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    static final int ERROR_CODE_NETWORK_ERROR = 2;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped here. In the SDK, loading before an ad unit id is set throws
     * IllegalStateException, but with this stub that goes unnoticed.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** An ad never loads here, so there is nothing to show. */
    public void show() {
    }
}
