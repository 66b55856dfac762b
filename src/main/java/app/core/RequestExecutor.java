package app.core;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Sends a request and hears its result.
 */
public interface RequestExecutor {
    void executeRequest(Request request);
}
