package com.torlanix.data.model.locationwizard;

import com.torlanix.data.model.JsonParcelable;

/**
 * The answer to binding the member to a beacon (request 8001).
 */
public class LocationWizardBeaconInfoRoot extends JsonParcelable {

    public static final Creator<LocationWizardBeaconInfoRoot> CREATOR = new Creator<>(LocationWizardBeaconInfoRoot.class);

    String ReturnCode;

    public String getReturnCode() {
        return ReturnCode;
    }
}
