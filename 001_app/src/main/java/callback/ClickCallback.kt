package callback

/**
 * The click of the shops' purchase bar (OptionListBinding, CoinHintBinding): buy the product that
 * is selected.
 */
fun interface ClickCallback {
    fun onClick()
}
