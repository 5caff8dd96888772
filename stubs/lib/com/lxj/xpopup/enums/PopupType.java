// Stand-in for XPopup's PopupType (com.lxj.xpopup.enums.PopupType): where a popup sits.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center,
    Bottom
}
