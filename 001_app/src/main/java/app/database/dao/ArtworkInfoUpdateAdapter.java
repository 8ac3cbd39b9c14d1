/*
 * Overwrites an existing artwork_info row, matched by the entity's id. bind sets the same thirteen
 * columns in the same order and with the same JSON encoding as the insertion adapter, then binds
 * the id once more for the WHERE clause. With UPDATE OR ABORT, a constraint failure cancels the
 * statement instead of replacing rows, and an id with no row changes nothing.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnoren.bkfire.club.app.database.AppDatabase;
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo;
import com.pelnoren.bkfire.club.app.entity.Lora;

public final class ArtworkInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * Owning DAO, read only for its converters.
    */
   public final ArtworkInfoDaoImpl dao;

   public ArtworkInfoUpdateAdapter(final ArtworkInfoDaoImpl dao, AppDatabase db) {
      super(db);
      this.dao = dao;
   }

   @Override
   @NonNull
   public final String createQuery() {
      // id is both set and matched from the same getter, so this statement never moves a row to a
      // new key.
      return "UPDATE OR ABORT `artwork_info` SET `id` = ?,`status` = ?,`result` = ?,`userId` = ?,`prompt` = ?,`reason` = ?,`scale` = ?,`n` = ?,`coin` = ?,`modelId` = ?,`style` = ?,`createTime` = ?,`lora` = ? WHERE `id` = ?";
   }

   @Override
   public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
      ArtworkInfo entity = (ArtworkInfo) o;
      statement.bindLong(1, entity.getId());
      statement.bindLong(2, (long)entity.getStatus());
      // result, scale and style are always bound with bindString, which rejects null, so their
      // converters must return JSON text.
      String _tmp = this.dao.converters.imageInfoListAdapter.getValue().toJson(entity.getResult());
      statement.bindString(3, _tmp);
      statement.bindLong(4, entity.getUserId());
      statement.bindString(5, entity.getPrompt());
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
      // A null lora becomes SQL NULL, which clears any lora stored earlier on this row.
      if (lora == null) {
         loraJson = null;
      } else {
         loraJson = this.dao.converters.adapterFactory.adapter(Lora.class).toJson(lora);
      }
      if (loraJson == null) {
         statement.bindNull(13);
      } else {
         statement.bindString(13, loraJson);
      }

      // The fourteenth placeholder feeds WHERE `id` = ?, so the row updated is the one keyed by
      // this entity's current id.
      statement.bindLong(14, entity.getId());
   }
}
