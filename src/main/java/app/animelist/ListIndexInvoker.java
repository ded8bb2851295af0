/*
 * Wraps a List in a one-argument function that takes an index, converts it with Number.intValue
 * and calls List.get, returning null. The selector i has cases 0 to 28 plus a default, all with
 * identical bodies. Its value therefore never changes what invoke does. The list is the only
 * state, and it is read on each call.
 */
package app.animelist;

import java.util.List;

import app.functions.Function12;

public final class ListIndexInvoker implements Function12 {
    /**
     * Only picks a switch branch. Since every branch is the same, instances built with different i
     * behave alike.
     */
    public final int i;
    /**
     * Stored as passed to the constructor. A call reads the list as it is at that moment, and an
     * index outside 0 to size minus 1 makes get throw IndexOutOfBoundsException.
     */
    public final List list;

    public ListIndexInvoker(int i, List list) {
        this.i = i;
        this.list = list;
    }

    // Every variant only reads the element at the given index; the result is discarded.
    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException and a non-Number throws ClassCastException
        // before the list is touched.
        switch (this.i) {
            case 0:
                // intValue narrows other Number types. A Double 2.9 becomes index 2, and a Long
                // 4294967298 also becomes 2 because only its low 32 bits are kept.
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                break;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.list.get(intValue2);
                break;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.list.get(intValue3);
                break;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.list.get(intValue4);
                break;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                this.list.get(intValue5);
                break;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                this.list.get(intValue6);
                break;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                this.list.get(intValue7);
                break;
            case 7:
                int intValue8 = ((Number) obj).intValue();
                this.list.get(intValue8);
                break;
            case 8:
                int intValue9 = ((Number) obj).intValue();
                this.list.get(intValue9);
                break;
            case 9:
                int intValue10 = ((Number) obj).intValue();
                this.list.get(intValue10);
                break;
            case 10:
                int intValue11 = ((Number) obj).intValue();
                this.list.get(intValue11);
                break;
            case 11:
                int intValue12 = ((Number) obj).intValue();
                this.list.get(intValue12);
                break;
            case 12:
                int intValue13 = ((Number) obj).intValue();
                this.list.get(intValue13);
                break;
            case 13:
                int intValue14 = ((Number) obj).intValue();
                this.list.get(intValue14);
                break;
            case 14:
                int intValue15 = ((Number) obj).intValue();
                this.list.get(intValue15);
                break;
            case 15:
                int intValue16 = ((Number) obj).intValue();
                this.list.get(intValue16);
                break;
            case 16:
                int intValue17 = ((Number) obj).intValue();
                this.list.get(intValue17);
                break;
            case 17:
                int intValue18 = ((Number) obj).intValue();
                this.list.get(intValue18);
                break;
            case 18:
                int intValue19 = ((Number) obj).intValue();
                this.list.get(intValue19);
                break;
            case 19:
                int intValue20 = ((Number) obj).intValue();
                this.list.get(intValue20);
                break;
            case 20:
                int intValue21 = ((Number) obj).intValue();
                this.list.get(intValue21);
                break;
            case 21:
                int intValue22 = ((Number) obj).intValue();
                this.list.get(intValue22);
                break;
            case 22:
                int intValue23 = ((Number) obj).intValue();
                this.list.get(intValue23);
                break;
            case 23:
                int intValue24 = ((Number) obj).intValue();
                this.list.get(intValue24);
                break;
            case 24:
                int intValue25 = ((Number) obj).intValue();
                this.list.get(intValue25);
                break;
            case 25:
                int intValue26 = ((Number) obj).intValue();
                this.list.get(intValue26);
                break;
            case 26:
                int intValue27 = ((Number) obj).intValue();
                this.list.get(intValue27);
                break;
            case 27:
                int intValue28 = ((Number) obj).intValue();
                this.list.get(intValue28);
                break;
            case 28:
                int intValue29 = ((Number) obj).intValue();
                this.list.get(intValue29);
                break;
            default:
                int intValue30 = ((Number) obj).intValue();
                this.list.get(intValue30);
                break;
        }
        // Returns null in every case, not Unit2.INSTANCE as the Callback classes here do.
        return null;
    }
}
