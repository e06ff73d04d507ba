// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.callback;

public interface OnPrivacyListener {
    void onDisagree();
    void onAgree();
}
