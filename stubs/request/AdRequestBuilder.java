/* Stand-in for Google Mobile Ads' AdRequest.Builder's internal builder (renamed in the code as request.AdRequestBuilder): its test devices. */
package request;

import java.util.ArrayList;

public final class AdRequestBuilder {
    public final ArrayList<String> testDevices = new ArrayList<>();
}
