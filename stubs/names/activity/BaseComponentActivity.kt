// activity.BaseComponentActivity -> androidx.fragment.app.FragmentActivity. R8 merged FragmentActivity into MainActivity (whose base was then ComponentActivity); MainActivity must be a FragmentActivity again (BiometricPrompt takes it), so its merged copy of FragmentActivity's fields drives a second, empty FragmentController beside the real one.
package activity

typealias BaseComponentActivity = androidx.fragment.app.FragmentActivity
