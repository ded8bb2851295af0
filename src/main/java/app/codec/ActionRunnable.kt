/*
 * Runs one of many unrelated actions on a target object. The integer kind passed at construction
 * picks the action. Each branch of run casts target to the type its kind expects and calls into
 * it, so a mismatched pair fails with a ClassCastException only when run. The secondary
 * constructors fix the kind for two target types. Any kind without its own branch, MARK_FILE
 * included, falls to the final branch, which treats target as a PlayerController. The only state
 * kept is the two constructor values, and some branches guard against repeated runs through flags
 * on their target.
 */
package app.codec

import android.content.Context
import android.content.SharedPreferences
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import app.cast.CastLoader
import app.cast.DownloadNotification
import app.player.MpvPlayer
import app.player.PlayerController
import dev.jdtech.mpv.MPVLib
import java.util.ArrayDeque

/**
 * kind must match target's type for the cast in run to succeed; a kind with no branch of its own
 * is handled as a PlayerController action.
 */
class ActionRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {

    /**
     * Builds a DOWNLOAD_FONT action whose run calls a(null) on watcher; operation is accepted but
     * not stored.
     */
    constructor(watcher: b5.l_2, operation: b5.y0) : this(DOWNLOAD_FONT, watcher)

    /**
     * Builds a MARK_FILE action, which run serves through the final else branch.
     */
    constructor(controller: PlayerController) : this(MARK_FILE, controller)

