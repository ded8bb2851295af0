/*
 * Performs one of three updates on a shared MutableState, chosen by mode and based on the same
 * list. Modes 0 and 1 move an index held in the state one step backward or forward through the
 * list, wrapping at either end; any other mode replaces the state's value with a set of episode
 * numbers. Each instance should be built with a state whose value fits its mode.
 */
package app.home;


import androidx.compose.runtime.MutableState;
public final class SelectionStepAction implements ok.a_2 {
    public final int mode;
    public final java.util.List items;
    public final MutableState state;

    public SelectionStepAction(java.util.List list, MutableState mutableLong, int value) {
        this.mode = value;
        this.items = list;
        this.state = mutableLong;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                // Step back one position, wrapping to the end of the list.
                MutableState state = this.state;
                int previous = app.home.HomeScreenKt.currentIndex(state) - 1;
                java.util.List items = this.items;
                // Adding the size before the modulo keeps the result non-negative: with 5 items at
                // index 0, previous is -1 and (5 + -1) % 5 gives 4. An empty list throws
                // ArithmeticException here.
                state.setValue((items.size() + previous) % items.size());
                return yj.b0_2.a;
            }
            case 1: {
                // Step forward one position, wrapping to the start of the list.
                MutableState state = this.state;
                // With 5 items at index 4, (4 + 1) % 5 wraps to 0.
                state.setValue((app.home.HomeScreenKt.currentIndex(state) + 1) % this.items.size());
                return yj.b0_2.a;
            }
            default: {
                // Collect the numbers of at most the first 1000 episodes into a set.
                java.util.List list = this.items;
                Iterable list2 = zj.n_2.n0(list, 1000);
                java.util.ArrayList arrayList = new java.util.ArrayList(zj.o_2.r(list2, 10));
                java.util.Iterator it = list2.iterator();
                while (it.hasNext()) {
                    // Every element must be an EpisodeItem; any other type throws
                    // ClassCastException here.
                    arrayList.add(java.lang.Integer.valueOf(((com.gallavex.belvirel.data.models.EpisodeItem) it.next()).getNumber()));
                }
                java.util.Set numbers = zj.n_2.x0(arrayList);
                MutableState mutableLong = this.state;
                mutableLong.setValue(numbers);
                return yj.b0_2.a;
            }
        }
    }
}
