// Join: ei.f hands on to Ktor's io.ktor.client.plugins.DefaultResponseValidationKt (a = ValidateMark, b = its logger; b.h = trace).
package ei

import io.ktor.util.AttributeKey
import io.ktor.util.logging.KtorSimpleLogger

object f {
    /** The mark of a call already validated (Ktor's key of the same name and type). */
    @JvmField val a: AttributeKey<Unit> = AttributeKey("ValidateMark")
    @JvmField val b: Log = Log

    object Log {
        private val logger = KtorSimpleLogger("io.ktor.client.plugins.DefaultResponseValidation")
        fun h(message: String) = logger.trace(message)
    }
}
