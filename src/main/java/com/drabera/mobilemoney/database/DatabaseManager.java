/*
 * Local SQLite storage for the app: public methods write lists of model objects (drop downs,
 * products, categories, transactions, mini statements, bundles, notifications, retailer stock and
 * checks, lead settings) into tables, and read tables back through private cursorTo… mappers. All
 * instances share one static SQLiteDatabase handle and one static DatabaseHelper. Most methods use
 * the handle directly, so openWritableDatabase or ensureWritableDatabase must run first.
 * hasCatalogData, getSubCategories, getProductsByCategory and getRowCount read through the helper
 * instead, so getHelper must already have run. Some methods close the shared handle when done, so
 * later callers must reopen it.
 */
package com.drabera.mobilemoney.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.Category;
import com.drabera.mobilemoney.model.LoginUserInformation;
import com.drabera.mobilemoney.model.Product;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.DebugLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances hold only column projections and a log tag; the database handle and helper are static,
 * so every instance reads and writes through the same connection.
 */
public class DatabaseManager {
    /**
     * Set only by openWritableDatabase and ensureWritableDatabase, and closed by several methods
     * without being cleared. A closed handle therefore stays non-null, which is why some methods
     * test isOpen() rather than null.
     */
    private static SQLiteDatabase database;
    /**
     * Created lazily by getHelper; the methods that call helper.getReadableDatabase() directly
     * dereference it, so they fail with a NullPointerException if getHelper has never run.
     */
    private static DatabaseHelper helper;
    /**
     * Projections passed to database.query; their order fixes the column positions the positional
     * mappers read.
     */
    private String[] dropDownColumns, marketImageColumns, dropDownTimeStampColumns;
    /**
     * Projection for getLoginUserInformation; cursorToLoginUserInformation looks each column up by
     * name, so the order here is free but every column it reads must stay listed.
     */
    private String[] loginUserColumns;
    /**
     * Projection for getAllTranxNotifications, newest first; cursorToTranxNotification reads both
     * entries by name.
     */
    private String[] notificationColumns;
    /**
     * Log tag passed to every AppLogger and DebugLog call in this class.
     */
    private String tag = DatabaseManager.class.getName();

    /**
     * Only fills the projection fields; no database is opened here, so constructing an instance
     * has no effect on the shared handle.
     */
    public DatabaseManager() {

        String[] transactionHistoryColumns = new String[]{"_id",

                "transaction_type",
                "transaction_amount",
                "transaction_date",
                "transacion_time",
                "transaction_id",
                "transaction_status",

                "sender_phone_number",
                "sender_full_name",
                "sender_nick_name",
                "sender_first_name",
                "sender_last_name",

                "benificary_phone_number",
                "benificary_full_name",
                "benificary_nick_name",
                "benificary_first_name",
                "benificary_last_name",

                "message",
                "fee",
                "proccessor_code",
                "sender_business_name",
                "benficiary_business_name",

                "address_1",
                "address_2",
                "address_3",
                "city",
                "pinCode",
                "country",

                "agent_business_name",

                "billerNickName",
                "billerName",
                "billerType",
                "billerCategory",
                "billerId",
                "billerDueDate",
                "billerShortName",
                "billerMasterId",
                "billerMemberBillerId",
                "billerLocation",
                "billerA1",
                "billerA2",
                "billerA3",
                "billerA4",
                "billerA5",
                "billerReference1",
                "billerReference2",
                "billerReference3",
                "billerReference4",
                "billerReference5",

                "account_number",
                "ifsc_code",
                "payee_nick_name"};

        String[] billerColumns = new String[]{"_id",
                "biller_name",
                "category",
                "region",
                "info1",
                "info2",
                "info3",
                "info4",
                "info5",
                "nick_name"
        };

        String[] billerInfoColumns = new String[]{"_id",
                "biller_name",
                "category",
                "region",
                "info1",
        };

        // cursorToDropDown reads these by position 1 to 4, so this order must be kept.
        dropDownColumns = new String[]{"_id",
                "drop_down_type",
                "drop_down_type_name",
                "drop_down_type_desc",
                "drop_down_retailer_has_gst"};

        String[] bundleColumns = new String[]{"_id",
                "bundle_name",
                "bundle_amount",
                "bundle_subs_date",
                "bundle_exp_date",
                "bundle_usage",
        };

        // cursorToDropDownTimeStamp reads positions 1 and 2, that is dropdown_name and time_stamp;
        // _id and is_updated are fetched but never read.
        dropDownTimeStampColumns = new String[]{"_id",
                "dropdown_name",
                "time_stamp",
                "is_updated",
        };

        // cursorToMarketImage reads position 0 as a long id, 1 as the URL and 2 as the downloaded
        // flag, so this order must be kept.
        marketImageColumns = new String[]{
                "_id",
                "market_image_url",
                "market_image_downloaded",
        };

        // cursorToLoginUserInformation reads all eight non-id columns by name; dropping one makes
        // getColumnIndex return -1 for it.
        loginUserColumns = new String[]{
                "_id",
                "first_name",
                "last_name",
                "phone_number",
                "updated_time",
                "language",
                "profile_id",
                "is_activated",
                "profile_path",
        };


        String[] miniStatementColumns = new String[]{"_id",

                "transaction_type",
                "transaction_amount",
                "processor_code",
                "message",
                "transaction_date",
                "transaction_fee",
                "trans_id",
                "transaction_status",
                "dynamicLabel1",
                "dynamicValue1",
                "dynamicLabel2",
                "dynamicValue2",
                "dynamicLabel3",
                "dynamicValue3",
                "dynamicLabel4",
                "dynamicValue4",
                "account_number",
        };


        // Two columns only: the row id, which the mapper stores as a transaction id, and the
        // stored message text.
        this.notificationColumns = new String[]{"_id",
                "tranx_notifications_msg"};

    }

