/*
 * View model whose only state is the m0_2 handle given at construction.
 */
package app.ui4

import androidx.lifecycle.m0_2
import androidx.lifecycle.u0_2

class HandleViewModel(val handle: m0_2) : u0_2()
