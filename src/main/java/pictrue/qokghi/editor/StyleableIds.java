/*
 * Holds a fixed array of three attribute resource ids.
 */
package pictrue.qokghi.editor;

public final class StyleableIds {
    public static final int[] ids = {
        2130903501, 2130903504, 2130903715
    };

}
