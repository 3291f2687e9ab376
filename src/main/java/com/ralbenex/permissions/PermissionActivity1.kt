/*
 * Shows a screen listing the app's permissions, each with a title, a description and a status
 * label, and lets the user request a permission or open system settings for it. onCreate calls
 * initData, which builds the list from PermissionManager's descriptions and declared permissions,
 * filters storage-related and excluded entries, and puts the image and audio media entries first.
 * The list lives in the compose state treeMap1, which Home reads and renders. After a permission
 * request returns, and on every resume except the first, refreshStatus recomputes each item's
 * state in place and reassigns the same list to trigger recomposition.
 */
package com.ralbenex.permissions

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
import unnamed.AppInfo
import unnamed.ComposeUtils
import unnamed.PermissionItem
import unnamed.PermissionManager
import java.util.ArrayList

class PermissionActivity1 : ComponentActivity() {

    /**
     * neverEqualPolicy is needed because refreshStatus mutates the items and reassigns the same
     * list instance; with the default structural policy that write would not notify Home.
     */
    private var treeMap1 = mutableStateOf<List<PermissionItem>>(ArrayList(), neverEqualPolicy())
    /**
     * Lets onResume skip the first resume, because initData has just computed the states in
     * onCreate.
     */
    private var isFirst: Boolean = true

    /**
     * READ_MEDIA_IMAGES stands for the whole media row, so the request depends on which media
     * kinds PermissionManager enables; if neither images nor video is enabled, nothing is
     * requested.
     */
    private fun getPermission(name: String) {
        if (name == Manifest.permission.READ_MEDIA_IMAGES) {
            if (PermissionManager.isImageEnabled() && PermissionManager.isVideoEnabled()) {
                PermissionRequester.requestMediaPermissions(this@PermissionActivity1) { refreshStatus() }
            } else if (PermissionManager.isImageEnabled()) {
                PermissionRequester.requestImagePermissions(this@PermissionActivity1) { refreshStatus() }
            } else if (PermissionManager.isVideoEnabled()) {
                PermissionRequester.requestVideoPermissions(this@PermissionActivity1) { refreshStatus() }
            }
        } else {
            // The media requests refresh on every callback, but here the list is refreshed only
            // when the callback reports true.
            PermissionRequester.requestPermissions(this@PermissionActivity1, false, arrayOf(name)) {
                if (it) {
                    refreshStatus()
                }
            }
        }
    }

    /**
     * Maps an item state to a label resource: 0 (PERMISSION_GRANTED) and 1 give
     * permission_enabled, anything else gives permission_setting; for example a plain denial from
     * checkSelfPermission (-1) shows permission_setting.
     */
    private fun hasAuthorizationBeenGranted(state: Int): Int {
        return when (state) {
            0, 1 -> R.string.permission_enabled
            else -> R.string.permission_setting
        }
    }

