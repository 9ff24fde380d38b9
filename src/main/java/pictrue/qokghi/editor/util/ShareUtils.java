/*
 * Builds timestamped file names with a random suffix, and opens a system chooser to send a file to
 * another app.
 */
package pictrue.qokghi.editor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class ShareUtils {
    public static String generateDefaultFileName() {
        return generateFileName("yyyyMMdd_HHmmss");
    }

    public static String generateFileName(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            // An empty or null pattern falls back to the date alone.
            pattern = "yyyyMMdd";
        }
        // The suffix is nextDouble times 90000, truncated, plus 10000, which gives 10000 to 99999,
        // so it always has five digits.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(Calendar.getInstance().getTime()) + "_" + (((int) (new Random().nextDouble() * 90000.0d)) + 10000);
    }

    public static void shareFile(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            Uri uriForFile = FileProvider.getUriForFile(context, "com.unxtao.aieaig.doxpi.fileprovider", file);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        }
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags on the line above replaces every earlier flag, so the read grant added for
        // newer versions must be added again here.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享文件"));
    }
}
