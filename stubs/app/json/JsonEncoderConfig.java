/* Stand-in for Firebase encoders' JSON data encoder config, as TaggedDelegate reads it. */
package app.json;

import java.util.Map;

public class JsonEncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
