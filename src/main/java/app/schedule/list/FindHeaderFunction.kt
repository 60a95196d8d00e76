/*
 * Decides whether an adapter position is a sticky section header by indexing the repository's flat
 * item list; out-of-range positions give false.
 */
package app.schedule.list

import app.schedule.list.ScheduleItem.ScheduleItemType

class FindHeaderFunction(private val fragment: ScheduleListFragment) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        val items = ((fragment.viewModel as BaseScheduleViewModel).repository as ScheduleRepository).items
        return position >= 0 && items.size > position && items[position].itemType == ScheduleItemType.SECTION
    }
}
