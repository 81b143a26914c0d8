/*
 * Passes the item list to one of four inserters held by the sink, chosen by kind, and runs it on
 * the connection the caller supplies. The list is raw, so nothing here checks that its elements
 * fit the chosen table. It returns Unit because the function type has to produce a value.
 */
package idphoto.database.schema;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Insert body of ItemSink, run through DBUtil.performBlocking. kind 3 inserts SpecificCategory
 * rows, 1 IDPhotoSpecific rows, 0 PaperSpecific rows, 4 MyIDPhotos rows.
 */
public final class SpecificSaveTask implements Function1<SQLiteConnection, Object> {
    private final ItemSink sink;
    private final List items;
    private final int kind;

    public SpecificSaveTask(ItemSink sink, List items, int kind) {
        this.sink = sink;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 3 -> sink.categoryInsert.insert(connection, items);
            case 1 -> sink.photoInsert.insert(connection, items);
            case 0 -> sink.paperInsert.insert(connection, items);
            case 4 -> sink.itemInsert.insert(connection, items);
            // An unknown kind throws before anything is written.
            default -> throw new IllegalArgumentException("Unknown save kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
