// fragment.FragmentRegistry -> androidx.fragment.app.FragmentManager.
package fragment

typealias FragmentRegistry = androidx.fragment.app.FragmentManager