    override fun run() {
        when (kind) {
            // Runs at most once per entry: the t flag set at the end makes later runs return
            // early, so the session call and the list removal never repeat. With no session, the
            // entry is still removed and marked.
            CANCEL_SUBSCRIPTION -> {
                val entry = target as a6.h
                if (entry.t) {
                    return
                }
                val session = entry.s
                if (session != null) {
                    session.c(entry.r)
                }
                entry.u.n.remove(entry)
                entry.t = true
            }

            DISABLE_NETWORK -> {
                val service = target as a6.d_2
                service.c(null)
            }

            // ON_PAUSE is sent when counter s is zero, and ON_STOP only when r is also zero and t
            // shows a pause was sent, so stop never reaches the registry before pause. t stays set
            // across runs, so a later run with r at zero can send ON_STOP for a pause sent
            // earlier.
            DISPATCH_ON_PAUSE_ON_STOP -> {
                val p = target as androidx.lifecycle.i0_2
                val lifecycleRegistry = p.w
                if (p.s == 0) {
                    p.t = true
                    lifecycleRegistry.d(androidx.lifecycle.o_2.ON_PAUSE)
                }
                if (p.r == 0 && p.t) {
                    lifecycleRegistry.d(androidx.lifecycle.o_2.ON_STOP)
                    p.u = true
                }
            }

            DISPATCH_PERIODICALLY -> {
                val l = target as b1.l_2
                b1.l_2.a(l)
            }

            DOWNLOAD_FONT -> {
                val watcher = target as b5.l_2
                watcher.a(null)
            }

            EAGER_TEMPLATE -> {
                val set = target as b5.n0_2
                val iterator = set.n.iterator()
                if (iterator.hasNext()) {
                    throw v1.n_2.f(iterator)
                }
            }

            EXPUNGE -> {
                val folder = target as a8.j_2
                folder.O()
            }

            EXTRACT_LEGACY_INITIALIZATION_DATA -> {
                val muxer = target as b8.t0_2
                // The p flag makes the abort report happen once per muxer; later runs do nothing.
                // The message text is built from the timeout g and the two fixed pieces.
                if (!muxer.p) {
                    muxer.p = true
                    val muxerWrapper = muxer.c
                    val outputTimeoutMs = muxer.g
                    // Only acquires and releases the class lock.
                    synchronized(w5.h::class.java) {}
                    val exception = IllegalStateException(
                        o0.c_2.l(
                            outputTimeoutMs,
                            "Abort: no output sample written in the last ",
                            " milliseconds. DebugTrace: \"Tracing disabled\"",
                            )
                        )
                    // The abort is wrapped as an error with code 7002; c is called on the listener
                    // before the error is passed on through j.
                    val error = b8.l0_2("Muxer error", exception, 7002, 0)
                    val transformerInternal = muxerWrapper.s as b8.e1_2
                    val transformerInternalListener = transformerInternal.s
                    transformerInternalListener.c()
                    transformerInternalListener.j.b(error, 4, 2, 0).b()
                }
            }

            FIRE_AND_FORGET -> {
                val l = target as b8.y0
                l.a()
            }

            // Switches to the next source only while d.J is false: the current one is released,
            // index C advances, and a new one is built from r at that index and started. A
            // RuntimeException anywhere in the swap is reported through d.f with code 1000 rather
            // than thrown.
            HANDLE_DISCONTINUITY -> {
                val z1 = target as b8.z0_2
                try {
                    if (!z1.d.J) {
                        z1.d.h()
                        // Adds d.L to the running total c before the old source is released.
                        z1.c += z1.d.L
                        z1.d.D.release()
                        z1.d.B = false
                        // C wraps back to 0 when it reaches r.u, and H counts each wrap. With r.u
                        // = 3 and C = 2, C becomes 3, is reset to 0, and H goes up by one.
                        val i12 = ++z1.d.C
                        val m1 = z1.d
                        val u = m1.r
                        if (i12 == u.u) {
                            z1.d.C = 0
                            z1.d.H++
                        }
                        val w = z1.d.s
                        val b12 = z1.d.r.get(z1.d.C) as b8.x_2
                        // On a thread without a Looper, !! throws a NullPointerException, which is
                        // a RuntimeException and so is reported through d.f like other failures.
                        val t = Looper.myLooper()!!
                        val m12 = z1.d
                        m1.D = w.f(b12, t, m12, m12.t)
                        z1.d.D.start()
                    }
                } catch (e: RuntimeException) {
                    z1.d.f(b8.l0_2.a(e, 1000))
                }
            }

            // quitSafely lets messages already due run before the thread's looper stops, and later
            // posts are rejected.
            HANH_HAN -> {
                (target as HandlerThread).quitSafely()
            }

            // Runs the pending action s once and clears it, so a second run finds null and does
            // nothing.
            INTERRUPT -> {
                val h = target as c.h
                val sVar = h.s
                if (sVar != null) {
                    sVar.run()
                    h.s = null
                }
            }

            INTERRUPT_TYPING -> {
                val l = target as c.l_2
                c.l_2.c(l)
            }

            JOBS_TAG -> {
                val controller = target as c8.e_2
                controller.d(false)
            }

            JPEG_FILE -> {
                val controlView = target as c8.s_2
                controlView.o()
            }

            JPEG_PART -> {
                val c0 = target as c8.c0_2
                c0.invalidate()
            }

            KOTLINX_RANGE_FORMAT -> {
                (target as d8.g_2).k()
            }

            JSON_TOKENER -> {
                val i = target as d8.i_2
                i.n = -1
            }

            JSON_TOKENIZER -> {
                val z = target as d8.z_2
                z.b()
            }

            // Decrements the count l under lock g.a; nothing happens once m is set. Going from 1
            // to 0 calls g.a(), a count still above zero returns early, and dropping below zero
            // stores an IllegalStateException in n instead of throwing.
            KEEP_ALIVE -> {
                val g = target as e6.g_2
                synchronized(g.a) {
                    if (g.m) {
                        return
                    }
                    g.l--
                    if (g.l > 0) {
                        return
                    }
                    if (g.l >= 0) {
                        g.a()
                        return
                    }
                    val e = IllegalStateException()
                    // Re-entering the monitor of g.a already held is allowed because JVM monitors
                    // are reentrant.
                    synchronized(g.a) {
                        g.n = e
                    }
                }
            }

            // Rebuilds the whole stored string from the deque while holding its monitor, so the
            // saved value is one consistent snapshot. Every entry is followed by separator u, the
            // last one too: entries "a" and "b" with "," give "a,b,". commit writes synchronously
            // and its result is ignored.
            KOINTIL_QUERY -> {
                val e = target as am.e_2
                synchronized(e.v as ArrayDeque<*>) {
                    val editor = (e.s as SharedPreferences).edit()
                    val key = e.t as String
                    val builder = StringBuilder()
                    for (str in e.v as ArrayDeque<*>) {
                        builder.append(str as String)
                            .append(e.u as String)
                    }
                    editor.putString(key, builder.toString())
                        .commit()
                }
            }

            KOKS -> {
                val i0Var = target as fe.i0_2
                // Logs a warning naming the intent's action, then calls d(null) on b.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + i0Var.a.action + " finishing.",
                    )
                i0Var.b.d(null)
            }

            LEADING_SLASH_INJECT -> {
                val castManager = target as CastLoader
                // copy keeps every other field of the current state and replaces only
                // debugMessage.
                castManager.updateState(
                    castManager.currentState().copy(
                        debugMessage = "No Wi‑Fi address for Cast proxy. Connect phone and TV to the same network.",
                        )
                )
            }

            LH_ASSEMBLE_1 -> {
                (target as DownloadNotification).update()
            }

            IS_PLAYING -> {
                // Stops playback only if the player's path still equals key, so a file loaded
                // after this was scheduled keeps playing. pendingStop is cleared first in every
                // case. If reading the path fails, runCatching yields null, which never equals the
                // non-null key, so nothing is stopped.
                val key = target as String
                MpvPlayer.pendingStop = null
                try {
                    val mpvLib = runCatching {
                        MPVLib.getPropertyString("path")
                    }.getOrNull()
                    if (mpvLib == key) {
                        MPVLib.command(arrayOf("stop"))
                        MPVLib.setPropertyString("force-window", "no")
                        // currentPath is cleared only if it still names key, since it may already
                        // track another file.
                        if (MpvPlayer.currentPath == key) {
                            MpvPlayer.currentPath = null
                        }
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }

            // The script calls play only when the page defines the player object and otherwise
            // does nothing; the null callback discards its result.
            LINES -> {
                (target as WebView).evaluateJavascript(
                    "if(window.__anisurgePlayer) window.__anisurgePlayer.play();",
                    null,
                    )
            }

            LOAD_BACK -> {
                val view = target as View
                // Uses the input method manager from the view's own context; flags 0 request no
                // special behaviour.
                val imm =
                    view.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager
                imm.showSoftInput(view, 0)
            }

            LOAD_MANY -> {
                // Clears z.n, then applies the keyboard commands held in the first t slots of r.
                // If z.a lacks focus and the focused view is a text editor, h() is called and the
                // commands are left unapplied.
                val z = target as k3.z_2
                val b = z.b
                z.n = null
                val textInputService = z.m
                if (!z.a.isFocused) {
                    val rootView = z.a.rootView
                    val findFocus = rootView.findFocus()
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        textInputService.h()
                        return
                    }
                }
                val m = textInputService.r
                val t = textInputService.t
                var showSoftwareKeyboard: Boolean? = null
                var hideSoftwareKeyboard: Boolean? = null
                // Folds the queue into two flags, later commands overriding earlier ones: ordinal
                // 0 sets both true, ordinal 1 sets both false, and ordinals 2 and 3 set
                // hideSoftwareKeyboard to whether the command is ShowKeyboard unless the show flag
                // is already false. Any other ordinal throws. Example: ordinals 1 then 2 leave
                // both false.
                for (i in 0 until t) {
                    val command = m[i] as k3.y_2
                    when (command.ordinal) {
                        0 -> {
                            showSoftwareKeyboard = true
                            hideSoftwareKeyboard = true
                        }
                        1 -> {
                            showSoftwareKeyboard = false
                            hideSoftwareKeyboard = false
                        }
                        2, 3 -> if (showSoftwareKeyboard != false) {
                            hideSoftwareKeyboard = command == k3.y_2.ShowKeyboard
                        }
                        else -> throw a3.e_2(false)
                    }
                }
                // h() runs after the commands are read and before the calls below.
                textInputService.h()
                // restartInput comes before the L or z call when the show flag is true, after it
                // when false, and not at all when null.
                if (showSoftwareKeyboard == true) {
                    ((b.t as yj.i_2<*>).value as InputMethodManager).restartInput(b.s as View)
                }
                // true calls L and false calls z on the inner s of b.u; null, meaning no command
                // of ordinal 0 to 3, calls neither.
                if (hideSoftwareKeyboard != null) {
                    if (hideSoftwareKeyboard) {
                        ((b.u as e0.u_2).s as e0.u_2).L()
                    } else {
                        ((b.u as e0.u_2).s as e0.u_2).z()
                    }
                }
                if (showSoftwareKeyboard == false) {
                    ((b.t as yj.i_2<*>).value as InputMethodManager).restartInput(b.s as View)
                }
            }

            LOAD_LITEFORM -> {
                // A null or non-ViewGroup parent leaves the view where it is.
                val view = (target as m4.g_2).a
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }

            else -> {
                // Removes the id.u_2.s blocker; the state is reapplied, with both flags false,
                // only once no blockers remain, so any other blocker still holds the update back.
                val iVar = target as PlayerController
                iVar.blockers.remove(
                    id.u_2.s
                )
                if (iVar.blockers.isEmpty()) {
                    iVar.applyState(
                        iVar.currentState(),
                        false,
                        false,
                        )
                }
            }
        }
    }

