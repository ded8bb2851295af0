package image;

/**
 * A width and height pair.
 */
public final class Size implements Comparable {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Scales this size, keeping its aspect ratio, to the smallest size
     * that the given size fits inside.
     *
     * @param size Reference size
     * @return This size scaled to the reference size's width or height
     */
    public final Size fitInside(Size size) {
        int otherHeight = size.height;
        int thisWidth = this.width;
        int otherWidth = size.width;
        int thisHeight = this.height;
        // Cross-multiplying compares the aspect ratios without division. Example: this 100x50 and
        // reference 200x200 gives 20000 > 10000, so the height is kept and the result is 400x200.
        // Large dimensions can overflow int, and a zero own width or height divides by zero.
        if (thisWidth * otherHeight <= otherWidth * thisHeight) {
            return new Size(otherWidth, thisHeight * otherWidth / thisWidth);
        }
        return new Size(thisWidth * otherHeight / thisHeight, otherHeight);
    }

    /**
     * Scales this size, keeping its aspect ratio, to the largest size
     * that the given size covers.
     */
    public final Size cover(Size size) {
        int otherHeight = size.height;
        int thisWidth = this.width;
        int otherWidth = size.width;
        int thisHeight = this.height;
        // The comparison is the reverse of fitInside. Example: 100x50 into 200x200 gives 20000 >=
        // 10000, so the width is kept and the result is 200x100.
        if (thisWidth * otherHeight >= otherWidth * thisHeight) {
            return new Size(otherWidth, thisHeight * otherWidth / thisWidth);
        }
        return new Size(thisWidth * otherHeight / thisHeight, otherHeight);
    }

    /**
     * Compare based on the area of the size
     */
    @Override
    public final int compareTo(Object object) {
        Size size = (Size) object;
        // Only area counts, so 2x8 and 4x4 compare as 0 although equals is false.
        int area = this.height * this.width;
        int otherArea = size.height * size.width;
        if (otherArea < area) {
            return 1;
        }
        if (otherArea > area) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class match is required, so a subclass instance is never equal.
        if (object != null && Size.class == object.getClass()) {
            Size size = (Size) object;
            return this.width == size.width && this.height == size.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.width * 31 + this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
