/*
 * Filters request callbacks through pendingRequests. A request is added when sent and removed by
 * its first result or error, and only that first callback reaches a subclass. Connection and data
 * errors both take the custom-error path, so one hook handles every failure.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

/**
 * A fragment that sends requests: a result of one of its own pending requests goes to
 * onRequestSucceeded, an error to onRequestFailed. context is null while detached.
 */
public class BaseRequestFragment extends Fragment implements RequestManager.RequestListener {

    protected Context context;
    protected final ArrayList<Request> pendingRequests = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    void sendRequest(Request request) {
        pendingRequests.add(request);
        // Uses getActivity() rather than context; both are null before attach, and getInstance
        // then fails.
        AppRequestManager.getInstance(getActivity()).execute(request, this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // remove returns false for a request not sent by this fragment or already answered, so
        // such a callback is ignored.
        if (pendingRequests.remove(request)) {
            onRequestSucceeded(request, resultData);
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // The status code is dropped, so onRequestFailed gets a null Bundle for connection and
        // data errors.
        onRequestCustomError(request, null);
    }

    @Override
    public void onRequestDataError(Request request) {
        onRequestCustomError(request, null);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (pendingRequests.remove(request)) {
            onRequestFailed(request, resultData);
        }
    }

    protected void onRequestSucceeded(Request request, Bundle resultData) {
    }

    protected void onRequestFailed(Request request, Bundle resultData) {
    }
}
