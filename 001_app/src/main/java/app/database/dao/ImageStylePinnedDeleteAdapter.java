/*
 * Builds the DELETE that ImageStylePinnedDaoImpl.delete runs through handle, removing the row
 * keyed by both style_id and image_type.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.ImageStylePinned;

// app.database.dao.ImageStylePinnedDeleteAdapter
public final class ImageStylePinnedDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ImageStylePinnedDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM `image_style_pinned` WHERE `style_id` = ? AND `image_type` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object item) {
        ImageStylePinned entity = (ImageStylePinned) item;
        // Both key columns are bound from the entity, so a delete needs the same style_id and
        // image_type the row was stored with; the bind order matches the two placeholders.
        stmt.bindLong(1, entity.getStyleId());
        stmt.bindLong(2, entity.getImageType());
    }
}
