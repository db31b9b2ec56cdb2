package androidx.databinding;

/**
 * The component handed to bindings for instance binding adapters. Every binding adapter of this
 * app is static, so it declares no getter.
 */
public interface DataBindingComponent {
}
