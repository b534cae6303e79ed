// Stand-in for androidx.databinding:databinding-runtime, not served (databinding-common is): the runtime that the generated bindings call.
package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent, which the binding compiler generates
 * with one getter per class of instance binding adapters. The binding adapters of this app are
 * all static, so it has no members and no binding is given one.
 */
public interface DataBindingComponent {
}
