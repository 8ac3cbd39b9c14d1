/*
 * Handles list taps for two screens, chosen by type. With 0, the adapter holds chat suggestions:
 * the tap fills the nickname field, focuses it and opens the keyboard. With any other value, the
 * adapter holds shop products: the tap dispatches a selection and, outside grid mode, calls
 * onLoginRequired. Both branches then log an analytics event. The owner and the adapter are cast
 * on every tap, so type must match the pair passed in.
 */
package app.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding2.BindingPageFragment
import app.model.ProductType
import app.ui.adapter.ShopProductMultiAdapter
import app.ui.adapter.SuggestionAdapter
import app.analytics.AnalyticsHelper
import app.ui.model.PurchaseUiAction
import app.storage.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ItemClickHandler(
    private val type: Int,
    private val adapter: BaseQuickAdapter<*, *>,
    private val owner: BindingPageFragment<*>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {  // SuggestionAdapter
                // These casts throw ClassCastException if type 0 is paired with another fragment
                // or adapter.
                val fragment = owner as ChatRoomFragment
                val suggestionAdapter = this.adapter as SuggestionAdapter

                fragment.closeSuggestPanel()
                val clickedItem = suggestionAdapter.data[position]
                fragment.binding.setNickname(clickedItem)
                fragment.binding.nicknameInput.apply {
                    requestFocus()
                    // Posted so that the cursor and keyboard calls run after the focus request is
                    // handled.
                    post {
                        setSelection(text.toString().length)
                        val context = fragment.context
                        // The context is null once the fragment is detached, and the keyboard is
                        // then skipped.
                        if (context != null) {
                            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.showSoftInput(fragment.binding.nicknameInput, 0)
                        }
                    }
                }

                // Analytics tracking
                val selectedTab = fragment.mTabAdapter.findSelectedItem()
                AnalyticsHelper.trackEvent(
                    "chat_suggestcontent",
                    mapOf(
                        "title" to (selectedTab?.chatSuggestion?.name).toString(),
                        "suggest" to clickedItem
                    )
                )
            }
            else -> {  // ShopProductMultiAdapter
                val fragment = owner as ShopFragment
                val productAdapter = this.adapter as ShopProductMultiAdapter

                // Selection is dispatched first; where the list has no purchase bar (see
                // ShopFragment.initViews) the tap then buys the selected product.
                fragment.viewModel.intentFlow.handle(
                    PurchaseUiAction.SelectedProductAction(position)
                )

                if (!UserSession.isGridMode()) {
                    fragment.purchaseListener.onLoginRequired()
                }

                // Read after the selection action, from the adapter's data at the same position.
                val selectedProduct = productAdapter.data[position]

                // Analytics tracking
                AnalyticsHelper.trackEvent(
                    "order_choose",
                    mapOf(
                        "pay_type" to (when (selectedProduct.productType) {
                            // Normal products log their own productId. Other types go through the
                            // activity product, and any null link logs "null".
                            ProductType.Normal -> selectedProduct.productEntity?.productId
                            else -> selectedProduct.activityProductModel?.activityProduct?.recommendProduct?.productInfo?.productId
                        }).toString(),
                        "source" to fragment.source.toString()
                    )
                )
            }
        }
    }
}
