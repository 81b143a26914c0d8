package app.idphoto.flow;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.callable.SpecificListCallable;
import app.cloth.SpecificListLoader;
import app.mapping.FlowMapper;
import app.query.CategoryCallable;

import bb.i_2;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import idphoto.database.schema.ItemSink;
import idphoto.database.schema.SpecificCountryCallable;

import java.util.Locale;

public final class IdPhotoViewModel extends AndroidViewModel {
    public final ItemSink dao;
    public final IdPhotoDataSource dataSource;

    public IdPhotoViewModel(Application application) {
        super(application);

        i_2.e(application, "application");
        // All three flows below are built on this dao's database.
        dao = ((IDPhotoDatabase) N1.a_2.c(application).d(IDPhotoDatabaseInitializer.class)).getItemSink();

        // Create flow for all specific photos
        String[] specificTables = {"IDPhotoSpecific"};
        SpecificListCallable listCallable = new SpecificListCallable(9);
        B1.m_2 flow = X6.a_2.f(dao.database, false, specificTables, listCallable);
        FlowMapper mapper = new FlowMapper(flow, 2);

        // Create flow for categorized photos
        String[] categoryTables = {"IDPhotoSpecific", "SpecificCategory"};
        CategoryCallable categoryCallable = new CategoryCallable(7, dao);
        // Only this flow passes true, and it is the only one given two table names.
        B1.m_2 flow2 = X6.a_2.f(dao.database, true, categoryTables, categoryCallable);

        // Create flow for photos by country
        String countryCode = Locale.getDefault().getCountry();
        i_2.d(countryCode, "getCountry(...)");

        String[] tables = {"IDPhotoSpecific"};
        SpecificCountryCallable callable = new SpecificCountryCallable(countryCode, 2);
        B1.m_2 flow3 = X6.a_2.f(dao.database, false, tables, callable);

        // Create SpecificListLoader
        SpecificListLoader loader = new SpecificListLoader(4, null, 1);

        // The sources go in a fixed order: the mapped full list, then the categorized list, then
        // the country list.
        dataSource = new IdPhotoDataSource(new xc.i_2[]{mapper, flow2, flow3}, loader);
    }
}
