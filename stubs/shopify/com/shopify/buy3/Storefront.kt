// Stand-in for the Shopify Buy SDK's Storefront schema: only the customer-recover mutation's result.
package com.shopify.buy3

class Storefront {
    class Mutation(val customerUserErrors: List<String>)
}
