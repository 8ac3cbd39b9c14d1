/*
 * Room compiles createQuery into a statement and calls bind for each entity inserted. bind fills
 * the three placeholders in the column order the INSERT names them.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime;

/**
 * Binds a GiftBoxTime to the INSERT for `gift_box_time`; a row with the same user_id is replaced.
 */
public final class GiftBoxTimeInsertionAdapter extends EntityInsertionAdapter<GiftBoxTime> {
    public GiftBoxTimeInsertionAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `gift_box_time` (`user_id`,`start_countdown_time`,`purchased`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull GiftBoxTime entity) {
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getStartCountdownTime());
        // purchased is stored as 1 for true and 0 for false, since SQLite has no boolean column
        // type.
        stmt.bindLong(3, entity.getPurchased() ? 1L : 0L);
    }
}
