/*
 * Builds the coloring picker screen: a top bar, a row of category tabs and a two-column grid of
 * pictures for the chosen category. The tab row and the grid share the view model from
 * LocalColoringViewModel. A tab tap writes selectedTitle, and both the tab outline and the grid's
 * item filter compare against that field. A card tap stores the item's asset and path as
 * selectedPair, reports the category tag, then navigates to ColoringEditRoute.
 * registerColoringRoute adds ColoringScreen to a navigation graph under the
 * ColoringScreenSerializer route type.
 */
package com.ralbenex.freepainting.component.coloring

import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import coil3.compose.AsyncImage
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.ColoringActivity
import com.ralbenex.freepainting.activity.LocalNavController
import unnamed.ColoringEditRoute
import unnamed.ColoringAssetPair
import unnamed.ColoringScreenSerializer
import unnamed.CoroutineScopeObj
import unnamed.LocalColoringViewModel
import unnamed.emptyClickable

@Composable
fun ColoringCategory() {
    // This is the same view model that ColoringMaterials reads, so the tab picked here decides
    // which items the grid shows.
    val model = LocalColoringViewModel.current

    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One tab is drawn per category key, in the map's iteration order, so an empty map leaves
        // the row empty. A tab is outlined and recolored only when its key equals selectedTitle,
        // so if selectedTitle matches no key, no tab is highlighted.
        model.categories.keys.forEach {
            Box(
                modifier = Modifier
                    .border(
                        1.dp,
                        color = if (model.selectedTitle == it) Color(0xFF738CF8) else Color.Transparent,
                        CircleShape
                    )
                    .emptyClickable {
                        // This assignment is the only shown way to change the visible category,
                        // because the grid filters by this same field.
                        model.selectedTitle = it
                    },
                contentAlignment = Alignment.TopStart,
                content = {
                    Text(
                        text = it,
                        Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = if (model.selectedTitle == it) Color(0xFF738CF8) else Color(
                            0xFF333333
                        ),
                        fontSize = 14.sp
                    )
                }
            )
        }
    }
}

@Composable
fun ColoringMaterials() {
    val model = LocalColoringViewModel.current
    val context = LocalContext.current
    val navController = LocalNavController.current

    // GridCells.Fixed(2) always gives two columns. Each card keeps aspectRatio 0.85, so a card
    // 170dp wide is 200dp tall (170 / 0.85).
    LazyVerticalGrid(
        GridCells.Fixed(2),
        Modifier
            .padding(horizontal = 12.dp)
            .navigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = {
            model.categories.forEach { tag, items ->
                if (model.selectedTitle == tag) {
                    // Every category is walked, but items are emitted only for the tag equal to
                    // selectedTitle. If no tag matches, the grid is empty. If the matching list is
                    // empty, the grid is also empty.
                    items(items) { item ->
                        Box(
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Card(
                                    modifier = Modifier
                                        .padding(2.dp)
                                        .aspectRatio(0.85f).fillMaxWidth()
                                        .emptyClickable {
                                            // The pair is written before navigate is called, so
                                            // selectedPair already holds this item's asset and
                                            // path when the edit route is pushed.
                                            model.selectedPair = ColoringAssetPair(item.assetPath, item.path)
                                            // The category tag of the tapped item is passed here,
                                            // not the item itself.
                                            CoroutineScopeObj.uploadEvent(tag)
                                            navController.navigate(ColoringEditRoute)
                                        },
                                    shape = RoundedCornerShape(4.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color.White, // 背景色
                                        contentColor = Color.White // 文字内容颜色
                                    ),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                                    content = {
                                        Box(
                                            Modifier.fillMaxSize(),
                                            contentAlignment = Alignment.Center,
                                            content = {
                                                AsyncImage(
                                                    model = item.assetPath,
                                                    contentDescription = "上色素材",
                                                    modifier = Modifier
                                                )
                                            }
                                        )
                                    }
                                )

                            }
                        )

                    }
                }
            }
        }
    )
}

@Composable
fun ColoringScreen() {
    // The children are stacked top to bottom in this order, so the grid sits under the tabs and
    // takes the remaining height.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF8F8F8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            TopBar()
            ColoringCategory()
            ColoringMaterials()
        }
    )
}

@Composable
fun TopBar() {
    val view = LocalView.current
    // Walk up the context wrappers until the hosting ColoringActivity is found
    val activity = remember(view) {
        var context = view.context
        var found: ColoringActivity? = null
        // The loop ends at the first context that is not a ContextWrapper. If no ColoringActivity
        // is met before then, found stays null and the back icon's tap does nothing.
        while (context is ContextWrapper) {
            if (context is ColoringActivity) {
                found = context
                break
            }
            context = context.baseContext
        }
        found
    }

    // background is applied before statusBarsPadding, so the bar's color also fills the area
    // behind the status bar while the content sits below it.
    Box(
        Modifier
            .background(Color(0xFF738CF8))
            .statusBarsPadding()
            .padding(vertical = 10.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
        content = {
            Image(
                painterResource(id = R.mipmap.go_back),
                "上色-返回",
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 15.dp)
                    .size(18.dp)
                    .emptyClickable { activity?.finish() },
                colorFilter = ColorFilter.tint(Color.White)
            )

            Text(
                stringResource(id = R.string.coloring),
                Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 18.sp
            )

        }
    )
}

fun NavGraphBuilder.registerColoringRoute() {
    // The route is registered with an empty typeMap and no deep links, so it is reached only by
    // navigating with the ColoringScreenSerializer route type.
    composable<ColoringScreenSerializer>(
        typeMap = emptyMap(),
        deepLinks = listOf(),
        content = { ColoringScreen() }
    )
}
