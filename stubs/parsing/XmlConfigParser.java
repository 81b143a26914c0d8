/* Stand-in for the maker's promotion library (no registry serves it): its config parser, as DispatchRunnable2 (kind 3) reads the cached gift, dialog and EQ configs with it; it lists the package names of the <app> entries. */
package parsing;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlConfigParser {
    public final Context context;
    public final int kind;
    public final int version;

    public XmlConfigParser(Context context, int kind, int version) {
        this.context = context;
        this.kind = kind;
        this.version = version;
    }

    public ArrayList parse(InputStream in) throws IOException, XmlPullParserException {
        ArrayList entries = new ArrayList();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, null);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                String pkg = parser.getAttributeValue(null, "package");
                if (pkg != null) {
                    entries.add(pkg);
                }
            }
        }
        return entries;
    }
}
