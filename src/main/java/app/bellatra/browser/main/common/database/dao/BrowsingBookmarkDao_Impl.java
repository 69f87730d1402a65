/*
 * Implements BrowsingBookmarkDao over the browser_bookmark table with Room, returning an RxJava
 * Completable for writes and a Single for reads. Each public method only builds a deferred stream.
 * Writes wrap a nested Callable that, once subscribed, opens a transaction, runs an entity adapter
 * or a shared statement, and commits. Reads bind a pooled RoomSQLiteQuery and hand it to a
 * Callable that turns each cursor row into a BrowsingBookmark. The nested classes are static, so
 * they reach this instance's database, adapters and statements through the package-level static
 * accessors. The constructor creates every adapter and statement once, and every call on the
 * instance shares them.
 */
package app.bellatra.browser.main.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

public final class BrowsingBookmarkDao_Impl implements BrowsingBookmarkDao {

	/**
	 * Every callable opens its transactions and runs its queries on this database, the same object
	 * the adapters and shared statements were built with.
	 */
	private final RoomDatabase database;

	/**
	 * Binds and runs the INSERT OR REPLACE statement; one instance serves every insert() call.
	 */
	private final EntityInsertionAdapter insertionAdapter;

	/**
	 * Matches rows by primary key only; every other field of a passed bookmark is ignored when
	 * deleting.
	 */
	private final EntityDeletionOrUpdateAdapter deletionAdapter;

	/**
	 * Rewrites every column of the row whose id equals the bookmark's id.
	 */
	private final EntityDeletionOrUpdateAdapter updateAdapter;

	/**
	 * Shared compiled statements: acquire() hands one out and release() returns it for reuse, so
	 * each acquire must be paired with a release in a finally block, as the callables do.
	 */
	private final SharedSQLiteStatement deleteAllStatement;

	private final SharedSQLiteStatement deleteByFolderOrUrlStatement;

	/**
	 * The AppDatabase is stored as its RoomDatabase base type, and each adapter and statement is
	 * bound to it here, before any call can run.
	 */
	public BrowsingBookmarkDao_Impl(AppDatabase database) {
		this.database = database;
		insertionAdapter = new InsertionAdapter(database);
		deletionAdapter = new DeletionAdapter(database);
		updateAdapter = new UpdateAdapter(database);
		deleteAllStatement = new DeleteAllStatement(database);
		deleteByFolderOrUrlStatement = new DeleteByFolderOrUrlStatement(database);
	}

	// Accessors used by the nested callable and adapter classes below
	static RoomDatabase getDatabase(BrowsingBookmarkDao_Impl impl) {
		return impl.database;
	}

	static EntityDeletionOrUpdateAdapter getDeletionAdapter(BrowsingBookmarkDao_Impl impl) {
		return impl.deletionAdapter;
	}

	static EntityInsertionAdapter getInsertionAdapter(BrowsingBookmarkDao_Impl impl) {
		return impl.insertionAdapter;
	}

	static SharedSQLiteStatement getDeleteAllStatement(BrowsingBookmarkDao_Impl impl) {
		return impl.deleteAllStatement;
	}

	static SharedSQLiteStatement getDeleteByFolderOrUrlStatement(BrowsingBookmarkDao_Impl impl) {
		return impl.deleteByFolderOrUrlStatement;
	}

	static EntityDeletionOrUpdateAdapter getUpdateAdapter(BrowsingBookmarkDao_Impl impl) {
		return impl.updateAdapter;
	}

	@Override
	public final Completable delete(final BrowsingBookmark... bookmarks) {
		// Nothing touches the database until the Completable is subscribed, and each subscription
		// runs the callable again. An empty array still opens and commits a transaction but
		// deletes nothing.
		return Completable.fromCallable(new DeleteCallable(this, bookmarks));
	}

	@Override
	public final Completable deleteAll() {
		// Clears the whole table with one statement inside its own transaction.
		return Completable.fromCallable(new DeleteAllCallable(this));
	}

	@Override
	public final Completable deleteByUrl(final String folderOrUrl) {
		// One argument removes both rows whose url equals it and rows whose folderId equals it. A
		// null argument matches nothing, because comparing with NULL is never true.
		return Completable.fromCallable(new DeleteByUrlCallable(this, folderOrUrl));
	}

