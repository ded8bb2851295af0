/*
 * Holds three captured values in first, second and third whose types depend on kind, and casts
 * them on each call together with the call's arguments. Kind 0 emits one NavPillItem per
 * BottomNavItem, marks the one whose index equals number, and caches one ClickAction per item.
 * Kind 1 builds a scrolling column with a title and one clickable row per range start, each
 * covering up to 100 episodes capped at number. Any other kind treats number as an episode number
 * and resumes, retries or starts its download through DownloadManager.
 */
package app.home

import app.actions.ClickAction
import app.download.DownloadManager
import app.download.DownloadTask
import app.download.RetryDownloadLambda
import app.episodes.RangeSelectAction
import app.icons.AppIcons
import app.theme.ThemeColors
import app.ui.ModifierExtensions
import app.compose.e3_2
import app.compose.t8_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0

/**
 * Three-argument callback whose body is picked by [kind]: the nav pill row,
 * the episode range sheet, or starting a download for a chosen stream.
 */
class ContentLambda3(
    val number: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val items = first as List<*>
                val bounds = second as List<*>
                val onSelect = third as Function1<*, *>
                val scope = p1 as c0.g2_2
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // 4 or 2 is added only when the bits of mask 6 are empty, so changed 0 becomes 4
                // or 2; dirty and 0xe later passes bits 1 to 3 on to NavPillItem.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                // The body is skipped through composer.X when the 0x13 test is false, as with
                // dirty 18, or when composer.U returns false.
                if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
                    items.forEachIndexed { index, element ->
                        val item = element as BottomNavItem
                        val icon = item.icon
                        val label = item.label
                        // Only the item whose index equals number is selected; if number is
                        // outside the list's indices, no pill is selected.
                        val selected = index == number
                        val modifier = ModifierExtensions.navItem(bounds, true, index)
                        val invalid = composer.g(onSelect) or composer.g(item)
                        // The ClickAction is rebuilt only when composer.g reports onSelect or the
                        // item as changed, or when the slot holds g1.n_2.a.
                        var onClick = composer.R()
                        if (invalid || onClick === g1.n_2.a) {
                            onClick = ClickAction(10, onSelect, item)
                            composer.n0(onClick)
                        }
                        // The cast requires the cached ClickAction to be a no-argument function,
                        // or it throws ClassCastException.
                        HomeComposables.NavPillItem(scope, icon, label, selected, modifier, onClick as () -> Unit, composer, dirty and 0xe)
                    }
                } else {
                    composer.X()
                }
            }
            1 -> {
                val rangeStarts = first as List<*>
                val selectedStart = second as g1.z0_2<Any?>
                val sheetState = third as g1.z0_2<Any?>
                val scope = p1 as c0.b0_2
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, as
                // with changed 16; that case goes to composer.X.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val base = u1.o_2.b
                    val scrollModifier = w.l_2.t(c0.j2_2.k(c0.j2_2.g(base, 1.0f), 0.0f, 300f, 1), w.l_2.s(composer), true)
                    val padding = 16f
                    val columnModifier = c0.c_2.E(c0.c_2.C(scrollModifier, padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32f, 7)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val factory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, localMap, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    val titleColor = ThemeColors.textColor()
                    val titleSize = oc.a_2.H(18)
                    val titleWeight = j3.v_2.A
                    t8_2.b("Select Episode Range", c0.c_2.E(base, 0.0f, 0.0f, 0.0f, 12f, 7), titleColor, titleSize, titleWeight, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 199734, 0, 131024)
                    composer.d0(227082451)
                    // One group with key 227082451 wraps the whole loop and is closed by the
                    // composer.q(false) after it.
                    for (element in rangeStarts) {
                        val start = (element as Number).toInt()
                        // Each range runs from start to start + 99 inclusive, capped at number.
                        // With number 150, starts 1 and 101 give "Episodes 1 - 100" and "Episodes
                        // 101 - 150". A start above number gives an end smaller than start.
                        var end = start + 99
                        val total = this.number
                        if (end > total) {
                            end = total
                        }
                        // The highlight is recomputed from selectedStart.value on every pass, so
                        // it follows that state.
                        val selected = start == (selectedStart.value as Number).toInt()
                        val itemModifier = w.l_2.g(y1.g_2.c(c0.j2_2.g(base, 1.0f), k0.e_2.a(10f)),
                                if (selected) ThemeColors.accentColor() else b2.w_2.j, b2.d0_2.b)
                        // The RangeSelectAction is rebuilt only when start changes or the slot is
                        // empty. selectedStart and sheetState are not checked, so the cached
                        // action keeps the objects it captured when it was built.
                        val startChanged = composer.e(start)
                        var onClick = composer.R()
                        if (startChanged || onClick === g1.n_2.a) {
                            onClick = RangeSelectAction(start, selectedStart, sheetState, 1)
                            composer.n0(onClick)
                        }
                        val rowModifier = c0.c_2.B(w.l_2.l(itemModifier, false, null, onClick as () -> Unit, 15), padding, 14)
                        val centerVertically = u1.c_2.B
                        val rowPolicy = c0.d2_2.a(c0.i_2.g, centerVertically, composer, 54)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocalMap = composer.m()
                        val rowMaterialized = u1.a_2.c(composer, rowModifier)
                        val rowFactory = u2.g_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(rowFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
                        g1.t_2.H(composer, rowLocalMap, u2.g_2.e)
                        g1.t_2.y(composer, rowKeyHash, u2.g_2.g)
                        g1.t_2.D(composer, u2.g_2.h)
                        g1.t_2.H(composer, rowMaterialized, u2.g_2.d)
                        t8_2.b("Episodes " + start + " - " + end, null, ThemeColors.textColor(), oc.a_2.H(15),
                                if (selected) j3.v_2.z else j3.v_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                3072, 0, 131026)
                        // Both branches open and close a group with their own key; only the
                        // selected branch emits the 18-unit icon.
                        if (selected) {
                            composer.d0(625879964)
                            val icon = AppIcons.selected()
                            val tint = ThemeColors.textColor()
                            e3_2.b(icon, null, c0.j2_2.o(base, 18f), tint, composer, 432, 0)
                            composer.q(false)
                        } else {
                            composer.d0(625993331)
                            composer.q(false)
                        }
                        // Closes the row node opened by composer.g0 for this range.
                        composer.q(true)
                    }
                    // The first call closes the loop's group, the second closes the column node.
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
            else -> {
                val animeId = first as String
                val title = second as String
                val episodeTitle = third as String
                val url = p1 as String
                val headers = p2 as Map<*, *>
                val manager = DownloadManager
                val episode = number
                // Task ids join animeId and episode with an underscore, so "abc" and 12 give
                // "abc_12". The first task in tasks with that id decides what happens.
                val taskId = animeId + "_" + episode
                val task = (DownloadManager.tasks.value as Iterable<*>)
                        .firstOrNull { (it as DownloadTask).id == taskId } as DownloadTask?
                if (task != null && task.paused) {
                    manager.resume(taskId)
                } else {
                    // Together the two conditions pass only when no task exists, or when its
                    // status starts with "Failed" and is not active. A task that is active but not
                    // paused does nothing, and so does a task with any other status.
                    if ((task == null || task.status.startsWith("Failed", false) || DownloadManager.isActiveStatus(task.status))
                            && (task == null || !DownloadManager.isActiveStatus(task.status))) {
                        if (task != null && task.status.startsWith("Failed", false)) {
                            // A failed task is retried by launching RetryDownloadLambda on
                            // DownloadManager.scope through on.h.c with flag 3, instead of calling
                            // startDownload.
                            on.h.c(DownloadManager.scope, null, RetryDownloadLambda(task, taskId, animeId, episode, title, episodeTitle, url, headers, null), 3)
                        } else {
                            manager.startDownload(taskId, animeId, episode, title, episodeTitle, url, headers)
                        }
                    }
                }
            }
        }
    }
}
