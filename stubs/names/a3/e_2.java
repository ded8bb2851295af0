// Java view of kotlin.NoWhenBranchMatchedException (R8 gave it a boolean constructor); Kotlin callers use e_2.kt
package a3;

public class e_2 extends kotlin.NoWhenBranchMatchedException {
    public e_2(boolean flag) {
        super();
    }
}
