// Join: frames.FrameCancellationBehavior hands on to com.airbnb.lottie.compose.LottieCancellationBehavior.
package frames

typealias FrameCancellationBehavior = com.airbnb.lottie.compose.LottieCancellationBehavior
