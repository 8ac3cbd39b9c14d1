/*
 * Reloads the author's artwork list for a chosen set of styles by turning the styles into their
 * ids and sending them, with the page's user id and artwork type, as one init action to the view
 * model.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import app.ui.model.ArtworkUiAction2

//作者作品页：按风格 id 重新初始化数据
class AuthorStyleIdsCoroutine(
    val owner: AuthorArtworkFragment,
) : suspend (List<ArtImageStyle>) -> Unit {
    override suspend fun invoke(styles: List<ArtImageStyle>) {

        val styleIds = styles.map { it.id }
        val userId = owner.userId
        val artworkType = owner.type
        val flag = AuthorArtworkFragment.flag

        owner.viewModel.intents().handle(
            ArtworkUiAction2.InitDataAction(
                userId,
                artworkType,
                styleIds
            )
        )

    }
}
