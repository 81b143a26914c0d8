/*
 * Builds the grouped size list from two whole-table reads. All categories and all sizes are
 * loaded, then each category picks the sizes whose categoryKey matches its key, and both reads
 * keep their order.
 */
package app.query;

import androidx.sqlite.SQLiteConnection;

import app.idphoto.lambda.IdPhotoLambda;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import idphoto.database.schema.ItemSink;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import specific.SpecificGroup;

/**
 * Query body: every category in position order (IdPhotoLambda 12) with the sizes whose
 * categoryKey is its key (IdPhotoLambda 10), in table order.
 */
public final class CategoryCallable implements Function1<SQLiteConnection, List<SpecificGroup>> {
    public final int kind;
    public final ItemSink dao;

    public CategoryCallable(int kind, ItemSink dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public List<SpecificGroup> invoke(SQLiteConnection connection) {
        List<SpecificCategory> categories = (List<SpecificCategory>) new IdPhotoLambda(12).invoke(connection);
        List<SpecificIDPhoto> photos = (List<SpecificIDPhoto>) new IdPhotoLambda(10).invoke(connection);
        List<SpecificGroup> groups = new ArrayList<>();
        // A category with no sizes still gets an empty group, and a size whose key matches no
        // category is left out. For example, categories A and B with sizes a1(A), x1(C) and a2(A)
        // give A [a1, a2] and B [].
        for (SpecificCategory category : categories) {
            ArrayList<SpecificIDPhoto> specifics = new ArrayList<>();
            for (SpecificIDPhoto photo : photos) {
                if (category.getKey().equals(photo.categoryKey)) {
                    specifics.add(photo);
                }
            }
            groups.add(new SpecificGroup(category, specifics));
        }
        return groups;
    }
}
