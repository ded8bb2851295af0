/*
 * Failure variant of ApiResult that carries a message and prints as Error(message=...).
 */
package app.chat

data class ErrorResult(val message: String) : ApiResult() {
    override fun toString(): String = "Error(message=$message)"
}
