package app.core;

/**
 * An entry of the side menu.
 */
public interface SideBarItem {
    String getSideBarTitle();
}
