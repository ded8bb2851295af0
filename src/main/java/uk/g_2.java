/*
 * Extends c_2 and kotlin.Function with four modifier flags and a redeclared isSuspend.
 */
package uk;

public interface g_2 extends c_2, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
