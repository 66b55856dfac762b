package com.torlanix.login.models;

/**
 * The login host has handled the cart and may go on to the content.
 */
public class ContentDirectToEvent {
}
