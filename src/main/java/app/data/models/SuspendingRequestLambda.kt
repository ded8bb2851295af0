package app.data.models

import androidx.datastore.preferences.core.MutablePreferences
import com.google.android.gms.internal.cast.o_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Suspending step around [block].
 *
 * Kind 0 reads the response before handing the result to [block]; any other kind passes the
 * preferences to [block] and sets the flag on the preferences it returns.
 */
class SuspendingRequestLambda(
    val block: suspend (Any?) -> Any?,
    val kind: Int,
) {
    /**
     * Any kind other than 0 takes the preferences branch, so the input must then be
     * MutablePreferences or the cast throws.
     */
    suspend operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> block(o_2.i(input as ni.c_2))
        else -> {
            // The flag is set on the returned preferences, so a block returning a new instance
            // still gets it marked.
            val result = block(input as MutablePreferences) as MutablePreferences
            (result.b.s_3 as AtomicBoolean).set(true)
            result
        }
    }
}
