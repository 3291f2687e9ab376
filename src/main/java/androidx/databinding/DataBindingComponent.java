package androidx.databinding;

/**
 * What the data-binding compiler writes for an app whose binding adapters are all static: an
 * interface with no members, the type bindings pass to their mappers.
 */
public interface DataBindingComponent {
}
