/*
 * Runs one of several unrelated jobs chosen by kind, with each job's inputs passed through four
 * untyped slots. Kind 0 prepares a cast load: it resolves the stream URL, prepares subtitle
 * tracks, decides whether the stream is HLS, may mux subtitles into a master playlist, and posts a
 * LoadPlayerTask to the manager's handler. Kind 1 flushes and releases an audio track, then
 * decrements a shared pending-release count. The remaining kinds serve media session work: handing
 * an observer to a collection, building a legacy queue from artwork futures, finishing a
 * controller connection, running a deferred operation, and forwarding a layout to a listener.
 */
package app.cast;

import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.cast.MediaTrack;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ActionRunnable;
import app.dispatch.DispatchRunnable;

public final class DispatchTask implements Runnable {
    /**
     * Selects which branch of run() executes. Any value outside 0–5 falls to the default branch.
     */
    public final int kind;

    /**
     * The slots owner through fourth mean different things for each kind. Each case casts them to
     * the types it expects, so a task built with the wrong objects for its kind fails with
     * ClassCastException when run.
     */
    public final Object owner;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public DispatchTask(Object owner, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CastManager manager = (CastManager) this.owner;
                // Each outcome of this branch (success, null URL or exception) reaches the manager
                // by posting to this handler.
                Handler handler = manager.handler;
                CastMediaRequest request = (CastMediaRequest) this.second;
                com.google.android.gms.cast.framework.media.RemoteMediaClient session = (com.google.android.gms.cast.framework.media.RemoteMediaClient) this.third;
                com.google.android.gms.cast.framework.CastSession listener = (com.google.android.gms.cast.framework.CastSession) this.fourth;

                try {
                    String url = request.url;
                    Map headers = request.headers;
                    List subtitles = request.subtitles;
                    CastManager.log("load start url=" + ln.q_2.x1(120, url) + " subs=" + subtitles.size() + " headers=" + (headers != null ? headers.keySet() : null));
                    // Any subtitle counts as an HLS hint even when the URL is not a playlist, so
                    // resolveUrl receives true whenever there are subtitles.
                    boolean hlsHint = !subtitles.isEmpty() || ln.q_2.D0(url, ".m3u8", true);
                    String videoUrl = CastManager.resolveUrl(url, headers, hlsHint);
                    // A null resolution ends the load: an ActionRunnable of kind 22 is posted to
                    // the manager and nothing else in this branch runs.
                    if (videoUrl == null) {
                        handler.post(new ActionRunnable(22, manager));
                        return;
                    }
                    CastManager.log("videoUrl=" + videoUrl);

                    List preparedSubs = CastManager.prepareSubtitleTracks(subtitles, headers);
                    CastManager.log("prepared " + preparedSubs.size() + "/" + subtitles.size() + " subtitle track(s)");
                    String mime = CastManager.guessMimeType(videoUrl, url);
                    boolean isHls;
                    // isHls is true when the mime value matches mpegURL or the original URL passes
                    // the .m3u8 check. Only when both fail does the resolved video URL decide.
                    if (!ln.q_2.D0(mime, "mpegURL", true) && !ln.q_2.D0(url, ".m3u8", true)) {
                        isHls = ln.q_2.D0(videoUrl, ".m3u8", true);
                    } else {
                        isHls = true;
                    }

                    // subtitles can only be muxed into an HLS master playlist
                    String muxedUrl = null;
                    if (isHls && !preparedSubs.isEmpty()) {
                        // If muxHlsMaster returns null, primaryUrl falls back to the plain video
                        // URL. The subtitle tracks are still handed to LoadPlayerTask either way.
                        muxedUrl = CastManager.muxHlsMaster(videoUrl, preparedSubs);
                    }

                    String primaryUrl = muxedUrl != null ? muxedUrl : videoUrl;

                    CastManager.log("primaryUrl=" + primaryUrl + " hlsMux=" + (muxedUrl != null));

                    ArrayList tracks = new ArrayList<>(zj.o_2.r(preparedSubs, 10));
                    // Collects each prepared subtitle's MediaTrack in preparedSubs order, so track
                    // positions match the prepared list.
                    for (Iterator iterator = preparedSubs.iterator(); iterator.hasNext(); ) {
                        tracks.add(((PreparedCastSub) iterator.next()).track);
                    }

                    MediaTrack firstTrack = (MediaTrack) zj.n_2.N(tracks);
                    // activeIds holds only the id of the track zj.n_2.N returns, and is null when
                    // it returns null.
                    long[] activeIds = firstTrack != null ? new long[]{firstTrack.getId()} : null;
                    // Seconds become milliseconds by truncation, and negatives clamp to 0.
                    // Examples: 12.3456 s gives 12345 ms, and -5 s gives 0.
                    long startMs = (long) (request.startSeconds * 1000.0d);
                    long clampedStartMs = startMs >= 0 ? startMs : 0;
                    handler.post(new LoadPlayerTask(clampedStartMs, manager, request, primaryUrl, videoUrl, tracks, preparedSubs, listener, session, isHls, activeIds));
                    return;
                } catch (Exception error) {
                    Log.e("AnisugeCast", "loadOnSession failed", error);
                    CastManager.log("load exception: " + error.getMessage());
                    handler.post(new DispatchRunnable(10, manager, error));
                }
                return;
            }
            case 1: {
                AudioTrack audioTrack = (AudioTrack) this.owner;
                wb.o_2 listener = (wb.o_2) this.second;
                Handler handler = (Handler) this.third;
                p6.c_2 config = (p6.c_2) this.fourth;

                try {
                    // flush and release sit in a try block, so the listener post and the count
                    // decrement in finally run even if release throws.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The listener is notified only if the handler's looper thread is still alive.
                    // Otherwise the notification is skipped.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new w5.z_2(10, listener, config));
                    }
                    // the shared release executor is shut down once no release is pending
                    synchronized (z5.s_2.j0) {
                        // The counter is read, decremented and compared while holding z5.s_2.j0.
                        // This means two releases finishing together cannot both miss or both hit
                        // the zero case.
                        int i = z5.s_2.l0 - 1;
                        z5.s_2.l0 = i;
                        if (i == 0) {
                            z5.s_2.k0.shutdown();
                            // Nulling the field after shutdown leaves no shut-down executor stored
                            // in the shared slot.
                            z5.s_2.k0 = null;
                        }
                    }
                }
                return;
            }
            case 2: {
                um.s_2 collection = (um.s_2) this.owner;
                AtomicBoolean aborted = (AtomicBoolean) this.second;
                z7.e_2 observer = (z7.e_2) this.third;
                AtomicBoolean completion = (AtomicBoolean) this.fourth;
                // The aborted flag is read and acted on inside collection.r's lock. Exactly one
                // outcome happens: the observer goes to e, or completion is set true.
                synchronized (collection.r) {
                    if (!aborted.get()) {
                        collection.e(observer);
                    } else {
                        completion.set(true);
                    }
                }
                return;
            }
            case 3: {
                z7.k0_2 mediaController = (z7.k0_2) this.owner;
                AtomicInteger completedFutures = (AtomicInteger) this.second;
                ArrayList requests = (ArrayList) this.third;
                ArrayList futures = (ArrayList) this.fourth;
                // The atomic increment gives each run a distinct count. Only the run whose count
                // equals requests.size() builds the queue, so the queue is built once.
                int currentCount = completedFutures.incrementAndGet();

                // build the legacy queue once every artwork future has finished
                if (currentCount == requests.size()) {
                    ArrayList list = new ArrayList<>();
                    for (int i2 = 0; i2 < futures.size(); i2 = i2 + 1) {
                        // A null, cancelled or failed future leaves bitmap null. The item is still
                        // added, just without artwork.
                        Bitmap bitmap = null;

                        id.y_2 future = (id.y_2) futures.get(i2);
                        if (future != null) {
                            try {
                                bitmap = (Bitmap) yb.d_2.x(future);
                            } catch (CancellationException e2) {
                                q5.c_2.w("MediaSessionLegacyStub", "Failed to get bitmap", e2);
                            } catch (ExecutionException e22) {
                                q5.c_2.w("MediaSessionLegacyStub", "Failed to get bitmap", e22);
                            }
                        }

                        int index = i2;
                        n5.k0_2 mediaItem = (n5.k0_2) requests.get(index);
                        // An empty media id is passed on as null.
                        String mediaId = mediaItem.a.equals("") ? null : mediaItem.a;
                        n5.n0_2 metadata = mediaItem.d;
                        Bundle extras = metadata.I;
                        CharSequence title = metadata.a;
                        AbstractCollection actionIds = metadata.J;
                        Integer mediaType = metadata.H;
                        Integer folderType = metadata.p;
                        if (extras != null) {
                            // The extras are copied before any keys are added, so the item's own
                            // bundle is left unchanged.
                            extras = new Bundle(extras);
                        }
                        // A folder type of null or -1 counts as absent. A media type counts
                        // whenever it is non-null.
                        boolean hasFolderType = folderType != null && folderType.intValue() != -1;
                        boolean hasMediaType = mediaType != null;
                        if (hasFolderType || hasMediaType) {
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            if (hasFolderType) {
                                extras.putLong("android.media.extra.BT_FOLDER_TYPE", z7.k.a(folderType));
                            }
                            if (hasMediaType) {
                                extras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT", mediaType.intValue());
                            }
                        }
                        // The action id list is stored only when it has entries, and it is stored
                        // as a new ArrayList copy.
                        if (!actionIds.isEmpty()) {
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            extras.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST", new ArrayList<>(actionIds));
                        }
                        CharSequence displayTitle = metadata.e;
                        CharSequence subtitle;
                        CharSequence descriptionText;
                        // With no display title, the three texts come from the first non-empty
                        // values in a8.m_2.u key order. The loop stops early if the keys run out,
                        // leaving later slots null; for example, two hits give a null description.
                        if (displayTitle == null) {
                            // take the first three non-empty texts in the preferred key order
                            CharSequence[] texts = new CharSequence[3];
                            int found = 0;
                            int keyIndex = 0;
                            while (found < 3) {
                                String[] keys = a8.m_2.u;
                                if (keyIndex >= keys.length) {
                                    break;
                                }
                                String key = keys[keyIndex];
                                keyIndex++;
                                CharSequence text;
                                switch (key) {
                                    case "android.media.metadata.ARTIST":
                                        text = metadata.b;
                                        break;
                                    case "android.media.metadata.WRITER":
                                        text = metadata.z;
                                        break;
                                    case "android.media.metadata.COMPOSER":
                                        text = metadata.A;
                                        break;
                                    case "android.media.metadata.ALBUM":
                                        text = metadata.c;
                                        break;
                                    case "android.media.metadata.TITLE":
                                        text = title;
                                        break;
                                    case "android.media.metadata.ALBUM_ARTIST":
                                        text = metadata.d;
                                        break;
                                    // Keys other than these six yield null and are skipped.
                                    default:
                                        text = null;
                                        break;
                                }
                                if (!TextUtils.isEmpty(text)) {
                                    texts[found] = text;
                                    found++;
                                }
                            }
                            displayTitle = texts[0];
                            subtitle = texts[1];
                            descriptionText = texts[2];
                        } else {
                            // With an explicit display title, the title itself is kept in the
                            // extras under its own key, creating the bundle if needed.
                            subtitle = metadata.f;
                            descriptionText = metadata.g;
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            extras.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
                        }
                        Uri iconUri = metadata.m;
                        Uri mediaUri = mediaItem.f.a;
                        a8.k description = new a8.k(mediaId, displayTitle, subtitle, descriptionText, bitmap, iconUri, extras, mediaUri);
                        // index comes from the loop counter, so each queue id equals the item's
                        // position in requests.
                        long j2 = index == -1 ? -1L : (long) index;
                        list.add(new a8.v_2(description, j2));
                    }
                    // The list passed here has one entry per request, in request order.
                    z7.m0_2.S(((z7.m0_2) mediaController.v).l, list);
                }
                return;
            }
            case 4: {
                z7.d1_2 stub = (z7.d1_2) this.owner;
                z7.r_2 removedInfo = (z7.r_2) this.second;
                z7.a0_2 mediaSessionImpl = (z7.a0_2) this.third;
                z7.i_2 caller = (z7.i_2) this.fourth;
                um.s_2 connectedControllersManager = stub.d;

                // connected stays false on every early return and on any exception. The finally
                // block therefore calls k0 on the caller for all of those paths; only a successful
                // g0 call skips it.
                boolean connected = false;
                try {
                    stub.e.remove(removedInfo);
                    // h() is checked here and again just before calling the controller, because
                    // the connection info is built in between.
                    if (mediaSessionImpl.h()) {
                        return;
                    }
                    z7.z0_2 controllerCbForNotifyingChanges = (z7.z0_2) removedInfo.d;
                    q5.c_2.m(controllerCbForNotifyingChanges);
                    IBinder controllerCb = ((z7.h) controllerCbForNotifyingChanges.r).asBinder();
                    z7.p_2 connectionResult = mediaSessionImpl.k(removedInfo);
                    // A controller that is already registered is logged as a repeat, but it is
                    // still added again with the new result.
                    if (connectedControllersManager.k(removedInfo)) {
                        q5.c_2.S("MediaSessionStub", "Controller " + removedInfo + " has sent connection request multiple times");
                    }
                    connectedControllersManager.a(controllerCb, removedInfo, connectionResult.a, connectionResult.b);
                    be.b_2 sequenceNumberManager = connectedControllersManager.j(removedInfo);
                    // A null from j ends the request here, and finally then calls k0.
                    if (sequenceNumberManager == null) {
                        q5.c_2.S("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        return;
                    }
                    z7.h1_2 player = mediaSessionImpl.t;
                    z7.f1_2 sessionLegacyStub = stub.s0(player.d());
                    MediaSession.Token compatToken = (MediaSession.Token) ((a8.r_2) mediaSessionImpl.h.l.s).c.s;
                    // Values from the connection result replace the session's defaults only when
                    // they are non-null.
                    ed.n0_2 sessionActivity = connectionResult.c != null ? connectionResult.c : mediaSessionImpl.y;
                    ed.n0_2 customLayout = connectionResult.d != null ? connectionResult.d : mediaSessionImpl.z;
                    ed.n0_2 mediaButtonPreferences = mediaSessionImpl.r;
                    z7.j1_2 sessionCommands = connectionResult.a;
                    n5.w0_2 playerCommands = connectionResult.b;
                    n5.w0_2 playerCommands2 = player.E();
                    z7.o1_2 sessionToken = mediaSessionImpl.j.a;
                    Bundle tokenExtras = sessionToken.d;
                    // The token extras are copied into a new Bundle before being passed on.
                    z7.g_2 connectionInfo = new z7.g_2(stub, sessionActivity, customLayout, mediaButtonPreferences, sessionCommands, playerCommands, playerCommands2, new Bundle(tokenExtras), mediaSessionImpl.A, sessionLegacyStub, compatToken);
                    if (mediaSessionImpl.h()) {
                        return;
                    }
                    try {
                        int seq = sequenceNumberManager.v();
                        Bundle connectionHints = connectionInfo.a(removedInfo.c);
                        ((z7.h) caller).g0(seq, connectionHints);
                        connected = true;
                    } catch (RemoteException e4) {
                        // the controller is gone; it gets disconnected below
                    }

                    if (connected && (!mediaSessionImpl.x || !z7.a0_2.i(removedInfo))) {
                        mediaSessionImpl.e.getClass();
                    }
                } finally {
                    // Any RemoteException from k0 itself is swallowed.
                    if (!connected) {
                        try {
                            ((z7.h) caller).k0();
                        } catch (RemoteException e3) {
                        }
                    }
                }
                return;
            }
            case 5: {
                z7.a0_2 session = (z7.a0_2) this.owner;
                id.e0_2 deferred = (id.e0_2) this.second;
                q5.g_2 operation = (q5.g_2) this.third;
                id.y_2 future2 = (id.y_2) this.fourth;

                // If h() is true, the operation is skipped but deferred still completes with null.
                // Any Throwable from the operation completes deferred with that error instead, so
                // deferred is completed on every path.
                if (session.h()) {
                    deferred.l(null);
                } else {
                    try {
                        operation.accept(future2);
                        deferred.l(null);
                    } catch (Throwable t) {
                        deferred.k(t);
                    }
                }
                return;
            }
            default: {
                z7.a0_2 session = (z7.a0_2) this.owner;
                z7.b1_2 listener2 = (z7.b1_2) this.second;
                z7.r_2 controllerInfo = (z7.r_2) this.third;
                List layout = (List) this.fourth;

                // The listener receives the player and layout only while h() is false.
                if (!session.h()) {
                    z7.h1_2 player2 = session.t;
                    listener2.a(player2, controllerInfo, layout);
                }
                return;
            }
        }
    }
}
