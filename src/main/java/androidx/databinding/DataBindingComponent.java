package androidx.databinding;

/**
 * The data binding component of the digital program, in the form the data binding compiler gives
 * it: no module declares instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
