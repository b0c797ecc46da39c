/*
 * Runs the action step of template-driven screens. It checks form fields, fills request bundles
 * for each process code, turns them into SOAP envelopes sent through NetworkRequestHelper, reads
 * successful responses back into the bundle, and opens the next template as an embedded fragment,
 * a dialog fragment or a separate activity. An action-type string selects the behaviour:
 * handleButtonAction validates input first and handleNextAction does not, and both usually end in
 * sendTransactionRequest or navigateToTemplate. State is shared through ObayPayApplication statics
 * and its instance: the dialogs list, activityStack, stringCache, dataHelper, popUpTemplates and
 * preferences. Request and template data travel in a single mutable Bundle that each step reads
 * and overwrites.
 */
package com.drabera.mobilemoney.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate10Activity;
import com.drabera.mobilemoney.ParentTemplate6Activity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.ParentTemplate8Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.model.ValidField;
import com.drabera.mobilemoney.nfc.NfcTagActivity;
import com.drabera.mobilemoney.parser.ResponseParser;
import com.drabera.mobilemoney.payment.RequestBundleBuilder;
import com.drabera.mobilemoney.payment.SoapRequestBuilder;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.ChildTemplate8Fragment;
import com.drabera.mobilemoney.template.ConfirmResultListener;
import com.drabera.mobilemoney.template.FeaturesListFragment;
import com.drabera.mobilemoney.template.ParentTemplate6Fragment;
import com.drabera.mobilemoney.template.ParentTemplate7Fragment;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.BaseUrlConfig;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.validation.FieldValidator;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility helpers for transaction flow navigation and templating.
 */
public class ActionHandler {

    /**
     * Tag passed to every AppLogger call in this class.
     */
    private static String logTag = "a";

    /**
     * Rewrites pData in place for the few process codes that need extra or merged customer fields,
     * then returns the same Bundle. Any other code leaves it unchanged. A null pProcessCode throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static Bundle applyCustomerFields(String pProcessCode, Bundle pData) {
        String templateConstant = null;
        String temp = null;
        String mobNumber = null;
        switch (pProcessCode) {
            // For "0069" the ID type and its value are merged into one "~"-separated string under
            // NationalID. For example, NationalID "PASSPORT" and NATIONALIDVALUE "X123" become
            // "PASSPORT~X123". When NationalID is absent the bundle is left as it is.
            case "0069": {
                temp = "NATIONALIDVALUE";
                templateConstant = "NationalID";
                if (pData.getString(templateConstant) == null) {
                    break;
                }
                mobNumber = pData.getString(templateConstant) + "~" + pData.getString(temp);
                pData.putString(templateConstant, mobNumber);
            } break;
            // For "0190" a non-empty fee replaces TxnAmount, so the request carries the fee as its
            // amount. Otherwise TxnAmount is written back with its own value and stays the same.
            case "0190": {
                if (pData.getString("fee") != null && pData.getString("fee") != ""
                        && !pData.getString("fee").isEmpty()) {
                    String fee = pData.getString("fee");
                    pData.putString("TxnAmount", fee);
                } else {
                    pData.putString("TxnAmount", pData.getString("TxnAmount"));
                }
            } break;
            // For "0107" and "0051" the phone number held by the application always overwrites
            // CustomerPhoneNumber, whatever the form entered.
            case "0107":
            case "0051": {
                templateConstant = "CustomerPhoneNumber";
                mobNumber = ObayPayApplication.getInstance().fetchPhoneNumber();
                pData.putString(templateConstant, mobNumber);
            } break;
            default:
        }
        return pData;
    }

    /**
     * Records one list selection under four keys. Template "BANK", property "bankId", value "12"
     * and description "Main Branch" give bankId=12, BANK_NAME=12, BANK_DESC=Main Branch and
     * TYPE=BANK. Earlier values under these keys are overwritten, and the same Bundle is returned.
     */
    public static Bundle putSelection(String pTemplateName, String pTypeProperty,
                                      String pValue, Bundle pBundle, String pDesc) {
        pBundle.putString(pTypeProperty, pValue);
        pBundle.putString(pTemplateName + "_NAME", pValue);
        pBundle.putString(pTemplateName + "_DESC", pDesc);
        pBundle.putString("TYPE", pTemplateName);
        return pBundle;
    }

