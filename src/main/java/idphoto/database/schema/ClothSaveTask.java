/*
 * Runs one write of cloth rows on a SQLite connection. The kind picks insert, update or delete
 * through the DAO's adapters, and the chosen write is applied to every item in the list.
 */
package idphoto.database.schema;

import androidx.sqlite.SQLiteConnection;

import dao.ClothDaoImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Write body of ClothDaoImpl, run through DBUtil.performBlocking/performSuspending. kind 2 inserts
 * ClothItem rows, 1 updates them by clothId, 0 deletes them by clothId.
 */
public final class ClothSaveTask implements Function1<SQLiteConnection, Object> {
    private final ClothDaoImpl dao;
    private final List items;
    private final int kind;

    public ClothSaveTask(ClothDaoImpl dao, List items, int kind) {
        this.dao = dao;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Any other kind throws IllegalArgumentException before touching the database.
        switch (kind) {
            case 2 -> dao.clothInsert.insert(connection, items);
            case 1 -> dao.clothUpdate.handleMultiple(connection, items);
            case 0 -> dao.clothDelete.handleMultiple(connection, items);
            default -> throw new IllegalArgumentException("Unknown cloth save kind " + kind);
        }
        // Function1 must return an object, so Unit.INSTANCE is returned as the empty result.
        return Unit.INSTANCE;
    }
}
