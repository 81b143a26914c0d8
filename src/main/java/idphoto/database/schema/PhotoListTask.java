package idphoto.database.schema;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Update body of ItemSink, run through DBUtil.performBlocking. kind 3 updates SpecificCategory
 * rows, 0 IDPhotoSpecific rows, 2 PaperSpecific rows, each matched by key; kind 1 deletes MyIDPhotos
 * rows by _id.
 */
public final class PhotoListTask implements Function1<SQLiteConnection, Object> {
    private final ItemSink sink;
    private final List items;
    private final int kind;

    public PhotoListTask(ItemSink sink, List items, int kind) {
        this.sink = sink;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 3 -> sink.categoryUpdate.handleMultiple(connection, items);
            case 0 -> sink.photoUpdate.handleMultiple(connection, items);
            case 2 -> sink.paperUpdate.handleMultiple(connection, items);
            case 1 -> sink.itemDelete.handleMultiple(connection, items);
            default -> throw new IllegalArgumentException("Unknown update kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
