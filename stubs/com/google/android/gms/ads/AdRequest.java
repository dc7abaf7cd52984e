// Stand-in for Google's mobile ads SDK: ad services are not rebuilt, no ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The device id is ignored in this stub. In the ads SDK it marks that device to receive
         * test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
