package com.torlanix.data.model.login;

import com.torlanix.data.model.JsonParcelable;

/**
 * What VIP members of the shop get, as a text.
 */
public class VipMemberBenefitsModel extends JsonParcelable {
    public String ReturnCode;
    public String Data;

    public static final Creator<VipMemberBenefitsModel> CREATOR = new Creator<>(VipMemberBenefitsModel.class);
}
