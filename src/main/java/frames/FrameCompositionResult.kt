package frames

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream

/** The parsed animation of a [FrameSpec], observable: null until [load] finishes; [isFailure] when it could not be parsed. */
class FrameCompositionResult {
    var value: LottieComposition? by mutableStateOf(null)
        private set
    var isFailure: Boolean by mutableStateOf(false)
        private set

    /** Parses the spec's bytes off the main thread (Lottie caches the composition under the spec's key). */
    suspend fun load(spec: FrameSpec) {
        val result = withContext(Dispatchers.IO) {
            LottieCompositionFactory.fromJsonInputStreamSync(ByteArrayInputStream(spec.bytes), spec.cacheKey)
        }
        value = result.value
        isFailure = result.value == null
    }
}
