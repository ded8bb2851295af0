// i8.c_2 is androidx.navigationevent.NavigationEventDispatcherOwner (navigationevent's dispatcher owner).
package i8

typealias c_2 = androidx.navigationevent.NavigationEventDispatcherOwner
