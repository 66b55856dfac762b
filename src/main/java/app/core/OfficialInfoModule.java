package app.core;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

/**
 * An info module of the shop itself: its ad id and content.
 */
public final class OfficialInfoModule extends InfoModuleItem {

    public String adId;
    public InfoModuleItemOfficial official;
}
