/*
 * Shows a full-screen dialog with no title bar that holds one image loaded from a URL. Tapping the
 * image opens a link through ACTION_VIEW and then closes the dialog. createDialog stores both
 * strings in the fragment arguments, and onCreateDialog reads them into the public fields and
 * builds the window. onStart then swaps the window background for a dimmed one.
 */
package com.lanrivia.sdk;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selrelix.diary.R;
import com.squareup.picasso.Picasso;

public class LanriViaDialog extends DialogFragment {
    public String _mImageUrl = null;
    public String _mApplink = null;

    private static final String ARG_IMAGE_URL = "image_url";
    private static final String ARG_APP_LINK = "app_link";

    /**
     * The values go into the arguments bundle rather than fields because the arguments are kept if
     * the system recreates the fragment, so onCreateDialog can read them again.
     */
    public static LanriViaDialog createDialog(String imageUrl, String appLink) {
        LanriViaDialog dialog = new LanriViaDialog();

        Bundle arg = new Bundle();
        arg.putString(ARG_IMAGE_URL, imageUrl);
        arg.putString(ARG_APP_LINK, appLink);

        dialog.setArguments(arg);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // ARGB colour with alpha 0x88 and zero red, green and blue, which gives a partly
            // transparent black. onStart runs after onCreateDialog, so this replaces the
            // transparent background set there.
            int backgroundColor = 0x88000000;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        _mImageUrl = getArguments().getString(ARG_IMAGE_URL);
        _mApplink = getArguments().getString(ARG_APP_LINK);

        Dialog dialog = new Dialog(getActivity());
        // A window feature has to be requested before setContentView, so this call must stay ahead
        // of the layout being set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_house_ad);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside the image cancels the dialog without opening the link.
        dialog.setCanceledOnTouchOutside(true);

        ImageView adView = dialog.findViewById(R.id.image_view);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // _mApplink is read when the image is tapped, not when the listener is made. The
                // activity is started before dismiss closes the dialog.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(_mApplink));
                getActivity().startActivity(intent);
                dismiss();
            }
        });

        Picasso.with(getActivity()).load(Uri.parse(_mImageUrl).toString()).into(adView);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
