package com.kakao.mmoa.data.db;

import a1.w.g;
import a1.w.i;

import android.content.Context;
import android.database.Cursor;

import app.data.dao.RecentSpeakerDaoImpl;
import app.data.dao.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unsynchronized first read in getAppDao sees a DAO that another thread
     * has fully constructed.
     */
    public volatile UserDao recentSpeakerDao;

    @Override
    public g d() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Both maps are empty, so `recentSpeaker` is the only name passed to g.
        return new g(this, _shadowTablesMap, _viewTables, "recentSpeaker");
    }

    @Override
    public a1.y.a.c e(a1.w.c configuration) {
        // The first hash string given to the helper is the same one that callback `a` writes into
        // room_master_table.
        i _openHelper = new i(configuration, new i.a(1) {
            @Override
            public void a(a1.y.a.b _db) {
                a1.y.a.f.a _frameworkDb = (a1.y.a.f.a) _db;
                // Only `id` and `profile_nid` are NOT NULL; every TEXT column accepts null. IF NOT
                // EXISTS makes a repeat run leave an existing table untouched.
                _frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS `recentSpeaker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_nid` INTEGER NOT NULL, `profile_sid` TEXT, `room_sid` TEXT, `display_name` TEXT, `image_url` TEXT, `status` TEXT)");
                _frameworkDb.h.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting any earlier
                // hash.
                _frameworkDb.h.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7e93c9e52d519d090c35dc56ef0fb51')");
            }

            @Override
            public i.b b(a1.y.a.b _db) {
                // Expected columns in the same argument order as the on-disk ones built below:
                // name, type, notNull, primary-key position (1 for `id`, 0 for the rest) and
                // default value, which is null for all seven.
                HashMap<String, a1.w.p.c.a> _columnsRecentSpeaker = new HashMap(7);
                _columnsRecentSpeaker.put("id", new a1.w.p.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsRecentSpeaker.put("profile_nid", new a1.w.p.c.a("profile_nid", "INTEGER", true, 0, null, 1));
                _columnsRecentSpeaker.put("profile_sid", new a1.w.p.c.a("profile_sid", "TEXT", false, 0, null, 1));
                _columnsRecentSpeaker.put("room_sid", new a1.w.p.c.a("room_sid", "TEXT", false, 0, null, 1));
                _columnsRecentSpeaker.put("display_name", new a1.w.p.c.a("display_name", "TEXT", false, 0, null, 1));
                _columnsRecentSpeaker.put("image_url", new a1.w.p.c.a("image_url", "TEXT", false, 0, null, 1));
                _columnsRecentSpeaker.put("status", new a1.w.p.c.a("status", "TEXT", false, 0, null, 1));
                // The expected description has no foreign keys and no indices.
                HashSet<a1.w.p.c.b> _foreignKeysRecentSpeaker = new HashSet(0);
                HashSet<a1.w.p.c.d> _indicesRecentSpeaker = new HashSet(0);
                a1.w.p.c _infoRecentSpeaker = new a1.w.p.c("recentSpeaker", _columnsRecentSpeaker, _foreignKeysRecentSpeaker, _indicesRecentSpeaker);

                // Read the existing table schema from the SQLite pragmas
                a1.y.a.f.a _frameworkDb = (a1.y.a.f.a) _db;
                Cursor _columnCursor = _frameworkDb.d(new a1.y.a.a("PRAGMA table_info(`recentSpeaker`)"));
                HashMap<String, a1.w.p.c.a> _existingColumns = new HashMap<>();
                try {
                    // A table that does not exist yet returns no columns, which leaves
                    // _existingColumns empty.
                    if (_columnCursor.getColumnCount() > 0) {
                        int _nameIndex = _columnCursor.getColumnIndex("name");
                        int _typeIndex = _columnCursor.getColumnIndex("type");
                        int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        int _pkIndex = _columnCursor.getColumnIndex("pk");
                        int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                        while (_columnCursor.moveToNext()) {
                            String _name = _columnCursor.getString(_nameIndex);
                            String _type = _columnCursor.getString(_typeIndex);
                            boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                            int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
                            String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                            _existingColumns.put(_name, new a1.w.p.c.a(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                        }
                    }
                } finally {
                    // Closing in finally releases the cursor even if a getter throws partway
                    // through.
                    _columnCursor.close();
                }

                HashSet<a1.w.p.c.b> _existingForeignKeys = new HashSet<>();
                Cursor _foreignKeyCursor = _frameworkDb.d(new a1.y.a.a("PRAGMA foreign_key_list(`recentSpeaker`)"));
                try {
                    int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    // Each mapping whose `h` matches a key's id adds its `j` to that key's local
                    // columns and its `k` to the referenced columns.
                    List<a1.w.p.c.c_2> _fieldMappings = a1.w.p.c.a(_foreignKeyCursor);
                    int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        // foreign_key_list returns one row per column of a key, with seq counting
                        // from 0. Acting only on seq 0 adds each key once, and the inner loop
                        // gathers all of its columns. A two-column key with id 0, for example, has
                        // rows seq 0 and seq 1 and yields one entry with two column names.
                        if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                            int _id = _foreignKeyCursor.getInt(_idIndex);
                            ArrayList<String> _columnNames = new ArrayList<>();
                            ArrayList<String> _referenceColumnNames = new ArrayList<>();
                            for (a1.w.p.c.c_2 _mapping : _fieldMappings) {
                                if (_mapping.h == _id) {
                                    _columnNames.add(_mapping.j);
                                    _referenceColumnNames.add(_mapping.k);
                                }
                            }
                            _existingForeignKeys.add(new a1.w.p.c.b(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _columnNames, _referenceColumnNames));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                Cursor _indexCursor = _frameworkDb.d(new a1.y.a.a("PRAGMA index_list(`recentSpeaker`)"));
                // Stays null when the index list cannot be read completely
                HashSet<a1.w.p.c.d> _existingIndices = null;
                try {
                    int _nameIndex = _indexCursor.getColumnIndex("name");
                    int _originIndex = _indexCursor.getColumnIndex("origin");
                    int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        HashSet<a1.w.p.c.d> _indices = new HashSet<>();
                        while (_indexCursor.moveToNext()) {
                            // Origin "c" marks indices made by CREATE INDEX, so indices that
                            // SQLite creates for UNIQUE and PRIMARY KEY constraints are skipped.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            a1.w.p.c.d _index = a1.w.p.c.b(_frameworkDb, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            // One unreadable index discards the whole set, so a partial index list
                            // is never used in the comparison.
                            if (_index == null) {
                                _indices = null;
                                break;
                            }
                            _indices.add(_index);
                        }
                        _existingIndices = _indices;
                    }
                } finally {
                    _indexCursor.close();
                }

                a1.w.p.c _existingRecentSpeaker = new a1.w.p.c("recentSpeaker", _existingColumns, _existingForeignKeys, _existingIndices);
                // A match returns true with a null message. A mismatch returns false with the
                // entity name followed by the expected and found descriptions.
                return !_infoRecentSpeaker.equals(_existingRecentSpeaker) ? new i.b(false, "recentSpeaker(com.kakao.mmoa.data.db.entity.UserEntity).\n Expected:\n" + _infoRecentSpeaker + "\n Found:\n" + _existingRecentSpeaker) : new i.b(true, null);
            }
        }, "f7e93c9e52d519d090c35dc56ef0fb51", "109097e1f63b50101123210454fc4931");
        Context _context = configuration.b;
        String _name = configuration.c;
        // The context is checked before the config object is built, so a missing context fails
        // here with IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        a1.y.a.c.b _sqliteConfig = new a1.y.a.c.b(_context, _name, _openHelper);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public UserDao getAppDao() {
        // Double-checked locking: the common path returns without locking, and only the first
        // callers enter the synchronized block.
        if (this.recentSpeakerDao != null) {
            return this.recentSpeakerDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock so that two threads racing past the first check still
                // create only one DAO.
                if (this.recentSpeakerDao == null) {
                    this.recentSpeakerDao = new RecentSpeakerDaoImpl(this);
                }

                return this.recentSpeakerDao;
            }
        }
    }
}
