/*
 * Pay request read from the game's string map on top of the role fields; the price stays in yuan
 * as a float.
 */
package com.s.plugin.platform.entity;

import java.util.Map;

// 支付信息，价格单位为元
public class SPayInfo extends SRoleInfo {

    public float productPrice;
    public String productId, productName, productDesc;

    public SPayInfo(Map<String, String> map) {
        super(map);
        // The role fields are parsed first, so a missing roleLevel throws before this line. A
        // missing productPrice makes Float.parseFloat throw NullPointerException.
        productPrice = Float.parseFloat(map.get("productPrice"));
        productId = map.get("productId");
        productName = map.get("productName");
        productDesc = map.get("productDesc");
    }
}
