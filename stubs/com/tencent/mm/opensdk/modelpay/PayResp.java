/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk). WeChat sign-in and pay are not
 * rebuilt: the stand-in reports WeChat as not installed and sends nothing.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    /** The extData of the PayReq this answers. */
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
