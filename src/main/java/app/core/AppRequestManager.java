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
            case MemberFragment.REQUEST_MEMBER_PAGE:
                return ApiOperation.list("api/member/page", com.torlanix.data.model.layout.LayoutTemplateData.class, MemberFragment.EXTRA_MEMBER_PAGE);
            default:
                throw new IllegalArgumentException("No operation for request type " + requestType);
        }
    }
}
