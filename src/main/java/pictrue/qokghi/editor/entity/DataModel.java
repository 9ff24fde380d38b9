/*
 * Entry with a title, up to three image URLs and a text body. Extending LitePalSupport lets
 * LitePal store and query it as a table row, and Serializable lets it be passed between screens.
 * getData builds a fixed sample list in memory.
 */
package pictrue.qokghi.editor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    /**
     * The fields are public, so callers can read and write them directly as well as through the
     * chained setters.
     */
    public String title;
    public String image;
    /**
     * image2 and image3 have no getters or setters; only the four-argument constructor or direct
     * field access sets them.
     */
    public String image2;
    public String image3;
    public String conten;

    public String getConten() {
        return conten;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this so that setter calls can be chained, for example new
     * DataModel().setTitle(t).setImage(u).
     */
    public DataModel setConten(String conten) {
        this.conten = conten;
        return this;
    }

    public DataModel setImage(String image) {
        this.image = image;
        return this;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * No-argument constructor needed when LitePal creates instances by reflection while reading
     * rows.
     */
    public DataModel() {
    }

    public DataModel(String title, String image, String image2, String image3) {
        this.title = title;
        this.image = image;
        this.image2 = image2;
        this.image3 = image3;
    }

    /**
     * Returns a new, unsaved four-entry list on each call. Each entry gets a title and three URLs,
     * and conten stays null because this constructor does not set it.
     */
    public static List<DataModel> getData() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel(
                "精选表情包-蜡笔小新",
                "https://qq.yh31.com//tp/zjbq/202007241454380303.gif",
                "https://qq.yh31.com//tp/zjbq/202007241454380984.gif",
                "https://qq.yh31.com//tp/zjbq/202007241454385795.jpg"
        ));
        list.add(new DataModel(
                "热门表情包-八仙过海",
                "https://qq.yh31.com//tp/Photo7/ZJBQ/201011/201011300843196498.gif",
                "https://qq.yh31.com//tp/Photo7/ZJBQ/201011/201011300843190256.gif",
                "https://qq.yh31.com//tp/Photo7/ZJBQ/201011/201011300843193434.gif"
        ));
        list.add(new DataModel(
                "搞笑表情包-蘑菇公主",
                "https://qq.yh31.com//tp/qq/ZJBQ/20113/201103120734141099.gif",
                "https://qq.yh31.com//tp/qq/ZJBQ/20113/201103120734146227.gif",
                "https://qq.yh31.com//tp/qq/ZJBQ/20113/201103120734149523.gif"
        ));
        list.add(new DataModel(
                "聊天必备表情包-狂热蛋",
                "https://qq.yh31.com//tp/qq/ZJBQ/20119/201109200222452652.gif",
                "https://qq.yh31.com//tp/qq/ZJBQ/20119/201109200222465466.gif",
                "https://qq.yh31.com//tp/qq/ZJBQ/20119/201109200222464034.gif"
        ));
        return list;
    }

}
