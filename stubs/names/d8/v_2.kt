// Join: d8.v_2 hands on to the mediarouter stand-in's MediaRouteSelector (stubs/cast), built from its bundle and control categories.
package d8

typealias v_2 = androidx.mediarouter.media.MediaRouteSelector
