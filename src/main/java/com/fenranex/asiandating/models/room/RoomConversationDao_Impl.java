/*
 * Stores, changes and reads rows of the SQLite table conversations through Room, turning each row
 * into a RoomConversation and back. Writes run on the caller's thread inside a database
 * transaction: the constructor prepares an insert adapter, an update adapter and two delete
 * statements, and insert, insertAll, update, remove and removeAll drive them between
 * beginTransaction and endTransaction. Reads bind their arguments up front, then hand Room a
 * Callable that opens a cursor, maps every column by name and closes the cursor. Flowable and
 * LiveData results re-run that Callable when the conversations table changes, while Single results
 * run it once per subscription. One DateType instance converts both date columns in both
 * directions, so writes and reads share the same conversion.
 */
package com.fenranex.asiandating.models.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenranex.asiandating.models.room.types.DateType;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared without type arguments, so calls such as insert(item) and
 * handle(item) on them are unchecked; this suppression keeps those calls from producing warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomConversationDao_Impl implements RoomConversationDao {
  // Database that owns every connection, transaction and change notice used here. The same
  // instance is passed to each adapter and shared statement in the constructor and is queried by
  // every read Callable, so all of them work against one set of transactions. A write committed
  // through it is what makes the Flowable and LiveData queries below run again.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the routine that binds one entity to it. Both insert and
  // insertAll use it, and they only touch it between beginTransaction and endTransaction.
  private final EntityInsertionAdapter __insertionAdapterOfRoomConversation;

  // Runs the UPDATE built in the constructor, matched on conversationId. The update method is the
  // only caller, and it passes one entity per call.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoomConversation;

  // Reusable DELETE by id, bound again on every remove call. Each acquire must be paired with a
  // release, as remove does in its finally block; otherwise the shared compiled statement stays
  // marked as in use and later calls compile a fresh one each time.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Reusable DELETE without a WHERE clause, used only by removeAll. It has no placeholders, so
  // nothing is bound between acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // Converter shared by both adapters and every read path: toTimestamp turns a Date into the Long
  // that is stored, and toDate turns the stored Long back into a Date. Keeping one instance for
  // writes and reads means updatedAt and lastMessageReceivedAt go through the same conversion in
  // both directions.
  private final DateType __dateType = new DateType();

  // Builds the four write helpers but runs no SQL. Each statement text is compiled the first time
  // its adapter or shared statement is acquired. Reads need no setup here, because every query
  // method builds its own RoomSQLiteQuery on each call.
  public RoomConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomConversation = new EntityInsertionAdapter<RoomConversation>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in the same order as the bind indexes
        // below, with position 1 for conversationId through position 17 for favorite. OR REPLACE
        // means that when the new row breaks a uniqueness constraint, SQLite deletes the
        // conflicting row first and then writes the new one, so insert works as an overwrite
        // instead of failing.
        return "INSERT OR REPLACE INTO `conversations` (`conversationId`,`portalId`,`updatedAt`,`lastMessageType`,`lastMessageReceivedAt`,`lastMessageReceivedAtString`,`title`,`lastMessageBody`,`lastMessagePhotoId`,`lastMessageVideoId`,`photoThumbnailUrl`,`photoOriginalUrl`,`unreadMessagesCount`,`partnerUserInfoId`,`partnerUserId`,`blocked`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomConversation value) {
        // conversationId is the value that update and remove match on. A row stored with NULL here
        // can be reached by neither of them, since = NULL never evaluates to true in SQL.
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getPortalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortalId());
        }
        // updatedAt is not stored as a Date. The converter reduces it to a Long, and the check on
        // that converted value, not on the Date itself, chooses between bindNull and bindLong, so
        // whatever toTimestamp returns is what lands in column 3.
        final Long _tmp;
        _tmp = __dateType.toTimestamp(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMessageType());
        }
        final Long _tmp_1;
        // lastMessageReceivedAt goes through the same converter, and its stored Long is the sort
        // key of every ordered read below. A NULL here puts the conversation at the end of
        // descending lists and at the start of ascending ones.
        _tmp_1 = __dateType.toTimestamp(value.getLastMessageReceivedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getLastMessageReceivedAtString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastMessageReceivedAtString());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getLastMessageBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageBody());
        }
        if (value.getLastMessagePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMessagePhotoId());
        }
        if (value.getLastMessageVideoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastMessageVideoId());
        }
        if (value.getPhotoThumbnailUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoThumbnailUrl());
        }
        if (value.getPhotoOriginalUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoOriginalUrl());
        }
        // unreadMessagesCount is bound with no null check, so every insert writes a number into
        // this column. The readers rely on that and fetch it with getInt without an isNull test.
        stmt.bindLong(13, value.getUnreadMessagesCount());
        if (value.getPartnerUserInfoId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartnerUserInfoId());
        }
        if (value.getPartnerUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerUserId());
        }
        // SQLite has no boolean type, so blocked is stored as 1 or 0. Readers turn any non-zero
        // value back into true, so a row holding 2, written by other SQL, would still read as
        // blocked.
        final int _tmp_2;
        _tmp_2 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // favorite uses the same 1 or 0 encoding as blocked and sits in the last position, 17. A
        // column added after it needs a new placeholder in the SQL text and a new bind index here,
        // in both adapters.
        final int _tmp_3;
        _tmp_3 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
      }
    };
    this.__updateAdapterOfRoomConversation = new EntityDeletionOrUpdateAdapter<RoomConversation>(__db) {
      @Override
      public String createQuery() {
        // Sets all 17 columns, including conversationId itself, on rows whose conversationId
        // equals placeholder 18. Position 18 receives the same id as position 1, so the key is
        // rewritten to its current value. When no row has that id, the statement changes nothing
        // and raises no error. OR ABORT makes a constraint failure throw and undo this statement;
        // the exception then leaves update before setTransactionSuccessful, so the whole
        // transaction rolls back.
        return "UPDATE OR ABORT `conversations` SET `conversationId` = ?,`portalId` = ?,`updatedAt` = ?,`lastMessageType` = ?,`lastMessageReceivedAt` = ?,`lastMessageReceivedAtString` = ?,`title` = ?,`lastMessageBody` = ?,`lastMessagePhotoId` = ?,`lastMessageVideoId` = ?,`photoThumbnailUrl` = ?,`photoOriginalUrl` = ?,`unreadMessagesCount` = ?,`partnerUserInfoId` = ?,`partnerUserId` = ?,`blocked` = ?,`favorite` = ? WHERE `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomConversation value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getPortalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortalId());
        }
        final Long _tmp;
        _tmp = __dateType.toTimestamp(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMessageType());
        }
        final Long _tmp_1;
        _tmp_1 = __dateType.toTimestamp(value.getLastMessageReceivedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getLastMessageReceivedAtString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastMessageReceivedAtString());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getLastMessageBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageBody());
        }
        if (value.getLastMessagePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMessagePhotoId());
        }
        if (value.getLastMessageVideoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastMessageVideoId());
        }
        if (value.getPhotoThumbnailUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoThumbnailUrl());
        }
        if (value.getPhotoOriginalUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoOriginalUrl());
        }
        stmt.bindLong(13, value.getUnreadMessagesCount());
        if (value.getPartnerUserInfoId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartnerUserInfoId());
        }
        if (value.getPartnerUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerUserId());
        }
        final int _tmp_2;
        _tmp_2 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        // Position 18 feeds the WHERE clause. A null conversationId binds NULL, and conversationId
        // = NULL is never true, so an entity without an id updates no row.
        if (value.getConversationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConversationId());
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Delete by id. The remove method binds the id into this single placeholder, and rows
        // whose conversationId is NULL can never match it.
        final String _query = "DELETE FROM conversations WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of conversations is removed in one statement, and the table
        // itself stays in place.
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
  }

  // Returns an empty list, so no converter instance has to be supplied from outside. The only
  // converter used, DateType, is constructed directly in the __dateType field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final RoomConversation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the entity, executes the insert and
      // releases the statement, all before the success mark is set.
      __insertionAdapterOfRoomConversation.insert(item);
      // This runs only if the insert returned normally. If the insert throws, endTransaction in
      // the finally block sees no success mark and rolls the write back, and the exception reaches
      // the caller.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction must run on every path, success or failure. Skipping it would leave the
      // transaction open on this connection.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomConversation> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(items) loops over the list with one acquired statement, rebinding and executing it
      // once per element, so no statement is compiled per item.
      __insertionAdapterOfRoomConversation.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a newly compiled one if another call is
    // still holding it, so two threads removing at the same time do not overwrite each other's
    // bound id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // A null id binds NULL. With conversationId = ? that matches no row, so remove(null) deletes
    // nothing.
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    // beginTransaction comes after binding because binding only fills the statement's parameter
    // slot and touches no table.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which is discarded here, so a
      // missing id and a deleted one look the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the finally block after endTransaction. Skipping it after an exception
      // would leave the shared statement marked as in use, and every later remove would compile a
      // new one.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // There is nothing to bind, so the statement goes straight from acquire into the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The row count returned here is discarded, as in remove, so clearing an already empty table
      // also succeeds silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void update(final RoomConversation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item, executes the UPDATE and returns the changed-row count, which is
      // ignored. An OR ABORT failure throws here and skips the success mark below.
      __updateAdapterOfRoomConversation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<RoomConversation>> find() {
    // lastMessageReceivedAt holds the Long produced by DateType, so DESC orders numerically,
    // largest first. SQLite sorts NULL below any value, so conversations with no received time
    // come last in this descending order.
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC";
    // acquire takes a pooled RoomSQLiteQuery sized for the given number of arguments. The count
    // must match the number of ? in the SQL, here 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches for changes, so a query that also read another
    // table would need that table listed here to refresh on its writes. The false flag means the
    // Callable does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"conversations"}, new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        // DBUtil.query opens a cursor directly on the database. The false argument asks for no
        // in-memory copy, and the null means the query cannot be cancelled. The finally block
        // closes the cursor even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if a name is absent from the result, so a renamed column
          // that is not renamed in these strings fails the read at its first call instead of
          // filling the wrong fields.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // getCount sizes the list up front. With zero rows the list is empty and the loop never
          // runs, so subscribers get an empty list, not null.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits rows in the ORDER BY order,
          // and the list keeps that order.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            // Text columns are tested with isNull before getString so that a stored NULL stays a
            // Java null. The same pattern repeats for every nullable column below.
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            // The timestamp is read into a boxed Long only after isNull says the column has a
            // value. getLong on a NULL column has no defined null result, so without the check a
            // missing updatedAt could turn into a number such as 0.
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            // toDate turns the stored Long, which may be null, back into a Date. updatedAt goes to
            // the constructor rather than a setter, so the object is built from exactly three
            // values: conversationId, portalId and updatedAt, in that order.
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            // Every column other than the three constructor arguments is applied through a setter
            // after construction, following the column order of the table.
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            // lastMessageReceivedAt goes through the same Long-to-Date conversion as updatedAt but
            // is applied by setter. lastMessageReceivedAtString, just below, is a separate text
            // column read as stored, with no conversion linking it to this Date.
            _tmp_2 = __dateType.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            // unreadMessagesCount is read with getInt and no isNull check. This matches the bind
            // side, which writes a number to this column on every insert and update.
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            // blocked is decoded from the stored integer: 0 becomes false and any other value
            // true, so the 1 written by the adapters reads back as true.
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          // The list is returned only after every row has been mapped. The finally block then
          // closes the cursor, and the returned objects hold only copied strings, numbers and
          // dates.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RoomConversation>> findLive() {
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The arguments are the watched tables, the transaction flag (false, so the Callable runs
    // without a wrapping transaction) and the Callable that computes each value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"conversations"}, false, new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in find(), columns are matched by name, so the order in which SELECT * returns them
          // does not matter to this mapping; only the names must exist.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            // conversationId and portalId, read just above, are passed straight to the constructor
            // with updatedAt. Either can be null here when its stored column is NULL, and is
            // passed on as null.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          // Each run returns a new ArrayList, so observers holding an earlier value keep an
          // unchanged list when the table changes and receive the new one separately.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when an exception escapes the mapping, so a
          // failed recompute does not leave a cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released in finalize, as in find(): this LiveData may compute many times, and each time
        // it uses this same query object.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findByTitleStringSingle(final String query) {
    // '%' || ? || '%' wraps the argument in wildcards, so a query of ann matches the titles Anna
    // and Joanna. By default SQLite's LIKE ignores case only for ASCII letters. The characters %
    // and _ inside the query keep their wildcard meaning, so a_b also matches axb. A NULL title
    // never matches.
    final String _sql = "SELECT * FROM conversations WHERE title LIKE '%' || ? || '%' COLLATE NOCASE ORDER BY lastMessageReceivedAt DESC";
    // Sized for one argument, the single ? inside the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL. Concatenating NULL yields NULL, LIKE NULL is never true, and the
    // Single emits an empty list. An empty string gives the pattern %%, which matches every
    // non-NULL title.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // createSingle runs the Callable when subscribed. An exception thrown inside, such as a
    // missing column, reaches the subscriber as an error instead of a list.
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        // The argument was bound once above, and the RoomSQLiteQuery keeps it until release, so
        // every subscription reruns the search with the same text.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            // A row whose title is NULL cannot reach this point, because the LIKE filter excludes
            // it, so every item built by this loop has a title.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          // Zero matches yield an empty list, which the Single emits as a normal success.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept until the Callable is collected, so repeated subscriptions to this Single can still
        // run the bound query.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<RoomConversation> find(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Callable produces one RoomConversation rather than a list, so each emission is a single
    // entity built from at most one row.
    return RxRoom.createFlowable(__db, false, new String[] {"conversations"}, new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // moveToFirst returns false when no row matched. Only the first row is mapped, and any
          // further rows in the cursor are not read.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            // The row found here matched the bound id through conversationId = ?, so its
            // conversationId is never null.
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            // With no row the Callable returns null instead of throwing; what the Flowable does
            // with a null result is decided by RxRoom.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound id stays in this query object for the life of the stream, so every re-query
        // uses the id first passed to find(id).
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RoomConversation> findLive(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"conversations"}, false, new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // Unlike findSingle(id), a missing row is not an error here; _result stays null and is
          // posted as the LiveData's value.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            // The row is mapped with the same column rules as the list queries, including the 0 or
            // non-zero decoding of blocked and favorite below.
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findNewerSingle(final int limit, final int offset) {
    // Both numbers are bound as parameters, not written into the SQL text. In SQLite a negative
    // LIMIT means no limit, so limit -1 returns every row from the offset on.
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is LIMIT and placeholder 2 is OFFSET. Swapping the two bindLong calls would
    // return offset rows starting at position limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // createSingle reruns the Callable on each subscription with the same bound limit and offset,
    // so resubscribing fetches the same page position again, possibly with different rows if the
    // table changed.
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // A page past the end, such as offset 500 on a 120-row table, yields an empty list
          // rather than an error.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            // Items are built in cursor order, so the page keeps the descending order. Appending
            // the next page's list after this one gives a continuous newest-first sequence only if
            // the table did not change in between.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findOlderSingle(final int limit, final int offset) {
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit and offset are ints widened to long by bindLong, so every int value binds unchanged.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            // Rows arrive oldest first, so index 0 of the returned list is the earliest
            // conversation in this page.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findSingle() {
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Sized by the row count, this list holds every conversation in the table at once, since
          // the query has no LIMIT.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<RoomConversation> findSingleNotNull(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Callable either returns a mapped entity or throws; the null check after the mapping
    // makes sure a null is never handed to the Single.
    return RxRoom.createSingle(new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // moveToFirst is false when the id is absent, which leaves _result null and leads to the
          // exception below.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            _result = null;
          }
          // The message carries the SQL text from getSql, not the bound id, so the id that was not
          // found has to come from the caller's own context.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<RoomConversation> findSingle(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmp;
            _tmp = __dateType.toDate(_tmpUpdatedAt);
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmp);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmp_2;
            _tmp_2 = __dateType.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmp_2);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_3 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_4 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            _result = null;
          }
          // Thrown inside the Callable, this exception reaches subscribers through onError. The
          // finally block below still closes the cursor first.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
