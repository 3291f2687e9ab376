/*
 * Shows the rating dialog from a view binding and restyles it from settings shared by every
 * instance. After the base setup attaches the presenter, initView dims the window, tints the
 * stars, applies any text styles and, when no like text is given, fills in the app name. The
 * getters hand the close, like, noLike and talkLater views to the GradeDialogView contract.
 */
package com.ralbenex.accountservices.grade

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children

import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.databinding.LayoutGradeBinding

import unnamed.AppInfo

class GradeDialog(context: Context) : BaseGradeDialog(context) {

    /**
     * These fields are shared by all GradeDialog instances and are read only in initView, so set
     * them before it runs; a null style leaves that label as laid out.
     */
    companion object {
        /** 稍后设置 */
        var titleStyle: TextStyle? = null
        var likeStyle: TextStyle? = null
        var noLikeStyle: TextStyle? = null
        var talkLaterStyle: TextStyle? = null

        /**
         * 星星颜色
         */
        var starColor: Int? = null

        /**
         * 弹窗背景颜色 透明度
         * 0--1的值
         */
        var dimAmount = 0.75f

    }

    /**
     * Set in bindLayout; initView and the view getters need it inflated first or they throw.
     */
    lateinit var binding: LayoutGradeBinding


    override fun bindLayout() {
        binding = LayoutGradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initView() {
        super.initView()
        window?.setDimAmount(dimAmount)
        // Only AppCompatImageView children of the star row are tinted; SRC_IN paints the colour
        // over each icon's opaque pixels.
        starColor?.let { color ->
            binding.bgasLlStar.children.forEach { view ->
                if (view is AppCompatImageView) {
                    view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
        titleStyle?.setTextStyle(binding.bgasTvTitleGrade)
        likeStyle?.setTextStyle(binding.bgasTvLike)
        noLikeStyle?.setTextStyle(binding.bgasTvNoLike)
        talkLaterStyle?.setTextStyle(binding.bgasTvTalkLater)
        // A null likeStyle, or one with blank text, gets a generated label: AppInfo's name, else
        // the manifest label when that is empty, else "应用" if either lookup throws.
        if (likeStyle?.text.isNullOrBlank()) {
            val appName = try {
                AppInfo.getAppName().ifEmpty {
                    context.resources.getString(
                        context.applicationInfo.labelRes
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "应用"
            }
            binding.bgasTvLike.text = context.resources.getString(R.string.bgas_grade_like, appName)
        }


    }

    /**
     * 一个dialog的样式
     */
    data class TextStyle(
        val text: String? = null,
        val textColor: Int = Color.parseColor("#545454"),
        val textSize: Float = 14f,
        val isShow: Boolean = true,
    ) {
        /**
         * A hidden style only sets GONE and returns, leaving text, colour and size untouched;
         * blank text keeps the label's current text, and textSize is in sp, so 14f means 14sp.
         */
        fun setTextStyle(textView: TextView) {
            if (!isShow) {
                textView.apply {
                    visibility = View.GONE
                }
                return
            }
            textView.apply {
                visibility = View.VISIBLE
            }
            if (!text.isNullOrBlank()) {
                textView.text = text
            }
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }


    override fun getCloseView(): ImageView {
        return binding.bgasIvClose
    }

    override fun getLikeView(): TextView {
        return binding.bgasTvLike
    }

    override fun getNoLikeView(): TextView {
        return binding.bgasTvNoLike
    }

    override fun getTalkLaterView(): TextView {
        return binding.bgasTvTalkLater
    }

}
