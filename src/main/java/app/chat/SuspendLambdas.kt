package app.chat

import androidx.datastore.preferences.core.emptyPreferences
import errors.UnexpectedTypeException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8-merged suspend lambdas of the flow error handlers ([arity] and [completion] as the compiled
 * lambdas take them); [index] picks the body. 2 (RetryingFetcher's session store, imported as pb_2) and
 * 3 (ExtensionConfigStore): a preferences store that cannot be read gives empty preferences, any other error goes on.
 */
class SuspendLambdas(val arity: Int, val completion: Continuation<*>?, val index: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (index) {
            2, 3 -> if (error is IOException) collector.emit(emptyPreferences()) else throw error
            else -> throw UnexpectedTypeException(index)
        }
    }
}
