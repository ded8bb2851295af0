// results.RegisteredLauncher -> androidx.activity.result.ActivityResultLauncher (the launcher ActivityResultRegistry.register returns).
package results

typealias RegisteredLauncher = androidx.activity.result.ActivityResultLauncher<String>
