package app.core;

/**
 * An info module of the home: the page it links to.
 */
public class InfoModuleItem {

    public String linkUrl;
}
