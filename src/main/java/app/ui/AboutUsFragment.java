/*
 * Fragment screen that shows the app version, three tappable rows for update check, privacy policy
 * and rating, and a gift action in the toolbar. onCreateView inflates the layout, and
 * onViewCreated fills in the version, registers this fragment as click listener for the rows and
 * ties the gift view to the view lifecycle. onClick then routes taps by view id. The version label
 * keeps its inflated text when there is no context or the package lookup fails.
 */
package app.ui;

import util.ConfigUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.gallery.ui.ViewClickDispatcher;

import com.fenvaro.photos.id.R;
import com.google.android.gms.internal.measurement.MenuUtils;
import com.google.android.gms.internal.measurement.a2_2;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public abstract class AboutUsFragment extends Fragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_about_us, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ViewClickDispatcher(10, this));
        TextView textView = (TextView) view.findViewById(R.id.tv_version);
        Context context = getContext();
        if(context != null) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            if(packageManager != null) {
                try {
                    // Flags 0 ask only for basic package info; the version name is shown with a V
                    // prefix, so 2.1 becomes V2.1.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    if(packageInfo != null) {
                        textView.setText("V" + packageInfo.versionName);
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    // A missing package is only logged, so the screen still finishes setting up.
                    Log.e("AboutUsFragment", "NameNotFoundException");
                }
            }
        }
        ((ConstraintLayout) view.findViewById(R.id.cl_check_update)).setOnClickListener(this);
        ((ConstraintLayout) view.findViewById(R.id.cl_privcy)).setOnClickListener(this);
        ((ConstraintLayout) view.findViewById(R.id.cl_rate_us)).setOnClickListener(this);
        Menu menu = toolbar.getMenu();
        GiftSwitchView giftSwitchView = (GiftSwitchView) menu.findItem(R.id.action_gift).getActionView();
        // The gift view observes the view lifecycle rather than the fragment lifecycle, so it
        // follows the view being created and destroyed.
        Lifecycle lifecycleRegistry = getViewLifecycleOwner().getLifecycle();
        // getClass acts as a null check: it throws if the menu item has no action view, before the
        // observer is added.
        giftSwitchView.getClass();
        lifecycleRegistry.addObserver(giftSwitchView);
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            // The gift button is only shown when the Play Store is installed
            if(ConfigUtils.isAppInstalled(activity, "com.android.vending") && !a2_2.o()) {
                // 0 is View.VISIBLE; the return keeps the GONE branch below from running.
                giftSwitchView.setVisibility(0);
                a2_2.D(activity, giftSwitchView);
                return;
            }
            // 8 is View.GONE, used when either condition fails; with no activity attached,
            // visibility stays as inflated.
            giftSwitchView.setVisibility(8);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if(id == R.id.cl_check_update) {
            // requireActivity throws if the fragment is detached, whereas the privacy branch
            // simply does nothing without a context.
            FragmentActivity activity = this.requireActivity();
            new UpdateManager().checkForUpdate(activity);
        } else {
            if(id == R.id.cl_privcy) {
                Context context = this.getContext();
                if(context != null) {
                    Intent intent = new Intent(context, PrivacyActivity.class);
                    if(!TextUtils.isEmpty("https://privacy.example/policy")) {
                        // The URL goes under the key privacy_url before PrivacyActivity is started
                        // from the fragment's context.
                        intent.putExtra("privacy_url", "https://privacy.example/policy");
                    }
                    context.startActivity(intent);
                }
            } else if(id == R.id.cl_rate_us) {
                MenuUtils.rate(this.getActivity());
            }
        }
    }
}
