/*
 * Hosts the coloring screens in a Compose navigation graph, with an ad banner pinned below it.
 * When launched through createEditIntent with a work id, it first restores that saved coloring
 * work into the shared ColoringViewModel and then starts on the edit route. Otherwise it starts on
 * the regular coloring screen. The view model and the NavController reach the screens through
 * composition locals. Content is set only after restoration succeeds, so every model field is
 * filled before anything is composed.
 */
package com.ralbenex.freepainting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralbenex.freepainting.BaseApp
import com.ralbenex.freepainting.component.coloring.addColoringEditRoute
import com.ralbenex.freepainting.component.coloring.registerColoringRoute
import com.ralbenex.freepainting.viewmodel.ColoringViewModel
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader
import unnamed.ColoringAssetPair
import unnamed.ColoringEditRoute
import unnamed.ColoringPalette
import unnamed.ColoringScreenSerializer
import unnamed.JsonCodec
import unnamed.LocalColoringViewModel
import unnamed.SourceType
import unnamed.WorkRepository
import unnamed.stringContentOrNull
import unnamed.toAssetPath
import unnamed.toJsonObjectOrNull
import unnamed.toJsonPrimitiveOrNull

class ColoringActivity : AppCompatActivity() {

    /**
     * Tied to the activity, so it outlives configuration changes, and handed to every screen
     * through LocalColoringViewModel.
     */
    val model by viewModels<ColoringViewModel>()

    /**
     * Created once and returned by the AndroidView factory, so the banner is loaded into this same
     * container.
     */
    val frameLayout by lazy { FrameLayout(this) }

    companion object {
        const val EDIT_WORK_ID_KEY = "edit_work_id"

        /**
         * onCreate reads this extra. A missing or blank id falls back to the normal, non-edit
         * start.
         */
        fun createEditIntent(context: Context, workId: String): Intent {
            return Intent(context, ColoringActivity::class.java).apply {
                putExtra(EDIT_WORK_ID_KEY, workId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The OpenCV native library is loaded here, before any screen is composed.
        OpenCVLoader.initLocal()
        setStatusBarIconsColor(true)

        LogUtils.getConfig().setLogSwitch(true)

        val editWorkId = intent.getStringExtra(EDIT_WORK_ID_KEY)
        if (editWorkId.isNullOrBlank()) {
            showContent(startInEdit = false)
        } else {
            // Repository calls suspend, so restoration runs in lifecycleScope, and nothing is
            // shown until it finishes. On failure a toast is shown and the activity closes.
            lifecycleScope.launch {
                val ready = prepareEditWork(editWorkId)
                if (!ready) {
                    Toast.makeText(this@ColoringActivity, "作品恢复失败", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    showContent(startInEdit = true)
                }
            }
        }

    }

    // Loads a saved coloring work into the view model; returns false if it cannot be restored.
    private suspend fun prepareEditWork(workId: String): Boolean {
        // Because runCatching is inline, each early return false leaves prepareEditWork itself.
        // Any exception, such as malformed recipe JSON or an IOException from a missing asset,
        // becomes false through getOrDefault. For example, a recipe {"assetPath":"x"} without
        // strokePath stops at the strokePath lookup with the model untouched.
        return runCatching {
            val repository = WorkRepository.getInstance(applicationContext)
            val entity = repository.getWork(workId) ?: return false
            // Works of any other source type cannot be restored in this screen.
            if (entity.type != SourceType.COLORING) {
                return false
            }
            val outputPath = repository.resolveImagePath(entity) ?: return false
            val recipeJson = entity.recipeJson ?: return false
            val recipeMap = JsonCodec.Default.parseToElement(recipeJson).toJsonObjectOrNull() ?: return false
            val assetPath = recipeMap["assetPath"]?.toJsonPrimitiveOrNull()?.stringContentOrNull() ?: return false
            val strokePath = recipeMap["strokePath"]?.toJsonPrimitiveOrNull()?.stringContentOrNull() ?: return false
            val stepsJson = repository.readDocument(entity) ?: return false
            // Both paths must open as assets before the model is written, so the model never
            // receives a pair whose files are absent.
            validateColoringAsset(assetPath)
            validateColoringAsset(strokePath)
            // These assignments come after every check, so a failed restore leaves the model as it
            // was.
            model.selectedPair = ColoringAssetPair(assetPath, strokePath)
            model.currentImagePath = outputPath
            model.savedStepsJson = stepsJson
            model.editWorkId = workId
            model.selectedPalette = ColoringPalette(entity.paletteId, entity.paletteName, entity.paletteColors)
            true
        }.getOrDefault(false)
    }

    private fun showContent(startInEdit: Boolean) {
        setContent {
            val navController = rememberNavController()
            // Screens read these locals; LocalNavController throws if read outside this provider.
            CompositionLocalProvider(
                LocalNavController provides navController,
                LocalColoringViewModel provides model,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NavHost(
                        navController = navController,
                        startDestination = if (startInEdit) {
                            ColoringEditRoute
                        } else {
                            ColoringScreenSerializer
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize (),
                    ) {
                        // Both routes are registered in either mode, so navigation between them
                        // works whatever the start destination.
                        registerColoringRoute()
                        addColoringEditRoute()
                    }
                    // The NavHost's weight(1f) gives it all the height the banner does not take,
                    // keeping the banner at the bottom.
                    AndroidView(
                        factory = {
                            frameLayout.also {
                                BaseApp.getInstance().loadBanner(this@ColoringActivity, it)
                            }
                        },
                            modifier = Modifier.fillMaxWidth()
                    )
                }

            }
        }
    }

    /**
     * Opens the asset and closes it right away, purely as an existence check; a missing file
     * throws IOException to the caller.
     */
    @Throws(IOException::class)
    private fun validateColoringAsset(path: String) {
        assets.open(path.toAssetPath()).close()
    }
}
