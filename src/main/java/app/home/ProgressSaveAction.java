/*
 * Sends a continue-watching entry to ItemAction.saveProgress when invoked. The position is boxed
 * to Integer and the progress is read from the item as a Double at call time. The arguments are
 * then passed in the order title, subtitle, position, section, progress. Kind 0 and every other
 * kind do the same work.
 */
package app.home;

import functions.Callback;
import functions.ItemAction;
import misc.Unit2;
import com.gallavex.belvirel.data.models.ContinueWatchingItem;

// Callback that passes title, subtitle, position, section and the item's progress to the callback.
// Input: callback (ItemAction), title/subtitle/position and item (ContinueWatchingItem), kind flag.
public final class ProgressSaveAction implements Callback {
    public final String title;
    public final ItemAction callback;
    public final String subtitle;
    public final ContinueWatchingItem item;
    public final String section;
    public final int position;
    public final int kind;

    /**
     * The item must be non-null, because invoke calls getProgress on it.
     */
    public ProgressSaveAction(ItemAction callback, String title, String subtitle, int position, String section, ContinueWatchingItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.section = section;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                Integer pos = this.position;
                // Progress is read when the action runs, not when it is built, so the value sent
                // is whatever getProgress returns at that moment.
                Double progress = this.item.getProgress();
                this.callback.saveProgress(this.title, this.subtitle, pos, this.section, progress);
                return Unit2.INSTANCE;
            }
            default: {
                Integer pos = this.position;
                Double progress = this.item.getProgress();
                this.callback.saveProgress(this.title, this.subtitle, pos, this.section, progress);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
