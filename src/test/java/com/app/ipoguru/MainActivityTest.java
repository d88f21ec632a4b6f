package com.app.ipoguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.ipoguru.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @Test
    public void startsOnTheGreyPremiumTab() {
        MainActivity activity = AppHost.launch(MainActivity.class);
        View header = activity.findViewById(R.id.header);
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        System.out.println(texts);
        assertEquals("Grey Premium", ((android.widget.TextView) header.findViewById(R.id.tvCName)).getText().toString());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        assertTrue(texts.contains("Acme Solar Ltd"));
    }
}
