// Join: frames.FrameAnimatable hands on to com.airbnb.lottie.compose.LottieAnimatable (FrameAnimatable() = LottieAnimatable()).
package frames

import com.airbnb.lottie.compose.LottieAnimatable

typealias FrameAnimatable = LottieAnimatable

fun FrameAnimatable(): FrameAnimatable = LottieAnimatable()
