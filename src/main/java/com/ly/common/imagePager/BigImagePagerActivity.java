/*
 * Shows image urls as swipeable full-screen pages. A caller starts it through
 * startImagePagerActivity, which packs the urls and the first page into the intent. onCreate reads
 * these back and attaches the inner adapter. The adapter builds one ImageView per page, Glide
 * loads the image into it, and a tap on it closes the activity. The adapter reads the activity's
 * imgUrls field, so that field must be set before the adapter is attached.
 */
package com.ly.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarador.co.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over image urls; a tap on an image closes it.
 */
public class BigImagePagerActivity extends Activity {
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";

    private List<String> imgUrls;

    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type, so a caller may pass any List.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_image_pager);
        ViewPager viewPager = (ViewPager) findViewById(R.id.common_image_pager);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // When the activity is started without the extra, the list is empty, getCount returns 0
        // and the pager shows no pages instead of throwing.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        viewPager.setAdapter(new ImageAdapter());
        // This runs after setAdapter because the pager can only select a page once it has pages to
        // count.
        viewPager.setCurrentItem(getIntent().getIntExtra(INTENT_POSITION, 0));
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing
            // identities is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(BigImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // DiskCacheStrategy.ALL keeps the downloaded image on disk, so paging back to an image
            // does not fetch it again.
            Glide.with(BigImagePagerActivity.this).load(imgUrls.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem added, so removing it undoes
            // exactly that page.
            container.removeView((View) object);
        }
    }
}
