/*
 * Maps AddressEntity objects to and from rows of the Address table through one RoomDatabase. Two
 * insertion adapters share the same 22-column list and binding order but differ in conflict
 * policy: insert(AddressEntity) and insertAll abort on a constraint conflict, while insert(List)
 * replaces the conflicting row. Two delete statements are built once in the constructor and are
 * acquired and released around each use. Reads go through getAll, a LiveData query that reruns
 * when the Address table changes, and get, which reads at most one row on the calling thread.
 * Every write runs its statement inside a transaction that is ended in a finally block.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements AddressDAO against a single RoomDatabase. All fields are final and set in the
 * constructor, so the adapters and shared statements live as long as the DAO.
 */
@SuppressWarnings("unchecked")
public final class AddressDAO_Impl implements AddressDAO {
  /**
   * Database handle used for every query, transaction and shared statement here, and the source of
   * the invalidation tracker that drives getAll.
   */
  private final RoomDatabase __db;

  /**
   * Conflict policy ABORT: if a bound row violates a uniqueness or primary-key constraint, the
   * statement fails and an exception reaches the caller. Used by insert(AddressEntity) and
   * insertAll.
   */
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  /**
   * Conflict policy REPLACE: an existing row that conflicts with the new one is deleted before the
   * new row is written. Used only by insert(List).
   */
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity_1;

