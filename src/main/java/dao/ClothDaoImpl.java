package dao;

import cloth.ClothType;

/** The clothes table's DAO helpers: the clothType column holds the enum's name. */
public final class ClothDaoImpl {
    public static ClothType clothTypeFromString(String value) {
        switch (value) {
            case "MEN":
                return ClothType.MEN;
            case "WOMEN":
                return ClothType.WOMEN;
            case "KIDS":
                return ClothType.KIDS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
