/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.settings;

public abstract class ScreenBase {}
