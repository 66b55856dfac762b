/*
 * The member login screen. onCreate wires its listeners before sending any request: the
 * third-party login callback, the Facebook callback, a profile tracker, and a request handler
 * whose loading dialog stays up until the layout templates arrive. It then sends three coded
 * requests and, when a push token is stored, a token registration. The template and benefits
 * answers fill views later, so they depend on onCreateView having run. The host activity must
 * implement ImageUrlResolver and ContentOpener, because template images and template taps cast the
 * activity to both.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.VipMemberBenefitsModel;

import java.util.ArrayList;

/**
 * The member login screen. It asks for its layout templates (loading until they come; its host
 * resolves their image URLs and opens their content), the third-party login button and the VIP
 * benefits, registers the device's push token, and hears the third-party and Facebook logins.
 */
public class LoginFragment extends ProfileOwner implements LoginOwner,
        RequestCallbackHandler.LayoutTemplateListener, RequestCallbackHandler.VipBenefitsListener {

    /**
     * The result is prefixed with "http:", so it must be scheme-relative, as
     * ImageUrlHelper.resolve returns.
     */
    public interface ImageUrlResolver {
        String resolveImageUrl(String url);
    }

    public interface ContentOpener {
        void openContent(LayoutTemplateData data);
    }

    RequestCallbackHandler requestHandler;

    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces any earlier callback on the shared manager, so the login screen created
        // last receives third-party results.
        ThirdPartyLoginManager.getInstance().loginCallback = new LoginThirdPartyCallback(this);
        com.facebook.login.LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), new FacebookLoginCallback(this));
        new ProfileChangeTracker(this);
        // Constructing the dialog also makes it the one that DialogUtils shows and hides.
        LoadingDialog loading = new LoadingDialog(getActivity());
        requestHandler = new RequestCallbackHandler(getActivity(), loading);
        requestHandler.authListener = new ThirdPartyLoginCallback(this);
        requestHandler.layoutTemplateListener = this;
        requestHandler.vipBenefitsListener = this;
        // The dialog is shown before the requests go out. Only onLayoutTemplatesLoaded and
        // onDestroy hide it.
        loading.show();
        requestHandler.executeRequest(new Request(201));
        requestHandler.executeRequest(new Request(12000));
        requestHandler.executeRequest(new Request(14000));
        // A token request is sent only when a token is stored under this key.
        String pushToken = new AppSettings().preferences.getString("com.torlanix.gcm.token", null);
        if (pushToken != null) {
            requestHandler.executeRequest(new TokenRequestFactory(pushToken)
                    .createRequest("Android", MainApplication.getServerConfig().appVer, pushToken));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        loginButton = (LoginAppButton) view.findViewById(R.id.login_third_party);
        return view;
    }

    @Override
    public void onLayoutTemplatesLoaded(ArrayList<LayoutTemplateData> layoutTemplates) {
        requestHandler.loadingView.hide();
        ViewGroup list = (ViewGroup) getView().findViewById(R.id.login_templates);
        for (LayoutTemplateData data : layoutTemplates) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            ImageLoader.with(context).load("http:" + ((ImageUrlResolver) getActivity()).resolveImageUrl(data.ImageUrl), image);
            image.setOnClickListener(new LayoutTemplateClickListener(this, data));
            list.addView(image);
        }
    }

    @Override
    public void onVipBenefitsLoaded(VipMemberBenefitsModel vipMemberBenefitsModel) {
        ((TextView) getView().findViewById(R.id.login_benefits)).setText(vipMemberBenefitsModel.Data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Answers that come after this are not the screen's any more.
        requestHandler.pendingRequests.clear();
        requestHandler.loadingView.hide();
    }
}
