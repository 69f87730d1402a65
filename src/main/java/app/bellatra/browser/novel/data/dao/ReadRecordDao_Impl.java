/*
 * Stores and reads the reading-history table. insert writes at once on the calling thread with
 * INSERT OR REPLACE, so a row with the same bookUrl is overwritten. The two deletes and the
 * history query return Rx types that do nothing until subscribed. Deleting given records matches
 * on bookUrl alone, clearing the table reuses one shared prepared statement, and the history comes
 * back newest first by lastRead. Each write runs in its own transaction on the one RoomDatabase.
 */
package app.bellatra.browser.novel.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.novel.data.entities.ReadRecord;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `readRecord` table, written in the form Room generates. The Rx results do
 * their work on the thread that subscribes, each time one subscribes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadRecordDao_Impl implements ReadRecordDao {
  private final RoomDatabase __db;

  // Its REPLACE conflict rule is what keeps one row per bookUrl.
  private final EntityInsertionAdapter<ReadRecord> __insertionAdapterOfReadRecord;

  // Deletes by primary key only, so the other fields of a passed record need not match the stored
  // row.
  private final EntityDeletionOrUpdateAdapter<ReadRecord> __deletionAdapterOfReadRecord;

  // A pooled statement that clears the table; every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReadRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadRecord = new EntityInsertionAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        // Columns in bind order: 1 bookUrl, 2 bookName, 3 coverUrl, 4 lastRead.
        return "INSERT OR REPLACE INTO `readRecord` (`bookUrl`,`bookName`,`coverUrl`,`lastRead`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        if (value.getBookUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookUrl());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookName());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverUrl());
        }
        // lastRead is a primitive long, so it needs no null check.
        stmt.bindLong(4, value.getLastRead());
      }
    };
    this.__deletionAdapterOfReadRecord = new EntityDeletionOrUpdateAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `readRecord` WHERE `bookUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        if (value.getBookUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookUrl());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from readRecord";
        return _query;
      }
    };
  }

  // No converter classes are needed, since every column is a string or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ReadRecord... readRecord) {
    // Fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The records are written in order inside one transaction; if one fails, none of them is
      // kept.
      __insertionAdapterOfReadRecord.insert(readRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable delete(final ReadRecord... readRecord) {
    // Nothing is deleted until subscription; each new subscription runs the deletes again, which
    // then find no rows to remove.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE once per record; a record with no stored row changes nothing.
          __deletionAdapterOfReadRecord.handleMultiple(readRecord);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside the callable, so each subscription holds the shared statement only while
        // it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement even when the transaction throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<ReadRecord>> getAllReadHistoryByTime() {
    final String _sql = "select * from readRecord order by lastRead desc";
    // Takes no bind arguments; the query object is acquired when the Single is built, not when it
    // is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A list result is never empty-as-null, so a plain Single does what RxRoom.createSingle would.
    return Single.fromCallable(new Callable<List<ReadRecord>>() {
      @Override
      public List<ReadRecord> call() throws Exception {
        // Each subscription runs the query again, so a Single subscribed later returns the rows
        // present at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
          // Sized to the row count so the list does not grow while it is filled.
          final List<ReadRecord> _result = new ArrayList<ReadRecord>(_cursor.getCount());
          // Rows arrive sorted by lastRead descending and keep that order, so index 0 is the book
          // read most recently.
          while(_cursor.moveToNext()) {
            final ReadRecord _item;
            final String _tmpBookUrl;
            if (_cursor.isNull(_cursorIndexOfBookUrl)) {
              _tmpBookUrl = null;
            } else {
              _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
            }
            final String _tmpBookName;
            if (_cursor.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            }
            final String _tmpCoverUrl;
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            }
            final long _tmpLastRead;
            _tmpLastRead = _cursor.getLong(_cursorIndexOfLastRead);
            // isChecked is not a column, so every rebuilt record starts unchecked.
            _item = new ReadRecord(_tmpBookUrl,_tmpBookName,_tmpCoverUrl,_tmpLastRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query serves every subscription, so it is released only with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
