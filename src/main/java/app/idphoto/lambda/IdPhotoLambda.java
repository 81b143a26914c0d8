/*
 * Bundles many small single-argument functions behind one Function1, choosing the body by the
 * integer kind fixed at construction. Most bodies run one SQL statement on a SQLiteConnection.
 * They either map each row into an entity (SpecificIDPhoto, ClothItem, IDPhotoItem, SpecificPaper,
 * SpecificCategory) or run an update or delete, and they close the statement in a finally block.
 * The rest are small helpers: a serial descriptor builder and an entry formatter for JSON
 * elements, steps that walk Context, View and navigation-destination chains one link at a time,
 * ViewModel initializers, and a fallback for a corrupt preferences store. invoke is the only entry
 * point and casts its argument to the type the selected body expects, so each kind must be paired
 * with the matching argument type. Every throwable raised inside is rethrown unchanged through
 * sneakyThrow.
 */
package app.idphoto.lambda;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.datastore.core.CorruptionException;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import cloth.ClothType;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import converters.Converters;
import dao.ClothDaoImpl;
import descriptors.DescriptorBuilder;
import lambdas.JsonDescriptorLambda;
import result.NoopResult;
import sessions.EmptyPreferences;
import state.SavedStateHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;
import navigation.ClearEntryStateViewModel;
import navigation.NavControllerViewModel;

/**
 * Carries no state besides kind, so the same instance can be invoked repeatedly. Each database
 * body prepares and closes its own statement per call and keeps nothing between calls. Instances
 * differ only in which branch of invoke they run.
 */
public final class IdPhotoLambda implements Function1 {
    /**
     * Branch selector read by invoke. Values 0 to 28 pick an explicit case, and any other value,
     * negative ones included, falls to the default branch, which returns a navigation
     * destination's id.
     */
    public final int kind;

    /**
     * Accepts any int without checking. An out-of-range value is not rejected here; it routes
     * later calls to the default branch, which then expects a NavDestination argument.
     */
    public IdPhotoLambda(int i) {
        this.kind = i;
    }

    /**
     * Fixes kind at 2, selecting the branch that reads every ClothItem row ordered by clothId from
     * the connection given to invoke.
     */
    public IdPhotoLambda(ClothDaoImpl dao) {
        this.kind = 2;
    }

