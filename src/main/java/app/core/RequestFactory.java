package app.core;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds a request for a device.
 */
public interface RequestFactory {
    Request createRequest(String typeOs, String appVer, String deviceToken);
}
