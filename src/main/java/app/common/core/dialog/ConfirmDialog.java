/*
 * Builds, without showing, a platform alert dialog whose two buttons forward to View listeners;
 * the caller calls show on the result.
 */
package app.common.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A title, a message, and cancel and confirm buttons. Either button closes the dialog after its
 * listener, if any, has run.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static ConfirmDialog create(Context context, String title, String message,
                                       final View.OnClickListener confirmListener,
                                       final View.OnClickListener cancelListener) {
        // Final so the button handlers can reach it to look up the pressed button.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Either listener may be null. which is the button constant, so getButton returns the very
        // button pressed, handed on as the listener's View.
        dialog.setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog.getButton(which));
                }
            }
        });
        dialog.setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (confirmListener != null) {
                    confirmListener.onClick(dialog.getButton(which));
                }
            }
        });
        return dialog;
    }
}
