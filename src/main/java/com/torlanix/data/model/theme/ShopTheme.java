package com.torlanix.data.model.theme;

/**
 * The shop's theme as the server gives it.
 */
public class ShopTheme {
    public ShopThemeData Data;
    public String ReturnCode;
    public String Message;
}
