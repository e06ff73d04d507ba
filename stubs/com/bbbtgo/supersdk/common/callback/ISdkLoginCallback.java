// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.callback;

import android.os.Bundle;

public interface ISdkLoginCallback {
    void onLoginSuccess(String userId, String token, Bundle extra);
    void onLoginFailed(String msg);
}
