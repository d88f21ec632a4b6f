/*
 * Stand-in for the MorphBottomNavigation library (not served here): Material's
 * BottomNavigationView under that name, without the morphing background.
 */
package com.tbuonomo.morphbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MorphBottomNavigationView extends BottomNavigationView {

    public MorphBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
