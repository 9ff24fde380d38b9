/*
 * Drives the launch path under Robolectric on a 360×640 dp xhdpi screen with native graphics, so
 * drawing a view yields real pixels. screen() waits for pending work, renders a view into a bitmap
 * of its size and writes it as a PNG whose name starts with a running count, keeping files in the
 * order the screens were reached. next() waits until the given activity has started another, then
 * builds that one with the same intent and captures it.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.unxtao.aieaig.doxpi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import pictrue.qokghi.editor.activity.StartActivity;
import server.ConfigServer;

// The app's start (README): the config server stand-in, the launcher activity as Android starts it, the user
// agreeing to the privacy dialog, on to MainActivity; each screen is printed and saved to target/screens/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private int shots;

    private void screen(String name, View view) throws Exception {
        TestSupport.settle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", ++shots + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + name + " -> " + file);
    }

    private Activity next(Activity from) throws Exception {
        // Idles until a start is recorded, so a start that follows queued work is not missed.
        TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() takes the new activity through create, start and resume so its window can be
        // drawn.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        screen(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void startReachesMainActivity() throws Exception {
        ConfigServer server = TestSupport.startServer(ConfigServer.DEFAULT_DATA);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
            Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
            screen("StartActivity", start.getWindow().getDecorView());
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            screen("PrivacyDialog", dialog);
            // Agreeing leads through one more screen before MainActivity, hence the two next()
            // calls.
            dialog.findViewById(R.id.positive).performClick();
            Activity main = next(next(start));
            assertEquals(MainActivity.class, main.getClass());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop();
        }
    }
}
