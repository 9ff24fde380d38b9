package pictrue.qokghi.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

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
        File data = File.createTempFile("config", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return startServer(data);
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
