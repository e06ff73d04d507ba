/*
 * Base class for one channel. The game calls init, login, pay, role, anti-addiction, exit and
 * account-switch methods, and subclasses reach the channel SDK through the abstract hooks.
 * Subclasses report back through the protected result methods (doInitSDKSuccess, doPayFailure and
 * the like), which send a named result to the listener given to init. init must come first: every
 * such report goes through that listener and would throw while it is null. Lifecycle events enter
 * by the public dispatch methods and reach empty protected hooks.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.content.Intent;

import com.s.plugin.platform.entity.*;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

// 平台基类：接游戏的调用，把渠道的结果交给游戏
public abstract class SBasePlatform {

    /**
     * Only isInitSucceed is set here, in doInitSDKSuccess. isDidCallLogin is read there to resume
     * a login asked for before init finished; it and isDidCallInitSDK are left for subclasses to
     * set.
     */
    protected boolean isDidCallInitSDK, isInitSucceed, isDidCallLogin;
    protected JSONObject jsonSDKParams;
    /**
     * Starts as an empty role, so onRoleLevelUpgrade before setRoleInfo still has an object to
     * change.
     */
    protected SRoleInfo roleInfo = new SRoleInfo();
    protected SPayInfo payInfo;

    private Activity activity;
    private SPlatformListener listener;
    /**
     * Replaced on every pay call, so doPaySuccess reports the order of the latest pay, even if an
     * earlier one is still open.
     */
    private SPayOrder payOrder;

    public abstract String getPlatformKey();
    public abstract String getPlatformSDKVersion();
    protected abstract void initSDK();
    protected abstract void doPay(SPayOrder payOrder);
    protected abstract void doPlatformAntiAddiction();

    /**
     * initSDK runs last so that a result it reports at once already finds the activity, params and
     * listener set.
     */
    public void init(Activity activity, JSONObject sdkParams, SPlatformListener listener) {
        this.activity = activity;
        this.jsonSDKParams = sdkParams;
        this.listener = listener;
        initSDK();
    }

    protected Activity getActivity() { return activity; }
    public void doLogin() { }
    /**
     * Replaces the whole role. The map must carry a numeric roleLevel, because SRoleInfo parses it
     * with Integer.parseInt, which throws otherwise.
     */
    public void setRoleInfo(Map<String, String> roleInfoMap) { roleInfo = new SRoleInfo(roleInfoMap); }
    /**
     * Changes only the level and keeps the other fields; for example, role r1 at level 1 becomes
     * level 5 with the same id.
     */
    public void onRoleLevelUpgrade(int roleLevel) { roleInfo.roleLevel = roleLevel; }
    public void doAccountSwitch() { }

    /**
     * Each call makes a fresh random UUID as the order id, unrelated to productId. If parsing the
     * map throws, no new order is made.
     */
    public void pay(Map<String, String> payInfoMap) {
        payInfo = new SPayInfo(payInfoMap);
        payOrder = new SPayOrder(UUID.randomUUID().toString());
        doPay(payOrder);
    }

    public void queryAntiAddiction() { doPlatformAntiAddiction(); }
    public void doExit() { }

    /**
     * The flag is set before the listener hears of it. A login asked for during init then runs, so
     * the game gets initSuccess ahead of the login.
     */
    protected void doInitSDKSuccess() {
        isInitSucceed = true;
        listener.onResult("initSuccess", null);
        // 继续初始化前调用的登录
        if (isDidCallLogin) {
            doLogin();
        }
    }

    protected void doInitSDKFailure(SErrorPlatform error) { listener.onResult("initFailure", error); }

    /**
     * Writes platformKey into the caller's own map, so that map must be mutable. The game then
     * gets, for example, platformKey cd2 with userId and token.
     */
    protected void doLoginVerify(Map<String, String> params) {
        params.put("platformKey", getPlatformKey());
        listener.onResult("loginVerify", params);
    }

    protected void doLoginFailure(SErrorPlatform error) { listener.onResult("loginFailure", error); }
    /**
     * Sends the SPayOrder kept by the latest pay, not the pay info.
     */
    protected void doPaySuccess() { listener.onResult("paySuccess", payOrder); }
    protected void doPayFailure(SErrorPlatform error) { listener.onResult("payFailure", error); }

    protected void doAntiAddictionQuerySuccess(int status) {
        listener.onResult("antiAddictionQuerySuccess", status);
    }

    protected void doAccountSwitchLogoutSuccess() {
        listener.onResult("accountSwitchLogoutSuccess", null);
    }

    // 在新任务中重启游戏
    protected void autoRestartGame() {
        // Relaunches the same activity class. CLEAR_TASK works only with NEW_TASK, and together
        // they drop the current task for a new one; then this activity finishes.
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void dispatchStart() { onStart(); }
    public void dispatchResume() { onResume(); }
    public void dispatchRestart() { onRestart(); }
    public void dispatchBackPressed() { onBackPressed(); }
    public void dispatchNewIntent(Intent intent) { onNewIntent(intent); }
    public void dispatchPause() { onPause(); }
    public void dispatchStop() { onStop(); }
    public void dispatchDestroy() { onDestroy(); }
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty defaults, so a subclass overrides only the events its SDK needs.
     */
    protected void onStart() { }
    protected void onResume() { }
    protected void onRestart() { }
    protected void onBackPressed() { }
    protected void onNewIntent(Intent intent) { }
    protected void onPause() { }
    protected void onStop() { }
    protected void onDestroy() { }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
