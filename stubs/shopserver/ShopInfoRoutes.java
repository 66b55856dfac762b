// Part of the stand-in for the shop's API server (see ShopServer): the shop's introduction and
// its push messages.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class ShopInfoRoutes {

    private ShopInfoRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/shop/introduction", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                return ofShop(server, "shopIntroductions", call);
            }
        });
        server.route("GET /api/shop/messages/count", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                return CoreRoutes.count(ofShop(server, "notifyMessages", call).getAsJsonArray().size());
            }
        });
        server.route("GET /api/shop/messages", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                JsonArray messages = ofShop(server, "notifyMessages", call).getAsJsonArray();
                return ShopServer.page(messages, call.intParam("startIndex", 0), call.intParam("maxCount", messages.size()));
            }
        });
    }

    /** The shop's entry under the data key, for the call's shopId. */
    private static JsonElement ofShop(ShopServer server, String key, ShopServer.Call call) throws ShopServer.NotFound {
        JsonElement entry = server.data.getAsJsonObject(key).get(call.param("shopId"));
        if (entry == null) {
            throw new ShopServer.NotFound("unknown shop " + call.param("shopId"));
        }
        return entry;
    }
}
