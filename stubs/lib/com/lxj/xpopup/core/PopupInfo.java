// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core.PopupInfo): the options of one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Options of a popup.
 */
public class PopupInfo {
    public PopupAnimation popupAnimation;
    /** Whether a touch outside the content dismisses the popup. */
    public Boolean isDismissOnTouchOutside = true;
}
