/*
 * Stand-in for the interface the Android build generates for data binding: the app and its libraries
 * declare no instance binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
