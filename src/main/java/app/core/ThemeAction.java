/*
 * Runs when the shop theme arrives. It stores the theme through the activity's theme manager,
 * marks the theme as loaded, starts push registration on a new thread and then lets the activity
 * try to leave the welcome page.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.theme.ShopTheme;

import rx.functions.Action1;

/**
 * Applies the theme, then starts push registration, which needs the theme's app token.
 */
public final class ThemeAction implements Action1<ShopTheme> {

    private final WelcomePageActivity activity;

    public ThemeAction(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ShopTheme theme) {
        WelcomePageActivity.getThemeManager(activity).apply(theme);
        WelcomePageActivity.setThemeLoaded(activity, true);
        new Thread(new PushRegistration(activity)).start();
        WelcomePageActivity.tryNavigate(activity);
    }
}
