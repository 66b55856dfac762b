package com.torlanix.data.model.theme;

/**
 * The theme's settings; the default theme has none.
 */
public class ShopThemeData {
}
