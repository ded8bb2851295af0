package app.ui

import android.content.Context
import android.view.ViewGroup
import com.gallavex.belvirel.R

/**
 * Android [ViewGroup] that recycles child views in a fixed-size ring pool.
 * 
 * Views are allocated from a recycled queue when available and reused for
 * different keys.
 */
class RecyclingContainer(
    context: Context,
) : ViewGroup(context) {

    /** Maximum number of views kept in the ring. */
    @JvmField val poolSize = 5
    /** Views currently attached as children. */
    @JvmField val activeViews = ArrayList<ViewHolderSlot>()
    /** Spare views available for reuse. */
    @JvmField val recycledViews = ArrayList<ViewHolderSlot>()
    /** Key-to-view and view-to-key mappings. */
    @JvmField val viewCache = ValueStore(0)
    /** Next ring-buffer cursor. */
    @JvmField var nextIndex = 1

    init {
        clipChildren = false
        // The first view is both active and recycled, so the first obtainView reuses it; the
        // cursor starts at 1 because index 0 already exists.
        val root = ViewHolderSlot(context)
        addView(root)
        activeViews.add(root)
        recycledViews.add(root)
        nextIndex = 1
        setTag(R.id.hide_in_inspector_tag, true)
    }

    /**
     * Return the view bound to [key].
     *
     * Otherwise a recycled view is taken; when none is left, a new view is
     * created while the cursor is past the last child, or the view at the
     * cursor is taken from the key that held it. The cursor then advances
     * around the ring of [poolSize] views.
     */
    fun obtainView(key: ObtainKey): ViewHolderSlot {
        val cache = viewCache
        // A key that already has a view gets the same view back, and the cursor does not move.
        val view = cache.strings[key] as ViewHolderSlot? ?: run {
            val existing = recycledViews.takeIf { it.isNotEmpty() }
                ?.removeAt(0)
            val view = if (existing == null) {
                // New views are created only while the cursor is past the last child. Because the
                // cursor wraps after poolSize - 1, there are never more than poolSize children.
                val created = if (nextIndex > activeViews.lastIndex) {
                    ViewHolderSlot(context).also { addView(it); activeViews.add(it) }
                } else {
                    val candidate = activeViews[nextIndex]
                    val existingKey = cache.elements[candidate] as ObtainKey?
                    if (existingKey != null) {
                        // The previous key is told before both of its mappings are removed and the
                        // view is cleared.
                        existingKey.onSlotReclaimed()
                        cache.strings[existingKey]?.let { cache.elements.remove(it) }
                        cache.strings.remove(existingKey)
                        candidate.clear()
                    }
                    candidate
                }
                // Across calls the cursor runs 1, 2, 3, 4, 0, 1 and so on.
                if (nextIndex < poolSize - 1) nextIndex++ else nextIndex = 0
                created
            } else {
                existing
            }
            cache.strings[key] = view
            cache.elements[view] = key
            view
        }
        return view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The container always measures 0 by 0, lays nothing out and ignores layout requests.
        setMeasuredDimension(0, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    override fun requestLayout() = Unit

    }
