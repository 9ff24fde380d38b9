/*
 * Holds a config response as an int code with a message, a map of string settings and two int
 * values, closeAd and vacation, each read and written through plain getters and setters.
 */
package pictrue.qokghi.editor.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * Named values for code; nothing in this class compares code against them.
     */
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    private int closeAd;
    private int code;
    private String msg;
    private Map<String, String> obj;
    private int vacation;

    public int getCloseAd() {
        return this.closeAd;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public Map<String, String> getObj() {
        return this.obj;
    }

    public int getVacation() {
        return this.vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
