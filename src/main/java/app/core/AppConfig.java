package app.core;

/**
 * Settings of this app that its links carry.
 */
final class AppConfig {

    private AppConfig() {
    }

    /** The shop's id, as the shop's own links carry it. */
    static String getUrlKeyword() {
        return String.valueOf(MainApplication.getServerConfig().ShopId);
    }
}
