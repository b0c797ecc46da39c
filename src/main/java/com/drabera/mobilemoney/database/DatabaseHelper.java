/*
 * Owns the app's local SQLite schema. onCreate builds tables for transaction history, billers,
 * dropdowns, bundles, marketing images, login info, mini statements, orders, products, stock,
 * notifications, retailer quantities and checks, lead config and sub-categories. The schema
 * version comes from Limits.threshold. On any upgrade, onUpgrade drops every table and rebuilds
 * the schema through onCreate, so all locally stored rows are discarded.
 */
package com.drabera.mobilemoney.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabera.mobilemoney.constants.Limits;

/**
 * SQLiteOpenHelper opens or creates the database lazily, on the first getReadableDatabase or
 * getWritableDatabase call.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising Limits.threshold above an installed database's version triggers onUpgrade on the
     * next open. A lower value makes the default onDowngrade throw.
     */
    public DatabaseHelper(Context ctx) {
        super(ctx, "lorratro.db", null, Limits.threshold);
    }

    /**
     * Runs only when the database file does not yet exist. Almost every column is text, so
     * amounts, dates and quantities are stored as strings. Queries must use the column names
     * exactly as spelled here, e.g. transacion_time and benificary_phone_number.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // One wide row type holds sender, beneficiary, address, biller, operator and bank-account
        // fields together. Columns not relevant to a given transaction are simply left empty.
        db.execSQL("create table trans_history(_id integer primary key autoincrement, " +
                "transaction_type text, transaction_amount text, transaction_date text, " +
                "transacion_time text, transaction_id text, transaction_status text, " +
                "sender_phone_number text, sender_full_name text, sender_nick_name text, " +
                "sender_first_name text, sender_last_name text, benificary_phone_number text, " +
                "benificary_full_name text, benificary_first_name text, benificary_last_name text, " +
                "message text, fee text, proccessor_code text, " +
                "sender_business_name text, benficiary_business_name text, " +
                "address_1 text, address_2 text, address_3 text, " +
                "city text, country text, pinCode text, agent_business_name text, " +
                "billerNickName text, billerName text, billerType text, billerCategory text, " +
                "billerId text, billerDueDate text, billerShortName text, billerMasterId text, " +
                "billerMemberBillerId text, billerLocation text, " +
                "billerA1 text, billerA2 text, billerA3 text, billerA4 text, billerA5 text, " +
                "billerReference1 text, billerReference2 text, billerReference3 text, " +
                "billerReference4 text, billerReference5 text, benificary_nick_name text, " +
                "operator_id text, operator_name text," +
                "transaction_type_id text, transaction_type_name text, dth_type_id text, dth_type_name text, " +
                "account_number text, ifsc_code text, payee_nick_name text);");

        db.execSQL("create table pay_bill(_id integer primary key autoincrement, " +
                "biller_name text, category text, region text, info1 text, info2 text, " +
                "info3 text, info4 text, info5 text, nick_name text);");

        db.execSQL("create table payee_details(_id integer primary key autoincrement, " +
                "biller_name text, category text, region text, info1 text);");

        db.execSQL("create table dropdown_timestamp(_id integer primary key autoincrement, " +
                "dropdown_name text, time_stamp text, is_updated text);");

        db.execSQL("create table drop_down(_id integer primary key autoincrement, " +
                "drop_down_type text, drop_down_type_name text, drop_down_type_desc text, " +
                "drop_down_retailer_has_gst text);");

        db.execSQL("create table transaction_bundle(_id integer primary key autoincrement, " +
                "bundle_name text, bundle_amount text, bundle_subs_date text, bundle_exp_date text, " +
                "bundle_usage text);");

        db.execSQL("create table market_images_url(_id integer primary key autoincrement, " +
                "market_image_url text, market_image_downloaded text);");

        // The flag text is the primary key, so each value can exist only once. A plain insert of a
        // duplicate fails under SQLite's default ABORT conflict handling.
        db.execSQL("create table my_favorite_bank(my_favorite_bank_flag text primary key ); ");

        db.execSQL("create table login_user_information(_id integer primary key autoincrement, " +
                "first_name text, last_name text, phone_number text, profile_id text, " +
                "updated_time text, language text, is_activated text, profile_path text );");

        // Supports exactly four dynamic label/value pairs per statement row. More would need new
        // columns and a version bump.
        db.execSQL("create table mini_statement(_id integer primary key autoincrement, " +
                "transaction_type text, message text, transaction_amount text, " +
                "processor_code text, transaction_date text,trans_id text," +
                " transaction_fee text, transacion_time text, transaction_status text," +
                "dynamicLabel1 text, dynamicValue1 text,dynamicLabel2 text, dynamicValue2 text," +
                "dynamicLabel3 text, dynamicValue3 text,dynamicLabel4 text, dynamicValue4 text," +
                " operator_id text, operator_name text," +
                "transaction_type_id text, transaction_type_name text, dth_type_id text, dth_type_name text, " +
                "account_number text, payee_nick_name text );");

        // for recent orders

        db.execSQL("create table table_recent_orders(" +
                "order_id text, " +
                "order_rt_name text);");
        // for product list
        db.execSQL("create table table_product_list(" +
                "product_code text, " +
                "product_item_id text, " +
                "product_name text, " +
                "product_category text, " +
                "scat text, " +
                "product_price text, " +
                "product_non_gst_price text, " +
                "taxVal1 text, " +
                "taxVal2 text, " +
                "taxVal3 text, " +
                "taxVal4 text, " +
                "taxVal5 text, " +
                "taxVal6 text, " +
                "mrp text, " +
                "qty text, " +
                "hsn text, " +
                "decimal text, " +
                "stockOnHand text, " +
                "minQty text);");

        // This and several later tables have no declared primary key. Duplicate rows are allowed,
        // and callers must delete or update by matching column values.
        db.execSQL("create table table_stock_on_hand(" +
                "product_code text, " +
                "product_item_id text, " +
                "product_name text, " +
                "product_quantity text);");

        db.execSQL("create table all_tranx_notifications(_id integer primary key autoincrement, " +
                "tranx_notifications_msg text ); ");

        // Quantities are kept per retailer, item and batch, but nothing enforces uniqueness of
        // that combination.
        db.execSQL("create table _retailer_qty_table(_retailer_id text," +
                "product_item_id text," +
                "_retailer_qty text," +
                "_batch_id text," +
                "_batch_number text," +
                "transacion_time text)");

        // Name/value configuration pairs. Duplicate names can accumulate unless callers clear old
        // rows first.
        db.execSQL("create table _lead_config(_lead_config_name text," +
                "_lead_config_value text)");

        db.execSQL("create table _retailer_chk_table(_retailer_id text," +
                "transacion_time text)");

        db.execSQL("create table table_sub_category(" +
                "sub_category_name text, " +
                "sub_category_desc text);");


    }

    /**
     * onCreate uses plain CREATE TABLE, so every table it creates must be dropped here first.
     * Otherwise recreation fails with "table already exists". A new table therefore needs a
     * matching DROP added here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trans_history");
        db.execSQL("DROP TABLE IF EXISTS pay_bill");
        db.execSQL("DROP TABLE IF EXISTS payee_details");
        db.execSQL("DROP TABLE IF EXISTS dropdown_timestamp");
        db.execSQL("DROP TABLE IF EXISTS transaction_bundle");
        db.execSQL("DROP TABLE IF EXISTS drop_down");
        db.execSQL("DROP TABLE IF EXISTS market_images_url");
        db.execSQL("DROP TABLE IF EXISTS my_favorite_bank");
        db.execSQL("DROP TABLE IF EXISTS all_tranx_notifications");
        db.execSQL("DROP TABLE IF EXISTS login_user_information");
        db.execSQL("DROP TABLE IF EXISTS mini_statement");

        db.execSQL("DROP TABLE IF EXISTS table_recent_orders");
        db.execSQL("DROP TABLE IF EXISTS table_product_list");
        db.execSQL("DROP TABLE IF EXISTS table_stock_on_hand");
        db.execSQL("DROP TABLE IF EXISTS all_tranx_notifications");
        db.execSQL("DROP TABLE IF EXISTS _retailer_qty_table");
        db.execSQL("DROP TABLE IF EXISTS _lead_config");
        db.execSQL("DROP TABLE IF EXISTS _retailer_chk_table");
        db.execSQL("DROP TABLE IF EXISTS table_sub_category");
        // Rebuilds the full schema from scratch after the drops. Both steps run inside the
        // transaction SQLiteOpenHelper wraps around onUpgrade.
        onCreate(db);
    }

}
