package app.home;

import continuation.ContinuationBase;
import app.chat.LocalProgressEntry;

import java.util.Iterator;
import java.util.List;

// Continuation for the coroutine state machine in HomeViewModel.syncOfflineProgress.
public final class StateMachineContinuation extends ContinuationBase {
    public final HomeViewModel owner;                   // captured `this` of the enclosing suspend function
    public Object result;                               // result passed back on resumption
    public int labelState;                              // bitfield: bit 0x80000000 flags re-invocation
    public List items;                                  // items being processed
    public Iterator iterator;                           // iterator over the items
    public LocalProgressEntry currentItem;              // current item in the iterator loop
    public int counter;                                 // int value kept across suspension points

    public StateMachineContinuation(HomeViewModel owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value and sets the top bit of labelState before re-entering
        // syncOfflineProgress with this same object. The saved fields (items, iterator,
        // currentItem and counter) carry over across the suspension.
        this.result = result;
        this.labelState = (this.labelState | 0x80000000);
        return owner.syncOfflineProgress(this);
    }
}
