/*
 * Marker type with no fields; only its type carries meaning.
 */
package pictrue.qokghi.editor.entity;

public final class RefreshWorkEvent {

    public RefreshWorkEvent() {
    }
}
