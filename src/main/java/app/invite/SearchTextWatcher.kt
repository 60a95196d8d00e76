/*
 * Filters the cached friend list as the search text changes and shows the clear button only while
 * there is text, without going back to the network.
 */
package app.invite

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.kakao.mmoa.data.model.InviteProfileModel

class SearchTextWatcher(val fragment: InviteFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (editable?.toString().isNullOrEmpty()) {
            fragment.clearButton.visibility = View.GONE
        } else {
            fragment.clearButton.visibility = View.VISIBLE
        }
        editable?.apply {
            val query = editable.toString()
            fragment.viewModel.apply {
                // An empty query restores the full cached list; isEmptyResult is true only when that
                // list is empty.
                if (query.isEmpty()) {
                    repository.apply {
                        isEmptyResult = friends.isEmpty()
                    }.also {
                        items.value = it.friends
                    }
                } else {
                    // Keeps friends whose displayName contains the query, ignoring case; null
                    // names never match. Example: query "an" keeps "Jane" and "ANNA" but not
                    // "Bob". The kept items are the same objects as in friends, so their
                    // isSelected flags carry over.
                    items.value = ArrayList<InviteProfileModel>().apply {
                        repository.friends.forEach {
                            if (it.displayName?.contains(query, true) == true) {
                                add(it)
                            }
                        }
                    }.also {
                        // This also block runs before the assignment, so isEmptyResult is already
                        // set when items changes, as in the empty-query branch.
                        repository.apply {
                            // isEmptyResult follows whether the filtered result is empty.
                            isEmptyResult = it.isEmpty()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the final text matters, so the before and during hooks do nothing.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // empty
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // empty
    }
}
