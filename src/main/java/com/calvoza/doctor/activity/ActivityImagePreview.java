/*
 * The url list read in initView backs both the pager adapter and showIndex, so initData and the
 * page listener only move the pager and refresh the index text.
 */
package com.calvoza.doctor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lib.image.ImageLoader;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片预览: pages through the "list" image urls, starting at "position"; a tap closes it.
 */
public class ActivityImagePreview extends BaseActivity {
    private ViewPager vpImage;
    private TextView tvIndex;
    private ArrayList<String> list;

    @Override
    public int initLayout() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initView() {
        vpImage = findViewById(R.id.vp_image);
        tvIndex = findViewById(R.id.tv_index);
        list = getIntent().getStringArrayListExtra("list");
        // A missing extra becomes an empty list, so getCount returns 0 and showIndex shows empty
        // text instead of failing on null.
        if (list == null) {
            list = new ArrayList<>();
        }
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView added at match-parent size; isViewFromObject
                // compares views with the object returned here, and destroyItem removes that same
                // view.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(imageView, list.get(position));
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initData() {
        int position = getIntent().getIntExtra("position", 0);
        // ViewPager clamps the requested item into range, so the index is read back from
        // getCurrentItem: with 3 urls and position 5 the pager lands on item 2 and the text reads
        // 3/3.
        vpImage.setCurrentItem(position, false);
        showIndex(vpImage.getCurrentItem());
    }

    @Override
    public void initListener() {
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // Positions are 0-based, so page 0 of 4 urls shows 1/4.
        tvIndex.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
    }
}
