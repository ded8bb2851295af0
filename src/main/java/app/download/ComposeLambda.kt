/*
 * Implements a two-argument function whose behaviour is fixed at construction by an integer tag,
 * with the title string as its only other state. Tag 0 turns a byte count and a size in megabytes
 * into a clamped progress value and hands it to DownloadManager.updateProgress for that title. Tag
 * 8 builds a string key from the title, a ScheduleAnime and an index, and is the only branch whose
 * result is not Unit. Every other tag casts the first argument to g1.s_2 and passes the title to a
 * rendering helper, most of them behind a test on the integer second argument. Callers must pass
 * argument types that match the tag, because each branch casts without checking.
 */
package app.download

import ai.chat.ChatMarkdownKt
import ai.chat.MarkdownKt
import app.announcements.AnnouncementComponents
import app.chat2.MessageIcons
import app.comments.LogTag
import app.settings.TwoFactorSettingsUi
import app.theme.ColorTokens
import app.ui.layout.j2_2
import app.compose.t8_2
import com.gallavex.belvirel.data.models.ScheduleAnime
import kotlin.jvm.functions.Function2
import g1.U
import g1.X

// One shared body for several two-argument lambdas; tag picks the branch.
class ComposeLambda(
    val title: String,
    val tag: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle integer is discarded and only the third becomes the tag, so (t, 3, 5) behaves
     * exactly like (t, 5).
     */
    constructor(title: String, ignoredTag: Int, tag: Int) : this(title, tag)

    /**
     * A cast inside a branch throws when the arguments do not match that tag's types; p2 is never
     * read in tags 1, 2, 3, 5, 10 and 18.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Tag values above 19, and negative ones, all fall through to the else branch.
        when (tag) {
            // Scales the download ratio into the 0.55–0.98 band: 50,000,000 bytes of a 100.0 MB
            // total gives ratio 0.5, fraction 0.5 × 0.43 + 0.55 = 0.765 and percent 76.
            0 -> {
                val downloaded = p1 as Long
                // A null size counts as 0.0 MB, and the coerceAtLeast(1L) floor turns that into a
                // one-byte total. Any nonzero download then reads as the top fraction 0.98, and
                // the floor also rules out division by zero.
                val totalMb = p2 as Double?
                val totalBytes = ((totalMb ?: 0.0) * 1000.0 * 1000.0).toLong().coerceAtLeast(1L)
                // Clamping the ratio to 0..1 keeps the fraction within 0.55..0.98, even when
                // downloaded exceeds the total or is negative.
                val fraction = (downloaded.toDouble() / totalBytes.toDouble()).toFloat()
                    .coerceIn(0f, 1f) * 0.43f + 0.55f
                // Sends false plus a DownloadProgressState holding the integer percent, clamped to
                // 55..98, together with the unrounded fraction.
                DownloadManager.updateProgress(
                    title,
                    false,
                    DownloadProgressState(
                        (100 * fraction).toInt().coerceIn(55, 98),
                        fraction
                    )
                )
            }
            // Tags 1, 2, 3 and 10 differ only in which helper receives the title, and each passes
            // g1.t_2.L(1) as its last argument; tag 5 passes g1.t_2.L(7) instead.
            1 -> {
                val composer = p1 as g1.s_2
                MarkdownKt.MarkdownText(title, composer, g1.t_2.L(1))
            }
            2 -> {
                val composer = p1 as g1.s_2
                ChatMarkdownKt.ChatMarkdownText(title, composer, g1.t_2.L(1))
            }
            3 -> {
                val composer = p1 as g1.s_2
                AnnouncementComponents.AnnouncementText(title, composer, g1.t_2.L(1))
            }
            4 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                // Both arguments to composer.U come from the bits of the second argument. For
                // changed = 2 they are 0 and false, for changed = 3 they are 1 and true, and for
                // changed = 0 they are 0 and true.
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(
                        title,
                        c0.c_2.B(u1.o_2.b, 16, 10),
                        b2.w_2.f,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        432,
                        0,
                        131064
                    )
                } else {
                    // Reached only when composer.U returns false, and in that case the title goes
                    // nowhere during this call.
                    composer.X()
                }
            }
            5 -> {
                val composer = p1 as g1.s_2
                MessageIcons.MessageIcon(title, composer, g1.t_2.L(7))
            }
            // Differs from tag 4 in three ways: it builds the second argument with c0.c_2.A and 14
            // rather than c0.c_2.B with 16 and 10, it passes j3.v_2.z in the fifth position, and
            // its trailing integers differ.
            6 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(
                        title,
                        c0.c_2.A(u1.o_2.b, 14),
                        b2.w_2.f,
                        0L,
                        j3.v_2.z,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        197040,
                        0,
                        131032
                    )
                } else {
                    composer.X()
                }
            }
            7 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Tags 7, 9, 11, 12, 13 and 19 all make this identical call. It supplies only
                    // the title and the composer, with null or zero everywhere else apart from the
                    // trailing 131070.
                    t8_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.X()
                }
            }
            // p1 is read as the item index and p2 as a ScheduleAnime. For example, title "airing",
            // slug "abc", episode 5 and index 2 give "airing-abc-5-2", so equal slug and episode
            // pairs at different indices still yield different keys.
            8 -> {
                val index = p1 as Int
                val anime = p2 as ScheduleAnime
                // Stable item key for the schedule list
                return "$title-${anime.activeSlug}-${anime.displayEpisodeNumber}-$index"
            }
            9 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.X()
                }
            }
            10 -> {
                val composer = p1 as g1.s_2
                TwoFactorSettingsUi.TwoFactorLabel(title, composer, g1.t_2.L(1))
            }
            11 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.X()
                }
            }
            12 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.X()
                }
            }
            13 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.X()
                }
            }
            14 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Same call shape as tag 7, except that ColorTokens.getTextMuted() fills the
                    // third position and the final integer is 131066.
                    t8_2.b(
                        title,
                        null,
                        ColorTokens.getTextMuted(),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131066
                    )
                } else {
                    composer.X()
                }
            }
            // Tags 15 and 17 call LogTag.Twinkle with 0 as the last argument only when the guard
            // holds; tag 18 calls it unconditionally with g1.t_2.L(1).
            15 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    LogTag.Twinkle(title, composer, 0)
                } else {
                    composer.X()
                }
            }
            16 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Passes the title first and the fixed string "User image" second. The third
                    // argument is built from nested calls using 1.0f, 300, 8, and 0.1f paired with
                    // ColorTokens.getBorder().
                    z0.i_2.a(
                        title,
                        "User image",
                        w.l_2.g(
                            y1.g_2.c(
                                j2_2.k(
                                    j2_2.g(c0.c_2.C(u1.o_2.b, 0.0f, 4, 1), 1.0f),
                                    0.0f,
                                    300,
                                    1
                                ),
                                k0.e_2.a(8)
                            ),
                            b2.w_2.c(0.1f, ColorTokens.getBorder()),
                            b2.d0_2.b
                        ),
                        s2.g_2.b,
                        composer,
                        1572912,
                        1976
                    )
                } else {
                    composer.X()
                }
            }
            17 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    LogTag.Twinkle(title, composer, 0)
                } else {
                    composer.X()
                }
            }
            18 -> {
                val composer = p1 as g1.s_2
                LogTag.Twinkle(title, composer, g1.t_2.L(1))
            }
            19 -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    t8_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.X()
                }
            }
            else -> {
                val composer = p1 as g1.s_2
                val changed = p2 as Int
                if (composer.U(changed and 1, (changed and 3) != 2)) {
                    // Like tag 4, but it uses c0.c_2.B with 14 and 9, adds oc.a_2.H(12) in the
                    // fourth position and j3.v_2.z in the fifth.
                    t8_2.b(
                        title,
                        c0.c_2.B(u1.o_2.b, 14, 9),
                        b2.w_2.f,
                        oc.a_2.H(12),
                        j3.v_2.z,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        200112,
                        0,
                        131024
                    )
                } else {
                    composer.X()
                }
            }
        }
        // Every branch except tag 8 ends here, so those tags make the function return Unit.
        return Unit
    }
}
