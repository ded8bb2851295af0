package app.core

import app.galois.GaloisField

/** A polynomial over app.galois.GaloisField, coefficients highest degree first (GaloisField keeps its 0 and 1). */
class TypedHolder(@JvmField val field: GaloisField, @JvmField val coefficients: IntArray)
