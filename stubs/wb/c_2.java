/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (ReflectClassUtil.getClassId). */
package wb;

public final class c_2 {
    private c_2() {
    }

    public static Ob.b_2 a(Class<?> type) {
        return new Ob.b_2(new Ob.c_2(type.getName().replace('$', '.')));
    }
}
