// Stand-in for Banner 1.4's Banner view (com.youth.banner.Banner): a ViewPager of images that turns
// to the next page every few seconds while attached and reports clicks on a page.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel. Set the images and the loader, then call start().
 */
public class Banner extends FrameLayout {

    /** Time each page stays before the next one, in milliseconds. */
    public static final long DELAY_MILLIS = 3000;

    public List<?> imageUrls = new ArrayList<>();
    public ImageLoader imageLoader;
    public OnBannerListener listener;
    public final ViewPager viewPager;
    public final List<View> pages = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps turning while a page is touched, unlike the library's Banner, which stops auto play on
     * touch down and resumes it on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this scrolls all the way back to the first, where the
                // library's Banner goes on to the first page without turning back.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** No indicator is drawn. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /** No indicator is drawn. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds one page per image set so far, shows the first and starts turning pages.
     */
    public Banner start() {
        pages.clear();
        List<Object> images = new ArrayList<>(imageUrls);
        for (int i = 0; i < images.size(); i++) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PageAdapter(new ArrayList<>(pages)));
        restartTimer();
        return this;
    }

    private void restartTimer() {
        handler.removeCallbacks(turnPage);
        if (isAttachedToWindow()) {
            handler.postDelayed(turnPage, DELAY_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    /** Shows the given page views in order. */
    private static class PageAdapter extends PagerAdapter {
        private final List<View> views;

        PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
