// kotlinx.coroutines.JobSupport's statics: s = its private _parentHandle field updater; s.get(job) hands on to the job's (internal) parentHandle
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
package on

object m1_2 {
    @JvmField val s = ParentHandleField

    /** The one read the code makes through the updater: the job's handle to its parent. */
    object ParentHandleField {
        fun get(job: Any?): kotlinx.coroutines.ChildHandle? = (job as kotlinx.coroutines.JobSupport).parentHandle
    }
}
