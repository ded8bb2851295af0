package app.core

import androidx.recyclerview.widget.RecyclerView

/** A prefetch entry as SortComparator's kind 10 orders it: its list, whether it is pinned, its position and its offset. */
class ScrollHolder(@JvmField var recyclerView: RecyclerView?, @JvmField var pinned: Boolean, @JvmField var position: Int, @JvmField var offset: Int)
