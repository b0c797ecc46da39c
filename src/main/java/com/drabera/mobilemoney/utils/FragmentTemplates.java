/*
 * Turns template names received as strings into new fragment and dialog instances, pops or clears
 * fragment back stacks, and looks up template pairs in TemplateKeys2.templateTable. The two
 * factories share ObayPayApplication.instance.profileList. createPopUpDialog empties that list on
 * every call and then adds the matched popup name. createParentTemplate adds a name only for
 * "ParentTemplate6" and never clears the list, so a later popup request drops that entry. The
 * back-stack helpers reach their activities through the static fields
 * BaseActionBarActivity.instance and LoginAndSignupActivity.currentActivity, so the matching
 * activity must already be set when they run.
 */
package com.drabera.mobilemoney.utils;

import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys2;
import com.drabera.mobilemoney.template.AgentListFragment;
import com.drabera.mobilemoney.template.AsmDashboardFragment;
import com.drabera.mobilemoney.template.AttendanceFragment;
import com.drabera.mobilemoney.template.CartFragment;
import com.drabera.mobilemoney.template.CheckInFragment;
import com.drabera.mobilemoney.template.ChildTemplate11Fragment;
import com.drabera.mobilemoney.template.ChildTemplate12Fragment;
import com.drabera.mobilemoney.template.ChildTemplate13Fragment;
import com.drabera.mobilemoney.template.ChildTemplate19Fragment;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.ChildTemplate21Fragment;
import com.drabera.mobilemoney.template.RetailerCheckInFragment;
import com.drabera.mobilemoney.template.ChildTemplate24Fragment;
import com.drabera.mobilemoney.template.ChildTemplate2Fragment;
import com.drabera.mobilemoney.template.ChildTemplate30Fragment;
import com.drabera.mobilemoney.template.ChildTemplate31Fragment;
import com.drabera.mobilemoney.template.ChildTemplate32Fragment;
import com.drabera.mobilemoney.template.ChildTemplate4Fragment;
import com.drabera.mobilemoney.template.ChildTemplate4Fragment2;
import com.drabera.mobilemoney.template.ChildTemplateFragment;
import com.drabera.mobilemoney.template.ChildTemplateListFragment;
import com.drabera.mobilemoney.template.CollectionFragment;
import com.drabera.mobilemoney.template.ConfirmResultListener;
import com.drabera.mobilemoney.template.CustomerOnboardFragment;
import com.drabera.mobilemoney.template.FeaturesListFragment;
import com.drabera.mobilemoney.template.FeaturesListFragment2;
import com.drabera.mobilemoney.template.LeadDetailFragment;
import com.drabera.mobilemoney.template.LeadGenerationFragment;
import com.drabera.mobilemoney.template.LeadSummaryFragment;
import com.drabera.mobilemoney.template.ListWithHeaderFragment;
import com.drabera.mobilemoney.template.OrderEntryActivity;
import com.drabera.mobilemoney.template.OrderInvoiceListFragment;
import com.drabera.mobilemoney.template.OrderListFragment;
import com.drabera.mobilemoney.template.ParentTemplate2Fragment;
import com.drabera.mobilemoney.template.ParentTemplate3Fragment;
import com.drabera.mobilemoney.template.ParentTemplate4Fragment;
import com.drabera.mobilemoney.template.ParentTemplate5Fragment;
import com.drabera.mobilemoney.template.ParentTemplate5Fragment2;
import com.drabera.mobilemoney.template.ParentTemplate6Fragment;
import com.drabera.mobilemoney.template.ParentTemplate7Fragment;
import com.drabera.mobilemoney.template.PopUpTemplate10Fragment;
import com.drabera.mobilemoney.template.PopUpTemplate1Fragment;
import com.drabera.mobilemoney.template.PopupTemplate11;
import com.drabera.mobilemoney.template.PopupTemplate5Dialog;
import com.drabera.mobilemoney.template.PopupTemplate6Dialog;
import com.drabera.mobilemoney.template.PopupTemplate7Fragment;
import com.drabera.mobilemoney.template.PopupTemplate8Fragment;
import com.drabera.mobilemoney.template.PopupTemplateFragment;
import com.drabera.mobilemoney.template.ProductOrderFragment;
import com.drabera.mobilemoney.template.PurchaseHistoryFragment;
import com.drabera.mobilemoney.template.ReportOptionFragment;
import com.drabera.mobilemoney.template.RetailerDetailFragment;
import com.drabera.mobilemoney.template.RetailerListFragment;
import com.drabera.mobilemoney.template.ReturnOrderFragment;
import com.drabera.mobilemoney.template.RouteListFragment;
import com.drabera.mobilemoney.template.SkuSaleReportFragment;
import com.drabera.mobilemoney.template.TemplateFragment;
import com.drabera.mobilemoney.template.TemplateWebFragment;
import com.drabera.mobilemoney.template.TransactionListFragment;

