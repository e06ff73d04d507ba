/*
 * Custom Application for the third-party SDK that only extends the channel's application class and
 * adds nothing beyond its onCreate.
 */
package com.s.plugin.platform;

import com.bbbtgo.supersdk.common.model.ChudianApplication;

/**
 * 第三方SDK 自定义Application
 */
public class SPlatformApplication extends ChudianApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
