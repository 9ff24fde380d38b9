/*
 * Plain holder for a video entry's title, image, duration and url strings, filled either by Gson
 * parsing or by getVideos.
 */
package pictrue.qokghi.editor.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VideoModel {
    public String duration;
    public String img;
    public String title;
    public String url;

    public VideoModel(String title, String img, String duration, String url) {
        this.title = title;
        this.img = img;
        this.duration = duration;
        this.url = url;
    }

    /**
     * Gson needs the anonymous TypeToken subclass to keep the ArrayList<VideoModel> element type
     * at run time. JSON keys must match the public field names.
     */
    public static List<VideoModel> arrayJson(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<VideoModel>>() {
        }.getType());
    }

    public static List<VideoModel> getVideos() {
        ArrayList list = new ArrayList();
        list.add(new VideoModel("", "", "", ""));
        list.add(new VideoModel("", "", "", ""));
        return list;
    }
}
