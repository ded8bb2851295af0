/*
 * Supplies one value per instance: a() switches on the index fixed at construction and either
 * returns a constant, builds a fresh object, reads a static field and returns null or Unit, or
 * throws. Because nothing is cached, every call to a() reruns its branch. Cases 2, 20 and 22
 * always throw, and case 9 throws unless it finds no provider.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

import lists.ListHolder;
import app.settings.ProfileScreenKt;

public final class DefaultProvider implements ok.a_2 {
    /**
     * Selects the branch in a(). Any value outside 0 to 28, including a negative one, takes the
     * default branch.
     */
    public final int caseIndex;

    public DefaultProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object a() {
        int i = this.caseIndex;
        // Read once up front and returned only by cases 17 and 21.
        kotlin.Unit unit = yj.b0_2.a;
        switch (i) {
            case 0:
                // Autoboxed, so callers receive Integer 10000.
                return 10000;
            case 1:
                return g1.t_2.A(Boolean.FALSE);
            case 2:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 3:
                return oo.g0_2.b;
            case 4:
                return oo.y_2.b;
            case 5:
                return oo.v_2.b;
            case 6:
                return oo.d0_2.b;
            case 7:
                return oo.h.b;
            case 8: {
                // Reading the static field makes sure its class is initialized
                ProvidableCompositionLocal local = p1.b_2.a;
                return p1.a_2.r;
            }
            case 9: {
                List providers = zj.n_2.t0(new qh.d_2());
                // Zero or one entry is accepted here; two or more fall through to the error below.
                if (providers.size() <= 1) {
                    // A provider that was found never has the expected type
                    if (zj.n_2.j0(providers) != null) {
                        throw new ClassCastException();
                    }
                    // Only an empty provider list reaches this line, so the fallback instance is
                    // returned.
                    return new qh.b_2();
                }
                // The message embeds the list's toString, naming every provider found.
                throw new IllegalStateException(("Multiple default JDK security providers found: " + providers).toString());
            }
            case 10:
                // Each call returns a new list, so no two callers share one; case 11 behaves the
                // same way.
                return new ArrayList<>();
            case 11:
                return new ArrayList<>();
            case 12:
                return new r1.f(new LinkedHashMap<>());
            case 13: {
                ProvidableCompositionLocal local = r1.j_2.a;
                // Cases 13, 14, 18, 19 and 28 all return null once reading the static field has
                // initialized its class.
                return null;
            }
            case 14: {
                ProvidableCompositionLocal local = s0.f.a;
                return null;
            }
            case 15: {
                Iterator iterator;
                try {
                    // Only building the one-element iterator is guarded; any failure there is
                    // rethrown as ServiceConfigurationError with the same message and cause. Case
                    // 16 repeats this with another element type.
                    iterator = Arrays.asList(new n9.d_2[]{new n9.d_2()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return va.a_2.J(kn.l_2.q0(kn.l_2.f0(iterator)));
            }
            case 16: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new f9.b_2[]{new f9.b_2()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return va.a_2.J(kn.l_2.q0(kn.l_2.f0(iterator)));
            }
            case 17: {
                List items = ListHolder.items;
                return unit;
            }
            case 18: {
                ProvidableCompositionLocal local = t1.e_2.a;
                return null;
            }
            case 19: {
                ProvidableCompositionLocal local = t1.g_2.a;
                return null;
            }
            case 20:
                // Always throws; case 22 differs only in its message, which names the other
                // settings screen.
                throw new RuntimeException("Test Crash triggered by user in Mobile Settings");
            case 21: {
                List items = ProfileScreenKt.items;
                return unit;
            }
            case 22:
                throw new RuntimeException("Test Crash triggered by user in Settings");
            case 23: {
                u.q1_2 spec = new u.q1_2(1);
                s1.t_2 state = new s1.t_2(spec);
                // e() runs before the state is returned, so callers never see it in its pre-e()
                // condition.
                state.e();
                return state;
            }
            case 24: {
                ProvidableCompositionLocal local = w.a1.a;
                return w.g0_2.a;
            }
            case 25:
                return new w.o1_2();
            case 26:
                return new w.a2_2(0);
            case 27: {
                vn.e_2 dispatcher = on.n0_2.a;
                // The dispatcher field is read but not used; vn.d_2.t is what gets returned.
                return vn.d_2.t;
            }
            case 28: {
                ProvidableCompositionLocal local = w0.e0_2.a;
                return null;
            }
            default:
                return w0.w0_2.b;
        }
    }
}
