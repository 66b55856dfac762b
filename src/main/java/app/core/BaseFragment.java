/*
 * Gives list screens a request helper. sendRequest records the request in pendingRequests and runs
 * it through AppRequestManager with the fragment as listener. Every callback, success or error,
 * takes the request out again. The attached activity and the options menu are kept for subclasses
 * and for menuVisibilityHelper.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

/**
 * A list screen that sends requests; a subclass handles their results in onRequestFinished.
 */
public class BaseFragment extends ListFragment implements RequestManager.RequestListener {

    protected FragmentActivity activity;
    protected final MenuVisibilityHelper menuVisibilityHelper = new MenuVisibilityHelper();
    protected final ArrayList<Request> pendingRequests = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is handed over each time it is created, so the helper always works on the
        // current one.
        menuVisibilityHelper.menu = menu;
    }

    void sendRequest(Request request) {
        pendingRequests.add(request);
        // activity is set only in onAttach, so this must be called while attached; a null activity
        // would fail inside getInstance.
        AppRequestManager.getInstance(activity).execute(request, this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // A subclass that overrides these callbacks has to call super for the request to leave
        // pendingRequests.
        pendingRequests.remove(request);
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
