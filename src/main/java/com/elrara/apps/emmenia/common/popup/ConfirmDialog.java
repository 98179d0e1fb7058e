package com.elrara.apps.emmenia.common.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message with a confirm button and, when cancelText is not null, a cancel button. The listener
 * gets DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. Without a cancel button, only the
 * confirm button closes it.
 */
public class ConfirmDialog {
    
    private final AlertDialog dialog;
    
    public ConfirmDialog(Activity activity, String message, String confirmText, String cancelText,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(confirmText, listener).setCancelable(cancelText != null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, listener);
        }
        dialog = builder.create();
    }
    
    public void show() {
        dialog.show();
    }
    
}
