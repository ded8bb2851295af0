// Join: kotlin.jvm.internal.a0_2 hands on to kotlin.jvm.internal.ReflectionFactory (b = getOrCreateKotlinClass, f = property1). Java, as Kotlin sources may not declare in package kotlin.
package kotlin.jvm.internal;

public class a0_2 extends ReflectionFactory {
    public kotlin.reflect.KClass b(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }

    public kotlin.reflect.KProperty1 f(PropertyReference1 reference) {
        return property1(reference);
    }
}
