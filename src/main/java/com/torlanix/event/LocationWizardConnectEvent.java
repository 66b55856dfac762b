package com.torlanix.event;

/**
 * The beacon wizard's connection status: "bluetoothIsConnect" or "bluetoothIsDisconnect".
 */
public class LocationWizardConnectEvent {

    private final String currentStatus;

    public LocationWizardConnectEvent(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
