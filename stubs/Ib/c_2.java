/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (Annotated). */
package Ib;

public interface c_2 {
    Object e();
}
