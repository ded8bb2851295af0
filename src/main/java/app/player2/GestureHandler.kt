/*
 * Installs the vertical drag detector for the player surface as a Compose pointer-input handler.
 * Each time it runs, it creates fresh Ref holders for the volume flag and the two levels. The same
 * holders go to GestureStartHandler and to GestureAdjuster, so whatever the start handler sets is
 * what each drag step then adjusts. When PlayerState reports gestures as blocked, it returns
 * without installing anything. kind decides which codes the start, end and cancel handlers
 * receive.
 */
package app.player2

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cast.BrightnessReader
import kotlin.jvm.internal.Ref

class GestureHandler(
    private val viewModel: PlayerState,
    private val brightnessReader: BrightnessReader,
    private val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> {
                // This check runs once, when the pointer-input block starts. The detector below
                // keeps handling gestures until the scope is cancelled, so a block that begins
                // later is only seen once the block runs again.
                if (viewModel.isGestureBlocked()) return
                // The volume holder starts at 100.0. GestureAdjuster coerces every new level it
                // computes into 0..1.
                var volumeValue = Ref.DoubleRef()
                volumeValue.element = 100.0
                val brightnessValue = Ref.DoubleRef()
                // The holders are new per invocation, so state is shared within one detector and
                // never between detectors.
                val isVolumeMode = Ref.BooleanRef()

                // This suspends for the life of the pointer scope, so the code after it only runs
                // on cancellation.
                detectVerticalDragGestures(
                    onDragStart = GestureStartHandler(
                        0,
                        brightnessReader,
                        viewModel,
                        isVolumeMode,
                        volumeValue,
                        brightnessValue,
                        this,
                    ),
                    onDragEnd = GestureEndHandler(viewModel, 0),
                    onDragCancel = GestureEndHandler(viewModel, 1),
                    onVerticalDrag = GestureAdjuster(
                        kind = 0,
                        brightnessReader = brightnessReader,
                        playerState = viewModel,
                        isVolumeMode = isVolumeMode,
                        volumeValue = volumeValue,
                        brightnessValue = brightnessValue,
                        pointerScope = this,
                    ),
                )
            }

            else -> {
                if (viewModel.isGestureBlocked()) return
                var volumeValue = Ref.DoubleRef()
                volumeValue.element = 100.0
                val brightnessValue = Ref.DoubleRef()
                val isVolumeMode = Ref.BooleanRef()

                // This branch matches kind 0 except for the codes passed: 1 for start and
                // adjuster, 2 and 3 for end and cancel.
                detectVerticalDragGestures(
                    onDragStart = GestureStartHandler(
                        1,
                        brightnessReader,
                        viewModel,
                        isVolumeMode,
                        volumeValue,
                        brightnessValue,
                        this,
                    ),
                    onDragEnd = GestureEndHandler(viewModel, 2),
                    onDragCancel = GestureEndHandler(viewModel, 3),
                    onVerticalDrag = GestureAdjuster(
                        kind = 1,
                        brightnessReader = brightnessReader,
                        playerState = viewModel,
                        isVolumeMode = isVolumeMode,
                        volumeValue = volumeValue,
                        brightnessValue = brightnessValue,
                        pointerScope = this,
                    ),
                )
            }
        }
    }
}
