/*
 * Holds static string constants for server calls. There are five chat-server endpoints, each
 * defined twice with a _T and a _P suffix whose paths match and whose hosts differ. There are also
 * two payment endpoints, a share tag and a WeChat app id.
 */
package com.torritor.cube;

public class CubeKitConstants {
    /**
     * Each _T constant has a _P twin with an identical path, so moving a call between environments
     * only means changing the suffix it refers to.
     */
    public static final String SERVER_ADDR_GET_GROUP0_T = "http://203.0.113.2:6101/chatserver/chat/getGroupListByUserId";//测试地址
    public static final String SERVER_ADDR_GET_GROUP1_T = "http://203.0.113.2:6101/chatserver/chat/getClazzKidGroupList";//测试地址
    public static final String SERVER_ADDR_GET_MEMBER_T = "http://203.0.113.2:6101/chatserver/chat/getMembersByGroupId";//测试地址
    public static final String SERVER_ADDR_GET_USERINFOR_T = "http://203.0.113.2:6101/chatserver/chat/getUserDetailByUserId";//测试地址
    public static final String SERVER_ADDR_GET_TOKEN_T = "http://203.0.113.2:6101/chatserver/chat/userToken";//测试地址
    public static final String SERVER_ADDR_GET_GROUP0_P = "http://203.0.113.1:6101/chatserver/chat/getGroupListByUserId";//生产地址
    public static final String SERVER_ADDR_GET_GROUP1_P = "http://203.0.113.1:6101/chatserver/chat/getClazzKidGroupList";//生产地址
    public static final String SERVER_ADDR_GET_MEMBER_P = "http://203.0.113.1:6101/chatserver/chat/getMembersByGroupId";//生产地址
    public static final String SERVER_ADDR_GET_USERINFOR_P = "http://203.0.113.1:6101/chatserver/chat/getUserDetailByUserId";//生产地址
    public static final String SERVER_ADDR_GET_TOKEN_P = "http://203.0.113.1:6101/chatserver/chat/userToken";//生产地址

    /**
     * The two payment endpoints have no _T/_P split and use HTTPS on their own host and port,
     * unlike the plain-HTTP chat endpoints above.
     */
    public static final String SERVER_ADDR_GET_WECHATPAY = "https://www.sample-pay.example:9100/goToSoccer/pay/getWechatParamByOrder";//微信支付地址
    public static final String SERVER_ADDR_GET_ALIPAY =  "https://www.sample-pay.example:9100/goToSoccer/pay/getAlipayParamByOrder";
    public static final String FOOT = "atongmu";//分享标签
    public static final String WECHATAPPID = "YOUR_WECHAT_APP_ID";//微信分享id

}
