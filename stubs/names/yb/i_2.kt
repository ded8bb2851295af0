// Join: yb.i_2 hands on to a request of the Cast stand-in's RemoteMediaClient (stubs/cast) that yb.g_2.A runs: kind 0 setActiveMediaTracks(ids), kind 1 setTextTrackStyle(style).
package yb

import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun i_2(client: RemoteMediaClient, trackIds: LongArray, kind: Int): Runnable = Runnable { client.setActiveMediaTracks(trackIds) }

fun i_2(client: RemoteMediaClient, style: TextTrackStyle, kind: Int): Runnable = Runnable { client.setTextTrackStyle(style) }
