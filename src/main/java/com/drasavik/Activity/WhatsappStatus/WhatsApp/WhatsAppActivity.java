package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments.ImageFragment;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments.VideoFragment;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The statuses in the folder tree granted for WhatsApp, in Images and Videos tabs.
 * WhatsAppBusinessActivity reuses it with the Business prefs and package.
 */
public class WhatsAppActivity extends AppCompatActivity {

    /** The prefs that keep the granted tree (key "whatsapp"), and the app the statuses belong to. */
    protected String prefsName = "whatsapp_pref";
    protected String pack = "com.whatsapp";
    /** Every file in the granted tree; a tab the framework re-creates takes it from here. */
    public ArrayList<Object> statusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);

        statusList = getData();
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tab = findViewById(R.id.tab);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ImageFragment(statusList) : new VideoFragment(statusList);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Images" : "Videos";
            }
        });
        tab.setupWithViewPager(viewPager);
    }

    /**
     * Every file in the granted tree; the tabs pick the images and videos out of it.
     */
    private ArrayList<Object> getData() {
        ArrayList<Object> statusList = new ArrayList<>();
        Uri tree = Uri.parse(getSharedPreferences(prefsName, MODE_PRIVATE).getString("whatsapp", ""));
        for (DocumentFile file : DocumentFile.fromTreeUri(this, tree).listFiles()) {
            statusList.add(new StatusModel(file.getUri(), file.getUri().toString(), file.getName(), pack));
        }
        return statusList;
    }
}
