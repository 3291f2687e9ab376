/*
 * Builds a skin picker screen: a top bar with a back arrow and one tab for each key of the view
 * model's wallpapers map, above a two-column grid showing the entries of the selected tab. TopBar
 * and WallpaperSelection each get SkinViewModel through viewModel() from the default owner, so
 * they read and write the same titleText and selectedSkin. Tapping a tab writes titleText, which
 * the grid compares against to decide which section to show. Tapping a tile calls applySkin, and
 * selectedSkin decides which tile shows the check mark.
 */
package com.ralbenex.freepainting.component.skin

import android.content.ContextWrapper
import android.graphics.Color.parseColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil3.compose.AsyncImage

import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.SkinActivity
import com.ralbenex.freepainting.viewmodel.SkinViewModel

import unnamed.emptyClickable

@Composable
fun SkinScreen(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar()
        WallpaperSelection()
    }
}


@Composable
fun TopBar() {
    val view = LocalView.current
    // Walks up the ContextWrapper chain from the view's context until it reaches a SkinActivity;
    // if none is found the result stays null and the back arrow does nothing, and keying on view
    // repeats the walk only when the view changes.
    val activity = remember(view) {
        var context = view.context
        var activity: SkinActivity? = null
        while (context is ContextWrapper) {
            if (context is SkinActivity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        activity
    }
    val viewModel = viewModel<SkinViewModel>()

    Box(
        modifier = Modifier
            .background(color = Color(0xFF738CF8))
            .statusBarsPadding()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        //返回上一页
        Image(
            painter = painterResource(id = R.mipmap.go_back),
            contentDescription = "皮肤-返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp)
                .padding(horizontal = 0.dp, vertical = 10.dp)
                .size(18.dp)
                .emptyClickable {
                    activity?.finish()
                },
            colorFilter = ColorFilter.tint(color = Color.White)
        )

        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(70.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tabs appear in the map's key iteration order and the index is unused; selection is
            // plain string equality with titleText, so if titleText matches no key no tab is bold
            // and the grid shows no tiles.
            viewModel.wallpapers.keys.forEachIndexed { _, label ->
                WallpaperColorLabelBar(
                    text = label,
                    selected = viewModel.titleText == label
                ) {
                    // WallpaperSelection filters its sections by titleText, so this write is what
                    // switches the visible grid section.
                    viewModel.titleText = label
                }
            }
        }
    }
}

@Composable
fun WallpaperColorLabelBar(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The click sits on the whole column, so the underline area below the text is part of the tap
    // target.
    Column(
        modifier = Modifier.emptyClickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            fontSize = 18.sp,
            fontWeight = if (selected) FontWeight.Bold else null,
            color = Color.White
        )

        // 添加下划线效果
        Spacer(
            Modifier
                .width(22.dp)
                .height(2.dp)
                .background(
                    if (selected) Color.White else Color.Transparent, // 未选中时也占位，保持对齐
                    CircleShape
                )
        )
    }
}


@Composable
private fun WallpaperItem(
    item: String,
    sectionTitle: String, // 使用原始章节标题
    selected: Boolean,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The section kind is chosen by comparing the title with the localized wallpaper string: a
        // match loads item as an image model, while any other section treats item as a color
        // string that parseColor accepts, such as "#738CF8"; parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (sectionTitle == stringResource(R.string.wallpaper)) {
            AsyncImage(
                model = item,
                contentDescription = stringResource(
                    R.string.skin_1,
                    item,
                ),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(parseColor(item))) // 使用原始item作为颜色字符串
            )
        }

        // Drawn after the background inside the same Box, so the check mark sits on top in the
        // top-end corner.
        if (selected) {
            Image(
                painter = painterResource(id = R.mipmap.ic_selected_icon),
                contentDescription = "选择图标 $item",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 10.dp, end = 10.dp)
                    .size(24.dp)
            )
        }
    }
}

/**
 * Public entry point that forwards every argument unchanged to the private WallpaperItem.
 */
@Composable
fun WallpaperItemDirect(
    item: String,
    sectionTitle: String, // 使用原始章节标题
    selected: Boolean,
    modifier: Modifier,
) {
    WallpaperItem(
        item = item,
        sectionTitle = sectionTitle,
        selected = selected,
        modifier = modifier,
    )
}

@Composable
fun WallpaperSelection() {

    val viewModel = viewModel<SkinViewModel>()

    LazyVerticalGrid(
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 12.dp)
            .fillMaxSize(),
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Every section is visited, but all except the one whose key equals titleText return
        // early, so the grid only ever holds one section's tiles.
        viewModel.wallpapers.forEach { sectionTitle, items ->
            if (viewModel.titleText != sectionTitle) return@forEach
            // With two fixed columns, tiles fill rows left to right; for example 5 items take
            // three rows, the last holding one tile.
            items(
                count = items.size
            ) { index ->
                val item = items[index]

                WallpaperItemDirect(
                    item = item,
                    sectionTitle = sectionTitle,
                    selected = viewModel.selectedSkin == item,
                    modifier = Modifier
                        .aspectRatio(17f / 26f)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .emptyClickable {
                            viewModel.applySkin(item)
                        }
                )
            }
        }

        // Adds one empty cell after the section's tiles, which takes the next free slot, for
        // example the second column after an odd count.
        item() {}
    }
}
