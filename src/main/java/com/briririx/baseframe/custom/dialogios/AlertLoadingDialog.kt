/*
 * A loading dialog with an optional message line that stays hidden unless setMessage is called.
 * The message's visibility is applied only in show, so setMessage must run before show for the
 * message to appear. Each setter returns the same dialog so calls can be chained, and init passes
 * a default width factor of 0.85 to DialogUtil.
 */
package com.briririx.baseframe.custom.dialogios

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.briririx.baseframe.R
import com.briririx.baseframe.custom.dialogios.utils.DialogUtil
import com.briririx.baseframe.databinding.DialogAlertLoadingBinding

class AlertLoadingDialog(private val mContext: Context) : Dialog(mContext, R.style.AlertDialogStyle) {
    private val binding: DialogAlertLoadingBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_alert_loading, null, false)
    val rootView by lazy { binding.root }
    /**
     * Once set to true this flag is never reset, so the message stays visible on every later show.
     */
    private var showMsg = false

    init {
        binding.tvMsg.visibility = View.GONE
        setContentView(binding.root)
        DialogUtil.setScaleWidth(this, binding.root, 0.85)
    }

    fun setScaleWidth(scWidth: Double) : AlertLoadingDialog {
        DialogUtil.setScaleWidth(this, rootView,scWidth)
        return this
    }

    fun setMessage(msg: CharSequence, color: Int = ContextCompat.getColor(mContext, R.color.def_message_color), spSize: Float = 16F, isBold: Boolean = false) : AlertLoadingDialog {
        showMsg = true
        binding.tvMsg.apply {
            text = msg
            setTextColor(color)
            // The textSize setter reads this value as sp.
            textSize = spSize
            // Builds from the current typeface so its family is kept and only bold or normal style
            // changes.
            setTypeface(Typeface.create(typeface, if(isBold) Typeface.BOLD else Typeface.NORMAL))
        }
        return this
    }

    private fun setLayout() {
        // Because this runs only from show, calling setMessage while the dialog is already showing
        // leaves the message hidden.
        binding.tvMsg.visibility = if(showMsg) View.VISIBLE else View.GONE
    }

    override fun show() {
        setLayout()
        super.show()
    }
}
