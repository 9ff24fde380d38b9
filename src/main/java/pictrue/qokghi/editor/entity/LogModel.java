/*
 * One saved memoir stored through LitePal: title, text, a joined image-path string and a date,
 * each reached through a getter and setter, except id, which has only a getter here. Being
 * Serializable, a whole record can be put into an Intent extra or Bundle.
 */
package pictrue.qokghi.editor.entity;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class LogModel extends LitePalSupport implements Serializable {
    private long id;
    private String title;
    private String content;
    // the memoir's image paths in one column (ImageListUtils)
    private String img;
    private Date date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
