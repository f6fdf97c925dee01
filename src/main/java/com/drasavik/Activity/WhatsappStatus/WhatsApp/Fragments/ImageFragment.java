/*
 * Shows image statuses in a two-column grid, with a Facebook banner placed in the layout's
 * banner_container. onCreateView inflates fragment_image and creates the banner. getData then
 * filters the status list to URIs ending in .jpg and gives them to ImageAdapter. The banner is
 * destroyed with the fragment, or earlier when a newly created view replaces it.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.ImageAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.util.ArrayList;

public class ImageFragment extends Fragment {
    RecyclerView rvRecentStatus;
    /**
     * Starts empty; the one-argument constructor replaces it with the caller's list.
     */
    ArrayList<Object> statusList = new ArrayList<>();
    AdView adView;
    /**
     * Keeps the caller's list by reference, and getData reads it each time a view is created.
     */
    public ImageFragment(ArrayList<Object> statusList) {
        this.statusList=statusList;

        }

    /** The framework re-creates the fragment through this, after rotation or process restore. */
    public ImageFragment() {
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_image must contain rv_recent_status and banner_container, which are looked up
        // here and in facebookBannerAD.
        View view=inflater.inflate(R.layout.fragment_image, container, false);
        rvRecentStatus=view.findViewById(R.id.rv_recent_status);

        facebookBannerAD(view);

        getData();
        return view;
    }

    private void getData() {

        // A fragment the framework re-created has no list of its own: it takes its activity's.
        if (statusList.isEmpty())
            statusList = ((WhatsAppActivity) getActivity()).statusList;
        // Keeps only URIs ending exactly in ".jpg", case-sensitive, in source order. An empty
        // result gives an empty grid.
        ArrayList<Object> imageList = new ArrayList<>();
        for (int i = 0; i < statusList.size(); i++) {
            StatusModel status = (StatusModel) statusList.get(i);
            if (status.getUri().toString().endsWith(".jpg")) {
                imageList.add(status);
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        rvRecentStatus.setLayoutManager(layoutManager);
        // The activity serves as both the context and the activity of the adapter.
        ImageAdapter adapter = new ImageAdapter(getActivity(),imageList,getActivity());
        rvRecentStatus.setAdapter(adapter);

    }

    /**
     * onPause and onResume only call super; the banner is not paused or resumed here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // adView is null when no view was ever created. Otherwise the banner is destroyed
        // explicitly to release it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

    public void facebookBannerAD(View v) {
        // A view made again while the fragment lives replaces the banner, so the old one is released.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getActivity() , Constants.facebookBannerAd, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Every callback is empty, so a failed load leaves the container blank without notice.
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }
   }
