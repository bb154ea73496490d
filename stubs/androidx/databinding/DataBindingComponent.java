// Stand-in for the androidx data binding runtime (androidx.databinding.DataBindingComponent): the app binds
// through no custom adapters, so the component holds none.
package androidx.databinding;

public interface DataBindingComponent {
}
