package androidx.databinding;

/**
 * Stands in for the interface that the data-binding compiler generates for an app. No binding adapter of
 * this project needs a component instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
