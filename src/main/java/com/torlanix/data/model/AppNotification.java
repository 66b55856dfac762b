package com.torlanix.data.model;

/**
 * The notice that the shop shows when the app starts; Message is empty when there is none.
 */
public class AppNotification {
    public String ReturnCode;
    public String Title;
    public String Message;
}
