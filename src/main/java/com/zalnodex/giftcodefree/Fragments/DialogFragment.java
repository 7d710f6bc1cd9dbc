/*
 * A centered dialog with a title, message, OK button and cancel button. The static `show` helpers
 * commit it, then hand it a `DialogClick` callback and texts. The texts sit in fields until
 * `onCreateView` applies them, and they are saved in and restored from the instance state. A
 * button click dismisses the dialog at once and calls the matching callback about 100 ms later.
 * `onResume` sizes the window to 80% of the display width on a transparent background.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnodex.giftcodefree.R;

import java.util.Random;

public class DialogFragment extends androidx.fragment.app.DialogFragment {
    private static String TAG = "DialogFragment";
    private TextView title, message, ok, cancel;
    private String _title = null, _message = null, _ok = null, _cancel = null;
    /**
     * Set after `show()` returns; this works because the committed transaction builds the view
     * later, so the field is in place by the first click.
     */
    private DialogClick dialogClick;

    public static interface DialogClick {
        public void ok();

        public void cancel();
    }

    public static DialogFragment show(FragmentManager fragmentManager, DialogClick dialogClick) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        // With the fixed tag, any dialog from this method still shown is removed, so only one
        // remains.
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment androidDialog = new DialogFragment();
        androidDialog.show(ft, TAG);
        androidDialog.dialogClick = dialogClick;
        return androidDialog;
    }

    public static DialogFragment showDontEnoughGg(FragmentManager fragmentManager, Context context, DialogClick dialogClick) {
        // The random suffix makes the tag lookup below almost never find an earlier dialog, so
        // these dialogs can be shown on top of one another.
        String TAG = DialogFragment.TAG + new Random().nextInt();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment androidDialog = new DialogFragment();
        androidDialog.show(ft, TAG);
        androidDialog.dialogClick = dialogClick;
        // Texts are set after `show()` but before the view exists, so `onCreateView` still picks
        // them up.
        androidDialog.setOkText(context.getString(R.string.earn_coins));
        androidDialog.setTitle(context.getString(R.string.dont_enough_gg_title));
        androidDialog.setMessage(context.getString(R.string.not_enough_coins, ""));
        // With cancelable false, back and outside taps do nothing; only the buttons close it.
        androidDialog.setCancelable(false);

        return androidDialog;
    }

    public static DialogFragment showNotiPerms(FragmentManager fragmentManager, Context context, DialogClick dialogClick) {
        String TAG = DialogFragment.TAG + new Random().nextInt();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment androidDialog = new DialogFragment();
        androidDialog.show(ft, TAG);
        androidDialog.dialogClick = dialogClick;
        androidDialog.setOkText(context.getString(R.string.ok));
        androidDialog.setTitle(context.getString(R.string.noti_title));
        androidDialog.setMessage(context.getString(R.string.noti_grant_permission));
        // This one can also be closed with back or an outside tap, which calls neither `ok` nor
        // `cancel`.
        androidDialog.setCancelable(true);

        return androidDialog;
    }

    public static DialogFragment showTerm(FragmentManager fragmentManager, Context context, DialogClick dialogClick) {
        String TAG = DialogFragment.TAG + new Random().nextInt();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment androidDialog = new DialogFragment();
        androidDialog.show(ft, TAG);
        androidDialog.dialogClick = dialogClick;
        androidDialog.setOkText(context.getString(R.string.ok));
        androidDialog.setTitle(context.getString(R.string.store_rules));
        androidDialog.setMessage(context.getString(R.string.dont_read_terms_ff));
        androidDialog.setCancelable(false);

        return androidDialog;
    }

    /**
     * These setters only store fields. Called after `onCreateView`, they change nothing on screen
     * until the view is built again.
     */
    public void setTitle(String title) {
        this._title = title;
    }

    public void setMessage(String message) {
        this._message = message;
    }

    public void setOkText(String ok) {
        this._ok = ok;
    }

    public void setCancelText(String cancel) {
        this._cancel = cancel;
    }

    /**
     * A dialog recreated by the system gets back the texts it was shown with; its callback, a
     * plain field, is not kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            _title = savedInstanceState.getString("title");
            _message = savedInstanceState.getString("message");
            _ok = savedInstanceState.getString("ok");
            _cancel = savedInstanceState.getString("cancel");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unset texts are stored as null, so after recreation they stay unset and the layout
        // defaults show.
        outState.putString("title", _title);
        outState.putString("message", _message);
        outState.putString("ok", _ok);
        outState.putString("cancel", _cancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        ok = view.findViewById(R.id.ok);
        cancel = view.findViewById(R.id.cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, such as after recreation, the buttons only dismiss.
                if (dialogClick != null) {
                    // The Handler is bound to the main thread where the click runs, so dismissal
                    // is requested first and the callback follows about 100 ms later on the same
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogClick.ok();
                        }
                    }, 100);
                }
                DialogFragment.this.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogClick != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogClick.cancel();
                        }
                    }, 100);
                }
                DialogFragment.this.dismiss();
            }
        });

        // Each text is applied only if one was given; otherwise the layout's own text stays.
        if (_title != null) {
            this.title.setText(_title);
        }

        if (_message != null) {
            this.message.setText(_message);
        }

        if (this._cancel != null) {
            this.cancel.setText(_cancel);
        }

        if (this._ok != null) {
            this.ok.setText(_ok);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The cast truncates; for example, a display 1080 px wide gives 864. The height wraps the
        // content.
        final int width = (int) ((double) size.x * 0.8);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }
}
