package image;

import android.graphics.Rect;

/**
 * Represents a frame of image. It can holds the raw image pixel buffer created
 * from an image. This class also holds the information about the image like
 * rotation and stride
 */
public final class ImageFrame {
    public final PixelBuffer buffer;
    public final int rotation;
    public final int stride;
    public boolean mirrored;
    public Rect cropRect;

    public ImageFrame(byte[] data, int width, int height, int stride, int rotation) {
        this.buffer = new PixelBuffer(data, width, height);
        this.rotation = rotation;
        this.stride = stride;
        // At least one byte per pixel is required, e.g. 640x480 needs 307200 bytes. The check runs
        // after the PixelBuffer is built, and stride is not checked.
        if (width * height > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + data.length);
        }
    }
}
