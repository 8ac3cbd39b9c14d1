/*
 * Builds the DELETE for magic_record rows. It matches on id only, so every other field of the
 * passed record is ignored.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.MagicRecord;

// app.database.dao.MagicRecordDeleteAdapter
public final class MagicRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MagicRecordDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM `magic_record` WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object item) {
        // The single placeholder is the id; deleting a record whose id has no row affects zero
        // rows.
        stmt.bindLong(1, ((MagicRecord) item).getId());
    }
}
