/*
 * Bottom-sheet dialog that shows a title, an HTML-formatted message and one button. Callers use a
 * static show overload, which removes any dialog already shown under the same tag, writes the
 * texts (and optionally a button label and click listener) straight into the new instance's
 * fields, and shows it. onCreateView then builds the view from those fields. The three strings
 * survive recreation through the saved-state bundle, but the listener does not, so a recreated
 * dialog falls back to the default button that only dismisses it.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalnodex.giftcodefree.R;

public class InfoFragment extends BottomSheetDialogFragment {
    private ImageView icon;
    private TextView titleView, infoView;
    private Button okay;
    private String title;
    private String info;
    private String buttonText;
    private View.OnClickListener onClickListener;
    /**
     * Every instance shares this tag, which lets show find the previous dialog and remove it.
     */
    private static String TAG = "InfoFragment";


    public static InfoFragment show(FragmentManager manager, String title, String info) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(TAG);
        // The old dialog is removed in the same transaction that shows the new one, so repeated
        // calls do not stack dialogs under this tag.
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        InfoFragment newFragment = new InfoFragment();
        newFragment.title = title;
        newFragment.info = info;
        newFragment.show(ft, TAG);

        return newFragment;
    }

    /**
     * Works the same as the shorter overload, and also sets a button label and a listener that
     * replaces the default dismiss action.
     */
    public static InfoFragment show(FragmentManager manager, String title, String info, String buttonText, View.OnClickListener onClickListener) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        InfoFragment newFragment = new InfoFragment();
        newFragment.title = title;
        newFragment.info = info;
        newFragment.buttonText = buttonText;
        newFragment.onClickListener = onClickListener;
        newFragment.show(ft, TAG);

        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle is present only when the dialog is being recreated. The fields that show set
        // are gone on the new instance, so the texts are read back from what onSaveInstanceState
        // stored.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            info = savedInstanceState.getString("info");
            buttonText = savedInstanceState.getString("buttonText");
        }
        try {
            // The style has to be set before the dialog is created, which is why this call happens
            // in onCreate.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("info", info);
        outState.putString("buttonText", buttonText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View updateView = inflater.inflate(R.layout.fragment_info, container, false);

        titleView = updateView.findViewById(R.id.title);
        infoView = updateView.findViewById(R.id.info);
        okay = updateView.findViewById(R.id.okay);
        icon = updateView.findViewById(R.id.icon);

        updateView.clearAnimation();

        // A supplied listener replaces dismissal entirely, so the dialog closes on a tap only if
        // that listener closes it.
        if (onClickListener != null) {

            okay.setText(buttonText);
            icon.setVisibility(View.GONE);
            okay.setOnClickListener(onClickListener);

        } else {
            // Without a listener, the button keeps the layout's own label and only closes the
            // dialog.
            icon.setVisibility(View.GONE);
            okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoFragment.this.dismiss();
                }
            });
        }
        titleView.setText(title);
        // The message is parsed as HTML in legacy mode, so tags such as <b> or <br> in info show
        // up as formatting rather than as literal text.
        infoView.setText(Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

        return updateView;
    }
}
