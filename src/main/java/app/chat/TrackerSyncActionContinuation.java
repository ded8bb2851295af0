/*
 * Holds the resume state for a call to ConnectionState.updateWatchStatus. It carries a large set
 * of public fields for tracker name, sync action and action details, none of which is written in
 * this class. invokeSuspend stores the resumed value, flags label and re-enters updateWatchStatus
 * on stateHolder with this object last.
 */
package app.chat;

import com.gallavex.belvirel.data.models.TrackerSyncAction;

/** Continuation for {@link ConnectionState#syncAction}. */
public final class TrackerSyncActionContinuation extends fk.c_2 {
    public String trackerName;
    public TrackerSyncAction syncAction;
    public String pendingActionId;
    public Integer pendingEpisode;
    public Integer pendingProgress;
    public String pendingTitle;
    public Integer pendingScore;
    public Integer pendingVolume;
    public String pendingNote;
    public String pendingNotes;
    public int index;
    public Object result;
    public int label;

    public String actionId;
    public Integer episode;
    public Integer progress;
    public String title;
    public Integer score;
    public Integer volume;
    public String note;
    public String notes;
    public ConnectionState service;
    /**
     * Set once in the constructor and final; the separate service field is mutable and is not used
     * inside this class.
     */
    public final ConnectionState stateHolder;

    public TrackerSyncActionContinuation(ConnectionState holder, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.stateHolder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume into updateWatchStatus. Each paired pending and plain field, plus
        // index, keeps one action value across suspensions.
        this.label |= Integer.MIN_VALUE;
        // Every argument is null except the fifth, which is 0, and the last, which is this
        // continuation; stateHolder is the receiver, not service.
        return stateHolder.updateWatchStatus(null, null, null, null, 0, null, null, null, this);
    }
}
