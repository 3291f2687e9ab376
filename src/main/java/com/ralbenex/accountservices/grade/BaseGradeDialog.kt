/*
 * Base rating dialog that builds a GradePresenter on itself and attaches it in initView, so
 * subclasses overriding initView must call super.
 */
package com.ralbenex.accountservices.grade

import android.content.Context

import com.ralbenex.commonbase.base.dialog.BaseDialog

import unnamed.GradeDialogView
import unnamed.GradePresenter

abstract class BaseGradeDialog(context: Context) : BaseDialog(context),GradeDialogView {
    val presenter = GradePresenter(this)

    override fun initView() {
        presenter.attach(this)
    }


}