	@Override
	public final Single<Optional<BrowsingBookmark>> findByUrl(final String url) {
		// With a null url the query binds NULL, and "url = NULL" is never true in SQL, so no rows
		// match.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_bookmark WHERE url=?", 1);
		if (url == null)
			_statement.bindNull(1);
		else
			_statement.bindString(1, url);
		// The first matching row, or empty when none matches.
		return RxRoom.createSingle(new FindByUrlCallable(this, _statement))
				.map(list -> list.isEmpty() ? Optional.<BrowsingBookmark>empty() : Optional.of(list.get(0)));
	}

	@Override
	public final Single<List<BrowsingBookmark>> findByFolderId(final String folderId) {
		// Highest position comes first, and equal positions fall back to title ignoring case, then
		// url. Example: rows (3, "b"), (1, "banana"), (1, "Apple") come back as the position-3
		// row, then "Apple", then "banana".
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_bookmark WHERE folderId=? ORDER BY position DESC, title COLLATE NOCASE ASC, url ASC", 1);
		// A null folderId binds NULL, so bookmarks without a folder are never returned here and
		// the list is empty.
		if (folderId == null)
			_statement.bindNull(1);
		else
			_statement.bindString(1, folderId);
		// The Single emits a list, which is empty rather than null when no row matches.
		return RxRoom.createSingle(new FindByFolderIdCallable(this, _statement));
	}

	@Override
	public final Completable insert(final BrowsingBookmark... bookmarks) {
		// Each subscription inserts the array again, and OR REPLACE turns a repeated id into an
		// overwrite instead of a constraint error.
		return Completable.fromCallable(new InsertCallable(this, bookmarks));
	}

	@Override
	public final Completable update(final BrowsingBookmark... bookmarks) {
		// Like insert() and delete(), this is deferred until subscription, and all bookmarks in
		// the array share one transaction.
		return Completable.fromCallable(new UpdateCallable(this, bookmarks));
	}

