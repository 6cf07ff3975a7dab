/*
 * Stores and deletes wishlist rows: addItem and removeItem each hand a change to write, which
 * opens the database through Helper only when a context is given. Helper creates the single
 * two-column table the first time the database is opened.
 */
package h9

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.qualaro.model.Product

/**
 * The wishlist in the app's SQLite database "wishlist.db": one row per product and variant.
 * Without a context nothing is stored or removed.
 */
object WishlistDb {
    fun addItem(product: Product, record: WishlistRecord, context: Context?) = write(context) {
        it.insert("wishlist", null, ContentValues().apply {
            put("product_id", product.productID)
            put("variant_id", record.variantId)
        })
    }

    fun removeItem(product: Product, record: WishlistRecord, context: Context?) = write(context) {
        // Deletes every row whose product id and variant id both match.
        it.delete("wishlist", "product_id = ? AND variant_id = ?", arrayOf(product.productID, record.variantId))
    }

    private fun write(context: Context?, change: (SQLiteDatabase) -> Unit) {
        // use closes the database once change returns or throws.
        if (context != null) Helper(context).writableDatabase.use(change)
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "wishlist.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE wishlist (product_id TEXT, variant_id TEXT)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
