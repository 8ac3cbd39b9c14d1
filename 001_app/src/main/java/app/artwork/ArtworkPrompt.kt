package app.artwork

import com.pelnoren.bkfire.club.app.entity.Artwork

/**
 * True when the work's prompt can be shown on the work detail screen: the creator chose to show it
 * and it is not blank. A null work has no prompt to show.
 */
fun isPromptMissing(artwork: Artwork?): Boolean =
    artwork != null && artwork.showPrompt == 1 && artwork.prompt.isNotBlank()
