// Part of the stand-in for the shop's API server (see ShopServer): the reward card and the
// members' reward points.
package shopserver;

final class RewardRoutes {

    private RewardRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/reward/member/{memberCardId}/point", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                return ShopServer.find(server.data.getAsJsonArray("rewardMembers"), "MemberCardId", call.param("memberCardId"));
            }
        });
        server.route("GET /api/reward/shop/{shopId}/card", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                return ShopServer.find(server.data.getAsJsonArray("rewardCards"), "ShopId", call.param("shopId"));
            }
        });
    }

}
