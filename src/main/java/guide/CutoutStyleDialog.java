package guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvaro.photos.id.R;

import java.util.ArrayList;

/** Help for the cut-out tools: one page per help image; a tap on the close button ends it. */
public class CutoutStyleDialog extends Dialog {
    public ArrayList<View> items;
    public int[] images;
    /** Help for the AI cut-out dialog (not the plain one). */
    public boolean isSolsaRex;
    public Context context;
    public LayoutInflater inflater;

    public CutoutStyleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = inflater.inflate(R.layout.cutout_style_dialog, null, false);
        LinearLayout pages = root.findViewById(R.id.cutout_style_pages);
        for (int image : images) {
            ImageView page = new ImageView(context);
            page.setImageResource(image);
            items.add(page);
            pages.addView(page);
        }
        root.findViewById(R.id.cutout_style_close).setOnClickListener(v -> dismiss());
        setContentView(root);
    }
}
