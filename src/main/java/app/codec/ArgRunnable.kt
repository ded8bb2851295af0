/*
 * Runs one of many actions that need a target plus up to two extra arguments, with the integer
 * kind choosing the action. Each branch of run casts target, arg1 and arg2 to the types its kind
 * expects, so a wrong combination fails with a ClassCastException when run. Kinds 0 to 16 have
 * their own branches and every other value uses the final branch. The secondary constructor builds
 * kind 6 and supplies the optional callback that only that branch reads.
 */
package app.codec

import android.graphics.Bitmap
import android.util.Pair
import android.view.KeyEvent
import android.view.SurfaceView
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger

/**
 * arg1 and arg2 may be null only where the branch for kind casts to a nullable type, as kind 11
 * does for arg2.
 */
class ArgRunnable(
    val kind: Int,
    val target: Any,
    val arg1: Any?,
    val arg2: Any?,
) : Runnable {

    /** For kind 6: told the outcome of scheduling, null on success. */
    private var scheduleCallback: j6.b_2? = null

    /**
     * Fixes kind to 6 with uploadRequest as arg1 and callback as arg2. transportRuntimeEmpty is
     * kept as the callback told the outcome.
     */
    constructor(snapshotOfMessagesToAddEmpty: ob.a_2, uploadRequest: jb.i_2, transportRuntimeEmpty: j6.b_2, callback: jb.h) : this(
        6,
        snapshotOfMessagesToAddEmpty,
        uploadRequest,
        callback
    ) {
        scheduleCallback = transportRuntimeEmpty
    }

    override fun run() {
        when (kind) {
            0 -> {
                val s1 = target as a6.q_2
                val t = arg1 as a6.r_2
                val u = arg2 as Exception

                // Passes target's a and b together with the exception to C on arg1.
                t.C(
                    s1.a,
                    s1.b,
                    u,
                    )
            }

            1 -> {
                val s1 = target as a8.j_2
                val t = arg1 as Bitmap
                val u = arg2 as n5.q_2
                (s1.s as b8.q0_2).a(
                    t,
                    u,
                    )
            }

            2 -> {
                // Error code 7003 in states 1 to 6 restarts instead of failing: fields are reset,
                // w.b set to 6, and d called again with the same media item and a fresh b8.t0_2
                // from v, l and q, starting at 0L. v must be non-null or requireNonNull throws.
                // Any other case reports n, clears s, posts a b8.d1_2 through g, then calls b()
                // and returns state w to 0.
                val s0 = target as b8.j1_2
                val s1 = arg1 as ed.l0_2
                val u = arg2 as b8.l0_2
                val eVar = s0.e
                val n = s1.g()
                val s = eVar.s as b8.e1_2
                val w = s.r
                if (u.r == 7003) {
                    val i = s.w
                    if (i == 5 || i == 6 || i == 1 || i == 2 || i == 3 || i == 4) {
                        s.t = null
                        s.s = null
                        w.q()
                        w.b = 6
                        s.w = 0
                        val mediaItem = s.u!!
                        val requireNonNull = Objects.requireNonNull(
                            s.v
                            )
                        val e = s.e
                        val l = s.l
                        val r = s.q
                        s.d(
                            mediaItem, b8.t0_2(requireNonNull, l, r, 0, null, e), r, 0L
                            )
                        return
                    }
                }
                (w.c as ed.l0_2).d(
                    n
                    )
                s.s = null
                val gVar = s.g
                gVar.c(
                    -1,
                    b8.d1_2(
                        0, s, u
                        )
                    )
                gVar.b()
                s.w = 0
            }

            3 -> {
                val s1 = target as a8.j_2
                val t = arg1 as SurfaceView
                val u = arg2 as ActionRunnable
                // With no root surface control on the SurfaceView nothing happens and u never
                // runs. Otherwise the sync group is stored in s1.s and given the root surface
                // control before u runs, and the A call comes after u.
                val rootSurfaceControl = t.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val syncGroup = b2.z_2.i()
                    s1.s = syncGroup
                    q5.c_2.l(
                        syncGroup.add(
                            rootSurfaceControl, a4.m_2(
                                0x00000001
                                )
                            )
                        )
                    u.run()
                    a6.d0_2.A(
                        rootSurfaceControl, b2.a_2.g()
                        )
                }
            }

            4 -> {
                val s0 = target as fe.g_2
                val t = arg1 as android.content.Intent
                val u = arg2 as cd.i_2
                // finally calls u.b(null) whether s0.b returns or throws; an exception from s0.b
                // still propagates after that call.
                try {
                    s0.b(
                        t
                        )
                } finally {
                    u.b(
                        null
                        )
                }
            }

            5 -> {
                val callback = target as n6.l_2
                val header = arg1 as n6.z_2
                val u = arg2 as n5.h2_2
                val resolver = callback.e
                // q5.c_2.m is called on resolver before resolver is wrapped with u and passed to
                // header.c.
                q5.c_2.m(
                    resolver
                    )
                header.c(
                    n6.a0_2(
                        u, resolver
                        )
                    )
            }

            6 -> {
                val s1 = target as ob.a_2
                val t = arg1 as jb.i_2
                val c = t.a
                val u = arg2 as jb.h
                var logger: Logger

                // scheduleCallback is null unless the secondary constructor built this instance,
                // so with the primary constructor no outcome is reported.
                val f = ob.a_2.f
                try {
                    val ac = s1.c.a(
                        c
                        )
                    // An unregistered backend logs a warning and tells the callback. Nothing is
                    // scheduled.
                    if (ac == null) {
                        val format = "Transport backend '$c' is not registered"
                        f.warning(
                            format
                            )
                        scheduleCallback?.onSchedule(IllegalArgumentException(
                            format
                            ))
                    } else {
                        // A registered backend turns u into the event to send; it is wrapped with
                        // s1 and t in an fe.o_2 of kind 2 and handed to s1.e, and the callback
                        // then receives null.
                        val jbbVar = (ac as hb.b_2).a(
                            u
                            )
                        val eVar = s1.e
                        val oVar = fe.o_2(
                            2, s1, t, jbbVar
                            )
                        (eVar as qb.i_2).m(
                            oVar
                            )
                        scheduleCallback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, the backend or s1.e is logged with its
                    // message and passed to the callback, so run does not throw for these.
                    logger = f
                    logger.warning(
                        "Error scheduling event " + e.message
                        )
                    scheduleCallback?.onSchedule(e)
                }
            }

            7 -> {
                val callback = target as q0.f
                val u = arg1 as q0.d_2
                val e0Var = arg2 as q0.e_2
                val p = callback.a
                val k = q0.k(
                    u
                    )
                val startActionMode = p.startActionMode(
                    k, 0x00000001
                    )
                // A null result means no action mode started, and e0Var is closed; when one
                // starts, e0Var stays open.
                if (startActionMode == null) {
                    e0Var.close()
                }
            }

            8 -> {
                val future = target as id.y_2
                val t = arg1 as id.e0_2
                val fVar = arg2 as id.p_2

                // Completes t from the future: the value goes through fVar and is set with m, and
                // a throw inside fVar goes to k. CancellationException is caught before
                // RuntimeException because it is a subclass of it; it cancels t with false instead
                // of reporting an error.
                try {
                    val error = yb.d_2.x(
                        future
                        )
                    try {
                        t.m(
                            fVar.apply(
                                error
                                )
                        )
                    } catch (th: Throwable) {
                        t.k(
                            th
                            )
                    }
                } catch (e1: CancellationException) {
                    t.cancel(
                        false
                        )
                } catch (e1: ExecutionException) {
                    // Unwraps the underlying cause, falling back to the ExecutionException itself
                    // when cause is null.
                    t.k(
                        e1.cause ?: e1
                        )
                } catch (e1: RuntimeException) {
                    t.k(
                        e1
                        )
                } catch (e1: Error) {
                    t.k(
                        e1
                        )
                }
            }

            9 -> {
                val s1 = target as id.e0_2
                val t = arg1 as w5.z_2
                val u = arg2 as z7.m1_2
                // Runs t and sets u as the result only while s1.r is not an id.a_2; otherwise
                // nothing runs. Any Throwable from t or from l goes to k.
                try {
                    if (s1.r !is id.a_2) {
                        t.run()
                        s1.l(
                            u
                            )
                    }
                } catch (e1: Throwable) {
                    s1.k(
                        e1
                        )
                }
            }

            10 -> {
                val loader = target as d4.b_2
                val loaderCallback = arg1 as op.g_2
                val e2 = arg2 as ThreadPoolExecutor
                // On success the executor is stored in gVar.w under the gVar.u lock before the
                // callback and executor go to internal.b, and the executor keeps running. A null
                // internal throws inside the try, so it takes the same catch as any failure: Q
                // gets the throwable and the executor is shut down.
                try {
                    val internal = oc.a_2.v(loader.r)
                    if (internal != null) {
                        val gVar = internal.b as w4.o_2
                        synchronized(
                            gVar.u
                            ) {
                            gVar.w = e2
                        }
                        (internal.b as w4.h).a(
                            w4.k(
                                loaderCallback, e2
                            )
                        )
                        return
                    }
                    throw RuntimeException(
                        "EmojiCompat font provider not available on this device."
                    )
                } catch (th: Throwable) {
                    loaderCallback.Q(
                        th
                        )
                    e2.shutdown()
                }
            }

            11 -> {
                val s0 = target as x5.o0_2
                val s1 = arg1 as ed.l0_2
                val t = arg2 as h6.d0_2?
                val internal = s0.c
                val n = s1.g()
                val u = internal.u
                val x = internal.x!!
                // u.s becomes the list n; the first element and t become v and w only when n is
                // not empty, and then t must be non-null or !! throws. u.u is built only on a run
                // that finds it null, from x and the current s, v and r. x must be non-null.
                u.s = ed.n0_2.u(
                    n
                    )
                if (!n.isEmpty()) {
                    u.v = n[0] as h6.d0_2
                    u.w = t!!
                }
                if (u.u == null) {
                    u.u = am.g_2.y(
                        x, u.s as ed.n0_2, u.v as h6.d0_2, u.r as n5.v1_2
                        )
                }
                u.T(
                    x.U0()
                    )
            }

            12 -> {
                val s0 = target as x5.v0_2
                val aVar = arg1 as Pair<*, *>
                val u = arg2 as Exception
                // first must be an Int and second an h6.d0_2; both go with the exception to C.
                s0.s.h.C(
                    aVar.first as Int,
                    aVar.second as h6.d0_2,
                    u,
                    )
            }

            13 -> {
                val s0 = target as u2.y0
                val g = arg1 as yq.g_2
                val n0Var = arg2 as yq.n0_2
                val cVar = s0.t as yq.m_2
                // When cVar.s.d() is true the call is reported as failed with
                // IOException("Canceled") and n0Var is dropped; otherwise n0Var goes to j.
                if (cVar.s.d()) {
                    g.s(
                        cVar, IOException(
                            "Canceled"
                            )
                        )
                } else {
                    g.j(
                        cVar, n0Var
                        )
                }
            }

            14 -> {
                val s0 = target as u2.y0
                val g = arg1 as yq.g_2
                val iOException1 = arg2 as Throwable
                // Reports any Throwable through the same s method that kind 13 uses for the
                // cancelled case.
                g.s(
                    s0.t as yq.m_2, iOException1
                    )
            }

            15 -> {
                val a0Var = target as z7.a0_2
                val runnable = arg1 as Runnable
                val info = arg2 as z7.r_2
                // info reaches f only after runnable returns; if runnable throws, f is not called.
                runnable.run()
                a0Var.g.d.f(
                    info
                    )
            }

            16 -> {
                val wVar = target as z7.w_2
                val u = arg1 as z7.r_2
                val keyEvent = arg2 as KeyEvent
                val mediaControllerImplLegacyApi21 = wVar.b
                // If g accepts u, the key event is handled with a(keyEvent, false); otherwise a
                // z7.b0_2 with code 7 is sent through h with u.a, and both h and u.a must then be
                // non-null. wVar.a is cleared after either path unless an exception is thrown
                // first.
                if (mediaControllerImplLegacyApi21.g(
                        u
                    )
                ) {
                    mediaControllerImplLegacyApi21.a(
                        keyEvent, false
                        )
                } else {
                    val h = mediaControllerImplLegacyApi21.h
                    val remoteUserInfo = u.a!!
                    h!!.U(
                        1, z7.b0_2(
                            h, 7
                            ), remoteUserInfo, true
                        )
                }
                wVar.a = null
            }

            else -> {
                // Serves every kind above 16; z0.e_2.h is called with t and u only when s0.h() is
                // false.
                val s0 = target as z7.a0_2
                val iVar = arg1 as z7.r0_2
                val u = arg2 as z7.s_2
                if (!s0.h()) {
                    val lVar = s0.t
                    z0.e_2.h(
                        lVar, u
                        )
                }
            }
        }
    }
}
