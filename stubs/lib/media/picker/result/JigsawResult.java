/* Stand-in for the media picker library lib.media.picker, which no registry serves: what the picker gave back. */
package lib.media.picker.result;

import java.util.ArrayList;
import java.util.List;

import lib.media.picker.model.MediaModel;

public class JigsawResult {
    private final boolean success;
    private final ArrayList<MediaModel> data;
    private final int type;

    public JigsawResult(boolean success, List<MediaModel> data, int type) {
        this.success = success;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }

    public String getFirstPath() {
        return data.isEmpty() ? null : data.get(0).getPath();
    }

    /** The type of the request, echoed back. */
    public int getType() {
        return type;
    }
}