    /**
     * Returns the message of the first failing field, or "" when all pass or validation is off.
     * The lists are parallel and indexed alike: validation rule string, visibility flag, tag and
     * collected value per field. The value list comes from collectFieldValues. Fields are checked
     * in list order, so a field using rule "1011" must come after the field with "1008" that it
     * compares against.
     */
    public static String findFirstValidationError(ArrayList<EditText> pEditTextList,
                                           ArrayList<String> pValidationList, ArrayList<String> pInputVisiblityList,
                                           ArrayList<String> pInputTags, ArrayList<EditText> pSpinnerTextList,
                                           ArrayList<String> pSpinnerTags, ArrayList<String> pSpinnerVisiblityList) {
        String grandParentValue = "";
        ArrayList<String> listOfData = collectFieldValues(pEditTextList, pSpinnerTextList,
            pSpinnerTags, pSpinnerVisiblityList, pInputVisiblityList);
        String errorMsg = "";
        // Validation runs only when the configured validation type is "0" and a rule list was
        // given. Any other type makes the method return "" at once.
        if (AppConfig.getValidationType().equalsIgnoreCase("0") && null != pValidationList) {
            for (int index = 0; index < pValidationList.size(); index++) {
                try {
                    // Hidden fields are never validated, whatever rules they carry.
                    if (!pInputVisiblityList.get(index).equalsIgnoreCase(TemplateKeys.true_value)) {
                        continue;
                    }
                    // An empty ValidField list means the rule string gave nothing to check, so the
                    // field is skipped.
                    ArrayList<ValidField> validFields = FieldValidator.createFields(
                        FieldValidator.countDollars(pValidationList.get(index)));
                    if (validFields.isEmpty()) {
                        continue;
                    }
                    ArrayList<String> ruleNames = FieldValidator.splitDollars(
                        pValidationList.get(index));
                    // A "1008" field without "1011" stores its value in grandParentValue. A later
                    // "1011" field puts that stored value and its own value into the last
                    // ValidField as its two parameters, so the two inputs can be checked against
                    // each other. If no "1008" field came before, the first parameter stays "".
                    if (ruleNames.contains("1008") && !ruleNames.contains("1011")) {
                        grandParentValue = listOfData.get(index);
                    }
                    if (ruleNames.contains("1011")) {
                        validFields.get(validFields.size() - 1).setParamType1(grandParentValue);
                        validFields.get(validFields.size() - 1).setParamType2(listOfData.get(index));
                    }
                    try {
                        // An IndexOutOfBoundsException inside parseRules is only logged. The
                        // message is still read from validFields, so the field can pass.
                        FieldValidator.parseRules(ruleNames, validFields,
                            pInputTags.get(index), listOfData.get(index));
                    } catch (IndexOutOfBoundsException exception) {
                        AppLogger.logError(logTag, "Error", exception);
                    }
                    // Returns on the first non-empty message, so only one error is reported at a
                    // time. An empty result moves on to the next field.
                    errorMsg = FieldValidator.validateFields(validFields);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        return errorMsg;
                    }
                } catch (ArrayIndexOutOfBoundsException exception) {
                    // An array index or null failure is logged and the collected values are
                    // emptied. The loop then goes on to the next index.
                    AppLogger.logError(logTag, "Error", exception);
                    listOfData.clear();
                } catch (NullPointerException exception) {
                    AppLogger.logError(logTag, "Error", exception);
                    listOfData.clear();
                }
            }
        }
        return errorMsg;
    }

    /**
     * Builds one value per entry of pInputVisiblityList. The value is the spinner text when that
     * index's spinner flag is "true" (any case), and the EditText text otherwise. Spinner flags
     * ["false","true","false"] give [edit0, spinner1, edit2]. Both text lists and the spinner flag
     * list must be at least as long as the visibility list. A null visibility list gives an empty
     * result.
     */
    public static ArrayList<String> collectFieldValues(ArrayList<EditText> pEditTextList,
                                       ArrayList<EditText> pSpinnerTextList, ArrayList<String> pSpinnerTags,
                                       ArrayList<String> pSpinnerVisiblityList,
                                       ArrayList<String> pInputVisiblityList) {
        ArrayList<String> listOfData = new ArrayList<>();
        if (null != pInputVisiblityList) {
            for (int index = 0; index < pInputVisiblityList.size(); index++) {
                if (pSpinnerVisiblityList.get(index).equalsIgnoreCase("true")) {
                    AppLogger.logInfo(logTag, "The spinner value is: "
                        + pSpinnerTextList.get(index).getText().toString());
                    listOfData.add(pSpinnerTextList.get(index).getText().toString());
                } else {
                    listOfData.add(pEditTextList.get(index).getText().toString());
                }
            }
        } else {
            AppLogger.logInfo(logTag, "pFiledVisibiltyList is null");
        }
        return listOfData;
    }

    /**
     * Closes every non-null activity held in ObayPayApplication.activityStack except
     * LoginAndSignupActivity. That activity is kept, and each FeaturesListFragment attached to it
     * is removed in its own committed transaction. This method neither removes nor clears stack
     * entries.
     */
    public static void finishActivities() {
        if (ObayPayApplication.activityStack.size() > 0) {
            for (Activity activity : ObayPayApplication.activityStack) {
                if (null == activity) {
                    continue;
                }
                if (activity instanceof LoginAndSignupActivity) {
                    FragmentActivity hostActivity = (androidx.appcompat.app.AppCompatActivity) activity;
                    List<Fragment> fragmentList = hostActivity.getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof FeaturesListFragment) {
                            FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                            transaction.remove(fragment);
                            transaction.commit();
                        }
                    }
                } else {
                    AppLogger.logDebug("Activity destroy ", activity.getLocalClassName());
                    activity.finish();
                }
            }
        }
    }

    /**
     * Called with a successful response. It copies response and application values into pBundle
     * according to the process code, then acts on pActionType. That means navigating, handing the
     * shared dialogs to the listener, finishing the activity, or finishing all activities. A null
     * bundle or a null action type is only logged.
     */
    public static void processSuccessResponse(Bundle pBundle, int pRootView, Context pContext,
                                       String pActionType, ArrayList<EditText> pEditTextList,
                                       ArrayList<EditText> pSpinnerTextList,
                                       TransactionResponse pResponse,
                                       DialogListener pListener, Dialog pDialog,
                                       FragmentManager pFragmentManager) {
        if (null != pBundle) {
            String processCode = "";
            String requestRef = "";
            // processCode is taken from the response's request reference and requestRef from its
            // error message. Both stay "" when there is no response, so no code-specific branch
            // below matches. This is why those branches can read pResponse without a null check.
            if (null != pResponse) {
                processCode = pResponse.getRequestReference();
                requestRef = pResponse.getErrorMessage();
            } else {
                AppLogger.logInfo(logTag, "ProcessCode is getting null");
            }
            String propertiName = pBundle.getString("PROPERTIES_FILE_NAME");
            String templateName = pBundle.getString("nextTempalteName");
            // A toast is shown only when the property looked up for "code_ref" differs from the
            // key text. For processCode "0017" and requestRef "00", a lookup returning "0017_00"
            // shows nothing.
            if (!ObayPayApplication.instance.getProperty(processCode + "_"
                + requestRef).equalsIgnoreCase(processCode + "_" + requestRef)) {
                AppUtils.showToast(pContext, ObayPayApplication.instance
                    .getProperty(processCode + "_" + requestRef));
            }
            // "0017" and "0072" copy values held by the application instance into FeeAmount and
            // PaymentDetails3. "0017" also copies getLastPage into PaymentDetails2.
            if ("0017".equalsIgnoreCase(processCode)) {
                pBundle.putString("FeeAmount", ObayPayApplication.instance.getUserRole());
                AppLogger.logDebug(logTag, "fROM webServiceSuccess"
                    + ObayPayApplication.instance.getUserRole());
                pBundle.putString("PaymentDetails2", ObayPayApplication.instance.getLastPage());
                pBundle.putString("PaymentDetails3", ObayPayApplication.instance.getDealerCode());
            }
            if ("0072".equalsIgnoreCase(processCode)) {
                pBundle.putString("FeeAmount", ObayPayApplication.instance.getUserRole());
                pBundle.putString("PaymentDetails3", ObayPayApplication.instance.getDealerCode());
            }
            // For "0118" the application's current transaction is spread into the bundle, and the
            // response is not used.
            if ("0118".equalsIgnoreCase(processCode)) {
                AppUtils.putTransactionData((ObayPayApplication.instance
                    .getCurrentTransaction()), pBundle);
            }
            // For "0053" the whole response list is stored as a Serializable under ListData so the
            // next template can read it from its arguments.
            if ("0053".equalsIgnoreCase(processCode)) {
                pBundle.putSerializable("ListData", pResponse.getTransactionDataList());
            }
            // "0125" and "0307" both open a dropdown built from dropDownType, RequestCode and
            // NextSpinnerPropertyFile. This happens before and apart from the action-type handling
            // below.
            if (processCode.equalsIgnoreCase("0125")) {
                AppUtils.openDropDown(pContext, pBundle.getString("dropDownType"),
                    pBundle.getInt("RequestCode"),
                    pBundle.getString("NextSpinnerPropertyFile"));
            }
            if (processCode.equalsIgnoreCase("0307")) {
                AppUtils.openDropDown(pContext, pBundle.getString("dropDownType"),
                    pBundle.getInt("RequestCode"),
                    pBundle.getString("NextSpinnerPropertyFile"));
            }

            // The velocity-limit descriptions chosen on the form are copied into PaymentDetails3
            // and PaymentDetails4 before the status is split.
            if (processCode.equalsIgnoreCase("0111")) {

                pBundle.putString("PaymentDetails3", pBundle.getString("VELOCITY_TXN_TYPE_DESC"));
                pBundle.putString("PaymentDetails4", pBundle.getString("VELOCITY_FREQUENCY_DESC"));

                String limit = pResponse.getTxnStatus();
                // The transaction status holds four "~"-separated numbers. "5000~10~100~2000"
                // gives AvailableLimit 5000, AvailableVolume 10, MinAmount 100 and MaxAmount 2000.
                // With fewer parts the puts stop at the first missing index: "5000~10" stores the
                // first two and then logs the exception.
                String[] numbers = limit.split("\\~");
            try {
                pBundle.putString("AvailableLimit", numbers[0]);
                pBundle.putString("AvailableVolume", numbers[1]);
                pBundle.putString("MinAmount", numbers[2]);
                pBundle.putString("MaxAmount", numbers[3]);
            } catch (ArrayIndexOutOfBoundsException exception) {
                AppLogger.logError(logTag, "Error", exception);
            }
            }

            // "6001" and "0159" spread the first returned item into the bundle. An empty list
            // instead fills merchantName, productInfo, TxnAmount and FeeAmount with
            // AppUtils.orNA(""), so those keys are always present.
            if ("6001".equalsIgnoreCase(processCode)) {
                if (pResponse.getTransactionDataList().size() > 0) {
                    AppUtils.putTransactionData((TransactionData) pResponse.getTransactionDataList().get(0), pBundle);
                } else {
                    pBundle.putString("merchantName", AppUtils.orNA(""));
                    pBundle.putString("productInfo", AppUtils.orNA(""));
                    pBundle.putString("TxnAmount", AppUtils.orNA(""));
                    pBundle.putString("FeeAmount", AppUtils.orNA(""));
                }
            }
            if ("0159".equalsIgnoreCase(processCode)) {
                if (pResponse.getTransactionDataList().size() > 0) {
                    AppUtils.putTransactionData((TransactionData) pResponse.getTransactionDataList().get(0), pBundle);
                } else {
                    pBundle.putString("merchantName", AppUtils.orNA(""));
                    pBundle.putString("productInfo", AppUtils.orNA(""));
                    pBundle.putString("TxnAmount", AppUtils.orNA(""));
                    pBundle.putString("FeeAmount", AppUtils.orNA(""));
                }
            }

            // Navigation action types open the template named by nextTempalteName with the
            // properties file in PROPERTIES_FILE_NAME, as set on the bundle. Types not listed do
            // nothing.
            if (null != pActionType) {
                switch (pActionType) {
                    case "1":
                    case "2":
                    case "8":
                    case "9":
                    case "16":
                    case "18":
                    case "19": {
                        navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                            pBundle, pListener);
                        break;
                    }
                    // Type "3" adds the current dialog to the shared list first, so the listener
                    // gets it together with any open earlier ones. It also receives the real
                    // response.
                    case "3": {
                        if (pDialog != null) {
                            ObayPayApplication.instance.dialogs.add(pDialog);
                        }
                        if (pListener != null) {
                            pListener.handleDialogs(ObayPayApplication.instance
                                .dialogs, true, processCode, pResponse);
                        }
                        break;
                    }
                    // Type "7" requires pContext to be an Activity, because the cast fails
                    // otherwise.
                    case "7": {
                        ((Activity) pContext).finish();
                        break;
                    }
                    // Type "11" works like "3" and then closes every stacked activity except
                    // LoginAndSignupActivity.
                    case "11": {
                        if (pDialog != null) {
                            ObayPayApplication.instance.dialogs.add(pDialog);
                        }
                        if (pListener != null) {
                            pListener.handleDialogs(ObayPayApplication.instance
                                .dialogs, true, processCode, pResponse);
                        }
                        finishActivities();
                        break;
                    }
                    default:
                        break;
                }
            } else {
                AppLogger.logInfo(logTag, "Action Type is getting null");
            }
        } else {
            AppLogger.logInfo(logTag, "Bundle is getting null");
        }
    }

    /**
     * Empties the shared dialog list without dismissing anything. Callers dismiss the dialogs
     * first, as onDialogFinished does, or they stay on screen while no longer tracked. A null list
     * is ignored.
     */
    public static void clearDialogs(String message) {
        ArrayList<Dialog> dialogs = ObayPayApplication.instance.dialogs;
        if (dialogs != null) {
            dialogs.clear();
        }
    }

    /**
     * Mutates the bundle for the process code, builds the request data from it, and sends the
     * converted envelope with only a heartbeat listener. When RequestBundleBuilder returns null,
     * nothing is sent and no error is raised.
     */
    public static void submitRequest(String pProcessCode, Bundle pBundle,
                                     Context pContext, HeartbeatListener pListener) {
        // Must run before buildRequest, because buildRequest reads the merged and overwritten
        // customer fields.
        applyCustomerFields(pProcessCode, pBundle);
        Bundle requestData = RequestBundleBuilder.buildRequest(pProcessCode, pBundle);
        if (null != requestData) {
            String xmlEnvelope = new String(SoapRequestBuilder.buildEnvelope(requestData));
            NetworkRequestHelper.sendRequest(xmlEnvelope, pContext, requestData, pListener);
        }
    }

    /**
     * With no response parser this falls back to submitRequest. Otherwise it prepares the request
     * the same way and sends it through the parser-aware NetworkRequestHelper call.
     */
    public static void submitRequestWithListener(String pProcessCode, Bundle pBundle,
                                                  Context pContext, ResponseParser pListener,
                                                  HeartbeatListener pHeartbeatListener) {
        if (pListener == null) {
            submitRequest(pProcessCode, pBundle, pContext, pHeartbeatListener);
        } else {
            applyCustomerFields(pProcessCode, pBundle);
            Bundle requestData = RequestBundleBuilder.buildRequest(pProcessCode, pBundle);
            if (null != requestData) {
                NetworkRequestHelper.sendRequestWithListener(
                    new String(SoapRequestBuilder.buildEnvelope(requestData)),
                    pContext, requestData, pListener, pHeartbeatListener);
            }
        }
    }

    /**
     * Navigation here depends only on the bundle's PROPERTIES_FILE_NAME and nextTempalteName, the
     * fragment manager, the root view and the listener. The action type, context and heartbeat
     * listener do not change the result.
     */
    public static void proceedToNextTemplate(String pActionType, Bundle pBundle,
                                      DialogListener pListener, int pRootView,
                                      Context pContext, HeartbeatListener pHeartbeatListener,
                                      FragmentManager pFragmentManager) {
        String propertiName = pBundle.getString("PROPERTIES_FILE_NAME");
        String templateName = pBundle.getString("nextTempalteName");
        navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
            pBundle, pListener);
    }

    /**
     * Handles an action without validating any input. Types "1" and "8", and "14" when a listener
     * exists, break out of the switch to navigate at the end. Every other type returns inside the
     * switch, and unknown types do nothing. pActionType must not be null, and several branches
     * also need ProcessorCode in the bundle.
     */
    public static void handleNextAction(String pActionType, Bundle pBundle, DialogListener pListener,
                                 int pRootView, Context pActivity, HeartbeatListener pHeartbeatListener,
                                 FragmentManager pFragmentManager, Fragment pParentFragment,
                                 Dialog pDialog) {
        String propertiName = pBundle.getString("PROPERTIES_FILE_NAME");
        String templateName = pBundle.getString("nextTempalteName");
        String processCode = pBundle.getString("ProcessorCode");

        AppLogger.logDebug(logTag,
            "From nextActionWithoutValidation Method pActionType is : " + pActionType);
        AppLogger.logDebug(logTag,
            "From nextActionWithoutValidation Method processCode is : " + processCode);
        switch (pActionType) {
            case "1":
            case "8": {
                break;
            }
            // Types "2" and "3" send the transaction request. "3" also dismisses the given dialog
            // afterwards.
            case "2": {
                sendTransactionRequest(pBundle, processCode,
                    pHeartbeatListener, pActivity, pListener);
                return;
            }
            case "3": {
                sendTransactionRequest(pBundle, processCode, pHeartbeatListener, pActivity, pListener);

                if (pDialog != null) {
                    pDialog.dismiss();
                }
                return;
            }
            case "4": {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                return;
            }
            // Needs pParentFragment attached to an activity, because getActivity() is dereferenced
            // directly.
            case "5": {
                pParentFragment.getActivity().onBackPressed();
                return;
            }
            case "6": {
                AppLogger.logDebug(logTag,
                    "From nextActionWithoutValidation Method Constants.ACTIONTYPESIX");
                if (pDialog != null) {
                    AppLogger.logDebug(logTag, "null != pDialog");
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    AppLogger.logDebug(logTag, "null != pListener");
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                return;
            }
            // For "0160" the request is sent only when bundle key "7001" holds a non-empty file
            // name and that image passes the configured size and type check. A missing or empty
            // name shows the "_10013" error text. A failed check shows the validator's message.
            // Other codes send at once.
            case "7": {
                if (processCode.equalsIgnoreCase("0160")) {
                    if (pBundle.containsKey(String.valueOf(7001))) {
                        String profile = pBundle.getString(String.valueOf(7001));
                        String memberProfileMessage = "";
                        AppLogger.logDebug(logTag, "fileName IS " + profile);
                        if (!TextUtils.isEmpty(profile)) {
                            memberProfileMessage = FieldValidator.validateImageSize(
                                "", profile + "", AppConfig.getUploadImageMaxSize() + "",
                                AppConfig.getUploadImageType());
                            AppLogger.logDebug(logTag, "MESSAGE IS " + memberProfileMessage);
                            if (TextUtils.isEmpty(memberProfileMessage)) {
                                sendTransactionRequest(pBundle, processCode,
                                    pHeartbeatListener, pActivity, pListener);
                            } else {
                                AppUtils.showToast(pActivity, memberProfileMessage);
                            }
                        } else {
                            memberProfileMessage = AppUtils.getErrorMessage(
                                "_" + 10013, new TransactionResponse());
                            AppUtils.showToast(pActivity, memberProfileMessage);
                        }

                    } else {
                        String memberProfileMessage = AppUtils.getErrorMessage(
                            "_" + 10013, new TransactionResponse());
                        AppUtils.showToast(pActivity, memberProfileMessage);
                    }

                } else {
                    sendTransactionRequest(pBundle, processCode,
                        pHeartbeatListener, pActivity, pListener);
                }

                return;
            }
            // Type "9" marks the user as logged out only when a listener exists, then finishes the
            // activity in every case. pActivity must be an Activity.
            case "9": {
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    ObayPayApplication.instance.setUserLoggedIn(false);
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                ((Activity) pActivity).finish();
                return;
            }
            case "10": {
                ((Activity) pActivity).finish();
                return;
            }
            // Type "11" hands the shared dialogs to the listener and then closes the stacked
            // activities.
            case "11": {
                AppLogger.logDebug(logTag,
                    "From nextActionWithoutValidation Method Constants.ACTIONTYPEELEVEN");
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    pListener.handleDialogs(ObayPayApplication.instance.dialogs,
                        true, processCode, new TransactionResponse());
                }
                finishActivities();
                return;
            }
            // Type "14" navigates only after a listener has handled the dialogs. Without a
            // listener it returns and does nothing.
            case "14": {
                if (pListener != null) {
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                    break;
                }
                return;
            }
            // Type "15" always marks the user as logged out, even with no listener, and then
            // finishes the activity.
            case "15": {
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    ObayPayApplication.instance.setUserLoggedIn(false);
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                AppUtils.getLoginPropertiesName();
                ObayPayApplication.instance.setUserLoggedIn(false);
                ((Activity) pActivity).finish();
                return;
            }
            // Type "16" both sends the request and notifies the listener, and does neither when
            // the listener is null.
            case "16": {
                if (pListener != null) {
                    sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                        pActivity, pListener);
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                return;
            }
            // Type "19" saves "true" under isMoileNumberRequired before sending.
            // handleButtonAction checks that preference for "0088", so the mobile-number popup is
            // not shown again on the next attempt.
            case "19": {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                ObayPayApplication.instance.putPreference("isMoileNumberRequired", "true");
                sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                    pActivity, pListener);
                return;
            }
            default:
                return;
        }
        navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
            pBundle, pListener);
    }

    /**
     * Handles a template button. Most types first run findFirstValidationError on the parallel
     * field lists and show the message as a toast when it is not empty. Then they navigate, send
     * the transaction, launch a scanner, or manage dialogs and activities. pActionType and pBundle
     * must be non-null. ProcessorCode must be present for the branches that compare processCode.
     */
    public static void handleButtonAction(String pActionType, Bundle pBundle, ArrayList<EditText> pEditTextList,
                                   ArrayList<String> pValidationList, ArrayList<String> pInputVisiblityList,
                                   ArrayList<String> pInputTags, DialogListener pListener,
                                   int pRootView, Activity pActivity, HeartbeatListener pHeartbeatListener,
                                   Fragment pParentFragment, ArrayList<EditText> pSpinnerTextList,
                                   ArrayList<String> pSpinnerTags, ArrayList<String> pSpinnerVisiblityList,
                                   Dialog pDialog, FragmentManager pFragmentManager) {
        AppLogger.logDebug(logTag, "from button onclick:" + System.currentTimeMillis());
        AppLogger.logDebug(logTag, "pActionType is :" + pActionType);
        String propertiName = pBundle.getString("PROPERTIES_FILE_NAME");
        String templateName = pBundle.getString("nextTempalteName");
        String processCode = pBundle.getString("ProcessorCode");
        switch (pActionType) {
            case "1": {
                // The error is computed first, but "901" returns before it is checked, so nothing
                // happens for that code whatever the input.
                String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                    pInputVisiblityList, pInputTags, pSpinnerTextList,
                    pSpinnerTags, pSpinnerVisiblityList);
                if (processCode.equalsIgnoreCase("901")) {
                    return;
                }
                if (TextUtils.isEmpty(errorMessage.toString())) {

                    // For "1234" a key is generated from the phone number, PaymentDetails1,
                    // TxnAmount, merchantId, a time parsed from the session token and the
                    // configured length, and stored as OTP. The flow then navigates instead of
                    // sending. A non-numeric configured length makes Integer.parseInt throw.
                    if (processCode.equalsIgnoreCase("1234")) {
                        String generatedKey = AppUtils.generateKey(pBundle.getString("CustomerPhoneNumber"),
                            pBundle.getString("PaymentDetails1"), pBundle.getString("TxnAmount"),
                            pBundle.getString("merchantId"),
                            AppConfig.parseTimestamp(ObayPayApplication.instance.getSessionToken()),
                            Integer.parseInt(AppConfig.getOtpKeyLength()));

                        pBundle.putString("OTP", generatedKey);

                        navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                            pBundle, pListener);
                        return;
                    }

                    // "900" stops after input passes validation, with no navigation and no
                    // request.
                    if (processCode.equalsIgnoreCase("900")) {
                        return;
                    }

                    // "6001" starts a QR scan and "6002" a barcode scan of the listed formats,
                    // both through the scanner intent action with request code 444. "6003" starts
                    // NfcTagActivity with 555. Each first stores
                    // ChildTemplate1Fragment.currentFragment in
                    // LoginAndSignupActivity.formFragment. If no activity handles the intent, the
                    // exception is only logged.
                    if (processCode.equalsIgnoreCase("6001")) {
                        try {
                            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.currentFragment;
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                            pActivity.startActivityForResult(intent, 444);
                        } catch (Exception e) {
                            AppLogger.logError(logTag, "Error", e);
                        }
                        return;
                    } else if (processCode.equalsIgnoreCase("6002")) {
                        try {
                            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.currentFragment;
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SCAN_FORMATS",
                                "CODE_39,CODE_93,CODE_128,DATA_MATRIX,ITF,CODABAR,EAN_13,EAN_8,UPC_A");
                            pActivity.startActivityForResult(intent, 444);
                        } catch (Exception e) {
                            AppLogger.logError(logTag, "Error", e);
                        }
                        return;
                    } else if (processCode.equalsIgnoreCase("6003")) {
                        try {
                            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.currentFragment;
                            Intent intent = new Intent(pActivity, NfcTagActivity.class);
                            pActivity.startActivityForResult(intent, 555);

                        } catch (Exception e) {
                            AppLogger.logError(logTag, "Error", e);
                        }
                        return;
                    }

                    navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                        pBundle, pListener);

                } else {
                    AppUtils.showToast(pActivity, errorMessage);
                }
                break;
            }
            case "2": {
                String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                    pInputVisiblityList, pInputTags, pSpinnerTextList,
                    pSpinnerTags, pSpinnerVisiblityList);

                // After validation passes, type "2" treats the scan codes, the "0088"
                // mobile-number popup and the "0160" image check as special cases. Every other
                // code sends the transaction request.
                if (TextUtils.isEmpty(errorMessage)) {
                    if (processCode.equalsIgnoreCase("6001")) {
                        try {
                            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.currentFragment;
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                            pActivity.startActivityForResult(intent, 444);
                        } catch (Exception e) {
                            AppLogger.logError(logTag, "Error", e);
                        }
                        return;
                    } else if (processCode.equalsIgnoreCase("0088")
                        && AppConfig.getUserSupportMode().equalsIgnoreCase("1")
                        && !ObayPayApplication.instance.getPreference("isMoileNumberRequired").equalsIgnoreCase("true")) {
                        // Shown only when user-support mode is "1" and the preference is not yet
                        // "true". The popup always goes into the navigation content frame,
                        // whatever pRootView is.
                        navigateToTemplate(pFragmentManager, R.id.navigation_template_content_framelayout,
                            "MobileNumberRequiredPopupTemplate2.properties", "PopUpTemplate2", pBundle, pListener);
                        return;
                    } else if (processCode.equalsIgnoreCase("6002")) {
                        try {
                            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.currentFragment;
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SCAN_FORMATS", "CODE_39,CODE_93,CODE_128,DATA_MATRIX,ITF,CODABAR,EAN_13,EAN_8,UPC_A");
                            pActivity.startActivityForResult(intent, 444);
                        } catch (Exception e) {
                            AppLogger.logError(logTag, "Error", e);
                        }
                        return;
                    }
                    else if (processCode.equalsIgnoreCase("0160")) {
                        // The rules match handleNextAction type "7": a missing or empty "7001"
                        // entry shows the "_10013" text, and the image must pass the size and type
                        // check before sending.
                        if (pBundle.containsKey(String.valueOf(7001))) {
                            String profile = pBundle.getString(String.valueOf(7001));
                            if (TextUtils.isEmpty(profile)) {
                                String memberProfileMessage = AppUtils.getErrorMessage(
                                    "_" + 10013, new TransactionResponse());
                                AppUtils.showToast(pActivity, memberProfileMessage);
                                return;
                            }
                            errorMessage = FieldValidator.validateImageSize(
                                "", profile + "", AppConfig.getUploadImageMaxSize() + "",
                                AppConfig.getUploadImageType());
                            AppLogger.logDebug(logTag, "MESSAGE IS " + errorMessage);
                            if (TextUtils.isEmpty(errorMessage)) {
                                sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                                    pActivity, pListener);
                                return;
                            }
                            AppUtils.showToast(pActivity, errorMessage);
                            return;
                        } else {
                            String memberProfileMessage = AppUtils.getErrorMessage(
                                "_" + 10013, new TransactionResponse());
                            AppUtils.showToast(pActivity, memberProfileMessage);
                            return;
                        }
                    } else if (processCode.equalsIgnoreCase("6003")) {
                        try {
                            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.currentFragment;
                            Intent intent = new Intent(pActivity, NfcTagActivity.class);
                            pActivity.startActivityForResult(intent, 555);
                        } catch (Exception e) {
                            AppLogger.logError(logTag, "Error", e);
                        }
                        return;
                    }
                    AppLogger.logDebug(logTag, "from base fragment"
                        + System.currentTimeMillis());
                    sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                        pActivity, pListener);

                } else {
                    AppUtils.showToast(pActivity, errorMessage);
                }
                break;
            }
            case "3": {
                String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                    pInputVisiblityList, pInputTags, pSpinnerTextList,
                    pSpinnerTags, pSpinnerVisiblityList);

                // Type "3" validates and then sends, without any per-code special case.
                if (TextUtils.isEmpty(errorMessage.toString())) {
                    sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                        pActivity, pListener);
                } else {
                    AppUtils.showToast(pActivity, errorMessage);
                }
                break;
            }
            case "4": {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                break;
            }
            case "5": {
                pParentFragment.getActivity().onBackPressed();
                break;
            }
            case "6": {
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                break;
            }
            case "7": {
                String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                    pInputVisiblityList, pInputTags, pSpinnerTextList,
                    pSpinnerTags, pSpinnerVisiblityList);

                if (TextUtils.isEmpty(errorMessage.toString())) {
                    if (processCode.equalsIgnoreCase("0160")) {
                        if (pBundle.containsKey(String.valueOf(7001))) {
                            String profile = pBundle.getString(String.valueOf(7001));
                            if (TextUtils.isEmpty(profile)) {
                                String memberProfileMessage = AppUtils.getErrorMessage(
                                    "_" + 10013, new TransactionResponse());
                                AppUtils.showToast(pActivity, memberProfileMessage);
                                return;
                            }
                            errorMessage = FieldValidator.validateImageSize(
                                "", profile + "", AppConfig.getUploadImageMaxSize() + "",
                                AppConfig.getUploadImageType());
                            if (TextUtils.isEmpty(errorMessage)) {
                                sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                                    pActivity, pListener);
                            } else {
                                AppUtils.showToast(pActivity, errorMessage);
                            }
                        } else {
                            String memberProfileMessage = AppUtils.getErrorMessage(
                                "_" + 10013, new TransactionResponse());
                            AppUtils.showToast(pActivity, memberProfileMessage);
                        }

                    } else {
                        sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                            pActivity, pListener);
                    }
                } else {
                    AppUtils.showToast(pActivity, errorMessage);
                }
                break;
            }
            // Type "8" navigates without touching any field list. This is why proceedWithAction
            // can pass nulls for everything except the bundle and the fragment manager.
            case "8": {
                navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                    pBundle, pListener);
                break;
            }
            case "9": {
                String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                    pInputVisiblityList, pInputTags, pSpinnerTextList,
                    pSpinnerTags, pSpinnerVisiblityList);
                if (TextUtils.isEmpty(errorMessage.toString())) {
                    navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                        pBundle, pListener);
                } else {
                    AppUtils.showToast(pActivity, errorMessage);
                }
                break;
            }
            case "15": {
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    ObayPayApplication.instance.setUserLoggedIn(false);
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                AppUtils.getLoginPropertiesName();
                ObayPayApplication.instance.setUserLoggedIn(false);
            }
            // falls through: the activity is finished as well
            case "10": {
                pActivity.finish();
                break;
            }
            case "11": {
                // Unlike handleNextAction, type "11" here validates and sends the request instead
                // of closing activities.
                String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                    pInputVisiblityList, pInputTags, pSpinnerTextList,
                    pSpinnerTags, pSpinnerVisiblityList);
                if (TextUtils.isEmpty(errorMessage.toString())) {
                    sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                        pActivity, pListener);
                } else {
                    AppUtils.showToast(pActivity, errorMessage);
                }
                break;
            }
            case "12": {
                // The DownloadManager and the returned download id are stored in
                // ObayPayApplication statics, where other code can match the finished download.
                // The APK is fetched over Wi-Fi only, never while roaming, into the app's external
                // Downloads directory, named after app_name plus ".apk".
                ObayPayApplication.downloadManager = (DownloadManager) pActivity.
                    getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(pBundle.getString("updateURL"));
                AppLogger.logDebug(logTag, "AUTHORISE_AMT_URL IS "
                    + pBundle.getString("updateURL"));
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                request.setAllowedOverRoaming(false);
                request.setTitle(ObayPayApplication.instance
                    .getProperty(TemplateKeys.labelIdUpdatedAppTitle));
                String fileName = pActivity.getResources().getString(R.string.app_name);
                request.setDestinationInExternalFilesDir(pActivity,
                    Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
                ObayPayApplication.downloadId = ObayPayApplication.downloadManager
                    .enqueue(request);
                // pDialog is dismissed without a null check, so type "12" needs a dialog.
                pDialog.dismiss();
                break;
            }
            // Type "14" adds the dialog to the shared list before navigating and notifying. With
            // no listener, the dialog is only added.
            case "14": {
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                        pBundle, pListener);
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                break;
            }
            // Type "16" sends the request and navigates at once, without waiting for the response,
            // then notifies the listener.
            case "16": {
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                        pActivity, pListener);
                    navigateToTemplate(pFragmentManager, pRootView, propertiName, templateName,
                        pBundle, pListener);
                    pListener.handleDialogs(ObayPayApplication.instance
                        .dialogs, true, processCode, new TransactionResponse());
                }
                break;
            }
            // Type "17" hands the dialogs to the listener and then closes every stacked activity
            // except LoginAndSignupActivity.
            case "17": {
                AppLogger.logDebug(logTag,
                    "From nextActionWithoutValidation Method Constants.ACTIONTYPESEVENTEEN");
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                if (pListener != null) {
                    pListener.handleDialogs(ObayPayApplication.instance.dialogs,
                        true, processCode, new TransactionResponse());
                }
                finishActivities();
                break;
            }
            // Type "18" sends without validating.
            case "18": {
                sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                    pActivity, pListener);
                return;
            }
            // Validation, sending, navigation and notification all need a listener. The dialog is
            // added to the shared list only after handleDialogs has run, unlike "14" and "16".
            case "19": {
                if (pListener != null) {
                    String errorMessage = findFirstValidationError(pEditTextList, pValidationList,
                        pInputVisiblityList, pInputTags, pSpinnerTextList,
                        pSpinnerTags, pSpinnerVisiblityList);
                    if (TextUtils.isEmpty(errorMessage.toString())) {
                        sendTransactionRequest(pBundle, processCode, pHeartbeatListener,
                            pActivity, pListener);
                        navigateToTemplate(pFragmentManager, pRootView, propertiName,
                            templateName, pBundle, pListener);
                        pListener.handleDialogs(ObayPayApplication.instance
                            .dialogs, true, processCode, new TransactionResponse());

                    } else {
                        AppUtils.showToast(pActivity, errorMessage);
                    }
                }
                if (pDialog != null) {
                    ObayPayApplication.instance.dialogs.add(pDialog);
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Cleanup after a dialog flow ends, done only when pDismiss is true. It dismisses the given
     * dialogs, clears stringCache, blanks every EditText and spinner text, and empties the shared
     * dialog list. For "0070" it also returns to the login screen. pDialog is read before the null
     * check, so callers pass a non-null list.
     */
    public static void onDialogFinished(ArrayList<Dialog> pDialog, boolean pDismiss,
                                 ArrayList<EditText> pEditTextList,
                                 ArrayList<EditText> pSpinnerTextList, String processCode,
                                 String requestRef) {
        AppLogger.logInfo(logTag, "From diologFinished Method isSuccess is : " + pDismiss);
        AppLogger.logInfo(logTag, "From diologFinished Method pDialog.size() is : " + pDialog.size());
        if (pDismiss) {

            if (pDialog != null) {

                for (int index = 0; index < pDialog.size(); index++) {
                    if (pDialog.get(index) != null) {
                        pDialog.get(index).dismiss();
                    }
                }
            }

            // Cached strings are dropped so the next flow does not reuse values from this one.
            ObayPayApplication.instance.stringCache.clear();

            if (pEditTextList != null) {
                for (int index = 0, size = pEditTextList.size(); index < size; index++) {
                    AppLogger.logInfo(logTag, "the edittext value is:"
                        + pEditTextList.get(index).getText().toString());
                    pEditTextList.get(index).setText("");
                }
            }

            if (pSpinnerTextList != null) {
                for (int index = 0, spinnerSize = pSpinnerTextList.size(); index < spinnerSize; index++) {

                    AppLogger.logInfo(logTag, "the spinner value is:"
                        + pSpinnerTextList.get(index).getText().toString());
                    pSpinnerTextList.get(index).setText("");
                }
            }

            // The message is looked up only when both codes are non-empty. It is then passed to
            // clearDialogs.
            String message = "";
            if (!TextUtils.isEmpty(processCode) && !TextUtils.isEmpty(requestRef)) {
                message = ObayPayApplication.instance.getProperty(
                    processCode + "_" + requestRef);
            }
            clearDialogs(message);

            // For "0070" a fixed "0070_124" message is shown, then LoginAndSignupActivity is
            // started from BaseActionBarActivity.instance with the home page name and property
            // file.
            if ("0070".equalsIgnoreCase(processCode)) {
                AppUtils.showToast(ObayPayApplication.instance, ObayPayApplication.instance
                    .getProperty("0070" + "_" + "124"));

                Intent intent = new Intent(BaseActionBarActivity.instance, LoginAndSignupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("home_page_name",
                    ObayPayApplication.instance.getHomePageName());
                bundle.putString("home_page_property_file",
                    ObayPayApplication.instance.getHomePagePropertyFile());

                // FLAG_ACTIVITY_CLEAR_TOP makes an existing LoginAndSignupActivity in the task
                // receive the intent after the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtras(bundle);
                BaseActionBarActivity.instance.startActivity(intent);
                // Needs LoginAndSignupActivity.currentActivity and BaseActionBarActivity.instance
                // both set. Adding the base activity to the stack before finishActivities makes it
                // close too, because only LoginAndSignupActivity entries are spared.
                LoginAndSignupActivity.currentActivity.finish();
                ObayPayApplication.activityStack.add(BaseActionBarActivity.instance);
                finishActivities();
            }

            if ("6004".equalsIgnoreCase(processCode)) {
                if ("999".equalsIgnoreCase(requestRef)) {
                }
            }
        }
    }

    /**
     * Dismisses every dialog in the shared list and clears stringCache, but leaves the list
     * entries in place. A null entry or a failing dismiss stops the loop, is logged, and skips the
     * cache clearing.
     */
    public static void dismissAllDialogs() {
        try {
            if (ObayPayApplication.instance.dialogs != null) {
                for (int index = 0, size = ObayPayApplication.instance
                    .dialogs.size(); index < size; index++) {
                    ObayPayApplication.instance.dialogs.get(index).dismiss();
                }
                ObayPayApplication.instance.stringCache.clear();
            }
        } catch (NullPointerException exception) {
            AppLogger.logError(logTag, "Error", exception);
        } catch (Exception exception) {
            AppLogger.logError(logTag, "Error", exception);
        }
    }

    /**
     * Sends a transaction through the parser-aware request path. When BaseUrlConfig is enabled and
     * the code is "0001", no request is sent: a response is built from the bundle's ProcessorCode
     * (as request reference) and TransactionType (as error message) and given straight to the
     * parser. pListener must then be non-null.
     */
    public static void submitWithConnectivityCheck(String pProcessCode, Bundle pBundle,
                                                    Context pContext, ResponseParser pListener,
                                                    HeartbeatListener pHeartbeatListener) {
        if (BaseUrlConfig.isEnabled()) {
            if (pProcessCode.equals("0001")) {
                TransactionResponse response = new TransactionResponse();
                response.setRequestReference(pBundle.getString("ProcessorCode"));
                response.setErrorMessage(pBundle.getString("TransactionType"));
                pListener.parse(response, pHeartbeatListener);
                return;
            }
        }
        // Same preparation as submitRequest: fields are merged into pBundle before the request
        // data is built, and a null result sends nothing.
        applyCustomerFields(pProcessCode, pBundle);
        Bundle requestData = RequestBundleBuilder.buildRequest(pProcessCode, pBundle);
        if (null != requestData) {
            String xmlEnvelope = new String(SoapRequestBuilder.buildEnvelope(requestData));
            NetworkRequestHelper.sendTransactionRequest(xmlEnvelope, pContext, requestData,
                pListener, pHeartbeatListener);

        }
    }

    /**
     * Chooses the list a screen should display for a response. For "0065" and "0118", an empty
     * response list returns pTransactionDataList unchanged, and otherwise the first item is spread
     * into pBundle and the response list is returned. "0306", "0172" and "0313" return locally
     * loaded lists. Any other code returns the response list. A null request reference throws.
     */
    public ArrayList<TransactionData> resolveTransactionList(ArrayList<TransactionData> pTransactionDataList,
                                                             TransactionResponse pTxntResponse, Bundle pBundle, String pAction) {
        if (pTxntResponse.getRequestReference().equalsIgnoreCase("0065")) {

            if (pTxntResponse.getTransactionDataList().isEmpty()) {
                return pTransactionDataList;
            } else {
                AppUtils.putTransactionData((TransactionData) pTxntResponse.getTransactionDataList()
                    .get(0), pBundle);
            }

        } else if (pTxntResponse.getRequestReference().equalsIgnoreCase("0118")) {
            if (pTxntResponse.getTransactionDataList().isEmpty()) {
                return pTransactionDataList;
            } else {
                AppUtils.putTransactionData((TransactionData) pTxntResponse.getTransactionDataList()
                    .get(0), pBundle);
            }
        } else if (! pTxntResponse.getRequestReference().equalsIgnoreCase("0118")) {
            // These codes ignore the response list entirely and return data loaded locally: stored
            // transactions, retailer dropdown items or route items.
            if (pTxntResponse.getRequestReference().equalsIgnoreCase("0306")) {
                return AppUtils.loadTransactions();
            } else if (pTxntResponse.getRequestReference().equalsIgnoreCase("0172")) {
                return AppUtils.loadLevel3Items("RETAILER_DROP_DOWN");
            } else if (pTxntResponse.getRequestReference().equalsIgnoreCase("0313")) {
                return AppUtils.loadRouteItems("ROUTE_DROP_DOWN");
            }
        } else {
            if (pTxntResponse.getTransactionDataList().isEmpty()) {
                return pTransactionDataList;
            } else {
                AppUtils.putTransactionData((TransactionData) pTxntResponse.getTransactionDataList()
                    .get(0), pBundle);
            }
        }
        return pTxntResponse.getTransactionDataList();
    }

    /**
     * Loads a list from the local database. A digits-only pData is a transaction-history query,
     * and pParmeter, when non-empty, is appended after a comma: "0051" with "5" queries "0051,5".
     * Any other pData is a dropdown type. Any exception is logged and an empty list is returned.
     */
    public ArrayList<TransactionData> loadTransactionsDb(ArrayList<TransactionData> pTransactionDataList,
                                                          String pData, String pAction, Bundle pBundle, String pParmeter) {
        ArrayList<TransactionData> transactions = new ArrayList<>();
        DatabaseManager databaseManager = new DatabaseManager();
        try {
            databaseManager.openWritableDatabase();
            if (TextUtils.isDigitsOnly(pData)) {
                ArrayList<TransactionData> transactions2;
                if (pParmeter == null || pParmeter.equals("")) {
                    transactions2 = databaseManager.getTransactionHistory(pData);
                } else {
                    pData = pData + "," + pParmeter;
                    transactions2 = databaseManager.getTransactionHistory(pData);
                }
                transactions = transactions2;
            } else {
                transactions = databaseManager.getDropDownsByType(pData);
            }
            // release() is inside the try, so it is not reached when opening or querying throws.
            databaseManager.release();
        } catch (Exception exception) {
            AppLogger.logError(logTag, "Error", exception);
        }
        return transactions;
    }

    /**
     * Same lookup and failure behaviour as loadTransactionsDb. The response and the other extra
     * parameters do not change the result.
     */
    public ArrayList<TransactionData> loadTransactionsDbWithRequest(ArrayList<TransactionData> pTransactionDataList,
                                                                    String pData, String pAction, Bundle pBundle, String pParmeter,
                                                                    TransactionResponse pTxnResponse) {
        ArrayList<TransactionData> transactions = new ArrayList<>();
        DatabaseManager databaseManager = new DatabaseManager();
        try {
            databaseManager.openWritableDatabase();
            if (TextUtils.isDigitsOnly(pData)) {
                if (pParmeter == null || pParmeter.equals("")) {
                    transactions = databaseManager.getTransactionHistory(pData);
                } else {
                    pData = pData + "," + pParmeter;
                    transactions = databaseManager.getTransactionHistory(pData);
                }
            } else {
                transactions = databaseManager.getDropDownsByType(pData);
            }
            databaseManager.release();
        } catch (Exception exception) {
            AppLogger.logError(logTag, "Error", exception);
        }
        return transactions;
    }

    /**
     * Same lookup and failure behaviour as loadTransactionsDb, with extra debug logging. pEndIndex
     * does not change the result.
     */
    public ArrayList<TransactionData> loadTransactionsByType(ArrayList<TransactionData> pTransactionDataList,
                                                                    String pData, String pAction, Bundle pBundle,
                                                                    String pEndIndex, String pParmeter) {
        AppLogger.logDebug(logTag, "FROM loadListData from  with less pararameter size source type "
            + pAction);
        AppLogger.logDebug(logTag, "processorCode IS " + pData);
        AppLogger.logDebug(logTag, "sourceType IS " + pAction);
        ArrayList<TransactionData> transactions = new ArrayList<>();
        DatabaseManager databaseManager = new DatabaseManager();
        try {
            databaseManager.openWritableDatabase();
            if (TextUtils.isDigitsOnly(pData)) {
                if (pParmeter == null || pParmeter.equals("")) {
                    transactions = databaseManager.getTransactionHistory(pData);
                } else {
                    pData = pData + "," + pParmeter;
                    transactions = databaseManager.getTransactionHistory(pData);
                }
            } else {
                transactions = databaseManager.getDropDownsByType(pData);
            }
            databaseManager.release();
        } catch (Exception exception) {
            AppLogger.logError(logTag, "Error", exception);
        }
        return transactions;
    }

    /**
     * Reacts to a tap on list row pPostion. The next template and properties file are written to
     * the bundle first, so every later path uses them. Depending on pRequestRef and pOrigin, it
     * copies row data into the bundle and then sends a request, navigates through
     * proceedToNextTemplate, or stops. pPostion must be valid for whichever list the branch reads.
     */
    public void handleListItemClick(DialogListener pDialogListener, int pRootView, Context pContext,
                                    HeartbeatListener pHeartbeatListener, FragmentManager pFragmentManager,
                                    Bundle pBundle, String pNextTemplate, String pPropertiesFileName,
                                    String pRequestRef, String pActionType, int pPostion,
                                    String pOrigin, ArrayList<TransactionData> pTransactionDataList) {
        pBundle.putString("nextTempalteName", pNextTemplate);
        pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
        String nextActionType = pActionType;

        // "0040" stores the listener as the shared dataHelper and passes the whole list plus the
        // selected position, as a string, to the next template.
        if (pRequestRef.equalsIgnoreCase("0040")) {
            ObayPayApplication.instance.dataHelper = pDialogListener;
            pBundle.putSerializable("BUNDLE_ARRAY_LIST_DATA", pTransactionDataList);
            pBundle.putString("selectedPosition", "" + pPostion);
        } else if (pRequestRef.equalsIgnoreCase("900") || pRequestRef.equalsIgnoreCase("901")) {
            // "900" and "901" ignore list taps.
            return;
        } else if (pRequestRef.equalsIgnoreCase("0065") && pOrigin.equalsIgnoreCase("0107")) {
            // For "0065" the row is read from the application's transaction list ("0107"), the
            // history list ("0051") or the passed list ("0043"). billerType must be present after
            // the copy. FIXED billers, and HYBRID billers whose nickname is neither empty nor
            // "NA", send the "0065" request and stop. VARIABLE billers, and HYBRID billers without
            // a usable nickname, go on to the next template. Any other type stops.
            AppUtils.putTransactionData((TransactionData) ObayPayApplication.instance
                .getTransactionList().get(pPostion), pBundle);
            String category = pBundle.getString("billerType");
            AppLogger.logDebug(logTag, " FROM LIST VIEW_ORDER ON CLICK billerType is"
                + category);
            if (category.equalsIgnoreCase("HYBRID")
                || category.equalsIgnoreCase("FIXED")) {
                if (category.equalsIgnoreCase("HYBRID")) {
                    String nick = pBundle.getString("billerNickName");
                    AppLogger.logDebug(logTag, " nick name  is" + nick);
                    if (!TextUtils.isEmpty(nick)
                        && !nick.equalsIgnoreCase("NA")) {
                        submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                        return;
                    }
                } else {
                    submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                    return;
                }
            } else if (!category.equalsIgnoreCase("VARIABLE")) {
                return;
            }
        } else if (pRequestRef.equalsIgnoreCase("0065")
            && pOrigin.equalsIgnoreCase("0051")) {
            AppUtils.putTransactionData((TransactionData) ObayPayApplication.instance
                .getHistoryList().get(pPostion), pBundle);
            String category = pBundle.getString("billerType");
            AppLogger.logDebug(logTag, " FROM LIST VIEW_ORDER ON CLICK billerType is"
                + category);
            if (category.equalsIgnoreCase("HYBRID")
                || category.equalsIgnoreCase("FIXED")) {
                if (category.equalsIgnoreCase("HYBRID")) {
                    String nick = pBundle.getString("billerNickName");
                    if (!TextUtils.isEmpty(nick)
                        && !nick.equalsIgnoreCase("NA")) {
                        submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                        return;
                    }
                } else {
                    submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                    return;
                }
            } else if (!category.equalsIgnoreCase("VARIABLE")) {
                return;
            }
        } else if (pRequestRef.equalsIgnoreCase("0065")
            && pOrigin.equalsIgnoreCase("0043")) {
            // For "0043" the nickname is blanked first so a value from an earlier selection cannot
            // remain. It stays blank unless the copied row provides one.
            TransactionData data = pTransactionDataList.get(pPostion);
            pBundle.putString("billerNickName", "");
            AppUtils.putTransactionData(data, pBundle);
            String category = pBundle.getString("billerType");
            AppLogger.logDebug(logTag, " FROM LIST VIEW_ORDER ON CLICK billerType is"
                + category);
            if (category.equalsIgnoreCase("HYBRID")
                || category.equalsIgnoreCase("FIXED")) {
                if (category.equalsIgnoreCase("HYBRID")) {
                    String nick = pBundle.getString("billerNickName");
                    if (!TextUtils.isEmpty(nick)
                        && !nick.equalsIgnoreCase("NA")) {
                        submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                        return;
                    }
                } else {
                    submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                    return;
                }
            } else if (!category.equalsIgnoreCase("VARIABLE")) {
                return;
            }
        } else if (pRequestRef.equalsIgnoreCase("0109")
            && pOrigin.equalsIgnoreCase("0051")) {
            // "0109" from "0051" sends at once, with the beneficiary nickname as PaymentDetails2.
            TransactionData data = pTransactionDataList.get(pPostion);
            String nick = data.getBenificaryNickName();
            pBundle.putString("PaymentDetails2", nick);
            submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
            return;
        } else if (pRequestRef.equalsIgnoreCase("0070")) {
            // "0070" passes the row's dropdown description as PaymentDetails2 to the next
            // template, without sending a request.
            pTransactionDataList.get(pPostion).getDropDownDesc();
            pBundle.putString("PaymentDetails2", pTransactionDataList.get(pPostion).getDropDownDesc());
            nextActionType = pRequestRef;
        } else if (pRequestRef.equalsIgnoreCase("0053")) {
            // For "0053" action "1", the row name goes to PaymentDetails3 for BILLER_CATEGORY, to
            // PaymentDetails1 for BILLER_LOCATION, and to PaymentDetails2 otherwise.
            // loadedListedApi records "0053" and the request is sent. Action "0" copies the row
            // and navigates. Any other action is logged and ignored.
            if ("1".equalsIgnoreCase(pActionType)) {
                pBundle.putString("nextTempalteName", pNextTemplate);
                pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                pBundle.putString("loadedListedApi", pRequestRef);
                String name = "";
                String key = "PaymentDetails2";
                if ("BILLER_CATEGORY".equalsIgnoreCase(pOrigin)) {
                    key = "PaymentDetails3";
                    name = pTransactionDataList.get(pPostion).getDropDownName();
                } else if ("BILLER_LOCATION".equalsIgnoreCase(pOrigin)) {
                    name = pTransactionDataList.get(pPostion).getDropDownName();
                    key = "PaymentDetails1";
                } else {
                    name = pTransactionDataList.get(pPostion).getDropDownName();
                }
                pBundle.putString(key, name);
                submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                return;
            } else if ("0".equalsIgnoreCase(pActionType)) {
                TransactionData data = pTransactionDataList.get(pPostion);
                AppUtils.putTransactionData(data, pBundle);
                nextActionType = pRequestRef;
            } else {
                AppLogger.logInfo(logTag, "The next template file or action type is not matching" +
                    " or some other problem is getting");
                return;
            }
        } else {
            // The default path follows the same action rule: "1" copies the row and sends
            // pRequestRef, and "0" copies it and navigates. For "0107~1.0", the row's merchant id
            // is also stored as the application's agent id.
            if ("1".equalsIgnoreCase(pActionType)) {
                pBundle.putString("nextTempalteName", pNextTemplate);
                pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                pBundle.putString("loadedListedApi", pRequestRef);
                AppUtils.putTransactionData(pTransactionDataList.get(pPostion), pBundle);
                submitRequest(pRequestRef, pBundle, pContext, pHeartbeatListener);
                return;
            } else if ("0".equalsIgnoreCase(pActionType)) {
                TransactionData data = pTransactionDataList.get(pPostion);
                if (pRequestRef.equalsIgnoreCase("0107~1.0")) {
                    String agentId = pTransactionDataList.get(pPostion).getMerchantId();
                    ObayPayApplication.instance.setAgentId(agentId);
                }
                AppUtils.putTransactionData(data, pBundle);
                nextActionType = pRequestRef;
            } else {
                AppLogger.logInfo(logTag, "The next template file or action type is not matching" +
                    " or some other problem is getting");
                return;
            }
        }
        // Reached only by branches that did not return. Navigation uses the bundle keys written at
        // the top of this method.
        proceedToNextTemplate(nextActionType, pBundle, pDialogListener, pRootView, pContext,
            pHeartbeatListener, pFragmentManager);
    }

    /**
     * Opens the bundle's next template by running button action "8" with null field lists. Action
     * "8" reads none of them, so the nulls are never touched. The FragmentActivity is also the
     * Activity argument.
     */
    public static void proceedWithAction(FragmentActivity pCurrentFragment, Bundle pHolderData,
                                                       int pDummyLayout) {
        if (null != pCurrentFragment) {
            handleButtonAction("8", pHolderData,
                null, null,  null, null, null,
                pDummyLayout, (Activity) pCurrentFragment, null, null, null, null,
                null, null, pCurrentFragment.getSupportFragmentManager());
        }
    }

    private static void startTemplateActivity(FragmentManager pFragmentManager,
                                              Bundle pBundle, Class<?> pTemplateClass) {
        // The bundle is copied into the intent's extras, so the started template activity receives
        // every key collected so far.
        Intent intent = new Intent(BaseActionBarActivity.instance, pTemplateClass);
        intent.putExtras(pBundle);
        // When RequestCode is above 0 and pFragmentManager.findFragmentByTag(current_fragment) gives a fragment,
        // the intent goes to that fragment's startActivityForResult(...) with the request code. Otherwise it is started
        // from BaseActionBarActivity.instance. A missing RequestCode (-1) or 0 always takes the
        // second path.
        int requestCode = pBundle.getInt("RequestCode", -1);
        String currentFragment = pBundle.getString("current_fragment", "");
        boolean startOnFragment = requestCode > 0;
        if (startOnFragment) {
            Fragment fragment = pFragmentManager.findFragmentByTag(currentFragment);
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
                return;
            }
        }
        BaseActionBarActivity.instance.startActivity(intent);
    }

    /**
     * Creates the template named pTemplateName and shows it. Four parent and child template types
     * open their own host activity through startTemplateActivity. Any other fragment is attached
     * in pRootView. When there is no parent template for the name, a pop-up dialog fragment is
     * shown instead. Any exception is logged, for example one from a commit after state is saved.
     */
    public static void navigateToTemplate(FragmentManager pFragmentManager, int pRootView,
                                          String pPropertiesFileName, String pTemplateName,
                                          Bundle pBundle, DialogListener pListener) {
        try {
            // A null result is not an error here. It selects the pop-up branch below.
            Fragment frag = FragmentTemplates.createParentTemplate(pTemplateName);
            if (null != frag) {
                Class<?> pTemplateClass = null;
                // The instanceof checks run in this order, so a fragment matching more than one
                // type opens the first matching activity. ChildTemplate8Fragment and
                // ConfirmResultListener also receive the template name as nextTemplate.
                if (frag instanceof ParentTemplate7Fragment) {
                    pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                    pTemplateClass = ParentTemplate7Activity.class;
                } else if (frag instanceof ParentTemplate6Fragment) {
                    pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                    pTemplateClass = ParentTemplate6Activity.class;
                } else if (frag instanceof ChildTemplate8Fragment) {
                    pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                    pBundle.putString("nextTemplate", pTemplateName);
                    pTemplateClass = ParentTemplate8Activity.class;
                } else if (frag instanceof ConfirmResultListener) {
                    pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                    pBundle.putString("nextTemplate", pTemplateName);
                    pTemplateClass = ParentTemplate10Activity.class;
                } else {
                    // Existing fragment arguments are merged with the bundle rather than replaced,
                    // so keys set when the fragment was created survive unless the bundle uses the
                    // same key.
                    if (frag.getArguments() != null) {
                        pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                        frag.getArguments().putAll(pBundle);
                    } else {
                        pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                        frag.setArguments(pBundle);
                    }
                    // Every embedded navigation also saves the current phone number as the last
                    // login mobile number preference.
                    ObayPayApplication.instance.putPreference("last_login_mobile_number",
                        ObayPayApplication.instance.fetchPhoneNumber());
                    FragmentTransaction transaction = pFragmentManager.beginTransaction();
                    String currentFragment = pBundle.getString("current_fragment", "");
                    // Only the presence of IS_REPLACE matters, not its value. A key holding
                    // "false" still selects transaction.replace. The fragment goes into pRootView under
                    // the tag from "current_fragment", which defaults to "".
                    if (pBundle.containsKey("IS_REPLACE")) {
                        transaction.replace(pRootView, frag, currentFragment);
                    } else {
                        transaction.add(pRootView, frag, currentFragment);
                    }
                    // The back-stack entry is named after the properties file, so popping by that
                    // name returns to the state before this template.
                    transaction.addToBackStack(pPropertiesFileName);
                    transaction.commit();
                    return;
                }
                startTemplateActivity(pFragmentManager, pBundle, pTemplateClass);
                return;
            } else {
                // Pop-up path. The dialog is recorded in popUpTemplates under the template name.
                // The listener becomes the shared dataHelper, and the dialog is shown with an
                // empty tag after receiving the bundle as arguments.
                DialogFragment frag2 =
                        FragmentTemplates.createPopUpDialog(pTemplateName);
                ObayPayApplication.popUpTemplates.put(pTemplateName, (common.template.api.PopUpTemplate) frag2);
                if (null != frag2) {
                    ObayPayApplication.instance.dataHelper = pListener;
                    pBundle.putString("PROPERTIES_FILE_NAME", pPropertiesFileName);
                    if (frag2.getArguments() != null) {
                        frag2.getArguments().putAll(pBundle);
                    } else {
                        frag2.setArguments(pBundle);
                    }
                    frag2.show(pFragmentManager, "");
                }
                return;
            }
        } catch (NullPointerException exception) {
            AppLogger.logError(logTag, "Error", exception);
        } catch (Exception exception) {
            AppLogger.logError(logTag, "Error", exception);
        }
    }

    /**
     * Adds sender and bank details for "0066" and "0150", saves a copy of the bundle as the
     * application's saved state, then builds and sends the SOAP request with the heartbeat
     * listener. Unlike submitRequest, applyCustomerFields is not called. For "0150",
     * instrument_Type must be present, because it is compared without a null check.
     */
    public static void sendTransactionRequest(Bundle pBundle, String processCode,
                                              HeartbeatListener pHeartbeatListener,
                                              Context pActivity,
                                              DialogListener pListener) {
        // For "0066" the sender fields come from the application's stored user: phone number (in
        // both mobile and Reference3), first name and last name. The IFSC code is moved to
        // PaymentDetails4.
        if (processCode.equalsIgnoreCase("0066") || processCode.equalsIgnoreCase("0066")) {
            pBundle.putString("mobile", ObayPayApplication.getInstance().fetchPhoneNumber());
            pBundle.putString("PaymentDetails4", pBundle.getString("ifscCode"));
            pBundle.putString("Reference3", ObayPayApplication.instance.fetchPhoneNumber());
            pBundle.putString("SenderFirstName", ObayPayApplication.getUserDetail("first_name"));
            pBundle.putString("SenderLastName", ObayPayApplication.instance.getLastName());
        } else if (processCode.equalsIgnoreCase("0150")
                && pBundle.getString("instrument_Type").equalsIgnoreCase("3")) {
            // Type "3" maps bank name and state, type "4" bank name and city, and type "5" only
            // the branch name. Each also copies the instrument type into Reference5. Other types
            // add nothing.
            pBundle.putString("PaymentDetails2", pBundle.getString("BANK_LIST_NAME"));
            pBundle.putString("Reference5", pBundle.getString("instrument_Type"));
            pBundle.putString("Reference1", pBundle.getString("STATE_NAME"));
        }
        else if (processCode.equalsIgnoreCase("0150")
                && pBundle.getString("instrument_Type").equalsIgnoreCase("4")) {
            pBundle.putString("PaymentDetails2", pBundle.getString("BANK_LIST_NAME"));
            pBundle.putString("Reference5", pBundle.getString("instrument_Type"));
            pBundle.putString("PaymentDetails3", pBundle.getString("CITY_NAME"));
        }
        else if (processCode.equalsIgnoreCase("0150")
                && pBundle.getString("instrument_Type").equalsIgnoreCase("5")) {
            pBundle.putString("Reference5", pBundle.getString("instrument_Type"));
            pBundle.putString("PaymentDetails4", pBundle.getString("BRANCH_NAME"));
        }
        // new Bundle(pBundle) is a shallow copy. Later puts to pBundle do not show in the saved
        // state, but mutable values stored in it are shared.
        ObayPayApplication.instance.setSavedState(new Bundle(pBundle));
        // A null request from the builder means nothing is sent, and the saved state has already
        // been updated.
        Bundle requestData = RequestBundleBuilder.buildRequest(processCode, pBundle);
        if (null != requestData) {
            String xmlEnvelope = new String(SoapRequestBuilder.buildEnvelope(requestData));
            NetworkRequestHelper.sendRequest(xmlEnvelope, pActivity, requestData, pHeartbeatListener);
        }
    }
}
