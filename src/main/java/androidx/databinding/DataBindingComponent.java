package androidx.databinding;

/**
 * The binding adapters' component; this app's layouts use none, so it has no getters. The
 * data-binding compiler writes this interface; the runtime library does not ship it.
 */
public interface DataBindingComponent {
}
