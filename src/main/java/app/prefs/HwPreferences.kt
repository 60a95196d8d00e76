/*
 * Declares a PrefsCache bound to a fixed preferences file name, adding nothing else.
 */
package app.prefs

import app.preferences.PrefsCache

class HwPreferences : PrefsCache("KakaoMmoa.hw.perferences")
