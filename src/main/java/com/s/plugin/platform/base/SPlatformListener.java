package com.s.plugin.platform.base;

// 游戏接收平台结果：result 为结果名，data 为其数据（错误、登录参数、订单、状态或 null）
public interface SPlatformListener {
    /**
     * Called with the names used by SBasePlatform, for example "initSuccess".
     */
    void onResult(String result, Object data);
}
