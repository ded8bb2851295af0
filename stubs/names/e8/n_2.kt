// Join: e8.n_2() hands on to androidx.navigation.NavControllerViewModel's constructor (internal in Kotlin, public in the jar).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package e8

import androidx.lifecycle.ViewModel

fun n_2(): ViewModel = androidx.navigation.NavControllerViewModel()
