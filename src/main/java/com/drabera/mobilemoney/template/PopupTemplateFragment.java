/*
 * Shows a configurable two-button popup and carries on the flow its buttons start, including
 * printing an invoice on a Bluetooth printer. onCreateDialog reads the fragment arguments through
 * processArguments, loads a properties file, and styles the title, message and buttons from it.
 * Each button copies its action, next template, properties file and API names into the pending
 * fields before handing off to ActionHandler. A later web-service result reaches handleResponse
 * through onSuccess and reads those pending fields and the shared arguments bundle, so a click
 * must come before the response it belongs to. For one response kind the transactions are stored
 * and printInvoice prints header, products, tax lines and one of two totals layouts, whose last
 * step calls proceedToNextScreen.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drabera.mobilemoney.DeviceListActivity;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.PushNotificationType1Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.SoapConstants;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.printing.ReceiptFormatter;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This class will be the handler for popup template for positive and negative button
 */
public class PopupTemplateFragment extends androidx.fragment.app.DialogFragment implements
        HeartbeatListener, DialogListener, common.template.api.PopUpTemplate {
    /**
     * These are static and so shared by every instance. onCreateDialog sets listener. primaryListener and
     * secondaryListener are not assigned in this class, but handleResponse reads them.
     */
    public static DialogListener listener;
    /**
     * On the "0088" branch handleResponse calls onSuccess on primaryListener with no null check,
     * so it must be set by then. secondaryListener is checked for null first.
     */
    public static TemplateFragment primaryListener;
    public static TemplateFragment secondaryListener;
    public static ConfirmResultListener tertiaryListener;
    public static ChildTemplate19Fragment bundleSink;
    private static final String logTag = PopupTemplateFragment.class.getName();
    /**
     * Filled by processArguments from the PROPERTIES_FILE_NAME argument. onCreateDialog loads the
     * popup's properties from this file.
     */
    public String propertiesFileName;
    /**
     * Starts as the "ordId" argument, or the application session id when that key is absent.
     * onCreateDialog may replace it with the purchase-order value from PaymentDetails1, and button
     * two sends it on.
     */
    public String orderId;
    /**
     * The last response passed to handleResponse. It is stored before the null check there, so a
     * null response also replaces it. The printer-connected receiver reprints with it.
     */
    TransactionResponse webServiceRequest;
    /**
     * Built in onCreateDialog and handed to ActionHandler with each action. It is also added to
     * the application-wide dialog list on creation, on each click and in handleResponse, so the
     * list can hold it more than once.
     */
    Dialog popupDialog;
    /**
     * Index 0 holds button one's visibility and index 1 holds button two's, in the order
     * onCreateDialog adds them.
     */
    ArrayList<Boolean> visibilityFlags;
    /**
     * The pending fields hold the configuration of whichever button was clicked last.
     * handleResponse and proceedToNextScreen read them later, so a second click before a response
     * arrives changes what that response uses.
     */
    String pendingAction;
    String pendingTemplate;
    String pendingProcessorCode;
    /**
     * Only set when the clicked button's API name list has a second element. Otherwise it keeps
     * the value from an earlier click, or null.
     */
    String pendingTransactionType;
    String pendingPropertiesFile;
    /**
     * Set by processArguments. The click handlers, handleResponse and processArguments all write
     * keys into this bundle, and ActionHandler receives it with each action.
     */
    Bundle arguments;
    /**
     * These must equal the request codes the Bluetooth enable and device-list screens are started
     * with, because onActivityResult matches on them.
     */
    int enableRequestCode = 4;
    int deviceListRequestCode = 6;
    /**
     * Passed as the first size argument to every ReceiptFormatter built in this class.
     */
    int lineWidth = 48;
    /**
     * Starts empty, so the printer-connected receiver prints nothing until handleResponse replaces
     * it on the invoice branch. That assignment can also set it to null, which is why the receiver
     * checks for null.
     */
    ArrayList<TransactionData> transactions = new ArrayList<>();
    /**
     * The six button fields are read from the properties in onCreateDialog. A click copies one
     * button's set into the pending fields.
     */
    String button1ActionType;
    String button2ActionType;
    String button1NextTemplate;
    String button2NextTemplate;
    String button1PropertyFile;
    String button2PropertyFile;
    /**
     * Made by splitting the comma-separated API name property. Element 0 becomes the processor
     * code and element 1 the transaction type: "0302,304" gives "0302" and "304". An empty
     * property splits to one empty string, so only the processor code is set, to "".
     */
    private String[] buttonTwoApiNames;
    /**
     * Created each time onCreateDialog runs, for the printer-connected action the receiver is
     * registered with.
     */
    private IntentFilter printerFilter;
    private String[] buttonOneApiNames;
    /**
     * The whole invoice is printed again from the top each time the printer-connected broadcast
     * arrives once handleResponse has stored transactions. It uses the transactions and response
     * that handleResponse last stored.
     */
    private BroadcastReceiver printerConnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(logTag,"From  notificationReceiver - onReceive Method...");
            // This also skips the broadcast when no invoice response has been handled yet. In that
            // case transactions is still the empty list from its initializer.
            if (transactions != null && !transactions.isEmpty()) {
                printInvoice(transactions, webServiceRequest);
            }
        }
    };

    // Stops listening for printer-connected broadcasts.
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(printerConnectedReceiver);
        super.onDestroyView();
    }

    // Result of the Bluetooth enable request or of the printer device list.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug(logTag,"onActivityResult Called");
        // Only RESULT_OK is acted on for either request code. A cancelled Bluetooth enable or an
        // empty device choice leaves the printer unconnected.
        if (requestCode == enableRequestCode && resultCode == Activity.RESULT_OK) {
            ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());
        } else if (requestCode == deviceListRequestCode && resultCode == Activity.RESULT_OK) {
            //get device address from intent
            String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            // Connects to the exact device picked in the list, not the default one that
            // connectPrinter would use.
            ObayPayApplication.connectPrinterAddress(ObayPayApplication.instance, getActivity(),address);
        }
    }

    @Override
    public void onSuccess(ResponseCallback responseCallback) {

        // Other ResponseCallback types are dropped here. handleResponse only sees
        // TransactionResponse objects.
        if (responseCallback instanceof TransactionResponse) {
            handleResponse((TransactionResponse) responseCallback);
        }

    }

    @Override
    public void onError(TransactionResponse responseCallback) {

    }

    /**
     * Sets width for description or a body of the invoice .
     *
     * @param record - The populated list of transaction data
     */
    protected void printProductList(ArrayList<TransactionData> record,  TransactionResponse webServiceRequest) {

        try {
            // Built like the formatter in printInvoice, with 7 as the second size argument, while
            // the totals and tax sections pass 8.
            ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth,7);
            sf.init(4, 0, 3, false);

            ArrayList<String> data = new ArrayList<String>();
            // When no printer is connected, nothing here is printed or queued. A connection
            // attempt starts instead, and this section is lost for the current invoice.
            if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
                device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
                // Only the third byte differs between these mode arrays. bold becomes 0x00 | 0x08
                // = 0x08, while normal is the array written before each row here.
                byte[] normal = {0x1B, 0x21, 0x00};
                byte[] bold = {0x1B, 0x21, 0x00};
                bold[2] |= 0x08;

                // The leading spaces in the header cells shift each label inside its column. The
                // four cells line up with the four values each product row adds below.
                String ItemHsn = "Item/HSN";
                String Qty = "   Pcs.";
                String Rate = "  Rate";
                String Amount = "Amount";


                data.add(ItemHsn);
                data.add(Qty);
                data.add(Rate);
                data.add(Amount);
                // Every printed row in this class follows the same steps: reset the formatter, add
                // the cell list, write the mode bytes, then write getRow in the GBK charset.
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                printer.write(sf.getSeparator(), "GBK");

                // Each entry prints one formatted row and, when needed, a second plain line
                // carrying the rest of the product name and its HSN.
                for(int i =0;i<record.size() ; i++) {

                    data.clear();

                    // Only the first word of the product name goes in the row, cut to 8
                    // characters, and the cut part is kept in rest. For "Chocolates Dark 100g",
                    // item[0] becomes "Chocolat" and rest becomes "es".
                    String[] item = record.get(i).getProduct().split(" ");
                    String qty = record.get(i).getQuantity();
                    String rate = record.get(i).getPrice();
                    String amt = record.get(i).getSubTotal();
                    String rest = "";
                    if (item[0].length() > 8) {
                        rest = item[0].substring(8, item[0].length());
                        item[0] = item[0].substring(0, 8);
                        data.add(item[0]);
                    } else {
                        data.add(item[0]);
                    }
                    // Quantity and rate go through padValue with false, and rate and amount
                    // through formatTwoDecimals. The amount cell gets no padding.
                    data.add(sf.padValue(qty, false));
                    data.add(sf.padValue(AppUtils.formatTwoDecimals(rate), false));
                    data.add(AppUtils.formatTwoDecimals(amt));
                    sf.reset();
                    sf.addRow(data);
                    printer.write(normal);
                    printer.write(sf.getRow(), "GBK");
                    String hsnNumber = record.get(i).getProdHsn();
                    String itemName = "";
                    // The second line is printed when the name has more words, an HSN exists, or
                    // the first word was cut. A single short word with a null HSN prints only the
                    // row.
                    if (item.length > 1 || hsnNumber != null || !rest.isEmpty()) {

                        for (int j = 1; j < item.length; j++) {
                            // Trimming at each step removes the leading space added on the first
                            // pass. For words "Dark" and "100g" the steps give " Dark" and then
                            // "Dark 100g".
                            itemName = itemName.trim() + " " + item[j].trim();
                        }
                        // The HSN is appended after " / ". With a one-word name and HSN "1806",
                        // itemName is " / 1806", and the trim below prints "/ 1806".
                        if (hsnNumber != null) {
                            itemName = itemName + " / " + hsnNumber;
                        }
                        printer.write(normal);
                        if (rest.isEmpty()) {
                            printer.write(itemName.trim(), "GBK");
                        } else {
                            // The cut part of the first word leads the line. Continuing the
                            // example with HSN "1806" gives "es Dark 100g / 1806".
                            String finalName = (rest + " " + itemName).trim();
                            printer.write(finalName, "GBK");

                        }
                    }
                }
                // The closing separator is written even for an empty list, so such a list still
                // prints the header between two separators.
                printer.write(sf.getSeparator(), "GBK");
            } else {
                ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Prints the pack, item and MRP totals, then moves on to the next screen.
     */
    protected void printTotals(TransactionResponse webServiceRequest, ArrayList<TransactionData> record, byte[] mrpFormat) {
        try {
            // The totals, tax and amount sections all build this formatter with 8 as the second
            // size argument and pass true as init's last argument.
            ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth, 8);
            sf.init(3, 0, 2, true);
            ArrayList<String> data = new ArrayList<String>();
            if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
                device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
                byte[] normal = {0x1B, 0x21, 0x00};
                byte[] bold = {0x1B, 0x21, 0x00};
                bold[2] |= 0x08;
                // Pack, item and MRP totals are read only from the first record, since they
                // describe the whole order.
                String totalPacks = record.get(0).getTotalPacks();
                String totalItems = record.get(0).getTotalItems();
                String totalMrp="";
                // One extra space is inserted when the formatted MRP is exactly 9 characters long,
                // as in "123456.78". Any other length uses the plain label. The text then goes
                // through padText.
                if(AppUtils.formatTwoDecimals(record.get(0).getOrderTotalMRP()).length()== 9) {
                    totalMrp = "Total MRP        :    "+" "+AppUtils.formatTwoDecimals(record.get(0).getOrderTotalMRP());
                }else{
                    totalMrp = "Total MRP        :    "+AppUtils.formatTwoDecimals(record.get(0).getOrderTotalMRP());

                }

                data.clear();
                // Each total is a three-cell row: label, " : " and value.
                data.add("Total Packs ");
                data.add(" : ");
                data.add(totalPacks);
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                data.clear();
                data.add("Total Items ");
                data.add(" : ");
                data.add(totalItems);
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                // The caller chooses the mode bytes used for the MRP line. printInvoice passes its
                // left array here.
                printer.write(mrpFormat);
                printer.write(sf.padText(totalMrp, false), "GBK");
                printer.write(sf.getSeparator() + "\n", "GBK");


                // Navigation happens only after a printed totals section. When the printer is not
                // connected, connectPrinter runs instead and the screen does not move on.
                proceedToNextScreen(webServiceRequest);

            } else {
                ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Prints packs, items and MRP as three aligned rows, then moves to the next screen.
     * printInvoice uses it when the order total is 8 characters or shorter. Unlike printTotals, it
     * takes no mode bytes for the MRP line, and the MRP goes through formatTwoDecimals.
     */
    protected void printTotalsSummary(TransactionResponse webServiceRequest, ArrayList<TransactionData> record) {
        try {
            ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth, 8);
            sf.init(3, 0, 2, true);
            ArrayList<String> data = new ArrayList<String>();
            if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
                device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
                byte[] normal = {0x1B, 0x21, 0x00};
                byte[] bold = {0x1B, 0x21, 0x00};
                bold[2] |= 0x08;

                String totalPacks = record.get(0).getTotalPacks();
                String totalItems = record.get(0).getTotalItems();
                // The raw MRP string is formatted only when it is added to its row below.
                String totalMrp = record.get(0).getOrderTotalMRP();
                data.clear();
                data.add("Total Packs ");
                data.add(" : ");
                data.add(totalPacks);
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                data.clear();
                data.add("Total Items ");
                data.add(" : ");
                data.add(totalItems);
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                data.clear();
                data.add("Total MRP ");
                data.add(" : ");
                data.add(AppUtils.formatTwoDecimals(totalMrp));
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                printer.write(sf.getSeparator() + "\n", "GBK");


                // As in printTotals, this call runs only when the printer was connected and this
                // section printed.
                proceedToNextScreen(webServiceRequest);

            } else {
                ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints net, tax and grand total as single padded text lines instead of formatter rows.
     * printInvoice uses it when the order total is longer than 8 characters. It does not navigate;
     * printTotals, which follows it, does.
     */
    protected void printAmountSummary(TransactionResponse webServiceRequest, ArrayList<TransactionData> record, byte[] grandTotalFormat, byte[] alignment) {
        try {
            ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth, 8);
            // Same as the other totals formatters except for the second argument to init, which is
            // 2 here instead of 0.
            sf.init(3, 2, 2, true);
            ArrayList<String> data = new ArrayList<String>();
            if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
                device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
                byte[] normal = {0x1B, 0x21, 0x00};
                byte[] bold = {0x1B, 0x21, 0x00};
                bold[2] |= 0x08;

                // These values are joined to their labels as given and not passed through
                // formatTwoDecimals, unlike in printAmountTotals.
                String totalNet = " Total Net      :     "+record.get(0).getTaxableAmt();
                String totalTax = " Total Tax      :     "+record.get(0).getTotalTax();
                String grandTotal = " Grand Total    :     "+record.get(0).getOrderTotalAmount();
                // The caller's alignment bytes come before the net line and again before the grand
                // total. The grandTotalFormat bytes apply to the grand total line only, and normal
                // follows it.
                printer.write(alignment);
                printer.write(sf.padText(totalNet, false), "GBK");
                printer.write(normal);
                printer.write(sf.padText(totalTax, false), "GBK");
                printer.write(sf.getSeparator(), "GBK");
                printer.write(alignment);
                printer.write(grandTotalFormat);
                printer.write(sf.padText(grandTotal, false), "GBK");
                printer.write(normal);
                printer.write(sf.getSeparator(), "GBK");


            } else {
                ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints net, tax and grand total as three-cell rows with values formatted to two decimals,
     * with the grand total in the caller's format. printInvoice uses it for totals of 8 characters
     * or fewer, followed by printTotalsSummary. It does not navigate.
     */
    protected void printAmountTotals(TransactionResponse webServiceRequest, ArrayList<TransactionData> record, byte[] grandTotalFormat) {
        try {
            ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth, 8);
            sf.init(3, 0, 2, true);
            ArrayList<String> data = new ArrayList<String>();
            if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
                device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
                byte[] normal = {0x1B, 0x21, 0x00};
                byte[] bold = {0x1B, 0x21, 0x00};
                bold[2] |= 0x08;
                String totalNet = record.get(0).getTaxableAmt();
                String totalTax = record.get(0).getTotalTax();
                String grandTotal = record.get(0).getOrderTotalAmount();

                data.clear();
                // The two joined spaces put two leading spaces before each label.
                data.add(" "+" Total Net ");
                data.add(" : ");
                data.add(AppUtils.formatTwoDecimals(totalNet));
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                data.clear();
                data.add(" "+" Total Tax ");
                data.add(" : ");
                data.add(AppUtils.formatTwoDecimals(totalTax));
                sf.reset();
                sf.addRow(data);
                printer.write(normal);
                printer.write(sf.getRow(), "GBK");
                printer.write(sf.getSeparator(), "GBK");
                data.clear();
                data.add(" "+" Grand Total ");
                data.add(" : ");
                data.add(AppUtils.formatTwoDecimals(grandTotal));
                sf.reset();
                sf.addRow(data);
                // The caller's grand-total bytes go before this row only. normal is written
                // straight after it, before the separator.
                printer.write(grandTotalFormat);
                printer.write(sf.getRow(), "GBK");
                printer.write(normal);
                printer.write(sf.getSeparator(), "GBK");

            } else {
                ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error callback from a failed web service request.
     */
    @Override
    public void onFailure(String caller, String title, String message) {
        AppUtils.showToast(getActivity(), message);

    }

    /**
     * Prints the whole invoice using the first transaction for header, customer and totals. Both
     * the invoice branch of handleResponse and the printer-connected receiver call it. Each
     * section method below checks the connection again on its own.
     */
    private void printInvoice(ArrayList<TransactionData> completedTransactions, TransactionResponse webServiceRequest) {
        // Here the formatter is only used to draw separator lines around the customer block.
        ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth,7);
        sf.init(4, 0, 3, false);

        ArrayList<String> data = new ArrayList<String>();
        // With no printer connected nothing is printed. connectPrinter is started, and a later
        // printer-connected broadcast can reprint from the stored transactions.
        if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
            device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
            // Each style array starts from the same three bytes and ORs flags into the third.
            // boldDoubleHeight gets 0x18, equal to 0x08 | 0x10, and doubleSize gets 0x30, equal to
            // 0x10 | 0x20.
            byte[] normal = {0x1B, 0x21, 0x00};
            byte[] bold = {0x1B, 0x21, 0x00};
            byte[] left = {0x1B, 0x61, 0x00};
            byte[] center = {0x1B, 0x61, 0x01};
            bold[2] |= 0x08;
            byte[] doubleHeight = {0x1B, 0x21, 0x00};
            doubleHeight[2] |= 0x10;
            byte[] boldDoubleHeight = {0x1B, 0x21, 0x00};
            boldDoubleHeight[2] |= 0x18;
            byte[] doubleWidth = {0x1B, 0x21, 0x00};
            doubleWidth[2] |= 0x20;
            byte[] title = {0x1B, 0x21, 0x00};
            title[2] |= 0x20;
            byte[] doubleSize = {0x1B, 0x21, 0x00};
            doubleSize[2] |= 0x30;
            byte[] largeTitle = {0x1B, 0x21, 0x00};
            largeTitle[2] |= 0x30;

            // Only the part of the bill date before the first space is used. It is parsed with the
            // MM/dd/yyyy pattern in the English locale.
            String s = completedTransactions.get(0).getBillDate();
            String[] temp = s.split(" ");

            String[] dbtem= temp[0].split("/");
            SimpleDateFormat parser=new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
            Date date= null;
            try {
                date = parser.parse(temp[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Date.toString splits on spaces into day name, month, day of month, time, zone and
            // year. Parts 0, 2, 1 and 5 are rearranged into "day-name , day month year".
            String[] parts = date.toString().split(" ");
            String str = parts[0]+" , "+parts[2]+" "+parts[1]+" "+parts[5];
            // The invoice number and the distributor's name, address, GSTIN and phone all come
            // from the first transaction.
            String invoiceNumber = "Invoice No : " + completedTransactions.get(0).getInvoiceNumber();
            String WdName = completedTransactions.get(0).getWdName();
            String WdAddr = completedTransactions.get(0).getWdAddr();
            String WdGstin = "GSTIN : " + completedTransactions.get(0).getWdGstin();
            String WdPhone = "Phone : " + completedTransactions.get(0).getWdPhone();


            printer.write(left);
            printer.write(normal);
            printer.write(str, "GBK");
            printer.write(normal);
            printer.write(invoiceNumber, "GBK");
            // center is written before the name, GSTIN, address and the getwdUR line. left is
            // written again before the customer block.
            printer.write(center);
            printer.write(doubleHeight);
            printer.write(WdName.toUpperCase(), "GBK");
            printer.write(center);
            printer.write(normal);
            printer.write(WdGstin, "GBK");
            printer.write(normal);
            printer.write(WdAddr.toUpperCase(), "GBK");
            printer.write(center);
            printer.write(normal);
            printer.write(completedTransactions.get(0).getwdUR().toUpperCase(), "GBK");
            printer.write(normal);
            printer.write("", "GBK");


            // The customer block sits between two separators. Only the name line follows the bold
            // array, and normal comes before the phone and address.
            String RtName = "Customer :  "+completedTransactions.get(0).getRtName();
            String RtPhone = "Phone    :  "+completedTransactions.get(0).getRtPhone();
            String RtAddr = "Address  :  "+completedTransactions.get(0).getRtAddr();
            printer.write(left);
            printer.write(sf.getSeparator(), "GBK");
            printer.write(bold);
            printer.write(RtName, "GBK");
            printer.write(normal);
            printer.write(RtPhone, "GBK");
            printer.write(normal);
            printer.write(RtAddr, "GBK");
            printer.write(sf.getSeparator(), "GBK");
            // The product rows come from the first transaction's own product list, not from
            // completedTransactions itself.
            printProductList(completedTransactions.get(0).getOrderProductList(), webServiceRequest);
            printTaxLines(webServiceRequest,completedTransactions);
            // The layout is chosen by the string length of the order total. "123456.78" has 9
            // characters and takes the summary-plus-printTotals branch, while "1234.50" has 7 and
            // takes the rows-plus-printTotalsSummary branch. Each branch ends with a call that
            // navigates.
            if(completedTransactions.get(0).getOrderTotalAmount().length() > 8) {
                printAmountSummary(webServiceRequest, completedTransactions, doubleHeight, left);
                printTotals(webServiceRequest, completedTransactions, left);
            }else{
                printAmountTotals(webServiceRequest, completedTransactions, doubleHeight);
                printTotalsSummary(webServiceRequest, completedTransactions);
            }




        } else {
            ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());

        }



    }

    /**
     * Routes a web-service result by its request reference. "0088" sets the home page and notifies
     * the static listeners. "0302" with error message "304" stores and prints the invoice. Any
     * other code hands the result to ActionHandler.processSuccessResponse. Exceptions are logged
     * and not rethrown.
     */
    private void handleResponse(TransactionResponse webServiceRequest) {
        try {
            this.webServiceRequest = webServiceRequest;
            if (webServiceRequest != null) {
                // Joins the app-wide dialog list that handleDialogs passes on; onCreateDialog and both button
                // clicks add it as well.
                if (popupDialog != null) {
                    ObayPayApplication.instance.dialogs.add(popupDialog);
                }
                // A null reference makes the first equalsIgnoreCase below throw. The
                // NullPointerException catch then logs it, and no branch runs.
                String processorCode = webServiceRequest.getRequestReference();
                String message = webServiceRequest.getErrorMessage();
                // arguments is set by processArguments in onCreateDialog and must be non-null here. The pending
                // values come from the last button click.
                arguments.putString("PROPERTIES_FILE_NAME",
                        pendingPropertiesFile);
                arguments.putString("nextTempalteName", pendingTemplate);
                arguments.putString("ProcessorCode", processorCode);

                // The home page becomes the next template and properties file from the last button
                // click before the listeners are told of the result.
                if(processorCode.equalsIgnoreCase("0088")) {
                    ObayPayApplication.instance.setHomePageName(pendingTemplate);
                    ObayPayApplication.instance.setHomePagePropertyFile(pendingPropertiesFile);
                    primaryListener.onSuccess(webServiceRequest);
                    if (secondaryListener != null) {
                        secondaryListener.onSuccess(webServiceRequest);
                    }
                }else if("0302".equalsIgnoreCase(processorCode) && "304".equalsIgnoreCase(webServiceRequest.getErrorMessage())){
                    // The list is kept both here, for the printer-connected receiver, and in the
                    // application class with the in-progress flag set, so other screens can see
                    // the completed order.
                    transactions = webServiceRequest.getTransactionDataList();
                    ObayPayApplication.isTransactionInProgress = true;
                    ObayPayApplication.completedTransactions = transactions;
                    printInvoice(transactions, webServiceRequest);
                } else{
                    // A toast is shown only for "0303" with message "306" or "305". The flow then
                    // carries on into the same navigation as every other code in this branch.
                    if(processorCode.equalsIgnoreCase("0303")) {
                        if(message.equalsIgnoreCase("306")){
                            AppUtils.showToast(getActivity(), "Order Cancelled Successfully");
                        }
                        if(message.equalsIgnoreCase("305")){
                            AppUtils.showToast(getActivity(), "Order Approved Successfully");
                        }
                    }
                    // The fragment manager is picked as in proceedToNextScreen: the current
                    // LoginAndSignupActivity's when one is set, otherwise this fragment's
                    // activity's.
                    androidx.fragment.app.FragmentManager fragmentManager = null;
                    if (LoginAndSignupActivity.currentActivity != null) {
                        fragmentManager = LoginAndSignupActivity.currentActivity
                                .getSupportFragmentManager();
                    }
                    if (fragmentManager == null) {
                        fragmentManager = getActivity().getSupportFragmentManager();
                    }
                    // Two new empty EditText lists are passed because this popup has no input
                    // fields.
                    ActionHandler
                            .processSuccessResponse(arguments,
                                    R.id.navigation_template_content_framelayout , getActivity(),
                                    pendingAction, new ArrayList<EditText>(), new ArrayList<EditText>(),
                                    webServiceRequest, listener, popupDialog,
                                    fragmentManager);
                }

            } else {
                AppLogger.error(logTag,
                        "The WebServiceRequestPojo is getting null");
            }
        } catch (NullPointerException e) {
            AppLogger.error(logTag, "Error", e);
            e.printStackTrace();
        } catch (Exception e) {
            AppLogger.error(logTag, "Error", e);
            e.printStackTrace();
        }
    }

    /**
     * Prints the tax lines of the first record.
     */
    protected void printTaxLines(TransactionResponse webServiceRequest, ArrayList<TransactionData> record) {

        try {
            ReceiptFormatter sf = new ReceiptFormatter(ObayPayApplication.instance, lineWidth, 8);
            sf.init(3, 0, 2, true);
            ArrayList<String> data = new ArrayList<String>();
            if (ObayPayApplication.isPrinterConnected(ObayPayApplication.instance, getActivity())) {
                device.printer.bluetooth.BluetoothPrinter printer = ObayPayApplication.getBluetoothPrinter();
                byte[] normal = {0x1B, 0x21, 0x00};
                byte[] bold = {0x1B, 0x21, 0x00};
                bold[2] |= 0x08;


                ArrayList<TransactionData> taxItems = (ArrayList<TransactionData>) record.get(0).getOrderItemsTaxList();
                for (int j = 0; j < taxItems.size(); j++) {
                    data.clear();
                    data.add(" " + taxItems.get(j).getTaxDesc());
                    data.add(" : ");
                    data.add(AppUtils.formatTwoDecimals(taxItems.get(j).getTaxAmount()));
                    sf.reset();
                    sf.addRow(data);
                    printer.write(normal);
                    printer.write(sf.getRow(), "GBK");

                }
                printer.write(sf.getSeparator(), "GBK");
            } else {
                ObayPayApplication.connectPrinter(ObayPayApplication.instance, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean isHandleDialogs, String cancelMessage , TransactionResponse transactionResponse) {
        // Passes the application-wide dialog list, pendingProcessorCode from the last click and
        // the response's error message to onDialogFinished. Of this method's own parameters only
        // transactionResponse is read, and it must not be null.
        ActionHandler
                .onDialogFinished(ObayPayApplication.instance.dialogs, true, null, null, pendingProcessorCode, transactionResponse.getErrorMessage());
    }

    /**
     * Called by printTotals and printTotalsSummary once the invoice has printed. It uses the
     * arguments bundle, with the keys the last click and handleResponse put there, together with
     * pendingAction.
     */
    public void proceedToNextScreen(TransactionResponse transactionResponse) {

        // Uses LoginAndSignupActivity.currentActivity.getSupportFragmentManager() when that activity is set, else getActivity().getSupportFragmentManager().
        androidx.fragment.app.FragmentActivity activity = LoginAndSignupActivity.currentActivity;
        androidx.fragment.app.FragmentManager fragmentManager = null;
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        ActionHandler
                .processSuccessResponse(arguments,
                        R.id.navigation_template_content_framelayout, getActivity(),
                        pendingAction, new ArrayList<EditText>(), new ArrayList<EditText>(),
                        transactionResponse, listener, popupDialog,
                        fragmentManager);
    }


    // Builds and shows the popup dialog described by the template properties.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog has no title bar and uses the popup_template4 layout. Its buttons and text
        // views are looked up from that layout further down.
        popupDialog = new Dialog(getActivity());
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup_template4);
        // These static hooks keep pointing at this instance until another popup's onCreateDialog replaces them.
        listener = ObayPayApplication.dataHelper;
        LoginAndSignupActivity.billFragment = this;
        ParentTemplate7Activity.popUp2ResultListener = this;
        // This must run before anything reads arguments: the toast message below, both click
        // handlers and the PaymentDetails1 block at the end. If the fragment has no arguments,
        // those reads throw.
        processArguments();
        // Registered on every call of onCreateDialog and unregistered in onDestroyView, so the two must stay paired.
        printerFilter = new IntentFilter("com.android.printerconnected.notification");
        getActivity().registerReceiver(printerConnectedReceiver, printerFilter);
        //loading Properties
        AppUtils.loadProperties(getActivity(), propertiesFileName);
        visibilityFlags = new ArrayList<Boolean>();

        //handling button1 and button2 Visibilities
        String button1Visibility = AppUtils.getTrimmedProperty("popup_template2_button1_text_visibility");
        String button2Visibility = AppUtils.getTrimmedProperty("popup_template2_button2_text_visibility");
        // isTextViewVisible turns each visibility property into a boolean. The results are stored
        // at index 0 for button one and index 1 for button two.
        boolean visibility1 = AppUtils.isTextViewVisible(button1Visibility);
        boolean visibility2 = AppUtils.isTextViewVisible(button2Visibility);
        visibilityFlags.add(visibility1);
        visibilityFlags.add(visibility2);
        //Getting TextViews Properties

        //Heading
        String dialogHeading = AppUtils.getTrimmedProperty("popup_template2_title_label");
        String dialogHeadingColor = AppUtils.getTrimmedProperty("popup_template2_title_label_color");
        String dialogHeadingSize = AppUtils.getTrimmedProperty("popup_template2_title_label_size");
        String dialogHeadingFont = AppUtils.getTrimmedProperty("popup_template2_title_label_style");
        TextViewProperties heading = new TextViewProperties();
        heading.setmText(dialogHeading);
        heading.setmTextColor(dialogHeadingColor);
        heading.setmTextSize(dialogHeadingSize);
        heading.setmTextFont(dialogHeadingFont);

        //Message
        String messgage = AppUtils.getTrimmedProperty("popup_template2_message_label");
        String messgageColor = AppUtils.getTrimmedProperty("popup_template2_message_label_color");
        String messgageSize = AppUtils.getTrimmedProperty("popup_template2_message_label_size");
        String messgageFont = AppUtils.getTrimmedProperty("popup_template2_message_label_style");
        TextViewProperties Message = new TextViewProperties();
        // The message text is picked in order: a pending push-notification message, then the
        // toast_message argument, then the properties message. The first two are one-shot, since
        // their flag is reset here and the next popup falls back to the properties.
        if (PushNotificationType1Activity.isFromPushNotificationType2.equalsIgnoreCase("true")) {
            Message.setmText(PushNotificationType1Activity.message);
            PushNotificationType1Activity.isFromPushNotificationType2 = "false";
            AppLogger.debug(logTag, "MESSAGE IS ======" + PushNotificationType1Activity.message);
            AppLogger.debug(logTag, "isFromPushNotificationType2 IS ======" + PushNotificationType1Activity.isFromPushNotificationType2);
        } else if (AppUtils.popUpShown) {
            Message.setmText(arguments.getString("toast_message"));
            AppUtils.popUpShown = false;
        } else {
            Message.setmText(messgage);
        }
        Message.setmTextColor(messgageColor);
        Message.setmTextSize(messgageSize);
        Message.setmTextFont(messgageFont);

        //Getting button Properties
        //Button1
        String dialogBtnText1 = AppUtils
                .getTrimmedProperty("popup_template2_button1_text");
        AppLogger.debug(logTag, "dialogBtnText1 IS ======"
                + dialogBtnText1);
        String dialogBtnText1Color = AppUtils
                .getTrimmedProperty("popup_template2_button1_text_color");
        String dialogBtnText1Size = AppUtils
                .getTrimmedProperty("popup_template2_button1_text_size");
        String dialogBtnText1Font = AppUtils
                .getTrimmedProperty("popup_template2_button1_text_style");
        String dialogBtn1BackGroundColor = AppUtils
                .getTrimmedProperty("popup_template2_button1_color");
        // The action type, next template and properties file are kept in fields because the click
        // handler reads them later, not in this method.
        button1ActionType = AppUtils
                .getTrimmedProperty("popup_template2_button1_action_type");
        AppLogger.debug(logTag, "mBtn1Action IS ======"
                + button1ActionType);
        button1NextTemplate = AppUtils
                .getTrimmedProperty("popup_template2_button1_next_template");
        AppLogger.debug(logTag, "getPropertyValueFromProperties IS ======"
                + button1ActionType);
        button1PropertyFile = AppUtils
                .getTrimmedProperty("popup_template2_button1_next_template_properties_file");
        AppLogger.debug(logTag, "mBtn1PropertyFile IS ======"
                + button1ActionType);
        String apiNames = AppUtils
                .getTrimmedProperty("popup_template2_button1_web_service_api_name");
        // Element 0 of the array becomes the processor code and element 1 the transaction type
        // when button one is clicked.
        buttonOneApiNames = apiNames.split(",");
        String transactionTypes = AppUtils
                .getTrimmedProperty("popup_template2_button1_web_service_transaction_type");


        //Button2
        String dialogBtnText2 = AppUtils
                .getTrimmedProperty("popup_template2_button2_text");
        String dialogBtnText2Color = AppUtils
                .getTrimmedProperty("popup_template2_button2_text_color");
        String dialogBtnText2Size = AppUtils
                .getTrimmedProperty("popup_template2_button2_text_size");
        String dialogBtnText2Font = AppUtils
                .getTrimmedProperty("popup_template2_button2_text_style");
        String dialogBtn2BackGroundColor = AppUtils
                .getTrimmedProperty("popup_template2_button2_color");
        button2ActionType = AppUtils
                .getTrimmedProperty("popup_template2_button2_action_type");
        button2NextTemplate = AppUtils
                .getTrimmedProperty("popup_template2_button2_next_template");
        button2PropertyFile = AppUtils
                .getTrimmedProperty("popup_template2_button2_next_template_properties_file");
        // The same local is reused for button two's API names.
        apiNames = AppUtils
                .getTrimmedProperty("popup_template2_button2_web_service_api_name");
        buttonTwoApiNames = apiNames.split(",");
        transactionTypes = AppUtils
                .getTrimmedProperty("popup_template2_button2_web_service_transaction_type");


        // The text, colors, size, font and background go into a ButtonProperties object.
        // applyButtonProperties applies it only when the button is visible.
        ButtonProperties button1 = new ButtonProperties();

        button1.setmBtnText(dialogBtnText1);

        button1.setmBtnTextColor(dialogBtnText1Color);

        button1.setmBtnTextSize(dialogBtnText1Size);

        button1.setmBtnTextFont(dialogBtnText1Font);

        button1.setmBtnBackGroundColor(dialogBtn1BackGroundColor);

        ButtonProperties button2 = new ButtonProperties();

        button2.setmBtnText(dialogBtnText2);

        button2.setmBtnTextColor(dialogBtnText2Color);

        button2.setmBtnTextSize(dialogBtnText2Size);

        button2.setmBtnTextFont(dialogBtnText2Font);

        button2.setmBtnBackGroundColor(dialogBtn2BackGroundColor);
        popupDialog.setTitle("");
        // With this false, back presses and outside taps do not dismiss the popup, so only the
        // buttons or ActionHandler close it.
        setCancelable(false);
        // The dialog is shown and added to the application-wide list before its views are filled
        // in. Text, visibility and listeners are all set on it while it is already showing.
        popupDialog.show();
        ObayPayApplication.instance.dialogs.add(popupDialog);
        Button btnOne = (Button) popupDialog.findViewById(R.id.button1);
        Button btnTwo = (Button) popupDialog.findViewById(R.id.button2);
        TextView txtTitle = (TextView) popupDialog.findViewById(R.id.textView_alertTitle);
        TextView txtMessage = (TextView) popupDialog.findViewById(R.id.textView_Message);
        //Applying TextViews and Button properties
        AppUtils.applyTextViewProperties(txtTitle, heading);
        AppUtils.applyTextViewProperties(txtMessage, Message);
        // A hidden button uses GONE, not INVISIBLE, so it takes no space in the layout.
        if (visibilityFlags.get(0).booleanValue()) {
            //setting button one Properties
            btnOne.setVisibility(View.VISIBLE);
            AppUtils.applyButtonProperties(btnOne, button1);
        } else {
            btnOne.setVisibility(View.GONE);
        }
        if (visibilityFlags.get(1).booleanValue()) {
            //setting button two Properties
            btnTwo.setVisibility(View.VISIBLE);
            AppUtils.applyButtonProperties(btnTwo, button2);
        } else {
            btnTwo.setVisibility(View.GONE);
        }

        //Button1 Click Listener
        btnOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies button one's configuration into the pending fields that handleResponse
                // reads if this click leads to a web-service call.
                pendingAction = button1ActionType;
                pendingTemplate = button1NextTemplate;
                pendingPropertiesFile = button1PropertyFile;
                // The length checks keep a short API name list from throwing. With one element
                // only the processor code changes, and the transaction type stays as before.
                if (buttonOneApiNames.length > 0) {
                    pendingProcessorCode = buttonOneApiNames[0];
                }
                if (buttonOneApiNames.length > 1) {
                    pendingTransactionType = buttonOneApiNames[1];
                }
                ObayPayApplication.instance.dialogs.add(popupDialog);
                arguments.putString("PROPERTIES_FILE_NAME", pendingPropertiesFile);
                arguments.putString("nextTempalteName", pendingTemplate);
                arguments.putString("ProcessorCode", pendingProcessorCode);
                arguments.putString("transactionType", pendingTransactionType);
                // getBoolean returns false when "_is_check_in" is missing. Only when it is true
                // does the click close the activity, and the configured next action is skipped.
                boolean isCheckIn = arguments.getBoolean("_is_check_in");
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (isCheckIn) {
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    // activity must be non-null here, since its fragment manager is fetched
                    // directly for handleNextAction.
                    ActionHandler.handleNextAction(button1ActionType, arguments, listener, R.id.navigation_template_content_framelayout, activity,
                            PopupTemplateFragment.this, activity.getSupportFragmentManager(), PopupTemplateFragment.this, popupDialog);
                }


            }
        });
        //Button2 Click Listener
        btnTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Button two fills the pending fields like button one but has no check-in branch,
                // so it always goes to handleNextAction.
                pendingAction = button2ActionType;
                pendingTemplate = button2NextTemplate;
                pendingPropertiesFile = button2PropertyFile;
                if (buttonTwoApiNames.length > 0) {
                    pendingProcessorCode = buttonTwoApiNames[0];
                }
                if (buttonTwoApiNames.length > 1) {
                    pendingTransactionType = buttonTwoApiNames[1];
                }

                arguments.putString("PROPERTIES_FILE_NAME", pendingPropertiesFile);
                arguments.putString("nextTempalteName", pendingTemplate);
                arguments.putString("ProcessorCode", pendingProcessorCode);
                arguments.putString("transactionType", pendingTransactionType);
                ObayPayApplication.instance.dialogs.add(popupDialog);
                // orderId is sent as PaymentDetails1 only for 0302 with transaction type 304, or
                // for type 102. It is read at click time, so any value set by the PaymentDetails1
                // block at the end of onCreateDialog applies.
                if((pendingProcessorCode.equalsIgnoreCase("0302") && "304".equalsIgnoreCase(pendingTransactionType)) || "102".equalsIgnoreCase(pendingTransactionType)){
                    arguments.putString("PaymentDetails1", orderId);

                }
                // This fragment is passed twice, in two listener positions, so ActionHandler can
                // call back into it for both roles.
                ActionHandler.handleNextAction(button2ActionType, arguments, listener, R.id.navigation_template_content_framelayout, getActivity(),
                        PopupTemplateFragment.this, getActivity().getSupportFragmentManager(), PopupTemplateFragment.this, popupDialog);

            }
        });
        // PaymentDetails1 can change the popup after the properties are applied. Its
        // purchase-order value becomes orderId, or the whole string when that value is empty. Its
        // title and message replace the text set above when present.
        String paymentDetails = arguments.getString("PaymentDetails1");
        if (!TextUtils.isEmpty(paymentDetails)){
            orderId = AppUtils.getJsonValue(paymentDetails, SoapConstants.PURCHASE_ORDER_KEY) ;
            if (TextUtils.isEmpty(orderId)){
                orderId = paymentDetails;
            }
            String title = AppUtils.getJsonValue(paymentDetails, SoapConstants.TITLE_KEY) ;
            String status = AppUtils.getJsonValue(paymentDetails, SoapConstants.STATUS_KEY) ;
            String message = AppUtils.getJsonValue(paymentDetails, SoapConstants.MESSAGE_KEY) ;

            if (!TextUtils.isEmpty(title)){
                txtTitle.setText(title);
            }

            if (!TextUtils.isEmpty(message)){
                txtMessage.setText(message);
            }
            // A CREDIT_BLOCKED status leaves a single OK button: button two is hidden and button
            // one gets the OK text, primary background and white text. Its click handler still
            // runs button one's configured action.
            if ("CREDIT_BLOCKED".equalsIgnoreCase(status)){
                btnTwo.setVisibility(View.GONE);
                btnOne.setText(getString(R.string.ok));
                btnOne.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(),R.color.primary_color));
                btnOne.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(),R.color.white));

            }
        }

        // The dialog returned here has already been shown above.
        return popupDialog;
    }

    /**
     * Reads the fragment arguments and rewrites some keys for certain processor codes and
     * transaction types. "passData" is set to true only when ProcessorCode is present and matches
     * a branch; any other code returns early without it. For "0048" with PaymentDetails2 "X",
     * MyNumber becomes "X" and PaymentDetails2 becomes "".
     */
    public void processArguments() {
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
            // containsKey is checked first, so an "ordId" key that is present but null still sets
            // orderId to null, with no session id fallback.
            orderId = arguments.containsKey("ordId")?arguments.getString("ordId"):ObayPayApplication.instance.getSessionId();
            if(arguments.containsKey("ProcessorCode")) {
                if (arguments.getString("ProcessorCode").equalsIgnoreCase("0048")) {
                    if (arguments.containsKey("PaymentDetails2")) {
                        arguments.putString("MyNumber", arguments.getString("PaymentDetails2"));
                    }
                    arguments.putString("PaymentDetails2", "");
                } else if (arguments.getString("ProcessorCode").equalsIgnoreCase("0066") && arguments.getString("transactionType").equalsIgnoreCase("148")) {
                    if (arguments.containsKey("Reference1")) {
                        arguments.putString("PaymentDetails3", arguments.getString("Reference1"));
                        arguments.putString("Reference1", "");
                    }
                    if (arguments.containsKey("ifscCode")) {
                        arguments.putString("PaymentDetails4", arguments.getString("ifscCode"));
                        arguments.putString("PaymentDetails2", "");
                        arguments.putString("ifscCode", "");
                    }
                } else if (arguments.getString("ProcessorCode").equalsIgnoreCase("0066") && arguments.getString("transactionType").equalsIgnoreCase("149")) {
                    if (arguments.containsKey("Reference1")) {
                        arguments.putString("PaymentDetails3", arguments.getString("Reference1"));
                        arguments.putString("Reference1", "");
                    }
                    if (arguments.containsKey("ifscCode")) {
                        arguments.putString("PaymentDetails4", arguments.getString("ifscCode"));
                        arguments.putString("PaymentDetails2", "");
                    }

                } else if (arguments.getString("ProcessorCode").equalsIgnoreCase("0066") && arguments.getString("transactionType").equalsIgnoreCase("150")) {
                    if (arguments.containsKey("Reference1")) {
                        arguments.putString("MyNumber", arguments.getString("Reference1"));
                        arguments.putString("Reference1", "");
                    }
                    if (arguments.containsKey("bankIFSCCode")) {
                        arguments.putString("Reference1", arguments.getString("bankIFSCCode"));
                        arguments.putString("PaymentDetails2", "");
                        arguments.putString("bankIFSCCode", "");
                    }

                } else {
                    // Any other processor code returns here, so "passData" is not set.
                    return;
                }
                // Set for each matched processor code, even when none of the keys that branch
                // looks for were present.
                arguments.putBoolean("passData", true);
            }

        }
    }
}
