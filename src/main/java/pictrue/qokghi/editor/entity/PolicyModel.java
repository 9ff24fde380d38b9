/*
 * Simpler policy response, holding only a code, a message and the policy text.
 */
package pictrue.qokghi.editor.entity;

public class PolicyModel {
    public int code;
    public String msg;
    public Obj obj;


    /**
     * Status codes for comparing against code; 200 marks success.
     */
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;


    public static class Obj {
        public String privContent;
    }
}
