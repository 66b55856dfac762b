package com.torlanix.data.model.infomodule;

/**
 * An official info module: its picture, title and type (Banner, Icon or Text).
 */
public class InfoModuleItemOfficial {
    public String MainPicURL;
    public String ModuleTitle;
    public String InfoModuleTypeDesc;
}
