/*
 * Contract for objects that can produce an error description as text.
 */
package script.values;

public interface ErrorMessage {
    String describe();
}