public class FragmentTemplates {

    /**
     * Tag passed to every AppLogger call in this class, so all of its debug and error lines share
     * one tag.
     */
    private final static String TAG = "com.drabera.mobilemoney.utils.d";

    /**
     * Pops the back stack down to and including its first entry.
     */
    public static void popBackStack() {

        // Both catch blocks only log and return, so a caller never learns that the pop failed; a
        // null BaseActionBarActivity.instance ends up in the first catch as a
        // NullPointerException.
        try {

            FragmentManager manager = BaseActionBarActivity.instance.getSupportFragmentManager();

            // The count is logged before anything is popped, so the log shows the depth the pop
            // started from.
            AppLogger.logDebug(TAG, "Count is " + manager.getBackStackEntryCount());

            // With an empty back stack there is no entry to pop, so the method returns without
            // doing anything.
            if (manager.getBackStackEntryCount() > 0) {

                // Index 0 is the oldest entry, the one at the bottom of the stack.
                FragmentManager.BackStackEntry focusStack = manager.getBackStackEntryAt(0);

                if (focusStack != null) {
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the bottom entry and
                    // every entry above it are popped; with three entries, all three go and the
                    // stack ends empty. This overload only schedules the pop, so the stack has not
                    // changed yet when the method returns.
                    manager.popBackStack(focusStack.getId(), 1);
                }
            }

        } catch (IllegalStateException | NullPointerException e) {

            AppLogger.logError(TAG, "Error", e);

        } catch (Exception e) {

            AppLogger.logError(TAG, "Error", e);
        }
    }


