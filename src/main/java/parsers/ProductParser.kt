package parsers

import com.qualaro.model.Product
import com.qualaro.model.Variant
import org.json.JSONObject

object ProductParser {
    /**
     * Fills product from the backend's product JSON and returns it. A field the JSON lacks is left
     * empty (null), so a product without "name" comes back without a name.
     */
    fun parse(json: JSONObject, product: Product): Product {
        product.productID = json.optString("id", product.productID)
        product.name = json.text("name")
        product.imageUrl = json.text("imageUrl")
        product.retailPrice = json.number("retailPrice")?.toFloat()
        product.sellingPrice = json.number("sellingPrice")?.toFloat()
        product.averageRating = json.number("averageRating")
        product.reviewCount = json.number("reviewCount")?.toInt()
        val variants = json.optJSONArray("variants")
        product.variants = (0 until (variants?.length() ?: 0)).map {
            val variant = variants!!.getJSONObject(it)
            Variant(variant.getString("id"), variant.text("title"), variant.number("price")?.toFloat(), variant.optBoolean("available"))
        }
        return product
    }

    private fun JSONObject.text(name: String) = if (isNull(name)) null else getString(name)

    private fun JSONObject.number(name: String) = if (isNull(name)) null else getDouble(name)
}
