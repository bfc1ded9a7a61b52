/*
 * First-run guide that pages through four full-screen slide images in a ViewPager, with the start
 * button visible only on the last page. Tapping the button stores in Hawk that the first entry is
 * over, opens the main screen if the user is logged in or the login screen otherwise, and finishes
 * the guide. initViews inflates one page per image up front, and the inner adapter serves those
 * same views by position.
 */
package com.telleren.gpscustomer.bll.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.StatusBarUtil;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.bll.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private View startButton;
	private List<View> pages;
	/**
	 * The order here is the page order, and its length sets the page count.
	 */
	private int[] slideImages = new int[]{R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3, R.drawable.slide_4};

	private void initViews() {
		ViewPager viewPager = findViewById(R.id.vp_guide_activity);
		startButton = findViewById(R.id.ll_guide_item);
		startButton.setOnClickListener(this);

		pages = new ArrayList<>();
		for (int i = 0; i < slideImages.length; i++) {
			View page = View.inflate(this, R.layout.activity_guide_item, null);
			pages.add(page);
		}
		// A second pass puts each image into its page; pages and slideImages have the same length,
		// so index i matches.
		for (int i = 0; i < pages.size(); i++) {
			ImageView imageView = pages.get(i).findViewById(R.id.iv_guide_item);
			imageView.setImageResource(slideImages[i]);
		}
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		//do nothing
	}

	@Override
	public void onPageSelected(int position) {
		// Index 3 is the last of the four slides, so this number has to follow any change to the
		// slideImages length. Every other page hides the button.
		if (position == 3) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		//do nothing
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_guide_item) {
			//记录已不是首次进入
			Hawk.put(SplashActivity.KEY_FIRST_ENTRY, false);
			// After the first-entry flag is stored, the login state picks the next screen. finish
			// then removes the guide from the back stack either way.
			if (RequestSigner.isLoggedIn()) {
				MainActivity.start(this);
			} else {
				LoginActivity.launch(this);
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		StatusBarUtil.setStatusBar(this);
		initViews();
	}

	public static void launch(final Context context) {
		context.startActivity(new Intent(context, GuideActivity.class));
	}

	/** Guide ViewPager适配器. */
	private class GuidePagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are only detached from the container, not discarded, so a page scrolled back
			// into view is added again by instantiateItem without being inflated again.
			container.removeView(pages.get(position));
		}

		@Override
		public int getCount() {
			// Reports zero pages while the list has not been built yet.
			return pages != null ? pages.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so plain identity matches a
			// view to its key.
			return (view == object);
		}
	}
}
