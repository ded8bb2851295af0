package image;

/**
 * The raw pixel bytes of one frame together with its width and height.
 */
public final class PixelBuffer {
    public final byte[] data;
    public final int width;
    public final int height;

    public PixelBuffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
