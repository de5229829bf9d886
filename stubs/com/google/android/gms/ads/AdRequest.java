// Stand-in for Google Mobile Ads' AdRequest: an empty request object built with
// new AdRequest.Builder().build() and handed to AdView.loadAd. Not the real library.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest; the app sets nothing on it. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
