/* A row of the country list (CommonUtils.getCountryInfos): the code DispatchRunnable (kind 27) matches, its name and flag. */
package country;

public class ListItem {
    public String code;
    public int nameRes;
    public int flagRes;

    public ListItem() {
    }

    public ListItem(String code, int nameRes, int flagRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.flagRes = flagRes;
    }
}
