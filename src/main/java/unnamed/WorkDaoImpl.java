/*
 * Stores WorkEntity rows in the `works` table through Room. Writes go through an upsert adapter
 * built in the constructor, and reads map each result row back to a WorkEntity. Each write and
 * each single-row read is wrapped in DBUtil.performSuspending so it runs as a coroutine on a
 * database connection. observeWorks builds a Flow that reruns the full query whenever the `works`
 * table is invalidated. One Converters instance, shared by binding and reading, translates
 * SourceType to and from its text column.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class WorkDaoImpl implements WorkDao {
    public final RoomDatabase database;

    /**
     * There is one converter instance per DAO. The adapter classes reach it through getConverters,
     * and the query methods use it directly.
     */
    public final Converters converters = new Converters();

    /**
     * Combines an insert adapter with an update adapter. Room's upsert tries the insert first and,
     * on a unique-constraint conflict, runs the update for the same entity instead.
     */
    public final EntityUpsertAdapter<WorkEntity> upsertAdapter;

    public WorkDaoImpl(RoomDatabase db) {
        super();
        this.database = db;
        this.upsertAdapter = new EntityUpsertAdapter<>(
                new EntityInsertAdapter<WorkEntity>() {
                    // Parameter positions 1 to 8 must match the column order in createQuery below.
                    // Nullable text fields bind SQL NULL, while date and schemaVersion are
                    // primitives and always bind as integers.
                    @Override
                    protected void bind(SQLiteStatement statement, WorkEntity entity) {
                        if (entity.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, entity.getId());
                        }

                        // The converter may return null for a source type, and that is stored as
                        // NULL rather than as text.
                        String sourceType = getConverters(WorkDaoImpl.this).fromSourceType(
                                entity.getSourceType());
                        if (sourceType == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, sourceType);
                        }

                        if (entity.getName() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(3, entity.getName());
                        }

                        statement.bindLong(4, entity.getDate());

                        if (entity.getPreviewBitmapPath() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindText(5, entity.getPreviewBitmapPath());
                        }

                        if (entity.getStepsPath() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindText(6, entity.getStepsPath());
                        }

                        statement.bindLong(7, entity.getSchemaVersion());

                        if (entity.getExtraJson() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindText(8, entity.getExtraJson());
                        }
                    }

                    // The order of the column list here defines the bind positions used in bind
                    // above, so adding a column means changing both.
                    @Override
                    protected String createQuery() {
                        return "INSERT INTO `works` (`id`,`source_type`,`name`,`date`,`preview_bitmap_path`,`steps_path`,`schema_version`,`extra_json`) VALUES (?,?,?,?,?,?,?,?)";
                    }
                },
                new EntityDeleteOrUpdateAdapter<WorkEntity>() {
                    // Binds the same eight SET values as the insert, then binds the id again at
                    // position 9 for the WHERE clause, so the row is found and rewritten with its
                    // own id.
                    @Override
                    protected void bind(SQLiteStatement statement, WorkEntity entity) {
                        if (entity.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, entity.getId());
                        }
                        String sourceType = getConverters(WorkDaoImpl.this).fromSourceType(entity.getSourceType());
                        if (sourceType == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, sourceType);
                        }
                        if (entity.getName() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(3, entity.getName());
                        }
                        statement.bindLong(4, entity.getDate());
                        if (entity.getPreviewBitmapPath() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindText(5, entity.getPreviewBitmapPath());
                        }
                        if (entity.getStepsPath() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindText(6, entity.getStepsPath());
                        }
                        statement.bindLong(7, entity.getSchemaVersion());
                        if (entity.getExtraJson() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindText(8, entity.getExtraJson());
                        }
                        // A null id binds NULL here, and WHERE id = NULL matches no row in SQL, so
                        // the update then changes nothing.
                        if (entity.getId() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindText(9, entity.getId());
                        }
                    }

                    @Override
                    protected String createQuery() {
                        return "UPDATE `works` SET `id` = ?,`source_type` = ?,`name` = ?,`date` = ?,`preview_bitmap_path` = ?,`steps_path` = ?,`schema_version` = ?,`extra_json` = ? WHERE `id` = ?";
                    }
                }
        );
    }

    /**
     * Despite the name, this goes through upsertWork, so an existing row with the same id is
     * overwritten instead of causing a failure. It runs writable (read-only false) and inside a
     * transaction (true).
     */
    @Override
    public Object insertWork(final WorkEntity entity, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(
                this.database, false, true,
                (_connection) -> {
                    return this.upsertWork(entity, _connection);
                },
                $completion
        );
    }

    /**
     * A static accessor that lets the anonymous adapter classes reach this instance's converters
     * through WorkDaoImpl.this.
     */
    public static Converters getConverters(WorkDaoImpl dao) {
        return dao.converters;
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Runs as a writable transaction. Binding NULL for a null workId makes the DELETE match
     * nothing, and step runs the statement once.
     */
    @Override
    public Object deleteWork(final String workId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(
                this.database,
                false,
                true,
                (_connection) -> {
                    String _sql = "DELETE FROM works WHERE id = ?";
                    SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        if (workId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindText(_argIndex, workId);
                        }
                        _stmt.step();
                        // Returns Unit whether or not a row was deleted.
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the prepared statement even when binding or
                        // step throws.
                        _stmt.close();
                    }
                },
                $completion
        );
    }

    /**
     * Runs read-only and outside a transaction (true, false). It passes the connection to
     * queryWorkById, which yields null when no row has the id.
     */
    @Override
    public Object getWork(final String workId, Continuation<? super WorkEntity> $completion) {
        return DBUtil.performSuspending(
                this.database,
                true,
                false,
                (_connection) -> {
                    return queryWorkById(workId, _connection);
                },
                $completion
        );
    }

    /**
     * Returns the first row matching workId, or null when there is none. A null workId always
     * yields null because it binds NULL.
     */
    public final WorkEntity queryWorkById(String workId, SQLiteConnection connection) {
        String _sql = "SELECT * FROM works WHERE id = ? LIMIT 1";
        SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (workId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, workId);
            }
            // Column positions are looked up by name once, before stepping. A missing column
            // throws, so a schema lacking any of these eight names fails here instead of
            // misreading data.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_type");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final int _columnIndexOfPreviewBitmapPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_bitmap_path");
            final int _columnIndexOfStepsPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps_path");
            final int _columnIndexOfSchemaVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schema_version");
            final int _columnIndexOfExtraJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_json");
            final WorkEntity _result;
            // One step is enough because of LIMIT 1; false means no row matched.
            if (_stmt.step()) {
                final String _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmp;
                if (_stmt.isNull(_columnIndexOfSourceType)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_columnIndexOfSourceType);
                }
                // The converter receives the raw text, or null for a NULL column, and decides the
                // SourceType.
                final SourceType _tmpSourceType = converters.toSourceType(_tmp);
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final long _tmpDate;
                _tmpDate = _stmt.getLong(_columnIndexOfDate);
                final String _tmpPreviewBitmapPath;
                if (_stmt.isNull(_columnIndexOfPreviewBitmapPath)) {
                    _tmpPreviewBitmapPath = null;
                } else {
                    _tmpPreviewBitmapPath = _stmt.getText(_columnIndexOfPreviewBitmapPath);
                }
                final String _tmpStepsPath;
                if (_stmt.isNull(_columnIndexOfStepsPath)) {
                    _tmpStepsPath = null;
                } else {
                    _tmpStepsPath = _stmt.getText(_columnIndexOfStepsPath);
                }
                final int _tmpSchemaVersion;
                // The value is stored as a 64-bit integer but narrowed to int. A stored
                // 2147483648, for example, wraps to -2147483648.
                _tmpSchemaVersion = (int) (_stmt.getLong(_columnIndexOfSchemaVersion));
                final String _tmpExtraJson;
                if (_stmt.isNull(_columnIndexOfExtraJson)) {
                    _tmpExtraJson = null;
                } else {
                    _tmpExtraJson = _stmt.getText(_columnIndexOfExtraJson);
                }
                _result = new WorkEntity(_tmpId, _tmpSourceType, _tmpName, _tmpDate, _tmpPreviewBitmapPath, _tmpStepsPath, _tmpSchemaVersion, _tmpExtraJson);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Always closes the statement, including when getColumnIndexOrThrow throws.
            _stmt.close();
        }
    }

    /**
     * 查询全部作品（按日期倒序）
     */
    public final List<WorkEntity> queryAllWorks(SQLiteConnection connection) {
        // The newest rows come first because date is sorted descending. Rows with equal dates have
        // no defined order among themselves.
        String _sql = "SELECT * FROM works ORDER BY date DESC";
        SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_type");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final int _columnIndexOfPreviewBitmapPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_bitmap_path");
            final int _columnIndexOfStepsPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps_path");
            final int _columnIndexOfSchemaVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schema_version");
            final int _columnIndexOfExtraJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_json");
            // An empty table leaves this list empty rather than null.
            final List<WorkEntity> _result = new ArrayList<WorkEntity>();
            // Each step advances one row. The mapping below repeats the one in queryWorkById, so
            // both must change together when a column is added.
            while (_stmt.step()) {
                final WorkEntity _item;
                final String _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmp;
                if (_stmt.isNull(_columnIndexOfSourceType)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_columnIndexOfSourceType);
                }
                final SourceType _tmpSourceType = converters.toSourceType(_tmp);
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final long _tmpDate;
                _tmpDate = _stmt.getLong(_columnIndexOfDate);
                final String _tmpPreviewBitmapPath;
                if (_stmt.isNull(_columnIndexOfPreviewBitmapPath)) {
                    _tmpPreviewBitmapPath = null;
                } else {
                    _tmpPreviewBitmapPath = _stmt.getText(_columnIndexOfPreviewBitmapPath);
                }
                final String _tmpStepsPath;
                if (_stmt.isNull(_columnIndexOfStepsPath)) {
                    _tmpStepsPath = null;
                } else {
                    _tmpStepsPath = _stmt.getText(_columnIndexOfStepsPath);
                }
                final int _tmpSchemaVersion;
                // Applies the same int narrowing as the single-row read.
                _tmpSchemaVersion = (int) (_stmt.getLong(_columnIndexOfSchemaVersion));
                final String _tmpExtraJson;
                if (_stmt.isNull(_columnIndexOfExtraJson)) {
                    _tmpExtraJson = null;
                } else {
                    _tmpExtraJson = _stmt.getText(_columnIndexOfExtraJson);
                }
                _item = new WorkEntity(_tmpId, _tmpSourceType, _tmpName, _tmpDate, _tmpPreviewBitmapPath, _tmpStepsPath, _tmpSchemaVersion, _tmpExtraJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Runs the upsert on whatever connection it is given; insertWork supplies one from a writable
     * transaction. It returns Unit so it can serve directly as the lambda's result.
     */
    public final Unit upsertWork(WorkEntity entity, SQLiteConnection connection) {
        this.upsertAdapter.upsert(connection, entity);
        return Unit.INSTANCE;
    }

    /**
     * The flow is tied to the "works" table name, so any write to that table makes it emit the
     * full list again from queryAllWorks. The false flag means the query is not wrapped in a
     * transaction.
     */
    @Override
    public Flow<List<WorkEntity>> observeWorks() {
        return FlowUtil.createFlow(this.database,
                false,
                new String[]{"works"},
                (_connection) ->
                        queryAllWorks(_connection));
    }
}
