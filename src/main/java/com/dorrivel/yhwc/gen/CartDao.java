/*
 * Maps Cart objects onto the SQLite table CART for greenDAO: fourteen columns in fixed order, _id
 * first as the autoincrement key, then thirteen TEXT columns. bindValues writes an entity into an
 * insert or update statement and readEntity fills one from a cursor, both by position, so
 * Properties, createTable, bindValues and readEntity must all keep the same column order. skuItems
 * passes through Cart.SkuItemsConverter as JSON text on both paths. The key is localId, and after
 * an insert the row id is copied back into the entity.
 */
package com.dorrivel.yhwc.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorrivel.yhwc.data.model.response.user.Cart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CART", written the way greenDAO's generator writes it for the Cart entity
 * (the generator runs only as a Gradle plugin).
 */
public class CartDao extends AbstractDao<Cart, Long> {

    /**
     * createTable and dropTable spell the table name in their SQL instead of using this constant,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "CART";

    /**
     * Properties of entity Cart. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset readEntity
         * uses; true marks the primary key, stored in column _id.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ProductId = new Property(2, String.class, "productId", false, "PRODUCT_ID");
        public final static Property SkuId = new Property(3, String.class, "skuId", false, "SKU_ID");
        public final static Property Price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property Freight = new Property(5, String.class, "freight", false, "FREIGHT");
        public final static Property Quantity = new Property(6, String.class, "quantity", false, "QUANTITY");
        public final static Property CorporationId = new Property(7, String.class, "corporationId", false, "CORPORATION_ID");
        public final static Property CorporationName = new Property(8, String.class, "corporationName", false, "CORPORATION_NAME");
        public final static Property ProductName = new Property(9, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ImgGoods = new Property(10, String.class, "imgGoods", false, "IMG_GOODS");
        public final static Property CorporationAutoFreight = new Property(11, String.class, "corporationAutoFreight", false, "CORPORATION_AUTO_FREIGHT");
        public final static Property AutoFreightFee = new Property(12, String.class, "autoFreightFee", false, "AUTO_FREIGHT_FEE");
        /**
         * Declared as String because the column holds the converter's JSON text, not the List
         * itself.
         */
        public final static Property SkuItems = new Property(13, String.class, "skuItems", false, "SKU_ITEMS");
    }

    /**
     * One converter instance serves both bindValues and readEntity.
     */
    private final Cart.SkuItemsConverter skuItemsConverter = new Cart.SkuItemsConverter();

    public CartDao(DaoConfig config) {
        super(config);
    }

    public CartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if CART already exists; DaoMaster's OpenHelper
        // passes false from onCreate, when the database is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"ID\" TEXT," + // 1: id
                "\"PRODUCT_ID\" TEXT," + // 2: productId
                "\"SKU_ID\" TEXT," + // 3: skuId
                "\"PRICE\" TEXT," + // 4: price
                "\"FREIGHT\" TEXT," + // 5: freight
                "\"QUANTITY\" TEXT," + // 6: quantity
                "\"CORPORATION_ID\" TEXT," + // 7: corporationId
                "\"CORPORATION_NAME\" TEXT," + // 8: corporationName
                "\"PRODUCT_NAME\" TEXT," + // 9: productName
                "\"IMG_GOODS\" TEXT," + // 10: imgGoods
                "\"CORPORATION_AUTO_FREIGHT\" TEXT," + // 11: corporationAutoFreight
                "\"AUTO_FREIGHT_FEE\" TEXT," + // 12: autoFreightFee
                "\"SKU_ITEMS\" TEXT);"); // 13: skuItems
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when CART is absent; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cart entity) {
        // The statement is reused across entities and null fields are simply left unbound, so
        // without this clear a value bound for the previous entity would be written into this row.
        stmt.clearBindings();
        // A null localId leaves _id unbound, so on insert SQLite assigns the next autoincrement
        // id.
        if (entity.localId != null) {
            stmt.bindLong(1, entity.localId);
        }
        // Bind indexes are one-based, one above the Property ordinal: id is ordinal 1 and binds at
        // 2, autoFreightFee is ordinal 12 and binds at 13.
        bindText(stmt, 2, entity.id);
        bindText(stmt, 3, entity.productId);
        bindText(stmt, 4, entity.skuId);
        bindText(stmt, 5, entity.price);
        bindText(stmt, 6, entity.freight);
        bindText(stmt, 7, entity.quantity);
        bindText(stmt, 8, entity.corporationId);
        bindText(stmt, 9, entity.corporationName);
        bindText(stmt, 10, entity.productName);
        bindText(stmt, 11, entity.imgGoods);
        bindText(stmt, 12, entity.corporationAutoFreight);
        bindText(stmt, 13, entity.autoFreightFee);
        // A null list leaves SKU_ITEMS NULL, while an empty list is stored as the text [] and
        // reads back as an empty list, so null and empty survive a round trip as different values.
        if (entity.skuItems != null) {
            bindText(stmt, 14, skuItemsConverter.convertToDatabaseValue(entity.skuItems));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cart entity) {
        // Wraps the raw Android statement and delegates, so both bind paths set exactly the same
        // slots.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Skipping null depends on clearBindings having reset the slot, which then stores NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Cart readEntity(Cursor cursor, int offset) {
        Cart entity = new Cart();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cart entity, int offset) {
        // Cursor positions are offset plus the Property ordinal: with offset 0, ID is read at 1
        // and SKU_ITEMS at 13.
        entity.localId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = readText(cursor, offset + 1);
        entity.productId = readText(cursor, offset + 2);
        entity.skuId = readText(cursor, offset + 3);
        entity.price = readText(cursor, offset + 4);
        entity.freight = readText(cursor, offset + 5);
        entity.quantity = readText(cursor, offset + 6);
        entity.corporationId = readText(cursor, offset + 7);
        entity.corporationName = readText(cursor, offset + 8);
        entity.productName = readText(cursor, offset + 9);
        entity.imgGoods = readText(cursor, offset + 10);
        entity.corporationAutoFreight = readText(cursor, offset + 11);
        entity.autoFreightFee = readText(cursor, offset + 12);
        // NULL maps back to a null list without calling the converter; any other text is parsed as
        // a JSON array of SkuItem.
        entity.skuItems = cursor.isNull(offset + 13) ? null
                : skuItemsConverter.convertToEntityProperty(cursor.getString(offset + 13));
    }

    private static String readText(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(Cart entity, long rowId) {
        // Copies the new row id into localId so later updates and deletes find the row by key; the
        // same value is returned as the key.
        entity.localId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Cart entity) {
        return entity != null ? entity.localId : null;
    }

    @Override
    public boolean hasKey(Cart entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.localId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls rewrite existing CART rows by localId.
        return true;
    }
}
