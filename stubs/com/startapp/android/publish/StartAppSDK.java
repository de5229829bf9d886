// Stand-in for StartApp's StartAppSDK: init only records the ids it was given; no ad
// service is contacted. Not the real library.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    private static String developerId;
    private static String appId;
    private static boolean returnAds;

    private StartAppSDK() {
    }

    public static void init(Activity activity, String devId, String applicationId, boolean enableReturnAds) {
        developerId = devId;
        appId = applicationId;
        returnAds = enableReturnAds;
    }
}
