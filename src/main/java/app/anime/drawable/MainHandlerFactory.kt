/*
 * Creates a new Handler on the main thread's Looper each time it is invoked.
 */
package app.anime.drawable

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {

    override fun invoke() = Handler(Looper.getMainLooper())
}
