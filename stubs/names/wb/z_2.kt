// Join: wb.z_2 hands on to the Cast stand-in's CastMediaControlIntent (stubs/cast): a = categoryForCast.
package wb

import com.google.android.gms.cast.CastMediaControlIntent

object z_2 {
    @JvmStatic fun a(applicationId: String): String = CastMediaControlIntent.categoryForCast(applicationId)
}
