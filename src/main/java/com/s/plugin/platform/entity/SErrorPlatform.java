/*
 * Error passed with failure results: a code plus a message. toString joins them with a space, so
 * code 2 shows as "2 登录失败" in the game's result list.
 */
package com.s.plugin.platform.entity;

// 平台错误：错误码和错误信息
public class SErrorPlatform {

    public final int code;
    public final String message;

    public SErrorPlatform(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }

    /**
     * Fixed codes: 1 for init (with the caller's message), 2 for login, 3 for pay failure, 4 for
     * pay cancel.
     */
    public static SErrorPlatform getInitFailure(String message) { return new SErrorPlatform(1, message); }
    public static SErrorPlatform getLoginFailure() { return new SErrorPlatform(2, "登录失败"); }
    public static SErrorPlatform getPayFailure() { return new SErrorPlatform(3, "支付失败"); }
    public static SErrorPlatform getPayCancel() { return new SErrorPlatform(4, "支付取消"); }
}
