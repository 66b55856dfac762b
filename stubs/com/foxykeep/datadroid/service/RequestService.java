// Stand-in for DataDroid's RequestService (com.foxykeep.datadroid, not served by any registry):
// only the Operation that does the work of one request type.
package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

public final class RequestService {

    private RequestService() {
    }

    public interface Operation {
        Bundle execute(Context context, Request request)
                throws ConnectionException, DataException;
    }
}
