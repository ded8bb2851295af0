// Join: xb.a_2 hands on to the Cast stand-in's CastContext (stubs/cast): a(context) getSharedInstance, b sessionManager (its a addSessionManagerListener, c() currentCastSession), d castOptions (r receiverApplicationId).
package xb

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

typealias a_2 = CastContext

fun CastContext.Companion.a(context: Context): CastContext? = CastContext.getSharedInstance(context)
val CastContext.b: SessionManager? get() = sessionManager
val CastContext.d: CastOptions get() = castOptions
val CastOptions.r: String get() = receiverApplicationId
fun SessionManager.a(listener: SessionManagerListener<CastSession>) = addSessionManagerListener(listener)
fun SessionManager.c(): CastSession? = currentCastSession
