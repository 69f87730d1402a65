package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Optional;

/**
 * Room DAO for the browser_bookmark table. Each write returns a Completable and each read a
 * Single, so nothing touches the database until subscribed.
 */
public final class BrowsingBookmarkDao_Impl implements BrowsingBookmarkDao {

	private final RoomDatabase database;

	private final EntityInsertionAdapter insertionAdapter;

	private final EntityDeletionOrUpdateAdapter deletionAdapter;

	private final EntityDeletionOrUpdateAdapter updateAdapter;

	private final SharedSQLiteStatement deleteAllStatement;

	private final SharedSQLiteStatement deleteByFolderOrUrlStatement;

	/**
	 * Adapters and shared statements are built once here and reused by the callables through the
	 * static accessors below.
	 */
	public BrowsingBookmarkDao_Impl(AppDatabase database) {
		this.database = database;
		insertionAdapter = new BrowsingBookmarkDao_Impl$1(database);
		deletionAdapter = new BrowsingBookmarkDao_Impl$2(database);
		updateAdapter = new BrowsingBookmarkDao_Impl$3(database);
		deleteAllStatement = new BrowsingBookmarkDao_Impl$4(database);
		deleteByFolderOrUrlStatement = new BrowsingBookmarkDao_Impl$5(database);
	}

	// Accessors used by the callable and adapter classes of this package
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
		// All elements of the array are handled inside one transaction in the callable.
		return Completable.fromCallable(new BrowsingBookmarkDao_Impl$7(this, bookmarks));
	}

	@Override
	public final Completable deleteAll() {
		return Completable.fromCallable(new BrowsingBookmarkDao_Impl$9(this));
	}

	@Override
	public final Completable deleteByUrl(final String folderOrUrl) {
		// The one argument is bound to both placeholders of the shared statement.
		return Completable.fromCallable(new BrowsingBookmarkDao_Impl$10(this, folderOrUrl));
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
		return RxRoom.createSingle(new BrowsingBookmarkDao_Impl$14(this, _statement))
				.map(list -> list.isEmpty() ? Optional.<BrowsingBookmark>empty() : Optional.of(list.get(0)));
	}

	@Override
	public final Single<List<BrowsingBookmark>> findByFolderId(final String folderId) {
		// Highest position first; equal positions sort by title ignoring case, and then by url so
		// the order is stable.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_bookmark WHERE folderId=? ORDER BY position DESC, title COLLATE NOCASE ASC, url ASC", 1);
		if (folderId == null)
			_statement.bindNull(1);
		else
			_statement.bindString(1, folderId);
		return RxRoom.createSingle(new BrowsingBookmarkDao_Impl$12(this, _statement));
	}

	@Override
	public final Completable insert(final BrowsingBookmark... bookmarks) {
		return Completable.fromCallable(new BrowsingBookmarkDao_Impl$6(this, bookmarks));
	}

	@Override
	public final Completable update(final BrowsingBookmark... bookmarks) {
		return Completable.fromCallable(new BrowsingBookmarkDao_Impl$8(this, bookmarks));
	}

	@Override
	public final Single<List<app.bellatra.browser.main.common.database.entities.BrowsingBookmark>> getFolders() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browser_bookmark WHERE url LIKE 'folder://%'", 0);
		return RxRoom.createSingle(new BrowsingBookmarkDao_Impl$13(this, _statement));
	}
}
