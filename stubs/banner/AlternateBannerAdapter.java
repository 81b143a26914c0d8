/* Stand-in for the maker's ads helper library (not served by any registry): the second banner format of the same network. */
package banner;

public class AlternateBannerAdapter extends BannerAdapter {
    public AlternateBannerAdapter(int type) {
        super(type);
    }
}
