/* Stand-in for the media picker library lib.media.picker, which no registry serves: starts the picker, reads its answer. */
package lib.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

import lib.media.picker.model.JigsawRequest;
import lib.media.picker.model.MediaModel;
import lib.media.picker.result.JigsawResult;
import lib.media.picker.ui.MediaPickerActivity;

public class JigsawContract extends ActivityResultContract<JigsawRequest, JigsawResult> {
    private int lastType;

    @Override
    public Intent createIntent(Context context, JigsawRequest input) {
        JigsawRequest request = input == null ? new JigsawRequest() : input;
        lastType = request.getType();
        return new Intent(context, MediaPickerActivity.class).putExtra(MediaPickerActivity.EXTRA_REQUEST, request);
    }

    @Override
    public JigsawResult parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<MediaModel> data = intent.getParcelableArrayListExtra(MediaPickerActivity.EXTRA_RESULT);
            return new JigsawResult(true, data, intent.getIntExtra(MediaPickerActivity.EXTRA_TYPE, lastType));
        }
        return new JigsawResult(false, new ArrayList<>(), lastType);
    }
}