	@Override
	public final Single<List<BrowsingBookmark>> getFolders() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_bookmark WHERE url LIKE 'folder://%'", 0);
		return RxRoom.createSingle(new GetFoldersCallable(this, _statement));
	}

	private static final class InsertionAdapter extends EntityInsertionAdapter {

		InsertionAdapter(AppDatabase database) {
			super(database);
		}

		@Override
		protected final String createQuery() {
			// nullif(?, 0) writes an id of 0 as NULL, so an unsaved bookmark is not stored under
			// key 0. Any other id is kept, and OR REPLACE overwrites a row that already holds it.
			return "INSERT OR REPLACE INTO `browser_bookmark` (`id`,`url`,`title`,`folderId`,`position`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
		}

		@Override
		protected final void bind(SupportSQLiteStatement stmt, Object obj) {
			BrowsingBookmark object = (BrowsingBookmark) obj;
			// Placeholders 1 to 6 follow the column order in createQuery. Each nullable string is
			// checked first so that a null field is stored as SQL NULL.
			stmt.bindLong(1, object.getId());
			if (object.getUrl() == null)
				stmt.bindNull(2);
			else
				stmt.bindString(2, object.getUrl());
			if (object.getTitle() == null)
				stmt.bindNull(3);
			else
				stmt.bindString(3, object.getTitle());
			if (object.getFolderId() == null)
				stmt.bindNull(4);
			else
				stmt.bindString(4, object.getFolderId());
			// position and createTime are primitives, so they are always bound as integers and
			// never as NULL.
			stmt.bindLong(5, object.getPosition());
			stmt.bindLong(6, object.getCreateTime());
		}
	}

	private static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter {

		DeletionAdapter(AppDatabase database) {
			super(database);
		}

		@Override
		protected final String createQuery() {
			// A single placeholder, bound with the bookmark id; handleMultiple runs this once per
			// bookmark.
			return "DELETE FROM `browser_bookmark` WHERE `id` = ?";
		}

		@Override
		protected final void bind(SupportSQLiteStatement stmt, Object obj) {
			BrowsingBookmark object = (BrowsingBookmark) obj;
			stmt.bindLong(1, object.getId());
		}
	}

	private static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {

		UpdateAdapter(AppDatabase database) {
			super(database);
		}

		@Override
		protected final String createQuery() {
			// OR ABORT undoes this statement's own change when it breaks a constraint, and the
			// exception then makes the surrounding transaction roll back. A bookmark whose id
			// matches no row changes nothing and raises no error.
			return "UPDATE OR ABORT `browser_bookmark` SET `id` = ?,`url` = ?,`title` = ?,`folderId` = ?,`position` = ?,`createTime` = ? WHERE `id` = ?";
		}

		@Override
		protected final void bind(SupportSQLiteStatement stmt, Object obj) {
			BrowsingBookmark object = (BrowsingBookmark) obj;
			stmt.bindLong(1, object.getId());
			if (object.getUrl() == null)
				stmt.bindNull(2);
			else
				stmt.bindString(2, object.getUrl());
			if (object.getTitle() == null)
				stmt.bindNull(3);
			else
				stmt.bindString(3, object.getTitle());
			if (object.getFolderId() == null)
				stmt.bindNull(4);
			else
				stmt.bindString(4, object.getFolderId());
			stmt.bindLong(5, object.getPosition());
			stmt.bindLong(6, object.getCreateTime());
			// Placeholder 7 feeds the WHERE clause and repeats placeholder 1, so the updated row
			// keeps its key.
			stmt.bindLong(7, object.getId());
		}
	}

	private static final class DeleteAllStatement extends SharedSQLiteStatement {

		DeleteAllStatement(AppDatabase database) {
			super(database);
		}

		@Override
		public final String createQuery() {
			// No WHERE clause, so every row is removed.
			return "DELETE FROM browser_bookmark";
		}
	}

	private static final class DeleteByFolderOrUrlStatement extends SharedSQLiteStatement {

		DeleteByFolderOrUrlStatement(AppDatabase database) {
			super(database);
		}

		@Override
		public final String createQuery() {
			// Either condition is enough for a row to be deleted; the same value is bound to both
			// placeholders.
			return "DELETE FROM browser_bookmark WHERE folderId = ? OR url = ?";
		}
	}

	/**
	 * Callable behind insert(). It passes the whole array to one adapter call.
	 */
	private static final class InsertCallable implements Callable<Object> {

		InsertCallable(BrowsingBookmarkDao_Impl dao, BrowsingBookmark[] bookmarks) {
			this.dao = dao;
			this.bookmarks = bookmarks;
		}

		@Override
		public final Object call() {
			RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
			// setTransactionSuccessful is reached only when insert returns normally, and
			// endTransaction in finally then commits; otherwise it rolls back. For three bookmarks
			// where the second fails, none stay written.
			rd.beginTransaction();
			try {
				BrowsingBookmarkDao_Impl.getInsertionAdapter(dao).insert(bookmarks);
				rd.setTransactionSuccessful();
			}
			finally {
				rd.endTransaction();
			}
			// Completable.fromCallable ignores the returned value, so null simply signals
			// completion.
			return null;
		}

		final BrowsingBookmarkDao_Impl dao;

		final BrowsingBookmark[] bookmarks;
	}

	/**
	 * Callable behind delete(). It processes the whole array inside one transaction.
	 */
	private static final class DeleteCallable implements Callable<Object> {

		DeleteCallable(BrowsingBookmarkDao_Impl dao, BrowsingBookmark[] bookmarks) {
			this.dao = dao;
			this.bookmarks = bookmarks;
		}

		@Override
		public final Object call() {
			RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
			rd.beginTransaction();
			try {
				// handleMultiple runs the DELETE once per bookmark, and one failure rolls back the
				// deletes already made in this call.
				BrowsingBookmarkDao_Impl.getDeletionAdapter(dao).handleMultiple(bookmarks);
				rd.setTransactionSuccessful();
			}
			finally {
				rd.endTransaction();
			}
			return null;
		}

		final BrowsingBookmarkDao_Impl dao;

		final BrowsingBookmark[] bookmarks;
	}

	private static final class UpdateCallable implements Callable<Object> {

		UpdateCallable(BrowsingBookmarkDao_Impl dao, BrowsingBookmark[] bookmarks) {
			this.dao = dao;
			this.bookmarks = bookmarks;
		}

		@Override
		public final Object call() {
			RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
			rd.beginTransaction();
			try {
				// Each bookmark becomes one UPDATE. A constraint failure on any of them aborts and
				// rolls back the whole batch.
				BrowsingBookmarkDao_Impl.getUpdateAdapter(dao).handleMultiple(bookmarks);
				rd.setTransactionSuccessful();
			}
			finally {
				rd.endTransaction();
			}
			return null;
		}

		final BrowsingBookmarkDao_Impl dao;

		final BrowsingBookmark[] bookmarks;
	}

	private static final class DeleteAllCallable implements Callable<Object> {

		DeleteAllCallable(BrowsingBookmarkDao_Impl dao) {
			this.dao = dao;
		}

		@Override
		public final Object call() {
			// The statement is acquired before the transaction and released in the outer finally,
			// after endTransaction, so it goes back for reuse even when execution or commit
			// throws.
			SupportSQLiteStatement _stmt = BrowsingBookmarkDao_Impl.getDeleteAllStatement(dao).acquire();
			try {
				RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(dao);
				rd.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					rd.setTransactionSuccessful();
				}
				finally {
					rd.endTransaction();
				}
			}
			finally {
				BrowsingBookmarkDao_Impl.getDeleteAllStatement(dao).release(_stmt);
			}
			return null;
		}

		final BrowsingBookmarkDao_Impl dao;
	}

	private static final class DeleteByUrlCallable implements Callable<Object> {

		DeleteByUrlCallable(BrowsingBookmarkDao_Impl dao, String folderOrUrl) {
			this.dao = dao;
			this.folderOrUrl = folderOrUrl;
		}

		@Override
		public final Object call() {
			// Both placeholders are bound on every call before the transaction starts, so values
			// left from an earlier call never carry over.
			SupportSQLiteStatement _stmt = BrowsingBookmarkDao_Impl.getDeleteByFolderOrUrlStatement(dao).acquire();
			// The same value is matched against both folderId and url
			if (folderOrUrl == null)
				_stmt.bindNull(1);
			else
				_stmt.bindString(1, folderOrUrl);
			if (folderOrUrl == null)
				_stmt.bindNull(2);
			else
				_stmt.bindString(2, folderOrUrl);
			try {
				// The same commit-or-rollback pattern as the other write callables, nested inside
				// the finally that releases the statement.
				RoomDatabase rd = BrowsingBookmarkDao_Impl.getDatabase(this.dao);
				rd.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					rd.setTransactionSuccessful();
				}
				finally {
					rd.endTransaction();
				}
			}
			finally {
				BrowsingBookmarkDao_Impl.getDeleteByFolderOrUrlStatement(dao).release(_stmt);
			}
			return null;
		}

		final BrowsingBookmarkDao_Impl dao;

		final String folderOrUrl;
	}

	private static final class FindByFolderIdCallable implements Callable<List<BrowsingBookmark>> {

		FindByFolderIdCallable(BrowsingBookmarkDao_Impl dao, RoomSQLiteQuery query) {
			this.dao = dao;
			this.query = query;
		}

		/**
		 * The pooled query is released only when this callable is garbage collected, not after
		 * call(). This keeps the bound query usable if the Single is subscribed again.
		 */
		@Override
		protected final void finalize() {
			query.release();
		}

		@Override
		public final List<BrowsingBookmark> call() {
			// false asks for the cursor as returned rather than a copy, and null passes no
			// cancellation signal.
			final Cursor _cursor = DBUtil.query(BrowsingBookmarkDao_Impl.getDatabase(dao), query, false, null);
			try {
				// Column positions are looked up by name once, before the loop. A missing column
				// throws instead of reading the wrong field.
				int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
				int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
				int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
				int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
				int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
				// The row count presizes the list, and no rows gives an empty list.
				final List<BrowsingBookmark> _result = new ArrayList<>(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final BrowsingBookmark _item;
					final String _tmpUrl;
					final long _tmpId = _cursor.getLong(_cursorIndexOfId);
					String _tmpFolderId = null;
					final String _tmpTitle;
					if (_cursor.isNull(_cursorIndexOfUrl))
						_tmpUrl = null;
					else
						_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
					if (_cursor.isNull(_cursorIndexOfTitle))
						_tmpTitle = null;
					else
						_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
					// folderId stays null when the column holds NULL.
					if (!_cursor.isNull(_cursorIndexOfFolderId))
						_tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
					// position is read as int and createTime as long, matching how the adapters
					// bind them.
					final int position = _cursor.getInt(_cursorIndexOfPosition);
					final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
					_item = new BrowsingBookmark(_tmpId, _tmpUrl, _tmpTitle, _tmpFolderId, position, _tmpCreateTime);
					_result.add(_item);
				}
				return _result;
			}
			finally {
				// The cursor is closed in finally, even when mapping a row throws.
				_cursor.close();
			}
		}

		final RoomSQLiteQuery query;

		final BrowsingBookmarkDao_Impl dao;
	}

	/**
	 * Maps each row of the getFolders query to a BrowsingBookmark, using the same column mapping as the
	 * other read callables.
	 */
	private static final class GetFoldersCallable implements Callable<List<BrowsingBookmark>> {

		GetFoldersCallable(BrowsingBookmarkDao_Impl dao, RoomSQLiteQuery query) {
			this.dao = dao;
			this.query = query;
		}

		/**
		 * As with the other read callables, releasing the query here rather than after call() lets
		 * repeated subscriptions reuse it.
		 */
		@Override
		protected final void finalize() {
			query.release();
		}

		@Override
		public final List<BrowsingBookmark> call() {
			final Cursor _cursor = DBUtil.query(BrowsingBookmarkDao_Impl.getDatabase(dao), query, false, null);
			try {
				int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
				int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
				int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
				int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
				int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
				final List<BrowsingBookmark> _result = new ArrayList<>(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final BrowsingBookmark _item;
					final String _tmpUrl;
					final long _tmpId = _cursor.getLong(_cursorIndexOfId);
					String _tmpFolderId = null;
					final String _tmpTitle;
					if (_cursor.isNull(_cursorIndexOfUrl))
						_tmpUrl = null;
					else
						_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
					if (_cursor.isNull(_cursorIndexOfTitle))
						_tmpTitle = null;
					else
						_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
					if (!_cursor.isNull(_cursorIndexOfFolderId))
						_tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
					final int position = _cursor.getInt(_cursorIndexOfPosition);
					final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
					// The same column-to-constructor mapping as FindByFolderIdCallable, so a
					// change to one must be made in all three read callables.
					_item = new BrowsingBookmark(_tmpId, _tmpUrl, _tmpTitle, _tmpFolderId, position, _tmpCreateTime);
					_result.add(_item);
				}
				return _result;
			}
			finally {
				_cursor.close();
			}
		}

		final RoomSQLiteQuery query;

		final BrowsingBookmarkDao_Impl dao;
	}

	private static final class FindByUrlCallable implements Callable<List<BrowsingBookmark>> {

		FindByUrlCallable(BrowsingBookmarkDao_Impl dao, RoomSQLiteQuery query) {
			this.dao = dao;
			this.query = query;
		}

		/**
		 * The query is released at garbage collection, which keeps the bound url available to a
		 * repeated subscription.
		 */
		@Override
		protected final void finalize() {
			query.release();
		}

		@Override
		public final List<BrowsingBookmark> call() {
			final Cursor _cursor = DBUtil.query(BrowsingBookmarkDao_Impl.getDatabase(dao), query, false, null);
			try {
				int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
				int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
				int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
				int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
				int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
				// Every matching row is mapped even though findByUrl keeps only the first. With no
				// ORDER BY, SQLite decides which row comes first.
				final List<BrowsingBookmark> _result = new ArrayList<>(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final long _tmpId = _cursor.getLong(_cursorIndexOfId);
					String _tmpFolderId = null;
					final String _tmpUrl;
					if (_cursor.isNull(_cursorIndexOfUrl))
						_tmpUrl = null;
					else
						_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
					final String _tmpTitle;
					if (_cursor.isNull(_cursorIndexOfTitle))
						_tmpTitle = null;
					else
						_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
					if (!_cursor.isNull(_cursorIndexOfFolderId))
						_tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
					final int position = _cursor.getInt(_cursorIndexOfPosition);
					final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
					_result.add(new BrowsingBookmark(_tmpId, _tmpUrl, _tmpTitle, _tmpFolderId, position, _tmpCreateTime));
				}
				// Empty when the url matches nothing, which findByUrl turns into Optional.empty().
				return _result;
			}
			finally {
				_cursor.close();
			}
		}

		final RoomSQLiteQuery query;

		final BrowsingBookmarkDao_Impl dao;
	}
}
