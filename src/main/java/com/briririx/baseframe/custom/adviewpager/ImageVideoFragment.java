/*
 * Builds one page of a swipeable banner, showing an image, a looping video or a native ad
 * according to the type in the BannerBean passed in the fragment arguments. onCreate reads the
 * bean, and onCreateView inflates the matching layout and wires up Glide, the video player or the
 * ad loader. Visibility changes from the pager drive playback through startVideo and pauseVideo
 * and report impressions to AdvertisingStatistics. onDestroy frees whichever player or ad object
 * the page created.
 */
package com.briririx.baseframe.custom.adviewpager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.adhub.ads.BannerAd;
import com.adhub.ads.NativeAd;
import com.adhub.ads.NativeAdListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.player.VideoView;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adviewpager.videocontroller.PlayerMonitor;
import com.briririx.baseframe.custom.adviewpager.videocontroller.StandardVideoController;
import com.briririx.baseframe.custom.adviewpager.videocontroller.cache.ProxyVideoCacheManager;
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.ErrorView;
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.PrepareView;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.AdvertisingStatistics;

/*
 * 广告图类型图片加载Fragment
 */
public class ImageVideoFragment extends Fragment {
    private static final String TAG = "ImageVideoFragment";
    // 播放器
    private VideoView mVideoView;
    /**
     * Set only when the page type is an ad; onDestroy destroys it when non-null.
     */
    private NativeAd mNativeAd;
    private BannerAd mBanner;
    // 每个页面的bean
    private BannerBean bannerBean = new BannerBean();
    // 影片暂停完成播放的回调
    private OnVideoCompletionListener listener;
    /**
     * Page index in the pager; a fragment built with the no-argument constructor keeps -1, so it
     * neither autoplays nor counts as the first page.
     */
    private int position = -1;
    /**
     * Becomes true on the first visible call of a page other than index 0, so that page's
     * impressions are only reported from its second visible call onward.
     */
    private boolean pageState = false;

    /**
     * For the system, which restores fragments through this constructor.
     */
    public ImageVideoFragment() {
    }

    /**
     * Index 0 marks the first page, which autoplays its video and reports an impression on every
     * visible call.
     */
    public ImageVideoFragment(int position) {
        this.position = position;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must hold a BannerBean under "bannerBean", or the log call below throws on
        // a null arguments object or bean.
        super.onCreate(savedInstanceState);
        // 获取BannerBean
        bannerBean = (BannerBean) getArguments().getSerializable("bannerBean");
        Log.e(TAG, "onCreate-----type=" + bannerBean.getType() + ",url=" + bannerBean.getUrl());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A null bean, or an unknown type further down, falls back to the empty image layout, so a
        // view is always returned.
        if (bannerBean != null) {
            int type = bannerBean.getType();
            // 根据type判断当前是图片还是视频类型
            if (type == BannerBean.TYPE_IMAGE) {// 1为图片，0为视频，100为广告
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_image_view, container, false);
                ImageView imageView= view.findViewById(R.id.iv);
                Glide.with(this)
                        .load(bannerBean.getUrl() )
                        .into(imageView);

            } else if (type == BannerBean.TYPE_VIDEO) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_video_view, container, false);
                // 播放视频
                //实例化播放器
                mVideoView = view.findViewById(R.id.video_view);
                //创建控制器
                StandardVideoController controller = new StandardVideoController(getContext());
                controller.setGestureEnabled(false);

                //创建准备播放界面
                PrepareView prepareView = new PrepareView(getContext());
                ImageView thumb = prepareView.findViewById(R.id.thumb);//获取封面文件
                // The cover frame is loaded from the same URL as the video, so Glide draws the
                // thumbnail from the video source itself.
                Glide.with(this)
                        .setDefaultRequestOptions(new RequestOptions())
                        .load(bannerBean.getUrl() )
                        .into(thumb);
                controller.addControlComponent(prepareView);
                //添加错误界面
                controller.addControlComponent(new ErrorView(getContext()));
                controller.setGestureEnabled(false);

                controller.addControlComponent(new PlayerMonitor());

