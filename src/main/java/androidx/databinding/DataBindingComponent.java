package androidx.databinding;

/**
 * Written by hand as the databinding compiler generates it: the app declares no binding adapters,
 * so the component has no members.
 */
public interface DataBindingComponent {
}
