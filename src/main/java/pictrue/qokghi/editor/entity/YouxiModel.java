/*
 * LitePal entity: extending LitePalSupport maps each of its nine public string fields to a stored
 * column.
 */
package pictrue.qokghi.editor.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String biaoqian;

    public String huamian;

    public String image;

    public String renqi;

    public String score;

    public String sysId;

    public String title;

    public String type;

    public String yunyingshang;
}
