/*
 * Start screen that waits for four separate startup results before moving on: the app notification
 * request, the theme, push registration and link resolution. Each result sets its own flag, and
 * tryNavigate goes ahead only once all four are set; it then records the traffic source and posts
 * navigateRunnable on the main handler. onResume clears the flags and starts the requests again.
 * onPause drops the Rx subscriptions, onStart and onStop register and unregister the event bus
 * that delivers registration events, and onDestroy cancels any pending navigation. The static
 * accessors and setters give the helper objects built with this activity access to its managers
 * and flags.
 */
package com.torlanix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.applinks.AppLinkData;
import com.torlanix.data.model.theme.ShopTheme;
import com.torlanix.data.model.theme.ShopThemeData;
import com.torlanix.event.GCMFailEvent;
import com.torlanix.event.GCMRegEvent;

import app.core.ApiClient;
import app.core.ApiReturnCode;
import app.core.AnalyticsTracker;
import app.core.AppNotificationAction;
import app.core.AppNotificationFunc;
import app.core.AppSettings;
import app.core.AppState;
import app.core.AuthStore;
import app.core.AutoLoginTask;
import app.core.BaseActivity;
import app.core.Config;
import app.core.DebugOptions;
import app.core.DeferredLinkCallback;
import app.core.EventBusManager;
import app.core.IntentHelper;
import app.core.LinkTracker;
import app.core.LoginManager;
import app.core.MainFlowStarter;
import app.core.NavigateRunnable;
import app.core.RegistrationAction;
import app.core.SchedulerTransformer;
import app.core.SessionPrefs;
import app.core.SessionStore;
import app.core.ThemeAction;
import app.core.ThemeManager;
import app.core.UpdateTokenAction;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class WelcomePageActivity extends BaseActivity
{

	private AppSettings settings;
	private LoginManager loginManager;
	private ThemeManager themeManager;
	/**
	 * The four gates checked by tryNavigate; onResume sets all of them back to false.
	 */
	private boolean notificationLoaded;
	private boolean themeLoaded;
	private boolean gcmRegistered;
	private boolean linkResolved;
    private boolean deferredChecked = false;
	/**
	 * Created with the activity, so it runs navigateRunnable on the main thread; onDestroy removes
	 * any run still pending.
	 */
	private final Handler handler = new Handler();

	/**
	 * Holds every request started in onResume and by registration results. onPause calls clear(),
	 * which in RxJava 1 unsubscribes them all and keeps the container usable for the next
	 * onResume, whereas unsubscribe() would cancel later additions at once.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	private NavigateRunnable navigateRunnable = new NavigateRunnable(this);

    public static LoginManager getLoginManager(WelcomePageActivity activity) {
        return activity.loginManager;
    }

    /**
     * log in again when an auth cookie is stored but the session value is empty
     */
    public static void autoLoginIfNeeded(WelcomePageActivity activity) {
        SessionStore session = new SessionStore();
        // Auto login runs only if an auth cookie is stored and the access token is exactly the
        // empty string; a null token does not trigger it. The task runs on its own thread, off the
        // main thread.
        if (SessionPrefs.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null) != null
                && "".equals(session.getAccessToken())) {
            new Thread(new AutoLoginTask(activity)).start();
        }
    }

    public static ThemeManager getThemeManager(WelcomePageActivity activity) {
        return activity.themeManager;
    }

    public static AppSettings getSettings(WelcomePageActivity activity) {
        return activity.settings;
    }

    public static boolean setLinkResolved(WelcomePageActivity activity, boolean isLinkResolved) {
        activity.linkResolved = true;
        return true;
    }

    /**
     * Each step is null-checked, so an intent with no extras returns false and throws nothing.
     */
    public static boolean hasFromGcmExtra(WelcomePageActivity activity) {
        return activity.getIntent() != null && activity.getIntent().getExtras() != null
                && activity.getIntent().getExtras().containsKey(IntentHelper.FROM_GCM_EXTRA);
    }

    public static boolean setDeferredChecked(WelcomePageActivity activity, boolean isChecked) {
        activity.deferredChecked = isChecked;
        return isChecked;
    }

    public static Class getIntentTargetClass(WelcomePageActivity activity) {
        return IntentHelper.getTargetClass(activity.getIntent());
    }

    public static boolean setThemeLoaded(WelcomePageActivity activity, boolean isLoaded) {
        activity.themeLoaded = true;
        return true;
    }

    /**
     * tryNavigate if request all complete
     */
    public static void tryNavigate(WelcomePageActivity activity) {

        // Whichever result arrives last completes the set and triggers navigation; an earlier
        // call, for example with the theme and notification loaded but registration still pending,
        // returns without doing anything.
        if (activity.notificationLoaded && activity.themeLoaded && activity.gcmRegistered && activity.linkResolved) {
            LinkTracker linkTracker = new LinkTracker(activity);
            //if from GCM
            boolean fromGCM = activity.getIntent().getExtras() != null
                    && activity.getIntent().getExtras().containsKey("com.torlanix.welcomepageactivity.fromwhere")
                    && activity.getIntent().getExtras().get("com.torlanix.welcomepageactivity.fromwhere").equals("FromGcm");
            if (fromGCM) {
                String fr = activity.getIntent().getStringExtra("com.torlanix.welcomepageactivity.frcode");

                // A push launch with a null or empty frcode is recorded as "direct".
                if (fr != null && !fr.isEmpty()) {
                    linkTracker.trackSource(fr);
                } else {
                    linkTracker.trackSource("direct");
                }
            } else {
                // Other launches are recorded as "ref" only for the plain "http" scheme or the app
                // link scheme from resources; any other scheme, "https" included, or no scheme
                // records nothing.
                String scheme = activity.getIntent().getScheme();
                if (scheme != null &&
                        (("http".equals(scheme) || activity.getString(R.string.appLink_scheme).equals(scheme)))) {
                    linkTracker.trackSource("ref");
                }
            }
            // Posting rather than running directly lets navigation happen on a later pass of the
            // main loop and lets onDestroy cancel it.
            activity.handler.post(activity.navigateRunnable);
        }
    }

    public static boolean setGcmRegistered(WelcomePageActivity activity, boolean isRegistered) {
        activity.gcmRegistered = true;
        return true;
    }

    public static boolean hasLinkExtra(WelcomePageActivity activity) {
        return activity.getIntent() != null && activity.getIntent().getExtras() != null
                && activity.getIntent().getExtras().containsKey(IntentHelper.LINK_EXTRA);
    }

    public static boolean setNotificationLoaded(WelcomePageActivity activity, boolean isLoaded) {
        activity.notificationLoaded = true;
        return true;
    }

    public static void startMainFlow(WelcomePageActivity activity) {

        new MainFlowStarter(activity).start(1);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        AnalyticsTracker.init();
        // Marks app state as not initialized each time the start screen is created.
        AppState.getInstance().initialized = false;
        this.loginManager = new LoginManager(this);
        this.settings = new AppSettings();

		AnalyticsTracker.onActivityCreated(this);

        // If the launch intent carries a URI, it is passed to analytics before any startup request
        // begins.
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                AnalyticsTracker.trackUri(data);
            }
        }
    }




    @Override
    protected void onStart() {
        super.onStart();
        // Registration events reach the onEventMainThread methods only between onStart and onStop;
        // an event sent after onStop is not received here.
        EventBusManager.getDefault().register(this, false, 0);
    }

	@Override
	protected void onResume() {
		super.onResume();

        if (Config.isDebug) {
            DebugOptions.getInstance().setEnabled(false);
        }

        // The layout is set in onResume, so it is inflated again on each resume and a new
        // ThemeManager is built right after it.
        setContentView(R.layout.app_start);

        View background = findViewById(R.id.app_start_bg);
        background.setBackgroundColor(-16777216);

        themeManager = new ThemeManager(this);

		// Clearing the flags here makes every resume wait again for all four results before
		// tryNavigate can navigate.
		themeLoaded = false;
		notificationLoaded = false;
		gcmRegistered = false;
        linkResolved = false;

		// The notification response passes through SchedulerTransformer, then AppNotificationFunc,
		// and ends in AppNotificationAction.
		subscriptions.add(
		ApiClient.instance.api.getAppNotification()
				.compose(new SchedulerTransformer())
				.flatMap(new AppNotificationFunc(this))
				.subscribe(new AppNotificationAction(this)));

        // use a fixed default theme
        ShopTheme response = new ShopTheme();
        response.Data = new ShopThemeData();
        response.ReturnCode = ApiReturnCode.API0002.toString();
        response.Message = "";

        subscriptions.add(Observable.just(response)
                .compose(new SchedulerTransformer())
                .subscribe(new ThemeAction(this)));

        // The deferred link lookup reports to DeferredLinkCallback, which is built with this
        // activity.
        AppLinkData.fetchDeferredAppLinkData(this,  new DeferredLinkCallback(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		subscriptions.clear();
	}

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.getDefault().unregister(this);
    }



    /*************************  Event  **********************************/
    public void onEventMainThread(GCMRegEvent event) {
        // Forwards the token and registration type from a successful registration.
        this.onRegistrationResult(event.mRegId, event.mType);
    }

    /**
     * Registration type 0 registers the device with the theme's app token. Type 1 updates the stored
     * token only when both a guid and a token exist. Any other type is ignored.
     */
    private void onRegistrationResult(String thirdPartyToken, int registrationType) {

        if (registrationType == 0) {
            // Sends the registration through updateDevice and returns, so type 0 never reaches the
            // token update below; the result goes to RegistrationAction.
            String appToken = themeManager.getAppToken();
       		subscriptions.add(
                    ApiClient.updateDevice(
                            appToken,
                            1556,
                            thirdPartyToken).subscribe(new RegistrationAction(this)));
            return;
        }
        if (registrationType == 1) {
            // The guid is read from the private preferences file; if no guid is stored, the token
            // update is skipped without notice.
            SharedPreferences sharedPreferences = this.getSharedPreferences("com.torlanix.shared.preference", Activity.MODE_PRIVATE);
            String guid = sharedPreferences.getString("com.torlanix.app.guid", null);
            if (guid != null && thirdPartyToken != null) {
                subscriptions.add(
                        ApiClient.instance.api.getNotifyUpdateTokenRequest(guid, thirdPartyToken)
                        .compose(new SchedulerTransformer())
                        .subscribe(new UpdateTokenAction(this, thirdPartyToken)));
            }
        }
    }

    public void onEventMainThread(GCMFailEvent event) {
        // A failed registration passes an empty token with the same type. For type 0, updateDevice
        // gets ""; for type 1, "" is not null, so the update request is still sent if a guid
        // exists.
        this.onRegistrationResult("", event.mType);
    }

    @Override
    protected void onDestroy() {
        // Removes a navigation still pending in the queue, so it does not start after the activity
        // has been destroyed.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }

}
