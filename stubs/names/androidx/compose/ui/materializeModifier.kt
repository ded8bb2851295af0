// Join: androidx.compose.ui.materializeModifier (ComposedModifierKt; hidden from Kotlin callers in this Compose), as
// inlined Layout code calls it; hands on to u1.a_2.c.
@file:JvmName("MaterializeModifierJoin")
package androidx.compose.ui

import androidx.compose.runtime.Composer

fun Composer.materializeModifier(modifier: Modifier): Modifier = u1.a_2.c(this, modifier)
