/*
 * Holds string keys for parent template and dialog settings, and a table that maps a template name
 * to a pair made of a parent template name and a properties file name.
 */
package com.drabera.mobilemoney.constants;

import android.util.Pair;

import java.util.HashMap;

public class TemplateKeys2 {

    /**
     * Every key here is public, static and not final, so any code can reassign it; each field
     * holds its key as lower-case words joined by underscores.
     */
    public static  String parentTemplateOneBackgroundColor = "parent_template_one_back_ground_color";
    public static  String parentTemplateOneListBackgroundColor = "parent_template_one_list_back_ground_color";
    public static  String parentTemplateOneChildBackgroundColor = "parent_template_one_child_back_ground_color";
    public static  String parentTemplateOneTitleList = "parent_template_one_title_list";
    public static  String parentTemplateOneChildTemplateList = "parent_template_one_child_template_list";
    public static  String parentTemplateOneChildTemplatePropertyFileList = "parent_template_one_child_template_property_file_list";

    public static  String parentTemplateTwoBackgroundColor = "parent_template_two_back_ground_color";
    public static  String parentTemplateTwoListviewBackgroundColor = "parent_template_two_listview_back_ground_color";
    public static  String parentTemplateTwoChildBackgroundColor = "parent_template_two_child_back_ground_color";
    public static  String parentTemplateTwoChildTemplate = "parent_template_two_child_template";
    public static  String parentTemplateTwoChildTemplatePropertyFile = "parent_template_two_child_template_property_file";

    public static  String parentTemplateNineBackgroundColor = "parent_template_nine_back_ground_color";
    public static  String parentTemplateNineListviewBackgroundColor = "parent_template_nine_lisview_background_color";
    public static  String parentTemplateNineChildBackgroundColor = "parent_template_nine_child_back_ground_color";

    // Dialog related keys
    public static  String dialogTemplateButtonLinearLayoutListviewSearchview="dialog_template_button_linearLayout_listview_searchview";
    /**
     * Holds the same text as the key above it, so both fields name one setting.
     */
    public static  String dialogTemplateButtonLinearLayoutListviewSearchviewKey2 ="dialog_template_button_linearLayout_listview_searchview";


    /**
     * Filled by the instance initializer of an anonymous HashMap subclass, which adds two entries;
     * final fixes only the reference, so entries can still be added or removed. In each Pair,
     * first is the parent template name and second is the properties file name.
     */
    public final static HashMap<String,Pair<String,String>> templateTable=  new HashMap<String,Pair<String,String>>(){
        {
            put("template1", Pair.create("ParentTemplate7","Distributor_On_Board_RetailerParentTemplate7.properties"));
            // A name missing from the table makes get return null, so callers must handle that
            // case.
            put("template2",Pair.create("ParentTemplate10","Customer_On_Board_ParentTemplate.properties"));

        }

    };
}
