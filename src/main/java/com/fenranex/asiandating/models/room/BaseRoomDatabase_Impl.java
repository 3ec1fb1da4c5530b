package com.fenranex.asiandating.models.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseRoomDatabase_Impl extends BaseRoomDatabase {
  private volatile RoomConversationDao _roomConversationDao;

  private volatile RoomMessageDao _roomMessageDao;

  private volatile RoomMessageQueueDao _roomMessageQueueDao;

  private volatile RoomConversationQueueDao _roomConversationQueueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`conversationId` TEXT NOT NULL, `portalId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastMessageType` TEXT, `lastMessageReceivedAt` INTEGER, `lastMessageReceivedAtString` TEXT, `title` TEXT, `lastMessageBody` TEXT, `lastMessagePhotoId` TEXT, `lastMessageVideoId` TEXT, `photoThumbnailUrl` TEXT, `photoOriginalUrl` TEXT, `unreadMessagesCount` INTEGER NOT NULL, `partnerUserInfoId` TEXT, `partnerUserId` TEXT, `blocked` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_lastMessageReceivedAt` ON `conversations` (`lastMessageReceivedAt`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `type` TEXT, `userId` TEXT, `body` TEXT, `photoId` TEXT, `videoId` TEXT, `photoThumbnailUrl` TEXT, `photoOriginalUrl` TEXT, `createdAt` INTEGER, `createdAtString` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_createdAt` ON `messages` (`createdAt`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages_queue` (`conversationId` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` TEXT NOT NULL, `status` INTEGER NOT NULL, `body` TEXT, `videoPath` TEXT, `imagePath` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_queue_createdAt` ON `messages_queue` (`createdAt`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations_queue` (`conversationId` TEXT NOT NULL, `type` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `booleanValue` INTEGER)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_queue_createdAt` ON `conversations_queue` (`createdAt`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5619f876da6e38396517ce9b40677b4b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `conversations`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `messages_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `conversations_queue`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(17);
        _columnsConversations.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("portalId", new TableInfo.Column("portalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageType", new TableInfo.Column("lastMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageReceivedAt", new TableInfo.Column("lastMessageReceivedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageReceivedAtString", new TableInfo.Column("lastMessageReceivedAtString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageBody", new TableInfo.Column("lastMessageBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessagePhotoId", new TableInfo.Column("lastMessagePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastMessageVideoId", new TableInfo.Column("lastMessageVideoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("photoThumbnailUrl", new TableInfo.Column("photoThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("photoOriginalUrl", new TableInfo.Column("photoOriginalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("partnerUserInfoId", new TableInfo.Column("partnerUserInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("partnerUserId", new TableInfo.Column("partnerUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(1);
        _indicesConversations.add(new TableInfo.Index("index_conversations_lastMessageReceivedAt", false, Arrays.asList("lastMessageReceivedAt")));
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(_db, "conversations");
        if (! _infoConversations.equals(_existingConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations(com.fenranex.asiandating.models.room.RoomConversation).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(11);
        _columnsMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("photoId", new TableInfo.Column("photoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("photoThumbnailUrl", new TableInfo.Column("photoThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("photoOriginalUrl", new TableInfo.Column("photoOriginalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("createdAtString", new TableInfo.Column("createdAtString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        _indicesMessages.add(new TableInfo.Index("index_messages_createdAt", false, Arrays.asList("createdAt")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.fenranex.asiandating.models.room.RoomMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsMessagesQueue = new HashMap<String, TableInfo.Column>(9);
        _columnsMessagesQueue.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesQueue.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesQueue = new HashSet<TableInfo.Index>(1);
        _indicesMessagesQueue.add(new TableInfo.Index("index_messages_queue_createdAt", false, Arrays.asList("createdAt")));
        final TableInfo _infoMessagesQueue = new TableInfo("messages_queue", _columnsMessagesQueue, _foreignKeysMessagesQueue, _indicesMessagesQueue);
        final TableInfo _existingMessagesQueue = TableInfo.read(_db, "messages_queue");
        if (! _infoMessagesQueue.equals(_existingMessagesQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "messages_queue(com.fenranex.asiandating.models.room.RoomMessageQueue).\n"
                  + " Expected:\n" + _infoMessagesQueue + "\n"
                  + " Found:\n" + _existingMessagesQueue);
        }
        final HashMap<String, TableInfo.Column> _columnsConversationsQueue = new HashMap<String, TableInfo.Column>(6);
        _columnsConversationsQueue.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsQueue.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsQueue.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsQueue.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsQueue.put("booleanValue", new TableInfo.Column("booleanValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationsQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationsQueue = new HashSet<TableInfo.Index>(1);
        _indicesConversationsQueue.add(new TableInfo.Index("index_conversations_queue_createdAt", false, Arrays.asList("createdAt")));
        final TableInfo _infoConversationsQueue = new TableInfo("conversations_queue", _columnsConversationsQueue, _foreignKeysConversationsQueue, _indicesConversationsQueue);
        final TableInfo _existingConversationsQueue = TableInfo.read(_db, "conversations_queue");
        if (! _infoConversationsQueue.equals(_existingConversationsQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations_queue(com.fenranex.asiandating.models.room.RoomConversationQueue).\n"
                  + " Expected:\n" + _infoConversationsQueue + "\n"
                  + " Found:\n" + _existingConversationsQueue);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5619f876da6e38396517ce9b40677b4b", "b04036f9d4cdbe6ae3441ef8fe8451e2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversations","messages","messages_queue","conversations_queue");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `messages_queue`");
      _db.execSQL("DELETE FROM `conversations_queue`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomConversationDao.class, RoomConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomMessageDao.class, RoomMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomMessageQueueDao.class, RoomMessageQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomConversationQueueDao.class, RoomConversationQueueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomConversationDao roomConversationDao() {
    if (_roomConversationDao != null) {
      return _roomConversationDao;
    } else {
      synchronized(this) {
        if(_roomConversationDao == null) {
          _roomConversationDao = new RoomConversationDao_Impl(this);
        }
        return _roomConversationDao;
      }
    }
  }

  @Override
  public RoomMessageDao roomMessageDao() {
    if (_roomMessageDao != null) {
      return _roomMessageDao;
    } else {
      synchronized(this) {
        if(_roomMessageDao == null) {
          _roomMessageDao = new RoomMessageDao_Impl(this);
        }
        return _roomMessageDao;
      }
    }
  }

  @Override
  public RoomMessageQueueDao roomMessageQueueDao() {
    if (_roomMessageQueueDao != null) {
      return _roomMessageQueueDao;
    } else {
      synchronized(this) {
        if(_roomMessageQueueDao == null) {
          _roomMessageQueueDao = new RoomMessageQueueDao_Impl(this);
        }
        return _roomMessageQueueDao;
      }
    }
  }

  @Override
  public RoomConversationQueueDao roomConversationQueueDao() {
    if (_roomConversationQueueDao != null) {
      return _roomConversationQueueDao;
    } else {
      synchronized(this) {
        if(_roomConversationQueueDao == null) {
          _roomConversationQueueDao = new RoomConversationQueueDao_Impl(this);
        }
        return _roomConversationQueueDao;
      }
    }
  }
}
