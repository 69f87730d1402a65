/*
 * Stores and loads GreasyMonkeyScript rows in the greasy_monkey_script table through the Room
 * database passed to the constructor. insert, delete and update each open a transaction and hand
 * their varargs array to one of three adapters. The adapters bind each entity's fields to a
 * reusable INSERT OR REPLACE, DELETE or UPDATE OR ABORT statement. getAll runs a plain SELECT and
 * maps each row back into an entity. One StringListConverter is shared by both directions: the
 * adapters encode the six list fields into text and getAll decodes the same six columns. Because
 * of that, column order in the statements, bind positions and the entity constructor arguments in
 * getAll must stay in step.
 */
package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript;
import app.bellatra.browser.main.common.database.entities.gm.convert.StringListConverter;

import java.util.ArrayList;
import java.util.List;

public final class GreasyMonkeyScriptDao_Impl implements GreasyMonkeyScriptDao {
    /**
     * Shared by writes and reads. The adapters call listToString for matches, grants, includes,
     * excludes, requiresStrList and resourcesStrList, and getAll calls stringToList on those same
     * columns. A list survives a round trip only as far as these two methods invert each other.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Opens the transactions and runs the query; the adapters are built on the same database
     * instance.
     */
    private final RoomDatabase __db;

    /**
     * Writes with INSERT OR REPLACE, so an insert that collides with an existing row on a
     * uniqueness constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfGreasyMonkeyScript;

    /**
     * Deletes by id alone; every other field of the passed entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGreasyMonkeyScript;

    /**
     * Rewrites all twenty columns of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfGreasyMonkeyScript;

    /**
     * Builds the three adapters once per DAO, so each statement can be reused across calls instead
     * of being prepared on every call. The insertion and update adapters receive this DAO only to
     * reach the shared converter.
     */
    public GreasyMonkeyScriptDao_Impl(AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGreasyMonkeyScript = new InsertionAdapter(this, __db);
        this.__deletionAdapterOfGreasyMonkeyScript = new DeletionAdapter(__db);
        this.__updateAdapterOfGreasyMonkeyScript = new UpdateAdapter(this, __db);
    }

    // Gives the adapter classes access to the shared converter.
    static StringListConverter getConverter(GreasyMonkeyScriptDao_Impl impl) {
        return impl.__stringListConverter;
    }

