/*
 * Shows a per-product sale report for one day, grouped under sticky category headers.
 * onViewCreated fetches today's report, and the calendar menu item lets the user pick another day,
 * which updates the shown date and fetches again. Each successful reply is stored in saleReport,
 * flattened into header and product rows, and drawn with a new adapter and sticky header
 * decoration. The info icon opens a dialog on the last stored report.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.ProductSaleReportAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.DatePickerFragment;
import com.drabera.mobilemoney.customwidgets.StickyHeaderDecoration;
import com.drabera.mobilemoney.model.CategoryHeaderDraw;
import com.drabera.mobilemoney.model.CategorySale;
import com.drabera.mobilemoney.model.ProductSale;
import com.drabera.mobilemoney.model.ProductSaleDraw;
import com.drabera.mobilemoney.model.ProductSaleReportResponse;
import com.drabera.mobilemoney.model.StickyHeaderData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.ProductSaleReportParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkuSaleReportFragment extends ActionBarConfigurer implements HeartbeatListener {

    private RecyclerView saleReportRecyclerView;
    /**
     * Last successful reply; it is kept across errors, so the info icon and dialog still work
     * after a failed refetch.
     */
    private ProductSaleReportResponse saleReport;
    private TextView dateTextView;
    private ImageView infoImage;
    private TextView emptyTextView;
    /**
     * Day being shown: the moment the screen opened, and later midnight of the picked day.
     */
    private Date selectedDate;
    /**
     * Kept so the previous decoration can be removed before a new one is added.
     */
    private StickyHeaderDecoration stickyHeaderDecoration;

    private void showCategorySales(ArrayList<CategorySale> categorySaleList) {

        List<StickyHeaderData> stickyHeaderDataList = buildStickyItems(categorySaleList);
        ProductSaleReportAdapter productSaleReportAdapter = new ProductSaleReportAdapter(selectedDate, stickyHeaderDataList);
        saleReportRecyclerView.setAdapter(productSaleReportAdapter);

        // Without this removal, each new report would draw another set of headers over the last.
        if (stickyHeaderDecoration != null) {
            saleReportRecyclerView.removeItemDecoration(stickyHeaderDecoration);
        }
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(productSaleReportAdapter);
        saleReportRecyclerView.addItemDecoration(decoration);
        stickyHeaderDecoration = decoration;
    }

    private List<StickyHeaderData> buildStickyItems(ArrayList<CategorySale> categorySaleList) {

        // Flattens categories into one list of a header row followed by that category's product
        // rows; categories A with 2 products and B with 1 give A, a1, a2, B, b1, five rows.
        List<StickyHeaderData> stickyHeaderDataList = new ArrayList<>();

        for (CategorySale categorySale : categorySaleList) {

            CategoryHeaderDraw categoryHeaderDraw = new CategoryHeaderDraw(categorySale.getCategoryName());
            stickyHeaderDataList.add(categoryHeaderDraw);
            ArrayList<ProductSale> saleArrayList = categorySale.getProductSaleArrayList();

            for (ProductSale productSale : saleArrayList) {

                ProductSaleDraw productSaleDraw = new ProductSaleDraw(productSale.getProductName(), productSale.getBatchNumber(), productSale.getDay(), productSale.getMonth());
                stickyHeaderDataList.add(productSaleDraw);
            }
        }
        return stickyHeaderDataList;
    }

    private void showDate(Date date) {

        // The display format differs from the dd/MM/yyyy request format used for fetchSaleReport.
        String dateString = AppUtils.formatDate("dd, MMM yyyy", date);
        dateTextView.setText(dateString);
    }

    private void fetchSaleReport(String date) {

        Bundle payload = new Bundle();
        payload.putString("TransactionType", "077");
        payload.putString("ProcessorCode", "0770");
        // PaymentDetails1 carries the day as dd/MM/yyyy.
        payload.putString("PaymentDetails1", date);

        Activity activity = getActivity();
        ActionHandler.submitWithConnectivityCheck("0770", payload, activity, new ProductSaleReportParser(), this);
    }

    private void updateInfoIcon(boolean isEmpty) {
        infoImage.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void showSaleReportInfo() {

        // No dialog opens until a report has arrived.
        if (saleReport == null) return;
        SkuInfoDialogFragment infoDialogFragment = SkuInfoDialogFragment.newInstance(saleReport);
        infoDialogFragment.show(getChildFragmentManager(), infoDialogFragment.getTag());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle state) {
        return layoutInflater.inflate(R.layout.fragment_sku_sale_report, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sku_menu_sale_report, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        dateTextView = view.findViewById(R.id.date_tv);
        infoImage = view.findViewById(R.id.info_img);
        saleReportRecyclerView = view.findViewById(R.id.sale_report_rv);
        emptyTextView = view.findViewById(R.id.recycler_helper_text);
        saleReportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initially, use today's date to fetch sale report
        selectedDate = new Date();
        showDate(selectedDate);
        String today = AppUtils.formatDate("dd/MM/yyyy", selectedDate);
        fetchSaleReport(today);

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSaleReportInfo();
            }
        });
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        if (callback instanceof ProductSaleReportResponse) {

            saleReport = (ProductSaleReportResponse) callback;
            // The info icon is shown once a report exists.
            updateInfoIcon(saleReport == null);

            ArrayList<CategorySale> categorySaleList = saleReport.getCategorySaleArrayList();

            // A reply with no categories shows the empty text, but the report is still kept for
            // the info dialog.
            if (categorySaleList == null || categorySaleList.isEmpty()) {

                emptyTextView.setVisibility(View.VISIBLE);
                saleReportRecyclerView.setVisibility(View.GONE);
            } else {
                saleReportRecyclerView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
                showCategorySales(categorySaleList);
            }
        }
    }

    @Override
    public void onError(TransactionResponse response) {
        // After an error the icon stays visible if an earlier report exists.
        updateInfoIcon(saleReport == null);
        AppUtils.showShortToast(getContext(), response.getTransactionType());
    }

    @Override
    public void onFailure(String failure, String responseCode, String responseMessage) {
        updateInfoIcon(saleReport == null);
        AppUtils.showShortToast(getContext(), responseMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == R.id.action_calendar) {

            // A new picker is made on each calendar tap; the chosen day is handled in the listener
            // below.
            DatePickerFragment dp = DatePickerFragment.newInstance(-1L, new Date().getTime());
            dp.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    // DatePicker months start at 0, so 1 is added and the result zero-padded:
                    // month 2 gives 03, and day 7 gives 07.
                    String m = String.valueOf(month + 1);
                    String formattedMonth = (m.length() == 1) ? "0" + m : m;

                    String date = String.valueOf(day);
                    String finalDate = (date.length() == 1) ? "0" + date : date;

                    // Built as yyyy-MM-dd 00:00:00 for parseDateTime, then reformatted as
                    // dd/MM/yyyy for the request.
                    String dateString = year + "-" + formattedMonth + "-" + finalDate + " 00:00:00";

                    selectedDate = AppUtils.parseDateTime(dateString);
                    showDate(selectedDate);

                    String dateHyphen = AppUtils.formatDate("dd/MM/yyyy", selectedDate);
                    fetchSaleReport(dateHyphen);
                }
            });
            dp.show(getChildFragmentManager(), dp.getTag());
        }
        // Any menu selection, calendar or not, is reported as handled here.
        return true;
    }
}
