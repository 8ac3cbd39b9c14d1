package app.flow2

import app.db.migration.ServiceLocator
import app.storage.UserSession

/**
 * Looks up the gift-box time record for the current user and sets its
 * `purchased` flag to `true` when it isn't already purchased.
 */
class GiftBoxMarkPurchasedCoroutine {
    suspend fun invoke() {
        val dao = ServiceLocator.getInstance().giftBoxTimeDao()
        val userId = UserSession.getUserId()
        val existing = dao.findLatestByUser(userId)
        // A missing record is skipped, and an already purchased one is not written again.
        if (existing != null && !existing.purchased) {
            // copy keeps the record's other fields unchanged.
            dao.update(existing.copy(purchased = true))
        }
    }
}
