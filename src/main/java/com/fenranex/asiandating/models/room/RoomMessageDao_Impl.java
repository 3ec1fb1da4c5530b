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
import io.reactivex.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomMessageDao_Impl implements RoomMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomMessage> __insertionAdapterOfRoomMessage;

  private final DateType __dateType = new DateType();

  private final EntityDeletionOrUpdateAdapter<RoomMessage> __updateAdapterOfRoomMessage;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll_1;

  public RoomMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMessage = new EntityInsertionAdapter<RoomMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messages` (`messageId`,`conversationId`,`type`,`userId`,`body`,`photoId`,`videoId`,`photoThumbnailUrl`,`photoOriginalUrl`,`createdAt`,`createdAtString`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomMessage value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        if (value.getPhotoId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoId());
        }
        if (value.getPhotoThumbnailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoThumbnailUrl());
        }
        if (value.getPhotoOriginalUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoOriginalUrl());
        }
        final Long _tmp;
        _tmp = __dateType.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getCreatedAtString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedAtString());
        }
      }
    };
    this.__updateAdapterOfRoomMessage = new EntityDeletionOrUpdateAdapter<RoomMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `messages` SET `messageId` = ?,`conversationId` = ?,`type` = ?,`userId` = ?,`body` = ?,`photoId` = ?,`videoId` = ?,`photoThumbnailUrl` = ?,`photoOriginalUrl` = ?,`createdAt` = ?,`createdAtString` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomMessage value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        if (value.getPhotoId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoId());
        }
        if (value.getPhotoThumbnailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoThumbnailUrl());
        }
        if (value.getPhotoOriginalUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoOriginalUrl());
        }
        final Long _tmp;
        _tmp = __dateType.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getCreatedAtString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedAtString());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE conversationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomMessage roomMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomMessage.insert(roomMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomMessage> roomMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomMessage.insert(roomMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomMessage roomMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomMessage.handle(roomMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void removeAll(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll_1.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RoomMessage>> find(final String conversationId, final int limit,
      final int skip) {
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, skip);
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<RoomMessage>>() {
      @Override
      public List<RoomMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtString");
          final List<RoomMessage> _result = new ArrayList<RoomMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomMessage _item;
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item = new RoomMessage(_tmpMessageId,_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            _item.setBody(_tmpBody);
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            _item.setPhotoId(_tmpPhotoId);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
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
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateType.toDate(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatedAtString;
            if (_cursor.isNull(_cursorIndexOfCreatedAtString)) {
              _tmpCreatedAtString = null;
            } else {
              _tmpCreatedAtString = _cursor.getString(_cursorIndexOfCreatedAtString);
            }
            _item.setCreatedAtString(_tmpCreatedAtString);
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
  public Single<List<RoomMessage>> findOlderSingle(final String conversationId) {
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return RxRoom.createSingle(new Callable<List<RoomMessage>>() {
      @Override
      public List<RoomMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtString");
          final List<RoomMessage> _result = new ArrayList<RoomMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomMessage _item;
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item = new RoomMessage(_tmpMessageId,_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            _item.setBody(_tmpBody);
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            _item.setPhotoId(_tmpPhotoId);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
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
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateType.toDate(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatedAtString;
            if (_cursor.isNull(_cursorIndexOfCreatedAtString)) {
              _tmpCreatedAtString = null;
            } else {
              _tmpCreatedAtString = _cursor.getString(_cursorIndexOfCreatedAtString);
            }
            _item.setCreatedAtString(_tmpCreatedAtString);
            _result.add(_item);
          }
          if(_result == null) {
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
  public Single<RoomMessage> findOne(final String messageId) {
    final String _sql = "SELECT * FROM messages WHERE messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    return RxRoom.createSingle(new Callable<RoomMessage>() {
      @Override
      public RoomMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtString");
          final RoomMessage _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _result = new RoomMessage(_tmpMessageId,_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            _result.setBody(_tmpBody);
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            _result.setPhotoId(_tmpPhotoId);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _result.setVideoId(_tmpVideoId);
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
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateType.toDate(_tmp);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatedAtString;
            if (_cursor.isNull(_cursorIndexOfCreatedAtString)) {
              _tmpCreatedAtString = null;
            } else {
              _tmpCreatedAtString = _cursor.getString(_cursorIndexOfCreatedAtString);
            }
            _result.setCreatedAtString(_tmpCreatedAtString);
          } else {
            _result = null;
          }
          if(_result == null) {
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
  public Single<List<RoomMessage>> findSingle(final String conversationId, final int limit,
      final int skip) {
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, skip);
    return RxRoom.createSingle(new Callable<List<RoomMessage>>() {
      @Override
      public List<RoomMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtString");
          final List<RoomMessage> _result = new ArrayList<RoomMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomMessage _item;
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item = new RoomMessage(_tmpMessageId,_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            _item.setBody(_tmpBody);
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            _item.setPhotoId(_tmpPhotoId);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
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
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateType.toDate(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatedAtString;
            if (_cursor.isNull(_cursorIndexOfCreatedAtString)) {
              _tmpCreatedAtString = null;
            } else {
              _tmpCreatedAtString = _cursor.getString(_cursorIndexOfCreatedAtString);
            }
            _item.setCreatedAtString(_tmpCreatedAtString);
            _result.add(_item);
          }
          if(_result == null) {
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
  public LiveData<List<RoomMessage>> findLive(final String conversationId) {
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<RoomMessage>>() {
      @Override
      public List<RoomMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtString");
          final List<RoomMessage> _result = new ArrayList<RoomMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomMessage _item;
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item = new RoomMessage(_tmpMessageId,_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            _item.setBody(_tmpBody);
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            _item.setPhotoId(_tmpPhotoId);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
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
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateType.toDate(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatedAtString;
            if (_cursor.isNull(_cursorIndexOfCreatedAtString)) {
              _tmpCreatedAtString = null;
            } else {
              _tmpCreatedAtString = _cursor.getString(_cursorIndexOfCreatedAtString);
            }
            _item.setCreatedAtString(_tmpCreatedAtString);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
