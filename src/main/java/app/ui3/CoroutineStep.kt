/*
 * Holds up to seven captured values in generic slots and, when called with no arguments, runs one
 * of four bodies chosen by caseId, always returning Unit. Case 0 crops a square out of an image
 * and passes the crop to a callback. Case 1 validates a room name and then launches a coroutine on
 * the captured scope. Case 2 forwards every slot to LogTag.update. Any other caseId builds a
 * CastMediaRequest from player and watch state, or reports failure. The two secondary constructors
 * fix caseId to 2 and 1; cases 0 and the cast case need the primary constructor, with each value
 * cast back to its type inside invoke.
 */
package app.ui3

import android.graphics.Bitmap
import app.cast.CastMediaRequest
import app.cast.CastState
import app.chat.ShopRepository
import app.chat.StickerChatLambda
import app.chat3.HomeViewModel
import app.comments.LogTag
import app.comments.WatchUiState
import app.geometry.PackedSize
import app.graphics.ImageHolder
import app.player2.PlayerState
import app.player2.concatStringInt
import app.snapshot.IndexState
import app.snapshot.MutableState2
import app.snapshot.SizeState
import app.util.Environment2
import am.CastHandlers
import com.gallavex.belvirel.data.models.SubtitleData
import kotlin.math.roundToInt
import ok.Callback
import on.CoroutineLauncher

/**
 * No-argument callback whose body is chosen by [caseId]; the other properties are the captured values.
 */
