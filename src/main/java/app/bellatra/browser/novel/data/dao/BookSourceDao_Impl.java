/*
 * Maps BookSource objects to rows of the book_sources table and back. insert binds the two text
 * columns directly and turns each of the three rule groups into JSON through the shared converter,
 * all in one transaction. getBookSource binds the key, reads at most the first matching row and
 * rebuilds the rule objects from their JSON, returning null when no row matches. Both methods use
 * the same RoomDatabase and throw if called inside a suspending transaction.
 */
package app.bellatra.browser.novel.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.novel.data.entities.BookSource;
import app.bellatra.browser.novel.data.entities.rule.BookInfoRule;
import app.bellatra.browser.novel.data.entities.rule.ContentRule;
import app.bellatra.browser.novel.data.entities.rule.TocRule;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the `book_sources` table, written in the form Room generates. The rule groups
 * are stored as JSON text through BookSource.Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookSourceDao_Impl implements BookSourceDao {
  // The database every statement runs on; insert and getBookSource both check it for an open
  // suspending transaction before touching it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; its statement replaces any stored
  // row with the same bookSourceUrl.
  private final EntityInsertionAdapter<BookSource> __insertionAdapterOfBookSource;

  // One converter instance serves both directions, so a rule written by ruleToString is read back
  // by the stringTo method that matches its column.
  private final BookSource.Converters __converters = new BookSource.Converters();

  public BookSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookSource = new EntityInsertionAdapter<BookSource>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: 1 url, 2 name, then 3 to 5 for the
        // book-info, toc and content rules.
        return "INSERT OR REPLACE INTO `book_sources` (`bookSourceUrl`,`bookSourceName`,`ruleBookInfo`,`ruleToc`,`ruleContent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSource value) {
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
        if (value.getBookSourceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookSourceName());
        }
        // A null rule group has no JSON and is stored as SQL NULL, which reads back as a null
        // rule.
        final String _tmp = __converters.ruleToString(value.getRuleBookInfo());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.ruleToString(value.getRuleToc());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __converters.ruleToString(value.getRuleContent());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
  }

  // Returns no converter classes; this DAO makes its own Converters instance above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BookSource... bookSource) {
    // Throws when called inside a suspending transaction, before any write begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each source in the vararg is bound and executed in turn; if one fails,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
      __insertionAdapterOfBookSource.insert(bookSource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BookSource getBookSource(final String key) {
    final String _sql = "select * from book_sources where bookSourceUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `= NULL` is never true in SQL, so no row matches and the result
    // is null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and is not cancellable.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the select order does not matter; a missing column throws
      // before any row is read.
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final BookSource _result;
      // Only the first row is read; bookSourceUrl is the primary key, so at most one row can
      // match.
      if(_cursor.moveToFirst()) {
        final String _tmpBookSourceUrl;
        if (_cursor.isNull(_cursorIndexOfBookSourceUrl)) {
          _tmpBookSourceUrl = null;
        } else {
          _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        }
        final String _tmpBookSourceName;
        if (_cursor.isNull(_cursorIndexOfBookSourceName)) {
          _tmpBookSourceName = null;
        } else {
          _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        }
        final BookInfoRule _tmpRuleBookInfo;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleBookInfo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleBookInfo);
        }
        // Malformed JSON gives a null rule rather than an exception, because the converter catches
        // parse failures.
        _tmpRuleBookInfo = __converters.stringToBookInfoRule(_tmp);
        final TocRule _tmpRuleToc;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRuleToc)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRuleToc);
        }
        _tmpRuleToc = __converters.stringToTocRule(_tmp_1);
        final ContentRule _tmpRuleContent;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRuleContent)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRuleContent);
        }
        _tmpRuleContent = __converters.stringToContentRule(_tmp_2);
        _result = new BookSource(_tmpBookSourceUrl,_tmpBookSourceName,_tmpRuleBookInfo,_tmpRuleToc,_tmpRuleContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including when a column lookup throws, so the cursor is closed and the
      // pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
