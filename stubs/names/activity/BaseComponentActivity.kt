// activity.BaseComponentActivity -> androidx.activity.ComponentActivity (the activity base; the first commit's MainActivity carries FragmentActivity's own body, which R8 merged into it).
package activity

typealias BaseComponentActivity = androidx.activity.ComponentActivity
