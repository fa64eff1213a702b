// Written by hand as the kotlin-android-extensions plugin (gone since Kotlin 1.8) generated it:
// one property per view id of layout activity_video_paly that VideoPlayActivity uses.
package kotlinx.android.synthetic.main.activity_video_paly

import android.app.Activity
import android.widget.TextView
import com.briririx.baseframe.R
import com.dueeeke.videoplayer.player.VideoView

val Activity.goDetailsBtn: TextView
    get() = findViewById(R.id.goDetailsBtn)

val Activity.videoView: VideoView
    get() = findViewById(R.id.videoView)
