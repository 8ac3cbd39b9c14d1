/*
 * Builds the INSERT OR REPLACE used by ImageStylePinnedDaoImpl.insert, so writing a row that
 * conflicts with an existing one replaces it instead of aborting.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.ImageStylePinned;

// app.database.dao.ImageStylePinnedInsertAdapter
public final class ImageStylePinnedInsertAdapter extends EntityInsertionAdapter {
    public ImageStylePinnedInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `image_style_pinned` (`style_id`,`image_type`,`create_time`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object item) {
        ImageStylePinned entity = (ImageStylePinned) item;
        // Positions 1 to 3 follow the column list in createQuery; reordering either side without
        // the other stores values in the wrong columns.
        stmt.bindLong(1, entity.getStyleId());
        stmt.bindLong(2, entity.getImageType());
        stmt.bindLong(3, entity.getCreateTime());
    }
}
