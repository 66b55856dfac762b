package app.core;

/**
 * The kinds of info module, each shown with its own icon.
 */
enum InfoModuleType {
    BANNER, ICON, TEXT
}
