/*
 * Single-method source of an object value, read through get.
 */
package script.values;

public interface ValueSupplier {
    Object get();
}
