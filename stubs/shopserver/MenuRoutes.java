// Part of the stand-in for the shop's API server (see ShopServer): the category tree and the
// promotions.
package shopserver;

import com.google.gson.JsonElement;

final class MenuRoutes {

    private MenuRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/categories", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return server.data.getAsJsonArray("categories");
            }
        });
        server.route("GET /api/promotions", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return server.data.getAsJsonArray("promotions");
            }
        });
        server.route("GET /api/promotion", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                int id = call.intParam("id", 0);
                for (JsonElement promotion : server.data.getAsJsonArray("promotions")) {
                    if (promotion.getAsJsonObject().get("Id").getAsInt() == id) {
                        return promotion;
                    }
                }
                throw new ShopServer.NotFound("unknown promotion " + id);
            }
        });
    }
}
