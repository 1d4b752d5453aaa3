/*
 * Stores and reads category rows in the SQLite table Category through Room, implementing
 * CategoryDAO. The constructor prepares four entity adapters and two shared statements against the
 * single RoomDatabase held in __db. Every write method runs inside a transaction, so a failure
 * part way through rolls back the whole call. Reads come in three forms over nearly the same SQL:
 * blocking calls that return a list or one entity, LiveData that re-runs its query whenever
 * Category changes, and Kotlin suspend calls run through Room's coroutine helper. Each read looks
 * up column indexes by name and maps the 22 columns onto a new CategoryEntity, turning integer
 * columns back into nullable or primitive booleans.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Silences unchecked and deprecation warnings for the whole class. One thing it covers is the
 * finalize overrides further down, since Object.finalize is deprecated in current Java.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDAO_Impl implements CategoryDAO {
  // The one database handle every adapter, shared statement, transaction and query in this class
  // goes through. Each write uses it to begin, mark and end its own transaction, and each read
  // passes it to DBUtil.query.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses OR ABORT. Only insert(CategoryEntity) uses it, so inserting a
  // category whose key is already stored raises an error instead of overwriting the row.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  // Second insert adapter, identical except that its SQL uses OR REPLACE. Only saveCategories uses
  // it, which lets a batch overwrite rows that are already stored.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity_1;

  // Deletes rows by matching id_category against the entity's id. The other fields of the entity
  // passed in play no part.
  private final EntityDeletionOrUpdateAdapter<CategoryEntity> __deletionAdapterOfCategoryEntity;

  // Rewrites all 22 columns of the row whose id_category equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryEntity;

  // Reusable compiled DELETE-by-id statement, acquired and released on each call to delete(int).
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable compiled statement that empties the Category table, used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements; no SQL runs here. Each one keeps its SQL text in
  // createQuery and reuses a compiled statement across calls, so building the DAO is cheap. The
  // real work happens when the write methods call into them.
  public CategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one CategoryEntity onto the 22 placeholders of the OR ABORT insert. The bind method
    // below fills index n with the n-th column named in createQuery.
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 22 question marks must stay in the same order as the bind
        // indexes below. OR ABORT makes SQLite stop the statement on a constraint conflict and
        // report an error, which reaches the caller as an exception.
        return "INSERT OR ABORT INTO `Category` (`id_category`,`id_parent`,`name`,`level`,`thumbnail`,`image`,`aws_s3`,`description`,`include_in_menu`,`janaq_include_block`,`meta_description`,`meta_keywords`,`meta_title`,`url_key`,`url_type`,`is_active`,`has_subcategories`,`janaq_app_promo_layout`,`position`,`janaq_name_app`,`icon_image`,`has_products`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // The id is bound with no null check, unlike the nullable columns that follow. Index 1
        // matches id_category, the first column in the list.
        stmt.bindLong(1, value.getId());
        // Each nullable getter is tested first because bindLong and bindString need a real value.
        // A null becomes SQL NULL at that index instead.
        if (value.getIdParent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdParent());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLevel());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        // Nullable Booleans become a tri-state integer: true is stored as 1, false as 0 and null
        // as NULL. The read methods later map 0 back to false, any other number to true and NULL
        // to null.
        final Integer _tmp;
        if (value.getAwsS3() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAwsS3() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // include_in_menu holds a plain integer, not a converted Boolean, so whatever number the
        // entity carries is stored unchanged.
        if (value.getIncludeInMenu() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIncludeInMenu());
        }
        final Integer _tmp_1;
        if (value.getJanaqIncludeBlock() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getJanaqIncludeBlock() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getMetaDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMetaDescription());
        }
        if (value.getMetaKeywords() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMetaKeywords());
        }
        if (value.getMetaTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMetaTitle());
        }
        if (value.getUrlKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrlKey());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlType());
        }
        // is_active is stored as the entity's raw integer. The level-only queries filter on
        // is_active = 1, so an entity saved with active 2 is stored but left out of those results,
        // and so is one with 0 or null.
        if (value.getActive() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getActive());
        }
        // has_subcategories comes from a primitive boolean, so there is no NULL branch and the
        // column always gets 0 or 1.
        final int _tmp_2;
        _tmp_2 = value.getHasSubcategories() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final Integer _tmp_3;
        if (value.getJanaqAppPromoLayout() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getJanaqAppPromoLayout() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPosition());
        }
        if (value.getJanaqNameApp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getJanaqNameApp());
        }
        if (value.getIconImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIconImage());
        }
        // has_products is also primitive and goes into the last placeholder. Index 22 has to equal
        // the number of columns listed in createQuery; adding a column means adding a placeholder
        // and a bind step in all three bind methods.
        final int _tmp_4;
        _tmp_4 = value.getHasProducts() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
      }
    };
    // Same bindings as the OR ABORT adapter; only the conflict clause in the SQL differs. Keep the
    // two bind methods in step whenever a column changes.
    this.__insertionAdapterOfCategoryEntity_1 = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a key conflict by deleting the stored row and inserting the new one.
        // Saving a category with id 5 that already exists therefore replaces every one of the 22
        // columns with the new entity's values, including nulls.
        return "INSERT OR REPLACE INTO `Category` (`id_category`,`id_parent`,`name`,`level`,`thumbnail`,`image`,`aws_s3`,`description`,`include_in_menu`,`janaq_include_block`,`meta_description`,`meta_keywords`,`meta_title`,`url_key`,`url_type`,`is_active`,`has_subcategories`,`janaq_app_promo_layout`,`position`,`janaq_name_app`,`icon_image`,`has_products`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // Index 1 is again id_category; indexes 2 to 22 follow the column order of the statement
        // above.
        stmt.bindLong(1, value.getId());
        if (value.getIdParent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdParent());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLevel());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        // Same true/false/null to 1/0/NULL rule as the first adapter, so rows written by either
        // insert read back the same way.
        final Integer _tmp;
        if (value.getAwsS3() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAwsS3() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getIncludeInMenu() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIncludeInMenu());
        }
        final Integer _tmp_1;
        if (value.getJanaqIncludeBlock() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getJanaqIncludeBlock() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getMetaDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMetaDescription());
        }
        if (value.getMetaKeywords() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMetaKeywords());
        }
        if (value.getMetaTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMetaTitle());
        }
        if (value.getUrlKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrlKey());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlType());
        }
        if (value.getActive() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getActive());
        }
        final int _tmp_2;
        // has_subcategories is stored as 0 or 1 with no NULL path, just as in the OR ABORT
        // adapter.
        _tmp_2 = value.getHasSubcategories() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final Integer _tmp_3;
        if (value.getJanaqAppPromoLayout() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getJanaqAppPromoLayout() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPosition());
        }
        if (value.getJanaqNameApp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getJanaqNameApp());
        }
        if (value.getIconImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIconImage());
        }
        final int _tmp_4;
        _tmp_4 = value.getHasProducts() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
      }
    };
    // Binds only the id. Deleting an entity whose id is 7 removes row 7 whatever its other fields
    // hold, and deleting an id that isn't stored removes nothing without error.
    this.__deletionAdapterOfCategoryEntity = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Category` WHERE `id_category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update binds 23 values: the 22 new column values, then the id again for the WHERE
    // clause.
    this.__updateAdapterOfCategoryEntity = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // SET also rewrites id_category, but to the same id used in WHERE, so the key does not
        // change. OR ABORT raises an error if the new values break a constraint, and the
        // surrounding transaction rolls back.
        return "UPDATE OR ABORT `Category` SET `id_category` = ?,`id_parent` = ?,`name` = ?,`level` = ?,`thumbnail` = ?,`image` = ?,`aws_s3` = ?,`description` = ?,`include_in_menu` = ?,`janaq_include_block` = ?,`meta_description` = ?,`meta_keywords` = ?,`meta_title` = ?,`url_key` = ?,`url_type` = ?,`is_active` = ?,`has_subcategories` = ?,`janaq_app_promo_layout` = ?,`position` = ?,`janaq_name_app` = ?,`icon_image` = ?,`has_products` = ? WHERE `id_category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // Indexes 1 to 22 follow the same column order as the inserts; index 1 here feeds the SET
        // of id_category.
        stmt.bindLong(1, value.getId());
        if (value.getIdParent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdParent());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLevel());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        final Integer _tmp;
        if (value.getAwsS3() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAwsS3() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getIncludeInMenu() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIncludeInMenu());
        }
        final Integer _tmp_1;
        if (value.getJanaqIncludeBlock() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getJanaqIncludeBlock() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getMetaDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMetaDescription());
        }
        if (value.getMetaKeywords() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMetaKeywords());
        }
        if (value.getMetaTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMetaTitle());
        }
        if (value.getUrlKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrlKey());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlType());
        }
        // is_active is written as the raw integer here as well, so an update can move a row in or
        // out of the is_active = 1 queries.
        if (value.getActive() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getActive());
        }
        final int _tmp_2;
        _tmp_2 = value.getHasSubcategories() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final Integer _tmp_3;
        if (value.getJanaqAppPromoLayout() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getJanaqAppPromoLayout() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPosition());
        }
        if (value.getJanaqNameApp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getJanaqNameApp());
        }
        if (value.getIconImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIconImage());
        }
        final int _tmp_4;
        _tmp_4 = value.getHasProducts() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        // Placeholder 23 is the WHERE key. For an entity with id 12 both index 1 and index 23 get
        // 12, so the statement rewrites row 12 and leaves it under id 12; if no row 12 exists,
        // nothing changes.
        stmt.bindLong(23, value.getId());
      }
    };
    // Shared statement for deleting by id. acquire hands out the compiled statement and release
    // returns it for the next caller.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled in delete(int) before the statement runs.
        final String _query = "DELETE FROM Category WHERE id_category=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in Category is removed.
        final String _query = "DELETE FROM Category";
        return _query;
      }
    };
  }

  // Inserts one category in its own transaction. If a row with the same key already exists, OR
  // ABORT makes the insert fail with an exception, and endTransaction rolls back because
  // setTransactionSuccessful was never reached.
  @Override
  public void insert(final CategoryEntity contact) {
    // Room raises an error if this blocking call is made inside a transaction started from a
    // coroutine, where the blocking transaction calls below would not be handled correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryEntity.insert(contact);
      // Marking success before endTransaction is what commits the change; an exception from the
      // insert skips this line, so the finally block rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in a single transaction through the OR REPLACE adapter, so existing ids
  // are overwritten rather than rejected. If any row fails for another reason, none of the list is
  // kept. An empty list commits a transaction that changes nothing.
  @Override
  public void saveCategories(final List<CategoryEntity> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds each entity in turn onto the same compiled statement and executes it. For three
      // categories that means three executions inside one transaction.
      __insertionAdapterOfCategoryEntity_1.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by its id in one transaction. handleMultiple runs the bound DELETE
  // once per entity and sums the affected rows, which is discarded here. Passing no entities does
  // nothing.
  @Override
  public void delete(final CategoryEntity... contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCategoryEntity.handleMultiple(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given entity by its id in one transaction. An entity whose id is not stored
  // matches no row and is skipped without error; a constraint failure on any of them rolls back
  // every update in the call.
  @Override
  public void update(final CategoryEntity... contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCategoryEntity.handleMultiple(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the given id. This and delete(CategoryEntity...) are separate overloads
  // that reach the same rows through different statements.
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool before the transaction starts and is handed back
    // in the finally block, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binding before beginTransaction is fine because nothing runs until executeUpdateDelete.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so deleting an id that isn't stored finishes quietly
      // with zero rows changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction frees the compiled statement for the next delete(int) call
      // whether or not this one succeeded.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties the Category table in one transaction using the shared DELETE statement. The statement
  // is released in finally even if the delete fails.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Returns LiveData holding every category ordered by position. The query does not run here: it
  // runs when the LiveData is observed and again after each change to Category.
  @Override
  public LiveData<List<CategoryEntity>> getAll() {
    // In SQLite's ascending order, rows whose position is NULL come before all numbered rows. Rows
    // with equal positions come back in no guaranteed order.
    final String _sql = "SELECT * FROM Category ORDER BY position";
    // Acquires a pooled query object with room for zero arguments. It stays with this LiveData and
    // is released only from finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room's invalidation tracker which table to watch. Any write to
    // Category reruns the callable, even if the changed rows would not appear in this result. The
    // false argument means each run does not open its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        // A fresh cursor is opened for each run. The false argument asks Room not to copy the
        // cursor into memory, and there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the order of columns in SELECT *. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
          final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
          final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
          final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
          final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
          final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
          final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
          final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
          // Sized to the row count up front so the list doesn't grow while it fills.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            _item = new CategoryEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            // getInt cannot return null, so isNull is checked first. A category with no parent
            // keeps idParent null instead of being given a number.
            final Integer _tmpIdParent;
            if (_cursor.isNull(_cursorIndexOfIdParent)) {
              _tmpIdParent = null;
            } else {
              _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
            }
            _item.setIdParent(_tmpIdParent);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _item.setLevel(_tmpLevel);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpAwsS3;
            if (_cursor.isNull(_cursorIndexOfAwsS3)) {
              _tmpAwsS3 = null;
            } else {
              _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
            }
            // Converts the stored integer back to a Boolean: NULL gives null, 0 gives false, and
            // any other value gives true. A stored 1 or 5 both read as true.
            final Boolean _tmpAwsS3_1;
            if (_tmpAwsS3 == null) {
              _tmpAwsS3_1 = null;
            } else {
              _tmpAwsS3_1 = _tmpAwsS3 != 0;
            }
            _item.setAwsS3(_tmpAwsS3_1);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final Integer _tmpIncludeInMenu;
            if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
              _tmpIncludeInMenu = null;
            } else {
              _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
            }
            _item.setIncludeInMenu(_tmpIncludeInMenu);
            final Integer _tmpJanaqIncludeBlock;
            if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
              _tmpJanaqIncludeBlock = null;
            } else {
              _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
            }
            final Boolean _tmpJanaqIncludeBlock_1;
            if (_tmpJanaqIncludeBlock == null) {
              _tmpJanaqIncludeBlock_1 = null;
            } else {
              _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
            }
            _item.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _item.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaKeywords;
            if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
              _tmpMetaKeywords = null;
            } else {
              _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
            }
            _item.setMetaKeywords(_tmpMetaKeywords);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _item.setMetaTitle(_tmpMetaTitle);
            final String _tmpUrlKey;
            if (_cursor.isNull(_cursorIndexOfUrlKey)) {
              _tmpUrlKey = null;
            } else {
              _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
            }
            _item.setUrlKey(_tmpUrlKey);
            final String _tmpUrlType;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrlType = null;
            } else {
              _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
            }
            _item.setUrlType(_tmpUrlType);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _item.setActive(_tmpActive);
            // has_subcategories is read without an isNull check and becomes a primitive: 0 gives
            // false, every other value gives true.
            final boolean _tmpHasSubcategories;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
            _tmpHasSubcategories = _tmp != 0;
            _item.setHasSubcategories(_tmpHasSubcategories);
            final Integer _tmpJanaqAppPromoLayout;
            if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
              _tmpJanaqAppPromoLayout = null;
            } else {
              _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
            }
            final Boolean _tmpJanaqAppPromoLayout_1;
            if (_tmpJanaqAppPromoLayout == null) {
              _tmpJanaqAppPromoLayout_1 = null;
            } else {
              _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
            }
            _item.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item.setPosition(_tmpPosition);
            final String _tmpJanaqNameApp;
            if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
              _tmpJanaqNameApp = null;
            } else {
              _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
            }
            _item.setJanaqNameApp(_tmpJanaqNameApp);
            final String _tmpIconImage;
            if (_cursor.isNull(_cursorIndexOfIconImage)) {
              _tmpIconImage = null;
            } else {
              _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
            }
            _item.setIconImage(_tmpIconImage);
            final boolean _tmpHasProducts;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_1 != 0;
            _item.setHasProducts(_tmpHasProducts);
            _result.add(_item);
          }
          // The list is created before the loop, so a table with no rows gives an empty list
          // rather than null.
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when this callable is garbage collected, which
      // happens after the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one category by id. It returns the first matching row, or null when no row
  // has that id.
  @Override
  public CategoryEntity get(final int id) {
    final String _sql = "SELECT * FROM Category WHERE id_category=?";
    // Acquires a pooled query with one argument slot, filled with the id just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check runs before the query touches the database, so a misplaced call fails before any
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
      final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
      final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
      final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
      final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
      final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
      final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
      final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
      final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
      final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
      final CategoryEntity _result;
      // Only the first row is read. moveToFirst is false for an empty result, which sends control
      // to the null branch.
      if (_cursor.moveToFirst()) {
        _result = new CategoryEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpIdParent;
        if (_cursor.isNull(_cursorIndexOfIdParent)) {
          _tmpIdParent = null;
        } else {
          _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
        }
        _result.setIdParent(_tmpIdParent);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final Integer _tmpAwsS3;
        if (_cursor.isNull(_cursorIndexOfAwsS3)) {
          _tmpAwsS3 = null;
        } else {
          _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
        }
        final Boolean _tmpAwsS3_1;
        if (_tmpAwsS3 == null) {
          _tmpAwsS3_1 = null;
        } else {
          _tmpAwsS3_1 = _tmpAwsS3 != 0;
        }
        _result.setAwsS3(_tmpAwsS3_1);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Integer _tmpIncludeInMenu;
        if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
          _tmpIncludeInMenu = null;
        } else {
          _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
        }
        _result.setIncludeInMenu(_tmpIncludeInMenu);
        final Integer _tmpJanaqIncludeBlock;
        if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
          _tmpJanaqIncludeBlock = null;
        } else {
          _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
        }
        final Boolean _tmpJanaqIncludeBlock_1;
        if (_tmpJanaqIncludeBlock == null) {
          _tmpJanaqIncludeBlock_1 = null;
        } else {
          _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
        }
        _result.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
        final String _tmpMetaDescription;
        if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
          _tmpMetaDescription = null;
        } else {
          _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
        }
        _result.setMetaDescription(_tmpMetaDescription);
        final String _tmpMetaKeywords;
        if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
          _tmpMetaKeywords = null;
        } else {
          _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
        }
        _result.setMetaKeywords(_tmpMetaKeywords);
        final String _tmpMetaTitle;
        if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
          _tmpMetaTitle = null;
        } else {
          _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
        }
        _result.setMetaTitle(_tmpMetaTitle);
        final String _tmpUrlKey;
        if (_cursor.isNull(_cursorIndexOfUrlKey)) {
          _tmpUrlKey = null;
        } else {
          _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
        }
        _result.setUrlKey(_tmpUrlKey);
        final String _tmpUrlType;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrlType = null;
        } else {
          _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
        }
        _result.setUrlType(_tmpUrlType);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _result.setActive(_tmpActive);
        final boolean _tmpHasSubcategories;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
        _tmpHasSubcategories = _tmp != 0;
        _result.setHasSubcategories(_tmpHasSubcategories);
        final Integer _tmpJanaqAppPromoLayout;
        if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
          _tmpJanaqAppPromoLayout = null;
        } else {
          _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
        }
        final Boolean _tmpJanaqAppPromoLayout_1;
        if (_tmpJanaqAppPromoLayout == null) {
          _tmpJanaqAppPromoLayout_1 = null;
        } else {
          _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
        }
        _result.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _result.setPosition(_tmpPosition);
        final String _tmpJanaqNameApp;
        if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
          _tmpJanaqNameApp = null;
        } else {
          _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
        }
        _result.setJanaqNameApp(_tmpJanaqNameApp);
        final String _tmpIconImage;
        if (_cursor.isNull(_cursorIndexOfIconImage)) {
          _tmpIconImage = null;
        } else {
          _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
        }
        _result.setIconImage(_tmpIconImage);
        final boolean _tmpHasProducts;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
        _tmpHasProducts = _tmp_1 != 0;
        _result.setHasProducts(_tmpHasProducts);
      } else {
        // Callers have to handle null for an id that isn't stored.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs after the cursor is closed, even if mapping threw, so the pooled query goes back to
      // Room for reuse.
      _statement.release();
    }
  }

  // LiveData of the active categories at one level, ordered by position. Only rows with is_active
  // exactly 1 are included.
  @Override
  public LiveData<List<CategoryEntity>> getByLevel(final int level) {
    // With level 2, a row at level 2 whose is_active is 0 or NULL is left out, and so is one
    // holding 2.
    final String _sql = "SELECT * FROM Category WHERE level=? AND is_active = 1 ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The level is bound once, when the LiveData is built. Watching a different level needs a new
    // call, and so a new LiveData.
    _statement.bindLong(_argIndex, level);
    // Reruns on any change to Category, including rows at other levels, and produces the filtered
    // list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
          final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
          final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
          final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
          final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
          final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
          final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
          final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
          // An empty list is produced when no active rows exist at the requested level.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            _item = new CategoryEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpIdParent;
            if (_cursor.isNull(_cursorIndexOfIdParent)) {
              _tmpIdParent = null;
            } else {
              _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
            }
            _item.setIdParent(_tmpIdParent);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _item.setLevel(_tmpLevel);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpAwsS3;
            if (_cursor.isNull(_cursorIndexOfAwsS3)) {
              _tmpAwsS3 = null;
            } else {
              _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
            }
            final Boolean _tmpAwsS3_1;
            if (_tmpAwsS3 == null) {
              _tmpAwsS3_1 = null;
            } else {
              _tmpAwsS3_1 = _tmpAwsS3 != 0;
            }
            _item.setAwsS3(_tmpAwsS3_1);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final Integer _tmpIncludeInMenu;
            if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
              _tmpIncludeInMenu = null;
            } else {
              _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
            }
            _item.setIncludeInMenu(_tmpIncludeInMenu);
            final Integer _tmpJanaqIncludeBlock;
            if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
              _tmpJanaqIncludeBlock = null;
            } else {
              _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
            }
            final Boolean _tmpJanaqIncludeBlock_1;
            if (_tmpJanaqIncludeBlock == null) {
              _tmpJanaqIncludeBlock_1 = null;
            } else {
              _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
            }
            _item.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _item.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaKeywords;
            if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
              _tmpMetaKeywords = null;
            } else {
              _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
            }
            _item.setMetaKeywords(_tmpMetaKeywords);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _item.setMetaTitle(_tmpMetaTitle);
            final String _tmpUrlKey;
            if (_cursor.isNull(_cursorIndexOfUrlKey)) {
              _tmpUrlKey = null;
            } else {
              _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
            }
            _item.setUrlKey(_tmpUrlKey);
            final String _tmpUrlType;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrlType = null;
            } else {
              _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
            }
            _item.setUrlType(_tmpUrlType);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            // active keeps the stored number, so callers see the same value the SQL filter
            // compared against 1.
            _item.setActive(_tmpActive);
            final boolean _tmpHasSubcategories;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
            _tmpHasSubcategories = _tmp != 0;
            _item.setHasSubcategories(_tmpHasSubcategories);
            final Integer _tmpJanaqAppPromoLayout;
            if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
              _tmpJanaqAppPromoLayout = null;
            } else {
              _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
            }
            final Boolean _tmpJanaqAppPromoLayout_1;
            if (_tmpJanaqAppPromoLayout == null) {
              _tmpJanaqAppPromoLayout_1 = null;
            } else {
              _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
            }
            _item.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item.setPosition(_tmpPosition);
            final String _tmpJanaqNameApp;
            if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
              _tmpJanaqNameApp = null;
            } else {
              _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
            }
            _item.setJanaqNameApp(_tmpJanaqNameApp);
            final String _tmpIconImage;
            if (_cursor.isNull(_cursorIndexOfIconImage)) {
              _tmpIconImage = null;
            } else {
              _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
            }
            _item.setIconImage(_tmpIconImage);
            final boolean _tmpHasProducts;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_1 != 0;
            _item.setHasProducts(_tmpHasProducts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as getAll: the bound query is released only when this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking list of the categories at a level under one parent, ordered by position. Unlike the
  // one-argument getByLevel, it does not filter on is_active, so inactive children are returned
  // too.
  @Override
  public List<CategoryEntity> getByLevel(final int level, final int parentId) {
    // id_parent = ? never matches a NULL parent. Passing parentId 0 returns only rows that store 0
    // as their parent, not rows whose parent is NULL.
    final String _sql = "SELECT * FROM Category WHERE level=? AND id_parent=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    // Placeholder 2 receives the parent id; the binding order has to follow the order of the
    // question marks in the SQL.
    _statement.bindLong(_argIndex, parentId);
    // Runs on the calling thread, so Room's own main-thread check applies unless the database was
    // built to allow it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
      final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
      final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
      final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
      final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
      final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
      final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
      final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
      final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
      final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
      // The result holds every matching row, and is empty when the parent has no children at that
      // level.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryEntity _item;
        _item = new CategoryEntity();
        // id_category is read straight with getInt, unlike the nullable integer columns after it.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpIdParent;
        if (_cursor.isNull(_cursorIndexOfIdParent)) {
          _tmpIdParent = null;
        } else {
          _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
        }
        _item.setIdParent(_tmpIdParent);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final Integer _tmpAwsS3;
        if (_cursor.isNull(_cursorIndexOfAwsS3)) {
          _tmpAwsS3 = null;
        } else {
          _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
        }
        final Boolean _tmpAwsS3_1;
        if (_tmpAwsS3 == null) {
          _tmpAwsS3_1 = null;
        } else {
          _tmpAwsS3_1 = _tmpAwsS3 != 0;
        }
        _item.setAwsS3(_tmpAwsS3_1);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final Integer _tmpIncludeInMenu;
        if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
          _tmpIncludeInMenu = null;
        } else {
          _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
        }
        _item.setIncludeInMenu(_tmpIncludeInMenu);
        final Integer _tmpJanaqIncludeBlock;
        if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
          _tmpJanaqIncludeBlock = null;
        } else {
          _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
        }
        final Boolean _tmpJanaqIncludeBlock_1;
        if (_tmpJanaqIncludeBlock == null) {
          _tmpJanaqIncludeBlock_1 = null;
        } else {
          _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
        }
        _item.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
        final String _tmpMetaDescription;
        if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
          _tmpMetaDescription = null;
        } else {
          _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
        }
        _item.setMetaDescription(_tmpMetaDescription);
        final String _tmpMetaKeywords;
        if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
          _tmpMetaKeywords = null;
        } else {
          _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
        }
        _item.setMetaKeywords(_tmpMetaKeywords);
        final String _tmpMetaTitle;
        if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
          _tmpMetaTitle = null;
        } else {
          _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
        }
        _item.setMetaTitle(_tmpMetaTitle);
        final String _tmpUrlKey;
        if (_cursor.isNull(_cursorIndexOfUrlKey)) {
          _tmpUrlKey = null;
        } else {
          _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
        }
        _item.setUrlKey(_tmpUrlKey);
        final String _tmpUrlType;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrlType = null;
        } else {
          _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
        }
        _item.setUrlType(_tmpUrlType);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _item.setActive(_tmpActive);
        final boolean _tmpHasSubcategories;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
        _tmpHasSubcategories = _tmp != 0;
        _item.setHasSubcategories(_tmpHasSubcategories);
        final Integer _tmpJanaqAppPromoLayout;
        if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
          _tmpJanaqAppPromoLayout = null;
        } else {
          _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
        }
        final Boolean _tmpJanaqAppPromoLayout_1;
        if (_tmpJanaqAppPromoLayout == null) {
          _tmpJanaqAppPromoLayout_1 = null;
        } else {
          _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
        }
        _item.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        // A NULL position stays null on the entity, and those rows appeared first because of the
        // ORDER BY.
        _item.setPosition(_tmpPosition);
        final String _tmpJanaqNameApp;
        if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
          _tmpJanaqNameApp = null;
        } else {
          _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
        }
        _item.setJanaqNameApp(_tmpJanaqNameApp);
        final String _tmpIconImage;
        if (_cursor.isNull(_cursorIndexOfIconImage)) {
          _tmpIconImage = null;
        } else {
          _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
        }
        _item.setIconImage(_tmpIconImage);
        final boolean _tmpHasProducts;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
        _tmpHasProducts = _tmp_1 != 0;
        _item.setHasProducts(_tmpHasProducts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, after the cursor is closed, because this blocking query runs exactly
      // once.
      _statement.release();
    }
  }

  // Blocking form of the one-argument getByLevel: same SQL and the same is_active = 1 filter, but
  // it returns the list straight away instead of LiveData.
  @Override
  public List<CategoryEntity> getByLevel2(final int level) {
    final String _sql = "SELECT * FROM Category WHERE level=? AND is_active = 1 ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    // The statement is bound before the check; only the query further down touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
      final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
      final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
      final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
      final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
      final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
      final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
      final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
      final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
      final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
      // The result holds every active row at the level, and is empty when none exists.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryEntity _item;
        _item = new CategoryEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpIdParent;
        if (_cursor.isNull(_cursorIndexOfIdParent)) {
          _tmpIdParent = null;
        } else {
          _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
        }
        _item.setIdParent(_tmpIdParent);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final Integer _tmpAwsS3;
        if (_cursor.isNull(_cursorIndexOfAwsS3)) {
          _tmpAwsS3 = null;
        } else {
          _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
        }
        final Boolean _tmpAwsS3_1;
        if (_tmpAwsS3 == null) {
          _tmpAwsS3_1 = null;
        } else {
          _tmpAwsS3_1 = _tmpAwsS3 != 0;
        }
        _item.setAwsS3(_tmpAwsS3_1);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final Integer _tmpIncludeInMenu;
        if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
          _tmpIncludeInMenu = null;
        } else {
          _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
        }
        _item.setIncludeInMenu(_tmpIncludeInMenu);
        final Integer _tmpJanaqIncludeBlock;
        if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
          _tmpJanaqIncludeBlock = null;
        } else {
          _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
        }
        final Boolean _tmpJanaqIncludeBlock_1;
        if (_tmpJanaqIncludeBlock == null) {
          _tmpJanaqIncludeBlock_1 = null;
        } else {
          _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
        }
        _item.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
        final String _tmpMetaDescription;
        if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
          _tmpMetaDescription = null;
        } else {
          _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
        }
        _item.setMetaDescription(_tmpMetaDescription);
        final String _tmpMetaKeywords;
        if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
          _tmpMetaKeywords = null;
        } else {
          _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
        }
        _item.setMetaKeywords(_tmpMetaKeywords);
        final String _tmpMetaTitle;
        if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
          _tmpMetaTitle = null;
        } else {
          _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
        }
        _item.setMetaTitle(_tmpMetaTitle);
        final String _tmpUrlKey;
        if (_cursor.isNull(_cursorIndexOfUrlKey)) {
          _tmpUrlKey = null;
        } else {
          _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
        }
        _item.setUrlKey(_tmpUrlKey);
        final String _tmpUrlType;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrlType = null;
        } else {
          _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
        }
        _item.setUrlType(_tmpUrlType);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        // is_active is mapped back as a number. Rows here all hold 1, because the SQL selected
        // only those.
        _item.setActive(_tmpActive);
        final boolean _tmpHasSubcategories;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
        _tmpHasSubcategories = _tmp != 0;
        _item.setHasSubcategories(_tmpHasSubcategories);
        final Integer _tmpJanaqAppPromoLayout;
        if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
          _tmpJanaqAppPromoLayout = null;
        } else {
          _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
        }
        final Boolean _tmpJanaqAppPromoLayout_1;
        if (_tmpJanaqAppPromoLayout == null) {
          _tmpJanaqAppPromoLayout_1 = null;
        } else {
          _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
        }
        _item.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _item.setPosition(_tmpPosition);
        final String _tmpJanaqNameApp;
        if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
          _tmpJanaqNameApp = null;
        } else {
          _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
        }
        _item.setJanaqNameApp(_tmpJanaqNameApp);
        final String _tmpIconImage;
        if (_cursor.isNull(_cursorIndexOfIconImage)) {
          _tmpIconImage = null;
        } else {
          _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
        }
        _item.setIconImage(_tmpIconImage);
        final boolean _tmpHasProducts;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
        _tmpHasProducts = _tmp_1 != 0;
        _item.setHasProducts(_tmpHasProducts);
        _result.add(_item);
      }
      // The list is returned after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of the two-argument getByLevel: same SQL, with no is_active filter. The names
  // are crossed between the overloads: here the LiveData form is getByLevel2, while the
  // one-argument LiveData form is getByLevel.
  @Override
  public LiveData<List<CategoryEntity>> getByLevel2(final int level, final int parentId) {
    final String _sql = "SELECT * FROM Category WHERE level=? AND id_parent=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    // Both arguments are fixed for the life of this LiveData; a new parent needs a new call.
    _statement.bindLong(_argIndex, parentId);
    // Watching the whole Category table means a write anywhere reruns this parent-and-level query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
          final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
          final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
          final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
          final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
          final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
          final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
          final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
          // An empty list is produced when the parent has no rows at the level.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            _item = new CategoryEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpIdParent;
            if (_cursor.isNull(_cursorIndexOfIdParent)) {
              _tmpIdParent = null;
            } else {
              _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
            }
            _item.setIdParent(_tmpIdParent);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _item.setLevel(_tmpLevel);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpAwsS3;
            if (_cursor.isNull(_cursorIndexOfAwsS3)) {
              _tmpAwsS3 = null;
            } else {
              _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
            }
            final Boolean _tmpAwsS3_1;
            if (_tmpAwsS3 == null) {
              _tmpAwsS3_1 = null;
            } else {
              _tmpAwsS3_1 = _tmpAwsS3 != 0;
            }
            _item.setAwsS3(_tmpAwsS3_1);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final Integer _tmpIncludeInMenu;
            if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
              _tmpIncludeInMenu = null;
            } else {
              _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
            }
            _item.setIncludeInMenu(_tmpIncludeInMenu);
            final Integer _tmpJanaqIncludeBlock;
            if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
              _tmpJanaqIncludeBlock = null;
            } else {
              _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
            }
            final Boolean _tmpJanaqIncludeBlock_1;
            if (_tmpJanaqIncludeBlock == null) {
              _tmpJanaqIncludeBlock_1 = null;
            } else {
              _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
            }
            _item.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _item.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaKeywords;
            if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
              _tmpMetaKeywords = null;
            } else {
              _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
            }
            _item.setMetaKeywords(_tmpMetaKeywords);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _item.setMetaTitle(_tmpMetaTitle);
            final String _tmpUrlKey;
            if (_cursor.isNull(_cursorIndexOfUrlKey)) {
              _tmpUrlKey = null;
            } else {
              _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
            }
            _item.setUrlKey(_tmpUrlKey);
            final String _tmpUrlType;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrlType = null;
            } else {
              _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
            }
            _item.setUrlType(_tmpUrlType);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _item.setActive(_tmpActive);
            final boolean _tmpHasSubcategories;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
            _tmpHasSubcategories = _tmp != 0;
            _item.setHasSubcategories(_tmpHasSubcategories);
            final Integer _tmpJanaqAppPromoLayout;
            if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
              _tmpJanaqAppPromoLayout = null;
            } else {
              _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
            }
            final Boolean _tmpJanaqAppPromoLayout_1;
            if (_tmpJanaqAppPromoLayout == null) {
              _tmpJanaqAppPromoLayout_1 = null;
            } else {
              _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
            }
            _item.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item.setPosition(_tmpPosition);
            final String _tmpJanaqNameApp;
            if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
              _tmpJanaqNameApp = null;
            } else {
              _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
            }
            _item.setJanaqNameApp(_tmpJanaqNameApp);
            final String _tmpIconImage;
            if (_cursor.isNull(_cursorIndexOfIconImage)) {
              _tmpIconImage = null;
            } else {
              _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
            }
            _item.setIconImage(_tmpIconImage);
            final boolean _tmpHasProducts;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_1 != 0;
            _item.setHasProducts(_tmpHasProducts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The two bound arguments are kept until this callable is collected, then the query is
      // released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend version of the parent-and-level lookup, with the same SQL and no is_active filter. The
  // Continuation parameter and the Object return type are how a Kotlin suspend function is called
  // from Java; the list is delivered through the continuation.
  @Override
  public Object getCategoriesByLevel(final int level, final int parentId,
      final Continuation<? super List<CategoryEntity>> continuation) {
    final String _sql = "SELECT * FROM Category WHERE level=? AND id_parent=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentId);
    // The signal is tied to the coroutine, so cancelling the caller can cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Room's coroutine helper runs the callable away from the caller's thread and resumes the
    // coroutine with the list. The false argument means it does not wrap the read in a
    // transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
          final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
          final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
          final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
          final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
          final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
          final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
          final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
          // The result is empty when nothing matches both level and parent.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            _item = new CategoryEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpIdParent;
            if (_cursor.isNull(_cursorIndexOfIdParent)) {
              _tmpIdParent = null;
            } else {
              _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
            }
            _item.setIdParent(_tmpIdParent);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _item.setLevel(_tmpLevel);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item.setThumbnail(_tmpThumbnail);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final Integer _tmpAwsS3;
            if (_cursor.isNull(_cursorIndexOfAwsS3)) {
              _tmpAwsS3 = null;
            } else {
              _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
            }
            final Boolean _tmpAwsS3_1;
            if (_tmpAwsS3 == null) {
              _tmpAwsS3_1 = null;
            } else {
              _tmpAwsS3_1 = _tmpAwsS3 != 0;
            }
            _item.setAwsS3(_tmpAwsS3_1);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final Integer _tmpIncludeInMenu;
            if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
              _tmpIncludeInMenu = null;
            } else {
              _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
            }
            _item.setIncludeInMenu(_tmpIncludeInMenu);
            final Integer _tmpJanaqIncludeBlock;
            if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
              _tmpJanaqIncludeBlock = null;
            } else {
              _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
            }
            final Boolean _tmpJanaqIncludeBlock_1;
            if (_tmpJanaqIncludeBlock == null) {
              _tmpJanaqIncludeBlock_1 = null;
            } else {
              _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
            }
            _item.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _item.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaKeywords;
            if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
              _tmpMetaKeywords = null;
            } else {
              _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
            }
            _item.setMetaKeywords(_tmpMetaKeywords);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _item.setMetaTitle(_tmpMetaTitle);
            final String _tmpUrlKey;
            if (_cursor.isNull(_cursorIndexOfUrlKey)) {
              _tmpUrlKey = null;
            } else {
              _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
            }
            _item.setUrlKey(_tmpUrlKey);
            final String _tmpUrlType;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrlType = null;
            } else {
              _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
            }
            _item.setUrlType(_tmpUrlType);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _item.setActive(_tmpActive);
            final boolean _tmpHasSubcategories;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
            _tmpHasSubcategories = _tmp != 0;
            _item.setHasSubcategories(_tmpHasSubcategories);
            final Integer _tmpJanaqAppPromoLayout;
            if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
              _tmpJanaqAppPromoLayout = null;
            } else {
              _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
            }
            final Boolean _tmpJanaqAppPromoLayout_1;
            if (_tmpJanaqAppPromoLayout == null) {
              _tmpJanaqAppPromoLayout_1 = null;
            } else {
              _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
            }
            _item.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item.setPosition(_tmpPosition);
            final String _tmpJanaqNameApp;
            if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
              _tmpJanaqNameApp = null;
            } else {
              _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
            }
            _item.setJanaqNameApp(_tmpJanaqNameApp);
            final String _tmpIconImage;
            if (_cursor.isNull(_cursorIndexOfIconImage)) {
              _tmpIconImage = null;
            } else {
              _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
            }
            _item.setIconImage(_tmpIconImage);
            final boolean _tmpHasProducts;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_1 != 0;
            _item.setHasProducts(_tmpHasProducts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released inside call, because a suspend query runs exactly once. Unlike the LiveData
          // forms, it does not wait for finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking lookup by id with the same result as get(int): the first matching row, or null when
  // none matches.
  @Override
  public CategoryEntity getById(final int id) {
    // The trailing space has no effect on the SQL; the query matches the same rows as the one in
    // get.
    final String _sql = "SELECT * FROM Category WHERE id_category=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
      final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
      final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
      final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
      final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
      final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
      final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
      final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
      final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
      final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
      final CategoryEntity _result;
      // An empty cursor leads to a null result.
      if (_cursor.moveToFirst()) {
        _result = new CategoryEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpIdParent;
        if (_cursor.isNull(_cursorIndexOfIdParent)) {
          _tmpIdParent = null;
        } else {
          _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
        }
        _result.setIdParent(_tmpIdParent);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final Integer _tmpAwsS3;
        if (_cursor.isNull(_cursorIndexOfAwsS3)) {
          _tmpAwsS3 = null;
        } else {
          _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
        }
        final Boolean _tmpAwsS3_1;
        if (_tmpAwsS3 == null) {
          _tmpAwsS3_1 = null;
        } else {
          _tmpAwsS3_1 = _tmpAwsS3 != 0;
        }
        _result.setAwsS3(_tmpAwsS3_1);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Integer _tmpIncludeInMenu;
        if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
          _tmpIncludeInMenu = null;
        } else {
          _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
        }
        _result.setIncludeInMenu(_tmpIncludeInMenu);
        final Integer _tmpJanaqIncludeBlock;
        if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
          _tmpJanaqIncludeBlock = null;
        } else {
          _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
        }
        final Boolean _tmpJanaqIncludeBlock_1;
        if (_tmpJanaqIncludeBlock == null) {
          _tmpJanaqIncludeBlock_1 = null;
        } else {
          _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
        }
        _result.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
        final String _tmpMetaDescription;
        if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
          _tmpMetaDescription = null;
        } else {
          _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
        }
        _result.setMetaDescription(_tmpMetaDescription);
        final String _tmpMetaKeywords;
        if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
          _tmpMetaKeywords = null;
        } else {
          _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
        }
        _result.setMetaKeywords(_tmpMetaKeywords);
        final String _tmpMetaTitle;
        if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
          _tmpMetaTitle = null;
        } else {
          _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
        }
        _result.setMetaTitle(_tmpMetaTitle);
        final String _tmpUrlKey;
        if (_cursor.isNull(_cursorIndexOfUrlKey)) {
          _tmpUrlKey = null;
        } else {
          _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
        }
        _result.setUrlKey(_tmpUrlKey);
        final String _tmpUrlType;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrlType = null;
        } else {
          _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
        }
        _result.setUrlType(_tmpUrlType);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _result.setActive(_tmpActive);
        final boolean _tmpHasSubcategories;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
        _tmpHasSubcategories = _tmp != 0;
        _result.setHasSubcategories(_tmpHasSubcategories);
        final Integer _tmpJanaqAppPromoLayout;
        if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
          _tmpJanaqAppPromoLayout = null;
        } else {
          _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
        }
        final Boolean _tmpJanaqAppPromoLayout_1;
        if (_tmpJanaqAppPromoLayout == null) {
          _tmpJanaqAppPromoLayout_1 = null;
        } else {
          _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
        }
        _result.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _result.setPosition(_tmpPosition);
        final String _tmpJanaqNameApp;
        if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
          _tmpJanaqNameApp = null;
        } else {
          _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
        }
        _result.setJanaqNameApp(_tmpJanaqNameApp);
        final String _tmpIconImage;
        if (_cursor.isNull(_cursorIndexOfIconImage)) {
          _tmpIconImage = null;
        } else {
          _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
        }
        _result.setIconImage(_tmpIconImage);
        final boolean _tmpHasProducts;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
        _tmpHasProducts = _tmp_1 != 0;
        _result.setHasProducts(_tmpHasProducts);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend lookup of one category at a level whose name or janaq_name_app equals the given text.
  // The single name argument fills the first two placeholders.
  @Override
  public Object getByNameWithLevel(final String name, final int level,
      final Continuation<? super CategoryEntity> continuation) {
    final String _sql = "SELECT * FROM Category WHERE (name=? OR janaq_name_app=?) AND level=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds NULL. In SQL, name = NULL is never true, so a null name finds no row and
    // the result is null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder gets the same name again, so the OR compares one value against both
    // columns.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    // The level fills the third placeholder and is compared exactly.
    _statement.bindLong(_argIndex, level);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs through the same coroutine helper as getCategoriesByLevel. The callable returns one
    // entity, or null when nothing matches.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CategoryEntity>() {
      @Override
      public CategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_category");
          final int _cursorIndexOfIdParent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_parent");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAwsS3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_s3");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIncludeMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_menu");
          final int _cursorIndexOfJanaqIncludeBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_include_block");
          final int _cursorIndexOfMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_description");
          final int _cursorIndexOfMetaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_keywords");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_title");
          final int _cursorIndexOfUrlKey = CursorUtil.getColumnIndexOrThrow(_cursor, "url_key");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfHasSubcategories = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subcategories");
          final int _cursorIndexOfJanaqAppPromoLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_app_promo_layout");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfJanaqNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "janaq_name_app");
          final int _cursorIndexOfIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image");
          final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "has_products");
          final CategoryEntity _result;
          // There is no ORDER BY, so when several rows share the name at that level, which one
          // comes first is not specified; only that one is returned.
          if (_cursor.moveToFirst()) {
            _result = new CategoryEntity();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpIdParent;
            if (_cursor.isNull(_cursorIndexOfIdParent)) {
              _tmpIdParent = null;
            } else {
              _tmpIdParent = _cursor.getInt(_cursorIndexOfIdParent);
            }
            _result.setIdParent(_tmpIdParent);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _result.setLevel(_tmpLevel);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _result.setThumbnail(_tmpThumbnail);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
            final Integer _tmpAwsS3;
            if (_cursor.isNull(_cursorIndexOfAwsS3)) {
              _tmpAwsS3 = null;
            } else {
              _tmpAwsS3 = _cursor.getInt(_cursorIndexOfAwsS3);
            }
            final Boolean _tmpAwsS3_1;
            if (_tmpAwsS3 == null) {
              _tmpAwsS3_1 = null;
            } else {
              _tmpAwsS3_1 = _tmpAwsS3 != 0;
            }
            _result.setAwsS3(_tmpAwsS3_1);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final Integer _tmpIncludeInMenu;
            if (_cursor.isNull(_cursorIndexOfIncludeMenu)) {
              _tmpIncludeInMenu = null;
            } else {
              _tmpIncludeInMenu = _cursor.getInt(_cursorIndexOfIncludeMenu);
            }
            _result.setIncludeInMenu(_tmpIncludeInMenu);
            final Integer _tmpJanaqIncludeBlock;
            if (_cursor.isNull(_cursorIndexOfJanaqIncludeBlock)) {
              _tmpJanaqIncludeBlock = null;
            } else {
              _tmpJanaqIncludeBlock = _cursor.getInt(_cursorIndexOfJanaqIncludeBlock);
            }
            final Boolean _tmpJanaqIncludeBlock_1;
            if (_tmpJanaqIncludeBlock == null) {
              _tmpJanaqIncludeBlock_1 = null;
            } else {
              _tmpJanaqIncludeBlock_1 = _tmpJanaqIncludeBlock != 0;
            }
            _result.setJanaqIncludeBlock(_tmpJanaqIncludeBlock_1);
            final String _tmpMetaDescription;
            if (_cursor.isNull(_cursorIndexOfMetaDescription)) {
              _tmpMetaDescription = null;
            } else {
              _tmpMetaDescription = _cursor.getString(_cursorIndexOfMetaDescription);
            }
            _result.setMetaDescription(_tmpMetaDescription);
            final String _tmpMetaKeywords;
            if (_cursor.isNull(_cursorIndexOfMetaKeywords)) {
              _tmpMetaKeywords = null;
            } else {
              _tmpMetaKeywords = _cursor.getString(_cursorIndexOfMetaKeywords);
            }
            _result.setMetaKeywords(_tmpMetaKeywords);
            final String _tmpMetaTitle;
            if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
              _tmpMetaTitle = null;
            } else {
              _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
            }
            _result.setMetaTitle(_tmpMetaTitle);
            final String _tmpUrlKey;
            if (_cursor.isNull(_cursorIndexOfUrlKey)) {
              _tmpUrlKey = null;
            } else {
              _tmpUrlKey = _cursor.getString(_cursorIndexOfUrlKey);
            }
            _result.setUrlKey(_tmpUrlKey);
            final String _tmpUrlType;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrlType = null;
            } else {
              _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
            }
            _result.setUrlType(_tmpUrlType);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _result.setActive(_tmpActive);
            final boolean _tmpHasSubcategories;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSubcategories);
            _tmpHasSubcategories = _tmp != 0;
            _result.setHasSubcategories(_tmpHasSubcategories);
            final Integer _tmpJanaqAppPromoLayout;
            if (_cursor.isNull(_cursorIndexOfJanaqAppPromoLayout)) {
              _tmpJanaqAppPromoLayout = null;
            } else {
              _tmpJanaqAppPromoLayout = _cursor.getInt(_cursorIndexOfJanaqAppPromoLayout);
            }
            final Boolean _tmpJanaqAppPromoLayout_1;
            if (_tmpJanaqAppPromoLayout == null) {
              _tmpJanaqAppPromoLayout_1 = null;
            } else {
              _tmpJanaqAppPromoLayout_1 = _tmpJanaqAppPromoLayout != 0;
            }
            _result.setJanaqAppPromoLayout(_tmpJanaqAppPromoLayout_1);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _result.setPosition(_tmpPosition);
            final String _tmpJanaqNameApp;
            if (_cursor.isNull(_cursorIndexOfJanaqNameApp)) {
              _tmpJanaqNameApp = null;
            } else {
              _tmpJanaqNameApp = _cursor.getString(_cursorIndexOfJanaqNameApp);
            }
            _result.setJanaqNameApp(_tmpJanaqNameApp);
            final String _tmpIconImage;
            if (_cursor.isNull(_cursorIndexOfIconImage)) {
              _tmpIconImage = null;
            } else {
              _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
            }
            _result.setIconImage(_tmpIconImage);
            final boolean _tmpHasProducts;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_1 != 0;
            _result.setHasProducts(_tmpHasProducts);
          } else {
            // No row matched the name and level, so null goes back through the continuation.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is returned once this single run has finished, whether it succeeded
          // or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list: every column here maps to an integer or a string through the binding
  // code above, so this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
