/*
 * Packs many small callbacks into one Function1 class, with the behaviour fixed by caseIndex at
 * construction so that each call dispatches on that index. Most indices treat the argument as a
 * NavOptionsBuilder, turn on launchSingleTop and return b0_2.a, and one calls popUpTo(0) instead.
 * The other indices cast the argument and read an id, an invite code or a map entry from it, test
 * a device feature, or return a constant.
 */
package app.navigation2

import android.content.Context

import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.W2gRoomSummary

import navigation.NavOptionsBuilder

import app.snapshot.n1_2

import o2.d0_2
import o2.a

import v2.m0_2

import yj.b0_2
import yj.a
import xi.a
import oo.c

/**
 * Any index outside 0 to 28 falls through to the else branch. An argument of the wrong type for
 * the chosen index throws ClassCastException at its cast.
 */
class NavActionLambda(val caseIndex: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(args: Any?): Any? = when (caseIndex) {
        0 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        1 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        2 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        3 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        4 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        5 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        6 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        7 -> {
            val navOptionsBuilder = args as NavOptionsBuilder
            navOptionsBuilder.launchSingleTop = true
            b0_2.a
        }
        8 -> {
            val navOptionsBuilder = args as NavOptionsBuilder
            navOptionsBuilder.launchSingleTop = true
            b0_2.a
        }
        9 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
         b0_2.a
        }
        10 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        11 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        12 -> args as Int
        13 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        14 -> {
            val builder = args as NavOptionsBuilder
            // Inside the block inclusive is assigned twice and the later assignment wins, so
            // inclusive ends up true and saveState false.
            builder.popUpTo(0) { inclusive = false; inclusive = true; saveState = false }
            b0_2.a
        }
        15 -> {
            val builder = args as NavOptionsBuilder
            builder.launchSingleTop = true
            b0_2.a
        }
        16 -> {
            val entry = args as Map.Entry<*, *>
            xi.i_2((entry.key as xi.e_2).a, entry.value)
        }
        17 -> {
            val entry = args as Map.Entry<*, *>
            xi.i_2(oc.a_2.i(entry.key as String), entry.value)
        }
        18 -> (args as xi.e_2).a
        19 -> oc.a_2.i(args as String)
        // Devices that report the Android TV leanback feature get y.e_2.b. All others, where
        // hasSystemFeature returns false, get y.b_2.c.
        20 -> if ((g1.t_2.C(args as n1_2, m0_2.b) as Context).packageManager.hasSystemFeature("android.software.leanback") == false) y.b_2.c else y.e_2.b
        21 -> b0_2.a
        22 -> true
        // A null argument makes the safe call yield null, and null != 2 is true, so null maps to
        // true. Only a non-null value whose a equals 2 gives false.
        23 -> (args as d0_2?)?.a != 2

        24 -> b0_2.a
        25 -> (args as ServerInfo).id
        26 -> (args as app.chat3.W2gChatMessage).id
        27 -> (args as app.chat3.W2gChatMessage).id
        28 -> (args as W2gRoomSummary).inviteCode
        else -> {
            val builder = args as oo.i_2
            builder.c = true
            b0_2.a
        }
    }
}
