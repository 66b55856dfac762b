/*
 * Runs the whole app inside Robolectric as one test. A local ShopServer answers its requests. A
 * loop then builds each activity from the intent that the previous one started, and idles the main
 * looper until a next start appears or 5 seconds pass. Each screen then goes to show, which prints
 * the visible texts through the recursive printTexts and renders the decor view into a PNG. The
 * run ends when a screen starts nothing, and only then is the server stopped.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.WelcomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * The start command's host (tools/start.sh): starts the server replacement, launches the app from
 * its launcher intent, follows the screens it opens, prints the texts each shows and saves a PNG
 * of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // The port comes from the app.port system property, or 8080 if it is unset;
        // Config.localServer is set before any activity is built, so code reading it during setup
        // sees this server.
        ShopServer server = ShopServer.start(Integer.getInteger("app.port", 8080));
        Config.localServer = server.url();
        System.out.println("server replacement at " + server.url());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomePageActivity.class);
        // screen numbers the output from 1; the loop goes on while the last screen started an
        // activity.
        for (int screen = 1; intent != null; screen++) {
            // The class is loaded by the intent's component name, so each started screen must be
            // an Activity; asSubclass throws ClassCastException otherwise.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so that the wait below can tell whether this activity started another one.
            intent = null;
            // Polls every 20 ms: each pass runs queued main-looper work, then peeks without
            // consuming. An activity that starts nothing waits the full 5000 ms, and then its null
            // intent ends the run.
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).peekNextStartedActivity();
            }
            show(screen, activity);
            // peek left the intent queued; get consumes it, so the next screen is built from it.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        printTexts(root);
        // Width and height are raised to at least 1 because createBitmap rejects a zero size, as a
        // decor view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name is the screen number plus the simple class name, for example
        // 1-WelcomePageActivity.png; mkdirs creates target/screens on first use.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printTexts(View view) {
        // Prints only texts that are shown and non-empty, then visits the children depth-first in
        // child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
