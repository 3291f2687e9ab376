/*
 * Builds a horizontal strip of background-category tabs and shows one fragment container at a
 * time. The tabs come from a fixed list: a hot tab first, then catalog groups looked up by id in
 * BackgroundGroupStore and turned into icon, label and container data. The same list feeds the
 * adapter items and the click handling, so position n in the strip is tab n. Selecting a tab loads
 * its fragment into its container and hides every other known container. The first tab is selected
 * once during setup.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.BaseApp
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.adapter.BackPagerAdapter
import com.ralbenex.freepainting.databinding.ActivityBackgroundBinding
import com.ralbenex.freepainting.fragment.CatalogBackgroundFragment
import com.ralbenex.freepainting.fragment.HotFragment
import me.yokeyword.fragmentation.SupportFragment
import unnamed.AssertionReporter
import unnamed.BackgroundGroupStore
import unnamed.MissingGroupReporter
import unnamed.OptionGroup

class BackGroundActivity : BaseActivity<ActivityBackgroundBinding>() {

    /**
     * A null groupId marks the hot tab. containerId is the layout view that hosts the tab's
     * fragment.
     */
    data class BackgroundTab(
        @DrawableRes val iconResId: Int,
        @StringRes val labelResId: Int,
        val groupId: String?,
        @IdRes val containerId: Int,
    )

    override fun getLayoutResId(): Int {
        return R.layout.activity_background
    }

    override fun onInitUI(savedInstanceState: Bundle?) {

        initBackPagerRecyclerView()

        getDataBinding().myPaintingBack1.setOnClickListener {
            finish()
        }

        // 显示 Banner
        BaseApp.getAdManager().showBanner(this,getDataBinding().flBanner)

    }

    private fun initBackPagerRecyclerView() {
        val backPagerRecyclerView = getDataBinding().backGroundRecyclerview
        val pagerTabs = buildPagerTabs()

        // 创建适配器
        val pagerAdapter = BackPagerAdapter()
        // Click positions index pagerTabs directly because the adapter items are built from the
        // same list in the same order. A position outside the list is ignored.
        pagerAdapter.setOnItemClickListener { _, _, position ->
            pagerTabs.getOrNull(position)?.let(::selectTab)
        }

        // 设置适配器
        backPagerRecyclerView.adapter = pagerAdapter
        // A span count of 1 with horizontal orientation lays the tabs out in a single row.
        backPagerRecyclerView.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        backPagerRecyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 8))
        pagerAdapter.setNewInstance(ArrayList(pagerTabs.map { it.toAdapterItem() }))
        // The hot tab is shown on entry. With an empty list nothing would be selected.
        pagerTabs.firstOrNull()?.let(::selectTab)
    }

    /** 页签统一维护，切换时只显示对应 Fragment 容器。 */
    private fun buildPagerTabs(): List<BackgroundTab> {
        return buildList {
            add(
                BackgroundTab(
                    iconResId = R.mipmap.hot,
                    labelResId = R.string.hot,
                    groupId = null,
                    containerId = R.id.hot_log,
                ),
            )
            // This order is the tab order after hot. Each id must also be mapped in
            // catalogContainerId, or building the tabs throws.
            listOf(
                "background_gradient",
                "background_glass",
                "background_plastic",
                "background_scenic_spot",
                "background_hairy",
                "background_ground_glass",
                "background_sculpture",
                "background_grid",
                "background_cute",
            ).mapTo(this) { groupId -> resolveCatalogGroup(groupId).toTab() }
        }
    }

    /** 按 groupId 查找背景分组，找不到时报告配置错误。 */
    private fun resolveCatalogGroup(groupId: String): OptionGroup {
        // loadGroups is called once for each requested id, and the first group with a matching id
        // wins. Later duplicates are ignored.
        return BackgroundGroupStore.instance.loadGroups().firstOrNull { it.groupId() == groupId }
            ?: MissingGroupReporter.report("缺少背景分组：", groupId)
    }

    /** 将背景分组转换为页签数据，图标或标题为空时报告配置错误。 */
    private fun OptionGroup.toTab(): BackgroundTab {
        val iconResId = iconRes()
            ?: AssertionReporter.report("背景分组缺少图标：", groupId())
        val labelResId = titleRes()
            ?: AssertionReporter.report("背景分组缺少标题：", groupId())
        return BackgroundTab(
            iconResId = iconResId,
            labelResId = labelResId,
            groupId = groupId(),
            containerId = catalogContainerId(groupId()),
        )
    }

    /** 分组与容器的映射，缺失配置时快速失败。 */
    private fun catalogContainerId(groupId: String): Int {
        // For example, "background_glass" maps to R.id.glass_log. Any id outside these nine throws
        // IllegalStateException through error.
        return when (groupId) {
            "background_gradient" -> R.id.gradient_log
            "background_glass" -> R.id.glass_log
            "background_plastic" -> R.id.plastic_log
            "background_scenic_spot" -> R.id.scenic_spot_log
            "background_hairy" -> R.id.hairy_log
            "background_ground_glass" -> R.id.ground_glass_log
            "background_sculpture" -> R.id.sculpture_log
            "background_grid" -> R.id.grid_log
            "background_cute" -> R.id.cute_log
            else -> error("未配置背景容器：$groupId")
        }
    }

    private fun BackgroundTab.toAdapterItem(): BackPagerAdapter.BackPagerItem {
        return BackPagerAdapter.BackPagerItem(
            imageId = iconResId,
            nameId = labelResId,
        )
    }

    private fun selectTab(tab: BackgroundTab) {
        // A null groupId routes to the hot fragment. Any other id gets a catalog fragment built
        // for that group.
        if (tab.groupId == null) {
            hotLog()
        } else {
            catalogLog(tab.groupId, tab.containerId)
        }
    }

    private fun hotLog() {
        showBackgroundPage(R.id.hot_log, HotFragment())
    }

    private fun catalogLog(groupId: String, containerId: Int) {
        showBackgroundPage(containerId, CatalogBackgroundFragment.newInstance(groupId))
    }

    private fun showBackgroundPage(containerId: Int, fragment: SupportFragment) {
        // Each call creates a new fragment instance. The other containers are hidden after
        // loading, so only the target container stays visible.
        loadRootFragment(containerId, fragment)
        showOnlyBackgroundPage(containerId)
    }

    private fun showOnlyBackgroundPage(activeContainerId: Int) {
        // This list must contain every container a tab can use, because a container left out would
        // stay visible after switching. Ids with no matching view are skipped.
        listOf(
            R.id.hot_log,
            R.id.gradient_log,
            R.id.glass_log,
            R.id.plastic_log,
            R.id.scenic_spot_log,
            R.id.hairy_log,
            R.id.ground_glass_log,
            R.id.sculpture_log,
            R.id.grid_log,
            R.id.cute_log,
        ).forEach { containerId ->
            getDataBinding().root.findViewById<View>(containerId)?.let { containerView ->
                containerView.visibility = if (containerId == activeContainerId) View.VISIBLE else View.GONE
            }
        }
    }

}
