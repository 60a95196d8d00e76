// Stand-in for androidx.emoji2:emoji2-bundled (not served): it bundles no emoji font, so its
// loader reports load failure and EmojiCompat leaves text as it is (LOAD_STATE_FAILED).
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader {
    it.onFailed(IllegalStateException("no bundled emoji font"))
})
