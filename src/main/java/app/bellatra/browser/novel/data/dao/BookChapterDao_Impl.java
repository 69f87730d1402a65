/*
 * Runs the chapters queries. insert binds each chapter through a statement adapter inside one
 * transaction. getChapterList binds the book URL to a pooled query, reads the columns by name and
 * builds one BookChapter per row.
 */
package app.bellatra.browser.novel.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.novel.data.entities.BookChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the `chapters` table, written in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookChapterDao_Impl implements BookChapterDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a chapter with the same url and bookUrl overwrites the stored row.
  private final EntityInsertionAdapter<BookChapter> __insertionAdapterOfBookChapter;

  // The adapter compiles its INSERT on first use and reuses it for every entity in a batch.
  public BookChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookChapter = new EntityInsertionAdapter<BookChapter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chapters` (`url`,`title`,`baseUrl`,`bookUrl`,`index`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookChapter value) {
        // A null field binds NULL; the table's columns are NOT NULL, so such a chapter fails the
        // insert and rolls back the whole batch.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBaseUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBaseUrl());
        }
        if (value.getBookUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookUrl());
        }
        // Bind positions 1 to 5 follow the column order written in createQuery.
        stmt.bindLong(5, value.getIndex());
      }
    };
  }

  // Reported to NovelDatabase_Impl: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BookChapter... bookChapter) {
    // All the given chapters go in one transaction: if one row fails, none are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookChapter.insert(bookChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BookChapter> getChapterList(final String bookUrl) {
    final String _sql = "select * from chapters where bookUrl = ? order by `index`";
    // A pooled statement with one argument slot; it is released in the finally block so the pool
    // gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookUrl);
    }
    __db.assertNotSuspendingTransaction();
    // No copy of the cursor and no cancellation signal: rows are read straight from the database
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // No matching rows give an empty list, never null.
      final List<BookChapter> _result = new ArrayList<BookChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookChapter _item;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBaseUrl;
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        final String _tmpBookUrl;
        if (_cursor.isNull(_cursorIndexOfBookUrl)) {
          _tmpBookUrl = null;
        } else {
          _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
        }
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item = new BookChapter(_tmpUrl,_tmpTitle,_tmpBaseUrl,_tmpBookUrl,_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
