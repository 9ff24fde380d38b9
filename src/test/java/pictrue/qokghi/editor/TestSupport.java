/*
 * Shared helpers for the Robolectric tests: they start the local config server, write test
 * pictures, start activities from intents the app recorded, answer the media picker, read and
 * click dialog texts, send touch gestures and advance the main looper. Robolectric runs posted
 * work only when the looper is idled, so click, pick, settle and idleUntil idle it, and idleUntil
 * also sleeps in real time so work on other threads can finish.
 */
package pictrue.qokghi.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import lib.media.picker.ui.MediaPickerActivity;

import server.ConfigServer;

// Starts the config server stand-in where api.baseUrl points (surefire sets it), clicks and waits for the main looper.
public final class TestSupport {
    // ButterKnife's click debouncing re-enables clicks on the main looper
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ConfigServer startServer(File data) throws IOException {
        String url = System.getProperty("api.baseUrl");
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/m/$", "$1"));
        return new ConfigServer(port, data);
    }

    public static ConfigServer startServer(String json) throws IOException {
        // The File overload reads its data from a file, so the JSON is written to a temporary
        // UTF-8 file that is deleted when the JVM exits.
        File data = File.createTempFile("config", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return startServer(data);
    }

    // A test picture: a diagonal red to blue gradient, written as a PNG.
    public static String writePicture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, width, height, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, width, height, paint);
        // Files go into a test folder under the public Pictures directory with unique temporary
        // names, so repeated calls add pictures rather than overwrite them; PNG is lossless, so
        // the quality 100 has no effect.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "test");
        dir.mkdirs();
        File file = File.createTempFile("picture", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // Starts the activity from the intent the app started last, as Android would.
    public static <T extends Activity> T startFromLastIntent(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call starts a different
        // recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Answers the picker the host started: picks the given cells, confirms, and hands the result back.
    public static void pick(Activity host, int... cells) {
        // The order matters: the picker is built from the host's request intent, each cell is
        // clicked only after an idle has run the list's pending work, confirm sets the picker's
        // result, and receiveResult then hands that code and intent to the host's
        // onActivityResult. A cell with no bound holder gives a NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(lib.media.picker.R.id.picker_list);
        for (int cell : cells) {
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(cell).itemView.performClick();
        }
        picker.findViewById(lib.media.picker.R.id.picker_confirm).performClick();
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // The texts shown by the latest dialog (QMUI tip and message dialogs).
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Walks the decor view depth first, so texts come in view-tree order, and buttons, being
        // TextViews, are included.
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    public static void clickDialogText(String text) {
        for (View view : findViewsWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            view.performClick();
        }
    }

    // The views under root showing exactly this text.
    public static List<View> findViewsWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the query, ignoring case, so searching
        // OK would also return Book; the filter keeps exact, case-sensitive matches only.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.contentEquals(((TextView) view).getText()));
        return found;
    }

    public static View findView(View root, Class<?> type) {
        // Depth-first, pre-order search that includes root itself and returns the first view of
        // the type, or null when there is none.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void touch(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // Coordinates come in x,y pairs: the first pair is the down, the last the up, and any
            // between are moves, so touch(v, 0,0, 10,10, 20,20) gives down, move, up. A single
            // pair sends only a down, since the first test wins, and an odd count reads past the
            // array.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t and are 2 ms apart, the loop step; each is recycled
            // after dispatch because obtain takes it from a pool.
            MotionEvent event = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    // Lets posted and delayed main-thread work run.
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each advancing the looper 20 ms and sleeping 20 ms of real time, so
        // the wait stops near ten seconds; on timeout it returns without failing and leaves the
        // caller's assertion to report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle runs whatever the last completed work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
