package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for the app. No layout of this app
 * uses a binding adapter, so it declares nothing.
 */
public interface DataBindingComponent {
}
