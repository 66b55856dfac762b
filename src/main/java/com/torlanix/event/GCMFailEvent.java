/*
 * Event that reports, as an int, which push registration step failed.
 */
package com.torlanix.event;

/**
 * Push registration failed.
 */
public class GCMFailEvent {
    public final int mType;

    public GCMFailEvent(int type) {
        mType = type;
    }
}
