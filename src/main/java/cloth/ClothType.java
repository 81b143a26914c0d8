package cloth;

/** Who a clothes item is cut for. */
public enum ClothType {
    MEN, WOMEN, KIDS
}
