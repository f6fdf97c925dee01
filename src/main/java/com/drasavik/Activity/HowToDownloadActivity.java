/*
 * Shows a four-page picture guide in a ViewPager, with a close icon and a button whose label turns
 * from "NEXT" to "GOT IT !" on the last page. The PagerModel list built in onCreate is shared by
 * the page-change listener, nextClick and the inner adapter. Both the page count and the last-page
 * test come from its size. ButterKnife.bind must run after setContentView and before the bound
 * views are touched.
 */
package com.drasavik.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.Model.PagerModel;
import com.drasavik.R;

import java.util.ArrayList;
import java.util.List;

public class HowToDownloadActivity extends AppCompatActivity {

    private static final String TAG = "HowToDownloadActivity";
    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.vp_howtodownload)
    ViewPager vp_howtodownload;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Built in onCreate; its last index (3 with four entries) marks the final page.
     */
    List<PagerModel> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_download);
        ButterKnife.bind(this);

        list = new ArrayList<>();
        list.add(new PagerModel(R.drawable.img_1,"Open Link for Downlaod"));
        list.add(new PagerModel(R.drawable.img_2,"Play Video"));
        list.add(new PagerModel(R.drawable.img_3,"Click Download Button"));
        list.add(new PagerModel(R.drawable.img_4,"Disclaimer"));

        vp_howtodownload.setAdapter(new ImagePagerAdapter(this,list));
        vp_howtodownload.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge while dragging. The label turns to "GOT IT
                // !" only once page 3 fully settles, and back to "NEXT" as soon as the user drags
                // back toward page 2.
                if (position == list.size()-1){
                    tv_text.setText("GOT IT !");
                }else {
                    tv_text.setText("NEXT");
                }
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    @OnClick(R.id.iv_close)
    void closeClick(){
        finish();
    }

    @OnClick(R.id.cv_next)
    void nextClick(){
       int pos =  vp_howtodownload.getCurrentItem();
       // On the last page the button closes the screen; otherwise it animates one page forward.
       if (pos==list.size()-1){
        finish();
       }else {
         vp_howtodownload.setCurrentItem(pos+1,true);
           // Sets the label at once for the target page instead of waiting for the scroll
           // callback: with four pages, pos 2 moves to page 3, which is the last.
           if (pos+1 == list.size()-1){
               tv_text.setText("GOT IT !");
           }
       }

    }

    /**
     * Inflates one page per position on demand. Each page's view is also its key object, which
     * isViewFromObject and destroyItem rely on.
     */
    public  class ImagePagerAdapter extends PagerAdapter {
        Activity activity;
        List<PagerModel> list;
        public ImagePagerAdapter(Activity activity, List<PagerModel> list) {
            this.activity = activity;
            this.list =list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // attachToRoot is false because the view is added to the container by hand just below.
            View itemView = inflater.inflate(R.layout.layout_howtodownlado_pager, container,
                    false);
            TextView txtMessage = itemView.findViewById(R.id.tv_message);
            txtMessage.setText(list.get(position).getMessage());

            ImageView imageView = itemView.findViewById(R.id.iv_image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(list.get(position).getImage());
            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added when the pager discards a page far from
            // the current one.
            container.removeView((View) object);
        }
    }
}
