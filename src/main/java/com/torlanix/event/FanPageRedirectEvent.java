package com.torlanix.event;

/**
 * Where a fan-page link leads, once its redirect is resolved.
 */
public class FanPageRedirectEvent {

    public final String url;

    public FanPageRedirectEvent(String url) {
        this.url = url;
    }
}
