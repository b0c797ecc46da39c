package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;

/**
 * Template screen that collects input values and hands them on to the next template.
 */

@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements DialogListener, FailureCallback,
        HeartbeatListener {
    Bundle arguments;
    private boolean flag;
    private ArrayList<String> cachedValues;
    private ArrayList<String> cachedKeys;
    TextView statusText;
    ImageView statusImage;
    private String[] button1ApiNames;
    String button1ActionType;
    ArrayList<TextViewProperties> labelProperties;
    ArrayList<String> dropdownItems;
   ArrayList<String> editTextFlags;
    public String propertiesFileName;
    String pendingCode;
    String pendingValue;
    String pendingParam1;
    String pendingParam2;
    String nextTemplateName;
    String feeParamType;
    ArrayList<String> checkItems;
    String localDataKey;
    String remoteDataKey;
    ArrayList<EditText> editTexts;
    private TransactionData transactionData;
    ArrayList<Boolean> blockVisibilityFlags;
    ArrayList<EditText> spinnerEditTexts;

    EditText inputField1, inputField2, inputField3, inputField4,inputField5;

    /**
     * Stores the selection and shows the value in the input field at the given position (1 to 5).
     */
    public void setInputValue(String fieldId, String value, String position) {
        // The selection is stored before the position is parsed, so it is kept even when the
        // position is out of range or not a number.
        ActionHandler.putSelection(localDataKey, remoteDataKey, fieldId, arguments, value);
        // A non-numeric position throws NumberFormatException here. Values outside 1 to 5 return
        // without changing any field.
        int resId = Integer.parseInt(position);
        EditText editText;
        switch (resId) {
            case 1:
                editText = inputField1;
                break;
            case 2:
                editText = inputField2;
                break;
            case 3:
                editText = inputField3;
                break;
            case 4:
                editText = inputField4;
                break;
            case 5:
                editText = inputField5;
                break;
            default:
                return;
        }
        editText.setText(value);
    }

    public void routeTransaction(TransactionData selectedData) {
        String procCode = selectedData.getProcessorCode();
        // Comparing against the literal means a null processor code goes to the product table.
        // Only "0221" fills the invoice table.
        if ("0221".equals(procCode)) {
            populateInvoiceTable(selectedData);
        } else {
            populateProductTable(selectedData);
        }
    }

    public void loadArguments() {
        arguments = o();
        this.flag = arguments.getBoolean("is_primary_order", false);
        if (arguments != null) {
            this.propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }

    public void proceedToNextTemplate() {
        // The bundle is rebuilt from the collected input, so the keys set below overwrite any
        // collected entries with the same names.
        arguments = collectInputValues();
        arguments.putString("PROPERTIES_FILE_NAME", pendingValue);
        arguments.putString("nextTempalteName", nextTemplateName);
        arguments.putString("ProcessorCode", pendingParam1);
        arguments.putString("FeeParamType", feeParamType);
        arguments.putString("transactionType", pendingParam2);

        // Only an absent key gets the "0" default. A value already present is kept as it is, even
        // if it is empty.
        if (!arguments.containsKey("CashInAmount")) {
            arguments.putString("CashInAmount", "0");
        }

        // This needs at least one API name. Both checks ignore case.
        if (button1ApiNames[0].equalsIgnoreCase("success")
                && button1ActionType.equalsIgnoreCase("17")) {
            arguments.putString("PAYMENT_STATUS", "");
            statusImage.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        // Both branches copy ordId into PaymentDetails2. If ordId is absent, null is stored.
        if (pendingParam1 != null && pendingParam1.equalsIgnoreCase("0303")) {
            arguments.putString("PaymentDetails2", arguments.getString("ordId"));
        } else if (pendingParam2 != null && pendingParam2.equalsIgnoreCase("306")) {
            arguments.putString("PaymentDetails2", arguments.getString("ordId"));
        }

        // These writes go to static fields, so they reach other screens and popups, not only this
        // fragment.
        if (pendingParam1.equals("modify_order")) {
            ObayPayApplication.isDebugMode = true;
            arguments.putSerializable("selectedOrder", transactionData);
            PopupTemplateFragment.bundleSink = this;
        }

        ActionHandler.handleButtonAction(
                pendingCode,
                arguments,
                editTexts,
                cachedValues,
                dropdownItems,
                cachedKeys,
                this,
                R.id.navigation_template_content_framelayout,
                j(),
                this,
                this,
                spinnerEditTexts,
                editTextFlags,
                checkItems,
                null,
                j().e()
        );
    }
}
