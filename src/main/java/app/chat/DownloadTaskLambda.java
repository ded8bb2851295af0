/*
 * Bundles fourteen small coroutine bodies in one SuspendLambda class, chosen by the final label
 * field. create builds a fresh instance with the same label, and invoke casts its first argument
 * to the type that body expects before running invokeSuspend. Body 0 summarises completed
 * downloads per anime for storage info. Body 3 restores the task list from the tasks file into
 * DownloadManager.tasksFlow, and body 4 writes it back as JSON. Bodies 5 to 8 read or change mpv
 * player state, body 12 returns the calling thread's Choreographer, and the rest only return Unit.
 */
package app.chat;

import android.view.Choreographer;

import app.cast.StorageHelper;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.MarkFailedLambda;
import app.download.MediaHelper;

import com.gallavex.belvirel.data.models.AnimeFolderInfo;
import com.gallavex.belvirel.data.models.DownloadStorageInfo;

import dev.jdtech.mpv.MPVLib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DownloadTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body; any value outside 0 to 12 runs body 13 through the default branches.
     */
    public final int label;

    /**
     * create always passes arity 2, matching the two arguments of Function2.invoke.
     */
    public DownloadTaskLambda(int arity, Continuation $completion, int label) {
        super(arity, $completion);
        this.label = label;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        // obj is ignored because no body reads a receiver or captured value, so a copy needs only
        // the label and the completion.
        switch (this.label) {
            case 0: return new DownloadTaskLambda(2, $completion, 0);
            case 1: return new DownloadTaskLambda(2, $completion, 1);
            case 2: return new DownloadTaskLambda(2, $completion, 2);
            case 3: return new DownloadTaskLambda(2, $completion, 3);
            case 4: return new DownloadTaskLambda(2, $completion, 4);
            case 5: return new DownloadTaskLambda(2, $completion, 5);
            case 6: return new DownloadTaskLambda(2, $completion, 6);
            case 7: return new DownloadTaskLambda(2, $completion, 7);
            case 8: return new DownloadTaskLambda(2, $completion, 8);
            case 9: return new DownloadTaskLambda(2, $completion, 9);
            case 10: return new DownloadTaskLambda(2, $completion, 10);
            case 11: return new DownloadTaskLambda(2, $completion, 11);
            case 12: return new DownloadTaskLambda(2, $completion, 12);
            default: return new DownloadTaskLambda(2, $completion, 13);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each cast checks that the argument has the receiver type expected for that label and
        // throws ClassCastException otherwise; create then drops the receiver.
        switch (this.label) {
            case 0: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((DownloadTaskLambda) create((androidx.compose.ui.input.pointer.PointerInputScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((DownloadTaskLambda) create((kotlinx.coroutines.flow.Flow) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 6: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 8: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 9: return ((DownloadTaskLambda) create((io.ktor.client.statement.HttpResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 10: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 11: return ((DownloadTaskLambda) create((kotlinx.coroutines.flow.FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 12: return ((DownloadTaskLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default: return ((DownloadTaskLambda) create((androidx.compose.foundation.gestures.ScrollScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Returned by bodies 5 and 8; it stays null when the mpv read throws.
        Double value = null;
        Unit unit = Unit.INSTANCE;
        switch (this.label) {
            case 0: {
                oc.a_2.b0($result);
                DownloadStorageInfo info;
                try {
                    // Snapshot of the task list. Only completed tasks with a non-null localPath
                    // for which ln.q_2.R0 returns false are kept.
                    Iterable tasks = (Iterable) DownloadManager.tasksFlow.getValue();
                    ArrayList completedTasks = new ArrayList<>();
                    for (Object element : tasks) {
                        DownloadTask task = (DownloadTask) element;
                        if (DownloadManager.isCompleted(task.status)) {
                            String localPath = task.localPath;
                            if (localPath != null && !ln.q_2.R0(localPath)) {
                                completedTasks.add(element);
                            }
                        }
                    }
                    // Completed downloads grouped by anime
                    LinkedHashMap grouped = new LinkedHashMap<>();
                    // LinkedHashMap keeps the order in which anime ids first appear, so folders
                    // are built in that order before sorting.
                    for (Object element : completedTasks) {
                        String animeId = ((DownloadTask) element).animeId;
                        Object group = grouped.get(animeId);
                        if (group == null) {
                            group = new ArrayList<>();
                            grouped.put(animeId, group);
                        }
                        ((List) group).add(element);
                    }
                    // One AnimeFolderInfo per anime group, sized to the number of groups.
                    ArrayList folders = new ArrayList<>(grouped.size());
                    Iterator iterator = grouped.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String animeId = (String) entry.getKey();
                        List episodes = (List) entry.getValue();
                        Iterator episodeIterator = episodes.iterator();
                        long folderSize = 0L;
                        while (episodeIterator.hasNext()) {
                            DownloadTask task = (DownloadTask) episodeIterator.next();
                            // A recorded size of zero or less counts as unknown, and the size of
                            // the file on disk is used instead. For example, episodes recorded at
                            // 500 and 0 bytes, with the second file at 300 bytes on disk, give a
                            // folderSize of 800.
                            Long size = new Long(task.localSizeBytes);
                            if (size.longValue() <= 0L) {
                                size = null;
                            }
                            long bytes;
                            if (size == null) {
                                // Fall back to the size of the file on disk
                                String localPath = task.localPath;
                                if (localPath != null) {
                                    size = new Long(MediaHelper.getFileSize(localPath));
                                } else {
                                    size = null;
                                }
                                if (size == null) {
                                    bytes = 0L;
                                } else {
                                    bytes = size;
                                }
                            } else {
                                bytes = size;
                            }
                            folderSize += bytes;
                        }
                        // The title falls back to the anime id when zj.n_2.N gives null or that
                        // task has no title.
                        DownloadTask firstTask = (DownloadTask) zj.n_2.N(episodes);
                        String title;
                        if (firstTask == null || (title = firstTask.title) == null) {
                            title = animeId;
                        }
                        int episodeCount = episodes.size();
                        Iterator coverIterator = episodes.iterator();
                        Object withCover;
                        String cover;
                        // Scans for the first episode whose cover is non-null and not matched by
                        // ln.q_2.R0; if none qualifies, coverImage stays null.
                        do {
                            if (!coverIterator.hasNext()) {
                                withCover = null;
                                break;
                            }
                            withCover = coverIterator.next();
                            cover = ((DownloadTask) withCover).coverImage;
                        } while (cover == null || ln.q_2.R0(cover));
                        DownloadTask coverTask = (DownloadTask) withCover;
                        String coverImage = coverTask != null ? coverTask.coverImage : null;
                        folders.add(new AnimeFolderInfo(animeId, title, episodeCount, folderSize, coverImage));
                    }
                    // Folders are ordered through zj.n_2.m0 with SortComparator(0) before the
                    // totals are taken.
                    List animeFolders = zj.n_2.m0(folders, new SortComparator(0));
                    // taskCount counts completed episodes, not folders, and totalSize adds up the
                    // folder sizes, which is the same as the sum over all kept episodes.
                    int taskCount = completedTasks.size();
                    long totalSize = 0L;
                    Iterator folderIterator = animeFolders.iterator();
                    while (folderIterator.hasNext()) {
                        totalSize += ((AnimeFolderInfo) folderIterator.next()).getSize();
                    }
                    return new DownloadStorageInfo(animeFolders, taskCount, totalSize);
                } catch (Exception exception) {
                    // Any exception during the scan yields a DownloadStorageInfo from its
                    // default-argument constructor instead of propagating.
                    info = new DownloadStorageInfo(null, 0, 0L, 7, null);
                }
                return info;
            }
            case 1: {
                oc.a_2.b0($result);
                return unit;
            }
            case 2: {
                oc.a_2.b0($result);
                return unit;
            }
            case 3: {
                oc.a_2.b0($result);
                okio.BufferedSource source;
                try {
                    // A missing tasks file is not treated as an error: the body returns Unit and
                    // leaves tasksFlow untouched.
                    String path = DownloadManager.INSTANCE.getTasksFile();
                    if (!StorageHelper.pathExists(path)) {
                        return unit;
                    }
                    // Any failure while opening the file is printed and ends the body.
                    source = hp.b_2.c(StorageHelper.openForRead(path));
                } catch (Exception exception) {
                    System.out.println(v1.n_2.y("Failed to load tasks: ", exception.getMessage()));
                    return unit;
                }
                String text;
                try {
                    // If reading fails, k9.g_2.k is called with the source and the throwable
                    // before rethrowing. The inner catch prints any Exception, while an Error
                    // escapes.
                    text = source.readUtf8();
                } catch (Throwable throwable) {
                    try {
                        k9.g_2.k(source, throwable);
                        throw throwable;
                    } catch (Exception exception) {
                        System.out.println(v1.n_2.y("Failed to load tasks: ", exception.getMessage()));
                        return unit;
                    }
                }
                Exception error;
                try {
                    // The source is closed on the success path before decoding starts.
                    source.close();
                    kotlinx.serialization.json.Json json = DownloadManager.json;
                    // Decoded as a list of DownloadTask through no.c_2 built from DownloadTask's
                    // serializer, the same form body 4 writes.
                    Iterable loadedTasks = (List) json.decodeFromString(new no.c_2(DownloadTask.Companion.serializer(), 0), text);
                    ArrayList restoredTasks = new ArrayList<>();
                    for (DownloadTask task : (Iterable<DownloadTask>) loadedTasks) {
                        // A status that ln.x_2.w0 matches with "Done" is treated as "Finished" in
                        // all the checks below.
                        String status = ln.x_2.w0(task.status, "Done", false) ? "Finished" : task.status;
                        DownloadTask restored;
                        if (ln.x_2.w0(status, "Failed", false)) {
                            // Failed tasks are dropped from the restored list and handed to
                            // MarkFailedLambda, which on.h.c starts on DownloadManager.scope.
                            on.h.c(DownloadManager.scope, null, new MarkFailedLambda(task, null, 0), 3);
                            restored = null;
                        } else if (!DownloadManager.isCompleted(status)) {
                            // Unfinished downloads are restored as paused
                            boolean almostDone = task.progress >= 0.92F
                                    || ln.q_2.D0(status, "Finaliz", true)
                                    || ln.q_2.D0(status, "Mux", true);
                            // An unfinished task becomes paused. For example, progress 0.95 gives
                            // "Almost done — tap Resume", while progress 0.5 with a status not
                            // matching "Finaliz" or "Mux" through ln.q_2.D0 gives "Paused".
                            restored = DownloadTask.copy$default(task, 0.0F,
                                    almostDone ? "Almost done \u2014 tap Resume" : "Paused",
                                    null, null, null, 0L, null, null, true, null, null, null, null, null, null,
                                    false, null, 33546175);
                        } else {
                            // Completed tasks keep their status, after the "Done" to "Finished"
                            // renaming.
                            restored = DownloadTask.copy$default(task, 0.0F, status, null, null, null, 0L, null,
                                    null, false, null, null, null, null, null, null, false, null, 33546175);
                        }
                        if (restored != null) {
                            restoredTasks.add(restored);
                        }
                    }
                    // The flow is replaced once, after every task is processed, so a decode error
                    // leaves the previous list in place and is only printed.
                    DownloadManager.tasksFlow.setValue(restoredTasks);
                    return unit;
                } catch (Exception exception) {
                    error = exception;
                }
                System.out.println(v1.n_2.y("Failed to load tasks: ", error.getMessage()));
                return unit;
            }
            case 4: {
                oc.a_2.b0($result);
                try {
                    kotlinx.serialization.json.Json json = DownloadManager.json;
                    Object tasks = DownloadManager.tasksFlow.getValue();
                    // Encodes the current tasksFlow snapshot with the same list serializer that
                    // body 3 decodes with.
                    String text = json.encodeToString(new no.c_2(DownloadTask.Companion.serializer(), 0), tasks);
                    String path = DownloadManager.INSTANCE.getTasksFile();
                    // The text is turned into bytes by ln.x_2.n0 and written to the tasks file;
                    // failures are printed, not thrown.
                    StorageHelper.writeBytes(ln.x_2.n0(text), path);
                } catch (Exception exception) {
                    System.out.println(v1.n_2.y("Failed to save tasks: ", exception.getMessage()));
                }
                return unit;
            }
            case 5: {
                oc.a_2.b0($result);
                try {
                    // mpv's demuxer-cache-time property, returned as a Double or null.
                    value = MPVLib.getPropertyDouble("demuxer-cache-time");
                } catch (Exception exception) {
                    // The value stays null when the property can't be read
                }
                return value;
            }
            case 6: {
                oc.a_2.b0($result);
                // Sets mpv's sid property to 0. Unlike bodies 5 and 8, any exception here reaches
                // the caller.
                MPVLib.setPropertyInt("sid", new Integer(0));
                return unit;
            }
            case 7: {
                oc.a_2.b0($result);
                // Runs mpv's "cycle audio" command to step to the next audio track; exceptions are
                // not caught.
                MPVLib.command(new String[]{"cycle", "audio"});
                return unit;
            }
            case 8: {
                oc.a_2.b0($result);
                try {
                    // mpv's time-pos property, the current playback position, or null if the read
                    // throws.
                    value = MPVLib.getPropertyDouble("time-pos");
                } catch (Exception exception) {
                    // The value stays null when the property can't be read
                }
                return value;
            }
            case 9: {
                oc.a_2.b0($result);
                return unit;
            }
            case 10: {
                oc.a_2.b0($result);
                return unit;
            }
            case 11: {
                oc.a_2.b0($result);
                return unit;
            }
            case 12: {
                oc.a_2.b0($result);
                // Returns the Choreographer of whichever thread runs this body.
                return Choreographer.getInstance();
            }
            default: {
                // Body 13, reached for any label above 12, returns Unit.
                oc.a_2.b0($result);
                return unit;
            }
        }
    }
}
