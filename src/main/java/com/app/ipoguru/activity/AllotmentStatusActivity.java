/*
 * Shows a header with a back button above three swipeable pages, backed by BSEFragment,
 * LinkIntimeFragment and KarvyFragment. onCreate sets the layout and registers crash and analytics
 * reporting through the IPOGURU application object. It then builds the header before wiring the
 * pager. The pager and the tab strip stay in step both ways: swiping a page moves the selected
 * tab, and tapping a tab moves the pager.
 */
package com.app.ipoguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.ipoguru.IPOGURU;
import com.app.ipoguru.R;
import com.app.ipoguru.fragments.BSEFragment;
import com.app.ipoguru.fragments.KarvyFragment;
import com.app.ipoguru.fragments.LinkIntimeFragment;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class AllotmentStatusActivity extends AppCompatActivity {
    /**
     * Builds a new fragment on each call for positions 0, 1 and 2, and returns null for any other
     * position. The page count is passed in rather than taken from the switch.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        private int numOfTabs;

        PageAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.numOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new BSEFragment();
                case 1:
                    return new LinkIntimeFragment();

                case 2:
                    return new KarvyFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return numOfTabs;
        }
    }

    ViewPager viewPager;
    TabItem tabBSE, tabLinkIn, tabKarvy;
    TabLayout tabLayout;
    View headerServer, headerInternet;
    IPOGURU mApp;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_allotmentstatus);
        mApp = (IPOGURU) getApplicationContext();
        mApp.getInstance().crashlytics(getApplicationContext());
        mApp.getInstance().analytics(this,"AllotmentStatusActivity");
        setHeader();
        declaration();

    }


    private void declaration() {
        viewPager = findViewById(R.id.viewpager);
        tabBSE = findViewById(R.id.tabBSE);
        tabLinkIn = findViewById(R.id.tabLinkIn);
        tabKarvy = findViewById(R.id.tabKarvy);
        tabLayout = findViewById(R.id.tablayout);
        headerInternet = findViewById(R.id.headerInternet);
        headerServer = findViewById(R.id.headerServer);

        // The page count is the number of tabs declared in the layout's TabLayout, so adding or
        // removing a tab there changes how many pages the pager offers.
        AllotmentStatusActivity.PageAdapter pageAdapter = new AllotmentStatusActivity.PageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pageAdapter);

        // Pushes page swipes back to the TabLayout so the highlighted tab follows the visible
        // page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions and pager positions share the same zero-based numbering: tab 0
                // shows BSEFragment, tab 1 LinkIntimeFragment and tab 2 KarvyFragment.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Reuses the shared header include: hides the logo, shows the title and the back area, and
     * makes the back area behave like the system back key.
     */
    private void setHeader() {
        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        LinearLayout ll = view.findViewById(R.id.ivBack);
        TextView tvCName = view.findViewById(R.id.tvCName);
        ivLogo.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCName.setText("Allotment Status");
    }


}
