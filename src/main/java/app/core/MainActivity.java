/*
 * Main screen that hosts the login flow. onCreate restores session cookies and gives several
 * singleton managers listeners bound to this activity before super.onCreate. It then sets up the
 * toolbar and, on a fresh start, puts LoginFragment in the main container. onDestroy clears each
 * manager's listener and static instance. Activity results go on to the fragment in the container,
 * request 901 goes to the cart module, and back either finishes on the login screen or asks to
 * confirm exit.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.login.models.ContentDirectToEvent;
import com.torlanix.login.models.NewLoginEvent;

public class MainActivity extends BaseRequestActivity implements LoginFragment.ImageUrlResolver, LoginFragment.ContentOpener
{


    CartModule cartModule;
    Navigator navigator;
    PagePresenter pagePresenter;
    MemberPresenter memberPresenter;
    UserSession userSession;
    OptionsMenuHolder menuHolder;
    /**
     * This class only saves loginTime and registerTime in onSaveInstanceState and reads them back
     * in onRestoreInstanceState.
     */
    long loginTime;
    long registerTime;

    Toolbar toolbar;


    /**
     * Static so listener classes can repeat the cookie setup that onCreate does.
     */
    static void setUpSessionCookies(MainActivity activity)
    {
        CookieUtils.initCookieManager(MainApplication.getInstance());
        CookieUtils.restoreSessionCookies(activity);
    }

    /**
     * Only the confirm button gets a listener, LoginAlertListener; the cancel button's listener is
     * null.
     */
    static void showLoginAlert(MainActivity activity, String message)
    {
        MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(activity);
        builder.title = builder.context.getString(R.string.login_alert_title);
        builder.message = message;
        LoginAlertListener listener = new LoginAlertListener(activity);
        builder.positiveText = builder.context.getString(R.string.login_alert_confirm);
        builder.positiveListener = listener;
        builder.negativeText = builder.context.getString(R.string.login_alert_cancel);
        builder.negativeListener = null;
        builder.show();
    }

    /**
     * Posts NewLoginEvent and shows the message only when a GUID is stored in the shared
     * preferences and the session token is non-empty. The token is null-checked first, so isEmpty
     * never runs on null.
     */
    static void announceLogin(MainActivity activity)
    {
        if (activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getString("com.torlanix.app.guid", null)
                != null && UserSession.getToken() != null && !UserSession.getToken().isEmpty()) {
            EventBusManager.getDefault().post(new NewLoginEvent());
            ImageUrlHelper.showMessage(activity, activity.getString(R.string.new_login_message));
        }
    }

    /**
     * Returns LoginFragment.newInstance() whatever activity is passed.
     */
    static Fragment newLoginFragment(MainActivity activity)
    {
        return LoginFragment.newInstance();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Modules, listeners and cookies are set up before super.onCreate, which is where saved
        // fragments are restored.
        this.cartModule = new CartModule(this, this);
        this.navigator = new Navigator(this);
        this.memberPresenter = new MemberPresenter(this);
        this.pagePresenter = PagePresenter.getInstance();
        this.userSession = new UserSession();
        this.userSession.listener = new UserSessionListener(this);
        CookieUtils.initCookieManager(MainApplication.getInstance());
        CookieUtils.restoreSessionCookies(this);
        LoginManager.getInstance().listener = new LoginListener(this);
        RegistrationManager.getInstance().listener = new RegistrationListener(this);
        VerificationManager.getInstance().listener = new VerificationListener(this);
        PasswordManager.getInstance().listener = new PasswordListener(this);
        ThirdPartyLoginManager.getInstance().listener = new ThirdPartyLoginListener(this);
        SessionManager.getInstance().listener = new SessionListener(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.rootView = findViewById(R.id.main_root);
        this.rootView.findViewById(R.id.main_header).setOnClickListener(new HeaderClickListener(this));
        this.toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The listener was assigned a few lines above, so onReady is reached on each create unless
        // something in between cleared it.
        RegistrationManager registrationManager = RegistrationManager.getInstance();
        if (registrationManager.listener != null) {
            registrationManager.listener.onReady();
        }

        MemberCardManager.getInstance().listener = new MemberCardListener(this);
        // Only on a fresh start. After recreation the fragment manager restores the container's
        // fragment, and adding another would stack a second one.
        if (savedInstanceState == null) {
            FragmentLauncher launcher = FragmentLauncher.create();
            launcher.containerId = R.id.main_container;
            launcher.fragment = LoginFragment.newInstance();
            launcher.start(this);
            new PromptHost(this).onLaunch();
        }

    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Compares exact class names, so only a LoginFragment itself (not a subclass) finishes the
        // activity. A fragment must be present in the container, or getClass fails.
        if(LoginFragment.class.getName().equals(fragment.getClass().getName()))
        {
            this.finish();
        }
        else
        {
            DialogHelper.showDialog(this, "", this.getString(R.string.exit_confirm_message), "確認", new ExitConfirmListener(this), "取消", new ExitCancelListener(this), null);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        this.getMenuInflater().inflate(R.menu.main, menu);
        // menuHolder is replaced each time the menu is built, and its item starts hidden.
        this.menuHolder = new OptionsMenuHolder(this, menu);
        this.menuHolder.menuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keyed by loginTimeKey and registerTimeKey, the same keys onRestoreInstanceState reads.
        outState.putLong(loginTimeKey, this.loginTime);
        outState.putLong(registerTimeKey, this.registerTime);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        this.loginTime = savedInstanceState.getLong(loginTimeKey);
        this.registerTime = savedInstanceState.getLong(registerTimeKey);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Forwards the result only to the fragment currently in main_container, and only when
        // there is one.
        if(fragment != null)
        {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    View rootView;
    private final String loginTimeKey = "loginTime";
    private final String registerTimeKey = "registerTime";

    /**
     * Every manager given a listener in onCreate has that listener and its static instance
     * cleared, so none of them keeps a reference to this finished activity.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        LoginManager.getInstance().listener = null;
        LoginManager.instance = null;
        RegistrationManager.getInstance().listener = null;
        RegistrationManager.instance = null;
        VerificationManager.getInstance().listener = null;
        VerificationManager.instance = null;
        PasswordManager.getInstance().listener = null;
        PasswordManager.instance = null;
        SessionManager.getInstance().listener = null;
        SessionManager.instance = null;
        MemberCardManager.getInstance().listener = null;
        MemberCardManager.instance = null;
        ThirdPartyLoginManager.getInstance().listener = null;
        ThirdPartyLoginManager.instance = null;
    }

    /**
     * Requests not in pendingRequests are ignored. Only type 901 is handled: the cart module
     * processes its result first, then ContentDirectToEvent is posted.
     */
    public void onRequestFinished(Request request, Bundle resultData)
    {
        if(this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            switch(request.getRequestType())
            {
                case 901:
                    this.cartModule.onRequestFinished(request, resultData);
                    EventBusManager.getDefault().post(new ContentDirectToEvent());
            }

        }
    }

    /**
     * Serves LoginFragment's image URLs by delegating to ImageUrlHelper.
     */
    @Override
    public final String resolveImageUrl(String url)
    {
        return ImageUrlHelper.resolve(url);
    }

    /**
     * Opens the given layout through PageRouter, passing 1556 along unchanged.
     */
    @Override
    public final void openContent(LayoutTemplateData data)
    {
        PageRouter.openLayout(this, 1556, data);
    }
}
