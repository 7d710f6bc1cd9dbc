/*
 * Builds an AlertDialog and shows it in one call. The resource id decides between theme and icon.
 * A click on either button is passed to the listener, and only when the listener is non-null. The
 * negative button exists only when showNegative is true.
 */
package com.zalnodex.giftcodefree.helper;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A yes/no dialog. The resource argument is either a dialog style (used as the dialog's theme) or
 * a drawable (shown as its icon).
 */
public class AlertDialogHelper {

    public interface DialogButtonListener {
        void onPositiveClicked();

        void onNegativeClicked();
    }

    public static void showAlert(Context context, String title, String message, String positive, String negative,
                                 boolean cancelable, boolean showNegative, int iconOrStyle,
                                 DialogButtonListener listener) {
        // Zero is checked first because it is never a valid resource id. A nonzero id that names
        // no resource makes getResourceTypeName throw Resources.NotFoundException.
        boolean isStyle = iconOrStyle != 0
                && "style".equals(context.getResources().getResourceTypeName(iconOrStyle));
        // A style id becomes the dialog theme through the two-argument Builder constructor.
        AlertDialog.Builder builder = isStyle ? new AlertDialog.Builder(context, iconOrStyle)
                : new AlertDialog.Builder(context);
        // Any other nonzero id is used as the icon drawable.
        if (iconOrStyle != 0 && !isStyle)
            builder.setIcon(iconOrStyle);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> {
                    // With a null listener the button still closes the dialog, because AlertDialog
                    // buttons dismiss on click.
                    if (listener != null) listener.onPositiveClicked();
                });
        if (showNegative)
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (listener != null) listener.onNegativeClicked();
            });
        builder.show();
    }
}
