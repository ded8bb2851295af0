// Ktor's AfterReceiveHook.Context (ResponseObserver's receive hook, internal in ktor-client-core): a = the receive pipeline's context, whose proceedWith hands the response on.
package ji

import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

class a_2(@JvmField val a: PipelineContext<HttpResponse, Unit>)
