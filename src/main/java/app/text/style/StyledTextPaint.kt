/*
 * Keeps a text paint in step with brush, color, alpha, draw style, shadow and decoration settings.
 * It caches the last value of each setting, so a repeated apply call with an equal value changes
 * nothing. A wrapper brush becomes a plain color through applyColor. A shader brush is held as a
 * shader producer, keyed by brush and size. Color and shader exclude each other: setting a color
 * clears the brush, shader and size, and a null brush clears them too. Stroke settings and alpha
 * go through a DrawHelper that is created on first use.
 */
package app.text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.brush.TextDecoration
import app.common.UnexpectedBranchException
import app.drawing.DrawStyle
import app.drawing.FillStyle
import app.drawing.StrokeStyle
import app.geometry.ShaderSize
import app.graphics.Brush
import app.graphics.BrushWrapper
import app.graphics.Color2
import app.graphics.DrawHelper
import app.graphics.ExternalTrack
import app.graphics.ShaderBrush
import app.graphics.toColor
import app.snapshot.ShaderHolder
import app.snapshot.SnapshotOps
import app.support.CommonUtils

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    @JvmField
    var drawHelper : DrawHelper? = null

    @JvmField
    var brush : Brush? = null
    @JvmField
    var shaderState : ShaderHolder? = null
    @JvmField
    var colorState : androidx.compose.ui.graphics.Color? = null

    @JvmField
    var drawStyle : DrawStyle? = null
    @JvmField
    var shadow : ExternalTrack? = null
    @JvmField
    var textDecoration : TextDecoration? = null
    @JvmField
    var shaderSize: ShaderSize? = null

    /**
     * Last alpha passed to applyAlpha; it starts at 0, so a first call with 0 is skipped as
     * unchanged.
     */
    @JvmField
    var alpha = 0

    /**
     * Creates the helper on the first call and reuses it afterwards, so every setter going through
     * it shares one instance bound to this paint.
     */
    fun getDrawHelper(): DrawHelper = drawHelper ?: DrawHelper(this).also { drawHelper = it }

    fun applyAlpha(alpha: Int) {
        if (alpha == this.alpha) return
        getDrawHelper().setAlpha(alpha)
        this.alpha = alpha
    }

    /**
     * For a wrapper brush, alpha is folded into its color, which is then applied as a plain color.
     * For a shader brush, the stored shader is kept unless the brush or the size differs.
     */
    fun applyBrush(brush: Brush?, size:  Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            shaderSize = null
            this.brush = null
            shader = null
            return
        }

        when (brush) {
            is BrushWrapper -> applyColor(CommonUtils.withAlpha(alpha, brush.color))
            is ShaderBrush -> {
                // A rebuild happens when the brush differs by equality, or when no size is stored
                // yet, because the let then yields null, which is not true.
                if (this.brush != brush || shaderSize?.let { ShaderSize.sizesEqual(it.size, size) } != true) {
                    // The shader is only rebuilt for a real size, not for the sentinel value.
                    if (size != 9205357640488583168L) {
                        this.brush = brush
                        shaderSize = ShaderSize(size)
                        // The holder stores a producer rather than a shader; the line after this
                        // if reads its current value.
                        shaderState = SnapshotOps.derivedOf { brush.createShader(size) }
                    }
                }
                // If the sentinel size arrives before any real size, shaderState is still null and
                // null is passed as the shader.
                getDrawHelper().setShader(shaderState?.value as Shader?)
                // Clearing the cached color means the next applyColor call applies even when its
                // value matches the old color.
                colorState = null
                AlphaHelper.applyAlpha(this, alpha)
            }
            else -> throw UnexpectedBranchException(false)
        }
    }

    fun applyColor(colorPacket: Long) {
        // Work is skipped when the packet equals the cached value; a packet of 16 is never stored,
        // leaving color and shader as they were.
        if (colorState == null || !Color2.valuesEqual(colorState!!.value, colorPacket)) {
            if (colorPacket != 16L) {
                colorState = Color2(colorPacket)
                color = colorPacket.toColor()
                shaderState = null
                brush = null
                shaderSize = null
                shader = null
            }
        }
    }

    fun applyDrawStyle(style : DrawStyle?) {
        // The style is cached before the switch, so applying the same style again returns at once.
        if (style == null || drawStyle == style) return
        drawStyle = style
        when (style) {
            FillStyle -> this.style = Paint.Style.FILL
            is StrokeStyle -> with(getDrawHelper()) {
                setStyle(1)
                setStrokeWidth(style.width)
                paint.strokeMiter = style.miter
                setCap(style.cap)
                setJoin(style.join)
                // The path effect is cleared on every stroke style, so any earlier effect on this
                // paint is dropped.
                paint.pathEffect = null
            }
            else -> throw UnexpectedBranchException(false)
        }
    }

    /**
     * ExternalTrack.None clears the shadow layer and any other value sets one. A radius of 0 is
     * replaced with Float.MIN_VALUE, because Paint removes the shadow layer when the radius is 0.
     */
    fun applyShadow(shadow : ExternalTrack?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow

            if (shadow == ExternalTrack.None) {
                clearShadowLayer()
                return
            }
            with(this.shadow!!) {
                // The offset packs x into the high 32 bits and y into the low 32 bits.
                setShadowLayer(
                    if (radius == 0f) Float.MIN_VALUE else radius,
                    Float.fromBits((offset shr 32).toInt()),
                    Float.fromBits((offset and 0xffffffffL).toInt()),
                    color.toColor()
                )
            }
        }
    }

    fun applyTextDecoration(decoration: TextDecoration?) {
        if (decoration != null && textDecoration != decoration) {
            textDecoration = decoration
            // Bit 1 marks underline, bit 2 marks strike-through.
            val mask = decoration.mask
            // Example: a mask of 3 sets both flags, 1 sets only underline, and 2 sets only
            // strike-through.
            isUnderlineText  = (mask or 1) == mask
            // textDecoration is the decoration just assigned, so this reads the same mask again.
            val currentMask = textDecoration!!.mask
            isStrikeThruText = (currentMask or 2) == currentMask
        }
    }
}
