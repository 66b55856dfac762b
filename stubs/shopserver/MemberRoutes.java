// Part of the stand-in for the shop's API server (see ShopServer): the member page's blocks, ten
// to a page, and short links that redirect to where they lead.
package shopserver;

import com.google.gson.JsonElement;

import java.net.URI;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(final ShopServer server) {
        server.route("GET /api/member/page", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) {
                return ShopServer.page(server.data.getAsJsonArray("memberPage"), call.intParam("page", 0) * 10, 10);
            }
        });
        server.route("GET /r/{code}", new ShopServer.Handler() {
            @Override
            public Object answer(ShopServer.Call call) throws ShopServer.NotFound {
                JsonElement target = server.data.getAsJsonObject("redirects").get(call.param("code"));
                if (target == null) {
                    throw new ShopServer.NotFound("unknown link " + call.param("code"));
                }
                return URI.create(target.getAsString());
            }
        });
    }
}
