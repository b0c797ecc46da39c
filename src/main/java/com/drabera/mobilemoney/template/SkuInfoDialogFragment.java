/*
 * Dialog that shows one product sale report: beats, productive calls, outlets visited and the
 * formatted sale value. The report travels as a Parcelable in the arguments from newInstance to
 * onViewCreated. onStart widens the dialog window to the full screen width.
 */
package com.drabera.mobilemoney.template;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.model.ProductSaleReportResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

public class SkuInfoDialogFragment extends androidx.fragment.app.DialogFragment {

    private TextView beatNameView;
    private TextView productiveCallsView;
    private TextView totalOutletVisitView;
    private TextView saleValueView;


    public static SkuInfoDialogFragment newInstance(ProductSaleReportResponse saleReport) {

        SkuInfoDialogFragment fragment = new SkuInfoDialogFragment();
        Bundle args = new Bundle();
        // The "_sku_sale" key must match the one read in onViewCreated.
        args.putParcelable("_sku_sale", saleReport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is shown as an ordinary embedded fragment rather
        // than as a dialog, and the resize is then skipped. It runs in onStart because the dialog
        // window exists by then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sku_info_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        beatNameView = (TextView) view.findViewById(R.id.beat_name_tv);
        productiveCallsView = (TextView) view.findViewById(R.id.productive_calls_tv);
        totalOutletVisitView = (TextView) view.findViewById(R.id.total_outlet_visit_tv);
        saleValueView = (TextView) view.findViewById(R.id.sale_value_tv);

        ProductSaleReportResponse saleReport = getArguments().getParcelable("_sku_sale");
        // A null or empty beats value shows "-" instead of a blank field. Counts are shown with
        // String.valueOf, and the sale value goes through AppUtils.formatAmount.
        String beats = TextUtils.isEmpty(saleReport.getBeats()) ? "-" : saleReport.getBeats();
        beatNameView.setText(beats);
        productiveCallsView.setText(String.valueOf(saleReport.getProductiveCall()));
        totalOutletVisitView.setText(String.valueOf(saleReport.getTotalOutletVisited()));
        saleValueView.setText(AppUtils.formatAmount(saleReport.getSaleValue()));

    }
}
