// Part of the stand-in for the shop's API server (see ShopServer): the beacon wizard's member
// info and the binding of the member to a beacon of the shop.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LocationWizardRoutes {

    private LocationWizardRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/locationwizard/member", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                JsonObject answer = ShopServer.result("API0001", "", null);
                answer.add("CrmMemberInfo", server.data.get("locationWizardMember"));
                return answer;
            }
        });
        // Binds the member to the beacon when it is one of the shop's; API0002 for any other.
        server.route("POST /api/locationwizard/bind", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                if (!"BindMember".equals(call.param("action"))) {
                    throw new IllegalArgumentException("unknown action " + call.param("action"));
                }
                String member = server.data.getAsJsonObject("locationWizardMember").get("MemberCode").getAsString();
                if (!member.equals(call.param("memberCode"))) {
                    throw new ShopServer.NotFound("unknown member " + call.param("memberCode"));
                }
                for (JsonElement item : server.data.getAsJsonArray("shopBeacons")) {
                    JsonObject beacon = item.getAsJsonObject();
                    if (beacon.get("Uuid").getAsString().equalsIgnoreCase(call.param("uuid"))
                            && beacon.get("Major").getAsString().equals(call.param("major"))
                            && beacon.get("Minor").getAsString().equals(call.param("minor"))) {
                        JsonObject binding = beacon.deepCopy();
                        binding.addProperty("MemberCode", member);
                        server.store("beaconBindings", binding);
                        return ShopServer.result("API0001", "", null);
                    }
                }
                return ShopServer.result("API0002", "not a beacon of this shop", null);
            }
        });
    }
}
