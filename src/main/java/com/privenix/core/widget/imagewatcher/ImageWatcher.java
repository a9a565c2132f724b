/*
 * Shows a full-screen black layer over an activity, with one swipeable page per image url. Helper
 * gathers the loader and error image, builds the hidden view and adds it to the activity's content
 * view. show then installs a fresh adapter, jumps to the tapped image's page and takes focus so
 * that the back key reaches it. Each page asks the loader for its bitmap when the pager creates
 * it; a tap on a page or a back-key release hides the layer and drops the adapter.
 */
package com.privenix.core.widget.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * 大图浏览：盖在 Activity 内容上的全屏黑色层，用 ViewPager 左右翻看图片。
 * Each page is loaded through the {@link Loader} given to the {@link Helper}; a tap on a page or
 * the back key closes the viewer. Pages with an empty url show the error image.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager viewPager;
    /**
     * Set by Helper.create right after construction and read by each page the adapter builds.
     */
    private int errorImageRes;
    private Loader loader;

    private ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Being clickable makes the layer consume touches, so taps on its black areas don't reach
        // the activity views beneath.
        setClickable(true);
        // Focusable in touch mode lets the requestFocus in show succeed while the user is
        // touching, and that focus is what routes key events here.
        setFocusableInTouchMode(true);
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 打开大图浏览。
     *
     * @param i              the tapped thumbnail
     * @param imageGroupList the thumbnails shown beside it
     * @param urlList        the full-size urls of the group
     */
    public void show(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        // The tapped view's page: its url tag if it carries one from the list, else its place in
        // the group.
        int position = urlList.indexOf(i.getTag());
        // e.g. a null tag with the view third in the group gives page 2; a view found in neither
        // list falls back to page 0.
        if (position < 0) {
            position = Math.max(0, imageGroupList.indexOf(i));
        }
        // A new adapter per show means pages from an earlier opening are never reused, and the
        // tapped thumbnail's drawable can appear on its page at once.
        viewPager.setAdapter(new PictureAdapter(urlList, position, i.getDrawable()));
        viewPager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        // Keeps the layer above content views added to the same parent after create.
        bringToFront();
        requestFocus();
    }

    private void dismiss() {
        setVisibility(GONE);
        // Clearing the adapter removes the page views through destroyItem, so they are rebuilt on
        // the next show.
        viewPager.setAdapter(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            // Consuming the down event while visible stops it from going further; the layer closes
            // on the matching key-up.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** One full-screen ImageView per url; the tapped page starts with the thumbnail's drawable. */
    private class PictureAdapter extends PagerAdapter {
        private final List<String> urls;
        private final int initPosition;
        private final Drawable initDrawable;

        PictureAdapter(List<String> urls, int initPosition, Drawable initDrawable) {
            this.urls = urls;
            this.initPosition = initPosition;
            this.initDrawable = initDrawable;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The thumbnail drawable goes up first so the page isn't blank while the full image
            // loads; an empty url then replaces it with the error image.
            if (position == initPosition) {
                imageView.setImageDrawable(initDrawable);
            }
            String url = urls.get(position);
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(errorImageRes);
            } else {
                // Loads with the watcher's own context; onResourceReady replaces whatever the page
                // is showing.
                loader.load(getContext(), url, new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // A null placeholder leaves the page as it is, so the tapped page keeps
                        // its thumbnail until the bitmap arrives.
                        if (placeholder != null) {
                            imageView.setImageDrawable(placeholder);
                        }
                    }
                });
            }
            // The page view is itself the key object, which is why isViewFromObject compares by
            // identity.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 配置并创建 ImageWatcher（一个 Activity 只需要创建一次）。
     */
    public static class Helper {
        private final Activity activity;
        private int errorImageRes;
        private Loader loader;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        public Helper setErrorImageRes(@DrawableRes int errorImageRes) {
            this.errorImageRes = errorImageRes;
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        /**
         * Adds the (hidden) viewer on top of the activity's content view; call after setContentView.
         */
        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(activity);
            watcher.errorImageRes = errorImageRes;
            watcher.loader = loader;
            // android.R.id.content is the frame holding the layout passed to setContentView, so
            // the viewer covers it at full size.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return watcher;
        }
    }

    /** 图片加载器：把 url 加载成 Bitmap，通过 LoadCallback 交回。 */
    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);
    }
}
