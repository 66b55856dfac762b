// Part of the stand-in for the shop's API server (see ShopServer): the app start, push tokens
// and the cart.
package shopserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/app/notification", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return server.data.getAsJsonObject("notification");
            }
        });
        // Registers a device; the answer carries the guid that later token updates name.
        server.route("POST /api/device", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                JsonObject device = call.json();
                device.addProperty("Guid", UUID.randomUUID().toString());
                server.store("devices", device);
                return ShopServer.result("API0001", "", device.get("Guid").getAsString());
            }
        });
        server.route("POST /api/device/{guid}/token", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                JsonObject device = device(server, call.param("guid"));
                device.addProperty("Token", call.body);
                return ShopServer.result("API0001", "", null);
            }
        });
        server.route("GET /api/cart/count", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return count(server.data.getAsJsonArray("cart").size());
            }
        });
    }

    static JsonObject count(int count) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", count);
        return answer;
    }

    static JsonObject device(ShopServer server, String guid) throws ShopServer.NotFound {
        return ShopServer.find(server.stored("devices"), "Guid", guid);
    }
}
