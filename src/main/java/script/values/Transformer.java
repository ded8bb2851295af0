/*
 * Maps a ValueSupplier, a character sequence and an int to a result.
 */
package script.values;

public interface Transformer {
    Object transform(ValueSupplier v, CharSequence s, int e);
}
