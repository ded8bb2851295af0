// Join: xf.o_2 hands on to androidx.savedstate's SavedStateReader: f(key, state) is getStringOrNull(key).
package xf

import android.os.Bundle

object o_2 {
    @JvmStatic fun f(key: String, state: Bundle): String? = state.getString(key)
}
