// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.callback;

public interface ISdkPayCallback {
    void onPaySuccess();
    void onPayFailed(String msg);
    void onPayCancel();
}
