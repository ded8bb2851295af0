package app.lazylayout;


import androidx.compose.runtime.internal.ComposableLambda;
/**
 * Holds a key function, a type function and content. The key may be null, as addItem shows.
 */
public final class ItemDescriptor implements g0.v_2 {
    public final ok.k key;
    public final ok.k contentType;
    public final ComposableLambda content;

    public ItemDescriptor(ok.k a, ok.k b, ComposableLambda c) {
        this.key = a;
        this.contentType = b;
        this.content = c;
    }

    @Override
    public final ok.k getKey() {
        return this.key;
    }

    @Override
    public final ok.k getType() {
        return this.contentType;
    }
}
