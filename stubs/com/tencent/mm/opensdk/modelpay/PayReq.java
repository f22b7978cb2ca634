/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk). WeChat sign-in and pay are not
 * rebuilt: the stand-in reports WeChat as not installed and sends nothing.
 * A pay request, as the app's pay helper fills it from the prepay order.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
