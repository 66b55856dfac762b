/*
 * Lets an activity run requests through AppRequestManager with itself as listener. It also serves
 * as the RequestExecutor that helpers such as CartModule call. executeRequest records each request
 * in pendingRequests.
 */
package app.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

/**
 * A screen that sends requests and hears their results; a failed request is dropped from
 * pendingRequests.
 */
public class BaseRequestActivity extends AppCompatActivity implements RequestManager.RequestListener, RequestExecutor {

    protected final ArrayList<Request> pendingRequests = new ArrayList<>();

    @Override
    public void executeRequest(Request request) {
        pendingRequests.add(request);
        AppRequestManager.getInstance(this).execute(request, this);
    }

    /**
     * Unlike the error callbacks, this keeps the request in pendingRequests; a subclass handles
     * results here.
     */
    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestDataError(Request request) {
        pendingRequests.remove(request);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        pendingRequests.remove(request);
    }
}
