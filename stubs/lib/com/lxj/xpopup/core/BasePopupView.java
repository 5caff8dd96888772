// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core.BasePopupView): a view laid over the
// whole activity on a dark backdrop, with its content centred.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup over the current activity. Subclasses give their layout in getImplLayoutId() and find
 * their views in onCreate().
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    /** Holds the popup's own content, centred; touches inside it never dismiss the popup. */
    public final FrameLayout contentView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        contentView = new FrameLayout(context);
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The layout put in the content on the first show; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, on the first show, after the layout has been inflated.
     */
    protected void onCreate() {
    }

    /**
     * Lays the popup over the activity's window; does nothing while already showing.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            }
            onCreate();
        }
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
