/* Stand-in for Google Mobile Ads' AdView (renamed in the code as l6.h), as PaidEventAttacher and AdInfoProvider use it. */
package l6;

import android.content.Context;

public class h extends feature.j_2 {
    public h(Context context) {
        super(context);
    }

    public feature.o_2 getResponseInfo() {
        return null;
    }
}
