package app.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Runs the server replacement for each test, the app pointed at it; waits for work off the main thread. */
public final class ServerSupport extends ExternalResource {

    private ShopServer server;
    /** The server's data, which a test may change before the app asks. */
    public JsonObject data;

    @Override
    protected void before() throws Throwable {
        server = ShopServer.start(0);
        data = server.data;
        Config.localServer = server.url();
    }

    @Override
    protected void after() {
        if (server != null) {
            stop();
        }
    }

    /** Takes the server down, so the app's requests fail to connect. */
    public void stop() {
        server.stop();
        server = null;
    }

    public List<JsonObject> stored(String kind) {
        return server.stored(kind);
    }

    public String url() {
        return server.url();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
