/*
 * Joins o_2 and g_2 like h does, with no members of its own.
 */
package uk;

public interface p_2 extends o_2, g_2 {}