                // The player gets the URL returned by the cache proxy rather than the raw address,
                // so playback goes through ProxyVideoCacheManager.
                String proxyUrl = ProxyVideoCacheManager.getProxy(getContext()).getProxyUrl(bannerBean.getUrl() );
                mVideoView.setUrl(proxyUrl);
                mVideoView.setPlayerBackgroundColor(0xFFFFFF);
                mVideoView.setEnableAudioFocus(true);
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
                mVideoView.setLooping(true);
                // 自动播放视频
                if (position == 0) {
                    mVideoView.start();
                }

            } else if (type == BannerBean.TYPE_AD) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_ad_view, container, false);
                // 广告数据
                FrameLayout mAdContainer = view.findViewById(R.id.ad_container);
                //创建广告对象并设置广告事件监听
                mNativeAd = new NativeAd(getActivity(), bannerBean.getId(), new NativeAdListener() {
                    @Override
                    public void onAdFailed(int i) {
                        Log.i("AdHubsDemo", TAG + " Native ad onAdFailed " + i);
                    }

                    @Override
                    public void onAdLoaded(View view) {
                        Log.i("AdHubsDemo", TAG + " Native ad onAdLoaded");
                        // Clears any earlier ad view so the container holds only the latest loaded
                        // ad.
                        if (mAdContainer.getChildCount() > 0) {
                            mAdContainer.removeAllViews();
                        }
                        mAdContainer.addView(view);
                    }

                    @Override
                    public void onAdShown() {
                        Log.i("AdHubsDemo", TAG + " Native ad onAdShown");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("AdHubsDemo", TAG + " Native ad onAdClosed");
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("AdHubsDemo", TAG + " Native ad onAdClick");
                    }
                }, 5000, 2);
                //加载广告
                mNativeAd.loadAd(FConvertUtils.dip2px(375f), 0f);
            } else {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_image_view, container, false);
            }
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_image_view, container, false);
        }

        view.setOnClickListener(view1 -> {
            // A null or empty id makes the click do nothing; otherwise the page opens the jump URL
            // with its id.
            if (bannerBean.getId() == null || bannerBean.getId().equals("")) {

            } else {
                // 广告跳转URL
                AppRouter.goAdvDetails(getContext(), bannerBean.getJumpUrl(),bannerBean.getId());
            }
        });
        return view;
    }

    /**
     * Divides the pixel width by density and adds 0.5, so a 1080 px screen at density 3 gives
     * 360.5. A density of zero or less is treated as 1, which avoids division by zero.
     */
    public static float getScreenWidthDp(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) scale = 1;
        return context.getResources().getDisplayMetrics().widthPixels / scale + 0.5f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint-----" + isVisibleToUser + "type=" + bannerBean.getType() + ",url=" + bannerBean.getUrl());
        // startVideo does nothing on image and ad pages because mVideoView stays null there.
        if (isVisibleToUser) {
            // Fragment可见，开始播放视频
            startVideo();

            // For position 2, the first visible call only sets pageState and the second reports an
            // impression. Position 0 reports on every visible call.
            if (pageState || (position == 0)) {
                AdvertisingStatistics.adStatistical(bannerBean.getId());
            } else {
                pageState = true;
            }
        } else {
            // Fragment不可见，暂停播放视频
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause-----type=" + bannerBean.getType() + ",url=" + bannerBean.getUrl());
        // Pauses the video when the host pauses, in addition to the pause on becoming invisible.
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        // Each object is non-null only for the page type that created it, so each one is checked
        // before it is freed.
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mBanner != null) {
            mBanner.destroy();
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Safe to call on any page type; it does nothing when there is no player.
     */
    public void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
            Log.e(TAG, "pauseVideo-----type=" + bannerBean.getType() + ",url=" + bannerBean.getUrl());
        }
    }

    /**
     * Continues from the paused point; like the other playback methods, it is ignored without a
     * player.
     */
    public void resumeVideo() {
        if (mVideoView != null) {
            mVideoView.resume();
            Log.e(TAG, "resumeVideo-----type=" + bannerBean.getType() + ",url=" + bannerBean.getUrl());
        }
    }

    public void startVideo() {
        if (mVideoView != null) {
            mVideoView.start();
            Log.e(TAG, "startVideo-----type=" + bannerBean.getType() + ",url=" + bannerBean.getUrl());
        }
    }

    public void setOnVideoCompletionListener(OnVideoCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host to receive video errors and completion, passing the MediaPlayer
     * involved.
     */
    public interface OnVideoCompletionListener {
        void onError(MediaPlayer mp);

        void onVideoCompletion(MediaPlayer mp);
    }
}