    /**
     * Kind values 0 to 29, each used once; run has no case for MARK_FILE, so the else branch takes
     * it.
     */
    companion object {
        private const val CANCEL_SUBSCRIPTION = 0
        private const val DISABLE_NETWORK = 1
        private const val DISPATCH_ON_PAUSE_ON_STOP = 2
        private const val DISPATCH_PERIODICALLY = 3
        private const val DOWNLOAD_FONT = 4
        private const val EAGER_TEMPLATE = 5
        private const val EXPUNGE = 6
        private const val EXTRACT_LEGACY_INITIALIZATION_DATA = 7
        private const val FIRE_AND_FORGET = 8
        private const val HANDLE_DISCONTINUITY = 9
        private const val HANH_HAN = 10
        private const val INTERRUPT = 11
        private const val INTERRUPT_TYPING = 12
        private const val JOBS_TAG = 13
        private const val JPEG_FILE = 14
        private const val JPEG_PART = 15
        private const val KOTLINX_RANGE_FORMAT = 16
        private const val JSON_TOKENER = 17
        private const val JSON_TOKENIZER = 18
        private const val KEEP_ALIVE = 19
        private const val KOINTIL_QUERY = 20
        private const val KOKS = 21
        private const val LEADING_SLASH_INJECT = 22
        private const val LH_ASSEMBLE_1 = 23
        private const val IS_PLAYING = 24
        private const val LINES = 25
        private const val LOAD_BACK = 26
        private const val LOAD_MANY = 27
        private const val LOAD_LITEFORM = 28
        private const val MARK_FILE = 29
    }
}
