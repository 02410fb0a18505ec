package androidx.databinding;

/** The component type that data binding's compiler would generate; this app binds by hand. */
public interface DataBindingComponent {
}
