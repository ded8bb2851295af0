/*
 * Named two-argument operation: apply combines the values, getName identifies it.
 */
package script.values;

public interface BinaryNamedOp {

    Object apply(Object v1, Object v2);

    String getName();
}
