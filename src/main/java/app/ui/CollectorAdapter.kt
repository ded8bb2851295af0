/*
 * Each emitted value is handled by one of nine branches chosen by kind, which also fixes the
 * runtime types of owner, delegate and the value. A mismatch throws ClassCastException at the
 * cast. State that must outlive one emission lives in owner or delegate, for example Ref counters,
 * interaction lists or a lazily created container, so the same collector instance must receive the
 * whole stream. The branches cover interaction dispatch to indication nodes, press counting,
 * interaction bit sets, refresh on enable, decoding a stored backup config, a take-while filter, a
 * paging trigger and offset animation.
 */
package app.ui

import app.extensions.AnimeRepository
import app.extensions.ExtensionBackupConfig
import app.extensions.ExtensionRuntimeState
import app.extensions.FilterState
import app.settings.SettingsUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import a2.a

/**
 * Flow collector whose handling of each emitted value is chosen by [kind].
 */
class CollectorAdapter(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val delegate: Any?,
) : FlowCollector<Any?> {

    /** Refreshes [delegate] when [state] becomes enabled, then records the flag in [owner]. */
    suspend fun applyState(state: FilterState) {
        // The flag in owner persists across emissions, so refresh runs only on a false-to-true
        // change: emitting enabled, enabled, disabled, enabled refreshes twice.
        val wasEnabled = owner as Ref.BooleanRef
        if (state.enabled && !wasEnabled.element) {
            (delegate as ExtensionRuntimeState).refresh()
        }
        // Written after the refresh check in every case, so a disable clears it and the next
        // enable refreshes again.
        wasEnabled.element = state.enabled
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val interaction = value as a0.j_2
                val node = owner as IndicationNode
                if (interaction is a0.m_2) {
                    var container = node.container
                    // The container is created once from hostView and cached on the node, so later
                    // interactions reuse it.
                    if (container == null) {
                        container = a.a_2.g(node.hostView)
                        node.container = container
                    }
                    val slot = container.obtainView(node)
                    slot.start(
                        interaction,
                        node.bounded,
                        node.size,
                        node.radius,
                        (node.color.value as androidx.compose.ui.graphics.Color).value.toLong(),
                        (node.alpha.value as AlphaValues).pressed,
                        node.onInvalidate,
                    )
                    // Kept so a later a0.n_2 or a0.l_2 interaction can finish this slot; with no
                    // stored slot those branches do nothing.
                    node.activeSlot.value = slot
                } else if (interaction is a0.n_2) {
                    (node.activeSlot.value as ViewHolderSlot?)?.finish()
                } else if (interaction is a0.l_2) {
                    (node.activeSlot.value as ViewHolderSlot?)?.finish()
                } else {
                    // Every other interaction type goes to the state layer, with delegate as its
                    // coroutine scope.
                    node.stateLayer.handleInteraction(interaction, delegate as CoroutineScope)
                }
            }
            1 -> {
                val interaction = value as a0.j_2
                val node = owner as IndicationDrawNode
                if (interaction is a0.o_2) {
                    // Before the node has a valid size, presses are queued in pendingInteractions
                    // instead of being added.
                    if (node.hasValidSize) {
                        node.addPress(interaction)
                    } else {
                        node.pendingInteractions.a(interaction)
                    }
                } else {
                    val scope = delegate as CoroutineScope
                    var layer = node.stateLayer
                    // The state layer is built on the first non-a0.o_2 interaction and then
                    // reused.
                    if (layer == null) {
                        layer = StateLayer(node.configuration, node.bounded)
                        u2.l_2.l(node)
                        node.stateLayer = layer
                    }
                    layer.handleInteraction(interaction, scope)
                }
            }
            2 -> {
                val interaction = value as a0.j_2
                // The counter in owner tracks open presses: a0.m_2, a0.m_2, a0.n_2 leaves 1, so
                // pressed stays true.
                val pressCount = owner as Ref.IntRef
                if (interaction is a0.m_2) {
                    pressCount.element++
                } else if (interaction is a0.n_2) {
                    pressCount.element--
                } else if (interaction is a0.l_2) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = delegate as c1.x8_2
                // H is written, and u2.l_2.m called, only when pressed flips, so repeated values
                // of the same state trigger nothing.
                if (node.H != pressed) {
                    node.H = pressed
                    u2.l_2.m(node)
                }
            }
            3 -> applyState(value as FilterState)
            4 -> {
                val repository = delegate as AnimeRepository
                val downstream = owner as FlowCollector<Any?>
                // A missing key and a decode failure caught by runCatching both end in a default
                // ExtensionBackupConfig, so downstream gets exactly one config per emission.
                val stored = (value as u4.a_2).c(repository.preferenceKey) as String?
                var config: ExtensionBackupConfig? = null
                if (stored != null) {
                    config = runCatching {
                        repository.json.b(stored, ExtensionBackupConfig.serializer()) as ExtensionBackupConfig
                    }.getOrNull()
                }
                downstream.emit(config ?: ExtensionBackupConfig())
            }
            5 -> {
                val interaction = value as a0.j_2
                val target = delegate as l0.x0
                val interactions = owner as r.c0_2
                // a0.h, a0.f and a0.m_2 are added to the list; a0.i_2, a0.g_2, a0.n_2 and a0.l_2
                // pass their field a to j; any other type leaves the list unchanged.
                if (interaction !is a0.h && interaction !is a0.f && interaction !is a0.m_2) {
                    if (interaction is a0.i_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is a0.g_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is a0.n_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is a0.l_2) {
                        interactions.j(interaction.a)
                    }
                } else {
                    interactions.a(interaction)
                }
                // Combine the kinds of interactions still active into a bit set.
                val items = interactions.a
                val size = interactions.b
                var flags = 0
                // Only the first b entries of the backing array are read. For example, one a0.h
                // plus one a0.m_2 gives 2 or 4 = 6, and an empty list gives 0.
                for (i in 0 until size) {
                    val item = items[i] as a0.j_2
                    if (item is a0.h) {
                        flags = flags or 2
                    } else if (item is a0.f) {
                        flags = flags or 1
                    } else if (item is a0.m_2) {
                        flags = flags or 4
                    }
                }
                // The bit set is rebuilt from the whole list on each emission, so it reflects only
                // the entries currently held.
                target.b.i(flags)
            }
            6 -> {
                // Forward values while the predicate holds, then abort the flow.
                if ((owner as suspend (Any?) -> Boolean).invoke(value)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    throw sn.a_2(this)
                }
            }
            7 -> {
                val position = value as Triple<*, *, *>
                // The triple is read as index, total and a flag; nothing happens unless the flag
                // is true and total is positive.
                val index = (position.first as Number).toInt()
                var total = (position.second as Number).toInt()
                if (position.third as Boolean && total > 0) {
                    // The threshold is three below total: with total 20, an index of 17 or more
                    // calls delegate, and 16 does not.
                    total -= 3
                    if (index >= total) {
                        val state = owner as SettingsUiState
                        // This stops a load from starting while one is running or when no more can
                        // be loaded.
                        if (state.canLoadMore && !state.isLoading && !state.isLoadingMore) {
                            (delegate as () -> Any?).invoke()
                        }
                    }
                }
            }
            else -> {
                val offset = (value as a2.b_2).a
                val animatable = owner as u.b_2
                // The mask clears the top bit of each 32-bit half before the comparison.
                val current = (animatable.d() as a2.b_2).a and 0x7fffffff7fffffffL
                // Animate only when both values are specified and the vertical component changed.
                if (current != 9205357640488583168L &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as a2.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    (delegate as CoroutineScope).launch(block = gg.k0_2(3, offset, null, animatable))
                } else {
                    // Otherwise the new offset is set directly via f, with no animation.
                    animatable.f(a2.b_2(offset))
                }
            }
        }
    }
}
