package promo;

/** One promoted app: its name, icon and package. */
public final class ItemInfo {
    public final String title;
    public final String iconPath;
    public final String packageName;

    public ItemInfo(String title, String iconPath, String packageName) {
        this.title = title;
        this.iconPath = iconPath;
        this.packageName = packageName;
    }
}
