/*
 * Shows the app's permissions with their current grant state, and lets the user request a missing
 * one or jump to the system settings. onCreate calls initData to build the list into a Compose
 * state, then hands rendering to Home. Each row's status is an Int that is rewritten in place by
 * refreshStatus. That method runs after each permission callback and on every resume except the
 * first, then writes the same list back to the state so the screen redraws. Tapping a row either
 * starts a runtime request through PermissionRequester or opens the app details screen, depending
 * on that status.
 */
package com.ralbenex.accountservices.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import com.ralbenex.accountservices.R
import com.ralbenex.permissions.PermissionRequester
import com.ralbenex.permissions.PermissionUtils
import unnamed.AppInfo
import unnamed.ComposeUtils
import unnamed.PermissionItem
import unnamed.PermissionManager

class PermissionActivity:ComponentActivity() {
    /**
     * Skips the refresh on the first onResume, because onCreate has just computed every status
     * through initData.
     */
    private var isFirst = true
    /**
     * refreshStatus mutates the items and assigns the same list instance back. Under the default
     * structural policy that write would compare equal and trigger no recomposition, so
     * neverEqualPolicy makes every write count as a change.
     */
    private var permissionItems = mutableStateOf<List<PermissionItem>>(ArrayList(), neverEqualPolicy())

    /**
     * 0 and 1 show the enabled label and anything else shows the settings label. A plain
     * permission reports PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so -1 shows settings.
     * The media row uses 1 to 3, so only 1 shows enabled there.
     */
    private fun statusLabelRes(status:Int) = when(status){
        0,
        1->R.string.permission_enabled
        else->R.string.permission_setting
    }

