package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript;

/**
 * Binds only the primary key. Room reports how many rows this removed, which delete() ignores.
 */
class GreasyMonkeyScriptDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
  GreasyMonkeyScriptDao_Impl$2(AppDatabase database) {
    super(database);
  }

  @Override
  protected final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    GreasyMonkeyScript greasyMonkeyScript = (GreasyMonkeyScript) obj;
    if (greasyMonkeyScript.getId() == null) {
      supportSQLiteStatement.bindNull(1);
    } else {
      supportSQLiteStatement.bindString(1, greasyMonkeyScript.getId());
    }
  }

  @Override
  protected final String createQuery() {
    // Deletion is keyed by id alone, so the other fields of the passed object have no effect.
    return "DELETE FROM `greasy_monkey_script` WHERE `id` = ?";
  }
}
