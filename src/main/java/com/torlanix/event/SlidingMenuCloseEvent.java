package com.torlanix.event;

/**
 * The side menu was closed.
 */
public class SlidingMenuCloseEvent {
}
