package app.cache

import com.pelnoren.bkfire.club.app.entity.ArtConfig
import com.pelnoren.bkfire.club.app.entity.PromptTag

/** The last art config the server sent; null until one arrives. */
var artConfigCache: ArtConfig? = null

/** The prompt tags parsed from the config's tag file; null until they are loaded. */
var promptTagsCache: List<PromptTag>? = null
