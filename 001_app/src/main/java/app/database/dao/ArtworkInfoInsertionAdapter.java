/*
 * Writes an ArtworkInfo as a full artwork_info row, and INSERT OR REPLACE swaps out any existing
 * row with the same id. Room calls createQuery for the SQL and bind once per entity. bind fills
 * the thirteen placeholders in column order, encoding result, scale, style and lora as JSON
 * through the converters held by the owning DAO.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo;
import com.pelnoren.bkfire.club.app.entity.Lora;

public final class ArtworkInfoInsertionAdapter extends EntityInsertionAdapter {
   /**
    * Owning DAO, read here only to reach its shared converters.
    */
   public final ArtworkInfoDaoImpl dao;

   public ArtworkInfoInsertionAdapter(final ArtworkInfoDaoImpl dao, AppDatabase db) {
      super(db);
      this.dao = dao;
   }

   @Override
   @NonNull
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `artwork_info` (`id`,`status`,`result`,`userId`,`prompt`,`reason`,`scale`,`n`,`coin`,`modelId`,`style`,`createTime`,`lora`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
      ArtworkInfo entity = (ArtworkInfo) o;
      statement.bindLong(1, entity.getId());
      statement.bindLong(2, (long)entity.getStatus());
      // The result list is stored as JSON text; bindString rejects null, so this converter must
      // always return a string.
      String _tmp = this.dao.converters.imageInfoListAdapter.getValue().toJson(entity.getResult());
      statement.bindString(3, _tmp);
      statement.bindLong(4, entity.getUserId());
      statement.bindString(5, entity.getPrompt());
      // reason and lora are the only columns bound here that may become SQL NULL; the other text
      // columns always go through bindString.
      if (entity.getReason() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getReason());
      }

      String _tmp_1 = this.dao.converters.imageScaleAdapter.getValue().toJson(entity.getScale());
      statement.bindString(7, _tmp_1);
      statement.bindLong(8, (long)entity.getN());
      statement.bindLong(9, (long)entity.getCoin());
      statement.bindLong(10, entity.getModelId());
      String _tmp_2 = this.dao.converters.imageStyleAdapter.getValue().toJson(entity.getImageStyle());
      statement.bindString(11, _tmp_2);
      statement.bindLong(12, entity.getCreateTime());
      Lora lora = entity.getLora();
      String loraJson;
      // A missing lora skips the adapter lookup. Unlike the other three converters, which come
      // through getValue(), this adapter is fetched from the factory on each bind.
      if (lora == null) {
         loraJson = null;
      } else {
         loraJson = this.dao.converters.adapterFactory.adapter(Lora.class).toJson(lora);
      }
      // The second check also covers toJson returning null for a non-null lora, storing SQL NULL
      // in that case too.
      if (loraJson == null) {
         statement.bindNull(13);
      } else {
         statement.bindString(13, loraJson);
      }

   }
}
