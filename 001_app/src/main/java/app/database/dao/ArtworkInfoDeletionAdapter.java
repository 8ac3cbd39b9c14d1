/*
 * Deletes one artwork_info row by primary key: createQuery supplies the DELETE statement and bind
 * fills its single placeholder from the entity passed in.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo;

public final class ArtworkInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   public ArtworkInfoDeletionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "DELETE FROM `artwork_info` WHERE `id` = ?";
   }

   @Override
   public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
      // Only the id is bound, so the other fields of the passed entity have no effect on which row
      // is removed.
      statement.bindLong(1, ((ArtworkInfo) o).getId());
   }
}
