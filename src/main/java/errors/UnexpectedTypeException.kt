package errors

/** A `when` over a value met a case it has no branch for; [code] tells which `when`. */
class UnexpectedTypeException(val code: Int) : IllegalStateException("no branch for this value (when #$code)")
