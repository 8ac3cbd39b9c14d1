// Stands in for the androidx.databinding runtime library (not served): the component interface
// that carries instance binding adapters; the app declares none, so it has no methods.
package androidx.databinding;

public interface DataBindingComponent {
}
