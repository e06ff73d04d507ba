// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.callback;

public interface ISdkStateChangeCallback {
    void onSwitchAccount(String oldAppUserId, String newAppUserId);
    void onLogout();
}
