// catalog.PackCatalog -> androidx.loader.app.LoaderManager; of(owner) is LoaderManager.getInstance(owner), dump(prefix, writer) its dump with no descriptor or arguments.
package catalog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import java.io.PrintWriter

object PackCatalog {
    @JvmStatic
    fun <T> of(owner: T): LoaderManager where T : LifecycleOwner, T : ViewModelStoreOwner = LoaderManager.getInstance(owner)
}

fun LoaderManager.dump(prefix: String, writer: PrintWriter) = dump(prefix, null, writer, null)
