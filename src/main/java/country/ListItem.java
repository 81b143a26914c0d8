/* A row of the country list, with only the code DispatchRunnable (kind 27) matches. */
package country;

public class ListItem {
    public String code;
}
