package com.torlanix.data.model;

/**
 * The server's answer to a device token registration.
 */
public class DeviceTokenResult extends JsonParcelable {
    public String ReturnCode;
    public String Message;

    public static final Creator<DeviceTokenResult> CREATOR = new Creator<>(DeviceTokenResult.class);
}
