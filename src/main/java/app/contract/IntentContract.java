package app.contract;

import android.content.Context;
import android.content.Intent;

import pd.h;

public abstract class IntentContract {
    /**
     * Default returns null; subclasses may override to supply a result without createIntent.
     */
    public h getSynchronousResult(Context context, Object obj) {
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(int i, Intent intent);
}
