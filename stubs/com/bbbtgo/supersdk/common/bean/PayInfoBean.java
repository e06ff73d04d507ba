// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.bean;

public class PayInfoBean extends RoleInfoBean {
    public int price;
    public String orderId, productId, productName, productDesc, ext1;

    public void setPrice(int value) { price = value; }
    public void setOrderId(String value) { orderId = value; }
    public void setProductId(String value) { productId = value; }
    public void setProductName(String value) { productName = value; }
    public void setProductDesc(String value) { productDesc = value; }
    public void setExt1(String value) { ext1 = value; }
}