    /**
     * Matches the exact, case-sensitive name and returns a new fragment each call; an unknown name
     * returns null, so callers must check, and a null name throws NullPointerException from the
     * String switch. Some names share a class: "ParentTemplate4" and "ParentTemplate11" both give
     * TemplateFragment, "ParentTemplate8" and "ParentTemplate9" both give FeaturesListFragment2,
     * and ParentTemplate4Fragment comes only from "DUMMY_FRAGMENT". Nothing is shown or added to a
     * manager here; the caller does that.
     */
    public static Fragment createParentTemplate(String dialogName) {

        Fragment dialogFragment = null;

        switch (dialogName) {

            case "CustomerOnBoardFragment":
                dialogFragment = new CustomerOnboardFragment();
                break;

            case "ParentTemplate1":
                dialogFragment = new FeaturesListFragment();
                break;

            case "ParentTemplate2":
                dialogFragment = new ParentTemplate2Fragment();
                break;

            case "ParentTemplate3":
                dialogFragment = new ParentTemplate3Fragment();
                break;

            case "ParentTemplate4":
                dialogFragment = new TemplateFragment();
                break;

            case "ParentTemplate5":
                dialogFragment = new ParentTemplate5Fragment();
                break;

            case "ParentTemplate5_1":
                dialogFragment = new ParentTemplate5Fragment2();
                break;

            case "ParentTemplate6":
                dialogFragment = new ParentTemplate6Fragment();

                // The only case in this method that records its name. The list is not cleared
                // here, so two calls in a row leave "ParentTemplate6" in it twice until
                // createPopUpDialog clears it.
                ObayPayApplication.instance.profileList.add("ParentTemplate6");
                break;

            case "ParentTemplate7":
                dialogFragment = new ParentTemplate7Fragment();
                break;

            case "ParentTemplate8":
                dialogFragment = new FeaturesListFragment2();
                break;

            case "ParentTemplate9":
                dialogFragment = new FeaturesListFragment2();
                break;

            case "ParentTemplate10":
                dialogFragment = new ConfirmResultListener();
                break;

            case "ParentTemplate11":
                dialogFragment = new TemplateFragment();
                break;

            case "ChildTemplate1":
                dialogFragment = new ChildTemplate1Fragment();
                break;

            case "ChildTemplate2":
                dialogFragment = new ChildTemplate2Fragment();
                break;

            case "ChildTemplate4":
                dialogFragment = new ChildTemplate4Fragment();
                break;

            case "ChildTemplate9":
                dialogFragment = new TemplateWebFragment();
                break;

            case "ChildTemplate11":
                dialogFragment = new ChildTemplate11Fragment();
                break;

            case "ChildTemplate12":
                dialogFragment = new ChildTemplate12Fragment();
                break;

            case "ChildTemplate13":
                dialogFragment = new ChildTemplate13Fragment();
                break;

            case "ChildTemplate14":
                dialogFragment = new ListWithHeaderFragment();
                break;

            case "ChildTemplate16":
                dialogFragment = new OrderEntryActivity();
                break;

            case "ChildTemplate19":
                dialogFragment = new ChildTemplate19Fragment();
                break;

            case "ChildTemplate20":
                dialogFragment = new ChildTemplateListFragment();
                break;

            case "ChildTemplate21":
                dialogFragment = new ChildTemplate21Fragment();
                break;

            case "ChildTemplate22":
                dialogFragment = new ChildTemplateFragment();
                break;

            case "ChildTemplate23":
                dialogFragment = new RetailerCheckInFragment();
                break;

            case "ChildTemplate24":
                dialogFragment = new ChildTemplate24Fragment();
                break;

            case "ChildTemplate26":
                dialogFragment = new CartFragment();
                break;

            case "ChildTemplate27":
                dialogFragment = new TransactionListFragment();
                break;

            case "ChildTemplate30":
                dialogFragment = new ChildTemplate30Fragment();
                break;

            case "ChildTemplate31":
                dialogFragment = new ChildTemplate31Fragment();
                break;

            case "ChildTemplate32":
                dialogFragment = new ChildTemplate32Fragment();
                break;

            case "ChildTemplate28":
                dialogFragment = new ChildTemplate4Fragment2();
                break;

            case "ChildTemplate29":
                dialogFragment = new LeadGenerationFragment();
                break;

            case "ChildTemplate33":
                dialogFragment = new LeadSummaryFragment();
                break;

            case "ChildTemplate34":
                dialogFragment = new LeadDetailFragment();
                break;

            case "ChildTemplate35":
                dialogFragment = new ProductOrderFragment();
                break;

            case "ChildTemplate36":
                dialogFragment = new AttendanceFragment();
                break;

            case "ChildTemplate38":
                dialogFragment = new PurchaseHistoryFragment();
                break;

            case "ChildTemplate37":
                dialogFragment = new CollectionFragment();
                break;

            case "CheckInRouteFragment":
                dialogFragment = new RouteListFragment();
                break;

            case "RetailerListFragment":
                dialogFragment = new RetailerListFragment();
                break;

            case "CheckInFragment":
                dialogFragment = new CheckInFragment();
                break;

            case "OrderListFragment":
                dialogFragment = new OrderListFragment();
                break;

            case "RetailerDetailFragment":
                dialogFragment = new RetailerDetailFragment();
                break;

            case "ReturnFragment":
                dialogFragment = new ReturnOrderFragment();
                break;

            case "OrderAndInvoiceListFragment":
                dialogFragment = new OrderInvoiceListFragment();
                break;

            case "ReportOptionFragment":
                dialogFragment = new ReportOptionFragment();
                break;

            case "SKUSaleReportFragment":
                dialogFragment = new SkuSaleReportFragment();
                break;

            case "AgentListFragment":
                dialogFragment = new AgentListFragment();
                break;

            case "ASM_DASHBOARD_FRAGMENT":
                dialogFragment = new AsmDashboardFragment();
                break;

            case "DUMMY_FRAGMENT":
                dialogFragment = new ParentTemplate4Fragment();
                break;
        }

        return dialogFragment;
    }


