/* Stand-in for the media picker library lib.media.picker, which no registry serves: what to pick (images only). */
package lib.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JigsawRequest implements Parcelable {
    private int maxSelect = 1;
    private List<MediaModel> selected = new ArrayList<>();
    private int type;
    private int pieceCount;

    public JigsawRequest() {
    }

    /** Images only: the only mode of this stand-in. */
    public JigsawRequest pictureOnly() {
        return this;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = Math.max(1, maxSelect);
    }

    /** The exact number of pictures to pick (0: any number up to maxSelect). */
    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public JigsawRequest setSelected(List<MediaModel> selected) {
        this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        return this;
    }

    public JigsawRequest setType(int type) {
        this.type = type;
        return this;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public List<MediaModel> getSelected() {
        return selected;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxSelect);
        dest.writeInt(type);
        dest.writeInt(pieceCount);
        dest.writeTypedList(selected);
    }

    public static final Creator<JigsawRequest> CREATOR = new Creator<JigsawRequest>() {
        @Override
        public JigsawRequest createFromParcel(Parcel in) {
            JigsawRequest request = new JigsawRequest();
            request.maxSelect = in.readInt();
            request.type = in.readInt();
            request.pieceCount = in.readInt();
            request.selected = in.createTypedArrayList(MediaModel.CREATOR);
            return request;
        }

        @Override
        public JigsawRequest[] newArray(int size) {
            return new JigsawRequest[size];
        }
    };
}
