// Part of the stand-in for the shop's API server (see ShopServer): the e-coupons and the
// coupons the members get.
package shopserver;

import com.google.gson.JsonObject;

final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/ecoupons", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return server.data.getAsJsonArray("ecoupons");
            }
        });
        // Keeps the request and answers the coupon; an unknown coupon is not found.
        server.route("POST /api/ecoupon/request", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                int id = call.intParam("couponId", 0);
                JsonObject coupon = ShopServer.find(server.data.getAsJsonArray("ecoupons"), "Id", String.valueOf(id));
                JsonObject request = new JsonObject();
                request.addProperty("CouponId", id);
                server.store("couponRequests", request);
                return coupon;
            }
        });
    }
}
