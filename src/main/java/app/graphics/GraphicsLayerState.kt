/*
 * Holds the properties of one graphics layer and records which of them changed since the last
 * reset. Most setters compare the new value with the current one and set that property's own bit
 * in dirtyFlags only on a real change, so a block may assign freely and the flags show what it
 * actually altered. reset restores every default and then clears the flags.
 * BlockGraphicsLayerModifier calls reset before it reuses one shared instance for each block run.
 */
package app.graphics

import densities.DensityFactory

import unit.Density
import unit.LayoutDirection

/**
 * Layer properties that can be reused between updates.
 * [dirtyFlags] records which properties changed since the last [reset].
 */
class GraphicsLayerState : Density {
    /**
     * Bit set of changed properties; for example, setting scaleX to 2 and alpha to 0.5 after a
     * reset leaves 0x1 or 0x4 = 0x5.
     */
    var dirtyFlags = 0
    var size = LayerDefaults.unspecified
        set(value) {
            if (!LayerColors.isEqual(field, value)) {
                field = value
                dirtyFlags = dirtyFlags or 0x40
            }
        }
    var position = LayerDefaults.unspecified
        set(value) {
            if (!LayerColors.isEqual(field, value)) {
                field = value
                dirtyFlags = dirtyFlags or 0x80
            }
        }
    /**
     * density() and fontScale() both forward to this object, so replacing it changes both results.
     */
    var density: Density = DensityFactory.createDefault()

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    override fun density(): Float = density.density()

    override fun fontScale(): Float = density.fontScale()

    var scaleX: Float = 1f
        set(value) {
            // Float == follows IEEE rules, so assigning NaN never equals the stored value and sets
            // the bit every time.
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x1
        }

    var scaleY: Float = 1f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x2
        }

    var alpha: Float = 1f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x4
        }

    var rotationX: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x8
        }

    var rotationY: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x10
        }

    var rotationZ: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x20
        }

    var translationX: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x200
        }

    var translationY: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            dirtyFlags = dirtyFlags or 0x400
        }

    /**
     * cameraDistance and compositingStrategy have no tracking setters, so assigning either one
     * directly sets no bit.
     */
    var cameraDistance: Float = 8f

    var transformOrigin: Long = TransformOrigins.center
        set(value) {
            if (!TransformOrigins.isEqual(field, value)) {
                field = value
                dirtyFlags = dirtyFlags or 0x1000
            }
        }
    var shape: Shape = Outline.defaultShape
        set(value) {
            // Shapes are compared with equals, so assigning an equal but distinct shape instance
            // sets no bit.
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 0x2000
            }
        }

    var clip: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 0x4000
            }
        }

    var renderEffect: RenderEffect? = null
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 0x20000
            }
        }

    var compositingStrategy = 3

    var outline: Outline? = null

    var intrinsicSize: Long = 9205357640488583168L

    /**
     * Resets the properties of the scope back to default
     */
    fun reset() {
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        rotationX = 0f
        rotationY = 0f
        rotationZ = 0f
        this.size = LayerDefaults.unspecified
        this.position = LayerDefaults.unspecified
        translationX = 0f
        translationY = 0f
        // cameraDistance and compositingStrategy are marked by hand here because their setters do
        // not track changes.
        if (cameraDistance != 8f) {
            dirtyFlags = dirtyFlags or 0x800
            cameraDistance = 8f
        }
        transformOrigin = TransformOrigins.center
        shape = Outline.defaultShape
        clip = false
        renderEffect = null
        if (compositingStrategy != 3) {
            dirtyFlags = dirtyFlags or 0x80000
            compositingStrategy = 3
        }
        intrinsicSize = 9205357640488583168L
        outline = null
        // Clearing last discards every bit the assignments above set, so after reset dirtyFlags is
        // 0 and records only changes made afterwards.
        dirtyFlags = 0
    }
}
