/* Stand-in for androidx AsyncLayoutInflater (its worker field is private in the library), as the default branch of the merged app.imageview.MessageHandler reaches the inflate worker. */
package layout;

public class InflaterHost {
    public Object worker;
}
