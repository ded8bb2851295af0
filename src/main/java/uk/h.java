/*
 * Joins o_2 and g_2 into one type, with no members of its own.
 */
package uk;

public interface h extends o_2, g_2 {}
