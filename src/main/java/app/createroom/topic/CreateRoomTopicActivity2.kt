/*
 * Hosts a three-column grid of topics where the user picks categories. On create, TopicViewModel
 * loads the list through TopicRepository, and TopicAdapter renders it. Each tap comes back through
 * onTopicSelected, which stores the new count in the view model and calls the onSelectionChanged
 * hook. Selection state lives on the TopicModel objects themselves, so getSelectedTopics reads it
 * straight from the adapter's current list. Subclasses supply the screen's behaviour by overriding
 * onSelectionChanged and finishSelection.
 */
package app.createroom.topic

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.base.recycler.RecyclerActivity
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.TopicModel
import com.kakao.mmoa.ui.common.recyclerview.SafeGridLayoutManager

abstract class CreateRoomTopicActivity2 :
    RecyclerActivity<TopicViewModel, TopicRepository, TopicModel, String>(), TopicAdapter.OnTopicSelectedListener {

    val neutralColor by lazy { getColor(R.color.neutral_gray_400_s) }
    val tintColor by lazy { getColor(R.color.tint_purple_900_s) }

    override fun onTopicSelected(model: TopicModel, count: Int) {
        viewModel.selectedCount = count
        onSelectionChanged()
    }

    override fun createAdapter(): CommonRecyclerAdapter<TopicModel, *> {
        // The view model's minSelection is handed to the adapter as selectionLimit, the count that
        // TopicClickListener will not let a tap push past.
        return TopicAdapter(this, viewModel.minSelection).apply {
            listener = this@CreateRoomTopicActivity2
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return SafeGridLayoutManager(this, 3, GridLayoutManager.VERTICAL)
    }

    override fun createViewModel(): TopicViewModel {
        return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[TopicViewModel::class.java]
    }

    open fun onSelectionChanged() {
        // Override this in subclasses if needed
    }

    fun getSelectedTopics(): ArrayList<TopicModel> {
        // Items whose isSelected is null count as unselected.
        return adapter.currentList.filter { it.isSelected == true }.toCollection(ArrayList())
    }

    /**
     * Back presses go through finishSelection so that subclasses can intercept them.
     */
    override fun onBackPressed() {
        finishSelection()
    }

    open fun finishSelection() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pull-to-refresh is off, so the one load is the refresh call at the end of onCreate.
        layout.setRefreshEnabled(false)
        viewModel.items.observe(this) {
            invalidateOptionsMenu()
        }
        viewModel.refresh()
    }
}
