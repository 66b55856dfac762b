// Part of the stand-in for the shop's API server (see ShopServer): the category tree and the
// promotions.
package shopserver;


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
                return ShopServer.find(server.data.getAsJsonArray("promotions"), "Id", String.valueOf(call.intParam("id", 0)));
            }
        });
    }
}
