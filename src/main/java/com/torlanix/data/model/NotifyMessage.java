package com.torlanix.data.model;

/**
 * A push message of the shop: its text and the link it opens, if any.
 */
public class NotifyMessage extends JsonParcelable {
    public String Content;
    public String LinkUrl;

    public static final Creator<NotifyMessage> CREATOR = new Creator<>(NotifyMessage.class);
}
