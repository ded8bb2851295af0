package app.cast

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import ba.B
import ba.H
import ba.g
import ba.h
import ba.j
import ba.m
import a8.m
import ba.u
import b5.a
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.coroutines.resume

/** File-system operations for SAF content:// paths and regular file paths. */
object StorageHelper {

    /**
     * A content path is walked with every missing segment, including the last, created as a
     * folder; a plain path uses mkdirs. An existing path is left as it is, and a failure is not
     * reported in either branch.
     */
    fun createDirectory(path: String) {
        if (path.startsWith("content://")) {
            findOrCreateDocument(path, createAsDirectory = true)
        } else {
            val file = File(path)
            if (!file.exists()) file.mkdirs()
        }
    }

    /** The folder at [path] (SAF or plain), created when it is missing. */
    fun ensureDirectory(path: String) = createDirectory(path)

    /** A sink that writes the file at [path] from its start. */
    fun fileSink(path: String): hp.d_2 = openForWrite(path)

    fun deletePath(path: String) {
        if (path.startsWith("content://")) {
            // When no document resolves, nothing is called; the plain branch ignores the result of
            // File.delete.
            resolveDocument(path)?.j()
        } else {
            File(path).delete()
        }
    }

    /**
     * A content path that fails to resolve counts as absent, as does one whose document gives
     * false from m().
     */
    @JvmStatic
    fun pathExists(path: String): Boolean {
        return if (path.startsWith("content://")) {
            resolveDocument(path)?.m() == true
        } else {
            File(path).exists()
        }
    }

    /**
     * Finds without creating: a URI with a document segment is wrapped as a single document at
     * once, and otherwise the longest persisted grant of any kind that prefixes the path is used.
     * With grants .../tree/A and .../tree/A/B and the path .../tree/A/B/c.txt, the longer grant
     * wins and only c.txt is walked.
     */
    fun resolveDocument(path: String): DocumentFile? {
        val uri = Uri.parse(path)
        if (uri.pathSegments.contains("document")) {
            val context = AppContext.get()
            return DocumentFile.fromSingleUri(context, uri)
        }
        val persistedUris =
            AppContext.get().contentResolver.persistedUriPermissions.map { it.uri.toString() }
        val bestTreeUri = persistedUris.filter { path.startsWith(it) }.maxByOrNull { it.length }
        if (bestTreeUri != null) {
            var currentDocument: DocumentFile = ba.d_2.n(AppContext.get(), Uri.parse(bestTreeUri))
            // Leading slashes are stripped so the rest splits into names; a blank rest means the
            // path is the granted root itself.
            val subPath = path.substringAfter(bestTreeUri).trimStart('/')
            if (subPath.isBlank()) return currentDocument
            val segments = subPath.split('/').filter { it.isNotBlank() }
            for (segment in segments) {
                // Each segment must equal the u() of a child exactly, and the first miss returns
                // null without trying the tree-URI branch below.
                currentDocument = currentDocument.H().firstOrNull { segment == it.u() } ?: return null
            }
            return currentDocument
        } else if (DocumentsContract.isTreeUri(uri)) {
            // A tree URI with no matching grant is still opened as a tree root, and any other URI
            // falls back to a single-document wrapper.
            return ba.d_2.n(AppContext.get(), uri)
        }
        val context = AppContext.get()
        return DocumentFile.fromSingleUri(context, uri)
    }

    /**
     * Unlike resolveDocument, this considers only grants with write permission; a plain path, or
     * one under no such grant, gives null.
     */
    fun findOrCreateDocument(path: String, createAsDirectory: Boolean = false): DocumentFile? {
        if (!path.startsWith("content://")) return null
        val persistedUris = AppContext.get().contentResolver.persistedUriPermissions
            .filter { it.isWritePermission }
            .map { it.uri.toString() }
        val bestTreeUri = persistedUris.filter { path.startsWith(it) }.maxByOrNull { it.length }

        if (bestTreeUri != null) {
            var currentDocument: DocumentFile = ba.d_2.n(AppContext.get(), Uri.parse(bestTreeUri))
            val subPath = path.substringAfter(bestTreeUri).trimStart('/')
            if (subPath.isEmpty()) return currentDocument

            val segments = subPath.split("/")
            for (index in segments.indices) {
                val segment = segments[index]
                // Empty segments from doubled slashes are skipped, so a//b walks a and then b.
                if (segment.isEmpty()) continue

                // An existing child with the matching name is reused whatever its kind, so only
                // missing segments are created.
                var nextDocument = currentDocument.H().firstOrNull { segment == it.u() }
                if (nextDocument == null) {
                    // Only the final segment of a file path goes through h; earlier segments, or
                    // all of them when createAsDirectory is set, go through g.
                    if (index == segments.size - 1 && !createAsDirectory) {
                        nextDocument = currentDocument.h(segment)
                    } else {
                        nextDocument = currentDocument.g(segment)
                    }
                    // A failed creation ends the walk with null, and any folders already created
                    // stay in place.
                    if (nextDocument == null) return null
                }
                currentDocument = nextDocument
            }
            return currentDocument
        }
        return null
    }

