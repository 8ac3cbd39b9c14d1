/*
 * Routes a list item click to the action of the screen that owns the list. The stored adapter and
 * owner are cast to concrete types picked by kind: 0 to 3 have their own branches and every other
 * value takes the history branch, so kind, adapter and owner must match or the casts throw
 * ClassCastException. Each branch reads the clicked item from the stored adapter's data by
 * position. It then passes the item to the owner's view model or callbacks, or opens a details
 * screen and logs an analytics event.
 */
package app.flow2

import android.view.View
import app.analytics.AnalyticsHelper
import app.storage.UserSession
import app.ui.adapter.ChooseImageAdapter
import app.ui.adapter.FilterAdapter
import app.ui.adapter.MagicHistoryAdapter
import app.ui.adapter.ProductAdapter
import app.ui.dialog.ChooseImageDialog
import app.ui.dialog.WorksStyleFilterSelectorDialog
import app.ui.fragment.BranchShopFragment
import app.ui.fragment.MagicHistoryFragment
import app.ui.model.ArtworkUiAction
import app.ui.model.ProductUiAction
import app.ui.model.WorksStyleFilterEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.app.model.MagicDetailParams
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

/**
 * Item click listener shared by several screens; [kind] selects the adapter,
 * the owning screen and the action taken for the clicked item.
 */
class AdapterItemClickListener(
    private val adapter: BaseQuickAdapter<*, *>,
    private val owner: Any,
    private val kind: Int,
) : OnItemClickListener {
    /**
     * The adapter parameter shadows the field and is not read; position must index the stored
     * adapter's data, since data[position] throws when it is out of range.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val filterAdapter = this.adapter as FilterAdapter
                val activity = owner as ArtworkSearchActivity
                val data = filterAdapter.data[position]
                activity.viewModel.intentHolder.handle(
                    ArtworkUiAction.StyleFilterItemClickAction(
                        styleFilterVO = data,
                        position = position,
                    ),
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val chooseImageAdapter = this.adapter as ChooseImageAdapter
                val dialog = owner as ChooseImageDialog
                val data = chooseImageAdapter.data[position]
                // Types 1 and 2 hand the item to onItemPicked, -1 runs onConfirm and -2 runs
                // onClose; any other type, or a null callback, does nothing.
                when (data.type) {
                    1, 2 -> dialog.onItemPicked?.invoke(data)
                    -1 -> dialog.onConfirm?.invoke()
                    -2 -> dialog.onClose?.invoke()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val filterAdapter = this.adapter as FilterAdapter
                val dialog = owner as WorksStyleFilterSelectorDialog
                val data = filterAdapter.data[position]
                dialog.viewModel.eventHandler.value.handle(
                    WorksStyleFilterEvent.StyleClick(
                        style = data,
                        index = position,
                    ),
                )
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val productAdapter = this.adapter as ProductAdapter
                val fragment = owner as BranchShopFragment
                val product = productAdapter.data[position]
                fragment.viewModel.intentHandler.value.handle(ProductUiAction.SelectProductUiAction(product, position))
                // The selection reaches the view model first, then a logged-out user is also sent
                // to the login flow.
                if (!UserSession.isLoggedIn()) fragment.handleLoginClick()
            }
            else -> {
                // Reached for kind 4 and any other value outside 0 to 3, including negatives.
                @Suppress("UNCHECKED_CAST")
                val historyAdapter = this.adapter as MagicHistoryAdapter
                val fragment = owner as MagicHistoryFragment
                val data = historyAdapter.data[position]
                MagicDetailsActivity.start(
                    context = fragment.requireContext(),
                    params = MagicDetailParams(data.id, true, false, true),
                )
                // Logged after the details screen is started, with the item id converted to a
                // string.
                AnalyticsHelper.trackEvent(
                    "account_history",
                    mapOf(
                        "history_id" to data.id.toString(),
                        "history_type" to "magic",
                    ),
                )
            }
        }
    }
}
