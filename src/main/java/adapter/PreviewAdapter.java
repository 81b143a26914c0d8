/*
 * Lists the papers a print sheet can use and applies a tapped one to PrintPreviewFragment. This
 * class never sets its public fields, so items and fragment must be assigned before the list
 * shows; getItemCount and a tap read them without a null check. Each row shows the paper's title
 * and size, and a tap goes through select.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import java.util.ArrayList;

/**
 * The print preview's paper list. Picking a paper closes the list, shows the paper's title and
 * lays the sheet out again on it from one copy.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PaperHolder> {
    public ArrayList<SpecificPaper> items;
    public IDPhotoItem photoItem;
    public PrintPreviewFragment fragment;

    public static final class PaperHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public PaperHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.print_paper_title);
        }
    }

    @Override
    public PaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(PaperHolder holder, int position) {
        SpecificPaper paper = items.get(position);
        // A titleRes of 0 means the paper has no string resource, so its plain title is used.
        String title = paper.titleRes != 0 ? holder.itemView.getContext().getString(paper.titleRes) : paper.title;
        // A paper with a non-zero inch width shows its size in inches; every other paper shows
        // millimetres.
        String size = paper.inchWidth != 0.0f ? paper.inchSizeText() : paper.mmSizeText();
        holder.titleView.setText(title + " (" + size + ")");
        holder.itemView.setOnClickListener(v -> select(paper));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void select(SpecificPaper paper) {
        PrintPreviewFragment f = fragment;
        // The panel closes and the title changes before the preview gets the paper. The copy count
        // then restarts at 1.
        f.animatePaperListPanel(false);
        f.showPaperTitle(paper);
        f.printPreView.setPaper(paper);
        f.count = 1;
        // Decrease is disabled at one copy. Increase is enabled only when
        // printPreView.updateCount(1) returns 2 or more.
        f.decreaseButton.setEnabled(false);
        f.increaseButton.setEnabled(f.printPreView.updateCount(1) >= 2);
        f.countText.setText(f.getString(2131952536, "1"));
        f.countLabel.setText(f.getString(2131952536, "1"));
    }
}
