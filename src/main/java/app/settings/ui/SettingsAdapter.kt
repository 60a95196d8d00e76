/*
 * Renders the settings list. Each SettingsItemModel picks its holder through the ordinal of its
 * viewType, which onCreateViewHolder maps back to a ViewType and a holder class that inflates that
 * row's layout. Holders extend BaseViewHolder and fill their views in bind, which onBindViewHolder
 * calls. Taps on item and invite rows go to the ItemClickListener with the bound model. The
 * DiffUtil callback treats rows with the same title resource as the same row and compares their
 * contents with data class equality.
 */
package app.settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.SettingsItemModel.ViewType
import app.ui.base.recycler.CommonRecyclerAdapter
import app.ui.binding.HintViews as ItemSettingsInviteBinding
import app.ui.binding.PairTextViews as ItemSettingsItemBinding
import app.ui.binding.MessageViews as ItemSettingsSectionBinding
import app.ui.binding.NoteViews as ItemSettingsVersionBinding
import com.kakao.mmoa.R
import java.util.Objects

class SettingsAdapter(private val context: Context,
                      private val listener: ItemClickListener)
    : CommonRecyclerAdapter<SettingsItemModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SettingsItemModel>() {
	/**
	 * Data class equality compares every constructor field, so a changed current text or resource
	 * id triggers a rebind.
	 */
	override fun areContentsTheSame(oldItem: SettingsItemModel, newItem: SettingsItemModel): Boolean {
		return oldItem == newItem
	}
	/**
	 * Identity is the title resource; DIVIDER, VERSION and INVITE all default to -1, so any two
	 * such rows count as the same item.
	 */
	override fun areItemsTheSame(oldItem: SettingsItemModel, newItem: SettingsItemModel): Boolean {
		return oldItem.titleResId == newItem.titleResId
	}
}) {
	// Receives the model of a tapped item or invite row.
	interface ItemClickListener {
		fun onItemClick(item: SettingsItemModel)
	}

	inner class SectionViewHolder(parent: ViewGroup)
			: BaseViewHolder(R.layout.item_settings_section, parent) {
		val binding: ItemSettingsSectionBinding
		override fun bind(item: SettingsItemModel) {
			binding.text.setText(item.titleResId)
		}

		init {
			Objects.requireNonNull(itemView, "rootView")
			// The section layout's root is itself the TextView, so it serves as both the root and
			// the text view of the binding.
			val rootView = itemView as TextView
			binding = ItemSettingsSectionBinding(rootView, rootView)
		}
	}

	inner class ItemViewHolder(parent: ViewGroup)
			: BaseViewHolder(R.layout.item_settings_item, parent) {
		val binding: ItemSettingsItemBinding
		override fun bind(item: SettingsItemModel) {
			binding.secondaryText.setText(item.titleResId)
			val current = binding.primaryText
			val stringCurrent = item.current
			// The literal current string wins; otherwise currentStringResId is shown when it is
			// positive, and the view is hidden when neither is set. For example, TOPIC with
			// current "3" shows 3, while ALARM passes only a resource id.
			if (stringCurrent != null && !stringCurrent.isEmpty()) {
				current.visibility = View.VISIBLE
				current.text = item.current
			} else {
				current.visibility = View.GONE
				if (item.currentStringResId > 0) {
					current.visibility = View.VISIBLE
					current.text = current.context.getString(item.currentStringResId)
				} else {
					current.visibility = View.GONE
				}
			}
			// The listener is replaced on each bind, so a recycled holder reports the item it now
			// shows.
			itemView.setOnClickListener { v -> listener.onItemClick(item) }
		}

		init {
			// A missing child view fails here, when the holder is created, with the resource name
			// in the message, rather than later during bind.
			val current: TextView = itemView.findViewById<TextView>(R.id.tv_current)
				?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_current))
			val title: TextView = itemView.findViewById<TextView>(R.id.tv_title)
				?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_title))
			binding = ItemSettingsItemBinding(itemView as ConstraintLayout, current, title)
		}
	}

	inner class InviteViewHolder(parent: ViewGroup)
			: BaseViewHolder(R.layout.item_settings_invite, parent) {
		val binding: ItemSettingsInviteBinding
		override fun bind(item: SettingsItemModel) {
			binding.text.setOnClickListener { v -> listener.onItemClick(item) }
		}

		init {
			val invite: TextView = itemView.findViewById<TextView>(R.id.invite)
				?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.invite))
			binding = ItemSettingsInviteBinding(itemView as LinearLayout, invite)
		}
	}

	inner class VersionViewHolder(parent: ViewGroup)
			: BaseViewHolder(R.layout.item_settings_version, parent) {
		val binding: ItemSettingsVersionBinding
		override fun bind(item: SettingsItemModel) {
			binding.text.text = "0.1.2"
		}

		init {
			val version: TextView = itemView.findViewById<TextView>(R.id.version)
				?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.version))
			binding = ItemSettingsVersionBinding(itemView as LinearLayout, version)
		}
	}

	inner class DividerViewHolder(parent: ViewGroup)
			: BaseViewHolder(R.layout.item_settings_divider, parent) {
		override fun bind(item: SettingsItemModel) {
		}
	}

	abstract inner class BaseViewHolder
	constructor(layoutRes: Int, parent: ViewGroup)
			: RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false)) {
		abstract fun bind(item: SettingsItemModel)
	}

	// The enum ordinal doubles as the view type id, so ids stay consistent as long as ViewType and
	// this lookup share one declaration order.
	override fun getItemViewType(position: Int): Int {
		return getItem(position).viewType.ordinal;
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// An unknown id falls back to a section row instead of throwing.
		val viewTypeId = ViewType.values().firstOrNull { viewType == it.ordinal } ?: ViewType.SECTION
		return when(viewTypeId) {
			ViewType.SECTION -> SectionViewHolder(parent)
			ViewType.ITEM -> ItemViewHolder(parent)
			ViewType.INVITE -> InviteViewHolder(parent)
			ViewType.VERSION -> VersionViewHolder(parent)
			ViewType.DIVIDER -> DividerViewHolder(parent)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as BaseViewHolder).bind(getItem(position))
	}

}
