/*
 * Builds and shows a fresh platform list dialog on every show call, so changes to showTitle, title
 * or the listener apply from the next call.
 */
package app.common.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A list of choices, with a title when showTitle is set; a choice closes it and reports its index.
 */
public class ActionSheetDialog {

    public final Context context;
    public boolean showTitle;
    public String title;
    public OnItemSelectListener onItemSelectListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public void show(List<String> items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (showTitle) {
            builder.setTitle(title);
        }
        // which is the index into items as passed in; the platform closes the dialog after a list
        // tap, so nothing here dismisses it.
        builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelect(which);
                }
            }
        });
        // A null listener makes this button only close the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
