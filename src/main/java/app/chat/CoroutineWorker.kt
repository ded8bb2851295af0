package app.chat

import android.content.res.AssetManager
import android.util.Log
import app.extensions.ExtensionManager
import app.extensions.ExtensionSource
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import g1.getValue

internal suspend fun saveSnapshot(writer: SnapshotWriter, name: String, path: String, data: String): Any =
  writer.write(name, path, data)

/**
 * Opens [path] from the reader's assets, then from the context's assets, then through the
 * class loader, and passes the bytes to [readHandler] once the stream is closed.
 */
internal suspend fun jp.t_2.readAssetAndInvoke(readHandler: Function1<ByteArray, Any?>, path: String): Any? {
  // Each fallback runs only when the previous source throws FileNotFoundException. Other
  // exceptions propagate.
  val stream: InputStream = try {
    (a.getValue() as AssetManager).open(path)
  } catch (e: FileNotFoundException) {
    try {
      // A NoClassDefFoundError here is logged as a missing instrumentation context and leaves no
      // manager, so the class loader is tried next.
      val manager: AssetManager? = try {
        jp.a_2.b().assets
      } catch (ex: NoClassDefFoundError) {
        Log.d("ResourceReader", "Android Instrumentation context is not available.")
        null
      }
      // A null manager becomes FileNotFoundException so that it reaches the class loader fallback.
      manager?.open(path) ?: throw FileNotFoundException("Current AssetManager is null.")
    } catch (e: FileNotFoundException) {
      val classLoader = jp.t_2::class.java.classLoader
        ?: throw IllegalStateException("Cannot find class loader")

      classLoader.getResourceAsStream(path)
        ?: throw dc.n_2("Missing resource with path: $path")
    }
  }
  // use closes the stream even if reading fails.
  val bytes = stream.use { it.readBytes() }
  return readHandler(bytes)
}

/**
 * Stores the current value in [counter] and its version in [counterState]; when reading fails
 * with [r4.b_2], the version comes from writing the stored value back.
 */
public suspend fun <T> syncCounter(
  counterSource: r4.y_2<T>,
  counter: Ref.ObjectRef<T>,
  counterState: Ref.IntRef
) {
  try {
    counter.element = counterSource.i()
    counterState.element = counterSource.h().a()
  } catch (e: r4.b_2) {
    // Writes back whatever counter holds at the moment of failure.
    counterState.element = counterSource.j(counter.element, true)
  }
}

internal suspend fun <T> r4.y_2<T>.syncDataStore(
  updateContext: CoroutineContext,
  transform: suspend T.() -> T,
): T {
  @Suppress("UNCHECKED_CAST")
  val currentDataStoreStateSnapshot = r4.y_2.g(this, true) as r4.c_2<T>

  val updatedDataStoreState = withContext(updateContext) {
    currentDataStoreStateSnapshot.b.transform()
  }

  // A hash that differs from the stored one means the value was changed in place during the
  // transform. A null value hashes as 0.
  if ((currentDataStoreStateSnapshot.b?.hashCode() ?: 0) != currentDataStoreStateSnapshot.c) {
    throw IllegalStateException(
      "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    )
  }

  // An unchanged result skips the write.
  if(currentDataStoreStateSnapshot.b != updatedDataStoreState) {
    this.j(updatedDataStoreState, true)
  }

  return updatedDataStoreState
}

/**
 * Writes [data] to the file through the serializer and syncs it to disk. A missing file is
 * reported through [qk.a_2.Q] together with the parent directory.
 */
internal suspend fun r4.g0_2.writeFileDurably(data: Any) {
  val file = a
  try {
    FileOutputStream(file).use { stream ->
      u4.f.a.b(data, hp.i_2(1, stream))
      // Forces the bytes to disk before the stream closes.
      stream.fd.sync()
    }
  } catch (ex: FileNotFoundException) {
    throw qk.a_2.Q(file.parent, ex)
  }
}

internal suspend fun ExtensionManager.reloadExtensionState(stateSource: ExtensionSource, stateHolder: g1.z0_2<String>) {
  val savedValue = this.loadSavedValue(stateSource)
  stateHolder.value = savedValue
}
