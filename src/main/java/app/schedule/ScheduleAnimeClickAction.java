/*
 * Click callback that hands a schedule entry to onSelect when called. With $r8$classId 0 it passes
 * the entry's active slug, and with any other value it passes the ScheduleAnime object itself.
 */
package app.schedule;

import com.gallavex.belvirel.data.models.ScheduleAnime;

import app.core.Unit2;

public final class ScheduleAnimeClickAction implements app.functional.Callback {
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ScheduleAnime anime;

    public ScheduleAnimeClickAction(kotlin.jvm.functions.Function1 function12, ScheduleAnime anime, int arg) {
        this.$r8$classId = arg;
        this.onSelect = function12;
        this.anime = anime;
    }

    @Override
    public final Object call() {
        switch ($r8$classId) {
            case 0:
                onSelect.invoke(anime.getActiveSlug());
                return Unit2.VALUE;
            // Any nonzero id ends up here, for example 1 or 5.
            default:
                onSelect.invoke(anime);
                return Unit2.VALUE;
        }
    }
}
