/*
 * Holds one shared LazyLayoutInfo, built once at class initialization with null, zero or false in
 * most slots, vertical orientation and constraints from r3.b_2.b(0, 0, 15). rememberLazyState
 * obtains an EpisodeLoader that is kept across recompositions.
 */
package app.lazylayout;

import androidx.compose.runtime.Composer;
import com.elvarex.cloudstream3.extractors.helper.IndexedFunction;

import app.core.d1_2;

import on.d0_2;

import app.belvirel.jobs.q1_2;

public abstract class LazyDefaults {

    public static final LazyLayoutInfo defaults;

    static {
        ExtensionRegistry registry = new ExtensionRegistry();
        q1_2 orientation = q1_2.Vertical;
        ri.a_2 scope = d0_2.c(dk.h.r);
        r3.d_2 density = ca.o_2.a();
        long constraints = r3.b_2.b(0, 0, 15);
        defaults = new LazyLayoutInfo(null, 0, false, 0.0f, registry, 0.0f, false, scope, density, constraints, zj.u_2.r, 0, 0, 0, orientation, 0, 0);
    }

    public static EpisodeLoader rememberLazyState(Composer composer) {
        Object[] args = new Object[0];
        d1_2 saver = EpisodeLoader.saver;
        // Uses | rather than || so both changed(0) calls always run.
        boolean dirty = composer.changed(0) | composer.changed(0);
        Object value = composer.rememberedValue();
        // The factory is rebuilt when dirty is true or when rememberedValue returns g1.n_2.a.
        // Otherwise the stored factory is reused.
        if (dirty || value == g1.n_2.a) {
            value = new IndexedFunction(15);
            composer.updateRememberedValue(value);
        }
        // r1.m_2.d receives an empty key array, the saver and the factory, and its result is cast
        // to EpisodeLoader.
        return (EpisodeLoader) r1.m_2.d(args, saver, (kotlin.jvm.functions.Function0) value, composer, 0);
    }
}
