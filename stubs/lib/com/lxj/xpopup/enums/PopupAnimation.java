// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums.PopupAnimation): how a popup appears.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
