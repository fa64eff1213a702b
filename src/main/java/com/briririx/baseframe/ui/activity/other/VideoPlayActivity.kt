/*
 * Plays one advertisement video and reports a click for the ad as soon as data is initialised.
 * initUI moves the details button below the status bar. initData reads the routed ParamsBean,
 * sends the click report and wires the button to the ad details screen. It then builds a
 * controller with its overlay components, attaches it to videoView and starts playback. The
 * lifecycle callbacks pause, resume and release that same videoView, and a state listener logs the
 * video size each time playback enters the playing state.
 */
package com.briririx.baseframe.ui.activity.other

import androidx.constraintlayout.widget.ConstraintLayout
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.L
import com.briririx.baseframe.R
import com.briririx.baseframe.app.BaseMvpActivity
import com.briririx.baseframe.app.BasePresenter
import com.briririx.baseframe.custom.adviewpager.videocontroller.StandardVideoController
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.CompleteView
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.ErrorView
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.GestureView
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.PrepareView
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.TitleView
import com.briririx.baseframe.custom.adviewpager.videocontroller.component.VodControlView
import com.briririx.baseframe.net.APIRequest
import com.briririx.baseframe.net.APIService
import com.briririx.baseframe.net.ARXUtils
import com.briririx.baseframe.net.bean.ParamsBean
import com.briririx.baseframe.router.AppRouter
import com.briririx.baseframe.tools.DimenTool
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_video_paly.*

class VideoPlayActivity : BaseMvpActivity<BasePresenter<*>>() {
    override fun layoutId(): Int = R.layout.activity_video_paly

    override fun initUI() {
        setTopTitle("视频广告")
        // The top margin equals the status bar height so the button is not drawn under the status
        // bar; the cast assumes the button's parent is a ConstraintLayout.
        val layoutParams = goDetailsBtn.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, DimenTool.getStatusBarHeight(), 0, 0)
    }

    override fun initData() {
        // The cast throws if the routed parameters are not a ParamsBean. str0 is the ad id used
        // for the click report and the details page, str1 is the details url, and expand is the
        // video address.
        val pb = AppRouter.getParams(this) as ParamsBean
        val id = pb.str0
        val url = pb.str1
        val videoUrl = pb.expand
        //点击统计
        clickVideo(id)

        // pb.str0 is the same value as id read above.
        goDetailsBtn.setOnClickListener { AppRouter.goAdvDetails(this, url,pb.str0) }




        // The overlay components are added to the controller before the controller is handed to
        // videoView; setCanChangePosition(true) allows the playback position to be changed.
        val controller = StandardVideoController(this)
        controller.setEnableOrientation(true)
        controller.addControlComponent(PrepareView(this))
        controller.addControlComponent(CompleteView(this))
        controller.addControlComponent(ErrorView(this))
        val titleView = TitleView(this)
        controller.addControlComponent(titleView)
        controller.addControlComponent(VodControlView(this))
        controller.addControlComponent(GestureView(this))
        controller.setCanChangePosition(true)
        titleView.setTitle("广告")
        videoView.setVideoController(controller)
        // SCREEN_SCALE_ORIGINAL keeps the video at its own size rather than stretching it to fill
        // the view.
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL)
        videoView.setUrl(videoUrl)
        // The listener is registered before start() so the first switch to STATE_PLAYING is
        // observed.
        videoView.addOnStateChangeListener(mOnStateChangeListener)
        videoView.start()


    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy() runs.
        videoView.release()
        super.onDestroy()
    }

    // Posts the ad id as a JSON body with the single key "id". The request is bound to the
    // activity lifecycle through bindAutoDispose, and every callback is empty, so neither the
    // result nor a failure affects playback.
    private fun clickVideo(id: String) {
        APIRequest.getInstance().createApi(APIService::class.java)
                .advertiseClick(ARXUtils.jsonRequest(hashMapOf("id" to id)))
                .compose(ARXUtils.threadScheduler())
                .`as`(bindAutoDispose())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }


    // This property is initialised when the activity is constructed, but it reads videoView only
    // inside its callbacks, which run after the layout exists.
    private val mOnStateChangeListener = object : VideoView.SimpleOnStateChangeListener() {
        override fun onPlayerStateChanged(playerState: Int) {
            //播放器状态发生变化
        }

        override fun onPlayStateChanged(playState: Int) {
            //播放状态发生变化
            if (playState == VideoView.STATE_PLAYING) {
                // videoSize holds the width at index 0 and the height at index 1, matching the two
                // log lines.
                val videoSize = videoView.videoSize
                L.d("视频宽：" + videoSize[0])
                L.d("视频高：" + videoSize[1])
            }
        }
    }
}
