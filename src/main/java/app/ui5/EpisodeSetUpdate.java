/*
 * Holds a no-argument action in one of two forms, picked by which constructor ran. Variant 0
 * replaces the episode-number set inside a MutableState with a set derived from the current one
 * and the episode's number. Variant 1 resolves a target through an r_2 and returns a list built
 * from it, or zj.u_2.r when nothing resolves. In each form the flag chooses between two helpers.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.EpisodeItem;

import java.util.List;
import java.util.Set;

import cm.j0_2;
import dl.k;
import pb.h;
import um.i_2;
import um.r_2;
import um.v_2;

public final class EpisodeSetUpdate implements ok.a_2 {
    // Selects which action body runs.
    public final int variant;
    public final boolean flag;
    /**
     * subject and argument are an EpisodeItem and a MutableState in variant 0, and an r_2 and a
     * j0_2 in variant 1. The casts in a() rely on that pairing.
     */
    public final Object subject;
    public final Object argument;

    public EpisodeSetUpdate(boolean flag, EpisodeItem episodeItem, MutableState state) {
        this.variant = 0;
        this.flag = flag;
        this.subject = episodeItem;
        this.argument = state;
    }

    @Override
    public final Object a() {
        int variant = this.variant;
        Object argument = this.argument;
        boolean flag = this.flag;
        Object subject = this.subject;
        switch (variant) {
            case 0: {
                EpisodeItem episodeItem = (EpisodeItem) subject;
                MutableState state = (MutableState) argument;
                Set set;
                if (flag) {
                    List defaultList = DetailsScreenKt.defaultList;
                    Set value = (Set) state.getValue();
                    set = zj.e0_2.c(episodeItem.getNumber(), value);
                } else {
                    List defaultList = DetailsScreenKt.defaultList;
                    // Only changed while the set holds fewer than 1000 entries.
                    if (((Set) state.getValue()).size() < 1000) {
                        Set value = (Set) state.getValue();
                        set = zj.e0_2.d(episodeItem.getNumber(), value);
                    } else {
                        set = (Set) state.getValue();
                    }
                }
                // The state is written on every path. With flag false and a set already at 1000
                // entries, the same set is stored again.
                state.setValue(set);
                return yj.b0_2.a;
            }
            default: {
                r_2 resolver = (r_2) subject;
                j0_2 options = (j0_2) argument;
                h chainInfo = resolver.a;
                k key = (k) chainInfo.c;
                i_2 component = (i_2) chainInfo.a;
                v_2 target = resolver.a(key);
                List list;
                if (target != null) {
                    if (flag) {
                        list = zj.n_2.t0(component.e.h(target, options));
                    } else {
                        list = zj.n_2.t0(component.e.t(target, options));
                    }
                } else {
                    list = null;
                }
                // A null target leaves list null, so callers get zj.u_2.r rather than null.
                return list == null ? zj.u_2.r : list;
            }
        }
    }

    public EpisodeSetUpdate(r_2 resolver, boolean flag, j0_2 options) {
        this.variant = 1;
        this.subject = resolver;
        this.flag = flag;
        this.argument = options;
    }
}
