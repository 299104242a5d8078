package androidx.databinding;

/**
 * Written by the data binding compiler in the app. Empty, because every binding adapter of the
 * app (DataBindingAdapters) is static.
 */
public interface DataBindingComponent {
}
