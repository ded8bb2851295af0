// content.ContentLayout -> androidx.activity.compose's DefaultActivityContentLayoutParams (private there): the WRAP_CONTENT params setContent adds the ComposeView with.
package content

import android.view.ViewGroup

object ContentLayout {
    @JvmField
    val defaultParams: ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
