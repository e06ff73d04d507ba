/*
 * Adapts the base platform flow to the Chudian channel SDK. initSDK reads the channel parameters,
 * forwards activity creation, registers the logout and switch callbacks and shows the privacy
 * dialog, whose answer reports init success or failure. doLogin starts initialization first when
 * it has not succeeded; otherwise it runs the channel login and passes userId and token to server
 * verification. Role and pay data held by the base class are copied into channel beans, and each
 * activity lifecycle event is forwarded after the base handling.
 */
package com.s.plugin.platform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;
import com.bbbtgo.supersdk.common.callback.OnPrivacyListener;
import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.s.plugin.platform.base.SBasePlatform;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayOrder;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends SBasePlatform {

    /**
     * Set from jsonSDKParams in initSDK and null until then, so getPlatformKey returns null before
     * initialization runs.
     */
    private String channelKey;
    /**
     * "1", the default, makes handleSwitchAccount log in again after a channel logout; any other
     * value restarts the game instead.
     */
    private String is_switch_account;

    @Override
    public String getPlatformKey() {
        return channelKey;
    }

    @Override
    protected void initSDK() {
        // Returns early only when init was both requested and succeeded. After a refused or
        // still-open privacy dialog, a later call repeats the whole sequence, including the dialog
        // and the callback registration.
        if (isDidCallInitSDK && isInitSucceed) {
            return;
        }

        // 标记调用了此方法
        isDidCallInitSDK = true;

        // optString falls back to the given default when a key is missing, e.g. no
        // is_switch_account entry yields "1".
        channelKey = jsonSDKParams.optString("channelKey", "chudian");
        is_switch_account = jsonSDKParams.optString("is_switch_account", "1");
        // 将 SDK 事件生命周期方法转发给渠道
        ChudianSDK.onActivityCreate(getActivity());

        // Channel logout and account switch are handled the same way; the user ids passed to
        // onSwitchAccount are not used.
        ChudianSDK.setStateChangeCallback(new ISdkStateChangeCallback() {
            @Override
            public void onSwitchAccount(String oldAppUserId, String newAppUserId) {
                handleSwitchAccount();
            }

            @Override
            public void onLogout() {
                handleSwitchAccount();
            }
        });

        // 显示隐私弹框
        ChudianSDK.showPrivacyDialog(getActivity(), new OnPrivacyListener() {
            @Override
            public void onDisagree() {
                doInitSDKFailure(SErrorPlatform.getInitFailure("用户未同意隐私协议"));
            }

            @Override
            public void onAgree() {
                doInitSDKSuccess();
            }
        });
    }

    @Override
    public void doLogin() {
        super.doLogin();

        // 标记调用了此方法
        isDidCallLogin = true;
        // 未初始化时先进行初始化
        if (!isInitSucceed) {
            // Only initializes; no channel login happens in this call. isDidCallLogin was set
            // above, so the login request is still recorded.
            initSDK();
            return;
        }

        ChudianSDK.login(getActivity(), new ISdkLoginCallback() {
            @Override
            public void onLoginSuccess(String userId, String token, Bundle extra) {
                // Only userId and token go to doLoginVerify for the server check; the Bundle extra
                // is ignored.
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                params.put("token", token);
                // 登录成功获取用户标识和登录校验会话令牌进行服务器验证
                doLoginVerify(params);
            }

            // The channel's failure message is dropped and a generic login failure is reported.
            @Override
            public void onLoginFailed(String msg) {
                // 登录失败回调
                doLoginFailure(SErrorPlatform.getLoginFailure());
            }
        });
    }

    @Override
    public void setRoleInfo(Map<String, String> roleInfoMap) {
        super.setRoleInfo(roleInfoMap);

        // The two branches differ only in the second argument, which is true for a newly created
        // role.
        if (roleInfo.isNewRole) {
            ChudianSDK.setRoleInfo(getRoleInfoBean(), true);
        } else {
            ChudianSDK.setRoleInfo(getRoleInfoBean(), false);
        }
    }

    @Override
    public void onRoleLevelUpgrade(int roleLevel) {
        super.onRoleLevelUpgrade(roleLevel);

        // The level argument is not used directly; getRoleInfoBean reads roleInfo.roleLevel, and
        // the role is reported as not new.
        ChudianSDK.setRoleInfo(getRoleInfoBean(), false);
    }

    /**
     * Builds the channel role bean from the base roleInfo for role reporting, level-up and exit.
     * The level becomes a string (e.g. 35 gives "35") and role power is always "1".
     */
    private RoleInfoBean getRoleInfoBean() {
        // 将角色信息转换为渠道所需的对象
        RoleInfoBean roleInfoBean = new RoleInfoBean();
        roleInfoBean.setRoleId(roleInfo.roleId);
        roleInfoBean.setRoleName(roleInfo.roleName);
        roleInfoBean.setRoleLevel(roleInfo.roleLevel + "");
        roleInfoBean.setServerId(roleInfo.zoneId);
        roleInfoBean.setRolePower("1");
        roleInfoBean.setServerName(roleInfo.zoneName);

        return roleInfoBean;
    }

    /**
     * Only asks the channel to log out; the relogin or restart follows in handleSwitchAccount once
     * the channel reports the logout.
     */
    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();

        // 切换账号
        ChudianSDK.logout(getActivity());
    }

    @Override
    protected void doPay(SPayOrder payOrder) {
        PayInfoBean payInfoBean = new PayInfoBean();
        // 价格以分为单位，四舍五入避免浮点误差
        payInfoBean.setPrice(Math.round(payInfo.productPrice * 100.0F));
        payInfoBean.setOrderId(payOrder.orderId);
        payInfoBean.setServerId(payInfo.zoneId);
        payInfoBean.setServerName(payInfo.zoneName);
        payInfoBean.setRoleId(payInfo.roleId);
        payInfoBean.setRoleName(payInfo.roleName);
        payInfoBean.setRoleLevel(payInfo.roleLevel + "");
        payInfoBean.setProductId(payInfo.productId);
        payInfoBean.setProductName(payInfo.productName);
        payInfoBean.setProductDesc(payInfo.productDesc);
        // 透传 SDK 订单号
        payInfoBean.setExt1(payOrder.orderId);

        // Each channel outcome maps to one base result. Cancel is reported as a failure with its
        // own cancel error, and the channel's failure message is dropped.
        ChudianSDK.pay(getActivity(), payInfoBean, new ISdkPayCallback() {
            @Override
            public void onPaySuccess() {
                // 支付成功回调
                doPaySuccess();
            }

            @Override
            public void onPayFailed(String msg) {
                // 支付失败回调
                doPayFailure(SErrorPlatform.getPayFailure());
            }

            @Override
            public void onPayCancel() {
                doPayFailure(SErrorPlatform.getPayCancel());
            }
        });
    }

    /**
     * Runs the base exit handling first, then passes the current role bean to the channel exit.
     */
    @Override
    public void doExit() {
        super.doExit();
        // 退出渠道SDK
        ChudianSDK.exit(getActivity(), getRoleInfoBean());
    }

    /**
     * No channel query is made; the base is told the query succeeded with the fixed value 2.
     */
    @Override
    protected void doPlatformAntiAddiction() {
        // 直接回调反沉迷查询成功
        doAntiAddictionQuerySuccess(2);
    }

    @Override
    public String getPlatformSDKVersion() {
        // Returned as a fixed string, not read from the channel SDK.
        return "1.0.8";
    }

    /**
     * Each lifecycle override below runs the base handling first, then forwards the same event
     * with the current activity to the channel SDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ChudianSDK.onActivityStart(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChudianSDK.onActivityResume(getActivity());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChudianSDK.onActivityRestart(getActivity());
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        ChudianSDK.onActivityBackPressed(getActivity());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChudianSDK.onActivityNewIntent(getActivity(), intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChudianSDK.onActivityPause(getActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChudianSDK.onActivityStop(getActivity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChudianSDK.onActivityDestroy(getActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data are passed to the channel unchanged.
        ChudianSDK.onActivityResult(getActivity(), requestCode, resultCode, data);
    }


    /**
     * Reached from both channel state callbacks. With "1" it reports logout success, then after
     * 2000 ms on the main looper calls doLogin, which initializes first if init has not succeeded.
     * Any other value restarts the game.
     */
    private void handleSwitchAccount() {
        if (is_switch_account.equals("1")) {
            doAccountSwitchLogoutSuccess();
            // 延时2秒调用登录
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doLogin();
                }
            }, 2 * 1000);
        } else {
            autoRestartGame();
        }
    }
}
