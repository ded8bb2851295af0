/*
 * Exposes a function returning a ViewParent's own parent, or null at the root.
 */
package app.view.iterators

import android.view.ViewParent

val ViewParentGetter: (ViewParent) -> ViewParent? = { it.parent }
