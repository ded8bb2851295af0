/*
 * Suspend lambda that writes a given LayoutConfig to preferences. invoke builds a fresh copy
 * through create, which carries config and the hint over and puts the argument in collector, then
 * runs the copy's invokeSuspend. That casts collector to MutablePreferences and sets
 * SettingsRepository.LAYOUT_KEY to the form LayoutConfigMapper produces for config.
 */
package app.chat;

import com.gallavex.belvirel.data.models.LayoutConfig;

import kotlin.jvm.functions.Function2;

/** Suspend lambda that stores the given layout config in the preferences. */
public final class LayoutConfigApplyFunction extends fk.i_2 implements Function2<Object, Object, Object> {
    public Object collector;
    public final int hint;
    public final LayoutConfig config;

    public LayoutConfigApplyFunction(LayoutConfig c, kotlin.coroutines.Continuation completion, int hint) {
        super(2, completion);
        this.hint = hint;
        this.config = c;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Both branches build the same copy; only the stored hint differs, with 0 staying 0 and
        // every other value becoming 1, e.g. hint 7 gives 1.
        switch (hint) {
            case 0: {
                LayoutConfigApplyFunction f = new LayoutConfigApplyFunction(this.config, completion, 0);
                // The argument is put on the copy, not on this instance, so this instance's
                // collector is left as it was.
                f.collector = value;
                return f;
            }
            default: {
                LayoutConfigApplyFunction f = new LayoutConfigApplyFunction(this.config, completion, 1);
                f.collector = value;
                return f;
            }
        }
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((LayoutConfigApplyFunction) create(context, (kotlin.coroutines.Continuation) continuation))
                .invokeSuspend(yj.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // collector must be a MutablePreferences here; a different type throws ClassCastException
        // and nothing is written.
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collector;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
        oc.a_2.b0(result);
        // The config captured at construction is the one written; a different layout needs a new
        // lambda instance.
        prefs.set(SettingsRepository.LAYOUT_KEY,
                LayoutConfigMapper.INSTANCE.serialize(this.config));
        return yj.b0_2.a;
    }
}
