// Part of the stand-in for the shop's API server (see ShopServer): what the login screen asks
// for, and the device tokens registered with the member's session.
package shopserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/layout/templates", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return server.data.getAsJsonArray("layoutTemplates");
            }
        });
        server.route("GET /api/thirdparty/authinfo", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return ShopServer.result("API0001", "", server.data.get("thirdPartyAuth"));
            }
        });
        server.route("GET /api/vip/benefits", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return ShopServer.result("API0001", "", server.data.get("vipBenefits").getAsString());
            }
        });
        // Keeps the device's push token with the domain and auth code of the member's session.
        server.route("POST /api/device/member", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                JsonObject record = new JsonObject();
                for (Map.Entry<String, String> field : call.params.entrySet()) {
                    record.addProperty(field.getKey(), field.getValue());
                }
                server.store("memberTokens", record);
                return ShopServer.result("API0001", "", null);
            }
        });
    }
}
