// Stand-in for DataDroid's DataException (not served by any registry): the answer could not be read.
package com.foxykeep.datadroid.exception;

public final class DataException extends Exception {

    public DataException(Throwable cause) {
        super(cause);
    }
}
