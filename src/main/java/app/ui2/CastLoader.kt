/*
 * Routes a two-argument call to one of many unrelated lambda bodies, chosen by `kind` and fed by
 * the single `captured` object. The bodies fall into a few groups: some copy HTTP headers into a
 * builder, some pack integers into a long, some emit UI through a composer, some watch snapshot
 * change sets, and some enforce coroutine context rules. Each branch casts `captured`, `p0` and
 * `p1` to the types it expects, does its work, and returns a value or Unit. Nothing is shared
 * between branches except the instance's two fields.
 */
package app.ui2

import android.app.Activity
import android.app.RemoteAction
import android.graphics.RectF
import android.os.Trace
import android.view.textclassifier.TextClassification
import app.cast.CastButtonState
import app.cast.CastControlsKt
import app.cast.CastControlsState
import app.rows.AvatarRow
import app.rows.LabelRow
import app.rows.LinesColumn
import app.watchlist.WatchlistButtonState
import app.graphics.d0_2
import app.graphics.p0_2
import app.ui.layout.j2_2
import app.ui.layout.p_2
import app.compose.e3_2
import app.compose.q5_2
import app.compose.t8_2
import app.snapshot.s_2
import app.ui.callbacks.a0_2
import app.ui.callbacks.j0_2
import app.ui.callbacks.z_2
import j3.v_2
import kotlin.coroutines.resume
import app.core.d1_2
import qi.x_2
import t9.g1_2
import reflect.g0_2
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d
import g1.d0
import g1.e
import g1.f
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.l
import g1.m
import g1.q
import g1.q0
import g1.r
import g1.u
import a2.a
import on.h
import on.s

/**
 * The primary constructor fixes `kind` and `captured` for the life of the instance, so one
 * instance always runs the same branch of invoke.
 */
