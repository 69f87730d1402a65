package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript;

/**
 * Builds the INSERT OR REPLACE statement for one script. Bind index N must match the Nth column
 * listed in createQuery.
 */
class GreasyMonkeyScriptDao_Impl$1 extends EntityInsertionAdapter {
  final GreasyMonkeyScriptDao_Impl daoImpl;

  GreasyMonkeyScriptDao_Impl$1(GreasyMonkeyScriptDao_Impl daoImpl, AppDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  protected final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    GreasyMonkeyScript greasyMonkeyScript = (GreasyMonkeyScript) obj;
    if (greasyMonkeyScript.getId() == null) {
      supportSQLiteStatement.bindNull(1);
    } else {
      supportSQLiteStatement.bindString(1, greasyMonkeyScript.getId());
    }
    if (greasyMonkeyScript.getName() == null) {
      supportSQLiteStatement.bindNull(2);
    } else {
      supportSQLiteStatement.bindString(2, greasyMonkeyScript.getName());
    }
    if (greasyMonkeyScript.getNameSpace() == null) {
      supportSQLiteStatement.bindNull(3);
    } else {
      supportSQLiteStatement.bindString(3, greasyMonkeyScript.getNameSpace());
    }
    if (greasyMonkeyScript.getDescription() == null) {
      supportSQLiteStatement.bindNull(4);
    } else {
      supportSQLiteStatement.bindString(4, greasyMonkeyScript.getDescription());
    }
    if (greasyMonkeyScript.getDownloadUrl() == null) {
      supportSQLiteStatement.bindNull(5);
    } else {
      supportSQLiteStatement.bindString(5, greasyMonkeyScript.getDownloadUrl());
    }
    if (greasyMonkeyScript.getUpdateUrl() == null) {
      supportSQLiteStatement.bindNull(6);
    } else {
      supportSQLiteStatement.bindString(6, greasyMonkeyScript.getUpdateUrl());
    }
    if (greasyMonkeyScript.getInstallUrl() == null) {
      supportSQLiteStatement.bindNull(7);
    } else {
      supportSQLiteStatement.bindString(7, greasyMonkeyScript.getInstallUrl());
    }
    if (greasyMonkeyScript.getIcon() == null) {
      supportSQLiteStatement.bindNull(8);
    } else {
      supportSQLiteStatement.bindString(8, greasyMonkeyScript.getIcon());
    }
    if (greasyMonkeyScript.getRunAt() == null) {
      supportSQLiteStatement.bindNull(9);
    } else {
      supportSQLiteStatement.bindString(9, greasyMonkeyScript.getRunAt());
    }
    if (greasyMonkeyScript.getVersion() == null) {
      supportSQLiteStatement.bindNull(10);
    } else {
      supportSQLiteStatement.bindString(10, greasyMonkeyScript.getVersion());
    }
    // List fields are bound with bindString without a null check, so listToString must return
    // non-null for every list the entity can hold.
    supportSQLiteStatement.bindString(
        11,
        GreasyMonkeyScriptDao_Impl.getConverter(this.daoImpl)
            .listToString(greasyMonkeyScript.getMatches()));
    supportSQLiteStatement.bindString(
        12,
        GreasyMonkeyScriptDao_Impl.getConverter(this.daoImpl)
            .listToString(greasyMonkeyScript.getGrants()));
    supportSQLiteStatement.bindString(
        13,
        GreasyMonkeyScriptDao_Impl.getConverter(this.daoImpl)
            .listToString(greasyMonkeyScript.getIncludes()));
    supportSQLiteStatement.bindString(
        14,
        GreasyMonkeyScriptDao_Impl.getConverter(this.daoImpl)
            .listToString(greasyMonkeyScript.getExcludes()));
    if (greasyMonkeyScript.getStorageStr() == null) {
      supportSQLiteStatement.bindNull(15);
    } else {
      supportSQLiteStatement.bindString(15, greasyMonkeyScript.getStorageStr());
    }
    if (greasyMonkeyScript.getCode() == null) {
      supportSQLiteStatement.bindNull(16);
    } else {
      supportSQLiteStatement.bindString(16, greasyMonkeyScript.getCode());
    }
    if (greasyMonkeyScript.getMeta() == null) {
      supportSQLiteStatement.bindNull(17);
    } else {
      supportSQLiteStatement.bindString(17, greasyMonkeyScript.getMeta());
    }
    supportSQLiteStatement.bindString(
        18,
        GreasyMonkeyScriptDao_Impl.getConverter(this.daoImpl)
            .listToString(greasyMonkeyScript.getRequiresStrList()));
    supportSQLiteStatement.bindString(
        19,
        GreasyMonkeyScriptDao_Impl.getConverter(this.daoImpl)
            .listToString(greasyMonkeyScript.getResourcesStrList()));
    // Booleans are stored as the integers 1 and 0, which getAll turns back into a boolean with a
    // != 0 test.
    supportSQLiteStatement.bindLong(20, greasyMonkeyScript.isEnable() ? 1 : 0);
  }

  @Override
  protected final String createQuery() {
    // Twenty columns and twenty placeholders. REPLACE deletes any existing row with a conflicting
    // key and then inserts this one.
    return "INSERT OR REPLACE INTO `greasy_monkey_script` (`id`,`name`,`nameSpace`,`description`,`downloadUrl`,`updateUrl`,`installUrl`,`icon`,`runAt`,`version`,`matches`,`grants`,`includes`,`excludes`,`storageStr`,`code`,`meta`,`requiresStrList`,`resourcesStrList`,`isEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
