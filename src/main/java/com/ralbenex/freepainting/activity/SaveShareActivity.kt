package com.ralbenex.freepainting.activity

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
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
     * "PaintingPath" is what the save gave: a full file path below Android Q, the picture's
     * display name in Pictures/winetalk on Q and above. A missing extra shows no picture.
     */
    override fun onInitUI(savedInstanceState: Bundle?) {
        var path=""
        if (intent!=null){
            path=intent.getStringExtra("PaintingPath").orEmpty()
        }
        // A full path is read as a file. A display name is looked up in MediaStore's
        // Pictures/winetalk folder, wherever the primary storage is mounted.
        if (!File(path).isFile && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // decodeStream returns null if the picture can't be decoded, which leaves the image
            // view empty.
            getDataBinding().paintingsShow.setImageBitmap(
                findAlbumPicture(path)?.let { uri ->
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                })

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

    /** The newest MediaStore picture with this display name in Pictures/winetalk, or null. */
    private fun findAlbumPicture(displayName: String): Uri? {
        if (displayName.isEmpty()) return null
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val folder = Environment.DIRECTORY_PICTURES + File.separator + "winetalk"
        contentResolver.query(
            collection,
            arrayOf(MediaStore.Images.Media._ID),
            "${MediaStore.Images.Media.DISPLAY_NAME} = ? AND ${MediaStore.Images.Media.RELATIVE_PATH} LIKE ?",
            arrayOf(displayName, "$folder%"),
            "${MediaStore.Images.Media.DATE_ADDED} DESC",
        )?.use { cursor ->
            if (cursor.moveToFirst()) return ContentUris.withAppendedId(collection, cursor.getLong(0))
        }
        return null
    }

}
