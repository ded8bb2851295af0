// R8-merged holder (not Cast code): f = navigation-compose NavBackStackEntry.LocalOwnersProvider, d = LazyColumn, e = LazyRow (call-site order: modifier, state, contentPadding, arrangement, alignment, flingBehavior, reverseLayout, overscrollEffect, content, composer, changed, default mask), h = ktor HttpRequestBuilder().takeFrom, y = Icons.AutoMirrored.Filled.ArrowBack, r = the Outlined.Clear icon cache, A = Result.throwOnFailure of a fresh coroutine start
package com.google.android.gms.internal.cast

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.takeFrom
import io.ktor.serialization.ContentConverter
import io.ktor.serialization.deserialize
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object o_2 {
    /** The cache slot of the Icons.Outlined.Clear getter (material-icons' private `_clear`), whose body R8 inlined into IconComposableLambda: it reads, builds and stores the icon here. */
    @JvmField var r: ImageVector? = null

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun d(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscrollEffect: OverscrollEffect?,
        content: Function1<Nothing, Any?>, composer: Composer, changed: Int, mask: Int,
    ) {
        // This stub reads only bit 8 of mask, which is reverseLayout. Every other argument takes
        // its default only when it is null, and userScrollEnabled is always true. LazyColumn's own
        // default form instead takes the default for each argument whose mask bit is set, whatever
        // value was passed.
        val body: @Composable () -> Unit = {
            val reverse = if (mask and 8 != 0) false else reverseLayout
            LazyColumn(
                modifier = modifier ?: Modifier,
                state = state ?: rememberLazyListState(),
                contentPadding = contentPadding ?: PaddingValues(0.dp),
                reverseLayout = reverse,
                verticalArrangement = verticalArrangement ?: if (!reverse) Arrangement.Top else Arrangement.Bottom,
                horizontalAlignment = horizontalAlignment ?: Alignment.Start,
                flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
                userScrollEnabled = true,
                overscrollEffect = overscrollEffect ?: rememberOverscrollEffect(),
                content = content as LazyListScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun e(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, horizontalArrangement: Arrangement.Horizontal?,
        verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscrollEffect: OverscrollEffect?,
        content: Function1<Nothing, Any?>, composer: Composer, changed: Int, mask: Int,
    ) {
        // As in d, only mask bit 8 is read, and the other defaults are chosen by null rather than
        // by mask bit. userScrollEnabled stays true, unlike LazyRow's own default form.
        val body: @Composable () -> Unit = {
            val reverse = if (mask and 8 != 0) false else reverseLayout
            LazyRow(
                modifier = modifier ?: Modifier,
                state = state ?: rememberLazyListState(),
                contentPadding = contentPadding ?: PaddingValues(0.dp),
                reverseLayout = reverse,
                horizontalArrangement = horizontalArrangement ?: if (!reverse) Arrangement.Start else Arrangement.End,
                verticalAlignment = verticalAlignment ?: Alignment.Top,
                flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
                userScrollEnabled = true,
                overscrollEffect = overscrollEffect ?: rememberOverscrollEffect(),
                content = content as LazyListScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun f(entry: NavBackStackEntry, saveableStateHolder: SaveableStateHolder, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            entry.LocalOwnersProvider(saveableStateHolder, content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    @JvmStatic fun h(source: HttpRequestBuilder): HttpRequestBuilder = HttpRequestBuilder().takeFrom(source)

    /** u = io.ktor.serialization.deserialize: the body decoded by the first converter that can, called from Java with its continuation. */
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    @JvmStatic fun u(converters: List<ContentConverter>?, body: ByteReadChannel?, typeInfo: TypeInfo?, charset: Charset?, continuation: Continuation<Any?>): Any? {
        val decode: suspend () -> Any = { converters!!.deserialize(body!!, typeInfo!!, charset!!) }
        return decode.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** A = Result.throwOnFailure at a coroutine's fresh start (LunarImportJob; the decompiler lost its argument, a fresh start has no failure to throw). */
    @JvmStatic fun A() {}

    @JvmStatic fun y(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
