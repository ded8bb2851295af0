/*
 * A frame record keyed by groupKey and groupOffset. The sourceInfo constructor argument is
 * accepted but not stored. Equality, hashing and toString therefore use only the two kept fields,
 * and toString prints sourceInfo as null.
 */
package app.stacktrace

import session.ChatSessionFactory

class StackFrameInfo(
    val groupKey: Int,
    sourceInfo: ChatSessionFactory?,
    val groupOffset: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StackFrameInfo) return false

        if (groupKey != other.groupKey) return false
        // sourceInfo is not kept, so it always compares equal
        if (null != null) return false
        if (groupOffset != other.groupOffset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupKey.hashCode()
        result = 31 * result + 0
        // A null groupOffset hashes as 0.
        result = 31 * result + (groupOffset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComposeStackTraceFrame(groupKey=$groupKey, sourceInfo=null, groupOffset=$groupOffset)"
    }
}
