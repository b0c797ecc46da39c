/*
 * Shows a product list in one of two modes, chosen once in onCreate from the "_confirm_order"
 * argument. In the default mode it shows the order kept in the static ObayPayApplication.products
 * list and sends it to the server as a JSON array of id and quantity pairs. In confirm mode it
 * loads the catalog (requesting it only when the database has none), lets the user pick a
 * category, and merges the products chosen there into that same static list before finishing its
 * activity. An add_img click opens confirm mode in a new activity, and the default screen re-reads
 * the shared list in onResume, so the two screens communicate only through that list and the
 * catalog tables.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.core.content.ContextCompat;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate10Activity;
import com.drabera.mobilemoney.adapter.AddProductAdapter;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.adapter.RaiseOrderAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Category;
import com.drabera.mobilemoney.model.DistributorProductListResponse;
import com.drabera.mobilemoney.model.PlaceOrder;
import com.drabera.mobilemoney.model.Product;
import com.drabera.mobilemoney.parser.AcknowledgementParser;
import com.drabera.mobilemoney.parser.DistributorProductListParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderFragment extends ActionBarConfigurer implements View.OnClickListener, HeartbeatListener {

    private RecyclerView recyclerView;
    private EditText categoryEdit;
    /**
     * noProducts starts true, so confirm mode keeps the search action hidden until loadProducts
     * finds at least one product. confirmOrder never changes after onCreate and selects the
     * layout, the adapter type, the positive button text and whether shared state is cleared.
     */
    private boolean noProducts = true, confirmOrder;
    private TextView noDataText;

    public ProductOrderFragment() {
    }

    /**
     * Linear search that compares ids with equals, so every list entry must have a non-null id;
     * returns the first matching index or -1, which makes mergeProducts O(n·m).
     */
    private int indexOfProduct(List<Product> products, Product product) {
        for (int i = 0; i < products.size(); i++)
            if (products.get(i).getId().equals(product.getId()))
                return i;

        return -1;
    }

    /**
     * For two products the result looks like [{id:"7",qty:"2"},{id:"9",qty:"1"}], with the real
     * key names taken from PlaceOrder. A JSONException is only printed and the object is still
     * appended, so the array always has one entry per product.
     */
    private String buildOrderJson(List<Product> orderedProducts) {

        JSONArray ordersJsonArray = new JSONArray();
        JSONObject orderJsonObject;

        for (Product product : orderedProducts) {
            orderJsonObject = new JSONObject();

            try {
                orderJsonObject.put(PlaceOrder.ID, product.getId());
                orderJsonObject.put(PlaceOrder.QUANTITY, product.getQty());
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            ordersJsonArray.put(orderJsonObject);
        }

        return ordersJsonArray.toString();
    }

    /**
     * Keeps the category order, so option i in the picker dialog matches categories.get(i) in
     * showCategoryPicker.
     */
    private List<String> categoryNames(List<Category> categories) {

        List<String> categoryNames = new ArrayList<>();
        for (Category category : categories)
            categoryNames.add(category.getDesc());

        return categoryNames;
    }

    /**
     * The cache is cleared even when activity is null; only finish() is skipped for a detached
     * fragment.
     */
    private void exitScreen(Activity activity) {
        // Clear cached catalog unless this is the confirm order screen
        if (!confirmOrder)
            clearCache();

        if (activity != null)
            activity.finish();
    }

    @Override
    public void onDestroy() {
        // The session list is cleared before super.onDestroy(). Confirm mode leaves it alone because that
        // list is the order being built on the screen underneath.
        clearSessionProducts();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs after every return to this screen, so quantities merged by a confirm-mode screen
        // opened on top appear here without any callback.
        super.onResume();
        if (!confirmOrder)
            showProducts(ObayPayApplication.products);
    }

    /**
     * A new adapter is built on each call. Its declared type is RaiseOrderAdapter, so
     * submitOrder's cast works in both modes, while the search listener casts to
     * AddProductAdapter, which is only valid in confirm mode.
     */
    private void showProducts(List<Product> products) {

        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        RaiseOrderAdapter adapter;
        if (confirmOrder)
            adapter = new AddProductAdapter(activity, products, null);
        else
            adapter = new RaiseOrderAdapter(activity, products, this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayout.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.recycler_view_divider));
        // The layout manager is replaced on each call, but the divider is added only once, because
        // onResume and every category pick call this method again and would otherwise stack
        // dividers.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(itemDecoration);
    }

    // Adds quantities of products already in the order and appends the new ones
    private void mergeProducts(List<Product> confGroupProducts) {

        // Example: the order holds A with qty "2" and the incoming list holds A "3" and B "1"; A
        // becomes "5" and B is appended at the end. An empty qty counts as 0, and a non-numeric
        // qty throws NumberFormatException from Integer.parseInt.
        if (confGroupProducts.isEmpty())
            return;

        List<Product> ordersList = ObayPayApplication.products;
        if (ordersList.isEmpty()) {
            // The incoming Product objects themselves are stored, not copies, so later edits to
            // them change the order.
            ordersList.addAll(confGroupProducts);
            return;
        }

        int index = -1;
        Product existingProduct, incomingProduct;
        List<Product> productsToAdd = new ArrayList<>();

        for (Product product : confGroupProducts) {

            index = indexOfProduct(ordersList, product);
            if (index != -1) {
                existingProduct = ordersList.get(index);
                String qtyStr = product.getQty(), oldQtyStr = existingProduct.getQty();
                int qty = Integer.parseInt(TextUtils.isEmpty(qtyStr) ? "0" : qtyStr);
                int oldQty = Integer.parseInt(TextUtils.isEmpty(oldQtyStr) ? "0" : oldQtyStr);
                existingProduct.setQty(String.valueOf(qty + oldQty));
                ordersList.set(index, existingProduct);
                continue;
            }

            incomingProduct = product;
            // New products are appended only after the loop, so two incoming entries with the same
            // new id are both appended instead of being summed.
            productsToAdd.add(incomingProduct);
        }

        ordersList.addAll(productsToAdd);
    }

    /**
     * Reads the category's products and closes the database before touching any views. It sets
     * noProducts and then invalidates the options menu so that onCreateOptionsMenu runs again and
     * the search item follows the new value.
     */
    private void loadProducts(String categoryName) {

        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.ensureWritableDatabase();

        List<Product> products = databaseManager.getProductsByCategory(categoryName);

        databaseManager.closeDatabaseIfOpen();

        noProducts = products.isEmpty();

        if (noProducts) {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            showProducts(products);
        }

        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Removing the catalog makes the next requestProductList go to the network again.
     */
    private void clearCache() {

        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.clearCatalogData();
    }

    /**
     * The catalog reply comes back through onSuccess as a DistributorProductListResponse. The
     * transaction type and processor code are passed as literal values.
     */
    private void requestProductList() {

        DatabaseManager databaseManager = new DatabaseManager();
        if (databaseManager.hasCatalogData())
            return;

        Bundle paymentParameters = new Bundle();
        paymentParameters.putString("transactionType", "109");
        paymentParameters.putString("ProcessorCode", "0307");

        ActionHandler.submitWithConnectivityCheck("0307", paymentParameters,
                getActivity(), new DistributorProductListParser(), this);
    }

    /**
     * A null adapter means that no category has been picked yet, because in confirm mode the
     * adapter is set only by loadProducts. Confirm mode merges locally and finishes without
     * contacting the server; default mode sends the order in PaymentDetails2, and the
     * acknowledgement reaches onSuccess's else branch.
     */
    private void submitOrder() {

        RaiseOrderAdapter adapter = (RaiseOrderAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            List<Product> orderedProducts = adapter.getSelectedProducts();
            if (!orderedProducts.isEmpty()) {

                if (confirmOrder) {
                    mergeProducts(orderedProducts);
                    exitScreen(getActivity());
                    return;
                }

                Bundle paymentParameters = new Bundle();
                paymentParameters.putString("transactionType", "108");
                paymentParameters.putString("ProcessorCode", "0301");
                paymentParameters.putString("PaymentDetails2", buildOrderJson(orderedProducts));

                ActionHandler.submitWithConnectivityCheck("0301", paymentParameters,
                        getActivity(), new AcknowledgementParser(), this);
                return;
            }
            else
                AppUtils.showToast(getActivity(), getString(R.string.err_add_products));
        }
        else
            AppUtils.showToast(getActivity(), getString(R.string.select_category));
    }

    /**
     * In confirm mode this does nothing, because the shared list belongs to the default screen
     * below it.
     */
    private void clearSessionProducts() {

        if (!confirmOrder)
            ObayPayApplication.products.clear();
    }

    /**
     * The final list is captured by the dialog listener so the selected index maps back to a
     * Category. The field shows the description, but products are queried by name.
     */
    private void showCategoryPicker() {

        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.ensureWritableDatabase();

        final List<Category> categories = databaseManager.getSubCategories();

        databaseManager.closeDatabaseIfOpen();

        if (categories.isEmpty())
            AppUtils.showToast(getActivity(), getString(R.string.err_no_categories));
        else {

            OptionDialogFragment dialogFragment = new OptionDialogFragment();
            dialogFragment.setOptions(categoryNames(categories), new OptionListAdapter.OnOptionClickListener() {
                @Override
                public void onOptionSelected(int selectedOptionIndex) {

                    Category selectedCategory = categories.get(selectedOptionIndex);
                    categoryEdit.setText(selectedCategory.getDesc());
                    loadProducts(selectedCategory.getName());
                }
            });

            dialogFragment.show(getChildFragmentManager(), "");
        }
    }

    /**
     * The category field is looked up only in confirm mode, so categoryEdit stays null in default
     * mode.
     */
    private void bindCategoryField() {

        View view = getView();
        if (view == null)
            return;

        if (confirmOrder) {
            categoryEdit = view.findViewById(R.id.category_edt);
            categoryEdit.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // confirmOrder is already set here because onCreate runs before onCreateView.
        return inflater.inflate(confirmOrder ? R.layout.child_template36 : R.layout.child_template35, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        Activity activity = getActivity();
        // Only confirm mode has a menu; in default mode no items are inflated.
        if(activity == null || !confirmOrder)
            return;

        inflater.inflate(R.menu.menu_modify_retailer, menu);

        menu.findItem(R.id.action_search).setVisible(!noProducts);

        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Product search");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Both callbacks filter on every keystroke as well as on submit. Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                AddProductAdapter adapter = (AddProductAdapter) recyclerView.getAdapter();
                if (adapter != null)
                    adapter.getFilter().filter(query);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                AddProductAdapter adapter = (AddProductAdapter) recyclerView.getAdapter();
                if (adapter != null)
                    adapter.getFilter().filter(query);

                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        Button positiveButton = view.findViewById(R.id.positive_button);
        Button negativeButton = view.findViewById(R.id.negative_button);
        noDataText = view.findViewById(R.id.no_data_found_tv);

        bindCategoryField();

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        positiveButton.setText(confirmOrder ? R.string.add : R.string.submit);
        negativeButton.setText(R.string.cancel);

        // In default mode the adapter built here with null is replaced by the shared list in the
        // onResume that follows. Confirm mode shows nothing until a category is picked.
        if (confirmOrder)
            requestProductList();
        else
            showProducts(null);
    }

    @Override
    public void onClick(View view) {

        Activity activity = getActivity();

        switch (view.getId()) {
            case R.id.positive_button:
                submitOrder();
                break;

            case R.id.negative_button:
                exitScreen(activity);
                break;

            case R.id.category_edt:
                showCategoryPicker();
                break;

            case R.id.add_img:

                // Without an activity there is no context for the Intent, so the click is ignored.
                if (activity == null)
                    return;

                // Opens this same screen in confirm mode in a new activity. The boolean key
                // matches the one read in onCreate().
                Intent intent = new Intent(activity, ParentTemplate10Activity.class);
                Bundle extras = new Bundle();
                extras.putString("PROPERTIES_FILE_NAME", "Distributor_RaiseOrder_ParentTemplate10.properties");
                extras.putBoolean("_confirm_order", true);
                intent.putExtras(extras);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        // For a catalog reply, only an empty category list is acted on: the action buttons are
        // hidden and no_items is shown. A null view means the screen is already gone, so nothing
        // is shown.
        if (response instanceof DistributorProductListResponse) {
            List<Category> categoryList = ((DistributorProductListResponse) response).getCategoryList();

            View view = getView();

            if (categoryList.isEmpty() && view != null) {
                view.findViewById(R.id.action_btn_layout).setVisibility(View.GONE);
                noDataText.setText(getString(R.string.no_items));
                noDataText.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other response type is taken as the order acknowledgement. The order list and
            // the catalog cache are both cleared before leaving.
            clearSessionProducts();
            clearCache();
            AppUtils.showToast(getActivity(), getString(R.string.success_primary_order_msg));
            // Exit is posted 50 ms later on a new Handler rather than run inline. exitScreen
            // receives whatever activity getActivity() returns at that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitScreen(getActivity());
                }
            }, 50L);

        }
    }

    @Override
    public void onError(TransactionResponse response) {

    }

    @Override
    public void onFailure(String exceptionTag, String errorTitle, String errorMessage) {
        // Only the message is shown; the tag and title are ignored.
        AppUtils.showToast(getActivity(), errorMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Up navigation clears the catalog in both modes, unlike exitScreen, which keeps it in
        // confirm mode.
        if (itemId == android.R.id.home) {
            clearCache();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without setHasOptionsMenu(true), onCreateOptionsMenu would never be called. Missing
        // arguments leave the fragment in default mode.
        setHasOptionsMenu(true);

        if (getArguments() != null)
            confirmOrder = getArguments().getBoolean("_confirm_order", false);
    }
}
