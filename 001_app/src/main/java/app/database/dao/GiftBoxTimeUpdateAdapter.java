/*
 * Supplies the UPDATE statement and its bindings that GiftBoxTimeDaoImpl.update runs through
 * handle, rewriting all three columns of the row whose user_id matches the entity's.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime;

// app.database.dao.GiftBoxTimeUpdateAdapter
public final class GiftBoxTimeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public GiftBoxTimeUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE OR ABORT `gift_box_time` SET `user_id` = ?,`start_countdown_time` = ?,`purchased` = ? WHERE `user_id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object item) {
        GiftBoxTime entity = (GiftBoxTime) item;
        // Positions follow the placeholders in createQuery: 1 to 3 are the SET values and 4 is the
        // WHERE key, so user_id is bound twice and the key itself never changes.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getStartCountdownTime());
        // SQLite has no boolean type, so purchased is written as 1 or 0, matching the nonzero
        // check used when it is read back.
        int purchasedFlag = 0;
        if (entity.getPurchased()) {
            purchasedFlag = 1;
        }
        stmt.bindLong(3, (long) purchasedFlag);
        stmt.bindLong(4, entity.getUserId());
    }
}
