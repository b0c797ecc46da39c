/*
 * Declares one callback that hands over a list of dialogs, a show-all flag, a priority and a
 * transaction response.
 */
package com.drabera.mobilemoney.callbacks;

import android.app.Dialog;

import com.drabera.mobilemoney.payment.TransactionResponse;

import java.util.ArrayList;

public interface DialogListener {

    void handleDialogs(ArrayList<Dialog> dialogs, boolean isShowAll, String priority, TransactionResponse paymentServer);
}
