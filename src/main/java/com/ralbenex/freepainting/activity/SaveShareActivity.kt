package com.ralbenex.freepainting.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivitySaveShareBinding
import java.io.File

class SaveShareActivity :BaseActivity<ActivitySaveShareBinding>(){

    fun onSaveBackClick(view: View) {
        finish()
    }

    fun onGoHomeClick(view: View) {
        // Starts MainActivity without finishing this screen, so it stays on the back stack.
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun onContinueEditingClick(view: View) {
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_save_share
    }

    /**
     * A missing "PaintingPath" extra makes getStringExtra return null, and toString turns that
     * into the text "null".
     */
    override fun onInitUI(savedInstanceState: Bundle?) {
        var path=""
        if (intent!=null){
            path=intent.getStringExtra("PaintingPath").toString()
        }
        // On Q and above the extra is joined onto primary storage's Pictures/winetalk folder.
        // Below Q it is used as a full file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var newImagePath=
                "/storage/emulated/0/"+ Environment.DIRECTORY_PICTURES + File.separator+"winetalk/"+path

            // decodeFile returns null if the file is missing or can't be decoded, which leaves the
            // image view empty.
            getDataBinding().paintingsShow.setImageBitmap(BitmapFactory.decodeFile(newImagePath))

        } else {
            getDataBinding().paintingsShow.setImageBitmap(BitmapFactory.decodeFile(path))
        }
        getDataBinding().goHome.setOnClickListener {
            onGoHomeClick(it)
        }
        getDataBinding().saveBack.setOnClickListener {
            onSaveBackClick(it)
        }
        getDataBinding().continueEditing.setOnClickListener {
            onContinueEditingClick(it)
        }
    }



}