    /**
     * Builds the helper on first call from ObayPayApplication.instance and returns the same helper
     * afterwards; openWritableDatabase and ensureWritableDatabase call it before taking a handle.
     */
    public static DatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DatabaseHelper(ObayPayApplication.instance);
        }
        return helper;
    }

    /** Update Login Information in db*/

    public String updateLoginUser(LoginUserInformation loginUserInformation) {

        // Rewrites the stored row or rows whose phone_number equals the given user's number.
        // profile_path is not put, so a path saved earlier survives. rowsInserted holds the update
        // count: 0 when no row matches, or when a NullPointerException (for example from an
        // unopened handle) was caught.
        long rowsInserted = 0;
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("first_name", loginUserInformation.getFirstName());
            contentValues.put("last_name", loginUserInformation.getLastName());
            contentValues.put("phone_number", loginUserInformation.getPhoneNumber());
            contentValues.put("is_activated", loginUserInformation.getIsActivated());
            contentValues.put("updated_time", loginUserInformation.getUpdatedTime());
            contentValues.put("profile_id", loginUserInformation.getProfileId());
            contentValues.put("language", loginUserInformation.getLanguage());

            /*UPDATE LOGIN USER INFORMATION*/
            rowsInserted = database.update("login_user_information", contentValues, "phone_number=?",
                    new String[]{String.valueOf(loginUserInformation.getPhoneNumber())});

            // Log line only; the stored value is the one put into contentValues above.
            AppLogger.debug(tag, "language after login response insertede in db============" + loginUserInformation.getLanguage());

        } catch (NullPointerException e) {
            // Only NullPointerException is caught; other SQLite exceptions from update propagate
            // to the caller.
            AppLogger.error(tag, "Error", e);
        }
        // Example: one matching row gives "Rows inserted =============================1".
        return "Rows inserted =============================" + rowsInserted;
    }


    /**
     * Sets only the language column. The row is picked by the phone number the application object
     * returns, not by the number inside the argument, so only the language field of the argument
     * is used.
     */
    public String updateLoginLanguage(LoginUserInformation loginUserInformation) {

        long rowsInserted = 0;
        try {
            // Despite its name, the variable holds this parameterised UPDATE; both values are
            // bound through execSQL arguments, not concatenated.
            String truncateFeeSplit = "UPDATE login_user_information"
                    + " SET language = ?"
                    + " WHERE phone_number = ?";
            AppLogger.debug(tag, "QUERY IS " + truncateFeeSplit);
            // execSQL returns nothing, so rowsInserted is never changed and this method always
            // reports 0, whether or not a row matched.
            database.execSQL(truncateFeeSplit, new Object[]{String.valueOf(loginUserInformation.getLanguage()),
                    String.valueOf(ObayPayApplication.instance.fetchPhoneNumber())});

            AppLogger.debug(tag, "language after login response insertede in db============" + loginUserInformation.getLanguage());

        } catch (NullPointerException e) {
            AppLogger.error(tag, "Error", e);
        }

        // Always ends in 0, see the note on execSQL above.
        return "Rows inserted =============================" + rowsInserted;

    }

    /**
     * Updates only profile_path, for the row whose phone_number is the application's current
     * number; the count of updated rows is returned in the text.
     */
    public String updateLoginProfilePath(String profilePathUrl) {

        long rowsInserted = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("profile_path", profilePathUrl);

            /*UPDATE LOGIN USER INFORMATION*/
            rowsInserted = database.update("login_user_information", contentValues, "phone_number=?",
                    new String[]{String.valueOf(ObayPayApplication.instance.fetchPhoneNumber())});

        } catch (NullPointerException e) {
            AppLogger.error(tag, "Error", e);
        }

        // Example: with no stored row for the current number the result ends in 0.
        return "Rows inserted =============================" + rowsInserted;

    }


    /** Insert Login Information in db*/

    public String insertLoginUser(LoginUserInformation loginUserInformation) {

        // Appends a new row; it does not replace a row for the same phone number.
        // getLoginUserInformation reads the row with the highest _id, so the latest insert is the
        // one read back.
        long rowsInserted = 0;
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("first_name", loginUserInformation.getFirstName());
            contentValues.put("last_name", loginUserInformation.getLastName());
            contentValues.put("phone_number", loginUserInformation.getPhoneNumber());
            contentValues.put("is_activated", loginUserInformation.getIsActivated());
            contentValues.put("updated_time", loginUserInformation.getUpdatedTime());
            contentValues.put("profile_id", loginUserInformation.getProfileId());
            contentValues.put("profile_path", loginUserInformation.getProfilePath());
            contentValues.put("language", loginUserInformation.getLanguage());

            /** INSERT LOGIN USER INFORMATION */
            rowsInserted = database.insert("login_user_information",
                    null, contentValues);

            // Log line only; shows the language value just written.
            AppLogger.debug(tag, "language after login response insertede in db============" + loginUserInformation.getLanguage());

        } catch (NullPointerException e) {
            // A null argument or an unset handle ends here, leaving rowsInserted at 0.
            AppLogger.error(tag, "Error", e);
        }

        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so this text carries a
        // row id, not a count; for example the third row ever inserted gives "...3".
        return "Rows inserted =============================" + rowsInserted;

    }

    /** Insert DROP DOWN TIME STAMP */

    public String insertDropDownTimeStamp(String dropDownTypeName, String timeStamp, String isUpdated) {

        // Always adds a row, with no check for an existing entry of the same name.
        // updateDropDownTimeStamp matches by name, so it would change every duplicate at once.
        long rowsInserted = 0;
        try {
            /** INSERTING DROP DOWN TIME STAMP*/
            ContentValues contentValues = new ContentValues();
            contentValues.put("dropdown_name", dropDownTypeName);
            contentValues.put("time_stamp", timeStamp);
            contentValues.put("is_updated", isUpdated);
            // Result is the new row id, or -1 when the insert fails.
            rowsInserted = database.insert("dropdown_timestamp",
                    null, contentValues);
        } catch (NullPointerException e) {
            // Only a NullPointerException, such as from an unopened handle, is caught; the result
            // then stays 0.
            AppLogger.error(tag, "Error", e);
        }

        // Example: a first insert into an empty table gives "Rows inserted 1".
        return "Rows inserted " + rowsInserted;
    }


    /** Insert Market Images in db*/

    public String insertMarketImage(String marketImageUrl, String marketImageIsDownloaded) {

        // Stores the flag as given. getMarketImagesNotDownloaded matches the literal text 'false',
        // so an image is picked up later only if the flag passed is exactly "false".
        long rowsInserted = 0;
        try {
            /** INSERTING MARKET IMAGES */
            ContentValues contentValues = new ContentValues();
            contentValues.put("market_image_url", marketImageUrl);
            contentValues.put("market_image_downloaded", marketImageIsDownloaded);

            // Result is the new row id, or -1 on failure.
            rowsInserted = database.insert("market_images_url",
                    null, contentValues);
        } catch (NullPointerException e) {
            AppLogger.error(tag, "Error", e);
        }

        // The text carries a row id, not a count of rows.
        return "Rows inserted " + rowsInserted;
    }

    /** UPDATE TIMESTAMP DETAILS*/

    public String updateDropDownTimeStamp(String dropDownTypeName, String timeStamp, String isUpdated) {
        // Updates every row with the given dropdown_name. isUpdated and dropDownTypeName pass
        // through String.valueOf, so a null name matches rows named "null", not rows with a NULL
        // name.
        String query;
        String[] queryArgs;
        String rowIds = "";

        // Default form touches only is_updated, leaving the stored time_stamp unchanged.
        query = "UPDATE dropdown_timestamp SET is_updated=? WHERE dropdown_name=?;";
        queryArgs = new String[]{String.valueOf(isUpdated), String.valueOf(dropDownTypeName)};

        // A null or empty timeStamp keeps the stored one; insertDropDowns relies on this by
        // passing null, so it resets only the flag.
        if (!TextUtils.isEmpty(timeStamp)) {
            query = "UPDATE dropdown_timestamp SET is_updated=?,time_stamp=? WHERE dropdown_name=?;";
            queryArgs = new String[]{String.valueOf(isUpdated), timeStamp, String.valueOf(dropDownTypeName)};
        }


        try {

            // The UPDATE goes through rawQuery. rowIds takes the cursor's getCount() value as
            // text, and that value is what the method returns.
            Cursor c = database.rawQuery(query, queryArgs);
            rowIds = "" + c.getCount();

            // Log line only, repeating the cursor count.
            AppLogger.info(" alex updateDropDownTimeStampDetails", "" + c.getCount());
            c.close();

        } catch (NullPointerException e) {
            // Only a NullPointerException, such as from an unopened handle, is caught; rowIds then
            // stays empty.
            AppLogger.error(tag, "Error", e);
        }

        return "Rows inserted " + rowIds;
    }


    /** INSERT DROP DOWN */
    public String insertDropDowns(ArrayList<TransactionData> transactionDataListDropDown) {

        // For each entry whose type differs (case-insensitive) from the entry before it, all
        // stored rows of that type are deleted before inserting. A type must therefore appear as
        // one consecutive run. Example: types [A, A, B, A] delete A, insert two A rows, delete B,
        // insert B, then delete A again, removing both A rows just added, and insert one A.
        String message = "";
        int rowsInserted = 0;
        String tempDropDownType = "";
        // One ContentValues is reused; every key is put on each pass, so no value carries over
        // from the entry before.
        ContentValues contentValues = new ContentValues();

        try {
            for (TransactionData data12 : transactionDataListDropDown) {

                contentValues.put("drop_down_type", data12.getDropDownType());
                contentValues.put("drop_down_type_name", data12.getDropDownName());
                contentValues.put("drop_down_type_desc", data12.getDropDownDesc());
                // The GST column is always stored as an empty string; cursorToDropDown reads it
                // back only for RETAILER_DROP_DOWN rows.
                contentValues.put("drop_down_retailer_has_gst", "");

                String dropDownType = data12.getDropDownType();
                // tempDropDownType starts empty, so the first entry with a non-empty type always
                // triggers a delete.
                if (!tempDropDownType.equalsIgnoreCase(dropDownType)) {
                    try {
                        // A failed delete is caught and ignored, so inserting goes on even if old
                        // rows of that type remain.
                        deleteDropDownType(data12.getDropDownType());
                    } catch (SQLiteException e) {
                        e.getStackTrace();
                    }
                    tempDropDownType = dropDownType;
                }
                //Insert Drop Down Entries in db
                long temp = database.insert("drop_down", null, contentValues);

                // A failed insert sets the message, but the loop goes on and rowsInserted counts
                // only the successes.
                if (temp == -1) {
                    message = "Error in inserting values to Payee Details Table";
                } else {

                    // Each stored row resets its type's timestamp flag to "false" and leaves
                    // time_stamp unchanged (null timeStamp); the same type is updated once per
                    // row.
                    updateDropDownTimeStamp(data12.getDropDownType(), null, "false");

                    rowsInserted++;
                }
            }

            // Any other exception inside the loop is swallowed, so the result counts only rows
            // stored before the throw.
            AppLogger.debug(tag, "Total Record inserted drop down " + rowsInserted);
        } catch (Exception ignored) {
        }

        // Example: three successes give "Rows inserted3"; with a failure the error text is
        // prefixed with no separator.
        return message + "Rows inserted" + rowsInserted;
    }

    /** INSERT RECENT ORDERS */
    public String insertRecentOrders(ArrayList<TransactionData> transactionDataListDropDown) {

        // Empties the table first, so afterwards it holds only this list. Deleting and inserting
        // are separate statements, not one transaction.
        String message = "";
        long rowsInserted = 0;
        ContentValues contentValues = new ContentValues();

        try {
            database.delete("table_recent_orders", null, null);

            for (TransactionData data12 : transactionDataListDropDown) {

                // One ContentValues is reused; both keys are overwritten on every pass.
                contentValues.put("order_id", data12.getOrderRefNo());
                contentValues.put("order_rt_name", data12.getL3Name());

                //Insert in db
                long temp = database.insert("table_recent_orders", null, contentValues);

                if (temp == -1) {
                    message = "Error in inserting values to Recent Orders Table";
                    // A failure sets the counter to -1, and later successes count up from there.
                    // Example: results [ok, fail, ok] give 1, then -1, then 0, so the text ends in
                    // 0 even though two rows were stored.
                    rowsInserted = temp;
                } else {
                    rowsInserted++;
                }
            }
            // Any exception in the block is swallowed; the text then shows the count reached
            // before it.
            AppLogger.debug(tag, "Total Record inserted RECENT ORDER " + rowsInserted);

        } catch (Exception ignored) {
        }


        // Example: two rows stored with no failure give "Rows inserted2".
        return message + "Rows inserted" + rowsInserted;
    }

    /**
     * INSERT Stock On Hand*
     */

    public String insertStockOnHand(ArrayList<TransactionData> stockOnHandList) {

        // Same replace-all pattern as insertRecentOrders: the table is emptied, then each item is
        // inserted on its own.
        String message = "";
        long rowsInserted = 0;
        ContentValues contentValues = new ContentValues();

        try {
            database.delete("table_stock_on_hand", null, null);

            for (TransactionData data : stockOnHandList) {

                // All four keys are put on every pass, so the shared ContentValues never mixes
                // items.
                contentValues.put("product_code", data.getProductCode());
                contentValues.put("product_item_id", data.getProductId());
                contentValues.put("product_name", data.getProduct());
                contentValues.put("product_quantity", data.getAvailability());

                //Insert in db
                long temp = database.insert("table_stock_on_hand", null, contentValues);

                if (temp == -1) {
                    message = "Error in inserting values to Stock on hand Table";
                    // As in insertRecentOrders, a failure resets the count to -1 and later
                    // successes add to it.
                    rowsInserted = temp;
                } else {
                    rowsInserted++;
                }
            }
            // Exceptions from delete or insert are swallowed, leaving a partly filled table and
            // the count reached so far.
            AppLogger.debug(tag, "Total Record inserted into StockOnHandTable " + rowsInserted);

        } catch (Exception ignored) {
        }


        // Example: three rows stored with no failure give "Rows inserted3".
        return message + "Rows inserted" + rowsInserted;
    }


    /**
     * INSERT Product List
     **/
    public String insertProducts(List<Product> products) {

        // The delete and all inserts share one transaction: they become visible together when
        // setTransactionSuccessful is followed by endTransaction. The shared handle must already
        // be open.
        ContentValues contentValues = new ContentValues();
        database.beginTransaction();
        database.delete("table_product_list", null, null);
        long rowsInserted = 0;
        String message = "";

        for (int i = 0; i < products.size(); i++) {

            Product tempProductData = products.get(i);
            // Every column is put for each product, so the reused ContentValues carries nothing
            // over from the product before.
            contentValues.put("product_item_id", tempProductData.getId());
            contentValues.put("product_name", tempProductData.getName());
            contentValues.put("product_category", tempProductData.getCategory());
            contentValues.put("scat", tempProductData.getSubCategory());
            contentValues.put("product_price", tempProductData.getPrice());
            contentValues.put("mrp", tempProductData.getMrp());
            contentValues.put("product_non_gst_price", tempProductData.getNonGstPrice());
            contentValues.put("taxVal1", tempProductData.getTax1());
            contentValues.put("taxVal2", tempProductData.getTax2());
            contentValues.put("taxVal3", tempProductData.getTax3());
            contentValues.put("taxVal4", tempProductData.getTax4());
            contentValues.put("qty", tempProductData.getQty());
            contentValues.put("hsn", tempProductData.getHsn());
            contentValues.put("decimal", tempProductData.getDecimalSupport());
            contentValues.put("minQty", tempProductData.getMinQty());
            contentValues.put("stockOnHand", tempProductData.getStockOnHand());

            //Insert in db
            long temp = database.insert("table_product_list", null, contentValues);

            if (temp == -1) {
                message = "Error in inserting values to Product list Table";
                // As in insertRecentOrders, a failure resets the count to -1 and later successes
                // add to it.
                rowsInserted = temp;
            } else {
                rowsInserted++;
            }
        }
        // Marking the transaction successful before endTransaction is what commits it; without
        // this call endTransaction would roll back the delete and every insert.
        database.setTransactionSuccessful();
        database.endTransaction();


        // Example: 12 products with no failure give "Rows inserted: 12".
        return message + "Rows inserted: " + rowsInserted;
    }

    /**
     * LOAD Categories*
     **/
    public int insertCategories(List<Category> categories) {
        // An empty list returns 0 at once, without touching the database. Unlike insertProducts
        // this does not clear the table first, so callers needing a fresh set should run
        // clearCatalogData beforehand.
        int insertedCnt = categories.size();
        if (insertedCnt == 0) {
            return insertedCnt;
        }
        DebugLog.logDebug(tag, "Inserting category...........: " + categories.size());
        // The count is reset, so it now counts only successful inserts, not list items.
        insertedCnt = 0;
        // All inserts share one transaction; it is committed only at setTransactionSuccessful and
        // endTransaction below.
        database.beginTransaction();
        for (Category cat : categories) {
            // A fresh ContentValues is built for each category.
            ContentValues cv = new ContentValues();
            cv.put("sub_category_name", cat.getName());
            cv.put("sub_category_desc", cat.getDesc());

            long temp = database.insert("table_sub_category", null, cv);
            if (temp != -1) {
                insertedCnt++;
            }
        }

        // Commits the batch; failed rows (-1) are skipped in the count but do not roll back the
        // others.
        database.setTransactionSuccessful();
        database.endTransaction();
        DebugLog.logDebug(tag, "Category records inserted........... : " + insertedCnt);
        // Example: 5 categories with one failed insert return 4.
        return insertedCnt;
    }

    /* Verify Product and category scheme data exists in the DB */
    public boolean hasCatalogData() {
        // Goes through the helper, not the shared handle, so it works while that handle is closed,
        // but getHelper must already have run.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor products = db.rawQuery("select * from table_product_list", null);
        Cursor cursor = db.rawQuery("select * from table_sub_category", null);
        // Both tables must be non-empty: 10 products with 0 categories gives false.
        boolean hasData = products.getCount() > 0 && cursor.getCount() > 0;
        products.close();
        cursor.close();
        return hasData;
    }

    /* Clears the sub category and product tables */
    public void clearCatalogData() {
        // Opens the shared handle, empties both catalog tables in one transaction, then closes the
        // handle. Callers that keep using the shared handle must reopen it.
        ensureWritableDatabase();
        database.beginTransaction();
        database.delete("table_sub_category", null, null);
        database.delete("table_product_list", null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabaseIfOpen();
    }

    /** INSERT TRANSACTION HISTORY*/

    public String insertTransactionHistory(ArrayList<TransactionData> transactionDataBeans) {
        // Appends every item as a new row without clearing older history, and without a
        // transaction, so each insert stands alone. The shared handle must be open. The date goes
        // through AppConfig.formatDate before storing.
        String message = "";
        int rowsInserted = 0;

        ContentValues contentValues = new ContentValues();
        for (TransactionData data12 : transactionDataBeans) {
            AppLogger.debug(tag, "Amount is" + data12.getTransactionAmount());
            AppLogger.debug(tag, "Date is" + data12.getTransactionDate());
            AppLogger.debug(tag, "Message is" + data12.getMessage());

            AppLogger.debug(tag, "from insert COUNTRY IS" + data12.getCountry());
            AppLogger.debug(tag, "from insert ADDRESS 1 " + data12.getAddress1());
            AppLogger.debug(tag, "PROCESSOR CODE IS" + data12.getProcessorCode());

            AppLogger.debug(tag, "biller name IS" + data12.getBillerName());
            AppLogger.debug(tag, " billerType is" + data12.getBillerType());
            AppLogger.debug(tag, "biller nick name IS" + data12.getBillerNickName());
            AppLogger.debug(tag, "biller master id IS" + data12.getBillerMasterId());

            AppLogger.debug(tag, "biller id IS" + data12.getBillerId());


            // One ContentValues is reused; every key is put on each pass, so values do not leak
            // between items.
            contentValues.put("transaction_type", data12.getTransactionType());
            contentValues.put("transaction_amount", data12.getTransactionAmount());
            contentValues.put("transaction_date", AppConfig.formatDate(data12.getTransactionDate()));
            // The column is spelled transacion_time here and in cursorToTransaction; both must
            // match the table's spelling.
            contentValues.put("transacion_time", data12.getTransactionTime());

            contentValues.put("transaction_id", data12.getTransactionId());
            contentValues.put("sender_phone_number", data12.getSenderPhoneNumber());
            contentValues.put("sender_full_name", data12.getSenderFullName());
            contentValues.put("sender_nick_name", data12.getSenderNickName());
            contentValues.put("sender_first_name", data12.getSenderFirstName());
            contentValues.put("sender_last_name", data12.getSenderLastName());
            contentValues.put("benificary_phone_number", data12.getBenificaryPhoneNumber());
            contentValues.put("benificary_full_name", data12.getBenificaryFullName());
            contentValues.put("benificary_nick_name", data12.getBenificaryNickName());
            contentValues.put("benificary_first_name", data12.getBenificaryFirstName());
            contentValues.put("benificary_last_name", data12.getBenificaryLastName());
            contentValues.put("fee", data12.getFee());
            contentValues.put("message", data12.getMessage());
            // Stored under the proccessor_code spelling, the column getTransactionHistory filters
            // on.
            contentValues.put("proccessor_code", data12.getProcessorCode());
            contentValues.put("sender_business_name", data12.getSenderBusinessName());
            contentValues.put("benficiary_business_name", data12.getBenficiaryBusinessName());
            contentValues.put("address_1", data12.getAddress1());
            contentValues.put("address_2", data12.getAddress2());
            contentValues.put("address_3", data12.getAddress3());
            contentValues.put("city", data12.getCity());
            contentValues.put("pinCode", data12.getPinCode());
            contentValues.put("country", data12.getCountry());
            contentValues.put("agent_business_name", data12.getAgentBusinessName());
            contentValues.put("billerA1", data12.getBillerA1());
            contentValues.put("billerA2", data12.getBillerA2());
            contentValues.put("billerA3", data12.getBillerA3());
            contentValues.put("billerA4", data12.getBillerA4());
            contentValues.put("billerA5", data12.getBillerA5());
            contentValues.put("billerCategory", data12.getBillerCategory());
            contentValues.put("billerDueDate", data12.getBillerDueDate());
            contentValues.put("billerId", data12.getBillerId());
            contentValues.put("billerLocation", data12.getBillerLocation());
            contentValues.put("billerMasterId", data12.getBillerMasterId());
            contentValues.put("billerMemberBillerId", data12.getBillerMemberBillerId());
            contentValues.put("billerName", data12.getBillerName());
            contentValues.put("billerNickName", data12.getBillerNickName());
            contentValues.put("billerReference1", data12.getBillerReference1());
            contentValues.put("billerReference2", data12.getBillerReference2());
            contentValues.put("billerReference3", data12.getBillerReference3());
            contentValues.put("billerReference4", data12.getBillerReference4());
            contentValues.put("billerReference5", data12.getBillerReference5());
            contentValues.put("billerShortName", data12.getBillerShortName());
            contentValues.put("billerType", data12.getBillerType());
            contentValues.put("operator_id", data12.getOperatorId());
            contentValues.put("operator_name", data12.getOperatorName());
            contentValues.put("transaction_type_id", data12.getTransactionTypeId());
            contentValues.put("transaction_type_name", data12.getTransactionTypeName());
            // The DTH description goes into dth_type_id; cursorToTransaction reads that column
            // back into setDthTypeDesc, so the round trip stays consistent.
            contentValues.put("dth_type_id", data12.getDthTypeDesc());
            contentValues.put("dth_type_name", data12.getDthTypeName());
            contentValues.put("account_number", data12.getAccountNumber());
            contentValues.put("ifsc_code", data12.getBankIFSCCode());
            contentValues.put("payee_nick_name", data12.getPayeeNickName());
            //Insert in db
            long temp = database.insert("trans_history", null, contentValues);

            // A failed insert sets the message but the loop goes on with the next item.
            if (temp == -1) {
                message = "Error in inserting values to Transaction History Table";
            } else {
                rowsInserted++;
            }

            AppLogger.verbose(tag, "Inserted Column ID  " + temp);
        }

        AppLogger.verbose(tag, "Total Record inserted " + rowsInserted);


        // Example: 4 items stored give "Rows inserted4".
        return message + "Rows inserted" + rowsInserted;
    }

    /** GET DROP DOWN DETAILS*/

    public ArrayList<TransactionData> getAllDropDowns() {
        // Reads every drop_down row through the dropDownColumns projection, which fixes the
        // positions cursorToDropDown reads.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

        AppLogger.debug(tag, "from  getAllDropDownDetials");
        Cursor cursor = database.query("drop_down",
                dropDownColumns, null, null, null, null, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TransactionData transactionDataObj = cursorToDropDown(cursor);
            transactionDataList.add(transactionDataObj);
            cursor.moveToNext();
        }


        cursor.close();
        AppLogger.debug(tag, "Array list size is" + transactionDataList.size());
        return transactionDataList;

    }


    /**
     * Gets all sub categories
     */

    public List<Category> getSubCategories() {
        // SELECT * is read by position 0 and 1, so the table's first two columns must be the name
        // and the description.
        SQLiteDatabase db = helper.getReadableDatabase();

        String selectQuery = "SELECT  * FROM table_sub_category";
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<Category> categories = new ArrayList<>();

        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(0);
                String desc = cursor.getString(1);
                Category cat = new Category();
                cat.setName(name);
                cat.setDesc(desc);
                categories.add(cat);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return categories;
    }

    /**
     * Gets all products, or the products of one sub category
     */

    public List<Product> getProductsByCategory(String cat) {

        // The exact text "ALL" (case-sensitive) returns every product; any other value filters on
        // scat. Example: "all" is not "ALL", so it returns only products whose scat is "all". A
        // null cat becomes "null" through String.valueOf.
        String selectQuery;
        String[] selectionArgs = null;
        SQLiteDatabase db = helper.getReadableDatabase();

        if (!"ALL".equals(cat)) {
            selectQuery = "select * from table_product_list where scat=?";
            selectionArgs = new String[]{String.valueOf(cat)};

        } else {
            selectQuery = "select * from table_product_list";
        }

        // selectionArgs is null for the ALL query, which has no placeholder.
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        List<Product> products = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                Product product = cursorToProduct(cursor);
                products.add(product);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return products;
    }

    /** GET LOGIN USER INFormATION*/

    public LoginUserInformation getLoginUserInformation() {
        // Orders by _id descending and reads only the first row, so the most recently inserted
        // user is returned. An empty table returns the blank object made above, never null.
        LoginUserInformation loginUserInformation = new LoginUserInformation();
        Cursor cursor = database.query("login_user_information",
                loginUserColumns, null, null, null, null, "_id DESC");

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            loginUserInformation = cursorToLoginUserInformation(cursor);

            // Moving on has no effect on the result; only the first row is read.
            cursor.moveToNext();
        }
        cursor.close();

        return loginUserInformation;
    }

    public ArrayList<TransactionData> getDropDownsByType(String dropDownType) {
        // Uses SELECT *, read by position through cursorToDropDown, so the table's columns 1 to 4
        // must be type, name, description and the GST flag.
        ArrayList<TransactionData> transactionDataList = new ArrayList<>();

        String query = "SELECT * FROM drop_down WHERE drop_down_type = ?";
        AppLogger.debug(tag, "QUERY IS" + query);

        try {
            // never thrown; keeps the checked catch below valid
            if (false) {
                throw new SQLException();
            }
            // Reopens only a closed handle; a null handle throws a NullPointerException here,
            // which is not caught.
            if (!database.isOpen())
                openWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The type is bound as a parameter; a null type becomes the text "null".
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dropDownType)});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            TransactionData transactionData = cursorToDropDown(cursor);
            transactionDataList.add(transactionData);
            cursor.moveToNext();
        }


        cursor.close();
        AppLogger.debug(tag, "Array list size is:" + transactionDataList.size());
        return transactionDataList;
    }

    /* Gets the count of DKYC doc type drop downs in the DB*/
    public int getDkycDocTypeCount() {
        // Counts drop_down rows of the type DKYC_DOC_TYPE; zero rows give 0.
        ArrayList<TransactionData> transactionDataList = getDropDownsByType("DKYC_DOC_TYPE");
        return transactionDataList != null ? transactionDataList.size() : 0;
    }

    public ArrayList<TransactionData> getRecentOrders() {

        // SELECT * is read by position: cursorToRecentOrder takes column 0 as the order reference
        // and column 1 as the name.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        String query = "SELECT * FROM table_recent_orders";
        AppLogger.debug(tag, "QUERY IS" + query);
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TransactionData transactionData = cursorToRecentOrder(cursor);
            transactionDataList.add(transactionData);
            cursor.moveToNext();
        }
        cursor.close();
        AppLogger.debug(tag, "Array list size is:" + transactionDataList.size());
        return transactionDataList;
    }

    public ArrayList<TransactionData> getStockOnHand() {

        // SELECT * is read by position: cursorToStockOnHand takes columns 0 to 3 as code, item id,
        // name and quantity.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        String query = "SELECT * FROM table_stock_on_hand";
        AppLogger.debug(tag, "QUERY IS" + query);
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TransactionData transactionData = cursorToStockOnHand(cursor);
            transactionDataList.add(transactionData);
            cursor.moveToNext();
        }
        cursor.close();
        AppLogger.debug(tag, "Array list size is:" + transactionDataList.size());
        return transactionDataList;
    }


    /** GET DROP DOWN TIMESTAMP DETAILS*/

    public ArrayList<TransactionData> getAllDropDownTimeStamps() {
        // Reads only the columns listed in dropDownTimeStampColumns, so the positional mapper gets
        // the name at 1 and the timestamp at 2.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();


        AppLogger.debug(tag, "from  getAllDropDownTimeStamp");
        Cursor cursor = database.query("dropdown_timestamp",
                dropDownTimeStampColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TransactionData transactionDataObj = cursorToDropDownTimeStamp(cursor);
            transactionDataList.add(transactionDataObj);
            cursor.moveToNext();
        }


        cursor.close();
        AppLogger.debug(tag, "Array list size is" + transactionDataList.size());
        return transactionDataList;

    }

    /** GET All MARKET IMAGES*/

    public ArrayList<TransactionData> getAllMarketImages() {
        // A closed shared handle is reopened first; a null handle throws at isOpen, so some open
        // call must have run at least once.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

        if (!database.isOpen())
            ensureWritableDatabase();

        // The marketImageColumns projection gives cursorToMarketImage its id, URL and flag at
        // positions 0, 1 and 2.
        Cursor cursor = database.query("market_images_url",
                marketImageColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TransactionData transactionDataObj = cursorToMarketImage(cursor);
            transactionDataList.add(transactionDataObj);
            cursor.moveToNext();
        }

        cursor.close();
        AppLogger.debug(tag, "Array list size is" + transactionDataList.size());
        return transactionDataList;

    }

    /** GET MARKET IMAGES NOT DOWNLOADED */

    public ArrayList<TransactionData> getMarketImagesNotDownloaded() {

        // Only rows whose flag is the exact text 'false' are returned; the rest of the row is read
        // by position, so the table's first three columns must match marketImageColumns.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

        String query = "SELECT * FROM market_images_url WHERE market_image_downloaded='false'";
        AppLogger.debug(tag, "QUERY IS " + query);
        // A null handle is opened here; a handle that exists but is closed is not reopened.
        if (database == null) {
            try {
                // never thrown; keeps the checked catch below valid
                if (false) {
                    throw new SQLException();
                }
                openWritableDatabase();
            } catch (SQLException e) {
                AppLogger.error(tag, "Error", e);
                release();
            }
        }

        // A closed handle skips the query and returns an empty list instead of throwing.
        if (database.isOpen()) {
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                TransactionData transactionData = cursorToMarketImage(cursor);
                transactionDataList.add(transactionData);
                cursor.moveToNext();
            }


            cursor.close();
        }


        AppLogger.debug(tag, "Array list size is" + transactionDataList.size());
        return transactionDataList;

    }


    /** UPDATE MARKET IMAGES NOT DOWNLOADED*/

    public String updateMarketImageDownloaded(String imageURL, String isDownloaded) {

        // Sets the flag on every row with this URL. When the shared handle is null or closed
        // nothing runs and the text ends with an empty count.
        String query;
        String rowIds = "";

        query = "UPDATE market_images_url SET market_image_downloaded=? WHERE market_image_url=?;";


        try {

            if ((database != null) && (database.isOpen())) {
                // Both values are bound; String.valueOf turns a null into the text "null".
                Cursor c = database.rawQuery(query, new String[]{String.valueOf(isDownloaded), String.valueOf(imageURL)});
                rowIds = "" + c.getCount();
                // Log line only, repeating the cursor count.
                AppLogger.info("updateDropDownTimeStampDetails", "" + c.getCount());
                c.close();
            }
        } catch (NullPointerException e) {
            AppLogger.error(tag, "Error", e);
        }


        // Example: with a closed handle the result is just "Rows inserted ".
        return "Rows inserted " + rowIds;
    }


    /** DELETE MARKET IMAGE */

    public void deleteMarketImage(String imageURL, String dropdownType) {

        // Removes every row with this exact URL; the URL is bound as a parameter.
        String query = "DELETE FROM market_images_url WHERE market_image_url = ?";

        AppLogger.debug(tag, "alex QUERY IS " + query);

        // Runs on the shared handle, which must already be open.
        database.execSQL(query, new Object[]{String.valueOf(imageURL)});
    }

    /** DELETE SELECTED DROP DOWN */

    public void deleteDropDownType(String dropDownType) {

        // Removes all rows of the given type; called by insertDropDowns before re-inserting a type
        // and by resetDatabase.
        String query = "DELETE FROM drop_down WHERE drop_down_type = ?";

        AppLogger.debug(tag, "alex QUERY IS " + query);

        database.execSQL(query, new Object[]{String.valueOf(dropDownType)});
    }

    /** DELETE PRODUCT ITEM CATEGORY DROP DOWNS */

    public void resetDatabase() {
        // Opens the shared handle, removes the PROD_ITEM_CATEGORY drop downs and closes the
        // handle; later calls on the shared handle must reopen it.
        try {
            // never thrown; keeps the checked catch below valid
            if (false) {
                throw new SQLException();
            }
            openWritableDatabase();
            // Only this one drop-down type is removed; other types and tables stay.
            deleteDropDownType("PROD_ITEM_CATEGORY");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the handle is closed once the delete has run.
        database.close();

    }


    /** INSERT WHOLE MINI STATEMENT */
    public String insertMiniStatement(ArrayList<TransactionData> miniStatementDataBeans) {

        // Reverses the caller's list in place before inserting, so the last input item is stored
        // first and gets the lowest _id. Example: [t1, t2, t3] is stored as t3, t2, t1, and the
        // caller's list now reads [t3, t2, t1].
        String message = "";
        int rowsInserted = 0;

        /* REVERSING ARRAYLIST BEFORE INSERTING */
        Collections.reverse(miniStatementDataBeans);

        // One ContentValues is reused; all keys are put on every pass.
        ContentValues contentValues = new ContentValues();

        for (TransactionData data12 : miniStatementDataBeans) {
            contentValues.put("transaction_type", data12.getTransactionType());
            contentValues.put("transaction_amount", data12.getTransactionAmount());
            contentValues.put("transaction_status", data12.getTransactionStatus());
            contentValues.put("transaction_fee", data12.getFee());
            contentValues.put("transaction_date", data12.getTransactionDate());
            contentValues.put("transacion_time", data12.getTransactionTime());
            contentValues.put("message", data12.getMessage());
            contentValues.put("trans_id", data12.getTransactionId());
            contentValues.put("dynamicLabel1", data12.getDynamicLabel1());
            contentValues.put("dynamicValue1", data12.getDynamicValue1());
            contentValues.put("dynamicLabel2", data12.getDynamicLabel2());
            contentValues.put("dynamicValue2", data12.getDynamicValue2());
            contentValues.put("dynamicLabel3", data12.getDynamicLabel3());
            contentValues.put("dynamicValue3", data12.getDynamicValue3());
            contentValues.put("dynamicLabel4", data12.getDynamicLabel4());
            contentValues.put("dynamicValue4", data12.getDynamicValue4());
            contentValues.put("processor_code", data12.getProcessorCode());
            contentValues.put("operator_id", data12.getOperatorId());
            contentValues.put("operator_name", data12.getOperatorName());
            contentValues.put("transaction_type_id", data12.getTransactionTypeId());
            contentValues.put("transaction_type_name", data12.getTransactionTypeName());
            contentValues.put("dth_type_id", data12.getDthTypeDesc());
            contentValues.put("dth_type_name", data12.getDthTypeName());
            contentValues.put("account_number", data12.getAccountNumber());
            contentValues.put("payee_nick_name", data12.getPayeeNickName());
            contentValues.put("account_number", data12.getAccountNumber());


            //Insert in db
            long temp = database.insert("mini_statement", null, contentValues);

            // A failed insert sets the message but the other items are still stored.
            if (temp == -1) {
                message = "Error in inserting values to Mini Statement  Table";
            } else {
                rowsInserted++;
            }

            AppLogger.verbose(tag, "Inserted Column ID  " + temp);
        }

        AppLogger.verbose(tag, "Total Record inserted " + rowsInserted);


        // Example: 5 items stored give "Rows inserted5".
        return message + "Rows inserted" + rowsInserted;
    }


    /** INSERT WHOLE BUNDLES */

    public String insertBundles(ArrayList<TransactionData> bundeleDataBeans) {

        // Same in-place reversal as insertMiniStatement: the caller's list order changes, and the
        // last item gets the lowest row id.
        String message = "";
        int rowsInserted = 0;

        /* REVERSING ARRAYLIST BEFORE INSERTING */
        Collections.reverse(bundeleDataBeans);


        ContentValues contentValues = new ContentValues();

        for (TransactionData data12 : bundeleDataBeans) {
            contentValues.put("bundle_name", data12.getBundleName());
            contentValues.put("bundle_amount", data12.getBundleAmount());
            contentValues.put("bundle_exp_date", data12.getBundleExpDate());
            contentValues.put("bundle_subs_date", data12.getBundleSubsDate());
            contentValues.put("bundle_usage", data12.getBundleUsage());
            //Insert in db
            long temp = database.insert("transaction_bundle", null, contentValues);

            // A failed insert sets the message; counting goes on for the other items.
            if (temp == -1) {
                message = "Error in inserting values to Transaction Bundle Table";
            } else {
                rowsInserted++;
            }

            AppLogger.verbose(tag, "Inserted Column ID  " + temp);
        }

        AppLogger.verbose(tag, "Total Record inserted " + rowsInserted);


        // Example: 2 bundles stored give "Rows inserted2".
        return message + "Rows inserted" + rowsInserted;
    }


    /** GET TRANSACTION HISTORY */

    public ArrayList<TransactionData> getTransactionHistory(String processorCode) {

        // Returns history rows whose proccessor_code equals the given code, newest first by _id. A
        // null code becomes the text "null" and matches only rows holding that text.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

        String selectQuery = "SELECT * FROM trans_history WHERE proccessor_code = ? ORDER BY _id DESC";

        AppLogger.debug(tag, "QUERY IS" + selectQuery);


        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(processorCode)});
        // On an empty result the loop below is skipped and an empty list is returned.
        cursor.moveToFirst();

        AppLogger.debug(tag, "Cursor size is " + cursor.getCount());


        while (!cursor.isAfterLast()) {
            TransactionData transactionData = cursorToTransaction(cursor);
            transactionDataList.add(transactionData);
            cursor.moveToNext();
        }
        cursor.close();
        AppLogger.debug(tag, "Array list size is" + transactionDataList.size());

        return transactionDataList;
    }


    /** INSERT MY FAVORITE BANK */


    public String insertMyFavoriteBank(String flag) {
        // Adds one row holding the flag on every call; earlier rows are kept.
        AppLogger.verbose(tag, "insertMyFavoriteBankDetails Method");
        int rowsInserted = 0;
        String message = "";
        ContentValues contentValues = new ContentValues();
        contentValues.put("my_favorite_bank_flag", flag);

        //Insert in db
        long temp = database.insert("my_favorite_bank", null, contentValues);

        // The text reports 1 on success and 0 with an error message on failure.
        if (temp == -1) {
            message = "Error in inserting values to My Favorite Bank Table";
        } else {
            rowsInserted++;
        }

        AppLogger.verbose(tag, "Inserted Column ID : " + temp);
        AppLogger.verbose(tag, "Total Record inserted :" + rowsInserted);


        return message + "Rows inserted :" + rowsInserted;
    }

    /**
     * Does nothing when the handle is null or already closed; the field keeps the closed instance.
     */
    public void closeDatabaseIfOpen() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * Sets the shared handle from the helper. If the database is locked the exception is logged
     * and the handle keeps its previous value, which may be null or closed.
     */
    public void openWritableDatabase() {
        getHelper();
        if (helper != null) {
            try {
                database = helper.getWritableDatabase();
            } catch (SQLiteDatabaseLockedException e) {
                AppLogger.error(tag, "Error", e);
            }
        }
    }

    /**
     * Same as openWritableDatabase, but any exception from getWritableDatabase, including a lock,
     * reaches the caller.
     */
    public void ensureWritableDatabase() {
        getHelper();
        if (helper != null) {
            database = helper.getWritableDatabase();

        }
    }

    public void release() {
    }

    /*****
     * CURSOR TO DROP DOWN DETAILS
     **/
    private TransactionData cursorToDropDown(Cursor cursor) {
        // Reads by position: 1 type, 2 name, 3 description, 4 GST flag. Callers must supply rows
        // in that column order.
        TransactionData transactionData = new TransactionData();

        transactionData.setDropDownType(cursor.getString(1));
        transactionData.setDropDownName(cursor.getString(2));
        transactionData.setDropDownDesc(cursor.getString(3));


        //Retailer has GSTN
        if (transactionData.getDropDownType().equalsIgnoreCase("RETAILER_DROP_DOWN")) {
            transactionData.setRetailerHasGSTN(cursor.getString(4));
        }

        // The bank name and description come from the same columns 2 and 3 as the drop-down name
        // and description.
        transactionData.setCashOutBankName(cursor.getString(2));
        transactionData.setCashOutBankDesc(cursor.getString(3));


        return transactionData;
    }

    /*****
     * CURSOR TO LOGIN USER INFORMATION
     **/
    private LoginUserInformation cursorToLoginUserInformation(Cursor cursor) {
        // Looks each column up by name, so any projection or SELECT * works as long as these eight
        // columns are present.
        LoginUserInformation loginUserInformation = new LoginUserInformation();

        loginUserInformation.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
        loginUserInformation.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
        loginUserInformation.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phone_number")));
        loginUserInformation.setIsActivated(cursor.getString(cursor.getColumnIndex("is_activated")));
        loginUserInformation.setProfileId(cursor.getString(cursor.getColumnIndex("profile_id")));
        loginUserInformation.setUpdatedTime(cursor.getString(cursor.getColumnIndex("updated_time")));
        loginUserInformation.setProfilePath(cursor.getString(cursor.getColumnIndex("profile_path")));
        loginUserInformation.setLanguage(cursor.getString(cursor.getColumnIndex("language")));

        // Log line only, reading the language column a second time.
        AppLogger.debug(tag, "language cursorToGetLoginUserInformationdb============" + cursor.getString(cursor.getColumnIndex("language")));


        return loginUserInformation;
    }


    /*****
     * CURSOR TO DROP DOWN TIMESTAMP
     **/
    private TransactionData cursorToDropDownTimeStamp(Cursor cursor) {
        // Fills only the list name and timestamp; the row id and the is_updated flag are not read.
        TransactionData transactionData = new TransactionData();

        transactionData.setDropDownListName(cursor.getString(1));
        transactionData.setDropDownListTimeStamp(cursor.getString(2));

        return transactionData;
    }

    /*****
     * CURSOR TO MARKET IMAGES
     **/
    private TransactionData cursorToMarketImage(Cursor cursor) {

        // Column 0 is read as a long id; getAllMarketImages and getMarketImagesNotDownloaded must
        // put _id there.
        TransactionData transactionData = new TransactionData();
        transactionData.setColumnId(cursor.getLong(0));
        transactionData.setMarketImageUrl(cursor.getString(1));
        transactionData.setMarketImageIsDownloaded(cursor.getString(2));
        return transactionData;
    }

    /**
     * Positional read: column 0 is the order reference and column 1 the name.
     */
    private TransactionData cursorToRecentOrder(Cursor cursor) {

        TransactionData transactionData = new TransactionData();
        transactionData.setOrderRefNo(cursor.getString(0));
        transactionData.setL3Name(cursor.getString(1));
        return transactionData;
    }

    /**
     * Positional read of four columns: code, item id, name and quantity.
     */
    private TransactionData cursorToStockOnHand(Cursor cursor) {

        TransactionData transactionData = new TransactionData();
        transactionData.setProductCode(cursor.getString(0));
        transactionData.setProductId(cursor.getString(1));
        transactionData.setProduct(cursor.getString(2));
        transactionData.setAvailability(cursor.getString(3));
        return transactionData;
    }

    /*****
     * CURSOR TO Product
     **/
    private Product cursorToProduct(Cursor cursor) {

        // Reads by column name, so the order of table_product_list columns does not matter here.
        Product product = new Product();
        product.setId(cursor.getString(cursor.getColumnIndex("product_item_id")));
        product.setName(cursor.getString(cursor.getColumnIndex("product_name")));
        product.setCategory(cursor.getString(cursor.getColumnIndex("product_category")));
        product.setSubCategory(cursor.getString(cursor.getColumnIndex("scat")));
        product.setPrice(cursor.getString(cursor.getColumnIndex("product_price")));
        product.setMrp(cursor.getString(cursor.getColumnIndex("mrp")));
        product.setTax1(cursor.getString(cursor.getColumnIndex("taxVal1")));
        product.setTax2(cursor.getString(cursor.getColumnIndex("taxVal2")));
        product.setTax3(cursor.getString(cursor.getColumnIndex("taxVal3")));
        product.setTax4(cursor.getString(cursor.getColumnIndex("taxVal4")));
        product.setQty(cursor.getString(cursor.getColumnIndex("qty")));
        product.setHsn(cursor.getString(cursor.getColumnIndex("hsn")));
        product.setDecimalSupport(cursor.getString(cursor.getColumnIndex("decimal")));
        product.setMinQty(cursor.getString(cursor.getColumnIndex("minQty")));
        product.setStockOnHand(cursor.getString(cursor.getColumnIndex("stockOnHand")));
        return product;
    }

    /*****
     * CURSOR TO TRANSACTION HISTORY
     **/
    private TransactionData cursorToTransaction(Cursor cursor) {

        // Reads by column name from the SELECT * in getTransactionHistory; each name must match
        // the spelling used by insertTransactionHistory, such as transacion_time and
        // proccessor_code.
        TransactionData transactionData = new TransactionData();

        transactionData.setColumnId(cursor.getLong(cursor.getColumnIndex("_id")));
        transactionData.setTransactionType(cursor.getString(cursor.getColumnIndex("transaction_type")));
        transactionData.setTransactionAmount(cursor.getString(cursor.getColumnIndex("transaction_amount")));
        transactionData.setTransactionDate(cursor.getString(cursor.getColumnIndex("transaction_date")));

        transactionData.setTransactionTime(cursor.getString(cursor.getColumnIndex("transacion_time")));
        transactionData.setTransactionId(cursor.getString(cursor.getColumnIndex("transaction_id")));
        transactionData.setTransactionStatus(cursor.getString(cursor.getColumnIndex("transaction_status")));

        transactionData.setSenderPhoneNumber(cursor.getString(cursor.getColumnIndex("sender_phone_number")));
        transactionData.setSenderFullName(cursor.getString(cursor.getColumnIndex("sender_full_name")));
        transactionData.setSenderNickName(cursor.getString(cursor.getColumnIndex("sender_nick_name")));
        transactionData.setSenderFirstName(cursor.getString(cursor.getColumnIndex("sender_first_name")));
        transactionData.setSenderLastName(cursor.getString(cursor.getColumnIndex("sender_last_name")));

        transactionData.setBenificaryPhoneNumber(cursor.getString(cursor.getColumnIndex("benificary_phone_number")));
        transactionData.setBenificaryFullName(cursor.getString(cursor.getColumnIndex("benificary_full_name")));
        transactionData.setBenificaryNickName(cursor.getString(cursor.getColumnIndex("benificary_nick_name")));
        transactionData.setBenificaryFirstName(cursor.getString(cursor.getColumnIndex("benificary_first_name")));
        transactionData.setBenificaryLastName(cursor.getString(cursor.getColumnIndex("benificary_last_name")));

        transactionData.setFee(cursor.getString(cursor.getColumnIndex("fee")));

        transactionData.setMessage(cursor.getString(cursor.getColumnIndex("message")));

        transactionData.setSenderBusinessName(cursor.getString(cursor.getColumnIndex("sender_business_name")));
        transactionData.setBenficiaryBusinessName(cursor.getString(cursor.getColumnIndex("benficiary_business_name")));

        transactionData.setProcessorCode(cursor.getString(cursor.getColumnIndex("proccessor_code")));
        transactionData.setAddress1(cursor.getString(cursor.getColumnIndex("address_1")));
        transactionData.setAddress2(cursor.getString(cursor.getColumnIndex("address_2")));
        transactionData.setAddress3(cursor.getString(cursor.getColumnIndex("address_3")));
        transactionData.setCity(cursor.getString(cursor.getColumnIndex("city")));
        transactionData.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        transactionData.setPinCode(cursor.getString(cursor.getColumnIndex("pinCode")));

        transactionData.setAgentBusinessName(cursor.getString(cursor.getColumnIndex("agent_business_name")));

        transactionData.setBillerA1(cursor.getString(cursor.getColumnIndex("billerA1")));
        transactionData.setBillerA2(cursor.getString(cursor.getColumnIndex("billerA2")));
        transactionData.setBillerA3(cursor.getString(cursor.getColumnIndex("billerA3")));
        transactionData.setBillerA4(cursor.getString(cursor.getColumnIndex("billerA4")));
        transactionData.setBillerA5(cursor.getString(cursor.getColumnIndex("billerA5")));
        transactionData.setBillerCategory(cursor.getString(cursor.getColumnIndex("billerCategory")));
        transactionData.setBillerDueDate(cursor.getString(cursor.getColumnIndex("billerDueDate")));
        transactionData.setBillerId(cursor.getString(cursor.getColumnIndex("billerId")));
        transactionData.setBillerLocation(cursor.getString(cursor.getColumnIndex("billerLocation")));
        transactionData.setBillerMasterId(cursor.getString(cursor.getColumnIndex("billerMasterId")));
        transactionData.setBillerMemberBillerId(cursor.getString(cursor.getColumnIndex("billerMemberBillerId")));
        transactionData.setBillerName(cursor.getString(cursor.getColumnIndex("billerName")));
        transactionData.setBillerNickName(cursor.getString(cursor.getColumnIndex("billerNickName")));
        transactionData.setBillerReference1(cursor.getString(cursor.getColumnIndex("billerReference1")));
        transactionData.setBillerReference2(cursor.getString(cursor.getColumnIndex("billerReference2")));
        transactionData.setBillerReference3(cursor.getString(cursor.getColumnIndex("billerReference3")));
        transactionData.setBillerReference4(cursor.getString(cursor.getColumnIndex("billerReference4")));
        transactionData.setBillerReference5(cursor.getString(cursor.getColumnIndex("billerReference5")));
        transactionData.setBillerShortName(cursor.getString(cursor.getColumnIndex("billerShortName")));
        transactionData.setBillerType(cursor.getString(cursor.getColumnIndex("billerType")));

        transactionData.setOperatorId(cursor.getString(cursor.getColumnIndex("operator_id")));
        transactionData.setOperatorName(cursor.getString(cursor.getColumnIndex("operator_name")));
        transactionData.setTransactionTypeId(cursor.getString(cursor.getColumnIndex("transaction_type_id")));
        transactionData.setTransactionTypeName(cursor.getString(cursor.getColumnIndex("transaction_type_name")));

        transactionData.setDthTypeName(cursor.getString(cursor.getColumnIndex("dth_type_name")));
        // dth_type_id holds the description, matching how insertTransactionHistory stored it.
        transactionData.setDthTypeDesc(cursor.getString(cursor.getColumnIndex("dth_type_id")));

        transactionData.setAccountNumber(cursor.getString(cursor.getColumnIndex("account_number")));
        transactionData.setBankIFSCCode(cursor.getString(cursor.getColumnIndex("ifsc_code")));
        transactionData.setPayeeNickName(cursor.getString(cursor.getColumnIndex("payee_nick_name")));

        AppLogger.debug(tag, "Processor Code   " + cursor.getString(cursor.getColumnIndex("proccessor_code")));

        return transactionData;
    }


    /** CLEAR TABLE */

    public void deleteTable(String tableName) {
        // A null where clause removes every row; the table name goes to SQLite unchecked.
        database.delete(tableName, null, null);
    }

    /** DELETE OLDEST ROW */

    public void deleteOldestRow(String tableName) {

        // Removes the row with the smallest _id. Example: ids 3, 4 and 7 remove 3. On an empty
        // table MIN is NULL, so nothing matches. The table name is concatenated because it cannot
        // be bound.
        String query = "DELETE FROM " + tableName + " WHERE _id = (SELECT MIN(_id) FROM " + tableName + ")";
        // The DELETE goes through rawQuery; the cursor count is only logged before closing.
        Cursor cursor = database.rawQuery(query, null);
        AppLogger.debug(tag, "cursor size is" + cursor.getCount());
        cursor.close();

    }


    /**
     * Joins the drop-down types of the timestamp rows with commas. Example: types A, B and C give
     * "A,B,C"; one entry gives "A"; no entries give an empty buffer.
     */
    public StringBuffer joinDropDownTypes() {

        StringBuffer combinedString = new StringBuffer();
        ArrayList<TransactionData> dropDownTimeArrayList = readDropDownTimeStamps();
        for (int g = 0; g < dropDownTimeArrayList.size(); g++) {
            // Every entry but the last is followed by a comma, so there is no trailing separator.
            combinedString.append(g != dropDownTimeArrayList.size() - 1 ? dropDownTimeArrayList.get(g).getDropDownType() + "," : dropDownTimeArrayList.get(g).getDropDownType());

        }
        return combinedString;
    }

    private ArrayList<TransactionData> readDropDownTimeStamps() {

        // Reads dropdown_timestamp with SELECT * but maps rows through cursorToDropDown, which is
        // positional, so each entry's drop-down type is that table's column 1.
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        String query = "SELECT * FROM dropdown_timestamp";
        AppLogger.debug(tag, "QUERY IS " + query);
        // Only a null handle is opened here; a closed one reaches rawQuery as it is.
        if (database == null) {
            try {
                // never thrown; keeps the checked catch below valid
                if (false) {
                    throw new SQLException();
                }
                openWritableDatabase();
            } catch (SQLException e) {
                AppLogger.error(tag, "Error", e);
                release();
            }
        }

        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            TransactionData transactionData = cursorToDropDown(cursor);
            transactionDataList.add(transactionData);
            cursor.moveToNext();
        }

        cursor.close();
        release();
        AppLogger.debug(tag, "Array list size is" + transactionDataList.size());
        return transactionDataList;
    }


    /* Counts number of table records*/
    public int getRowCount(String tableName) {
        // Counts rows by fetching them all through the helper's readable database; getHelper must
        // have run. The table name is concatenated into the query.
        String countQuery = "SELECT  * FROM " + tableName;
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        AppLogger.debug(tag, "getTotalNoOfRows count is : " + count);
        return count;
    }

    /**
     * Updates the row for this retailer and batch, or inserts a new one when none matched. An
     * empty or null quantity is stored as "0". The product id is not part of the key, so a second
     * product with the same retailer and batch overwrites the first. Opens and then closes the
     * shared handle.
     */
    public void insertInventory(String retailer_id, String productItemId, String batchId, String batchNumber, String retailer_qty, String tranx_time) {
        ensureWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_retailer_id", retailer_id);
        contentValues.put("product_item_id", productItemId);
        contentValues.put("_retailer_qty", TextUtils.isEmpty(retailer_qty) ? "0" : retailer_qty);
        contentValues.put("_batch_id", batchId);
        contentValues.put("_batch_number", batchNumber);
        contentValues.put("transacion_time", tranx_time);

        // Update first; a result above 0 means a row for this retailer and batch already existed.
        if (updateRetailerQty(contentValues, retailer_id, batchId) > 0) {
            AppLogger.info(tag, "-- Inventory-- updated successfully: " + contentValues.toString());
        } else {
            AppLogger.info(tag, "-- Inventory-- inserted successfully: " + contentValues.toString());
            database.insert("_retailer_qty_table", null, contentValues);
        }
        // Closes the shared handle whichever branch ran.
        database.close();
    }

    /**
     * Replaces the stored time for every row of this retailer. Any exception is logged and 0
     * returned, which sends saveRetailerCheck down its insert path.
     */
    private int updateRetailerCheck(ContentValues values, String retailer_id) {
        int result = 0;
        try {
            result = database.update("_retailer_chk_table", values, "_retailer_id=?", new String[]{retailer_id});
        } catch (Exception e) {
            AppLogger.debug(tag, "error while--" + e.getMessage());
        }
        return result;
    }

    /**
     * Matches on retailer and batch together; unlike updateRetailerCheck, exceptions reach the
     * caller.
     */
    private int updateRetailerQty(ContentValues values, String retailer_id, String batchId) {

        int result = 0;
        result = database.update("_retailer_qty_table", values, "_retailer_id=? and _batch_id=?", new String[]{retailer_id, batchId});

        return result;
    }

    /**
     * A null or empty retailer id returns an empty list without querying; otherwise the shared
     * handle must be open.
     */
    public ArrayList<TransactionData> getRetailerQuantities(String retailer_id) {
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();

        if (TextUtils.isEmpty(retailer_id)) {
            return transactionDataList;
        }

        String query = "select * from _retailer_qty_table where _retailer_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{retailer_id});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                TransactionData transaction = new TransactionData();
                // The retailer comes from the argument, not from the row.
                transaction.setRetailer(retailer_id);
                transaction.setProductId(cursor.getString(cursor.getColumnIndex("product_item_id")));
                transaction.setRetailerQuantity(cursor.getString(cursor.getColumnIndex("_retailer_qty")));
                transaction.setTransactionTime(cursor.getString(cursor.getColumnIndex("transacion_time")));
                transaction.setBatchID(cursor.getString(cursor.getColumnIndex("_batch_id")));
                transaction.setBatchNumber(cursor.getString(cursor.getColumnIndex("_batch_number")));
                transactionDataList.add(transaction);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return transactionDataList;
    }

    /**
     * On the Android SQLiteDatabase API an empty where clause counts as none, so every row is
     * removed; the shared handle is closed afterwards.
     */
    public void clearRetailerQty() {
        ensureWritableDatabase();
        database.delete("_retailer_qty_table", "", null);
        database.close();
    }

    /**
     * Same clearing as clearRetailerQty, but opened through openWritableDatabase, so a lock is
     * logged instead of thrown.
     */
    public void resetRetailerQtyTable() {
        try {
            // never thrown; keeps the checked catch below valid
            if (false) {
                throw new SQLException();
            }
            openWritableDatabase();
            database.delete("_retailer_qty_table", "", null);
            database.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores a name and value pair only when both are non-empty; an existing entry with the same
     * name is not replaced. Opens and closes the shared handle.
     */
    public void insertLeadConfig(String config_name, String config_value) {

        if (!TextUtils.isEmpty(config_name) && !TextUtils.isEmpty(config_value)) {
            ensureWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_lead_config_name", config_name);
            values.put("_lead_config_value", config_value);

            database.insert("_lead_config", null, values);
            closeDatabaseIfOpen();
        }

    }

    /**
     * Returns the value of the first row the query yields for this name, or null for an empty name
     * or no match. Opens and closes the shared handle.
     */
    public String getLeadConfig(String config_name) {

        if (!TextUtils.isEmpty(config_name)) {
            String query = "select _lead_config_value from _lead_config where _lead_config_name=?";
            ensureWritableDatabase();
            Cursor cursor = database.rawQuery(query, new String[]{config_name});
            String value = null;
            // With duplicate names only the first row returned is read; the query has no ORDER BY.
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("_lead_config_value"));
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabaseIfOpen();
            return value;
        }
        return null;
    }

    /**
     * Removes every lead config row before a new set is stored. The shared handle is closed
     * afterwards.
     */
    public void clearLeadData() {
        ensureWritableDatabase();
        database.delete("_lead_config", null, null);
        closeDatabaseIfOpen();
    }


    /**
     * The numeric row id is read as a string and stored as the transaction id, which
     * deleteNotificationRow later needs as an int.
     */
    private TransactionData cursorToTranxNotification(Cursor cursor) {

        TransactionData notificationData = new TransactionData();
        notificationData.setTransactionId(cursor.getString(cursor.getColumnIndex("_id")));
        notificationData.setMessage(cursor.getString(cursor.getColumnIndex("tranx_notifications_msg")));
        return notificationData;
    }


    /**
     * Matches rows whose time contains the part of the argument before the first "T". Example:
     * "abcTdef" gives the pattern "%abc%"; text without "T" is used whole. Any exception is
     * logged, and whatever was collected so far is returned.
     */
    public ArrayList<TransactionData> getRetailerChecks(String tranx_time) {
        ArrayList<TransactionData> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(tranx_time)) {
            return dataList;
        }
        try {
            String query = "Select * from _retailer_chk_table where transacion_time like ?";
            // split("T")[0] keeps only the leading date-like part, so any time of day on that date
            // matches.
            Cursor cursor = database.rawQuery(query, new String[]{"%" + tranx_time.split("T")[0] + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TransactionData transaction = new TransactionData();
                    transaction.setRetailer(cursor.getString(cursor.getColumnIndex("_retailer_id")));
                    transaction.setTransactionTime(cursor.getString(cursor.getColumnIndex("transacion_time")));
                    dataList.add(transaction);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            AppLogger.info(tag, "-- retailers-- record exists " + dataList.size());
        } catch (Exception e) {
            AppLogger.debug(tag, "error while--" + e.getMessage());
        }
        return dataList;
    }

    /**
     * An existing row for this retailer gets the new time. Otherwise rows are pruned, then this
     * retailer is inserted. Example: stored R1 on day X and R2 on day Y; saving new R3 on day X
     * deletes R2, keeps R1 and adds R3. The shared handle must be open.
     */
    public void saveRetailerCheck(String retailer_id, String tranx_time) {
        ContentValues values = new ContentValues();
        values.put("_retailer_id", retailer_id);
        values.put("transacion_time", tranx_time);
        // Update first; 0 (no row, or an error swallowed in updateRetailerCheck) leads to pruning
        // and insert.
        if (updateRetailerCheck(values, retailer_id) > 0) {
            AppLogger.info(tag, "-- Inventory-- updated successfully: " + values.toString());
        } else {

            //clear retailers not checked on this date, then insert this one
            try {
                // Deletes every retailer with no row whose time contains this date, so the table
                // keeps only retailers already checked on that date.
                String filterQuery = "delete from _retailer_chk_table where _retailer_id not in (select _retailer_id from _retailer_chk_table where transacion_time like ?)";
                database.execSQL(filterQuery, new Object[]{"%" + tranx_time.split("T")[0] + "%"});
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogger.info(tag, "-- Inventory-- inserted successfully: " + values.toString());
            try {
                // Insert errors are logged, not thrown.
                database.insert("_retailer_chk_table", null, values);
            } catch (Exception e) {
                AppLogger.debug(tag, "error while--" + e.getMessage());
            }
        }
    }

    /**
     * Adds the given text as one notification row each call; the shared handle must be open.
     */
    public String insertTranxNotification(String transactionData) {

        AppLogger.verbose(tag, "insertAllTranxNotificationsDetails Method");

        String notificationMsg = "";
        int rowsInserted = 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("tranx_notifications_msg", transactionData);

        //Insert in db
        long temp = database.insert("all_tranx_notifications", null, contentValues);
        // The text reports 1 on success and 0 with an error message on failure.
        if (temp == -1) {
            notificationMsg = "Error in inserting values to My Favorite Bank Table";
        } else {
            rowsInserted++;
        }
        AppLogger.verbose(tag, "Inserted Column ID : " + temp);
        AppLogger.verbose(tag, "Total Record inserted :" + rowsInserted);
        return notificationMsg + "Rows inserted :" + rowsInserted;
    }


    /**
     * Returns all notifications newest first by _id; an empty table gives an empty list.
     */
    public ArrayList<TransactionData> getAllTranxNotifications() {
        ArrayList<TransactionData> transactionDataList = new ArrayList<TransactionData>();
        Cursor cursor = database.query("all_tranx_notifications", notificationColumns, null, null, null, null, "_id DESC");

        cursor.moveToFirst();
        if (cursor != null)
            AppLogger.debug(tag, "Cursor size from getAllTranxNotificationsData() is" + cursor.getCount());

        while (!cursor.isAfterLast()) {
            TransactionData notificationData = cursorToTranxNotification(cursor);
            transactionDataList.add(notificationData);
            cursor.moveToNext();
        }
        cursor.close();

        return transactionDataList;

    }

    /** DELETE SELECTED NOTIFICATION ROW */
    public void deleteNotificationRow(int columnId) {

        // columnId is an int, so the quoted text holds only digits; SQLite compares it with the
        // _id column.
        String selectedTransactionHistoryRow = "DELETE FROM all_tranx_notifications WHERE _id = '" + columnId + "'";

        AppLogger.debug(tag, "deleteSelectedPushNotificationRow Delete query is :" + selectedTransactionHistoryRow);

        // When the handle is closed or null nothing is deleted, and only a log line is written.
        if (database != null && database.isOpen())
            database.execSQL(selectedTransactionHistoryRow);
        else
            AppLogger.debug(tag, "Database does not open");

    }

    /**
     * Empties the notification table if the shared handle is open; otherwise only logs.
     */
    public void deleteAllNotifications() {

        String deleteAllTransactionHistoryRow = "DELETE FROM all_tranx_notifications";

        AppLogger.debug(tag, "deleteSelectedPushNotificationRow Delete query is :" +
                deleteAllTransactionHistoryRow);

        if (database != null && database.isOpen())
            database.execSQL(deleteAllTransactionHistoryRow);
        else
            AppLogger.debug(tag, "Database does not open");

    }
}
