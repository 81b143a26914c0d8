/*
 * Stand-in for the maker's feedback screen (its promotion library, not served by any registry):
 * a screen with a text box whose send button hands the text to an e-mail app.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FeedbackActivity extends Activity {
    public static final String EXTRA_TYPE = "feedback_type";

    public static void intentToFeedback(Context context, int type) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The leave-feedback dialog's button: closes the dialog and the screen. */
    public static void onDialogButtonClick(FeedbackActivity activity, android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        text.setHint("Feedback");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
            startActivity(Intent.createChooser(mail, "Send"));
            finish();
        });
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }
}
