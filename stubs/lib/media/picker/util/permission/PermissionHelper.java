/*
 * Stand-in for the media picker library lib.media.picker, which no registry serves: asks for runtime
 * permissions and answers the callback; grants at once what is already granted.
 */
package lib.media.picker.util.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionHelper {
    private static final AtomicInteger requests = new AtomicInteger();

    public interface PermissionCallback {
        void onGranted();

        default void onDenied() {
            DefaultImpls.onDenied(this);
        }

        final class DefaultImpls {
            public static void onDenied(PermissionCallback callback) {
            }
        }
    }

    public static void requestPermissions(ComponentActivity activity, String reason, PermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission#" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }
}
