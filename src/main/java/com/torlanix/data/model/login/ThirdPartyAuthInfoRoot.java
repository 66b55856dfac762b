package com.torlanix.data.model.login;

import com.torlanix.data.model.JsonParcelable;

/**
 * Whether the shop offers a third-party login, with the button's label and the auth page.
 */
public class ThirdPartyAuthInfoRoot extends JsonParcelable {
    public String ReturnCode;
    public AuthInfo Data;

    public static final Creator<ThirdPartyAuthInfoRoot> CREATOR = new Creator<>(ThirdPartyAuthInfoRoot.class);

    /** The third-party login's flag, button label and auth URL. */
    public static class AuthInfo {
        public boolean ThirdPartyAuthNumber;
        public String ThirdPartyBtnContent;
        public String ThirdPartyAuthUrl;

        public boolean isThirdPartyAuthNumber() {
            return ThirdPartyAuthNumber;
        }

        public String getThirdPartyBtnContent() {
            return ThirdPartyBtnContent;
        }

        public String getThirdPartyAuthUrl() {
            return ThirdPartyAuthUrl;
        }
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public AuthInfo getData() {
        return Data;
    }
}
