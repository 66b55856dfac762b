package app.core;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.foxykeep.datadroid.service.RequestService;

/**
 * Runs the app's requests: the operation for each request type.
 */
public final class AppRequestManager extends RequestManager {

    private static AppRequestManager manager;

    private AppRequestManager(Context context) {
        super(context);
    }

    /** One manager for each application. */
    public static synchronized AppRequestManager getInstance(Context context) {
        if (manager == null || manager.context != context.getApplicationContext()) {
            manager = new AppRequestManager(context);
        }
        return manager;
    }

    @Override
    protected RequestService.Operation getOperationForType(int requestType) {
        switch (requestType) {
            case 901:
                return ApiOperation.count("api/cart/count", "com.torlanix.extra.cartCount");
            case CategoryTreeManager.REQUEST_CATEGORIES:
                return ApiOperation.list("api/categories", CategoryItem.class, CategoryTreeManager.KEY_CATEGORIES);
            case 9102:
                return ApiOperation.list("api/promotions", com.torlanix.data.model.promotion.Promotion.class, "com.torlanix.extra.promotions");
            case 9103:
                return ApiOperation.get("api/promotion", com.torlanix.data.model.promotion.Promotion.class, "com.torlanix.extra.promotion");
            default:
                throw new IllegalArgumentException("No operation for request type " + requestType);
        }
    }
}