    /**
     * Same lookup scheme as createParentTemplate, but for DialogFragment popups: an exact name
     * match returns a new dialog, and any other name returns null.
     */
    public static DialogFragment createPopUpDialog(String dialogName) {

        // String concatenation tolerates a null name, so a null is logged before the switch throws
        // NullPointerException.
        AppLogger.logDebug(TAG, "Dialog fragment name is :" + dialogName);

        // Clearing happens before the switch, so an unknown or null name still empties the list. A
        // successful call leaves exactly one entry, the requested popup name; for example
        // "PopUpTemplate5" leaves ["PopUpTemplate5"].
        ObayPayApplication.instance.profileList.clear();

        DialogFragment dialogFragment = null;

        switch (dialogName) {

            case "PopUpTemplate1":
                dialogFragment = new PopUpTemplate1Fragment();
                ObayPayApplication.instance.profileList.add("PopUpTemplate1");
                break;

            case "PopUpTemplate2":
                // The name "PopUpTemplate2" maps to PopupTemplateFragment, which has no number in
                // its class name, while the recorded name stays "PopUpTemplate2".
                dialogFragment = new PopupTemplateFragment();
                ObayPayApplication.instance.profileList.add("PopUpTemplate2");
                break;

            case "PopUpTemplate5":
                dialogFragment = new PopupTemplate5Dialog();
                ObayPayApplication.instance.profileList.add("PopUpTemplate5");
                break;

            case "PopUpTemplate6":
                AppLogger.logDebug(TAG, "FROM PopUpTemplate6");
                dialogFragment = new PopupTemplate6Dialog();
                ObayPayApplication.instance.profileList.add("PopUpTemplate6");
                break;

            case "PopUpTemplate7":
                AppLogger.logDebug(TAG, "FROM PopUpTemplate7");
                dialogFragment = new PopupTemplate7Fragment();
                ObayPayApplication.instance.profileList.add("PopUpTemplate7");
                break;

            case "PopUpTemplate8":
                AppLogger.logDebug(TAG, "FROM PopUpTemplate8");
                dialogFragment = new PopupTemplate8Fragment();
                ObayPayApplication.instance.profileList.add("PopUpTemplate8");
                break;

            case "PopUpTemplate10":
                AppLogger.logDebug(TAG, "FROM PopUpTemplate10");
                dialogFragment = new PopUpTemplate10Fragment();
                ObayPayApplication.instance.profileList.add("PopUpTemplate10");
                break;

            case "PopUpTemplate11":
                AppLogger.logDebug(TAG, "FROM PopUpTemplate11");
                dialogFragment = new PopupTemplate11();
                ObayPayApplication.instance.profileList.add("PopUpTemplate11");
                break;
        }

        return dialogFragment;
    }

    /**
     * Removes every fragment of the login activity's fragment manager except ParentTemplate5 fragments.
     */

    public static void clearBackStackExceptFirst() {

        // Works on LoginAndSignupActivity.currentActivity, not on the
        // BaseActionBarActivity.instance used by popBackStack, so it only touches fragments
        // attached to the login activity; a null currentActivity throws here uncaught.
        FragmentManager manager = LoginAndSignupActivity.currentActivity.getSupportFragmentManager();

        // The size is read once, while the list is fetched again on each pass. Each commit below
        // is only scheduled, so later passes still see the earlier fragments, and index i stays
        // lined up with the original list.
        int count = manager.getFragments().size();

        // Every attached fragment is visited, whether or not it was added through a back-stack
        // transaction.
        for (int i = 0; i < count; i++) {

            // Every element is cast to Fragment, so an element of any other type throws
            // ClassCastException and stops the loop early.
            Fragment backStackEntry = (Fragment) manager.getFragments().get(i);

            // A null slot in the list is skipped without any removal or log line.
            if (backStackEntry != null) {

                // Instances of ParentTemplate5Fragment, including any subclass, are kept and only
                // logged; every other non-null fragment is removed.
                if (backStackEntry instanceof ParentTemplate5Fragment) {

                    AppLogger.logDebug(TAG, "From clearBackStackExceptFirst parent template 5 fragment back stack");

                } else {

                    if (backStackEntry != null) {

                        // Each fragment gets its own transaction, so removals are queued one by
                        // one in list order.
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.remove(backStackEntry);
                        // commitAllowingStateLoss lets the removal go through even after the
                        // activity has saved its state, at the cost that this removal can be
                        // missing when that state is restored.
                        transaction.commitAllowingStateLoss();

                        // No space comes before "is removed", so the class name and those words
                        // run together in the log.
                        AppLogger.logDebug(TAG, "From clearBackStackExceptFirst " + backStackEntry.getClass().getName() + "is removed");
                    }
                }
            }
        }
    }

    /**
     * Returns the template pair for the given template code, or the "template2" pair
     * when the code is empty or unknown.
     */

    public static Pair<String, String> getTemplatePair(String templateCode) {

        // Uses the same table for the lookup and for the fallback, so the result always comes from
        // TemplateKeys2.templateTable.
        Pair<String, String> templatePair = null;

        // TextUtils.isEmpty is true for both null and "", so neither reaches the table lookup.
        // containsKey keeps an unknown code from returning null; for example, getTemplatePair("x")
        // with no "x" key falls through to the "template2" entry.
        if (!TextUtils.isEmpty(templateCode) && TemplateKeys2.templateTable.containsKey(templateCode))
            templatePair = TemplateKeys2.templateTable.get(templateCode);

        else
            templatePair = TemplateKeys2.templateTable.get("template2");

        // The Pair returned is the one held in the table, so callers should treat it as shared
        // with every other caller.
        return templatePair;
    }
}
