/*
 * Whenever new papers are loaded, copies them into the fragment and into the preview adapter's
 * list. It then redraws the whole list.
 */
package observers;

import androidx.lifecycle.Observer;

import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import java.util.ArrayList;
import java.util.List;

import adapter.PreviewAdapter;

/** Kind 3: the print papers loaded from the database fill the print preview's paper list. */
public final class ObserverCallback implements Observer<List<SpecificPaper>> {
    public final PrintPreviewFragment fragment;
    public final int kind;
    public final PreviewAdapter adapter;

    public ObserverCallback(PrintPreviewFragment fragment, int kind, PreviewAdapter adapter) {
        this.fragment = fragment;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<SpecificPaper> papers) {
        // The fragment gets its own ArrayList, so later changes to the adapter's list don't reach
        // it.
        fragment.items = new ArrayList<>(papers);
        adapter.items.clear();
        adapter.items.addAll(papers);
        // A full refresh is used because the new list may differ in size and order from the old
        // one.
        adapter.notifyDataSetChanged();
    }
}
