package com.torlanix.event;

/**
 * A push token was registered; type 0 registers the device, type 1 updates its token.
 */
public class GCMRegEvent {
    public final String mRegId;
    public final int mType;

    public GCMRegEvent(String regId, int type) {
        mRegId = regId;
        mType = type;
    }
}
