// Hands on to kotlin.ResultKt.throwOnFailure (stdlib): a failed result throws its exception.
package oc

object ResultKt2 {
    @JvmStatic
    fun throwOnFailure(result: Result<Any?>) {
        result.getOrThrow()
    }
}
