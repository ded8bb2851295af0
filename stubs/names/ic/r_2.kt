// Join: ic.r_2 hands on to play-services-basement's Preconditions: c = checkMainThread.
package ic

import com.google.android.gms.common.internal.Preconditions

object r_2 {
    @JvmStatic fun c() = Preconditions.checkMainThread()
}
