/*
 * Static integer view IDs used by this package's layouts, kept as plain public int fields behind a
 * private constructor so the class is never instantiated.
 */
package com.belroro.ads;

public final class R$id {
    public static int closeText = 0x7f09013f;
    public static int guideLine = 0x7f0901db;
    public static int iv_app_icon = 0x7f090209;
    public static int ll_logo_area = 0x7f090221;
    public static int logo_area = 0x7f09022b;
    public static int splash_container = 0x7f090312;
    /**
     * The tag IDs form a set of named slots, from the default tag through tag ten, each with a
     * distinct value.
     */
    public static int tagDefault = 0x7f09032f;
    public static int tagEight = 0x7f090330;
    public static int tagFives = 0x7f090331;
    public static int tagFour = 0x7f090332;
    public static int tagNine = 0x7f090333;
    public static int tagOne = 0x7f090334;
    public static int tagSeven = 0x7f090335;
    public static int tagSix = 0x7f090336;
    public static int tagTen = 0x7f090337;
    public static int tagThree = 0x7f090338;
    public static int tagTwo = 0x7f090339;
    public static int tv_app_copyright = 0x7f090399;
    public static int tv_app_name = 0x7f09039a;

    private R$id() {
    }
}
