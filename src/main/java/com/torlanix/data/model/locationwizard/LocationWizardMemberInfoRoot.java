package com.torlanix.data.model.locationwizard;

import com.torlanix.data.model.JsonParcelable;

/**
 * The member's code and cell phone for the beacon wizard (request 8000).
 */
public class LocationWizardMemberInfoRoot extends JsonParcelable {

    public static final Creator<LocationWizardMemberInfoRoot> CREATOR = new Creator<>(LocationWizardMemberInfoRoot.class);

    String ReturnCode;
    CrmMemberInfo CrmMemberInfo;

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmMemberInfo getCrmMemberInfo() {
        return CrmMemberInfo;
    }

    /** The member's code and cell phone (null when the member gave none). */
    public static class CrmMemberInfo {
        String MemberCode;
        String MemberCellPhone;

        public String getMemberCode() {
            return MemberCode;
        }

        public String getMemberCellPhone() {
            return MemberCellPhone;
        }
    }
}