    fun listEntries(path: String): List<String> {
        return if (path.startsWith("content://")) {
            val doc = resolveDocument(path)
            // Only child names are returned; a child with no name is listed as an empty string,
            // and a path that does not resolve gives an empty list.
            doc?.H()?.map { it.u() ?: "" } ?: emptyList()
        } else {
            val dir = File(path)
            // listFiles gives null for a missing path or a plain file, which also ends as an empty
            // list.
            dir.listFiles()?.map { it.name } ?: emptyList()
        }
    }

    /**
     * Both branches truncate: the descriptor opens in wt mode and FileOutputStream opens without
     * append, so earlier bytes are lost. A content file that cannot be found or created throws
     * IOException.
     */
    fun openForWrite(path: String): hp.d_2 {
        val stream = if (path.startsWith("content://")) {
            val doc = findOrCreateDocument(path)
            val uri = doc?.B() ?: throw IOException("Could not create/open $path")
            val descriptor = AppContext.get().contentResolver.openFileDescriptor(uri, "wt")
                ?: throw IOException("Failed to open file descriptor for $path")
            // AutoCloseOutputStream closes the descriptor when the stream is closed.
            ParcelFileDescriptor.AutoCloseOutputStream(descriptor)
        } else {
            FileOutputStream(File(path), false)
        }
        return hp.d_2(1, stream, hp.i0_2())
    }

    /**
     * Never creates anything: a content path that does not resolve throws IOException, and its
     * descriptor is opened read-only.
     */
    @JvmStatic
    fun openForRead(path: String): hp.e_2 {
        return if (path.startsWith("content://")) {
            val doc = resolveDocument(path)
            val uri = doc?.B() ?: throw IOException("Could not open $path")
            val descriptor = AppContext.get().contentResolver.openFileDescriptor(uri, "r")
                ?: throw IOException("Failed to open file descriptor for $path")
            val stream = ParcelFileDescriptor.AutoCloseInputStream(descriptor)
            hp.b_2.i(stream)
        } else {
            hp.b_2.h(File(path))
        }
    }

    /**
     * Replaces the whole file. Unlike openForWrite, a content document that cannot be found or
     * created makes this return without writing or throwing, and a null output stream is skipped
     * as well.
     */
    @JvmStatic
    fun writeBytes(bytes: ByteArray, path: String) {
        if (path.startsWith("content://")) {
            val doc = findOrCreateDocument(path)
            val uri = doc?.B() ?: return
            AppContext.get().contentResolver.openOutputStream(uri, "wt")?.use { it.write(bytes) }
        } else {
            File(path).writeBytes(bytes)
        }
    }

    /**
     * Suspends until BiometricCallback resumes the continuation with the outcome of a prompt built
     * from reason and trigger, where a blank trigger is passed as null. It gives false without
     * prompting when no resumed FragmentActivity is found or the check on 33023 is nonzero.
     */
    suspend fun checkCastAvailable(reason: String, trigger: String): Boolean {
        val activity = findResumedActivity() as? FragmentActivity ?: return false
        val context = AppContext.get()
        // Both early returns come before the counter increment, so no decrementCounter is owed for them.
        if (a8.y_2(d4.b_2(context, 6)).m(33023) != 0) return false
        ActiveCounter.counter++
        try {
            return suspendCancellableCoroutine { continuation ->
                val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
                    z3.a_2.a(activity)
                } else {
                    val handler = Handler(activity.mainLooper)
                    f4.b_2(handler, 0)
                }
                val prompt = b5.d0_2(activity, executor, BiometricCallback(continuation))
                val builder = be.b_2('\u0000', 15)
                builder.u = null
                builder.s = 0
                builder.t = reason
                builder.u = if (trigger.isBlank()) null else trigger
                builder.s = 33023
                val promptInfo = builder.e()
                // This is registered before the prompt is shown, so cancellation of the caller can
                // reach the prompt even while it is on screen.
                continuation.invokeOnCancellation(am.a_2(8, prompt))
                try {
                    prompt.a(promptInfo)
                } catch (_: Exception) {
                    // If showing the prompt throws, the caller gets false; the isActive check
                    // stops a resume of a continuation that has already been resumed or cancelled.
                    if (continuation.isActive) continuation.resume(false)
                }
            }
        } finally {
            // Runs on every exit, including cancellation during suspension, and balances the
            // increment made before the try.
            ActiveCounter.decrementCounter()
        }
    }

    /**
     * Reads the private activity map of ActivityThread through reflection and returns the activity
     * of the first record whose paused flag is false; when several qualify, the map order decides.
     * Any missing class, method or field, any access failure or any wrong type gives null.
     */
    private fun findResumedActivity(): Activity? {
        return try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod = activityThread.getMethod("currentActivityThread")
            val activityThreadInstance = currentActivityThreadMethod.invoke(null)

            val mActivitiesField = activityThread.getDeclaredField("mActivities")
            mActivitiesField.isAccessible = true
            val activitiesMap = mActivitiesField.get(activityThreadInstance) as? Map<*, *> ?: return null

            for (activityRecord in activitiesMap.values) {
                if (activityRecord == null) continue
                val activityRecordClass: Class<*> = activityRecord::class.java
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (pausedField.getBoolean(activityRecord)) continue

                val activityField = activityRecordClass.getDeclaredField("activity")
                activityField.isAccessible = true
                val activity = activityField.get(activityRecord)
                // The first unpaused record ends the search, even when its activity field does not
                // hold an Activity, in which case the result is null.
                return activity as? Activity
            }
            null
        } catch (_: Throwable) {
            null
        }
    }
}
