// f9.c_2 hands on to coil-gif's animatable2CallbackOf (coil3.gif.internal): the Animatable2.AnimationCallback running onStart/onEnd
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package f9

import android.graphics.drawable.Animatable2
import coil3.gif.internal.animatable2CallbackOf

fun c_2(onStart: () -> Unit, onEnd: () -> Unit): Animatable2.AnimationCallback = animatable2CallbackOf(onStart, onEnd)
