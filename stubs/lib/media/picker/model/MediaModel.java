/* Stand-in for the media picker library lib.media.picker, which no registry serves: one picked image file. */
package lib.media.picker.model;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class MediaModel implements Parcelable {
    private final String path;
    private final String name;
    private final long size;
    private final int width;
    private final int height;

    public MediaModel(String path, String name, long size, int width, int height) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public static MediaModel fromFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new MediaModel(file.getAbsolutePath(), file.getName(), file.length(),
                Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaModel)) {
            return false;
        }
        String other = ((MediaModel) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
