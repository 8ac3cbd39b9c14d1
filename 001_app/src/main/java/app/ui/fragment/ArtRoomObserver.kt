/*
 * Turns one-shot screen events from the art room view model into guide steps and screen launches
 * on the owning fragment. Init success marks the fragment ready and, while the newbie guide is
 * unfinished, sends an intent back to the view model. The later guide event is posted to the root
 * view. Coin errors, generation results and the "upload" router feature each start an activity.
 * Events that match no branch are ignored.
 */
package app.ui.fragment

import app.storage.AppConfig2
import app.ui.model.ArtUiIntent
import app.ui.model.ScreenUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class ArtRoomObserver(
    private val fragment: ArtRoomFragment
) : FlowCollector<ScreenUiEvent> {

    override suspend fun emit(value: ScreenUiEvent) {
        when (value) {
            // 初始化数据成功事件
            ScreenUiEvent.InitDataSuccessUiEvent -> {
                fragment.isInitialized = true
                // The view model is asked about the guide only while AppConfig2 says the guide is
                // not done.
                if (AppConfig2.isNewbieGuideDone().not()) {
                    fragment.viewModel.intentHandle.handle(ArtUiIntent.CanShowNewBieGuideIntent)
                }
            }

            ScreenUiEvent.ShowGuideRoomUiEvent -> {
                // Posting starts the newbie guide on the view's message queue after the work
                // already pending there, once the lists are laid out.
                fragment.binding.root.post {
                    fragment.showGuideOne()
                }
            }

            ScreenUiEvent.GenerateCoinErrorUiEvent -> {
                BranchShopActivity.Launcher.start(
                    6,
                    fragment.requireContext()
                )
            }

            is ScreenUiEvent.GenerateSuccessUiEvent -> {
                // A newbie-guide result opens the result details directly, with both flags false
                // and the tag "new". Any other result goes to the creating screen with the same
                // id.
                if (value.newbieGuide) {
                    ArtworkResultDetailsActivity.Launcher.start(
                        fragment.requireContext(),
                        value.id,
                        false,
                        false,
                        "new"
                    )
                    // The return skips the creating screen, so a newbie result opens just one
                    // page.
                    return
                }
                // 跳转到创作页
                ArtworkCreatingActivity.Starter.start(
                    fragment.requireContext(),
                    value.id,
                    false,
                )
            }

            is ScreenUiEvent.HandleRouterUiEvent -> {
                // Only the "upload" feature string is routed, to the main screen's account tab.
                // Every other feature string is a no-op.
                when (value.feature) {
                    // 跳转到Account页
                    "upload" -> {
                        MainActivity.ActivityLauncher.launchWithTab(
                            context = fragment.requireContext(),
                            tabId = R.id.account,
                        )
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