    /**
     * Backs kind 9. It returns only rows whose isHistory is nonzero, largest historyTime first,
     * mapped into SpecificIDPhoto objects. After kind 4 has reset isHistory to 0 on every row,
     * this returns an empty list until rows are marked again.
     */
    private final Object loadHistorySpecificPhotos(Object obj) throws Exception {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // Fails fast with the parameter name in the message when the connection is null, before
        // any statement is prepared.
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // A bare column in a SQL WHERE clause is true only when it is nonzero, so rows with
        // isHistory 0 or NULL are skipped. Rows with equal historyTime come back in no defined
        // order.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM IDPhotoSpecific WHERE isHistory ORDER BY historyTime DESC");
        try {
            // Every column index is looked up once before stepping. A renamed or missing column
            // therefore throws here, before any row is read, and the finally block still closes
            // the statement.
            int _columnIndexOfCategoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryKey");
            int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchWidth");
            int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchHeight");
            int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmWidth");
            int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmHeight");
            int _columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelWidth");
            int _columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelHeight");
            int _columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpi");
            int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
            int _columnIndexOfRequiredSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requiredSizeType");
            // The column is named sizeType but its value lands in the sizeFlags field below.
            // Renaming either side must keep this pairing.
            int _columnIndexOfSizeFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeType");
            int _columnIndexOfHomeShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShow");
            int _columnIndexOfHomeShowPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShowPosition");
            int _columnIndexOfCategoryRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryRes");
            int _columnIndexOfHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHistory");
            int _columnIndexOfHistoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyTime");
            int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
            int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
            int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
            // Stays empty and is still returned when no row matches, so callers get an empty list
            // rather than null.
            List<SpecificIDPhoto> _result = new ArrayList<>();
            while (_stmt.step()) {
                // Key and requiredSizeType are passed to the constructor. The remaining columns
                // are assigned to fields afterwards, so the constructor only ever sees these two
                // values.
                final int _tmpRequiredSizeType = (int) _stmt.getLong(_columnIndexOfRequiredSizeType);
                final String _tmpKey = _stmt.getText(_columnIndexOfKey);
                final SpecificIDPhoto _item = new SpecificIDPhoto(_tmpKey, _tmpRequiredSizeType);
                // Nullable text columns are tested with isNull first, so a SQL NULL becomes a Java
                // null rather than going through getText.
                if (_stmt.isNull(_columnIndexOfCategoryKey)) {
                    _item.categoryKey = null;
                } else {
                    _item.categoryKey = _stmt.getText(_columnIndexOfCategoryKey);
                }
                // Real columns are read as double and narrowed to float, which keeps only about
                // seven significant digits. For example, 35.123456789 is stored as roughly
                // 35.12346.
                _item.inchWidth = (float) _stmt.getDouble(_columnIndexOfInchWidth);
                _item.inchHeight = (float) _stmt.getDouble(_columnIndexOfInchHeight);
                _item.mmWidth = (float) _stmt.getDouble(_columnIndexOfMmWidth);
                _item.mmHeight = (float) _stmt.getDouble(_columnIndexOfMmHeight);
                // Integer columns are read as long and cast to int, which keeps only the low 32
                // bits. A stored 4294967297 would become 1.
                _item.pixelWidth = (int) _stmt.getLong(_columnIndexOfPixelWidth);
                _item.pixelHeight = (int) _stmt.getLong(_columnIndexOfPixelHeight);
                _item.dpi = (int) _stmt.getLong(_columnIndexOfDpi);
                // Unlike its neighbours, this value is applied through setBackgroundColor instead
                // of a direct field write.
                _item.setBackgroundColor((int) _stmt.getLong(_columnIndexOfBackgroundColor));
                _item.sizeFlags = (int) _stmt.getLong(_columnIndexOfSizeFlags);
                // Flags are stored as integers. Any nonzero value, such as 1 or 2, maps to true,
                // and only 0 maps to false.
                final int _tmp = (int) _stmt.getLong(_columnIndexOfHomeShow);
                _item.homeShow = _tmp != 0;
                _item.homeShowPosition = (int) _stmt.getLong(_columnIndexOfHomeShowPosition);
                _item.categoryRes = (int) _stmt.getLong(_columnIndexOfCategoryRes);
                final int _tmp_1 = (int) _stmt.getLong(_columnIndexOfHistory);
                _item.history = _tmp_1 != 0;
                // Read as a full long with no narrowing, unlike the int-typed columns around it.
                _item.historyTime = _stmt.getLong(_columnIndexOfHistoryTime);
                if (_stmt.isNull(_columnIndexOfLocale)) {
                    _item.locale = null;
                } else {
                    _item.locale = _stmt.getText(_columnIndexOfLocale);
                }
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _stmt.getText(_columnIndexOfTitle);
                }
                _item.titleRes = (int) _stmt.getLong(_columnIndexOfTitleRes);
                _item.iconRes = (int) _stmt.getLong(_columnIndexOfIconRes);
                _result.add(_item);
            }
            // Items appear in the list in the order produced by the query's ORDER BY.
            return _result;
        } finally {
            // Runs whether the loop finishes or a read throws, so the prepared statement is
            // released on every path.
            _stmt.close();
        }
    }

    /**
     * Backs kind 10. It maps every IDPhotoSpecific row with no filter and no ORDER BY, so list
     * order is whatever SQLite returns and should not be relied on. The row mapping matches
     * loadHistorySpecificPhotos and case 8 field for field, so a schema change must be applied to
     * all three.
     */
    private final Object loadAllSpecificPhotos(Object obj) throws Exception {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM IDPhotoSpecific");
        try {
            int _columnIndexOfCategoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryKey");
            int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchWidth");
            int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchHeight");
            int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmWidth");
            int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmHeight");
            int _columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelWidth");
            int _columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelHeight");
            int _columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpi");
            int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
            int _columnIndexOfRequiredSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requiredSizeType");
            // Same pairing of the sizeType column with the sizeFlags field as in the history
            // query.
            int _columnIndexOfSizeFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeType");
            int _columnIndexOfHomeShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShow");
            int _columnIndexOfHomeShowPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShowPosition");
            int _columnIndexOfCategoryRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryRes");
            int _columnIndexOfHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHistory");
            int _columnIndexOfHistoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyTime");
            int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
            int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
            int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
            List<SpecificIDPhoto> _result = new ArrayList<>();
            while (_stmt.step()) {
                final int _tmpRequiredSizeType = (int) _stmt.getLong(_columnIndexOfRequiredSizeType);
                final String _tmpKey = _stmt.getText(_columnIndexOfKey);
                final SpecificIDPhoto _item = new SpecificIDPhoto(_tmpKey, _tmpRequiredSizeType);
                if (_stmt.isNull(_columnIndexOfCategoryKey)) {
                    _item.categoryKey = null;
                } else {
                    _item.categoryKey = _stmt.getText(_columnIndexOfCategoryKey);
                }
                _item.inchWidth = (float) _stmt.getDouble(_columnIndexOfInchWidth);
                _item.inchHeight = (float) _stmt.getDouble(_columnIndexOfInchHeight);
                _item.mmWidth = (float) _stmt.getDouble(_columnIndexOfMmWidth);
                _item.mmHeight = (float) _stmt.getDouble(_columnIndexOfMmHeight);
                _item.pixelWidth = (int) _stmt.getLong(_columnIndexOfPixelWidth);
                _item.pixelHeight = (int) _stmt.getLong(_columnIndexOfPixelHeight);
                _item.dpi = (int) _stmt.getLong(_columnIndexOfDpi);
                _item.setBackgroundColor((int) _stmt.getLong(_columnIndexOfBackgroundColor));
                _item.sizeFlags = (int) _stmt.getLong(_columnIndexOfSizeFlags);
                // homeShow and isHistory come back as integer flags and are turned into booleans
                // by comparing them with 0.
                final int _tmp = (int) _stmt.getLong(_columnIndexOfHomeShow);
                _item.homeShow = _tmp != 0;
                _item.homeShowPosition = (int) _stmt.getLong(_columnIndexOfHomeShowPosition);
                _item.categoryRes = (int) _stmt.getLong(_columnIndexOfCategoryRes);
                final int _tmp_1 = (int) _stmt.getLong(_columnIndexOfHistory);
                _item.history = _tmp_1 != 0;
                _item.historyTime = _stmt.getLong(_columnIndexOfHistoryTime);
                if (_stmt.isNull(_columnIndexOfLocale)) {
                    _item.locale = null;
                } else {
                    _item.locale = _stmt.getText(_columnIndexOfLocale);
                }
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _stmt.getText(_columnIndexOfTitle);
                }
                _item.titleRes = (int) _stmt.getLong(_columnIndexOfTitleRes);
                _item.iconRes = (int) _stmt.getLong(_columnIndexOfIconRes);
                _result.add(_item);
            }
            // The list is returned as Object because invoke must return Object to satisfy
            // Function1.
            return _result;
        } finally {
            // Closed in finally so an exception while mapping a row does not leave the statement
            // open.
            _stmt.close();
        }
    }

    /**
     * Backs kind 18 and performs one step of unwrapping. It returns the base context of a
     * ContextWrapper and null for any other context, so a caller repeating the call stops at the
     * first non-wrapper.
     */
    private final Object baseContextOf(Object obj) {
        Context it = (Context) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ContextWrapper wrapper = it instanceof ContextWrapper ? (ContextWrapper) it : null;
        return wrapper != null ? wrapper.getBaseContext() : null;
    }

    /**
     * Backs kind 19. It returns the context itself when it is an Activity and null otherwise. It
     * does not unwrap, so an Activity hidden inside a ContextWrapper yields null here.
     */
    private final Object activityOf(Object obj) {
        Context it = (Context) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof Activity ? (Activity) it : null;
    }

    /**
     * Backs kind 20. It returns the enclosing NavGraph, which is null for the root graph or for a
     * destination not attached to a graph.
     */
    private final Object parentOf(Object obj) {
        NavDestination it = (NavDestination) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getParent();
    }

    /**
     * Backs kind 21. For a NavGraph it resolves the start destination id to a node; a plain
     * destination yields null.
     */
    private final Object startDestinationOf(Object obj) {
        NavDestination it = (NavDestination) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        NavDestination start;
        if (it instanceof NavGraph) {
            NavGraph graph = (NavGraph) it;
            // findNode looks the id up among this graph's nodes. For example, a graph whose start
            // id is 10 returns its node with id 10, or null when no node has that id.
            start = graph.findNode(graph.getStartDestination());
        } else {
            start = null;
        }
        return start;
    }

    /**
     * Backs kind 22. It returns the parent only when the parent is itself a View. At the top of a
     * hierarchy the parent is a non-View such as the view root, and a detached view has no parent;
     * both cases give null, which ends an upward walk.
     */
    private final Object parentViewOf(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ViewParent parent = it.getParent();
        return parent instanceof View ? (View) parent : null;
    }

    /**
     * Backs kind 23. It reads the controller stored on a view under a fixed resource-id key.
     */
    private final Object navControllerOf(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The view tag holds the controller either directly or through a WeakReference.
        Object tag = it.getTag(2131297255);
        // A WeakReference whose referent has been collected yields null. A tag of any other type,
        // or no tag at all, also yields null, so callers can move on to the next view.
        return tag instanceof WeakReference ? (NavController) ((WeakReference) tag).get()
                : tag instanceof NavController ? (NavController) tag : null;
    }

    /**
     * Backs kind 24. It returns the first component of a Pair cast to String; a Pair whose first
     * value is not a String throws ClassCastException, which invoke rethrows.
     */
    private final Object firstOf(Object obj) {
        Pair it = (Pair) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return (String) it.getFirst();
    }

    /**
     * Backs kind 25. This ViewModel initializer uses the creation extras only for the null check
     * and returns a new ClearEntryStateViewModel on each call.
     */
    private final Object createClearEntryStateViewModel(Object obj) {
        Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
        return new ClearEntryStateViewModel();
    }

    /**
     * Backs kind 26. It builds the holder around a SavedStateHandle created from the creation
     * extras.
     */
    private final Object createSavedStateHolder(Object obj) {
        CreationExtras extras = (CreationExtras) obj;
        Intrinsics.checkNotNullParameter(extras, "$this$initializer");
        // createSavedStateHandle needs the extras to carry the saved-state registry owner, the
        // ViewModel store owner and the ViewModel key. Without them it throws
        // IllegalArgumentException, which escapes through invoke.
        return new SavedStateHolder(SavedStateHandleSupport.createSavedStateHandle(extras));
    }

    /**
     * Backs kind 27. It returns the parent graph only when this destination is that graph's start
     * destination. For example, a parent with start id 5 is returned for a destination with id 5
     * and null for id 7, and a destination with no parent gives null.
     */
    private final Object parentIfStartDestination(Object obj) {
        NavDestination destination = (NavDestination) obj;
        Intrinsics.checkNotNullParameter(destination, "destination");
        NavGraph parent = destination.getParent();
        // The null test comes first, so the start-id comparison never runs on a missing parent.
        return parent == null || parent.getStartDestination() != destination.getId() ? null : parent;
    }

    /**
     * Backs kind 28 with the same test as kind 27. Walking upward from a destination while this
     * returns non-null climbs through every graph that starts at the current node.
     */
    private final Object parentIfStartDestinationOf(Object obj) {
        NavDestination destination = (NavDestination) obj;
        Intrinsics.checkNotNullParameter(destination, "destination");
        NavGraph parent = destination.getParent();
        return parent == null || parent.getStartDestination() != destination.getId() ? null : parent;
    }

    /**
     * Single entry point for every kind. The required argument type depends on kind, and a
     * mismatched argument fails with ClassCastException at the first cast.
     */
    @Override
    public final Object invoke(Object obj) {
        // Wraps every branch so that checked exceptions from the statement calls and the private
        // loaders can leave invoke, even though Function1.invoke declares none.
        try {
            // Selects the lambda body this instance stands for.
            switch (kind) {
                case 0: {
                    // Kind 0 fills a serial descriptor with one named element per JSON element
                    // kind, registered in the order written below.
                    DescriptorBuilder builder = (DescriptorBuilder) obj;
                    Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                    // Each element receives a DeferredDescriptor wrapping a JsonDescriptorLambda
                    // chosen by its number, 1 to 5, rather than a descriptor built directly here.
                    JsonDescriptorLambda primitive = new JsonDescriptorLambda(1);
                    DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(primitive));
                    JsonDescriptorLambda nullDescriptor = new JsonDescriptorLambda(2);
                    DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(nullDescriptor));
                    JsonDescriptorLambda literal = new JsonDescriptorLambda(3);
                    DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(literal));
                    JsonDescriptorLambda object = new JsonDescriptorLambda(4);
                    DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(object));
                    JsonDescriptorLambda array = new JsonDescriptorLambda(5);
                    DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(array));
                    // Returns Unit because the builder is filled in place and the result carries
                    // no value.
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Kind 1 turns one map entry into text of the form quoted key, colon, value.
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "<destruct>");
                    String key = (String) entry.getKey();
                    JsonElement value = (JsonElement) entry.getValue();
                    StringBuilder display = new StringBuilder();
                    // printQuoted wraps the key in double quotes and escapes characters such as
                    // quotes and backslashes inside it. The value is appended through its own
                    // toString, so an entry of id and the number 5 becomes "id":5.
                    StringOpsKt.printQuoted(display, key);
                    display.append(':');
                    display.append(value);
                    String add = display.toString();
                    // Guards against a null from toString before the text is returned.
                    Intrinsics.checkNotNullExpressionValue(add, "toString(...)");
                    return add;
                }
                case 2: {
                    // Kind 2 reads every ClothItem row into ClothItem objects, in ascending
                    // clothId order.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM ClothItem ORDER BY clothId");
                    try {
                        int _columnIndexOfClothId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clothId");
                        int _columnIndexOfClothType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clothType");
                        int _columnIndexOfClothName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clothName");
                        int _columnIndexOfClothIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clothIcon");
                        int _columnIndexOfClothImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clothImage");
                        int _columnIndexOfAssetsIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAssetsIcon");
                        int _columnIndexOfCollar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collar");
                        int _columnIndexOfVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
                        int _columnIndexOfDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateAdded");
                        int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateModified");
                        int _columnIndexOfPriorityRank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priorityRank");
                        int _columnIndexOfStorageStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storageStatus");
                        List<ClothItem> _result = new ArrayList<>();
                        // Each step advances to the next row. The loop ends when step returns
                        // false, either after the last row or at once for an empty table.
                        while (_stmt.step()) {
                            final int _tmpClothId = (int) _stmt.getLong(_columnIndexOfClothId);
                            // The stored text is converted to a ClothType by
                            // ClothDaoImpl.clothTypeFromString, and the result for an unrecognised
                            // string depends on that method.
                            final ClothType _tmpClothType = ClothDaoImpl.clothTypeFromString(_stmt.getText(_columnIndexOfClothType));
                            final String _tmpClothName = _stmt.getText(_columnIndexOfClothName);
                            final String _tmpClothIcon = _stmt.getText(_columnIndexOfClothIcon);
                            final String _tmpClothImage = _stmt.getText(_columnIndexOfClothImage);
                            // isAssetsIcon and isVip become true for any nonzero value.
                            final boolean _tmpAssetsIcon = (int) _stmt.getLong(_columnIndexOfAssetsIcon) != 0;
                            // A NULL collar column is passed to the converter as null rather than
                            // read with getText. If the converter returns null for that or any
                            // other input, the check below aborts the whole read.
                            final Rect _tmpCollar = Converters.stringToRect(_stmt.isNull(_columnIndexOfCollar) ? null : _stmt.getText(_columnIndexOfCollar));
                            if (_tmpCollar == null) {
                                // Throwing here discards the rows already collected. The finally
                                // block still closes the statement, and invoke rethrows the
                                // exception.
                                throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                            }
                            final boolean _tmpVip = (int) _stmt.getLong(_columnIndexOfVip) != 0;
                            // Both date columns are kept as full longs without narrowing.
                            final long _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded);
                            final long _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified);
                            final int _tmpPriorityRank = (int) _stmt.getLong(_columnIndexOfPriorityRank);
                            // Eleven values go through the constructor. storageStatus is the only
                            // column applied afterwards, through a setter.
                            final ClothItem _item = new ClothItem(_tmpClothId, _tmpClothType, _tmpClothName, _tmpClothIcon, _tmpClothImage, _tmpAssetsIcon, _tmpCollar, _tmpVip, _tmpDateAdded, _tmpDateModified, _tmpPriorityRank);
                            _item.setStorageStatus((int) _stmt.getLong(_columnIndexOfStorageStatus));
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 3: {
                    // Kind 3 reads every MyIDPhotos row, largest data_taken first.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // The column is spelled data_taken in SQL and maps to the dateTaken field.
                    // Rows with equal values in it come back in no defined order.
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM MyIDPhotos ORDER BY data_taken DESC");
                    try {
                        // All eighteen indices are looked up before the loop, so a missing column
                        // throws before any row is mapped.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                        int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_display_name");
                        int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                        int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
                        int _columnIndexOfDateTaken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_taken");
                        int _columnIndexOfSpecificKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specific_key");
                        int _columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpi");
                        int _columnIndexOfIconId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_id");
                        int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inch_width");
                        int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inch_height");
                        int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mm_width");
                        int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mm_height");
                        int _columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixel_width");
                        int _columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixel_height");
                        int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_res");
                        int _columnIndexOfProtoBufferFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "proto_buffer_file_path");
                        int _columnIndexOfProtoBufferSaveType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "proto_buffer_save_type");
                        int _columnIndexOfResultSavePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_save_path");
                        List<IDPhotoItem> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            // IDPhotoItem is created with no arguments, so every column, including
                            // _id, is assigned as a field after creation.
                            final IDPhotoItem _item = new IDPhotoItem();
                            // The _id column is kept as a full long without narrowing.
                            _item.id = _stmt.getLong(_columnIndexOfId);
                            if (_stmt.isNull(_columnIndexOfDisplayName)) {
                                _item.displayName = null;
                            } else {
                                _item.displayName = _stmt.getText(_columnIndexOfDisplayName);
                            }
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _item.title = null;
                            } else {
                                _item.title = _stmt.getText(_columnIndexOfTitle);
                            }
                            if (_stmt.isNull(_columnIndexOfFilePath)) {
                                _item.filePath = null;
                            } else {
                                _item.filePath = _stmt.getText(_columnIndexOfFilePath);
                            }
                            // dateTaken is read as a full long, the same value this query sorts
                            // on.
                            _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken);
                            if (_stmt.isNull(_columnIndexOfSpecificKey)) {
                                _item.specificKey = null;
                            } else {
                                _item.specificKey = _stmt.getText(_columnIndexOfSpecificKey);
                            }
                            _item.dpi = (int) _stmt.getLong(_columnIndexOfDpi);
                            _item.iconId = (int) _stmt.getLong(_columnIndexOfIconId);
                            _item.inchWidth = (float) _stmt.getDouble(_columnIndexOfInchWidth);
                            _item.inchHeight = (float) _stmt.getDouble(_columnIndexOfInchHeight);
                            _item.mmWidth = (float) _stmt.getDouble(_columnIndexOfMmWidth);
                            _item.mmHeight = (float) _stmt.getDouble(_columnIndexOfMmHeight);
                            _item.pixelWidth = (int) _stmt.getLong(_columnIndexOfPixelWidth);
                            _item.pixelHeight = (int) _stmt.getLong(_columnIndexOfPixelHeight);
                            _item.titleRes = (int) _stmt.getLong(_columnIndexOfTitleRes);
                            // Path columns may be NULL and then stay null in the item, so code
                            // reading filePath, protoBufferFilePath or resultSavePath must allow
                            // for it.
                            if (_stmt.isNull(_columnIndexOfProtoBufferFilePath)) {
                                _item.protoBufferFilePath = null;
                            } else {
                                _item.protoBufferFilePath = _stmt.getText(_columnIndexOfProtoBufferFilePath);
                            }
                            // Read even when protoBufferFilePath was NULL, because the two fields
                            // are filled independently.
                            _item.protoBufferSaveType = (int) _stmt.getLong(_columnIndexOfProtoBufferSaveType);
                            if (_stmt.isNull(_columnIndexOfResultSavePath)) {
                                _item.resultSavePath = null;
                            } else {
                                _item.resultSavePath = _stmt.getText(_columnIndexOfResultSavePath);
                            }
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 4: {
                    // Kind 4 clears history state on every IDPhotoSpecific row by setting
                    // isHistory and historyTime to 0. After this runs, kind 9 returns an empty
                    // list.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("UPDATE IDPhotoSpecific set isHistory = 0, historyTime = 0");
                    try {
                        // One step executes the update. Its boolean result is ignored because an
                        // UPDATE yields no rows.
                        _stmt.step();
                        // Returns Unit so the caller gets a non-null result from a statement that
                        // produces no rows.
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 5: {
                    // Kind 5 reads every PaperSpecific row with no ORDER BY, so the query does not
                    // define the list order.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM PaperSpecific");
                    try {
                        int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchWidth");
                        int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchHeight");
                        int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmWidth");
                        int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmHeight");
                        int _columnIndexOfSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeType");
                        int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                        int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                        int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
                        int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
                        List<SpecificPaper> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            final String _tmpKey = _stmt.getText(_columnIndexOfKey);
                            // Only the key goes through the constructor. The size, title and
                            // resource columns are assigned afterwards.
                            final SpecificPaper _item = new SpecificPaper(_tmpKey);
                            _item.inchWidth = (float) _stmt.getDouble(_columnIndexOfInchWidth);
                            _item.inchHeight = (float) _stmt.getDouble(_columnIndexOfInchHeight);
                            _item.mmWidth = (float) _stmt.getDouble(_columnIndexOfMmWidth);
                            _item.mmHeight = (float) _stmt.getDouble(_columnIndexOfMmHeight);
                            // As for ID photos, the sizeType column fills the sizeFlags field.
                            _item.sizeFlags = (int) _stmt.getLong(_columnIndexOfSizeType);
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _item.title = null;
                            } else {
                                _item.title = _stmt.getText(_columnIndexOfTitle);
                            }
                            _item.titleRes = (int) _stmt.getLong(_columnIndexOfTitleRes);
                            _item.iconRes = (int) _stmt.getLong(_columnIndexOfIconRes);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 6: {
                    // Kind 6 uses the same mapping as kind 3 but has no ORDER BY, so rows come
                    // back in whatever order SQLite produces.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM MyIDPhotos");
                    try {
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                        int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_display_name");
                        int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                        int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
                        int _columnIndexOfDateTaken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_taken");
                        int _columnIndexOfSpecificKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specific_key");
                        int _columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpi");
                        int _columnIndexOfIconId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_id");
                        int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inch_width");
                        int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inch_height");
                        int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mm_width");
                        int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mm_height");
                        int _columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixel_width");
                        int _columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixel_height");
                        int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title_res");
                        int _columnIndexOfProtoBufferFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "proto_buffer_file_path");
                        int _columnIndexOfProtoBufferSaveType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "proto_buffer_save_type");
                        int _columnIndexOfResultSavePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_save_path");
                        List<IDPhotoItem> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            final IDPhotoItem _item = new IDPhotoItem();
                            _item.id = _stmt.getLong(_columnIndexOfId);
                            if (_stmt.isNull(_columnIndexOfDisplayName)) {
                                _item.displayName = null;
                            } else {
                                _item.displayName = _stmt.getText(_columnIndexOfDisplayName);
                            }
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _item.title = null;
                            } else {
                                _item.title = _stmt.getText(_columnIndexOfTitle);
                            }
                            if (_stmt.isNull(_columnIndexOfFilePath)) {
                                _item.filePath = null;
                            } else {
                                _item.filePath = _stmt.getText(_columnIndexOfFilePath);
                            }
                            _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken);
                            if (_stmt.isNull(_columnIndexOfSpecificKey)) {
                                _item.specificKey = null;
                            } else {
                                _item.specificKey = _stmt.getText(_columnIndexOfSpecificKey);
                            }
                            _item.dpi = (int) _stmt.getLong(_columnIndexOfDpi);
                            _item.iconId = (int) _stmt.getLong(_columnIndexOfIconId);
                            _item.inchWidth = (float) _stmt.getDouble(_columnIndexOfInchWidth);
                            _item.inchHeight = (float) _stmt.getDouble(_columnIndexOfInchHeight);
                            _item.mmWidth = (float) _stmt.getDouble(_columnIndexOfMmWidth);
                            _item.mmHeight = (float) _stmt.getDouble(_columnIndexOfMmHeight);
                            _item.pixelWidth = (int) _stmt.getLong(_columnIndexOfPixelWidth);
                            _item.pixelHeight = (int) _stmt.getLong(_columnIndexOfPixelHeight);
                            _item.titleRes = (int) _stmt.getLong(_columnIndexOfTitleRes);
                            if (_stmt.isNull(_columnIndexOfProtoBufferFilePath)) {
                                _item.protoBufferFilePath = null;
                            } else {
                                _item.protoBufferFilePath = _stmt.getText(_columnIndexOfProtoBufferFilePath);
                            }
                            _item.protoBufferSaveType = (int) _stmt.getLong(_columnIndexOfProtoBufferSaveType);
                            if (_stmt.isNull(_columnIndexOfResultSavePath)) {
                                _item.resultSavePath = null;
                            } else {
                                _item.resultSavePath = _stmt.getText(_columnIndexOfResultSavePath);
                            }
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 7: {
                    // Kind 7 sets icon_id and title_res to 0 on every MyIDPhotos row and leaves
                    // all other columns as they are.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("UPDATE MyIDPhotos set icon_id = 0, title_res = 0");
                    try {
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 8: {
                    // Kind 8 reads only rows with a nonzero homeShow, in ascending
                    // homeShowPosition order. Rows with equal positions come back in no defined
                    // order.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // A row with homeShow 0 or NULL never appears here, whatever its position.
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM IDPhotoSpecific WHERE homeShow ORDER BY homeShowPosition");
                    try {
                        int _columnIndexOfCategoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryKey");
                        int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchWidth");
                        int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchHeight");
                        int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmWidth");
                        int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmHeight");
                        int _columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelWidth");
                        int _columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelHeight");
                        int _columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpi");
                        int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
                        int _columnIndexOfRequiredSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requiredSizeType");
                        int _columnIndexOfSizeFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeType");
                        int _columnIndexOfHomeShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShow");
                        int _columnIndexOfHomeShowPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShowPosition");
                        int _columnIndexOfCategoryRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryRes");
                        int _columnIndexOfHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHistory");
                        int _columnIndexOfHistoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyTime");
                        int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
                        int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                        int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                        int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
                        int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
                        List<SpecificIDPhoto> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            final int _tmpRequiredSizeType = (int) _stmt.getLong(_columnIndexOfRequiredSizeType);
                            final String _tmpKey = _stmt.getText(_columnIndexOfKey);
                            // Same two-argument construction as in the private loaders, with the
                            // remaining columns assigned afterwards.
                            final SpecificIDPhoto _item = new SpecificIDPhoto(_tmpKey, _tmpRequiredSizeType);
                            if (_stmt.isNull(_columnIndexOfCategoryKey)) {
                                _item.categoryKey = null;
                            } else {
                                _item.categoryKey = _stmt.getText(_columnIndexOfCategoryKey);
                            }
                            _item.inchWidth = (float) _stmt.getDouble(_columnIndexOfInchWidth);
                            _item.inchHeight = (float) _stmt.getDouble(_columnIndexOfInchHeight);
                            _item.mmWidth = (float) _stmt.getDouble(_columnIndexOfMmWidth);
                            _item.mmHeight = (float) _stmt.getDouble(_columnIndexOfMmHeight);
                            _item.pixelWidth = (int) _stmt.getLong(_columnIndexOfPixelWidth);
                            _item.pixelHeight = (int) _stmt.getLong(_columnIndexOfPixelHeight);
                            _item.dpi = (int) _stmt.getLong(_columnIndexOfDpi);
                            _item.setBackgroundColor((int) _stmt.getLong(_columnIndexOfBackgroundColor));
                            _item.sizeFlags = (int) _stmt.getLong(_columnIndexOfSizeFlags);
                            final int _tmp = (int) _stmt.getLong(_columnIndexOfHomeShow);
                            _item.homeShow = _tmp != 0;
                            _item.homeShowPosition = (int) _stmt.getLong(_columnIndexOfHomeShowPosition);
                            _item.categoryRes = (int) _stmt.getLong(_columnIndexOfCategoryRes);
                            final int _tmp_1 = (int) _stmt.getLong(_columnIndexOfHistory);
                            _item.history = _tmp_1 != 0;
                            _item.historyTime = _stmt.getLong(_columnIndexOfHistoryTime);
                            if (_stmt.isNull(_columnIndexOfLocale)) {
                                _item.locale = null;
                            } else {
                                _item.locale = _stmt.getText(_columnIndexOfLocale);
                            }
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _item.title = null;
                            } else {
                                _item.title = _stmt.getText(_columnIndexOfTitle);
                            }
                            _item.titleRes = (int) _stmt.getLong(_columnIndexOfTitleRes);
                            _item.iconRes = (int) _stmt.getLong(_columnIndexOfIconRes);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                // Kinds 9 and 10 delegate to the private loaders. These carry the same row mapping
                // as kind 8 but use a different filter and order.
                case 9:
                    return loadHistorySpecificPhotos(obj);
                case 10:
                    return loadAllSpecificPhotos(obj);
                case 11: {
                    // Kind 11 deletes every IDPhotoSpecific row, which leaves kinds 8, 9 and 10
                    // with empty results until rows are inserted again.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement statement = _connection.prepare("DELETE FROM IDPhotoSpecific");
                    try {
                        // A single step runs the delete. No rows are returned, and the number of
                        // removed rows is not reported.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    // Kind 12 reads every SpecificCategory row in ascending position order.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM SpecificCategory ORDER BY position");
                    try {
                        int sortOrderIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
                        int keyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
                        int titleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int titleResIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "titleRes");
                        int iconResIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconRes");
                        List<SpecificCategory> result = new ArrayList<>();
                        while (statement.step()) {
                            // The key goes through the constructor, and position is narrowed to
                            // int and stored in sortOrder, so the list order and the sortOrder
                            // values agree.
                            String key = statement.getText(keyIdx);
                            SpecificCategory specificCategory = new SpecificCategory(key);
                            specificCategory.sortOrder = (int) statement.getLong(sortOrderIdx);
                            if (statement.isNull(titleIdx)) {
                                specificCategory.title = null;
                            } else {
                                specificCategory.title = statement.getText(titleIdx);
                            }
                            specificCategory.titleRes = (int) statement.getLong(titleResIdx);
                            specificCategory.iconRes = (int) statement.getLong(iconResIdx);
                            result.add(specificCategory);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 13: {
                    // Kind 13 ignores its argument and always returns the shared NoopResult
                    // instance. A Void can only hold null, so any non-null argument fails this
                    // cast.
                    Void ignored = (Void) obj;
                    return NoopResult.INSTANCE;
                }
                case 14: {
                    // Kind 14 handles a corrupt preferences store by logging a warning with the
                    // exception. It then returns the shared EmptyPreferences instance, so the
                    // caller receives an empty value instead of the failure.
                    CorruptionException ex = (CorruptionException) obj;
                    Intrinsics.checkNotNullParameter(ex, "ex");
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                    return EmptyPreferences.INSTANCE;
                }
                case 15: {
                    // Kinds 15 and 16 perform the same single unwrapping step as kind 18: the base
                    // context of a ContextWrapper, or null for any other context.
                    Context it = (Context) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
                }
                case 16: {
                    Context it = (Context) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
                }
                case 17:
                    // Kind 17 is a ViewModel initializer that only null-checks the creation extras
                    // and returns a new NavControllerViewModel on each call.
                    Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
                    return new NavControllerViewModel();
                // Kinds 18 to 28 each delegate to one private helper that holds the body for that
                // kind.
                case 18:
                    return baseContextOf(obj);
                case 19:
                    return activityOf(obj);
                case 20:
                    return parentOf(obj);
                case 21:
                    return startDestinationOf(obj);
                case 22:
                    return parentViewOf(obj);
                case 23:
                    return navControllerOf(obj);
                case 24:
                    return firstOf(obj);
                case 25:
                    return createClearEntryStateViewModel(obj);
                case 26:
                    return createSavedStateHolder(obj);
                case 27:
                    return parentIfStartDestination(obj);
                case 28:
                    return parentIfStartDestinationOf(obj);
                default: {
                    // Every kind not matched above, including negative values and anything above
                    // 28, lands here. It returns the destination's id, boxed as an Integer because
                    // invoke returns Object.
                    NavDestination it = (NavDestination) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.getId();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of its RuntimeException result
            // only tells the compiler that this path ends. Errors and unchecked exceptions pass
            // through the same route unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the database reads without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no cast actually happens. The
        // original throwable, checked or not, is thrown with its stack trace intact.
        throw (T) thrown;
    }
}
