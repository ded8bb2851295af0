package errors;

/**
 * Extends Throwable directly, so catch (Exception) does not catch it.
 */
public final class ParseException extends Throwable {
   // Skips capturing the stack trace.
   @Override
   final public Throwable fillInStackTrace() {
      return this;
   }

   public ParseException(String message) {
      super(message);
   }
}
