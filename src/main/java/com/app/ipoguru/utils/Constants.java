/*
 * Shared static settings read across the app: the image path prefix, ad flags that start out
 * false, and the app id "1".
 */
package com.app.ipoguru.utils;

import android.content.Context;

public class Constants {
    public static String  imageUrl="http://legacy-api.example/images/";
    public static boolean  bannerAd=false;
    public static boolean  fullScreenAd=false;
    public static String  AppId="1";
    public static String TestDeviceId="A578B2F2E5280872A2C9A2A7C5EC2F70";
    public static String TestDeviceId2="481234A30A260522BCFF2F10740C7014";
    public static String TestDeviceId3="D5736B4C77C467935FE8807F3734D01C";
    Context context;
}
