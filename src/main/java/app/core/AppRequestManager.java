/*
 * Maps each numeric request type to the ApiOperation that serves it, and keeps one manager for the
 * app. A screen creates a Request with a type, gets the manager through getInstance and executes
 * the request. DataDroid then asks getOperationForType for the operation, whose result Bundle key
 * is the one the screen reads back. For example, type 901 counts the cart at api/cart/count and
 * stores the number under com.torlanix.extra.cartCount, which is the key CartModule reads.
 */
package app.core;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.DeviceTokenResult;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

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
        // The manager is rebuilt when none exists or when its stored context is not the caller's
        // application context. synchronized keeps two threads from building two managers at once.
        if (manager == null || manager.context != context.getApplicationContext()) {
            manager = new AppRequestManager(context);
        }
        return manager;
    }

    @Override
    protected RequestService.Operation getOperationForType(int requestType) {
        // Each case fixes the path, the answer shape and the result key; the key must match what
        // the requesting screen reads, or it finds nothing in the Bundle. Types 901 and 707 return
        // a count, the list cases an ArrayList, and the rest one model.
        switch (requestType) {
            case 901:
                return ApiOperation.count("api/cart/count", "com.torlanix.extra.cartCount");
            case 1101:
                return ApiOperation.get("api/shop/introduction", ShopIntroduction.class, "com.torlanix.extra.shopIntroduction");
            case 707:
                return ApiOperation.count("api/shop/messages/count", "com.torlanix.extra.notifyMessageCount");
            case 706:
                return ApiOperation.list("api/shop/messages", NotifyMessage.class, "com.torlanix.extra.notifyMessageList");
            case 8000:
                return ApiOperation.get("api/locationwizard/member", LocationWizardMemberInfoRoot.class, "com.torlanix.extra.crmCoupon.memberInfo");
            case 8001:
                return ApiOperation.post("api/locationwizard/bind", LocationWizardBeaconInfoRoot.class, "com.torlanix.extra.locationwizard_beaconInfo");
            case 201:
                return ApiOperation.list("api/layout/templates", LayoutTemplateData.class, "com.torlanix.extra.layoutTemplateData");
            case 642:
                return ApiOperation.post("api/device/member", DeviceTokenResult.class, "com.torlanix.extra.deviceTokenResult");
            case 12000:
                return ApiOperation.get("api/thirdparty/authinfo", ThirdPartyAuthInfoRoot.class, "com.torlanix.extra.thirdparty.authinfo");
            case 14000:
                return ApiOperation.get("api/vip/benefits", VipMemberBenefitsModel.class, "com.torlanix.extra.vip.member.benefits");
            // These labels are constants of other classes; Java rejects duplicate case values, so
            // they must differ from the numbers above and from each other.
            case ECouponListFragment.REQUEST_COUPONS:
                return ApiOperation.list("api/ecoupons", ECouponDetail.class, "com.torlanix.extra.ecoupons");
            case ECouponListFragment.REQUEST_COUPON:
                return ApiOperation.post("api/ecoupon/request", ECouponDetail.class, "com.torlanix.extra.ecoupon");
            case MemberFragment.REQUEST_MEMBER_PAGE:
                return ApiOperation.list("api/member/page", LayoutTemplateData.class, MemberFragment.EXTRA_MEMBER_PAGE);
            case CategoryTreeManager.REQUEST_CATEGORIES:
                return ApiOperation.list("api/categories", CategoryItem.class, CategoryTreeManager.KEY_CATEGORIES);
            case 9102:
                return ApiOperation.list("api/promotions", Promotion.class, "com.torlanix.extra.promotions");
            case 9103:
                return ApiOperation.get("api/promotion", Promotion.class, "com.torlanix.extra.promotion");
            default:
                // A type with no case fails at once instead of running an unrelated call.
                throw new IllegalArgumentException("No operation for request type " + requestType);
        }
    }
}
