/*
 * Shows one drawable scaled to fit a black full-screen dialog, so the whole picture is visible
 * without cropping.
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Full-screen example picture; a tap closes it.
 */
class FullExampleDialog(context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private val image = ImageView(context)

    init {
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // The image fills the whole dialog, so a tap anywhere closes it.
        image.setOnClickListener { dismiss() }
        setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns the dialog for chaining, e.g. FullExampleDialog(ctx).setImg(res).show().
     */
    fun setImg(@DrawableRes img: Int): FullExampleDialog {
        image.setImageResource(img)
        return this
    }
}
