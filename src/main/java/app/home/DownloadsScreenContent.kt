/*
 * Lays out the downloads list as a lambda that receives a scope, a composer and change flags. It
 * picks a column limit by comparing scope.c() against 900 and 580 and builds the modifier, spacing
 * and padding values. It keeps a DownloadsListContent in the composer's remembered slot and
 * rebuilds it only when an input changed or the slot holds g1.n_2.a. It then passes that lambda to
 * o_2.d as the list content.
 */
package app.home

import app.lazylayout.y_2
import ok.a_2
import ok.o_2
import g1.R
import g1.U
import g1.X
import g1.c
import g1.e
import g1.g
import g1.i
import g1.n0
import r3.a

class DownloadsScreenContent(
    val padding: y_2,
    val navController: a_2,
    val tabIndex: Int,
    val columnCount: Int,
    val spacing: Int,
    val downloads: List<DownloadAnimeGroup>,
    val onItemClick: o_2,
) : kotlin.jvm.functions.Function3<c0.x_2, g1.s_2, Int, Unit> {

    override fun invoke(scope: c0.x_2, composer: g1.s_2, changed: Int) {
        var i: Int = changed
        // When the two low change bits for scope are unset, they are filled from
        // composer.g(scope): 4 if it returns true, else 2.
        if ((i and 6) == 0) {
            i = i or (if (composer.g(scope)) 4 else 2)
        }

        // The body runs only when U returns true. U is given bit 1 and whether the bits under mask
        // 19 differ from 18.
        if (composer.U(i and 1, (i and 19) != 18)) {
            // A non-negative r3.f.a result against 900 gives 3 columns, against 580 gives 2, and
            // otherwise 1.
            val maxColumns: Int =
                if (r3.f.a(scope.c(), 900f) >= 0) {
                    3
                } else if (r3.f.a(scope.c(), 580f) >= 0) {
                    2
                } else {
                    1
                }

            val fillWidth = c0.j2_2.e(u1.o_2.b, 1.0f)
            val edgePadding = 20f
            val modifier = c0.c_2.C(fillWidth, edgePadding, 0.0f, 2)
            val verticalArrangement = c0.i_2.h(16f)
            // Narrow layouts keep extra room at the bottom of the list
            val contentBottomPadding: Float =
                if (r3.f.a(scope.c(), 800f) < 0) {
                    140f
                } else {
                    32f
                }

            val contentPadding = c0.c_2.g(0.0f, edgePadding, contentBottomPadding, 5)
            // maxColumns is among the checked inputs, so crossing a width threshold rebuilds the
            // list content along with the other arguments.
            var invalid: Boolean = composer.g(navController)
            invalid = invalid or composer.e(tabIndex)
            invalid = invalid or composer.e(columnCount)
            invalid = invalid or composer.e(spacing)
            invalid = invalid or composer.i(downloads) or composer.e(maxColumns)
            invalid = invalid or composer.g(onItemClick)
            var rememberedValue: Any? = composer.R()
            // The identity check against g1.n_2.a also creates and stores the content when the
            // slot holds that marker, even if no input changed.
            if (invalid || rememberedValue === g1.n_2.a) {
                val listContent = DownloadsListContent(
                    downloads,
                    navController,
                    tabIndex,
                    columnCount,
                    spacing,
                    maxColumns,
                    onItemClick,
                )
                composer.n0(listContent)
                rememberedValue = listContent
            }

            @Suppress("UNCHECKED_CAST")
            com.google.android.gms.internal.cast.o_2.d(
                modifier,
                padding,
                contentPadding,
                verticalArrangement,
                null,
                null,
                false,
                null,
                rememberedValue as kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, Unit>,
                composer,
                24582,
                488,
            )
        } else {
            // This branch replaces the body whenever U returns false.
            composer.X()
        }
    }
}
