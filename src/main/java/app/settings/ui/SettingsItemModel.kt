/*
 * Describes one settings row. Its ItemType supplies the default title resource, its ViewType picks
 * the adapter's row layout, and current or currentStringResId carry optional value text.
 */
package app.settings.ui

import androidx.annotation.StringRes
import com.kakao.mmoa.R

data class SettingsItemModel(val itemType: ItemType,
                        val viewType: ViewType = ViewType.ITEM,
                        val titleResId: Int = itemType.titleResId,
                        val current: String? = null,
                        val currentStringResId: Int = 0,
                        val button: ItemButton? = null) {
	/**
	 * Declaration order matters because SettingsAdapter uses the ordinals as view type ids.
	 */
	enum class ViewType() {
		SECTION,
		ITEM,
		INVITE,
		VERSION,
		DIVIDER
	}

	/**
	 * Rows without a title use -1; titleResId takes its default from here unless the constructor
	 * overrides it.
	 */
	enum class ItemType(@StringRes val titleResId: Int) {
		DIVIDER(-1),
		VERSION(-1),
		INVITE(-1),
		SECTION_GENERAL(R.string.title_settings_section_general),
		ACCOUNT(R.string.title_settings_item_account),
		TOPIC(R.string.title_settings_item_topic),
		ALARM(R.string.title_settings_item_alarm),
		SECTION_SERVICE(R.string.title_settings_section_service),
		NOTICE(R.string.title_settings_notice),
		SERVICE_GUIDE(R.string.title_settings_service_guide),
		TERMS_AND_POLICY(R.string.title_settings_terms_and_policy),
		HELP(R.string.title_settings_help),
		ASK(R.string.title_settings_ask),
		CHANNEL(R.string.title_settings_channel),
		DEBUG(R.string.debug)
	}

	class ItemButton
}
