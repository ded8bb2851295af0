// kotlin.NoWhenBranchMatchedException (R8 gave it a boolean constructor)
package a3

typealias e_2 = kotlin.NoWhenBranchMatchedException

@Suppress("UNUSED_PARAMETER")
fun e_2(flag: Any?): NoWhenBranchMatchedException = NoWhenBranchMatchedException()
