// Part of the stand-in for the shop's API server (see ShopServer): the reward card and the
// members' reward points.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RewardRoutes {

    private RewardRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/reward/member/{memberCardId}/point", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                return find(server, "rewardMembers", "MemberCardId", call.param("memberCardId"));
            }
        });
        server.route("GET /api/reward/shop/{shopId}/card", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                return find(server, "rewardCards", "ShopId", call.param("shopId"));
            }
        });
    }

    /** The record of the data list whose key field has the given value. */
    static JsonObject find(ShopServer server, String list, String key, String value) throws ShopServer.NotFound {
        for (JsonElement record : server.data.getAsJsonArray(list)) {
            if (record.getAsJsonObject().get(key).getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        throw new ShopServer.NotFound("unknown " + key + " " + value);
    }
}
