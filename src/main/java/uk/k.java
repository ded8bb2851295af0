/*
 * An h that is also a two-argument Function2, with nothing added.
 */
package uk;

import kotlin.jvm.functions.Function2;

public interface k extends h, Function2 {}
