/*
 * Builds a fixed set of twelve im.n_2 descriptors once, at class initialization, and hands them
 * all to a caller's im.h sink. Each descriptor comes from an o_2 factory call that takes a
 * container object, a default object, a number, a type constant from m0_2 and the class of the
 * value. o_2.h is used for the int and enum entries and o_2.g for the rest. The fields are static
 * and final, so each call to registerAllExtensions passes the same twelve objects.
 */
package app.descriptors;

import cm.b0_2;
import cm.c1_2;
import cm.e_2;
import cm.f0_2;
import cm.h;
import cm.j0_2;
import cm.k;
import cm.n_2;
import cm.u0_2;
import cm.w_2;
import cm.z0_2;

import im.k0_2;
import im.m0_2;
import im.o_2;

public abstract class DescriptorExtensions {

    /**
     * Initialized in its declaration, which runs before the static block below. It is the only
     * entry with an INT32 type and Integer.class.
     */
    public static final im.n_2 intExtension = o_2.h(f0_2.B, 0, null, 151, m0_2.INT32, Integer.class);
    public static final im.n_2 messageExtension;
    public static final im.n_2 nodeExtension;
    public static final im.n_2 itemExtension;
    public static final im.n_2 keyExtension;
    public static final im.n_2 valueExtension;
    public static final im.n_2 linkExtension;
    public static final im.n_2 enumExtension;
    public static final im.n_2 sizeExtension;
    public static final im.n_2 tagExtension;
    public static final im.n_2 countExtension;
    public static final im.n_2 flagExtension;

    static {
        k fieldOptions = k.X;
        h message = h.x;
        k0_2 messageType = m0_2.MESSAGE;
        messageExtension = o_2.g(fieldOptions, message, 150, messageType, h.class);
        nodeExtension = o_2.g(n_2.B, message, 150, messageType, h.class);
        itemExtension = o_2.g(b0_2.P, message, 150, messageType, h.class);
        // Shared by the key, value, link and enum entries, which use the numbers 150, 152, 153 and
        // 151 on it, so no two entries on this container share a number. Every other container
        // gets a single entry.
        j0_2 enumOptions = j0_2.V;
        keyExtension = o_2.g(enumOptions, message, 150, messageType, h.class);
        valueExtension = o_2.g(enumOptions, message, 152, messageType, h.class);
        linkExtension = o_2.g(enumOptions, message, 153, messageType, h.class);
        e_2 enumType;
        // Passes e_2.G twice, once before the number and once after the container, and uses
        // e_2.class instead of h.class.
        enumExtension = o_2.h(enumOptions, enumType = e_2.G, enumType, 151, messageType, e_2.class);
        sizeExtension = o_2.g(w_2.y, message, 150, messageType, h.class);
        tagExtension = o_2.g(c1_2.E, message, 150, messageType, h.class);
        countExtension = o_2.g(u0_2.L, message, 150, messageType, h.class);
        flagExtension = o_2.g(z0_2.E, message, 150, messageType, h.class);
    }

    /**
     * Passes the descriptors to sink.a in declaration order. The class is initialized before this
     * static method runs, so all twelve fields already hold their built values.
     */
    public static void registerAllExtensions(im.h sink) {
        sink.a(intExtension);
        sink.a(messageExtension);
        sink.a(nodeExtension);
        sink.a(itemExtension);
        sink.a(keyExtension);
        sink.a(valueExtension);
        sink.a(linkExtension);
        sink.a(enumExtension);
        sink.a(sizeExtension);
        sink.a(tagExtension);
        sink.a(countExtension);
        sink.a(flagExtension);
    }
}
