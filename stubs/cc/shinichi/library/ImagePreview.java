/* Stand-in for ImagePreview (cc.shinichi.library), which no registry serves: a builder that opens
 * ImagePreviewActivity on a list of image urls or paths, at an index, with an optional close button. */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private ArrayList<String> imageList = new ArrayList<>();
    private int index;
    private boolean showCloseButton;
    private boolean showDownButton;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String url) {
        imageList = new ArrayList<>();
        imageList.add(url);
        return this;
    }

    public ImagePreview setImageList(List<String> urls) {
        imageList = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    /** Accepted for compatibility; this stand-in offers no download button. */
    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public void start() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, imageList);
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_CLOSE, showCloseButton);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context target = context;
        reset();
        target.startActivity(intent);
    }

    private void reset() {
        context = null;
        imageList = new ArrayList<>();
        index = 0;
        showCloseButton = false;
        showDownButton = false;
    }
}
