// Stand-in for DataDroid's ConnectionException (not served by any registry): the server could
// not be reached or answered with an HTTP error status.
package com.foxykeep.datadroid.exception;

public final class ConnectionException extends Exception {

    private final int statusCode;

    public ConnectionException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
