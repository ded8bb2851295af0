// Join: app.exceptions.UnexpectedTypeException hands on to kotlin.NoWhenBranchMatchedException (R8 gave it a boolean constructor).
package app.exceptions;

public class UnexpectedTypeException extends kotlin.NoWhenBranchMatchedException {
    public UnexpectedTypeException(boolean flag) {
        super();
    }
}
