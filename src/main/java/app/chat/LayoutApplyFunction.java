/*
 * Suspend lambda that writes the default layout to preferences. invoke calls create, which makes a
 * new instance and stores the argument in collector, then runs that instance's invokeSuspend. That
 * treats collector as a MutablePreferences and sets SettingsRepository.LAYOUT_KEY to what
 * LayoutConfigMapper produces for LayoutConfig's DEFAULT.
 */
package app.chat;

import com.gallavex.belvirel.data.models.LayoutConfig;

import kotlin.jvm.functions.Function2;

/** Suspend lambda that stores the default layout config in the preferences. */
public final class LayoutApplyFunction extends fk.i_2 implements Function2<Object, Object, Object> {
    public Object collector;

    public LayoutApplyFunction(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The copy always gets arity 2, whatever arity this instance was built with.
        LayoutApplyFunction f = new LayoutApplyFunction(2, completion);
        f.collector = value;
        return f;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        return ((LayoutApplyFunction) create(context, (kotlin.coroutines.Continuation) continuation))
                .invokeSuspend(yj.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // collector must hold a MutablePreferences; any other type makes this cast throw
        // ClassCastException before anything is set, and a null collector reaches prefs.set as
        // null.
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) collector;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
        oc.a_2.b0(result);
        prefs.set(SettingsRepository.LAYOUT_KEY, LayoutConfigMapper.INSTANCE.serialize(LayoutConfig.Companion.getDEFAULT()));
        return yj.b0_2.a;
    }
}
