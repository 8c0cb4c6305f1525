/*
 * Maps the RealmCredit model onto a Realm table named "class_RealmCredit". The table has an
 * integer primary key column dummyId and two link columns, primary and secondary, both pointing at
 * the RealmCreditValue table. An instance is a managed proxy: its accessors read and write the row
 * held by a ProxyState, using column indices cached in RealmCreditColumnInfo. Static methods
 * create the table (initTable) or check an existing one and build its column info (validateTable).
 * Others build or copy rows from JSON, from unmanaged instances or by raw row insertion, handing
 * each linked value to RealmCreditValueRealmProxy with one identity cache shared across the call.
 * createDetachedCopy goes the other way, producing unmanaged copies down to a bounded depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calririx.de.ncp.realm.RealmCredit;
import calririx.de.ncp.realm.RealmCreditValue;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class RealmCreditRealmProxy extends RealmCredit
        implements RealmObjectProxy, RealmCreditRealmProxyInterface {

    /**
     * Resolves the column index of each of the three fields once per table, so accessors index
     * columns directly instead of looking them up by name on every call; the name-to-index map is
     * also handed to the base class through setIndicesMap.
     */
    static final class RealmCreditColumnInfo extends ColumnInfo {

        public final long dummyIdIndex;
        public final long primaryIndex;
        public final long secondaryIndex;

        RealmCreditColumnInfo(String path, Table table) {
            // Sized for exactly the three fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.dummyIdIndex = getValidColumnIndex(path, table, "RealmCredit", "dummyId");
            indicesMap.put("dummyId", this.dummyIdIndex);
            this.primaryIndex = getValidColumnIndex(path, table, "RealmCredit", "primary");
            indicesMap.put("primary", this.primaryIndex);
            this.secondaryIndex = getValidColumnIndex(path, table, "RealmCredit", "secondary");
            indicesMap.put("secondary", this.secondaryIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor; the constructor casts the generic ColumnInfo it receives, so
     * passing column info built for another class fails there with a ClassCastException.
     */
    private final RealmCreditColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy reads and writes; neither is set by the constructor, so
     * callers must set both before any accessor runs.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns initTable creates; the list is wrapped as
     * unmodifiable because getFieldNames hands out this single shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("dummyId");
        fieldNames.add("primary");
        fieldNames.add("secondary");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves the proxy detached; copyOrUpdate and createOrUpdateUsingJsonObject attach a Realm and
     * a row to proxyState immediately after construction.
     */
    RealmCreditRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmCreditColumnInfo) columnInfo;
        this.proxyState = new ProxyState<RealmCredit>(RealmCredit.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$dummyId() {
        // Every accessor checks the owning Realm before touching the row; the column stores a
        // long, which is narrowed back to int here, so values written through the int setter
        // round-trip unchanged.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dummyIdIndex);
    }

    @Override
    public void realmSet$dummyId(int value) {
        // The int widens to long for storage, so any int value, including negatives, fits the
        // column.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dummyIdIndex, value);
    }

    @Override
    public RealmCreditValue realmGet$primary() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link column yields null; otherwise the stored row index is turned into a
        // RealmCreditValue proxy from the same Realm instance.
        if (proxyState.getRow$realm().isNullLink(columnInfo.primaryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmCreditValue.class, proxyState.getRow$realm().getLink(columnInfo.primaryIndex));
    }

    @Override
    public void realmSet$primary(RealmCreditValue value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link rather than being rejected, so primary is an optional reference.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.primaryIndex);
            return;
        }
        // Only valid managed objects can be linked, because the link stores the target's row
        // index, which an unmanaged object does not have.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by reference, so an object from a separately opened instance is
        // rejected even when that instance points at the same file.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link records the target row's index in the RealmCreditValue table, not a copy of its
        // fields.
        proxyState.getRow$realm().setLink(columnInfo.primaryIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public RealmCreditValue realmGet$secondary() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link handling as primary, reading the secondary column instead.
        if (proxyState.getRow$realm().isNullLink(columnInfo.secondaryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(RealmCreditValue.class, proxyState.getRow$realm().getLink(columnInfo.secondaryIndex));
    }

    @Override
    public void realmSet$secondary(RealmCreditValue value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the secondary link; non-null values must pass the same validity and
        // same-Realm checks as primary.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.secondaryIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target row index in the secondary column.
        proxyState.getRow$realm().setLink(columnInfo.secondaryIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Builds the table only when it is absent and returns an existing table untouched, leaving
     * validateTable to check its columns. Columns are added in the order dummyId, primary,
     * secondary, matching FIELD_NAMES. The RealmCreditValue table is created first when needed,
     * because a link column must point at an existing target table.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCredit")) {
            Table table = transaction.getTable("class_RealmCredit");
            table.addColumn(RealmFieldType.INTEGER, "dummyId", false);
            if (!transaction.hasTable("class_RealmCreditValue")) {
                RealmCreditValueRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "primary", transaction.getTable("class_RealmCreditValue"));
            if (!transaction.hasTable("class_RealmCreditValue")) {
                RealmCreditValueRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "secondary", transaction.getTable("class_RealmCreditValue"));
            // The search index and primary-key designation are both placed on dummyId;
            // validateTable later insists on both.
            table.addSearchIndex(table.getColumnIndex("dummyId"));
            table.setPrimaryKey("dummyId");
            return table;
        }
        return transaction.getTable("class_RealmCredit");
    }

    /**
     * Checks that an existing table matches this model and returns the column indices proxies use.
     * Any mismatch in count, name, type, primary key, index or link target throws a
     * RealmMigrationNeededException naming the Realm path.
     */
    public static RealmCreditColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCredit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmCredit class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmCredit");
        // Requires exactly three columns, so an extra column fails here just as a missing one
        // does.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads the name and type of the three columns into a map so the checks below find fields
        // by name whatever their column order.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final RealmCreditColumnInfo columnInfo = new RealmCreditColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("dummyId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dummyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dummyId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'dummyId' in existing Realm file.");
        }
        // A nullable dummyId column containing any null row cannot serve as the primary key;
        // findFirstNull returns -1 when there is none. This case throws IllegalStateException
        // rather than a migration exception.
        if (table.isColumnNullable(columnInfo.dummyIdIndex) && table.findFirstNull(columnInfo.dummyIdIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'dummyId'. Either maintain the same type for primary key field 'dummyId', or remove the object with null value before migration.");
        }
        // The table's primary key must be the dummyId column itself; any other column or no key
        // fails.
        if (table.getPrimaryKey() != table.getColumnIndex("dummyId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'dummyId' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds to dummyId must still be present.
        if (!table.hasSearchIndex(table.getColumnIndex("dummyId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'dummyId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("primary")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'primary' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // primary must be a single-object link column, not a list or scalar.
        if (columnTypes.get("primary") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmCreditValue' for field 'primary'");
        }
        if (!transaction.hasTable("class_RealmCreditValue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmCreditValue' for field 'primary'");
        }
        Table table_1 = transaction.getTable("class_RealmCreditValue");
        // The table the primary column links to must have the same schema as the current
        // RealmCreditValue table.
        if (!table.getLinkTarget(columnInfo.primaryIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'primary': '" + table.getLinkTarget(columnInfo.primaryIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("secondary")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'secondary' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The same three checks for secondary: it exists, is an object link and targets a matching
        // RealmCreditValue table.
        if (columnTypes.get("secondary") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmCreditValue' for field 'secondary'");
        }
        if (!transaction.hasTable("class_RealmCreditValue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmCreditValue' for field 'secondary'");
        }
        Table table_2 = transaction.getTable("class_RealmCreditValue");
        if (!table.getLinkTarget(columnInfo.secondaryIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'secondary': '" + table.getLinkTarget(columnInfo.secondaryIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Returns the same prefixed name that initTable and validateTable use for this model.
     */
    public static String getTableName() {
        return "class_RealmCredit";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot reorder or edit it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed RealmCredit from a JSONObject and applies only the keys present
     * in it. With update set, a row whose dummyId matches is reused; otherwise a new row is
     * created with dummyId as its primary key. Nested objects are built recursively with the same
     * update flag. Example: with update true and {"dummyId":5,"primary":null} against an existing
     * row 5, that row is reused, its primary link is cleared and secondary is left untouched.
     */
    @SuppressWarnings("cast")
    public static RealmCredit createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmCredit obj = null;
        if (update) {
            Table table = realm.getTable(RealmCredit.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true for both an absent key and a JSON null, so either case
            // skips the lookup and leaves rowIndex at -1.
            if (!json.isNull("dummyId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("dummyId"));
            }
            // A hit wraps the existing row in a fresh proxy instead of creating a duplicate row
            // with the same key.
            if (rowIndex != -1L) {
                obj = new RealmCreditRealmProxy(realm.schema.getColumnInfo(RealmCredit.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched; the key value, when present, is passed
        // to createObject so the new row carries its primary key from the start.
        if (obj == null) {
            if (json.has("dummyId")) {
                if (json.isNull("dummyId")) {
                    obj = (RealmCreditRealmProxy) realm.createObject(RealmCredit.class, null);
                } else {
                    obj = (RealmCreditRealmProxy) realm.createObject(RealmCredit.class, json.getInt("dummyId"));
                }
            } else {
                obj = (RealmCreditRealmProxy) realm.createObject(RealmCredit.class);
            }
        }
        // dummyId is written again through the setter, and a JSON null here ends in an
        // IllegalArgumentException because the field is a primitive int.
        if (json.has("dummyId")) {
            if (json.isNull("dummyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field dummyId to null.");
            } else {
                ((RealmCreditRealmProxyInterface) obj).realmSet$dummyId((int) json.getInt("dummyId"));
            }
        }
        // An absent key leaves the link as it is, while an explicit null clears it.
        if (json.has("primary")) {
            if (json.isNull("primary")) {
                ((RealmCreditRealmProxyInterface) obj).realmSet$primary(null);
            } else {
                // The nested JSON object becomes its own RealmCreditValue row (or updates one),
                // and then it is linked.
                RealmCreditValue primaryObj = RealmCreditValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("primary"), update);
                ((RealmCreditRealmProxyInterface) obj).realmSet$primary(primaryObj);
            }
        }
        if (json.has("secondary")) {
            if (json.isNull("secondary")) {
                ((RealmCreditRealmProxyInterface) obj).realmSet$secondary(null);
            } else {
                // Handled exactly like primary, writing the secondary link.
                RealmCreditValue secondaryObj = RealmCreditValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("secondary"), update);
                ((RealmCreditRealmProxyInterface) obj).realmSet$secondary(secondaryObj);
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new managed RealmCredit. The object is created before any
     * field is read, so dummyId is only written afterwards through the setter. Fields are applied
     * in stream order, and nested objects consume their own tokens from the same reader.
     */
    @SuppressWarnings("cast")
    public static RealmCredit createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // createObject is called here without a key value.
        RealmCredit obj = realm.createObject(RealmCredit.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dummyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field dummyId to null.");
                } else {
                    ((RealmCreditRealmProxyInterface) obj).realmSet$dummyId((int) reader.nextInt());
                }
            } else if (name.equals("primary")) {
                // A JSON null clears the link; the null token must still be skipped so the reader
                // moves past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmCreditRealmProxyInterface) obj).realmSet$primary(null);
                } else {
                    // The nested call reads the whole nested object, leaving the reader at the
                    // next name in this object.
                    RealmCreditValue primaryObj = RealmCreditValueRealmProxy.createUsingJsonStream(realm, reader);
                    ((RealmCreditRealmProxyInterface) obj).realmSet$primary(primaryObj);
                }
            } else if (name.equals("secondary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmCreditRealmProxyInterface) obj).realmSet$secondary(null);
                } else {
                    RealmCreditValue secondaryObj = RealmCreditValueRealmProxy.createUsingJsonStream(realm, reader);
                    ((RealmCreditRealmProxyInterface) obj).realmSet$secondary(secondaryObj);
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so parsing stays aligned.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the reader must be positioned at its end.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed RealmCredit in realm for object. A managed object from another thread is
     * rejected, and one already stored in a Realm with the same path is returned as is. A source
     * already in the cache returns its earlier copy. Otherwise, with update set, an existing row
     * with the same dummyId is updated; if there is none, a new row is copied.
     */
    public static RealmCredit copyOrUpdate(Realm realm, RealmCredit object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to its managed counterpart across the whole copy, so a
        // source reached twice, or through a cycle, maps to one row.
        RealmCredit realmObject = (RealmCredit) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            RealmCredit realmObject_ = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmCredit.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The lookup uses the source's dummyId against the primary key column;
                // findFirstLong returns -1 when no row matches.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmCreditRealmProxyInterface) object).realmGet$dummyId());
                if (rowIndex != -1L) {
                    realmObject_ = new RealmCreditRealmProxy(realm.schema.getColumnInfo(RealmCredit.class));
                    ((RealmObjectProxy)realmObject_).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject_).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The existing row is registered before update runs, so nested references back
                    // to this object resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject_);
                } else {
                    // With no matching row, the path falls back to copy while still passing the
                    // original update flag on to nested values.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject_, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's dummyId and fills its fields. The new object is
     * cached before the links are copied, so a link chain leading back to newObject finds it in
     * the cache instead of creating a second row. A cached link target is reused; otherwise
     * RealmCreditValueRealmProxy.copyOrUpdate produces one.
     */
    public static RealmCredit copy(Realm realm, RealmCredit newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmCredit realmObject = (RealmCredit) cache.get(newObject);
        if (realmObject != null) {
            return realmObject;
        } else {
            RealmCredit realmObject_ = realm.createObject(RealmCredit.class, ((RealmCreditRealmProxyInterface) newObject).realmGet$dummyId());
            cache.put(newObject, (RealmObjectProxy) realmObject_);
            ((RealmCreditRealmProxyInterface) realmObject_).realmSet$dummyId(((RealmCreditRealmProxyInterface) newObject).realmGet$dummyId());

            // A null source link is written as null explicitly rather than left at the row
            // default.
            RealmCreditValue primaryObj = ((RealmCreditRealmProxyInterface) newObject).realmGet$primary();
            if (primaryObj != null) {
                RealmCreditValue cacheprimary = (RealmCreditValue) cache.get(primaryObj);
                if (cacheprimary != null) {
                    ((RealmCreditRealmProxyInterface) realmObject_).realmSet$primary(cacheprimary);
                } else {
                    ((RealmCreditRealmProxyInterface) realmObject_).realmSet$primary(RealmCreditValueRealmProxy.copyOrUpdate(realm, primaryObj, update, cache));
                }
            } else {
                ((RealmCreditRealmProxyInterface) realmObject_).realmSet$primary(null);
            }

            // Same handling as primary, for the secondary link.
            RealmCreditValue secondaryObj = ((RealmCreditRealmProxyInterface) newObject).realmGet$secondary();
            if (secondaryObj != null) {
                RealmCreditValue cachesecondary = (RealmCreditValue) cache.get(secondaryObj);
                if (cachesecondary != null) {
                    ((RealmCreditRealmProxyInterface) realmObject_).realmSet$secondary(cachesecondary);
                } else {
                    ((RealmCreditRealmProxyInterface) realmObject_).realmSet$secondary(RealmCreditValueRealmProxy.copyOrUpdate(realm, secondaryObj, update, cache));
                }
            } else {
                ((RealmCreditRealmProxyInterface) realmObject_).realmSet$secondary(null);
            }

            return realmObject_;
        }
    }

    /**
     * Writes one object straight into the table through native calls without building a proxy, and
     * returns the new row index. No primary-key lookup is done, so a new row is always added. The
     * row index is cached before the links are written, so later objects linking to this one reuse
     * the row. Null links are simply not written.
     */
    public static long insert(Realm realm, RealmCredit object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCredit.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmCreditColumnInfo columnInfo = (RealmCreditColumnInfo) realm.schema.getColumnInfo(RealmCredit.class);
        // Appends one empty row; the returned value is its index.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dummyIdIndex, rowIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());

        RealmCreditValue primaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$primary();
        if (primaryObj != null) {
            Long cacheprimary = cache.get(primaryObj);
            if (cacheprimary == null) {
                // A link target not yet written in this call is inserted recursively, and its row
                // index is used as the link value.
                cacheprimary = RealmCreditValueRealmProxy.insert(realm, primaryObj, cache);
            }
            // The link stores the target's row index in the RealmCreditValue table.
            Table.nativeSetLink(tableNativePtr, columnInfo.primaryIndex, rowIndex, cacheprimary);
        }

        RealmCreditValue secondaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$secondary();
        if (secondaryObj != null) {
            Long cachesecondary = cache.get(secondaryObj);
            if (cachesecondary == null) {
                cachesecondary = RealmCreditValueRealmProxy.insert(realm, secondaryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.secondaryIndex, rowIndex, cachesecondary);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert sharing one table lookup and one column info. Objects already in the
     * cache are skipped, so an object appearing twice in the iterator, or already written as a
     * link target, produces one row. Links here are written through Table.setLink.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCredit.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmCreditColumnInfo columnInfo = (RealmCreditColumnInfo) realm.schema.getColumnInfo(RealmCredit.class);
        RealmCredit object = null;
        while (objects.hasNext()) {
            // Each element is cast to RealmCredit, so an element of another model type throws
            // ClassCastException.
            object = (RealmCredit) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dummyIdIndex, rowIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());

                RealmCreditValue primaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$primary();
                if (primaryObj != null) {
                    Long cacheprimary = cache.get(primaryObj);
                    if (cacheprimary == null) {
                        cacheprimary = RealmCreditValueRealmProxy.insert(realm, primaryObj, cache);
                    }
                    table.setLink(columnInfo.primaryIndex, rowIndex, cacheprimary);
                }

                RealmCreditValue secondaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$secondary();
                if (secondaryObj != null) {
                    Long cachesecondary = cache.get(secondaryObj);
                    if (cachesecondary == null) {
                        cachesecondary = RealmCreditValueRealmProxy.insert(realm, secondaryObj, cache);
                    }
                    table.setLink(columnInfo.secondaryIndex, rowIndex, cachesecondary);
                }
            }
        }
    }

    /**
     * Writes one object by primary key and returns its row index. A row with the same dummyId is
     * reused; otherwise a new row is appended and the key written. Unlike insert, every field is
     * then rewritten and null links are actively cleared, so the row ends up mirroring the object.
     * Example: dummyId 7 matching row 3 rewrites row 3; with no match, a new row is added holding
     * 7.
     */
    public static long insertOrUpdate(Realm realm, RealmCredit object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCredit.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmCreditColumnInfo columnInfo = (RealmCreditColumnInfo) realm.schema.getColumnInfo(RealmCredit.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((RealmCreditRealmProxyInterface)object).realmGet$dummyId();
        if(primaryKeyValue != null) {
            rowIndex = table.findFirstLong(pkColumnIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());
        }
        // A new row is added only when the lookup found nothing; the key is written to it before
        // the other fields.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());
            }
        }
        // Cached before the links are written so that recursive calls that meet this object again
        // reuse the row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dummyIdIndex, rowIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());

        RealmCreditValue primaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$primary();
        if (primaryObj != null) {
            Long cacheprimary = cache.get(primaryObj);
            if (cacheprimary == null) {
                // Nested values also go through insertOrUpdate, so linked RealmCreditValue rows
                // are matched by their own keys rather than duplicated.
                cacheprimary = RealmCreditValueRealmProxy.insertOrUpdate(realm, primaryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.primaryIndex, rowIndex, cacheprimary);
        } else {
            // Clears any link left from an earlier state of a reused row when the object now holds
            // null.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.primaryIndex, rowIndex);
        }

        RealmCreditValue secondaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$secondary();
        if (secondaryObj != null) {
            Long cachesecondary = cache.get(secondaryObj);
            if (cachesecondary == null) {
                cachesecondary = RealmCreditValueRealmProxy.insertOrUpdate(realm, secondaryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.secondaryIndex, rowIndex, cachesecondary);
        } else {
            // Same clearing for secondary, so a reused row never keeps a stale link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.secondaryIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already cached, whether written earlier in this
     * iteration or by an earlier call sharing the cache, are skipped entirely. All other objects
     * are looked up, reused or appended, and fully rewritten as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmCredit.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmCreditColumnInfo columnInfo = (RealmCreditColumnInfo) realm.schema.getColumnInfo(RealmCredit.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmCredit object = null;
        while (objects.hasNext()) {
            object = (RealmCredit) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((RealmCreditRealmProxyInterface)object).realmGet$dummyId();
                if(primaryKeyValue != null) {
                    rowIndex = table.findFirstLong(pkColumnIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());
                }
                if (rowIndex == -1L) {
                    // A new row is appended only on a lookup miss, and the key is set before the
                    // other columns.
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());
                    }
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dummyIdIndex, rowIndex, ((RealmCreditRealmProxyInterface)object).realmGet$dummyId());

                RealmCreditValue primaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$primary();
                if (primaryObj != null) {
                    Long cacheprimary = cache.get(primaryObj);
                    if (cacheprimary == null) {
                        cacheprimary = RealmCreditValueRealmProxy.insertOrUpdate(realm, primaryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.primaryIndex, rowIndex, cacheprimary);
                } else {
                    // Null links are cleared here too, so reused rows lose links the object no
                    // longer has.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.primaryIndex, rowIndex);
                }

                RealmCreditValue secondaryObj = ((RealmCreditRealmProxyInterface)object).realmGet$secondary();
                if (secondaryObj != null) {
                    Long cachesecondary = cache.get(secondaryObj);
                    if (cachesecondary == null) {
                        cachesecondary = RealmCreditValueRealmProxy.insertOrUpdate(realm, secondaryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.secondaryIndex, rowIndex, cachesecondary);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.secondaryIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed RealmCredit, following links only down to maxDepth;
     * anything deeper comes back as null. Example: with maxDepth 1, this object at depth 0 and its
     * primary and secondary at depth 1 are copied, but their own links at depth 2 become null. The
     * cache maps each managed object to its copy and the shallowest depth it was copied at.
     */
    public static RealmCredit createDetachedCopy(RealmCredit realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmCredit unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmCredit)cachedObject.object;
            }
            // Reached when the object was first copied deeper down, so its links were cut short;
            // the same instance is refilled and minDepth is lowered so later visits at this depth
            // or deeper reuse it.
            unmanagedObject = (RealmCredit)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The fresh copy is cached before the recursive calls, so a cycle back to this object
            // returns the cached instance instead of recursing forever.
            unmanagedObject = new RealmCredit();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmCreditRealmProxyInterface) unmanagedObject).realmSet$dummyId(((RealmCreditRealmProxyInterface) realmObject).realmGet$dummyId());

        // Deep copy of primary
        ((RealmCreditRealmProxyInterface) unmanagedObject).realmSet$primary(RealmCreditValueRealmProxy.createDetachedCopy(((RealmCreditRealmProxyInterface) realmObject).realmGet$primary(), currentDepth + 1, maxDepth, cache));

        // Deep copy of secondary
        ((RealmCreditRealmProxyInterface) unmanagedObject).realmSet$secondary(RealmCreditValueRealmProxy.createDetachedCopy(((RealmCreditRealmProxyInterface) realmObject).realmGet$secondary(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Refreshes an existing managed row from newObject. Only the two links are written, since the
     * row was found by matching dummyId and its key already equals the source's. A cached target
     * is reused; otherwise the target is copied or updated with update forced true, so nested rows
     * are also matched by key.
     */
    static RealmCredit update(Realm realm, RealmCredit realmObject, RealmCredit newObject, Map<RealmModel, RealmObjectProxy> cache) {

        RealmCreditValue primaryObj = ((RealmCreditRealmProxyInterface) newObject).realmGet$primary();
        if (primaryObj != null) {
            RealmCreditValue cacheprimary = (RealmCreditValue) cache.get(primaryObj);
            if (cacheprimary != null) {
                ((RealmCreditRealmProxyInterface) realmObject).realmSet$primary(cacheprimary);
            } else {
                ((RealmCreditRealmProxyInterface) realmObject).realmSet$primary(RealmCreditValueRealmProxy.copyOrUpdate(realm, primaryObj, true, cache));
            }
        } else {
            ((RealmCreditRealmProxyInterface) realmObject).realmSet$primary(null);
        }

        // Same handling for secondary; a null source link clears the existing link.
        RealmCreditValue secondaryObj = ((RealmCreditRealmProxyInterface) newObject).realmGet$secondary();
        if (secondaryObj != null) {
            RealmCreditValue cachesecondary = (RealmCreditValue) cache.get(secondaryObj);
            if (cachesecondary != null) {
                ((RealmCreditRealmProxyInterface) realmObject).realmSet$secondary(cachesecondary);
            } else {
                ((RealmCreditRealmProxyInterface) realmObject).realmSet$secondary(RealmCreditValueRealmProxy.copyOrUpdate(realm, secondaryObj, true, cache));
            }
        } else {
            ((RealmCreditRealmProxyInterface) realmObject).realmSet$secondary(null);
        }
        return realmObject;
    }

    /**
     * Renders dummyId and, for each link, only the type name or null, so printing never walks into
     * linked objects. Example: "RealmCredit =
     * [{dummyId:5},{primary:RealmCreditValue},{secondary:null}]". An invalid object short-circuits
     * to "Invalid object" before any row is read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCredit = [");
        stringBuilder.append("{dummyId:");
        stringBuilder.append(realmGet$dummyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primary:");
        stringBuilder.append(realmGet$primary() != null ? "RealmCreditValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondary:");
        stringBuilder.append(realmGet$secondary() != null ? "RealmCreditValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's Realm and row holder; the static methods use it to attach new proxies
     * and to compare Realms.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its field values: Realm path, table name and row
     * index, matching what equals compares. The 64-bit index is folded by XOR of its high and low
     * halves; for example, row 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row index of the same table in a
     * Realm with the same path. Field values are ignored, and because the classes must match
     * exactly, an unmanaged RealmCredit never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmCreditRealmProxy aRealmCredit = (RealmCreditRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmCredit.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmCredit.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name agree.
        if (proxyState.getRow$realm().getIndex() != aRealmCredit.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
