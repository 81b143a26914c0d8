package popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvaro.photos.id.R;

/** The cut-out dialog's leave menu: quit without saving, or stay. The listener hears the clicks. */
public class PopupMenuDialog extends Dialog {
    public Context context;
    public LayoutInflater inflater;
    public View.OnClickListener listener;

    public PopupMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.cutout_popup_menu, null, false);
        setContentView(view);
        view.findViewById(R.id.cutout_menu_quit).setOnClickListener(listener);
        view.findViewById(R.id.cutout_menu_cancel).setOnClickListener(listener);
    }
}
