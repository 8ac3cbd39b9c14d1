package app.image

import xg.b0_2

object HttpClientHolder {
    /**
     * Starts null, so every reader must handle the unset case.
     */
    var client: b0_2? = null
}
