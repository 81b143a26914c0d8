/*
 * Builds the ID photo data source from one DAO. Three query flows over its database plus a list
 * loader are handed together to IdPhotoDataSource, in the order: mapped history flow, category
 * flow, country flow. The DAO comes from the database returned by the startup component, and all
 * three flows share that database.
 */
package app.idphoto.flow;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.cloth.SpecificListLoader;
import app.mapping.FlowMapper;
import app.query.CategoryCallable;

import app.idphoto.database.DatabaseProvider;
import app.idphoto.lambda.IdPhotoLambda;

import androidx.room.coroutines.FlowUtil;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import idphoto.database.schema.ItemSink;
import idphoto.database.schema.SpecificCountryCallable;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class IdPhotoViewModel extends AndroidViewModel {
    public final ItemSink dao;
    public final IdPhotoDataSource dataSource;

    public IdPhotoViewModel(Application application) {
        super(application);

        Intrinsics.checkNotNullParameter(application, "application");
        dao = ((IDPhotoDatabase) DatabaseProvider.getInstance(application).initializeComponent(IDPhotoDatabaseInitializer.class)).getItemSink();

        // Create flow for the used (history) specific photos
        String[] specificTables = {"IDPhotoSpecific"};
        IdPhotoLambda listCallable = new IdPhotoLambda(9);
        Flow flow = FlowUtil.createFlow(dao.database, false, specificTables, listCallable);
        FlowMapper mapper = new FlowMapper(flow, 2);

        // Create flow for categorized photos
        String[] categoryTables = {"IDPhotoSpecific", "SpecificCategory"};
        CategoryCallable categoryCallable = new CategoryCallable(7, dao);
        // Room re-runs each query when any listed table changes. The category query watches both
        // tables and is the only one created with the flag set to true.
        Flow flow2 = FlowUtil.createFlow(dao.database, true, categoryTables, categoryCallable);

        // Create flow for photos by country
        String countryCode = Locale.getDefault().getCountry();
        // The country is read from the default locale once, at construction, so a later locale
        // change does not alter this flow's query.
        Intrinsics.checkNotNullExpressionValue(countryCode, "getCountry(...)");

        String[] tables = {"IDPhotoSpecific"};
        SpecificCountryCallable callable = new SpecificCountryCallable(countryCode, 2);
        Flow flow3 = FlowUtil.createFlow(dao.database, false, tables, callable);

        // Create SpecificListLoader
        SpecificListLoader loader = new SpecificListLoader(4, null, 1);

        dataSource = new IdPhotoDataSource(new Flow[]{mapper, flow2, flow3}, loader);
    }
}
