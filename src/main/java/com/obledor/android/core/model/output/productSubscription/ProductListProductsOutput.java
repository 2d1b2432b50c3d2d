/*
 * Turns a product-list response into a list of Product copies and a total element count. The
 * no-argument constructor gives an empty list and a zero total.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.List;

public class ProductListProductsOutput extends BaseOutput{

    /**
     * Initialised here so that both constructors start from an empty, mutable list.
     */
    private List<Product> productList = new ArrayList<>();
    private int totalElements;

    public ProductListProductsOutput(ResponseProductListProducts responseProductListProducts){
        List<Product> responseList = responseProductListProducts.getProducts().getProducts();

        // Each element is rebuilt from six of its values, so the output holds new Product objects.
        // The response's inner product list must be non-null for this loop to run.
        for(Product product : responseList){
            this.productList.add(new Product(product.getId(),
                    product.getAllowMultiple(), product.getRequireSession(), product.getProcessTypeId(),
                    product.getProductTypeId(), product.getPersistTempData()));
        }
        // Taken from the response rather than counted, so it need not equal productList.size().
        this.totalElements = responseProductListProducts.getProducts().getTotalElements();
    }

    public ProductListProductsOutput(){
        this.totalElements = 0;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    @Override
    public String toString() {
        return "ProductListProductsOutput{" +
                "productList=" + productList +
                ", totalElements=" + totalElements +
                '}';
    }
}
