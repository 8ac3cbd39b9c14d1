/*
 * Field-less home state; as a plain class, its instances compare by identity.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

class HomeUiState() : IUiState {

}
