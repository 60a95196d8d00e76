/*
 * Builds the settings rows for the recycler repository, taking the topic count and the alarm value
 * from settingsModel, which fetchMySetting sets after loading the user's settings. Each fetchPage
 * call ignores its parameter and rebuilds the list from scratch in display order. The order is the
 * invite row, then the general section, then the service section, then the version row, with
 * dividers between them.
 */
package app.settings.ui

import androidx.annotation.StringRes
import app.platform.PlatformCompat
import app.ui.base.recycler.CommonRecyclerRepository
import com.kakao.mmoa.R
import com.kakao.mmoa.data.model.SettingsModel

class SettingsItemsProvider : CommonRecyclerRepository<Unit, SettingsItemModel>() {
	/**
	 * Set from inside fetchMySetting's API call and read on every fetchPage, so the list reflects
	 * the model present at fetch time.
	 */
	var settingsModel: SettingsModel? = null

	override suspend fun fetchPage(param: Unit?): List<SettingsItemModel> {
		val itemList = ArrayList<SettingsItemModel>()
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.INVITE, SettingsItemModel.ViewType.INVITE))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.SECTION_GENERAL, SettingsItemModel.ViewType.SECTION))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.ACCOUNT))
		// A null model or topic list counts as zero topics, so the row shows 0 before the settings
		// load.
		val topicList = settingsModel?.topicList?.size ?: 0
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.TOPIC, current = topicList.toString()))
		// Alarm shows disabled unless notifications are on for the named channel; then it shows the stored
		// frequency, or high when none is known.
		@StringRes var freqResId: Int = R.string.alarm_disabled
		if (PlatformCompat.getInstance().isNotificationChannelEnabled("mmoa_channel_id")) {
			freqResId = settingsModel?.frequency?.freqResId ?: R.string.alarm_freq_high
		}
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.ALARM, currentStringResId = freqResId))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.DIVIDER, SettingsItemModel.ViewType.DIVIDER))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.SECTION_SERVICE, SettingsItemModel.ViewType.SECTION))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.NOTICE))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.SERVICE_GUIDE))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.TERMS_AND_POLICY))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.ASK))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.HELP))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.CHANNEL))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.DIVIDER, SettingsItemModel.ViewType.DIVIDER))
		itemList.add(SettingsItemModel(SettingsItemModel.ItemType.VERSION, SettingsItemModel.ViewType.VERSION))
		return itemList
	}
}
