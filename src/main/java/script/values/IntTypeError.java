/*
 * Shared singleton ErrorMessage reporting that a value was not an Int.
 */
package script.values;

public final class IntTypeError implements ErrorMessage {
    public static final IntTypeError INSTANCE = new IntTypeError();

    @Override
    public final String describe() {
        return "expected an Int value";
    }
}
