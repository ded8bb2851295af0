// androidx.lifecycle.ViewModel, with onCleared called under its other name d() (the subclasses override d)
package androidx.lifecycle

abstract class u0_2 : ViewModel() {
    open fun d() {}

    override fun onCleared() = d()
}
