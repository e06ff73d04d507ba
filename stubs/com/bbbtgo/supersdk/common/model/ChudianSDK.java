// Stand-in for the channel SDK: dialogs for its screens and a log of what it gets.
package com.bbbtgo.supersdk.common.model;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.bbbtgo.supersdk.common.bean.*;
import com.bbbtgo.supersdk.common.callback.*;

import java.util.UUID;

public final class ChudianSDK {
    public static final String TAG = "ChudianSDK";
    private static ISdkStateChangeCallback stateChangeCallback;
    private static boolean payable; // no billing: unpaid unless a test sets it

    public static void setPayableForTest(boolean value) { payable = value; }

    private static void ask(Activity a, String title, EditText field, Runnable yes, Runnable no) {
        new AlertDialog.Builder(a).setTitle(title).setView(field).setPositiveButton(title, (d, w) -> yes.run())
                .setNegativeButton("取消", (d, w) -> no.run()).show();
    }

    public static void showPrivacyDialog(Activity a, OnPrivacyListener l) {
        ask(a, "同意隐私协议", null, l::onAgree, l::onDisagree);
    }

    public static void login(Activity a, ISdkLoginCallback cb) {
        EditText account = new EditText(a);
        ask(a, "登录", account, () -> {
            String userId = account.getText().toString();
            if (userId.isEmpty()) cb.onLoginFailed("empty account");
            else cb.onLoginSuccess(userId, UUID.randomUUID().toString(), new Bundle());
        }, () -> cb.onLoginFailed("cancel"));
    }

    public static void pay(Activity a, PayInfoBean p, ISdkPayCallback cb) {
        log("pay " + p.price + " " + p.orderId + " " + p.ext1);
        ask(a, "支付", null, () -> {
            if (payable) cb.onPaySuccess();
            else cb.onPayFailed("unpaid");
        }, cb::onPayCancel);
    }

    public static void setRoleInfo(RoleInfoBean r, boolean isNewRole) {
        log("role " + r.roleId + " " + r.roleLevel + " " + isNewRole);
    }

    public static void setStateChangeCallback(ISdkStateChangeCallback cb) { stateChangeCallback = cb; }

    public static void logout(Activity a) { stateChangeCallback.onLogout(); }

    public static void exit(Activity a, RoleInfoBean r) {
        log("exit " + r.roleId);
        a.finish();
    }

    static void log(String call) { Log.i(TAG, call); }
    public static void onActivityCreate(Activity a) { log("create"); }
    public static void onActivityStart(Activity a) { log("start"); }
    public static void onActivityResume(Activity a) { log("resume"); }
    public static void onActivityRestart(Activity a) { log("restart"); }
    public static void onActivityBackPressed(Activity a) { log("back"); }
    public static void onActivityNewIntent(Activity a, Intent intent) { log("newIntent " + intent.getAction()); }
    public static void onActivityPause(Activity a) { log("pause"); }
    public static void onActivityStop(Activity a) { log("stop"); }
    public static void onActivityDestroy(Activity a) { log("destroy"); }
    public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        log("result " + requestCode + " " + resultCode);
    }
}
