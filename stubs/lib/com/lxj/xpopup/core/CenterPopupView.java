// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core.CenterPopupView): a popup whose content
// sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup centred on the screen.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
