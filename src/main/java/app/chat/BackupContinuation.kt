/*
 * Keeps the locals of a suspended restoreBackup call in fields so the call can resume. Each
 * resumption stores the delivered value in result, marks label and re-enters restoreBackup with
 * this object as its continuation. The fields with "Ref" in their names use the type w_2, and the
 * two iterator fields keep loop positions across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.chat

import com.gallavex.belvirel.data.models.AnisurgeBackup
import kotlin.coroutines.Continuation
import fk.ContinuationImpl

// Holds the suspended state of SessionApi.restoreBackup between resumptions.
class BackupContinuation(
    @JvmField val sessionApi: SessionApi,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var index: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var backup: AnisurgeBackup? = null
    @JvmField var backupMap: Map<*, *>? = null
    @JvmField var firstRef: kotlin.jvm.internal.w_2? = null
    @JvmField var secondRef: kotlin.jvm.internal.w_2? = null
    @JvmField var thirdRef: kotlin.jvm.internal.w_2? = null
    @JvmField var fourthRef: kotlin.jvm.internal.w_2? = null
    @JvmField var currentMap: Map<*, *>? = null
    @JvmField var outerIterator: Iterator<*>? = null
    @JvmField var innerIterator: Iterator<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value is stored here instead of being unwrapped, so a failure is kept as it
        // arrived.
        this.result = result.value
        // ORing in the sign bit leaves the lower bits of label, the resume point, unchanged.
        label = label or Int.MIN_VALUE
        // The backup argument is null on re-entry because the backup being restored is held in the
        // backup field.
        return (sessionApi::restoreBackup as (AnisurgeBackup?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
