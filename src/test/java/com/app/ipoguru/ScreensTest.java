/*
 * Launches every activity that the package manager lists for the app's manifest, starting each by
 * class name as an explicit intent would. It then checks that each layout has a view with id
 * header.
 */
package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @Test
    public void everyActivityInTheManifestOpensWithItsTitleBar() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.app.ipoguru", PackageManager.GET_ACTIVITIES).activities;
        // The count pins the manifest, so adding or removing an activity means changing 15.
        assertEquals(15, activities.length);
        for (ActivityInfo info : activities) {
            Activity activity = AppHost.launch(new Intent().setClassName(info.packageName, info.name));
            // info.name is the failure message, so a failure names the activity that lacks a
            // header.
            assertNotNull(info.name, activity.findViewById(R.id.header));
        }
    }
}
