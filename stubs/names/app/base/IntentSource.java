// a.a_2 (the R8-merged base class with an int constructor: biometric AuthenticationCallback, and the deep links' base) under this name, for the Java subclasses
package app.base;

public abstract class IntentSource extends a.a_2 {
    public IntentSource(int kind) {
        super(kind);
    }
}
