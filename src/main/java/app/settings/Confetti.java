/*
 * Holds the launch values of one confetti particle as an immutable value object. There is no y
 * field: equals, hashCode and toString each work in a constant y of -0.05 next to the ten stored
 * fields. Nothing here moves or draws the particle. Callers read the public final fields directly.
 */
package app.settings;

import app.util.HashHelper;

public final class Confetti {
    /**
     * Horizontal start; toString prints it as x and then prints the fixed y=-0.05 right after it.
     */
    public final float xPos;
    public final float velocityX;
    public final float velocityY;
    public final float size;
    /**
     * A long, not an int; equals and toString hand it to b2.w_2 instead of using == or printing
     * the raw number.
     */
    public final long color;
    public final float rotation;
    public final float rotationSpeed;
    /**
     * Compared with ==, unlike the float fields.
     */
    public final int shape;
    public final float life;
    public final float delay;

    /**
     * Stores the arguments as given; no range or null checks run, and NaN or negative sizes are
     * kept.
     */
    public Confetti(float xPos, float velocityX, float velocityY, float size, long color, float rotation, float rotationSpeed, int shape, float life, float delay) {
        this.xPos = xPos;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.size = size;
        this.color = color;
        this.rotation = rotation;
        this.rotationSpeed = rotationSpeed;
        this.shape = shape;
        this.life = life;
        this.delay = delay;
    }

    /**
     * Floats go through Float.compare, not ==, so two particles whose xPos is NaN are equal, and
     * xPos 0.0f differs from -0.0f.
     */
    public final boolean equals(Object obj) {
        // The same instance returns true at once without touching any field.
        if (this != obj) {
            if (obj instanceof Confetti) {
                Confetti confetti = (Confetti) obj;
                if (Float.compare(this.xPos, confetti.xPos) == 0 && Float.compare((float) -0.05f, (float) -0.05f) == 0 && Float.compare(this.velocityX, confetti.velocityX) == 0 && Float.compare(this.velocityY, confetti.velocityY) == 0 && Float.compare(this.size, confetti.size) == 0 && b2.w_2.d(this.color, confetti.color) && Float.compare(this.rotation, confetti.rotation) == 0 && Float.compare(this.rotationSpeed, confetti.rotationSpeed) == 0 && this.shape == confetti.shape && Float.compare(this.life, confetti.life) == 0 && Float.compare(this.delay, confetti.delay) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from xPos's hash times 31 and feeds the running value, 31 and each next field to
     * HashHelper in equals' field order; delay's hash is added last. Float.hashCode uses the same
     * bit view as Float.compare, so the NaN and signed-zero cases of equals hash consistently.
     */
    public final int hashCode() {
        int n = HashHelper.d(HashHelper.d(HashHelper.d(HashHelper.d(Float.hashCode(this.xPos) * 31, 31, (float) -0.05f), 31, this.velocityX), 31, this.velocityY), 31, this.size);
        int l = b2.w_2.l;
        return Float.hashCode(this.delay) + HashHelper.d(HashHelper.e(this.shape, HashHelper.d(HashHelper.d(HashHelper.f(n, 31, this.color), 31, this.rotation), 31, this.rotationSpeed), 31), 31, this.life);
    }

    /**
     * The color text comes from b2.w_2.j, so it is not the plain long. Example output begins
     * "Confetti(x=0.5, y=-0.05, vx=".
     */
    public final String toString() {
        String j = b2.w_2.j(this.color);
        StringBuilder sb = new StringBuilder("Confetti(x=");
        sb.append(this.xPos);
        sb.append(", y=-0.05, vx=");
        sb.append(this.velocityX);
        sb.append(", vy=");
        sb.append(this.velocityY);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", color=");
        sb.append(j);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", rotationSpeed=");
        sb.append(this.rotationSpeed);
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", life=");
        sb.append(this.life);
        sb.append(", delay=");
        sb.append(this.delay);
        sb.append(")");
        return sb.toString();
    }
}