    /**
     * On API 34 and above this also matches the user-selected visual media permission and
     * READ_MEDIA_VIDEO, so initData drops a standalone video row. Below 34 it matches only the two
     * legacy external storage permissions.
     */
    private fun PermissionItem.isStoragePermission():Boolean = if (Build.VERSION.SDK_INT>=34){
        // 检查是否为媒体权限（已通过Android 14判断，无需再检查版本）
        this.code == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED ||
                this.code == android.Manifest.permission.READ_EXTERNAL_STORAGE
                || this.code == android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                || this.code == Manifest.permission.READ_MEDIA_VIDEO
    } else {
        this.code == android.Manifest.permission.READ_EXTERNAL_STORAGE
                || this.code == android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    private fun PermissionItem.isAudioPermission(): Boolean {
        return this.code == android.Manifest.permission.READ_MEDIA_AUDIO
    }
    private fun PermissionItem.isImagesPermission(): Boolean {
        return this.code == android.Manifest.permission.READ_MEDIA_IMAGES
    }

    /**
     * Writes at error level, but only when PermissionManager has logging switched on.
     */
    private fun loge(message: String) {
        if (PermissionManager.isLogEnabled()){
            Log.e("PermissionActivity",message)
        }
    }

    /**
     * Returns without doing anything when the package name is empty. NEW_TASK lets the start work
     * from any Context, not only an Activity. If starting the details screen throws, the catch
     * opens the list of all apps instead.
     */
    private fun openAppDetails(context: Context) {
        try {
            val packageName =  AppInfo.getPackageName().takeIf {
                it.isNotEmpty()
            }?:run {
                // 如果当前包名为空，直接返回
                return
            }
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果指定应用的设置页面不可用，则打开所有应用列表
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * The images row picks a combined, images-only or video-only request, depending on which media
     * types PermissionManager enables. Its callbacks refresh whatever the outcome, and if neither
     * type is enabled nothing is requested. Every other code is requested on its own, and the
     * result goes through onPermissionResult.
     */
    private fun getPermission(code: String){
        when(code){
            Manifest.permission.READ_MEDIA_IMAGES -> {
                if (PermissionManager.isImageEnabled() && PermissionManager.isVideoEnabled()) {
                    PermissionRequester.instance.requestImagesAndVideo(this@PermissionActivity) {
                        refreshStatus()
                    }
                }else if (PermissionManager.isImageEnabled()){
                    PermissionRequester.instance.requestImages(this@PermissionActivity) {
                        refreshStatus()
                    }
                }else if (PermissionManager.isVideoEnabled()){
                    PermissionRequester.instance.requestVideo(this@PermissionActivity) {
                        refreshStatus()
                    }
                }
            }else->{
                PermissionRequester.instance.request(
                    this,
                    false,
                    arrayOf(
                        code
                    )
                ){
                    onPermissionResult(it)
                }
            }
        }
    }
    /**
     * A denial leaves the statuses as they are. A later onResume still refreshes them once the
     * user comes back from settings.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            refreshStatus()
        }
    }

    /**
     * The order matters here. Defaults get their text filled, declared permissions are merged in,
     * storage rows are dropped, audio and then images are moved to the front, and ignored codes
     * are removed last. Because of that last step, an ignored audio or images entry disappears
     * even after being moved.
     */
    private fun initData() {
        // This list must be mutable, since it is added to and filtered in place below.
        val dataList = PermissionManager.getDefaultPermissions()

        dataList.forEach {
            this.loge("permissionDescriptionMap:$it")
            setDefaultData(it)
        }
        // A declared permission is appended only when no item already has its code, so a duplicate
        // keeps the default entry. Declared items skip setDefaultData and keep whatever name and
        // description they came with.
        PermissionManager.getDeclaredPermissions(this).forEach { data ->
            if (dataList.find { it.code == data.code } == null){
                dataList.add(data)
            }
        }

        dataList.forEach {
            this.loge("所有权限数据:$it")
        }

        dataList.removeIf {
            it.isStoragePermission()
        }

        // 处理音频权限（适用于Android 13+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val audioPermission = dataList.find { it.code == Manifest.permission.READ_MEDIA_AUDIO }
            if (audioPermission != null) {
                val status=PermissionManager.getAudioPermissionStatus(this)
                // This removes every READ_MEDIA_AUDIO entry, including the one just found, then
                // reinserts that single instance at index 0. That both removes duplicates and
                // moves the row to the top.
                dataList.removeIf { it.isAudioPermission()  }
                audioPermission.status = status
                dataList.add(0,audioPermission)
            }
        }

        // 处理图片权限（适用于Android 13+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val imagePermission = dataList.find { it.code == Manifest.permission.READ_MEDIA_IMAGES }
            if (imagePermission != null) {
                // For example, with images enabled and video disabled the status comes from
                // getImageAccessLevelOnly. With both enabled it comes from getMediaAccessLevel.
                val status =  when{
                    PermissionManager.isImageEnabled() && PermissionManager.isVideoEnabled()-> PermissionUtils.getMediaAccessLevel(this)
                    PermissionManager.isImageEnabled()->PermissionUtils.getImageAccessLevelOnly(this)
                    else ->PermissionUtils.getVideoAccessLevel(this)
                }
                dataList.removeIf { it.isImagesPermission() }
                imagePermission.status = status
                // Inserting at 0 after audio leaves the final order as images, then audio, then
                // the rest.
                dataList.add(0, imagePermission)
            }
        }

        PermissionManager.getIgnoredPermissions().forEach {
            dataList.removeIf { item ->
                item.code == it.code
            }
        }
        // toList publishes a separate list, so later status rewrites touch only the items it
        // holds. The refresh that follows recomputes the audio and image statuses again with the
        // same rules as above.
        permissionItems.value = dataList.toList()
        // Every row gets its real state now, not only audio and images.
        refreshStatus()
    }


    /**
     * Only blank fields are filled, so a name or description already supplied is kept.
     */
    private fun setDefaultData(permissionItem: PermissionItem) {
        if (permissionItem.name.isEmpty()) {
            permissionItem.name = PermissionManager.getPermissionName(
                permissionItem.code,
                this
            )
        }

        if (permissionItem.description.isEmpty()) {
            permissionItem.description =
                PermissionManager.getPermissionDescription(permissionItem.code, this)
        }
    }

    /**
     * Permissions may have changed in system settings while the screen was hidden, so each return
     * re-reads them.
     */
    override fun onResume() {
        super.onResume()

        if (isFirst) {
            isFirst = false
            return
        }

        refreshStatus()
    }

    /**
     * Media images and audio use their dedicated level checks, and everything else uses
     * checkSelfPermission, which gives 0 or -1. Assigning the unchanged reference back relies on
     * neverEqualPolicy to redraw.
     */
    private fun refreshStatus(){
        val result = permissionItems.value
        result.forEach {
            it.status =
                when(it.code){
                    Manifest.permission.READ_MEDIA_IMAGES -> when {
                        PermissionManager.isImageEnabled() && PermissionManager.isVideoEnabled()-> PermissionUtils.getMediaAccessLevel(this)
                        PermissionManager.isImageEnabled()->PermissionUtils.getImageAccessLevelOnly(this)
                        else ->PermissionUtils.getVideoAccessLevel(this)
                    }
                    Manifest.permission.READ_MEDIA_AUDIO -> PermissionManager.getAudioPermissionStatus(this)
                    else->ContextCompat.checkSelfPermission(this, it.code)
                }
        }
        permissionItems.value = result
    }

    /**
     * The default argument reads permissionItems.value inside composition, which subscribes Home
     * to that state. Each write in refreshStatus therefore recomposes the list.
     */
    @Composable
    fun Home(data: List<PermissionItem> = this.permissionItems.value) {
        val scrollState = rememberScrollState()
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ){
                // Modifier order matters here. The outer padding and the 24dp size come first, so
                // the clickable area is only the 18dp interior left after the inner 3dp padding.
                AsyncImage(
                    model = R.drawable.ic_gray_back,
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(top = 10.dp, start = 10.dp, bottom = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .padding(3.dp)
                        .clickable {
                            // Closes this screen and returns to whatever launched it.
                            finish()
                        },
                    colorFilter = ColorFilter.tint(colorResource(R.color.black))
                )
                Text(
                    text = stringResource(R.string.permission_permission_management),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.text_select_color1),
                    fontSize = 17.sp
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(colorResource(R.color.main_bg_color_gray))
            )

            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                data.forEach {
                    // ComposeUtils.noAnimClickable wraps the full-width modifier with the click
                    // handler below.
                    Row(
                        modifier = ComposeUtils.noAnimClickable(Modifier.fillMaxWidth()) {
                            // Not granted (-1, or 3 on the media row's 1/2/3 scale) triggers a
                            // runtime request. Any other status opens the app's details screen.
                            if (it.status == -1 || (it.isImagesPermission() && it.status == 3)) {
                                getPermission(it.code)
                            } else {
                                openAppDetails(context)
                            }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(start = 15.dp, end = 30.dp, top = 11.dp, bottom = 11.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = it.name,
                                modifier = Modifier.padding(bottom = 3.dp),
                                color = colorResource(R.color.text_select_color1),
                                fontSize = 15.sp
                            )
                            Text(
                                text = it.description,
                                color = colorResource(R.color.hint_text_color),
                                fontSize = 11.sp
                            )
                        }

                        // The label comes from the item's current status, so it changes whenever
                        // refreshStatus rewrites the list.
                        Text(
                            text = stringResource(statusLabelRes(it.status)),
                            modifier = Modifier.padding(end = 15.dp),
                            color = colorResource(R.color.hint_text_color),
                            fontSize = 14.sp
                        )
                        // The same back icon rotated 180 degrees serves as a forward chevron at
                        // the end of each row.
                        AsyncImage(
                            model = R.drawable.ic_gray_back,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .rotate(180f)
                                .size(15.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.text_select_color1))
                        )
                    }

                    // Inset 1dp divider drawn after every row, including the last.
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(R.color.main_bg_color_gray))
                    )
                }
            }
        }

    }


    /**
     * initData runs before setContent, so the first frame already has names, descriptions and
     * statuses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        this.initData()
        // 示例：如何获取特定权限的授权状态
        val permissions = this.permissionItems.value
        // Logs each item's name with one of two labels. The first label is used only when the
        // status equals PERMISSION_GRANTED (0), so the media row with its 1 to 3 scale always logs
        // the second.
        permissions.forEach { permissionItem ->
            val permissionName = permissionItem.name
            val grantText = if (permissionItem.status == PackageManager.PERMISSION_GRANTED) "已授权" else "未授权"
            this.loge("$permissionName : $grantText")
        }

        setContent {
            Home()
        }
    }
}