class CoroutineStep(
    val scope: Any?,
    val state: Any?,
    val callback: Any?,
    val flow: Any?,
    val source: Any?,
    val target: Any?,
    val extra: Any?,
    val caseId: Int,
) : kotlin.jvm.functions.Function0<Any?> {

    /**
     * Builds case 2: the ShopRepository goes into the state slot and the IndexState into the
     * callback slot, reordered to match the primary constructor's parameter order.
     */
    constructor(
        scope: on.b0_2,
        flow: MutableState2<Any?>,
        source: MutableState2<Any?>,
        state: ShopRepository,
        target: MutableState2<Any?>,
        callback: IndexState,
        extra: MutableState2<Any?>,
    ) : this(
        scope,
        state as Any,
        callback as Any,
        flow as Any,
        source as Any,
        target as Any,
        extra as Any,
        2
    )

    /**
     * Builds case 1: the HomeViewModel goes into the state slot and the single-argument function
     * into the callback slot; the three MutableState2 values keep their flow, source and target
     * places.
     */
    constructor(
        scope: on.b0_2,
        flow: MutableState2<Any?>,
        source: MutableState2<Any?>,
        target: MutableState2<Any?>,
        state: HomeViewModel,
        callback: Function1<Any?, Any?>,
        extra: MutableState2<Any?>,
    ) : this(
        scope,
        state as Any,
        callback as Any,
        flow as Any,
        source as Any,
        target as Any,
        extra as Any,
        1
    )

    /**
     * Each slot is cast to the type its case expects, so a CoroutineStep built with mismatched
     * values throws ClassCastException here and not at construction.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val bitmapHolder = scope as ImageHolder
                val rect = state as a2.c_2
                val callback = this.callback as (ImageHolder) -> Unit
                val shouldCapture = flow as MutableState2<Any?>
                val eventPosition = source as MutableState2<Any?>
                val lastOverlayPosition = target as MutableState2<Any?>
                val cropSize = extra as SizeState
                // When the capture flag is false nothing is cropped and the callback is not
                // called.
                if (shouldCapture.value as Boolean) {
                    // Reinterprets the upper 32 bits of the packed value as a float; zero or
                    // negative returns before any pixel work.
                    if (java.lang.Float.intBitsToFloat((((eventPosition.value as PackedSize).packedValue shr 32).toInt())) <= 0.0f) {
                        return Unit
                    }
                    // The crop is a square of cropSize placed around the offset read from the last
                    // overlay position.
                    val gestureOffset = extractOffset(lastOverlayPosition)
                    val mappedRect = squareAroundCenter(cropSize.getSize(), gestureOffset)
                    val cropRegion = mappedRect
                    val displayWidth = rect.c - rect.a
                    val displayHeight = rect.d - rect.b
                    // Maps the on-screen square to bitmap pixels, using the horizontal scale for both axes
                    val cropArea = if (displayWidth <= 0.0f ||
                        displayHeight <= 0.0f
                    ) {
                        // A zero or negative display extent gives no crop, so the callback is
                        // skipped.
                        null
                    } else {
                        val imageBitmap = bitmapHolder.bitmap
                        // On-screen units per bitmap pixel; for example, a 500-unit display of a
                        // 1000-pixel-wide bitmap gives 0.5, so a crop starting 100 units right of
                        // rect.a maps to pixel 200.
                        val scaledX = (displayWidth) / imageBitmap.width
                        val reflectedX =
                            ((cropRegion.a - rect.a) / scaledX).roundToInt()
                        val cappedReflectedX =
                            Environment2.clamp(reflectedX, 0, imageBitmap.width - 1)
                        val reflectedY =
                            ((cropRegion.b - rect.b) / scaledX).roundToInt()
                        val cappedReflectedY =
                            Environment2.clamp(reflectedY, 0, imageBitmap.height - 1)
                        // The size gets a lower limit of 1 and an upper limit of the smaller
                        // remaining width and height from the capped origin. For example, in a
                        // 1000×800 bitmap at x=900, y=100 the upper limit is min(100, 700) = 100.
                        val reflectedSize =
                            ((cropRegion.c - cropRegion.a) / scaledX).roundToInt()
                        Triple(
                            cappedReflectedX,
                            cappedReflectedY,
                            Environment2.clamp(
                                reflectedSize,
                                1,
                                Math.min(
                                    imageBitmap.width - cappedReflectedX,
                                    imageBitmap.height - cappedReflectedY
                                )
                            )
                        )
                    }
                    cropArea?.let { finalCrop ->
                        val cappedX = finalCrop.first as Int
                        val cappedY = finalCrop.second as Int
                        val cappedSize = finalCrop.third as Int
                        val sourceBitmap = bitmapHolder.bitmap
                        // Reads the whole bitmap into a row-major array, so pixel (x, y) sits at x
                        // + y × width, as the copy loop indexes it.
                        val packedPixels = IntArray(sourceBitmap.width * sourceBitmap.height)
                        ImageHolder.readPixels(bitmapHolder, packedPixels)
                        val extractedPixels = IntArray(cappedSize * cappedSize)
                        // Each source coordinate goes through clamp again before indexing, which
                        // keeps the row-major lookup within the width and height limits.
                        for (rowIndex in 0 until cappedSize) {
                            for (columnIndex in 0 until cappedSize) {
                                val coordinateX =
                                    Environment2.clamp(cappedX + columnIndex, 0, sourceBitmap.width - 1)
                                val coordinateY =
                                    Environment2.clamp(cappedY + rowIndex, 0, sourceBitmap.height - 1)
                                extractedPixels[rowIndex * cappedSize + columnIndex] =
                                    packedPixels[coordinateX + (coordinateY * sourceBitmap.width)]
                            }
                        }
                        // setPixels uses offset 0 and stride cappedSize, matching the rowIndex ×
                        // cappedSize layout of extractedPixels.
                        val extractedBitmap =
                            Bitmap.createBitmap(cappedSize, cappedSize, Bitmap.Config.ARGB_8888)
                        extractedBitmap.setPixels(
                            extractedPixels,
                            0,
                            cappedSize,
                            0,
                            0,
                            cappedSize,
                            cappedSize
                        )
                        // The callback receives a new ImageHolder around the cropped bitmap.
                        callback.invoke(ImageHolder(extractedBitmap))
                    }
                }
                return Unit
            }

            1 -> {
                val scope = this.scope as on.b0_2
                val roomName = flow as MutableState2<Any?>
                val isCreatingRoom = source as MutableState2<Any?>
                val errorMessage = target as MutableState2<Any?>
                val shopRepository = state as HomeViewModel
                val launchRoom = callback as Function1<String, Unit>
                val selectedCode = extra as MutableState2<Any?>
                // A blank name stores the error text in isCreatingRoom and launches nothing.
                if ((roomName.value as String).isBlank()) {
                    isCreatingRoom.value = "Room name is required"
                } else {
                    // Before launch, errorMessage is set to true and isCreatingRoom is cleared;
                    // the StickerChatLambda (case 11) receives both states along with the name and
                    // selected code.
                    errorMessage.value = true
                    isCreatingRoom.value = null
                    CoroutineLauncher.launch(
                        scope, null,
                        StickerChatLambda(
                            shopRepository,
                            launchRoom,
                            roomName,
                            selectedCode,
                            errorMessage,
                            isCreatingRoom,
                            null,
                            11
                        ),
                        3
                    )
                }
                return Unit
            }

            // Forwards the slots in the same types the case-2 constructor accepted, with true as
            // the last argument.
            2 -> {
                LogTag.update(
                    scope as on.b0_2,
                    flow as MutableState2<Any?>,
                    source as MutableState2<Any?>,
                    state as ShopRepository,
                    target as MutableState2<Any?>,
                    callback as IndexState,
                    extra as MutableState2<Any?>,
                    true
                )
                return Unit
            }

            else -> {
                val state = scope as CastState
                val onCastMediaRequest =
                    this.state as CastHandlers
                val finalVideoUrl = callback as String
                val effectivePosition =
                    flow as PlayerState
                val finalTitle =
                    source as WatchUiState
                val resolvedEpisodeTitle = target as String
                val streamHeaders =
                    extra as Map<String, String?>
                // This check runs before the URL check, so a session that is not yet connected
                // always ends in onFailure.
                if (!state.connected) {
                    (onCastMediaRequest.onFailure as Callback).invoke()
                    return Unit
                }
                // A blank URL only reports the message through setSubtitle; neither handler is
                // called.
                if (finalVideoUrl.isBlank()) {
                    effectivePosition.setSubtitle("Nothing to cast")
                    return Unit
                }
                val currentEpisodeTitle = finalTitle.currentEpisodeNumber
                // episodeData may be null, in which case the request's imageUrl is null; otherwise
                // imageUrl falls back to bannerUrl.
                val episodeDataResponse = finalTitle.episodeData
                // The "Episode N" text becomes the request's subtitle, and the title falls back to
                // offlineTitle and then "Anime" when the resolved title is blank.
                val fallbackTitle =
                    concatStringInt("Episode ", currentEpisodeTitle)
                val resolvedAnimeTitle = if (resolvedEpisodeTitle.isBlank()) finalTitle.offlineTitle
                    ?: "Anime" else resolvedEpisodeTitle
                // A null track list is treated as empty, which sends control into the rebuild
                // below.
                var finalSubtitles = effectivePosition.subtitleTracks.value as List<*>? ?: emptyList<Any?>()
                // Without prepared tracks, build (url, label, isDefault) entries from the available subtitles
                if (finalSubtitles.isEmpty()) {
                    val builtSubtitles = ArrayList<Triple<String, String, Boolean>>()
                    val fullSubtitleList = finalTitle.availableSubtitles as Iterable<SubtitleData>
                    for (subtitle in fullSubtitleList) {
                        var nonBlankUrl = subtitle.url
                        // Blank URLs count as missing, so those subtitles are dropped.
                        if (nonBlankUrl != null && nonBlankUrl.isBlank()) {
                            nonBlankUrl = null
                        }
                        val subtitleEntry = if (nonBlankUrl != null) {
                            // The label falls back from title to resolved language to "Subtitle".
                            val resolvedLabel =
                                subtitle.title ?: subtitle.resolvedLang ?: "Subtitle"
                            // A track is default when its URL equals the current subtitle URL or
                            // it is flagged default; more than one can end up default.
                            val isDefaultTrack =
                                (nonBlankUrl == finalTitle.currentSubtitleUrl) ||
                                        subtitle.is_default() == true
                            Triple(
                                nonBlankUrl,
                                resolvedLabel,
                                isDefaultTrack
                            )
                        } else {
                            null
                        }
                        if (subtitleEntry != null) {
                            builtSubtitles.add(subtitleEntry)
                        }
                    }
                    // The request's start position uses the player position with negatives raised
                    // to 0.0.
                    finalSubtitles = builtSubtitles
                }
                (onCastMediaRequest.onSuccess as Function1<Any?, Any?>).invoke(
                    CastMediaRequest(
                        videoUrl = finalVideoUrl,
                        headers = streamHeaders,
                        title = resolvedAnimeTitle,
                        subtitle = fallbackTitle,
                        startPositionSeconds = effectivePosition.position.coerceAtLeast(0.0),
                        subtitles = finalSubtitles,
                        imageUrl = episodeDataResponse?.anime?.imageUrl
                            ?: episodeDataResponse?.anime?.bannerUrl
                    )
                )
                return Unit
            }
        }
    }
}