  /**
   * Reusable statement that empties the table. It is shared by deleteAll and deleteAllData, so
   * each of them must release it after acquiring it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable single-argument statement that deletes by id. Each call binds its own id after
   * acquiring it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the four statement holders against the given database. Their SQL comes from
   * createQuery, so this constructor runs no query itself.
   */
  public AddressDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // The 22 placeholders match bind indexes 1 to 22 in the same column order. Adding or
        // reordering a column means changing this list, the bind method below and the REPLACE
        // adapter's copies of both.
        return "INSERT OR ABORT INTO `Address` (`id`,`complete_address`,`country_id`,`default_billing`,`default_shipping`,`district_id`,`firstname`,`lastname`,`num_doc`,`place_text`,`place`,`point`,`reference`,`region_id`,`shipping_amount`,`store_id`,`store_code`,`store_message`,`store_name`,`street`,`telephone`,`typeDoc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        // The id is bound with no null branch, and the placeholder is a plain ?, so an entity
        // whose id is 0 is written with id 0 rather than being given a new key.
        stmt.bindLong(1, value.getId());
        if (value.getCompleteAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompleteAddress());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryId());
        }
        // SQLite has no boolean type, so the nullable Boolean is stored as an integer. true
        // becomes 1, false becomes 0 and null becomes SQL NULL, which keeps all three states apart
        // for the readers below.
        final Integer _tmp;
        if (value.getDefaultBilling() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDefaultBilling() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // The default-shipping flag uses the same three-way mapping as default billing: true to 1,
        // false to 0, null to NULL.
        final Integer _tmp_1;
        if (value.getDefaultShipping() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDefaultShipping() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistrictId());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastname());
        }
        if (value.getNumDoc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumDoc());
        }
        if (value.getPlaceText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlaceText());
        }
        // Nullable Integer fields such as place, region, store and document type are widened to
        // long. Null is bound as NULL, so it is never confused with 0.
        if (value.getPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPlace());
        }
        if (value.getPoint() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPoint());
        }
        if (value.getReference() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReference());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRegionId());
        }
        // The shipping amount is bound as text, not as a number, so it reads back as exactly the
        // same string.
        if (value.getShippingAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShippingAmount());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoreId());
        }
        if (value.getStoreCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStoreCode());
        }
        if (value.getStoreMessage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStoreMessage());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStoreName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStreet());
        }
        if (value.getTelephone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTelephone());
        }
        if (value.getTypeDoc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTypeDoc());
        }
      }
    };
    // Uses the same column list and binding as the ABORT adapter, differing only in conflict
    // policy. Both bind methods must stay identical, or the two insert paths will write different
    // rows.
    this.__insertionAdapterOfAddressEntity_1 = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an entity whose key already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Address` (`id`,`complete_address`,`country_id`,`default_billing`,`default_shipping`,`district_id`,`firstname`,`lastname`,`num_doc`,`place_text`,`place`,`point`,`reference`,`region_id`,`shipping_amount`,`store_id`,`store_code`,`store_message`,`store_name`,`street`,`telephone`,`typeDoc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompleteAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompleteAddress());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryId());
        }
        final Integer _tmp;
        if (value.getDefaultBilling() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDefaultBilling() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDefaultShipping() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDefaultShipping() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistrictId());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastname());
        }
        if (value.getNumDoc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumDoc());
        }
        if (value.getPlaceText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlaceText());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPlace());
        }
        if (value.getPoint() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPoint());
        }
        if (value.getReference() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReference());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRegionId());
        }
        if (value.getShippingAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShippingAmount());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoreId());
        }
        if (value.getStoreCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStoreCode());
        }
        if (value.getStoreMessage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStoreMessage());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStoreName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStreet());
        }
        if (value.getTelephone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTelephone());
        }
        if (value.getTypeDoc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTypeDoc());
        }
      }
    };
    // The statement has no WHERE clause, so executing it removes every row in Address.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Address";
        return _query;
      }
    };
    // The single placeholder is filled by delete(int) before each run.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Address WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that SQLite assigns to the new row. On a conflict the ABORT adapter throws,
   * so nothing is returned and the transaction is not marked successful, which makes
   * endTransaction roll it back.
   */
  @Override
  public long insert(final AddressEntity obj) {
    // Fails fast if this blocking call is made on a thread that is inside a transaction opened
    // from a coroutine.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAddressEntity.insertAndReturnId(obj);
      // Marking the transaction successful before endTransaction is what commits it. If an
      // exception skips this line, the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike insertAll, this overload uses the REPLACE adapter. For example, a list holding two
   * entities with the same id leaves one row, holding the values of the later entity. An empty
   * list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(final List<AddressEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressEntity_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the ABORT adapter, and all the rows share one transaction. If the third of three entities
   * conflicts with an existing row, the exception skips setTransactionSuccessful, so none of the
   * three stay in the table.
   */
  @Override
  public void insertAll(final List<AddressEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table on the calling thread inside a transaction. Observers of getAll then
   * see an empty list.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released in finally,
    // after endTransaction, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Suspending form of deleteAll, which is why it returns Object and takes a Continuation.
   * CoroutinesRoom.execute runs the callable with its transaction flag set to true and resumes the
   * caller with Unit when the callable finishes.
   */
  @Override
  public Object deleteAllData(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Runs the same acquire, transaction and release sequence as deleteAll, but inside the
        // callable, so it executes wherever CoroutinesRoom.execute places it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the row whose id matches. If no row matches, zero rows change and no error is raised.
   */
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The int id is widened to long to fill the only placeholder. This binding must happen after
    // acquire, because the statement is shared between calls.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns a LiveData of every row that recomputes on changes to Address. The query object is
   * acquired once, outside the callable, so every recomputation reuses the same statement.
   */
  @Override
  public LiveData<List<AddressEntity>> getAll() {
    final String _sql = "SELECT * FROM Address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the Address table, with the transaction flag false. Each write made through
    // this DAO invalidates the table and triggers another run of call while the LiveData is
    // active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Address"}, false, new Callable<List<AddressEntity>>() {
      @Override
      public List<AddressEntity> call() throws Exception {
        // The query runs without copying the cursor, and the cursor is closed in finally after
        // each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the order of columns returned
          // by SELECT * does not matter. If a column is missing, the lookup throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompleteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_address");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfDefaultBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "default_billing");
          final int _cursorIndexOfDefaultShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "default_shipping");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfNumDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "num_doc");
          final int _cursorIndexOfPlaceText = CursorUtil.getColumnIndexOrThrow(_cursor, "place_text");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_amount");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "store_code");
          final int _cursorIndexOfStoreMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "store_message");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone");
          final int _cursorIndexOfTypeDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "typeDoc");
          // The list is sized from the row count up front, so adding the rows never grows it.
          final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AddressEntity _item;
            _item = new AddressEntity();
            final int _tmpId;
            // The id is read as an int with no null check, matching the way the insert adapters
            // always bind it as a number.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCompleteAddress;
            if (_cursor.isNull(_cursorIndexOfCompleteAddress)) {
              _tmpCompleteAddress = null;
            } else {
              _tmpCompleteAddress = _cursor.getString(_cursorIndexOfCompleteAddress);
            }
            _item.setCompleteAddress(_tmpCompleteAddress);
            final String _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            // This reverses the flag mapping used when writing: NULL becomes null, 0 becomes false
            // and any other value becomes true. For example, a stored 2 reads back as true.
            final Boolean _tmpDefaultBilling;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDefaultBilling)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDefaultBilling);
            }
            if (_tmp == null) {
              _tmpDefaultBilling = null;
            } else {
              _tmpDefaultBilling = _tmp != 0;
            }
            _item.setDefaultBilling(_tmpDefaultBilling);
            final Boolean _tmpDefaultShipping;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDefaultShipping)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultShipping);
            }
            if (_tmp_1 == null) {
              _tmpDefaultShipping = null;
            } else {
              _tmpDefaultShipping = _tmp_1 != 0;
            }
            _item.setDefaultShipping(_tmpDefaultShipping);
            final String _tmpDistrictId;
            if (_cursor.isNull(_cursorIndexOfDistrictId)) {
              _tmpDistrictId = null;
            } else {
              _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            }
            _item.setDistrictId(_tmpDistrictId);
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            _item.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            _item.setLastname(_tmpLastname);
            final String _tmpNumDoc;
            if (_cursor.isNull(_cursorIndexOfNumDoc)) {
              _tmpNumDoc = null;
            } else {
              _tmpNumDoc = _cursor.getString(_cursorIndexOfNumDoc);
            }
            _item.setNumDoc(_tmpNumDoc);
            final String _tmpPlaceText;
            if (_cursor.isNull(_cursorIndexOfPlaceText)) {
              _tmpPlaceText = null;
            } else {
              _tmpPlaceText = _cursor.getString(_cursorIndexOfPlaceText);
            }
            _item.setPlaceText(_tmpPlaceText);
            // Integer columns are checked for NULL before getInt, because getInt would return 0
            // for NULL and make a missing place look like place 0.
            final Integer _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
            }
            _item.setPlace(_tmpPlace);
            final String _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
            }
            _item.setPoint(_tmpPoint);
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            _item.setReference(_tmpReference);
            final Integer _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
            }
            _item.setRegionId(_tmpRegionId);
            final String _tmpShippingAmount;
            if (_cursor.isNull(_cursorIndexOfShippingAmount)) {
              _tmpShippingAmount = null;
            } else {
              _tmpShippingAmount = _cursor.getString(_cursorIndexOfShippingAmount);
            }
            _item.setShippingAmount(_tmpShippingAmount);
            final Integer _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            }
            _item.setStoreId(_tmpStoreId);
            final String _tmpStoreCode;
            if (_cursor.isNull(_cursorIndexOfStoreCode)) {
              _tmpStoreCode = null;
            } else {
              _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
            }
            _item.setStoreCode(_tmpStoreCode);
            final String _tmpStoreMessage;
            if (_cursor.isNull(_cursorIndexOfStoreMessage)) {
              _tmpStoreMessage = null;
            } else {
              _tmpStoreMessage = _cursor.getString(_cursorIndexOfStoreMessage);
            }
            _item.setStoreMessage(_tmpStoreMessage);
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            _item.setStoreName(_tmpStoreName);
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            _item.setStreet(_tmpStreet);
            final String _tmpTelephone;
            if (_cursor.isNull(_cursorIndexOfTelephone)) {
              _tmpTelephone = null;
            } else {
              _tmpTelephone = _cursor.getString(_cursorIndexOfTelephone);
            }
            _item.setTelephone(_tmpTelephone);
            final Integer _tmpTypeDoc;
            if (_cursor.isNull(_cursorIndexOfTypeDoc)) {
              _tmpTypeDoc = null;
            } else {
              _tmpTypeDoc = _cursor.getInt(_cursorIndexOfTypeDoc);
            }
            _item.setTypeDoc(_tmpTypeDoc);
            _result.add(_item);
          }
          // An empty table gives an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is released only when this callable is finalized, so it stays held
      // for as long as the LiveData that owns the callable is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the row with the given id synchronously, or returns null when there is none. Because SQL
   * comparisons with NULL are never true, a null id always gives null.
   */
  @Override
  public AddressEntity get(final String id) {
    final String _sql = "SELECT * FROM Address WHERE id=?";
    // The query is acquired with room for one argument, which is bound just below before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This check runs after binding but before the query, so a blocking read from inside a
    // coroutine transaction fails before it touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompleteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_address");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfDefaultBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "default_billing");
      final int _cursorIndexOfDefaultShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "default_shipping");
      final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfNumDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "num_doc");
      final int _cursorIndexOfPlaceText = CursorUtil.getColumnIndexOrThrow(_cursor, "place_text");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
      final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_amount");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
      final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "store_code");
      final int _cursorIndexOfStoreMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "store_message");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "store_name");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone");
      final int _cursorIndexOfTypeDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "typeDoc");
      final AddressEntity _result;
      // Only the first row is read. If no row matches, the result is null and no entity is built.
      if(_cursor.moveToFirst()) {
        _result = new AddressEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The fields are filled in the same order and with the same null and flag rules as in
        // getAll, so both readers build identical entities from the same row.
        _result.setId(_tmpId);
        final String _tmpCompleteAddress;
        if (_cursor.isNull(_cursorIndexOfCompleteAddress)) {
          _tmpCompleteAddress = null;
        } else {
          _tmpCompleteAddress = _cursor.getString(_cursorIndexOfCompleteAddress);
        }
        _result.setCompleteAddress(_tmpCompleteAddress);
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        final Boolean _tmpDefaultBilling;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDefaultBilling)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDefaultBilling);
        }
        if (_tmp == null) {
          _tmpDefaultBilling = null;
        } else {
          _tmpDefaultBilling = _tmp != 0;
        }
        _result.setDefaultBilling(_tmpDefaultBilling);
        final Boolean _tmpDefaultShipping;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDefaultShipping)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultShipping);
        }
        if (_tmp_1 == null) {
          _tmpDefaultShipping = null;
        } else {
          _tmpDefaultShipping = _tmp_1 != 0;
        }
        _result.setDefaultShipping(_tmpDefaultShipping);
        final String _tmpDistrictId;
        if (_cursor.isNull(_cursorIndexOfDistrictId)) {
          _tmpDistrictId = null;
        } else {
          _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
        }
        _result.setDistrictId(_tmpDistrictId);
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        _result.setLastname(_tmpLastname);
        final String _tmpNumDoc;
        if (_cursor.isNull(_cursorIndexOfNumDoc)) {
          _tmpNumDoc = null;
        } else {
          _tmpNumDoc = _cursor.getString(_cursorIndexOfNumDoc);
        }
        _result.setNumDoc(_tmpNumDoc);
        final String _tmpPlaceText;
        if (_cursor.isNull(_cursorIndexOfPlaceText)) {
          _tmpPlaceText = null;
        } else {
          _tmpPlaceText = _cursor.getString(_cursorIndexOfPlaceText);
        }
        _result.setPlaceText(_tmpPlaceText);
        final Integer _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
        }
        _result.setPlace(_tmpPlace);
        final String _tmpPoint;
        if (_cursor.isNull(_cursorIndexOfPoint)) {
          _tmpPoint = null;
        } else {
          _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
        }
        _result.setPoint(_tmpPoint);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _result.setReference(_tmpReference);
        final Integer _tmpRegionId;
        if (_cursor.isNull(_cursorIndexOfRegionId)) {
          _tmpRegionId = null;
        } else {
          _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
        }
        _result.setRegionId(_tmpRegionId);
        final String _tmpShippingAmount;
        if (_cursor.isNull(_cursorIndexOfShippingAmount)) {
          _tmpShippingAmount = null;
        } else {
          _tmpShippingAmount = _cursor.getString(_cursorIndexOfShippingAmount);
        }
        _result.setShippingAmount(_tmpShippingAmount);
        final Integer _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        }
        _result.setStoreId(_tmpStoreId);
        final String _tmpStoreCode;
        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
          _tmpStoreCode = null;
        } else {
          _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
        }
        _result.setStoreCode(_tmpStoreCode);
        final String _tmpStoreMessage;
        if (_cursor.isNull(_cursorIndexOfStoreMessage)) {
          _tmpStoreMessage = null;
        } else {
          _tmpStoreMessage = _cursor.getString(_cursorIndexOfStoreMessage);
        }
        _result.setStoreMessage(_tmpStoreMessage);
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        _result.setStoreName(_tmpStoreName);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _result.setStreet(_tmpStreet);
        final String _tmpTelephone;
        if (_cursor.isNull(_cursorIndexOfTelephone)) {
          _tmpTelephone = null;
        } else {
          _tmpTelephone = _cursor.getString(_cursorIndexOfTelephone);
        }
        _result.setTelephone(_tmpTelephone);
        final Integer _tmpTypeDoc;
        if (_cursor.isNull(_cursorIndexOfTypeDoc)) {
          _tmpTypeDoc = null;
        } else {
          _tmpTypeDoc = _cursor.getInt(_cursorIndexOfTypeDoc);
        }
        _result.setTypeDoc(_tmpTypeDoc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even when
      // mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The DAO declares no type converters, which is consistent with its in-line handling of Boolean
   * flags and nullable numbers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