    /**
     * The order matters: merge, then storage filtering, then the media entries moved to the front,
     * then the excluded entries removed last, so an excluded media entry is still dropped.
     */
    private fun initData() {
        val permissions = PermissionManager.getPermissionDescriptions()

        for (permissionItem in permissions) {
            loge("permissionDescriptionMap:$permissionItem")
            // Only entries from the description list get default titles and descriptions;
            // declared-only entries added below keep whatever they arrived with.
            setDefaultData(permissionItem)
        }

        // Declared permissions are appended only when no described entry has the same permission
        // name, so the described entry wins on duplicates.
        val permissions1 = PermissionManager.getDeclaredPermissions(this)
        for (permission1 in permissions1) {
            var exist = false
            for (permission in permissions) {
                if (permission.permission == permission1.permission) {
                    exist = true
                    break
                }
            }
            if (!exist) {
                permissions.add(permission1)
            }
        }

        for (permissionItem in permissions) {
            loge("所有权限数据:$permissionItem")
        }

        // 存储权限过滤
        permissions.removeIf {
            // From API 34 READ_MEDIA_VIDEO and READ_MEDIA_VISUAL_USER_SELECTED are removed as
            // well, so the READ_MEDIA_IMAGES row alone represents visual media; below 34 only the
            // legacy storage permissions are removed.
            if (Build.VERSION.SDK_INT >= 34) {
                it.permission == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED || it.permission == Manifest.permission.READ_EXTERNAL_STORAGE || it.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE || it.permission == Manifest.permission.READ_MEDIA_VIDEO
            } else {
                it.permission == Manifest.permission.READ_EXTERNAL_STORAGE || it.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }

        if (Build.VERSION.SDK_INT >= 33) {
            // The found item is kept, every entry with that name is removed, and then the item is
            // reinserted once at index 0 with a fresh state, which also removes duplicates.
            permissions.find { it.permission == Manifest.permission.READ_MEDIA_AUDIO }?.let {
                val h = PermissionManager.getAudioPermissionState(this)
                permissions.removeIf {
                    it.permission == Manifest.permission.READ_MEDIA_AUDIO
                }
                it.state = h
                permissions.add(0, it)
            }
        }

        if (Build.VERSION.SDK_INT >= 33) {
            // Runs after the audio block and also inserts at index 0, so the images entry ends up
            // first and audio second.
            permissions.find { it.permission == Manifest.permission.READ_MEDIA_IMAGES }?.let {
                val h: Int
                // The same selection as in getPermission and refreshStatus: images plus video,
                // images only, or video otherwise.
                if (PermissionManager.isImageEnabled() && PermissionManager.isVideoEnabled()) {
                    h = PermissionUtils.getMediaAccessLevel(this)
                } else if (PermissionManager.isImageEnabled()) {
                    h = PermissionUtils.getImageAccessLevelOnly(this)
                } else {
                    h = PermissionUtils.getVideoAccessLevel(this)
                }

                permissions.removeIf {
                    it.permission == Manifest.permission.READ_MEDIA_IMAGES
                }
                it.state = h
                permissions.add(0, it)
            }
        }

        // 自定义的权限过滤
        for (itemExtra in PermissionManager.getExcludedPermissions()) {

            permissions.removeIf {
                it.permission == itemExtra.permission
            }
        }

        // Copies into a new list, but the PermissionItem objects are shared, so refreshStatus's
        // in-place edits act on what Home displays.
        treeMap1.value = permissions.toMutableList()
    }

    /**
     * Logs at error level, and only while PermissionManager reports debug mode.
     */
    private fun loge(text: String) {
        if (PermissionManager.isDebug()) {
            Log.e("PermissionActivity", text)
        }
    }

    private fun openAppDetails(context: Context) {
        try {
            val packageName = AppInfo.getPackageName()
            // With an empty package name this returns without opening any screen and without the
            // fallback.
            if (packageName.isEmpty()) return

            // 构建跳转到应用详情页的Intent
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${packageName}")
                // NEW_TASK allows the intent to be started from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 处理跳转失败的情况，如跳转到应用管理列表
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * The media rows use the same level helpers as initData; every other row uses
     * checkSelfPermission, which yields 0 when granted and -1 when denied.
     */
    private fun refreshStatus() {
        val permissionItems = treeMap1.value
        permissionItems.forEach {
            if (it.permission == Manifest.permission.READ_MEDIA_IMAGES) {
                val h: Int
                if (PermissionManager.isImageEnabled() && PermissionManager.isVideoEnabled()) {
                    h = PermissionUtils.getMediaAccessLevel(this)
                } else if (PermissionManager.isImageEnabled()) {
                    h = PermissionUtils.getImageAccessLevelOnly(this)
                } else {
                    h = PermissionUtils.getVideoAccessLevel(this)
                }
                it.state = h
            } else if (it.permission == Manifest.permission.READ_MEDIA_AUDIO) {
                it.state = PermissionManager.getAudioPermissionState(this)
            } else {
                it.state = ContextCompat.checkSelfPermission(this, it.permission)
            }
        }

        // Reassigns the same list reference; only the neverEqualPolicy on treeMap1 makes this
        // trigger recomposition.
        treeMap1.value = permissionItems
    }

    private fun setDefaultData(permissionItem: PermissionItem) {
        if (permissionItem.title.isEmpty()) {
            permissionItem.title = PermissionManager.getPermissionTitle(permissionItem.permission, this)
        }
        if (permissionItem.description.isEmpty()) {
            permissionItem.description = PermissionManager.getPermissionDescription(permissionItem.permission, this)
        }
    }

    @Composable
    fun Home(
        items: List<PermissionItem> = treeMap1.value
    ) {
        val scrollState = androidx.compose.foundation.rememberScrollState()
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                AsyncImage(
                    model = R.drawable.ic_gray_back,
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, bottom = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .padding(3.dp)
                        .clickable {
                            // The back icon closes the activity.
                            finish()
                        },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.black))
                )
                Text(
                    text = stringResource(R.string.permission_permission_management),
                    color = colorResource(id = R.color.text_select_color1),
                    fontSize = 17.sp,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(colorResource(id = R.color.main_bg_color_gray))
            )

            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each row is followed by a 1 dp divider, including the last row.
                items.forEach { permissionItem ->
                    Row(modifier = ComposeUtils.noAnimClickable(Modifier.fillMaxWidth()) {
                        // Not yet requested: ask directly, otherwise the user has to change it in settings
                        if (permissionItem.state == PackageManager.PERMISSION_DENIED) {
                            getPermission(permissionItem.permission)
                        } else {
                            openAppDetails(context)
                        }
                    }, verticalAlignment = Alignment.CenterVertically) {
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = 15.dp, top = 11.dp, end = 30.dp, bottom = 11.dp
                                )
                                .weight(1f),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = permissionItem.title,
                                color = colorResource(id = R.color.text_select_color1),
                                fontSize = 15.sp,
                                modifier = Modifier.padding(bottom = 3.dp)
                            )
                            Text(
                                text = permissionItem.description,
                                color = colorResource(id = R.color.hint_text_color),
                                fontSize = 11.sp,
                            )
                        }

                        // The status label comes from hasAuthorizationBeenGranted, so it reads
                        // permission_enabled only for states 0 and 1.
                        Text(
                            text = stringResource(
                                hasAuthorizationBeenGranted(permissionItem.state)
                            ), color = colorResource(
                                id = R.color.hint_text_color
                            ), fontSize = 14.sp, modifier = Modifier.padding(end = 15.dp)
                        )

                        // The back icon rotated by 180 degrees is reused as a trailing forward
                        // arrow.
                        AsyncImage(
                            model = R.drawable.ic_gray_back,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .rotate(180f)
                                .size(15.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_select_color1))
                        )
                    }

                    Spacer(
                        Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(id = R.color.main_bg_color_gray))
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // initData must run before setContent so the first composition already has the list.
        initData()

        for (permissionItem in treeMap1.value) {
            // Debug summary: only PERMISSION_GRANTED (0) is logged as granted, so a state of 1 is
            // logged as not granted even though the row shows permission_enabled.
            loge("${permissionItem.title} : ${if (permissionItem.state == PackageManager.PERMISSION_GRANTED) "已授权" else "未授权"}")
        }

        setContent {
            Home()
        }
    }

    /**
     * Refreshes on later resumes, for example after the user returns from the settings page opened
     * by a row tap.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            refreshStatus()
        }
    }
}
