/*
 * Defines four int constants used as event codes; the class has no state or behavior beyond them.
 */
package com.talnoria.lubanjob.entity;

public class EventCode {
    public static final int UPDATE_USER=273;
    public static final int UPDATE_MESSAGE=819;
    public static final int UPDATE_COLL=546;
    public static final int GONE_BG=1092;
}
