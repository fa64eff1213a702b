/*
 * Runs an auto-advancing banner over a ViewPager of ImageVideoFragment pages, with a row of bar
 * indicators. init must be called first to attach the adapter and page listener; replaceData then
 * fills the pages and indicators. A one-shot Timer task picks the next page and posts it through
 * mHandler, and each page selection reschedules the task with that page's own time, so per-page
 * delays chain. autoCurrIndex, updated on selection, is shared by the timer, the indicators and
 * video pause/resume.
 */
package com.briririx.baseframe.custom.adviewpager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告工具
 * 思路：新建一个BannerTool类用于广告管理,将adViewPager传入BannerTool进行初始化，生成空的ViewsPagerAdapter。
 * 传入imageData数组到对bannerTool进行初始化。然后开启广告时长计时器，到timeTask销毁
 */
public class BannerTool implements ViewPager.OnPageChangeListener {
    /**
     * Static, so the last setTag call from any instance sets the message code for all of them; it
     * stays 0 until set.
     */
    private static int UP_DATA_VIEWPAGER;
    private Timer timer;
    private TimerTask timerTask;
    private int autoCurrIndex = 0;
    private Context context;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<View> indicatorViews = new ArrayList<>();
    private List<BannerBean> mList = new ArrayList<>();
    private ViewsPagerAdapter adapter;

    private boolean isDirection = true;

    /**
     * The Handler binds to the Looper of the thread that builds this object, so pages change on
     * that thread rather than on the Timer thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UP_DATA_VIEWPAGER) {
                // Moving forward animates, while a jump back to page 0 happens instantly.
                viewPager.setCurrentItem(msg.arg1,msg.arg1!=0);
            }
        }
    };


    public void init(Context context, ViewPager viewPager, LinearLayout indicatorLayout, FragmentManager fm) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        adapter = new ViewsPagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to 30 pages on each side alive, so the fragments held by the adapter are not
        // torn down while off screen.
        viewPager.setOffscreenPageLimit(30);
    }

    public void setTag(int tag) {
        UP_DATA_VIEWPAGER = tag;
    }

    private static class ViewsPagerAdapter extends FragmentStatePagerAdapter {
        List<BannerBean> mList = new ArrayList<>();
        List<ImageVideoFragment> fragments = new ArrayList<>();

        public ViewsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment prebuilt for this position and attaches its BannerBean under
            // the key "bannerBean".
            ImageVideoFragment fragment = fragments.get(position);
            BannerBean model = mList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bannerBean", model);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // With data present, every page is reported as changed, so notifyDataSetChanged
            // rebuilds all pages from the new lists.
            if (mList.size() > 0) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null means no page state is saved for restoring later.
            return null;
        }

        public void replaceData(List<BannerBean> listBean) {
            if (listBean != null) {
                mList.clear();
                fragments.clear();
                addData(listBean);
            }
        }

        public void addData(List<BannerBean> listBean) {
            if (listBean != null) {
                mList.addAll(listBean);
                for (int i = 0; i < listBean.size(); i++) {
                    // One fragment per bean, indexed by its position in the batch just added.
                    fragments.add(new ImageVideoFragment(i));
                }
            }
            notifyDataSetChanged();
        }

        public void stopVideo(int position) {
            if (fragments.size() <= 0) {
                return;
            }
            fragments.get(position).pauseVideo();
        }

        public void resumeVideo(int position) {
            if (fragments.size() <= 0) {
                return;
            }
            fragments.get(position).startVideo();
        }
    }


    public void replaceData(List<BannerBean> listBean) {
        // The adapter's own lists are refilled; this field keeps the caller's list for sizes and
        // per-page times.
        adapter.replaceData(listBean);
        mList = listBean;
        indicatorViews.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < listBean.size(); i++) {
            // createIndicatorView also adds each bar to the layout, giving one bar per banner
            // item.
            indicatorViews.add(createIndicatorView());
        }
        // autoCurrIndex is not reset here, so the previously current index is highlighted.
        changeIndicator(autoCurrIndex);
    }

    public void startBanner() {
        // With zero or one item there is nothing to rotate, so no timer starts.
        if (mList.size() <= 1) return;
        startBanner(mList.get(autoCurrIndex).getTime());
        changeIndicator(autoCurrIndex);
    }

    /**
     * Timer.schedule takes a delay in milliseconds and runs the task once; stopping first keeps
     * only one pending timer at a time.
     */
    public void startBanner(long time) {
        stopBanner();
        timer = new Timer();
        createTimerTask();
        timer.schedule(timerTask, time);
    }

    /**
     * 更新指示器
     */
    private void changeIndicator(int currIndex) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == currIndex) {
                // The current bar is blue; all other bars are reset to white.
                indicatorViews.get(i).setBackgroundColor(context.getResources().getColor(R.color.blue0));
            } else {
                indicatorViews.get(i).setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 创建指示器
     *
     * @return
     */
    private View createIndicatorView() {
        View indicatorView = new View(context);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(FConvertUtils.dip2px(20), FConvertUtils.dip2px(2));
        indicatorView.setLayoutParams(params);
        indicatorView.setBackgroundColor(context.getResources().getColor(R.color.white));
        indicatorLayout.addView(indicatorView);
        return indicatorView;
    }

    public void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = UP_DATA_VIEWPAGER;
                // At the last page the direction flips, and at page 0 it flips back. With 3 items:
                // index 0 posts 1, index 1 posts 2, index 2 posts 0.
                if (autoCurrIndex == mList.size() - 1) {
                    isDirection = false;
                } else if (autoCurrIndex == 0) {
                    isDirection = true;
                }
                if (isDirection) {
                    message.arg1 = autoCurrIndex + 1;
                } else {
                    message.arg1 = 0;
                }
                mHandler.sendMessage(message);
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires for timer moves and user swipes alike, restarting the countdown with the new
        // page's time.
        autoCurrIndex = position;
        if (position < mList.size()) {
            startBanner(mList.get(position).getTime());
            changeIndicator(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The timer pauses while the user drags and restarts with the current page's time once it
        // settles.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            stopBanner();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            startBanner(mList.get(autoCurrIndex).getTime());
        }
    }

    public void stopBanner() {
        if (timer != null) {
            // The task is only cancelled when a timer exists.
            timer.cancel();
            timer = null;
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    //停止当前播放
    public void pauseVideo() {
        if (adapter != null) {
            // Acts on the fragment at autoCurrIndex; before init the adapter is null and nothing
            // happens.
            adapter.stopVideo(autoCurrIndex);
        }
    }

    //继续当前播放
    public void resumeVideo() {
        if (adapter != null) {
            adapter.resumeVideo(autoCurrIndex);
        }
    }
}