    @Override
    public void insert(GreasyMonkeyScript... greasyMonkeyScripts) {
        // Rejects a blocking call made while a suspending transaction is in progress, before any
        // work starts.
        __db.assertNotSuspendingTransaction();
        // The whole varargs batch runs in one transaction. If the second of two scripts throws
        // while binding or executing, setTransactionSuccessful is skipped and endTransaction rolls
        // the first one back too.
        __db.beginTransaction();
        try {
            // Binds and executes the statement once per array element, in array order. An empty
            // array executes nothing and commits an empty transaction.
            __insertionAdapterOfGreasyMonkeyScript.insert(greasyMonkeyScripts);
            __db.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is always closed; it commits only if the success
            // flag above was set.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(GreasyMonkeyScript... greasyMonkeyScripts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the number of rows removed, and that count is dropped here,
            // so deleting a script that is not stored fails silently. A null id binds NULL, and
            // `id` = NULL is never true in SQL, so such an entity deletes nothing.
            __deletionAdapterOfGreasyMonkeyScript.handleMultiple(greasyMonkeyScripts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(GreasyMonkeyScript... greasyMonkeyScripts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing transaction as insert. Each entity changes at most the row
            // carrying its id, and an entity with no stored row changes nothing without error. A
            // constraint violation throws here and rolls back the entire batch.
            __updateAdapterOfGreasyMonkeyScript.handleMultiple(greasyMonkeyScripts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArrayList<GreasyMonkeyScript> getAll() {
        // No WHERE or ORDER BY, so every row is returned, in whatever order SQLite produces them.
        final String _sql = "SELECT * FROM greasy_monkey_script";
        // Takes a pooled query object with zero bind arguments. It must be released in the finally
        // block below so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Opens the cursor directly, without first copying its contents and with no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here rather than misreading data, and the column order SELECT * happens to
            // return does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfUpdateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "updateUrl");
            final int _cursorIndexOfInstallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "installUrl");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfRunAt = CursorUtil.getColumnIndexOrThrow(_cursor, "runAt");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "matches");
            final int _cursorIndexOfGrants = CursorUtil.getColumnIndexOrThrow(_cursor, "grants");
            final int _cursorIndexOfIncludes = CursorUtil.getColumnIndexOrThrow(_cursor, "includes");
            final int _cursorIndexOfExcludes = CursorUtil.getColumnIndexOrThrow(_cursor, "excludes");
            final int _cursorIndexOfStorageStr = CursorUtil.getColumnIndexOrThrow(_cursor, "storageStr");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
            final int _cursorIndexOfRequiresStrList = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresStrList");
            final int _cursorIndexOfResourcesStrList = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcesStrList");
            final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
            // Presized to the row count so the list need not grow while filling. An empty table
            // yields an empty list, not null.
            final ArrayList<GreasyMonkeyScript> _result = new ArrayList<GreasyMonkeyScript>(_cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row once and stops
            // when moveToNext returns false.
            while(_cursor.moveToNext()) {
                final GreasyMonkeyScript _item;
                final String _tmpId;
                // Each text column is null-checked first, so a SQL NULL reaches the entity as a
                // Java null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNameSpace;
                if (_cursor.isNull(_cursorIndexOfNameSpace)) {
                    _tmpNameSpace = null;
                } else {
                    _tmpNameSpace = _cursor.getString(_cursorIndexOfNameSpace);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDownloadUrl;
                if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                    _tmpDownloadUrl = null;
                } else {
                    _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                }
                final String _tmpUpdateUrl;
                if (_cursor.isNull(_cursorIndexOfUpdateUrl)) {
                    _tmpUpdateUrl = null;
                } else {
                    _tmpUpdateUrl = _cursor.getString(_cursorIndexOfUpdateUrl);
                }
                final String _tmpInstallUrl;
                if (_cursor.isNull(_cursorIndexOfInstallUrl)) {
                    _tmpInstallUrl = null;
                } else {
                    _tmpInstallUrl = _cursor.getString(_cursorIndexOfInstallUrl);
                }
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                final String _tmpRunAt;
                if (_cursor.isNull(_cursorIndexOfRunAt)) {
                    _tmpRunAt = null;
                } else {
                    _tmpRunAt = _cursor.getString(_cursorIndexOfRunAt);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                // List columns are read as text, with NULL passed on as null, and then decoded by
                // the shared converter. What a null or empty string becomes is up to stringToList.
                final List<String> _tmpMatches;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMatches)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMatches);
                }
                _tmpMatches = __stringListConverter.stringToList(_tmp);
                final List<String> _tmpGrants;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfGrants)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfGrants);
                }
                _tmpGrants = __stringListConverter.stringToList(_tmp_1);
                final List<String> _tmpIncludes;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIncludes)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfIncludes);
                }
                _tmpIncludes = __stringListConverter.stringToList(_tmp_2);
                final List<String> _tmpExcludes;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfExcludes)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfExcludes);
                }
                _tmpExcludes = __stringListConverter.stringToList(_tmp_3);
                final String _tmpStorageStr;
                if (_cursor.isNull(_cursorIndexOfStorageStr)) {
                    _tmpStorageStr = null;
                } else {
                    _tmpStorageStr = _cursor.getString(_cursorIndexOfStorageStr);
                }
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpMeta;
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmpMeta = null;
                } else {
                    _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                }
                final List<String> _tmpRequiresStrList;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfRequiresStrList)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfRequiresStrList);
                }
                _tmpRequiresStrList = __stringListConverter.stringToList(_tmp_4);
                final List<String> _tmpResourcesStrList;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfResourcesStrList)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfResourcesStrList);
                }
                _tmpResourcesStrList = __stringListConverter.stringToList(_tmp_5);
                // The boolean is stored as an integer: any non-zero value gives true. So 1 reads
                // as true and 0 as false, matching the 1 or 0 the adapters write.
                final boolean _tmpIsEnable;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsEnable);
                _tmpIsEnable = _tmp_6 != 0;
                // Arguments follow the entity constructor's parameter order, which must line up
                // with the twenty reads above. Swapping two String arguments would still compile
                // and would silently mix the fields.
                _item = new GreasyMonkeyScript(_tmpId,_tmpName,_tmpNameSpace,_tmpDescription,_tmpDownloadUrl,_tmpUpdateUrl,_tmpInstallUrl,_tmpIcon,_tmpRunAt,_tmpVersion,_tmpMatches,_tmpGrants,_tmpIncludes,_tmpExcludes,_tmpStorageStr,_tmpCode,_tmpMeta,_tmpRequiresStrList,_tmpResourcesStrList,_tmpIsEnable);
                _result.add(_item);
            }
            // Each call builds a fresh list that the caller owns.
            return _result;
        } finally {
            // Runs on success or on exception, so the cursor is closed and the query returned to
            // its pool even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Produces one INSERT OR REPLACE per entity. It holds the DAO only to reach the converter
     * through getConverter.
     */
    private static final class InsertionAdapter extends EntityInsertionAdapter {
        final GreasyMonkeyScriptDao_Impl daoImpl;

        /**
         * super hands the database to the base class, which prepares and reuses the statement from
         * createQuery.
         */
        InsertionAdapter(GreasyMonkeyScriptDao_Impl daoImpl, AppDatabase database) {
            super(database);
            this.daoImpl = daoImpl;
        }

        @Override
        protected final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
            // The base class passes each entity as Object, so anything other than a
            // GreasyMonkeyScript throws ClassCastException here.
            GreasyMonkeyScript greasyMonkeyScript = (GreasyMonkeyScript) obj;
            // Positions are 1-based and follow the column list in createQuery: id is 1, name is 2,
            // and so on up to isEnable at 20. Nullable string fields bind NULL when absent.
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
            // List fields go through listToString and are bound as text with no null branch,
            // unlike the plain string fields. Position 11 is `matches`, the eleventh column in
            // createQuery.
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
            // The boolean is written as 1 or 0, which getAll turns back into a boolean with != 0.
            supportSQLiteStatement.bindLong(20, greasyMonkeyScript.isEnable() ? 1 : 0);
        }

        @Override
        protected final String createQuery() {
            // Twenty columns and twenty placeholders. Adding a column means extending this list,
            // the bind positions above, the update adapter and getAll together.
            return "INSERT OR REPLACE INTO `greasy_monkey_script` (`id`,`name`,`nameSpace`,`description`,`downloadUrl`,`updateUrl`,`installUrl`,`icon`,`runAt`,`version`,`matches`,`grants`,`includes`,`excludes`,`storageStr`,`code`,`meta`,`requiresStrList`,`resourcesStrList`,`isEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Needs no converter, because only the id is bound.
     */
    private static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter {
        DeletionAdapter(AppDatabase database) {
            super(database);
        }

        @Override
        protected final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
            GreasyMonkeyScript greasyMonkeyScript = (GreasyMonkeyScript) obj;
            // Binds the only placeholder, the id in the WHERE clause. With a null id the
            // comparison `id` = NULL is never true, so nothing is deleted.
            if (greasyMonkeyScript.getId() == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindString(1, greasyMonkeyScript.getId());
            }
        }

        @Override
        protected final String createQuery() {
            return "DELETE FROM `greasy_monkey_script` WHERE `id` = ?";
        }
    }

    /**
     * Binds twenty SET values and one WHERE value, twenty-one positions in all.
     */
    private static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        final GreasyMonkeyScriptDao_Impl daoImpl;

        UpdateAdapter(GreasyMonkeyScriptDao_Impl daoImpl, AppDatabase database) {
            super(database);
            this.daoImpl = daoImpl;
        }

        @Override
        protected final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
            // Positions 1 to 20 bind exactly as in the insertion adapter and must stay in the same
            // order as the SET list in createQuery.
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
            // As on insert, each list field is encoded by the shared converter and bound as text,
            // here at positions 11 to 14 and 18 to 19.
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
            supportSQLiteStatement.bindLong(20, greasyMonkeyScript.isEnable() ? 1 : 0);
            // Position 21 is the WHERE id and comes from the same getId as position 1. The row is
            // therefore matched by the entity's current id and its id is set to that same value,
            // so update cannot move a script to a new id. With a null id no row matches.
            if (greasyMonkeyScript.getId() == null) {
                supportSQLiteStatement.bindNull(21);
            } else {
                supportSQLiteStatement.bindString(21, greasyMonkeyScript.getId());
            }
        }

        @Override
        protected final String createQuery() {
            // OR ABORT makes a constraint conflict fail this statement with an error instead of
            // replacing rows. The resulting exception leaves update before
            // setTransactionSuccessful, so the whole batch is rolled back.
            return "UPDATE OR ABORT `greasy_monkey_script` SET `id` = ?,`name` = ?,`nameSpace` = ?,`description` = ?,`downloadUrl` = ?,`updateUrl` = ?,`installUrl` = ?,`icon` = ?,`runAt` = ?,`version` = ?,`matches` = ?,`grants` = ?,`includes` = ?,`excludes` = ?,`storageStr` = ?,`code` = ?,`meta` = ?,`requiresStrList` = ?,`resourcesStrList` = ?,`isEnable` = ? WHERE `id` = ?";
        }
    }
}
