/*
 * Checked exception that carries only a message, passed to Exception.
 */
package script.values;

public final class ScriptException extends Exception {
    public ScriptException(String msg) {
        super(msg);
    }
}
