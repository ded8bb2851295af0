// androidx.lifecycle.SavedStateHandle
package androidx.lifecycle

typealias m0_2 = SavedStateHandle