class CastLoader(val kind: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored.
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, kind: Int, captured: Any?) : this(kind, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Each branch casts its inputs without checking them first, so pairing a kind with the
        // wrong captured or argument types fails with ClassCastException. Any kind not listed,
        // including negative values, falls to the final else branch.
        when (kind) {
            0 -> {
                // Here `captured` is itself a CastLoader, and headers are forwarded through its
                // invoke, for example to a kind 4 instance.
                val connection = captured as CastLoader
                val key = p0 as String
                val values = p1 as List<String>
                // Content-Length and Content-Type are dropped entirely and never forwarded.
                if ("Content-Length" == key || "Content-Type" == key) {
                    // skip
                } else if (RequestHeaders.separateValueHeaders.contains(key)) {
                    // Headers listed in separateValueHeaders are forwarded once per value instead
                    // of as one joined line.
                    for (value in values) {
                        connection.invoke(key, value)
                    }
                } else {
                    // All other values are joined into one string, using "; " for Cookie and ","
                    // for the rest. For example, Cookie ["a=1","b=2"] becomes "a=1; b=2", and
                    // Accept ["x","y"] becomes "x,y".
                    connection.invoke(key, values.joinToString(if ("Cookie" == key) "; " else ","))
                }
                return Unit
            }
            1 -> {
                val f = captured as u1.d_2
                val a = p0 as r3.l_2
                val c = p1 as r3.m_2
                // Packs the result of f.a into the high 32 bits and leaves the low 32 bits at
                // zero. The input comes from the high half of a.a. For example, if f.a returns 5,
                // the packed value is 5 shl 32 = 21474836480.
                return r3.j_2((f.a(0, (a.a shr 32).toInt(), c).toLong() shl 32) or (0L and 0xffffffffL))
            }
            2 -> {
                val f = captured as u1.i_2
                val a = p0 as r3.l_2
                val c = p1 as r3.m_2
                // This is the mirror of kind 1. The high half is zero, and the low half holds f.a
                // applied to the low 32 bits of a.a, masked so that a negative Int does not
                // sign-extend into the high half.
                return r3.j_2((0L shl 32) or (f.a(0, (a.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL))
            }
            3 -> {
                val f = captured as u1.j_2
                val a = p0 as r3.l_2
                val c = p1 as r3.m_2
                // The full 64-bit value of a.a is passed through to f.a unchanged, and the result
                // is wrapped directly with no packing.
                val b = f.a(0L, a.a, c)
                return r3.j_2(b)
            }
            4 -> {
                val builder = captured as am.e_2
                val name = p0 as String
                val value = p1 as String
                // Content-Length is skipped, and every other name/value pair goes to builder.y in
                // call order.
                if ("Content-Length" == name) return Unit
                builder.y(name, value)
                return Unit
            }
            5 -> {
                val s = captured as a6.t_2
                val startPos = p0 as RectF
                val endPos = p1 as RectF
                val target = d0_2.M(endPos)
                val current = d0_2.M(startPos)
                // When s.r is 13, current is combined with target through g. Otherwise target's a
                // is applied to current's b. Both RectFs are first converted through d0_2.M.
                return when (s.r) {
                    13 -> current.g(target)
                    else -> target.a(current.b())
                }
            }
            6 -> {
                ca.o_2.b(captured as f8.o_2, p0 as s_2, g1.t_2.L(1))
                return Unit
            }
            7 -> {
                val s = captured as o1.k
                // p1 may match none, some or all of the three type checks, and each matching check
                // runs independently.
                if (p1 is g1.j_2) {
                    val trait = p1
                    var set = s.h
                    // The set in s.h is created only when the first matching p1 arrives, and it is
                    // kept for later calls.
                    if (set == null) {
                        set = r.h0_2()
                        s.h = set
                    }
                    set.j(trait)
                    s.f.b(trait)
                }
                if (p1 is g1.c2_2) {
                    s.e(p1)
                }
                if (p1 is g1.t1_2) {
                    p1.d()
                }
                return Unit
            }
            8 -> {
                val p = captured as g1.y1_2
                val keys = p0 as Set<Any?>
                val cont = synchronized(p.c) {
                    // Keys are recorded only while p.u is at or past Idle in the enum's order.
                    // Otherwise the block yields null and nothing is resumed.
                    if (p.u.value.compareTo(g1.v1_2.Idle) >= 0) {
                        val set = p.h
                        // An i1.h is walked through its backing `r` with forEach instead of the
                        // Set iterator. Both paths apply the same filter.
                        if (keys is i1.h) {
                            keys.r.forEach { x ->
                                if (x !is s1.y_2 || x.e(1)) {
                                    set.a(x)
                                }
                            }
                        } else {
                            for (x in keys) {
                                if (x !is s1.y_2 || x.e(1)) {
                                    set.a(x)
                                }
                            }
                        }
                        // The value of p.y() becomes the continuation to resume, and it is null
                        // when there is nothing to wake.
                        p.y()
                    } else {
                        null
                    }
                }
                (cont as on.l_2<Unit>?)?.resume(Unit)
                return Unit
            }
            9 -> {
                val p = captured as qn.g_2
                val keys = p0 as Set<Any?>
                // p.p(keys) is called at most once per change set, as soon as one key is not an
                // s1.y_2 or passes k.e(4). The non-local return inside forEach ends the whole
                // invoke at that point.
                if (keys is i1.h) {
                    keys.r.forEach { k ->
                        if (k !is s1.y_2 || k.e(4)) {
                            p.p(keys)
                            return Unit
                        }
                    }
                    return Unit
                }
                // This is the same test as above for plain sets, where break stops the scan after
                // the first call to p.p.
                for (k in keys) {
                    if (k !is s1.y_2 || k.e(4)) {
                        p.p(keys)
                        break
                    }
                }
                return Unit
            }
            10 -> {
                val ctx = captured as Activity?
                val w = (p0 as Int).coerceAtLeast(1)
                // Both sides are floored at 1, so zero or negative sizes never divide by zero or
                // give a negative ratio.
                val h = (p1 as Int).coerceAtLeast(1)
                // With a null Activity the sizes are still checked, but no picture-in-picture
                // request is made.
                if (ctx != null) {
                    // The ratio is clamped to the range 100:239 to 239:100. For example, 1920x1080
                    // gives about 1.78 and passes through as 1920/1080, while 100x1000 gives 0.1
                    // and is replaced by 100/239.
                    val ratio = w.toFloat() / h
                    val rational = when {
                        ratio < 0.41841003f -> android.util.Rational(100, 239)
                        ratio > 2.39f -> android.util.Rational(239, 100)
                        else -> android.util.Rational(w, h)
                    }
                    ctx.enterPictureInPictureMode(
                        android.app.PictureInPictureParams.Builder()
                            .setAspectRatio(rational)
                            .build()
                    )
                }
                return Unit
            }
            11 -> {
                CastControlsKt.CastControls(captured as CastControlsState, p0 as s_2, g1.t_2.L(1))
                return Unit
            }
            12 -> {
                val obj = captured as CastButtonState
                val finishEnabled = obj.isConnecting
                val composer = p0 as s_2
                // The body runs only when p.U returns true for bit 0 of the mask and for whether
                // the low two bits differ from 2. Otherwise the branch only calls composer.X().
                if (composer.U(p1 as Int and 1, p1 and 3 != 2)) {
                    val casting = obj.isCasting
                    // Both icons are built on first use and cached.
                    val icon: h2.f = when {
                        // The icon is cached in oc.a_2.e and built at most once, as long as that
                        // field is not reset elsewhere.
                        !casting && !finishEnabled -> oc.a_2.e ?: run {
                            val builder = h2.e_2("Filled.Cast", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fill = b2.w0_2(b2.w_2.b)
                            val path = v1.n_2.d(21f, 3f, 3f, 3f)
                            path.q(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                            path.C(3f)
                            path.t(2f)
                            path.u(3f, 5f)
                            path.t(18f)
                            path.C(14f)
                            path.t(-7f)
                            path.C(2f)
                            path.t(7f)
                            path.q(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                            path.u(23f, 5f)
                            path.q(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                            path.o()
                            path.w(1f, 18f)
                            path.C(3f)
                            path.t(3f)
                            path.q(0f, -1.66f, -1.34f, -3f, -3f, -3f)
                            path.o()
                            path.w(1f, 14f)
                            path.C(2f)
                            path.q(2.76f, 0f, 5f, 2.24f, 5f, 5f)
                            path.t(2f)
                            path.q(0f, -3.87f, -3.13f, -7f, -7f, -7f)
                            path.o()
                            path.w(1f, 10f)
                            path.C(2f)
                            path.q(4.97f, 0f, 9f, 4.03f, 9f, 9f)
                            path.t(2f)
                            path.q(0f, -6.08f, -4.93f, -11f, -11f, -11f)
                            path.o()
                            h2.e_2.d(builder, path.a, 0, fill, null, 1f, 0, 2, 1f, 14336)
                            val built = builder.e()
                            oc.a_2.e = built
                            built
                        }
                        else -> kd.b_2.c ?: run {
                            val builder = h2.e_2("Filled.CastConnected", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fill = b2.w0_2(b2.w_2.b)
                            val path = bo.c_2(2, false)
                            path.w(1f, 18f)
                            path.C(3f)
                            path.t(3f)
                            path.q(0f, -1.66f, -1.34f, -3f, -3f, -3f)
                            path.o()
                            path.w(1f, 14f)
                            path.C(2f)
                            path.q(2.76f, 0f, 5f, 2.24f, 5f, 5f)
                            path.t(2f)
                            path.q(0f, -3.87f, -3.13f, -7f, -7f, -7f)
                            path.o()
                            path.w(19f, 7f)
                            path.u(5f, 7f)
                            path.C(1.63f)
                            path.q(3.96f, 1.28f, 7.09f, 4.41f, 8.37f, 8.37f)
                            v1.n_2.s(path, 19f, 17f, 19f, 7f)
                            path.w(1f, 10f)
                            path.C(2f)
                            path.q(4.97f, 0f, 9f, 4.03f, 9f, 9f)
                            path.t(2f)
                            path.q(0f, -6.08f, -4.93f, -11f, -11f, -11f)
                            path.o()
                            path.w(21f, 3f)
                            path.u(3f, 3f)
                            path.q(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                            path.C(3f)
                            path.t(2f)
                            path.u(3f, 5f)
                            path.t(18f)
                            path.C(14f)
                            path.t(-7f)
                            path.C(2f)
                            path.t(7f)
                            path.q(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                            path.u(23f, 5f)
                            path.q(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                            path.o()
                            h2.e_2.d(builder, path.a, 0, fill, null, 1f, 0, 2, 1f, 14336)
                            val built = builder.e()
                            kd.b_2.c = built
                            built
                        }
                    }
                    // The label follows isCasting alone, so a connecting but not casting state
                    // shows the connected icon with the label "Cast".
                    val desc = when {
                        casting -> "Stop casting"
                        else -> "Cast"
                    }
                    e3_2.b(icon, desc, j2_2.o(u1.o_2.b, 26),
                        when {
                            // The tint follows the same condition as the icon choice: an idle
                            // state uses b2.w_2.f, and any other state uses the fixed ARGB long.
                            !casting && !finishEnabled -> b2.w_2.f
                            else -> d0_2.d(4282557941L)
                        }, composer, 384, 0)
                } else {
                    composer.X()
                }
                return Unit
            }
            13 -> {
                val b = captured as ih.y_2
                val a = p0 as d2.d_2
                val n = p1 as e2.b_2
                val t = b.a
                // The effect is rebuilt when none is stored yet or when t.G has any bit of 0x1d6f3
                // set. Otherwise the effect stored in b.b is reused unchanged.
                val renderEffect: p0_2? = if (b.b == null || t.G and 0x1d6f3 != 0) {
                    val k2 = ih.l_2.a(t)
                    // A NaN radius is replaced by 0 before it becomes part of the cache key.
                    val radius = ih.l_2.c(t).let { r -> if (r.isNaN()) 0f else r }
                    val scale = ih.l_2.d(t)
                    val tiles = ih.l_2.e(t)
                    val noise = t.M
                    val colorFactors = t.O
                    val shader = t.Z
                    // The value 3 is used when t.Z is null, and 0 is used otherwise. This value
                    // goes into the key alongside the other inputs.
                    val tint = if (shader == null) 3 else 0
                    Trace.beginSection(g1_2.B0("HazeEffectNode-getOrCreateRenderEffect"))
                    try {
                        val key = z_2(radius, scale, k2, noise, colorFactors, tiles, 1f, null, tint)
                        val s = ih.l_2.a
                        val k = key
                        // Lookup happens in a shared lazily created cache keyed by z_2, which
                        // holds every parameter that shapes the effect.
                        val c = ((s as Lazy<*>).value as j0_2).b.get(k) as ih.c_2?
                        val e = c?.also { entry -> entry.b = System.currentTimeMillis() }?.a as p0_2?
                        if (e != null) {
                            e
                        } else {
                            // On a miss, the effect is built from t and stored only when the
                            // result is non-null. A null result leaves the cache unchanged and
                            // clears the effect.
                            val d = a0_2.b(t, k)
                            if (d == null) null else {
                                (s.value as j0_2).a(k, d)
                                d
                            }
                        }
                    } finally {
                        // The trace section is closed in finally, so it stays balanced even if
                        // building or lookup throws.
                        Trace.endSection()
                    }
                } else {
                    b.b
                }
                // The result is stored back into b.b, so the next call can reuse it when no bits
                // in the mask are set.
                b.b = renderEffect

                val uiLayer = n.a
                // The layer is assigned only when its current effect differs by reference, which
                // avoids repeated assignments of the same object.
                if (uiLayer.f() != renderEffect) {
                    uiLayer.c(renderEffect)
                }
                n.g(t.U)
                kd.b_2.o(a, n)
                return Unit
            }
            14 -> {
                kg.m_2.a(captured as u1.r_2, p0 as s_2, g1.t_2.L(55))
                return Unit
            }
            15 -> {
                l0.u_2.l(captured as w0.p0_2, p0 as s_2, g1.t_2.L(1))
                return Unit
            }
            16 -> {
                (captured as l0.e1_2).e((p1 as a2.b_2).a)
                return Unit
            }
            17 -> {
                val obj = captured as l0.t1_2
                val composer = p0 as s_2
                obj.a(g1.t_2.L(1), composer)
                return Unit
            }
            18 -> {
                val chars = captured as CharArray
                val text = p0 as CharSequence
                val startIndex = p1 as Int
                // Finds the first character from `chars`, matched case-sensitively, at or after
                // startIndex. The result is the match index with length 1, or null if there is no
                // match. For example, chars [',',';'] in "a,b;c" from index 2 gives (3, 1).
                val index = text.indexOfAny(chars, startIndex, false)
                return if (index >= 0) Pair(index, 1) else null
            }
            19 -> {
                val c = captured as LabelRow
                val p = p0 as s_2
                val mask = p1 as Int
                // Uses the same p.U gate on the mask as kind 12, with p.X() as the only call when
                // the gate is closed.
                if (p.U(mask and 1, mask and 3 != 2)) {
                    t8_2.b(c.text, c0.c_2.A(u1.o_2.b, 16), b2.w_2.f,
                        oc.a_2.H(20),
                        v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, p, 200112, 0, 131024)
                } else {
                    p.X()
                }
                return Unit
            }
            20 -> {
                val c = captured as LinesColumn
                val p = p0 as s_2
                val mask = p1 as Int
                if (p.U(mask and 1, mask and 3 != 2)) {
                    val modifier = c0.c_2.A(u1.o_2.b, 12)
                    val measurePolicy = c0.y_2.a(c0.i_2.h(4), u1.c_2.D, p, 6)
                    val keyHash = p.T.hashCode()
                    val locals = p.m()
                    val materialized = u1.a_2.c(p, modifier)
                    val factory = u2.g_2.b
                    // Each p.g0() here is closed by a later p.q(true), and p.d0(...) is closed by
                    // p.q(false). Calls must stay nested in this order.
                    p.g0()
                    // p.S decides whether the node is created with the factory or handled by
                    // p.q0(). Every g0 in this file uses this pattern.
                    if (p.S) p.l(factory) else p.q0()
                    g1.t_2.H(p, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(p, locals, u2.g_2.e)
                    g1.t_2.y(p, keyHash, u2.g_2.g)
                    g1.t_2.D(p, u2.g_2.h)
                    g1.t_2.H(p, materialized, u2.g_2.d)
                    p.d0(2118362157)
                    // Lines are emitted in list order, each with identical styling. An empty list
                    // still opens and closes the d0 group.
                    for (b in c.lines) {
                        t8_2.b(b as String, null, b2.w_2.c(0.8f, b2.w_2.f), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p, 3456, 0, 131058)
                    }
                    p.q(false)
                    p.q(true)
                } else {
                    p.X()
                }
                return Unit
            }
            21 -> {
                val c = captured as AvatarRow
                val p = p0 as s_2
                val mask = p1 as Int
                if (p.U(mask and 1, mask and 3 != 2)) {
                    val base = u1.o_2.b
                    val mod = c0.c_2.A(w.l_2.i(j2_2.e(base, 1f), 1, b2.w_2.c(0.3f, c.color), k0.e_2.a(8)), 12)
                    val rowPolicy = p_2.d(u1.c_2.r, false)
                    val rowKeyHash = p.T.hashCode()
                    val rowLocals = p.m()
                    val rowModifier = u1.a_2.c(p, mod)
                    val factory = u2.g_2.b
                    // This opens the outer row. The avatar box and the text column below are
                    // nested inside it, and each is closed by its own p.q(true).
                    p.g0()
                    if (p.S) p.l(factory) else p.q0()
                    val policySetter = u2.g_2.f_2
                    g1.t_2.H(p, rowPolicy, policySetter)
                    val localsSetter = u2.g_2.e
                    g1.t_2.H(p, rowLocals, localsSetter)
                    val hashSetter = u2.g_2.g
                    g1.t_2.y(p, rowKeyHash, hashSetter)
                    val updater = u2.g_2.h
                    g1.t_2.D(p, updater)
                    val modifierSetter = u2.g_2.d
                    g1.t_2.H(p, rowModifier, modifierSetter)
                    val boxScope = c0.u_2.a
                    val avatarMod = w.l_2.g(y1.g_2.c(j2_2.o(base, 34), k0.e_2.a), b2.w_2.c(0.22f, c.color), d0_2.b)
                    val avatarPolicy = p_2.d(u1.c_2.v, false)
                    val avatarKeyHash = p.T.hashCode()
                    val avatarLocals = p.m()
                    val avatarModifier = u1.a_2.c(p, avatarMod)
                    p.g0()
                    if (p.S) p.l(factory) else p.q0()
                    g1.t_2.H(p, avatarPolicy, policySetter)
                    g1.t_2.H(p, avatarLocals, localsSetter)
                    // This call takes the place of the separate y and D calls used for the row,
                    // and receives the same hash and updater setters.
                    v1.n_2.o(avatarKeyHash, p, hashSetter, p, updater)
                    g1.t_2.H(p, avatarModifier, modifierSetter)
                    val busLine = ln.q_2.x1(1, c.name)
                    t8_2.b(busLine, null, c.color, 0L, v_2.C, null, 0L, null, null, 0L, 0, false, 0, 0, null, p, 196608, 0, 131034)
                    // This closes the avatar box, so the column that follows becomes the row's
                    // second child.
                    p.q(true)
                    val columnMod = boxScope.a(base, u1.c_2.x)
                    val columnPolicy = c0.y_2.a(c0.i_2.h(4), u1.c_2.D, p, 6)
                    val columnKeyHash = p.T.hashCode()
                    val columnLocals = p.m()
                    val columnModifier = u1.a_2.c(p, columnMod)
                    p.g0()
                    if (p.S) p.l(factory) else p.q0()
                    g1.t_2.H(p, columnPolicy, policySetter)
                    g1.t_2.H(p, columnLocals, localsSetter)
                    v1.n_2.o(columnKeyHash, p, hashSetter, p, updater)
                    g1.t_2.H(p, columnModifier, modifierSetter)
                    t8_2.b(c.name, null, b2.w_2.f, oc.a_2.H(15), v_2.A, null, 0L, null, null, 0L, 0, false, 2, 0, null, p, 200064, 3072, 122834)
                    t8_2.b(c.subtitle, null, b2.w_2.c(0.55f, b2.w_2.f), oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 2, 0, null, p, 3456, 3072, 122866)
                    // The first q(true) closes the text column, and the second closes the outer
                    // row opened by the first g0.
                    p.q(true)
                    p.q(true)
                } else {
                    p.X()
                }
                return Unit
            }
            22 -> {
                val c = captured as WatchlistButtonState
                val p = p0 as s_2
                val mask = p1 as Int
                if (p.U(mask and 1, mask and 3 != 2)) {
                    // The loading state and the icon state use different d0 keys, so each branch
                    // gets its own group.
                    if (c.isLoading) {
                        p.d0(617668228)
                        q5_2.b(2, 0, 438, 24, b2.w_2.f, 0L, p, j2_2.o(u1.o_2.b, 18))
                        p.q(false)
                    } else {
                        p.d0(617799358)
                        // The icon follows isInWatchlist, while the description stays "Watchlist"
                        // in both cases.
                        e3_2.b(if (c.isInWatchlist) g0_2.u() else g1_2.f0(), "Watchlist", null, b2.w_2.f, p, 3120, 4)
                        p.q(false)
                    }
                } else {
                    p.X()
                }
                return Unit
            }
            23 -> {
                val o = (captured as o0.e_2)
                val c = p0 as s_2
                c.d0(666084174)
                // The returned value is read between d0 and q(false), so the group is closed
                // before the value is returned.
                val x = o.b
                c.q(false)
                return x
            }
            24 -> {
                val c = captured as TextClassification
                val p = p0 as s_2
                p.d0(950061013)
                // A null label becomes the string "null", because the nullable toString of Kotlin
                // is used.
                val x = (c.label as CharSequence?).toString()
                p.q(false)
                return x
            }
            25 -> {
                val a = captured as RemoteAction
                val p = p0 as s_2
                p.d0(-1376593684)
                val x = a.title.toString()
                p.q(false)
                return x
            }
            26 -> {
                val s = captured as x_2
                // The header name and its full value list go straight to s.i.f0, with no filtering
                // or joining.
                s.i.f0(p0 as String, p1 as List<String>)
                return Unit
            }
            27 -> {
                val s = captured as d1_2
                val scope = p0 as r1.c_2
                val state = p1 as g1.z0_2<Any?>
                // Only s1.m_2 states are supported, and any other z0_2 implementation reaches the
                // throw below.
                if (state is s1.m_2<*>) {
                    val kind = state.value
                    val result = (s.s as Function2<Any?, Any?, Any?>).invoke(scope, kind)
                    // The state's value is passed to s.s. A null result from s.s makes this branch
                    // return null, and otherwise the result is paired with the state's b().
                    return result?.let {
                        val st = state.b() as g1.q2<Any?>
                        g1.i1_2(it, st)
                    }
                }
                throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
            }
            28 -> {
                val obj = captured as s1.t_2
                val keys = p0 as Set<Any?>
                // Uses a lock-free retry loop. It reads obj.b, computes a merged value, and tries
                // compareAndSet, starting again if another thread changed obj.b in between.
                while (true) {
                    val old = obj.b.get()
                    // Accumulates change sets. Null becomes the set itself, a single Set becomes a
                    // two-element list, and a List is extended. For example, {A}, then {B}, then
                    // {C} gives {A}, then [{A},{B}], then [{A},{B},{C}].
                    val next: Collection<Any?> = when (old) {
                        null -> keys
                        is Set<*> -> listOf(old, keys)
                        is List<*> -> (old as List<Any?>) + listOf(keys)
                        else -> {
                            // Any other stored type reports an error and throws, so obj.b must
                            // only ever hold null, a Set or a List.
                            g1.u_2.b("Unexpected notification")
                            throw a3.e_2(17)
                        }
                    }
                    if (obj.b.compareAndSet(old, next)) {
                        // After a successful swap, lo.h(9, obj) is handed to obj.a only when
                        // obj.c() returns true.
                        if (obj.c()) {
                            obj.a.invoke(lo.h(9, obj))
                        }
                        return Unit
                    }
                    continue
                }
            }
            else -> {
                val p = captured as sn.s_2
                val index = p0 as Int
                val interceptor = p1 as dk.f
                val key = interceptor.key
                // Looks up, in p.s, the element stored under the same key as the incoming element,
                // and compares the two.
                val prevKey = p.s.r(key)

                if (key === on.y_2.s) {
                    val prev = prevKey as on.f1_2?
                    val element = interceptor as on.f1_2
                    var other: on.f1_2? = element
                    // Walks up the parent chain from element while each step is a tn.p_2, stopping
                    // at prev. If the walk does not land exactly on prev, an emission from another
                    // coroutine is detected.
                    while (other != null) {
                        if (other === prev || other !is tn.p_2) {
                            break
                        }
                        other = (on.m1_2.s.get(other) as on.o_2?)?.parent
                    }
                    if (other !== prev) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\t" +
                            "Child of $other, expected child of $prev.\n\t\t" +
                            "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                            "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // For this key a match counts only when a previous element exists, so index is
                    // increased by 1 in that case and left as is when prev is null.
                    return if (prev != null) index + 1 else index
                }

                // For any other key, the elements must be the same instance. A mismatch yields
                // Int.MIN_VALUE, and a match yields index + 1.
                return if (interceptor !== prevKey) Int.MIN_VALUE else index + 1
            }
        }
    }
}
