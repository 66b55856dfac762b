/*
 * Runs DataDroid requests for an activity and routes their results back. executeRequest notifies
 * the RequestMonitor listener, submits the request with this object as listener and records it in
 * pendingRequests. Each callback acts only on requests still in that list and removes them first,
 * so a tracked request is handled once and untracked results are ignored. Successful results go by
 * request type to the layout, third-party auth or VIP benefits listener. Error callbacks always
 * hide the loading view and show a toast only for tracked requests.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.data.model.login.VipMemberBenefitsModel;

import java.util.ArrayList;

public final class RequestCallbackHandler
        implements RequestManager.RequestListener, RequestExecutor {

    private Context context;
    /**
     * Hidden by every error callback; onRequestFinished leaves it as it is.
     */
    public LoadingIndicator loadingView;
    public AppRequestManager requestManager;
    /**
     * Requests submitted through executeRequest and not yet answered; contains and remove match by
     * Request.equals.
     */
    public ArrayList<Request> pendingRequests;

    /**
     * Latest list from a type 201 result, replaced on each such result.
     */
    public ArrayList<LayoutTemplateData> layoutTemplates;
    public LayoutTemplateListener layoutTemplateListener;
    public interface LayoutTemplateListener {
        void onLayoutTemplatesLoaded(ArrayList<LayoutTemplateData> layoutTemplates);
    }

    private ThirdPartyAuthInfoRoot authInfo;
    public ThirdPartyAuthListener authListener;
    public interface ThirdPartyAuthListener {
        void onAuthInfoLoaded(ThirdPartyAuthInfoRoot rootData);
    }
    public VipBenefitsListener vipBenefitsListener;
    public interface VipBenefitsListener {
        void onVipBenefitsLoaded(VipMemberBenefitsModel vipMemberBenefitsModel);
    }

    public RequestCallbackHandler(FragmentActivity activity, LoadingDialog loadingView) {
        this.context = activity;
        this.loadingView = loadingView;
        requestManager = AppRequestManager.getInstance(activity);
        pendingRequests = new ArrayList<>();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Removing before dispatch makes a repeated callback for the same request a no-op.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            // Types 201, 12000 and 14000 are dispatched; any other tracked type is only removed
            // from the list.
            switch (request.getRequestType()) {
                case 201:
                    layoutTemplates = resultData.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");
                    if (layoutTemplateListener != null) {
                        layoutTemplateListener.onLayoutTemplatesLoaded(layoutTemplates);
                    }
                    break;
                case 12000:
                    // Stored whether or not a listener is notified.
                    authInfo = resultData.getParcelable("com.torlanix.extra.thirdparty.authinfo");

                    // The auth listener hears only of results whose return code equals the API0001
                    // name, whose data is present and whose auth-number flag is set.
                    if (authListener != null
                            && ApiReturnCode.API0001.name().equals(
                            authInfo.getReturnCode())
                            && authInfo.getData() != null
                            && authInfo.getData().isThirdPartyAuthNumber()) {
                        authListener.onAuthInfoLoaded(authInfo);
                    }
                    break;
                case 14000:
                    VipMemberBenefitsModel modelMembership = resultData.getParcelable("com.torlanix.extra.vip.member.benefits");
                    // Only the return code is checked, so vipBenefitsListener must be set before a
                    // type 14000 request succeeds.
                    if (ApiReturnCode.API0001.name().equals(modelMembership.ReturnCode)) {
                        vipBenefitsListener.onVipBenefitsLoaded(modelMembership);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request,int statusCode) {
        // Hidden before the pending check, so an error for an untracked request still dismisses
        // the loading view.
        loadingView.hide();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.network_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        loadingView.hide();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.data_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        loadingView.hide();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            // A custom error shows the same data-error toast as a data error, and resultData is
            // not read.
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.data_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void executeRequest(Request request) {
        RequestMonitor monitor = RequestMonitor.getInstance();
        // The monitor listener is optional and, when set, is told of every request before it is
        // submitted.
        if (monitor.listener != null) {
            monitor.listener.onRequestStarted();
        }
        requestManager.execute(request, this);
        // Tracked only after submission; the callbacks match against this list.
        pendingRequests.add(request);
    }
}
