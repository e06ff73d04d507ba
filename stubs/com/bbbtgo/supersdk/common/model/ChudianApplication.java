// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.model;

import android.app.Application;

public class ChudianApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ChudianSDK.log("application setup");
    }
}
