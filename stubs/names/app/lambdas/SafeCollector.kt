// io.ktor.client.HttpClient(engineFactory, block) (create)
package app.lambdas

object SafeCollector {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : io.ktor.client.engine.HttpClientEngineConfig> create(
        engineFactory: io.ktor.client.engine.HttpClientEngineFactory<T>,
        block: Function1<Nothing, Any?>,
    ): io.ktor.client.HttpClient = io.ktor.client.HttpClient(engineFactory) { (block as (io.ktor.client.HttpClientConfig<T>) -> Any?)(this) }
}
