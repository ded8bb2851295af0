/*
 * Composes a full-width call whose children are spaced 14 units apart, with an
 * AnimeDetailsLazyContent lambda as its item content. The body runs only when the change flags
 * require it; otherwise the composer skips to the group end. The lambda, built from the server
 * info, six MutableState holders and four lists, sits in the composer's remembered slot and is
 * rebuilt only when one of nine compared values changes or the slot is still empty.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.ServerInfo;

import core.Unit2;

import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.jvm.functions.Function2;

import app.ui.layout.AlignmentHolder;
import app.ui.layout.SizeModifiers;
import layout.Spacing;

import app.snapshot.ComposeEmptyHolder;

import streaming.ModifierCompanion;
import androidx.compose.ui.*;

public final class ServerListContent2 implements Function2 {
    public final MutableState queryState;
    public final List serverNames;
    public final List episodeNames;
    public final MutableState selectedState;
    public final MutableState filterState;
    public final List serverList;
    public final ServerInfo serverInfo;
    public final List episodeList;
    public final MutableState loadingState;
    public final MutableState errorState;
    /**
     * errorState and sourceState are captured by the lambda but are not remember keys, so
     * replacing either holder alone keeps the lambda with the old holder.
     */
    public final MutableState sourceState;

    public ServerListContent2(ServerInfo serverInfo, MutableState queryState, MutableState selectedState, MutableState filterState, MutableState loadingState, MutableState errorState, MutableState sourceState, List serverNames, List episodeNames, List serverList, List episodeList) {
        this.queryState = queryState;
        this.serverNames = serverNames;
        this.episodeNames = episodeNames;
        this.selectedState = selectedState;
        this.filterState = filterState;
        this.serverList = serverList;
        this.serverInfo = serverInfo;
        this.episodeList = episodeList;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.sourceState = sourceState;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int intValue = (Integer) arg1;
        // When the low two bits of the flags equal 2, the first argument is false and the
        // composer may skip this body.
        if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
            androidx.compose.ui.Modifier modifier = SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f);
            Spacing spacing = AlignmentHolder.spacedBy(14);
            // State holders and serverInfo are compared by equals through changed, lists by
            // identity through changedInstance; all nine calls run before the test, so each reads
            // its slot in a fixed order.
            boolean z = composer.changed(this.queryState);
            boolean z1 = composer.changedInstance(this.serverNames);
            boolean z2 = composer.changedInstance(this.episodeNames);
            boolean z3 = composer.changed(this.selectedState);
            boolean z4 = composer.changed(this.filterState);
            boolean z5 = composer.changedInstance(this.serverList);
            boolean z6 = composer.changed(this.serverInfo);
            boolean z7 = composer.changedInstance(this.episodeList);
            boolean z8 = composer.changed(this.loadingState);
            Object content = composer.rememberedValue();
            if (z | z1 | z2 | z3 | z4 | z5 | z6 | z7 | z8 || content == ComposeEmptyHolder.EMPTY) {
                // The constructor order differs from this class's: errorState comes third, and
                // serverList comes before episodeNames.
                content = new AnimeDetailsLazyContent(this.serverInfo, this.queryState, this.errorState, this.selectedState, this.filterState, this.sourceState, this.loadingState, this.serverNames, this.serverList, this.episodeNames, this.episodeList);
                composer.updateRememberedValue(content);
            }
            // The remembered lambda is cast to Function1 and passed with the full-width modifier
            // and the 14-unit spacing; the other arguments are left null or false.
            com.google.android.gms.internal.cast.o_2.d(modifier, null, null, spacing, null, null, false, null, ((kotlin.jvm.functions.Function1) content), composer, 0x6006, 0x1EE);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit2.INSTANCE;
    }
}
