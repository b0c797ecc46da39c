/*
 * Declares, as public static String fields, the key names for the template properties files, a few
 * literal setting values, and the names of two properties files. It has no methods and keeps no
 * state apart from these fields. The fields are not final, so a reassignment anywhere in the
 * program changes the string that later lookups through that field receive. The groups, in order,
 * are numbered internal keys, application-wide resource keys, general settings, child template 9,
 * parent templates 3 and 4, the option menu, and a second child template 9 block. Most template
 * keys are built as template prefix, then element and index, then attribute, for example
 * "parent_template4_button2_text_color".
 */
package com.drabera.mobilemoney.constants;

/**
 * This file contains keys used in property files related to the templates.
 */
public class TemplateKeys {
  // internal keys
  public static String internal10001 = "internal_10001";
  /**
   * Each internal key's value is its field name with an underscore inserted after "internal", so
   * internal10003 holds "internal_10003". The numbers are not contiguous: there is no
   * internal10002, and nothing lies between internal10011 and internal10016. The key text carries
   * no meaning beyond its number, so only the properties file entry with that exact string shows
   * what the key selects.
   */
  public static String internal10003 = "internal_10003";
  public static String internal10004 = "internal_10004";
  public static String internal10005 = "internal_10005";
  public static String internal10006 = "internal_10006";
  public static String internal10007 = "internal_10007";
  public static String internal10008 = "internal_10008";
  /**
   * Lookups use the whole string. Adding one of the absent numbers later would not rename or shift
   * internal10009 through internal10017, because no key here is derived from its position in the
   * list.
   */
  public static String internal10009 = "internal_10009";
  public static String internal10010 = "internal_10010";
  public static String internal10011 = "internal_10011";
  /**
   * internal10016 and internal10017 come straight after internal10011 in this list. Their values
   * follow the same pattern, "internal_10016" and "internal_10017".
   */
  public static String internal10016 = "internal_10016";
  public static String internal10017 = "internal_10017";

  // Resourse keys
  public static String application_headertext = "application_headertext";
  /**
   * These two keys share the application_headertext prefix and add the _size and _color suffixes.
   * The template sections below use the same suffix scheme, so a maintainer can tell from the
   * string which element an entry describes.
   */
  public static String application_headertext_size = "application_headertext_size";
  public static String application_headertext_color = "application_headertext_color";
  /**
   * application_edittext_size is the only edit-text key in this block. There is no matching colour
   * or style key next to it, so only the size can be set through this class for that element.
   */
  public static String application_edittext_size = "application_edittext_size";
  /**
   * This field's value is a key name, "application_debug_mode". It selects a properties entry. By
   * contrast, one_value, false_value and true_value just below hold literal contents, not key
   * names.
   */
  public static String application_debug_mode = "application_debug_mode";
  /**
   * one_value holds the literal "1", not a key. No other field in this class has "1" as its value,
   * so passing it where a key name is expected would select none of the entries listed here.
   */
  public static String one_value = "1";
  /**
   * The default and selected colour keys form a pair under the feature_list_view prefix.
   * list_view_selected_color at the end of this block has no feature_ prefix, so it is a separate
   * key that can hold a different colour.
   */
  public static String feature_list_view_default_color = "feature_list_view_default_color";
  public static String feature_list_view_selected_color = "feature_list_view_selected_color";
  /**
   * false_value and true_value hold the lowercase literals "false" and "true". String.equals is
   * case-sensitive, so a setting written as "True" or "FALSE" would not equal either of these
   * fields.
   */
  public static String false_value = "false";
  public static String true_value = "true";
  /**
   * application_display_type is a single key. This class declares no constants for the values it
   * may hold, so the set of accepted contents has to be read from the code that consumes it.
   */
  public static String application_display_type = "application_display_type";
  /**
   * list_view_selected_color is declared after the literal value fields even though it is a key
   * name. Position in this class has no effect on lookups; only the string value matters.
   */
  public static String list_view_selected_color = "list_view_selected_color";

  // General Setting keys
  public static String splash_screen_visible_time = "splash_screen_visible_time";

  // child template 9 keys
  public static String CHILD_TEMPLATE9_LABEL1_FONT_ATTRIBUTES_OVERRIDE = "CHILD_TEMPLATE9_LABEL1_FONT_ATTRIBUTES_OVERRIDE";
  /**
   * These upper-case CHILD_TEMPLATE9 keys have values identical to their field names. The
   * lower-case child_template9 keys near the end of the class are different strings, so
   * "CHILD_TEMPLATE9_LABEL1_VISIBILITY" and "child_template9_label1" select separate entries even
   * though both name label1 of the same template.
   */
  public static String CHILD_TEMPLATE9_LABEL2_FONT_ATTRIBUTES_OVERRIDE = "CHILD_TEMPLATE9_LABEL2_FONT_ATTRIBUTES_OVERRIDE";
  /**
   * The font-attribute override keys cover four elements: label1, label2, button1 and button2. The
   * lower-case button style, size and colour keys further down (for example
   * "child_template9_button1_text_style") are distinct entries, and nothing in this class links an
   * override key to them.
   */
  public static String CHILD_TEMPLATE9_BUTTON1_FONT_ATTRIBUTES_OVERRIDE = "CHILD_TEMPLATE9_BUTTON1_FONT_ATTRIBUTES_OVERRIDE";
  public static String CHILD_TEMPLATE9_BUTTON2_FONT_ATTRIBUTES_OVERRIDE = "CHILD_TEMPLATE9_BUTTON2_FONT_ATTRIBUTES_OVERRIDE";

  /**
   * The visibility keys cover the same four elements as the override keys above. That gives
   * label1, label2, button1 and button2 exactly one override key and one visibility key apiece in
   * this upper-case block.
   */
  public static String CHILD_TEMPLATE9_LABEL1_VISIBILITY = "CHILD_TEMPLATE9_LABEL1_VISIBILITY";
  public static String CHILD_TEMPLATE9_LABEL2_VISIBILITY = "CHILD_TEMPLATE9_LABEL2_VISIBILITY";
  /**
   * These button visibility keys differ from "child_template9_button1_text_visibility" and
   * "child_template9_button2_text_visibility" further down. Both pairs exist as separate strings,
   * so a properties file can set one without affecting the other.
   */
  public static String CHILD_TEMPLATE9_BUTTON1_VISIBILITY = "CHILD_TEMPLATE9_BUTTON1_VISIBILITY";
  public static String CHILD_TEMPLATE9_BUTTON2_VISIBILITY = "CHILD_TEMPLATE9_BUTTON2_VISIBILITY";

  /**
   * The labelId fields have camel-case names but lowercase, underscore-separated values;
   * labelIdUpdatedAppTitle holds "label_id_updated_app_title". Searching the properties files for
   * a field name will not find its entry; search for the value instead.
   */
  public static String labelIdUpdatedAppTitle = "label_id_updated_app_title";
  /**
   * "confirmbutton" and "backbutton" are single words in both the field names and the values. An
   * entry written as "label_id_confirm_button" would therefore be a different key from
   * labelIdConfirmbutton.
   */
  public static String labelIdConfirmbutton = "label_id_confirmbutton";
  public static String labelIdBackbutton = "label_id_backbutton";

  // parent template 3 keys
  public static String parent_template3_label1_text = "parent_template3_label1_text";
  /**
   * label1 has four presentation keys (text, style, size, colour) followed by four navigation
   * keys. The same eight-key sequence repeats for button1 and button2, and the buttons add a
   * background colour key.
   */
  public static String parent_template3_label1_text_style = "parent_template3_label1_text_style";
  public static String parent_template3_label1_text_size = "parent_template3_label1_text_size";
  public static String parent_template3_label1_text_color = "parent_template3_label1_text_color";
  /**
   * action_type, web_service_api_name, next_template and next_template_properties_file form one
   * navigation group for label1. The last key is the next_template key with "_properties_file"
   * appended: "parent_template3_label1_next_template_properties_file".
   */
  public static String parent_template3_label1_action_type = "parent_template3_label1_action_type";
  public static String parent_template3_label1_web_service_api_name = "parent_template3_label1_web_service_api_name";
  public static String parent_template3_label1_next_template = "parent_template3_label1_next_template";
  public static String parent_template3_label1_next_template_properties_file = "parent_template3_label1_next_template_properties_file";
  /**
   * button1's keys follow label1's order with button1 in place of label1, then add
   * background_color after the four navigation keys. For example, its web service key is
   * "parent_template3_button1_web_service_api_name".
   */
  public static String parent_template3_button1_text = "parent_template3_button1_text";
  public static String parent_template3_button1_text_style = "parent_template3_button1_text_style";
  public static String parent_template3_button1_text_size = "parent_template3_button1_text_size";
  public static String parent_template3_button1_text_color = "parent_template3_button1_text_color";
  public static String parent_template3_button1_action_type = "parent_template3_button1_action_type";
  public static String parent_template3_button1_web_service_api_name = "parent_template3_button1_web_service_api_name";
  public static String parent_template3_button1_next_template = "parent_template3_button1_next_template";
  public static String parent_template3_button1_next_template_properties_file = "parent_template3_button1_next_template_properties_file";
  /**
   * Parent template 3 has background colour keys for button1 and button2 only. No label in this
   * template has one.
   */
  public static String parent_template3_button1_background_color = "parent_template3_button1_background_color";
  /**
   * These three keys carry no button number, and the font key ends in _text_font where the
   * numbered keys use _text_style. They are separate entries from button1's and button2's own
   * style, size and colour keys, and this class does not decide which of them a screen applies.
   */
  public static String parent_template3_button_text_font = "parent_template3_button_text_font";
  public static String parent_template3_button_text_size = "parent_template3_button_text_size";
  public static String parent_template3_button_text_color = "parent_template3_button_text_color";

  /**
   * button2 mirrors button1 key for key, with "button1" replaced by "button2" in the value;
   * button2's properties-file key is "parent_template3_button2_next_template_properties_file".
   */
  public static String parent_template3_button2_text = "parent_template3_button2_text";
  public static String parent_template3_button2_text_style = "parent_template3_button2_text_style";
  public static String parent_template3_button2_text_size = "parent_template3_button2_text_size";
  public static String parent_template3_button2_text_color = "parent_template3_button2_text_color";
  public static String parent_template3_button2_action_type = "parent_template3_button2_action_type";
  public static String parent_template3_button2_web_service_api_name = "parent_template3_button2_web_service_api_name";
  public static String parent_template3_button2_next_template = "parent_template3_button2_next_template";
  public static String parent_template3_button2_next_template_properties_file = "parent_template3_button2_next_template_properties_file";
  /**
   * This is the last of button2's eight keys, in the same position as button1's background colour.
   * The two text visibility keys that follow break the per-button grouping.
   */
  public static String parent_template3_button2_background_color = "parent_template3_button2_background_color";
  /**
   * The text_visibility keys are different strings from parent_template3_button1_visibility and
   * parent_template3_button2_visibility declared a few lines below. A properties file can
   * therefore set the button and its text visibility independently.
   */
  public static String parent_template3_button1_text_visibility = "parent_template3_button1_text_visibility";
  public static String parent_template3_button2_text_visibility = "parent_template3_button2_text_visibility";

  /**
   * label2 has action_type, next_template and next_template_properties_file keys but no
   * web_service_api_name key, unlike label1 and both buttons. A web service name for label2 has no
   * key in this class to be read under.
   */
  public static String parent_template3_label2_text = "parent_template3_label2_text";
  public static String parent_template3_label2_text_style = "parent_template3_label2_text_style";
  public static String parent_template3_label2_text_size = "parent_template3_label2_text_size";
  public static String parent_template3_label2_text_color = "parent_template3_label2_text_color";
  public static String parent_template3_label2_action_type = "parent_template3_label2_action_type";
  public static String parent_template3_label2_next_template = "parent_template3_label2_next_template";
  public static String parent_template3_label2_next_template_properties_file = "parent_template3_label2_next_template_properties_file";

  /**
   * label0 has visibility, text, size, colour and style keys but no navigation keys. Its style key
   * comes last here, while label1's comes second; key order in this class has no effect on
   * lookups.
   */
  public static String parent_template3_label0_visibility = "parent_template3_label0_visibility";
  public static String parent_template3_label0_text = "parent_template3_label0_text";
  public static String parent_template3_label0_text_size = "parent_template3_label0_text_size";
  public static String parent_template3_label0_text_color = "parent_template3_label0_text_color";
  public static String parent_template3_label0_text_style = "parent_template3_label0_text_style";

  /**
   * These button visibility keys sit apart from the buttons' other keys above. Their values end in
   * "_visibility" with no "text_", which distinguishes them from the text_visibility keys.
   */
  public static String parent_template3_button1_visibility = "parent_template3_button1_visibility";
  public static String parent_template3_button2_visibility = "parent_template3_button2_visibility";

  /**
   * The prelogin label uses "label_prelogin" in place of a number. It has visibility, text, style,
   * size and colour keys and, like label0, no navigation keys.
   */
  public static String parent_template3_label_prelogin_visibility = "parent_template3_label_prelogin_visibility";
  public static String parent_template3_label_prelogin_text = "parent_template3_label_prelogin_text";
  public static String parent_template3_label_prelogin_text_style = "parent_template3_label_prelogin_text_style";
  public static String parent_template3_label_prelogin_text_size = "parent_template3_label_prelogin_text_size";
  public static String parent_template3_label_prelogin_text_color = "parent_template3_label_prelogin_text_color";

  /**
   * parent_template3_indication_image_visibility is the only key in parent template 3 that names
   * an image rather than a label or button.
   */
  public static String parent_template3_indication_image_visibility = "parent_template3_indication_image_visibility";
  /**
   * Font-attribute override keys exist for six elements: label_prelogin, label2, label1, button2,
   * button1 and label0. They are not listed in element order, and label0's comes last, after the
   * label1 and label2 visibility keys.
   */
  public static String parent_template3_label_prelogin_font_attributes_override = "parent_template3_label_prelogin_font_attributes_override";
  public static String parent_template3_label2_font_attributes_override = "parent_template3_label2_font_attributes_override";
  public static String parent_template3_label1_font_attributes_override = "parent_template3_label1_font_attributes_override";
  public static String parent_template3_button2_font_attributes_override = "parent_template3_button2_font_attributes_override";
  public static String parent_template3_button1_font_attributes_override = "parent_template3_button1_font_attributes_override";
  /**
   * label1 and label2 get their visibility keys here, separate from their text keys above.
   * label0's and label_prelogin's visibility keys sit at the start of their own groups instead.
   */
  public static String parent_template3_label1_visibility = "parent_template3_label1_visibility";
  public static String parent_template3_label2_visibility = "parent_template3_label2_visibility";
  public static String parent_template3_label0_font_attributes_override = "parent_template3_label0_font_attributes_override";

  // parent template 4 keys
  public static String parent_template4_title_visibility = "parent_template4_title_visibility";
  /**
   * The title has text, style, size, colour and font-override keys. Its visibility key,
   * "parent_template4_title_visibility", is the one on the line before this.
   */
  public static String parent_template4_title_text = "parent_template4_title_text";
  public static String parent_template4_title_text_style = "parent_template4_title_text_style";
  public static String parent_template4_title_text_size = "parent_template4_title_text_size";
  public static String parent_template4_title_text_color = "parent_template4_title_text_color";
  public static String parent_template4_title_font_attributes_override = "parent_template4_title_font_attributes_override";
  /**
   * These label style, size and colour keys carry no label number. label1 to label10 below each
   * have their own numbered style, size and colour keys, which are separate entries.
   */
  public static String parent_template4_label_text_style = "parent_template4_label_text_style";
  public static String parent_template4_label_text_size = "parent_template4_label_text_size";
  public static String parent_template4_label_text_color = "parent_template4_label_text_color";
  /**
   * Unnumbered button style, size and colour keys. The numbered keys for buttons 1 to 4 appear
   * further down, including a separate _text_font key per button.
   */
  public static String parent_template4_button_text_style = "parent_template4_button_text_style";
  public static String parent_template4_button_text_size = "parent_template4_button_text_size";
  public static String parent_template4_button_text_color = "parent_template4_button_text_color";
  /**
   * These four input_value keys have no index. The value1 to value10 families below give per-index
   * style, size and hint colour. parent_template4_input_value_text_color is the only value
   * text-colour key, because the numbered value families have no _text_color member.
   */
  public static String parent_template4_input_value_hint_color = "parent_template4_input_value_hint_color";
  public static String parent_template4_input_value_text_style = "parent_template4_input_value_text_style";
  public static String parent_template4_input_value_text_size = "parent_template4_input_value_text_size";
  public static String parent_template4_input_value_text_color = "parent_template4_input_value_text_color";

  /**
   * Labels 1 to 10 take five keys apiece, always in the order text, style, size, colour, font
   * override: 10 labels times 5 keys gives the 50 fields up to label10's override. Label N's
   * colour key is "parent_template4_labelN_text_color", so label7's is
   * "parent_template4_label7_text_color".
   */
  public static String parent_template4_label1_text = "parent_template4_label1_text";
  public static String parent_template4_label1_text_style = "parent_template4_label1_text_style";
  public static String parent_template4_label1_text_size = "parent_template4_label1_text_size";
  public static String parent_template4_label1_text_color = "parent_template4_label1_text_color";
  public static String parent_template4_label1_font_attributes_override = "parent_template4_label1_font_attributes_override";
  public static String parent_template4_label2_text = "parent_template4_label2_text";
  public static String parent_template4_label2_text_style = "parent_template4_label2_text_style";
  public static String parent_template4_label2_text_size = "parent_template4_label2_text_size";
  public static String parent_template4_label2_text_color = "parent_template4_label2_text_color";
  public static String parent_template4_label2_font_attributes_override = "parent_template4_label2_font_attributes_override";
  public static String parent_template4_label3_text = "parent_template4_label3_text";
  public static String parent_template4_label3_text_style = "parent_template4_label3_text_style";
  public static String parent_template4_label3_text_size = "parent_template4_label3_text_size";
  public static String parent_template4_label3_text_color = "parent_template4_label3_text_color";
  public static String parent_template4_label3_font_attributes_override = "parent_template4_label3_font_attributes_override";
  public static String parent_template4_label4_text = "parent_template4_label4_text";
  public static String parent_template4_label4_text_style = "parent_template4_label4_text_style";
  public static String parent_template4_label4_text_size = "parent_template4_label4_text_size";
  public static String parent_template4_label4_text_color = "parent_template4_label4_text_color";
  public static String parent_template4_label4_font_attributes_override = "parent_template4_label4_font_attributes_override";
  public static String parent_template4_label5_text = "parent_template4_label5_text";
  public static String parent_template4_label5_text_style = "parent_template4_label5_text_style";
  public static String parent_template4_label5_text_size = "parent_template4_label5_text_size";
  public static String parent_template4_label5_text_color = "parent_template4_label5_text_color";
  public static String parent_template4_label5_font_attributes_override = "parent_template4_label5_font_attributes_override";
  /**
   * label6 continues the same five-key sequence. Only the digit in the value changes, so a new
   * label11 would follow the same naming pattern.
   */
  public static String parent_template4_label6_text = "parent_template4_label6_text";
  public static String parent_template4_label6_text_style = "parent_template4_label6_text_style";
  public static String parent_template4_label6_text_size = "parent_template4_label6_text_size";
  public static String parent_template4_label6_text_color = "parent_template4_label6_text_color";
  public static String parent_template4_label6_font_attributes_override = "parent_template4_label6_font_attributes_override";
  public static String parent_template4_label7_text = "parent_template4_label7_text";
  public static String parent_template4_label7_text_style = "parent_template4_label7_text_style";
  public static String parent_template4_label7_text_size = "parent_template4_label7_text_size";
  public static String parent_template4_label7_text_color = "parent_template4_label7_text_color";
  public static String parent_template4_label7_font_attributes_override = "parent_template4_label7_font_attributes_override";
  public static String parent_template4_label8_text = "parent_template4_label8_text";
  public static String parent_template4_label8_text_style = "parent_template4_label8_text_style";
  public static String parent_template4_label8_text_size = "parent_template4_label8_text_size";
  public static String parent_template4_label8_text_color = "parent_template4_label8_text_color";
  public static String parent_template4_label8_font_attributes_override = "parent_template4_label8_font_attributes_override";
  public static String parent_template4_label9_text = "parent_template4_label9_text";
  public static String parent_template4_label9_text_style = "parent_template4_label9_text_style";
  public static String parent_template4_label9_text_size = "parent_template4_label9_text_size";
  public static String parent_template4_label9_text_color = "parent_template4_label9_text_color";
  public static String parent_template4_label9_font_attributes_override = "parent_template4_label9_font_attributes_override";
  /**
   * label10's keys start with the same characters as label1's ("parent_template4_label1"). Only
   * whole-string matching keeps, for example, "parent_template4_label10_text" apart from
   * "parent_template4_label1_text".
   */
  public static String parent_template4_label10_text = "parent_template4_label10_text";
  public static String parent_template4_label10_text_style = "parent_template4_label10_text_style";
  public static String parent_template4_label10_text_size = "parent_template4_label10_text_size";
  public static String parent_template4_label10_text_color = "parent_template4_label10_text_color";
  public static String parent_template4_label10_font_attributes_override = "parent_template4_label10_font_attributes_override";
  /**
   * Field visibility keys 1 to 6 are here; 7 to 12 follow after the value visibility keys. Both
   * field names and values end in "_visibilty", so an entry spelled "_visibility" would be a
   * different key. There are twelve field indices against ten value and ten drop-down indices, and
   * this class defines no mapping between them.
   */
  public static String parent_template4_field1_visibilty = "parent_template4_field1_visibilty";
  public static String parent_template4_field2_visibilty = "parent_template4_field2_visibilty";
  public static String parent_template4_field3_visibilty = "parent_template4_field3_visibilty";
  public static String parent_template4_field4_visibilty = "parent_template4_field4_visibilty";
  public static String parent_template4_field5_visibilty = "parent_template4_field5_visibilty";
  public static String parent_template4_field6_visibilty = "parent_template4_field6_visibilty";
  /**
   * One validation type key per value index, 1 to 10. Drop-down values have their own validation
   * keys further down, under the "drop_down_value" element name.
   */
  public static String parent_template4_value1_validation_type = "parent_template4_value1_validation_type";
  public static String parent_template4_value2_validation_type = "parent_template4_value2_validation_type";
  public static String parent_template4_value3_validation_type = "parent_template4_value3_validation_type";
  public static String parent_template4_value4_validation_type = "parent_template4_value4_validation_type";
  public static String parent_template4_value5_validation_type = "parent_template4_value5_validation_type";
  public static String parent_template4_value6_validation_type = "parent_template4_value6_validation_type";
  public static String parent_template4_value7_validation_type = "parent_template4_value7_validation_type";
  public static String parent_template4_value8_validation_type = "parent_template4_value8_validation_type";
  public static String parent_template4_value9_validation_type = "parent_template4_value9_validation_type";
  public static String parent_template4_value10_validation_type = "parent_template4_value10_validation_type";
  /**
   * The value visibility keys use the "_visibility" spelling and the "value" element name. They
   * are therefore different keys from the field visibility keys above, even at the same index.
   */
  public static String parent_template4_value1_visibility = "parent_template4_value1_visibility";
  public static String parent_template4_value2_visibility = "parent_template4_value2_visibility";
  public static String parent_template4_value3_visibility = "parent_template4_value3_visibility";
  public static String parent_template4_value4_visibility = "parent_template4_value4_visibility";
  public static String parent_template4_value5_visibility = "parent_template4_value5_visibility";
  public static String parent_template4_value6_visibility = "parent_template4_value6_visibility";
  public static String parent_template4_value7_visibility = "parent_template4_value7_visibility";
  public static String parent_template4_value8_visibility = "parent_template4_value8_visibility";
  public static String parent_template4_value9_visibility = "parent_template4_value9_visibility";
  public static String parent_template4_value10_visibility = "parent_template4_value10_visibility";
  /**
   * Field visibility keys 7 to 12 complete the twelve "field" keys. They are separated from 1 to 6
   * by the value validation and visibility families.
   */
  public static String parent_template4_field7_visibilty = "parent_template4_field7_visibilty";
  public static String parent_template4_field8_visibilty = "parent_template4_field8_visibilty";
  public static String parent_template4_field9_visibilty = "parent_template4_field9_visibilty";
  public static String parent_template4_field10_visibilty = "parent_template4_field10_visibilty";
  public static String parent_template4_field11_visibilty = "parent_template4_field11_visibilty";
  public static String parent_template4_field12_visibilty = "parent_template4_field12_visibilty";
  /**
   * The value families from here to value10's text_font give value N ten keys: validation type,
   * visibility, text style, text size, font override, keyboard type, inputype, text font, hint and
   * hint colour. Value 3's hint key, for example, is "parent_template4_value3_hint".
   */
  public static String parent_template4_value1_text_style = "parent_template4_value1_text_style";
  public static String parent_template4_value2_text_style = "parent_template4_value2_text_style";
  public static String parent_template4_value3_text_style = "parent_template4_value3_text_style";
  public static String parent_template4_value4_text_style = "parent_template4_value4_text_style";
  public static String parent_template4_value5_text_style = "parent_template4_value5_text_style";
  public static String parent_template4_value6_text_style = "parent_template4_value6_text_style";
  public static String parent_template4_value7_text_style = "parent_template4_value7_text_style";
  public static String parent_template4_value8_text_style = "parent_template4_value8_text_style";
  public static String parent_template4_value9_text_style = "parent_template4_value9_text_style";
  public static String parent_template4_value10_text_style = "parent_template4_value10_text_style";
  /**
   * Per-value text size keys for indices 1 to 10. The unnumbered
   * "parent_template4_input_value_text_size" declared earlier is a separate key.
   */
  public static String parent_template4_value1_text_size = "parent_template4_value1_text_size";
  public static String parent_template4_value2_text_size = "parent_template4_value2_text_size";
  public static String parent_template4_value3_text_size = "parent_template4_value3_text_size";
  public static String parent_template4_value4_text_size = "parent_template4_value4_text_size";
  public static String parent_template4_value5_text_size = "parent_template4_value5_text_size";
  public static String parent_template4_value6_text_size = "parent_template4_value6_text_size";
  public static String parent_template4_value7_text_size = "parent_template4_value7_text_size";
  public static String parent_template4_value8_text_size = "parent_template4_value8_text_size";
  public static String parent_template4_value9_text_size = "parent_template4_value9_text_size";
  public static String parent_template4_value10_text_size = "parent_template4_value10_text_size";
  /**
   * Per-value font override keys, 1 to 10. They are distinct from the drop-down override keys,
   * which put "drop_down_value" in place of "value".
   */
  public static String parent_template4_value1_font_attributes_override = "parent_template4_value1_font_attributes_override";
  public static String parent_template4_value2_font_attributes_override = "parent_template4_value2_font_attributes_override";
  public static String parent_template4_value3_font_attributes_override = "parent_template4_value3_font_attributes_override";
  public static String parent_template4_value4_font_attributes_override = "parent_template4_value4_font_attributes_override";
  public static String parent_template4_value5_font_attributes_override = "parent_template4_value5_font_attributes_override";
  public static String parent_template4_value6_font_attributes_override = "parent_template4_value6_font_attributes_override";
  public static String parent_template4_value7_font_attributes_override = "parent_template4_value7_font_attributes_override";
  public static String parent_template4_value8_font_attributes_override = "parent_template4_value8_font_attributes_override";
  public static String parent_template4_value9_font_attributes_override = "parent_template4_value9_font_attributes_override";
  public static String parent_template4_value10_font_attributes_override = "parent_template4_value10_font_attributes_override";
  /**
   * Keyboard type keys exist for values 1 to 10. The drop-down value families have no keyboard
   * type key.
   */
  public static String parent_template4_value1_keyboard_type = "parent_template4_value1_keyboard_type";
  public static String parent_template4_value2_keyboard_type = "parent_template4_value2_keyboard_type";
  public static String parent_template4_value3_keyboard_type = "parent_template4_value3_keyboard_type";
  public static String parent_template4_value4_keyboard_type = "parent_template4_value4_keyboard_type";
  public static String parent_template4_value5_keyboard_type = "parent_template4_value5_keyboard_type";
  public static String parent_template4_value6_keyboard_type = "parent_template4_value6_keyboard_type";
  public static String parent_template4_value7_keyboard_type = "parent_template4_value7_keyboard_type";
  public static String parent_template4_value8_keyboard_type = "parent_template4_value8_keyboard_type";
  public static String parent_template4_value9_keyboard_type = "parent_template4_value9_keyboard_type";
  public static String parent_template4_value10_keyboard_type = "parent_template4_value10_keyboard_type";
  /**
   * Each value has an inputype key as well as the keyboard type key, so two separate entries
   * describe input for the same value. The key string ends in "_inputype", and lookups need that
   * exact spelling.
   */
  public static String parent_template4_value1_inputype = "parent_template4_value1_inputype";
  public static String parent_template4_value2_inputype = "parent_template4_value2_inputype";
  public static String parent_template4_value3_inputype = "parent_template4_value3_inputype";
  public static String parent_template4_value4_inputype = "parent_template4_value4_inputype";
  public static String parent_template4_value5_inputype = "parent_template4_value5_inputype";
  public static String parent_template4_value6_inputype = "parent_template4_value6_inputype";
  public static String parent_template4_value7_inputype = "parent_template4_value7_inputype";
  public static String parent_template4_value8_inputype = "parent_template4_value8_inputype";
  public static String parent_template4_value9_inputype = "parent_template4_value9_inputype";
  public static String parent_template4_value10_inputype = "parent_template4_value10_inputype";
  /**
   * Drop-down value N has fourteen keyed families: style, size, colour, override, validation type,
   * data-from-webservice flag, webservice name, action type, visibility, hint, hint colour,
   * inputype, next template and its properties file. That gives 14 times 10, or 140 keys.
   */
  public static String parent_template4_drop_down_value1_text_style = "parent_template4_drop_down_value1_text_style";
  public static String parent_template4_drop_down_value2_text_style = "parent_template4_drop_down_value2_text_style";
  public static String parent_template4_drop_down_value3_text_style = "parent_template4_drop_down_value3_text_style";
  public static String parent_template4_drop_down_value4_text_style = "parent_template4_drop_down_value4_text_style";
  public static String parent_template4_drop_down_value5_text_style = "parent_template4_drop_down_value5_text_style";
  public static String parent_template4_drop_down_value6_text_style = "parent_template4_drop_down_value6_text_style";
  public static String parent_template4_drop_down_value7_text_style = "parent_template4_drop_down_value7_text_style";
  public static String parent_template4_drop_down_value8_text_style = "parent_template4_drop_down_value8_text_style";
  public static String parent_template4_drop_down_value9_text_style = "parent_template4_drop_down_value9_text_style";
  public static String parent_template4_drop_down_value10_text_style = "parent_template4_drop_down_value10_text_style";
  /**
   * Per-drop-down text size keys, 1 to 10. The shared "parent_template4_drop_down_value_text_size"
   * below has no index and is a separate entry.
   */
  public static String parent_template4_drop_down_value1_text_size = "parent_template4_drop_down_value1_text_size";
  public static String parent_template4_drop_down_value2_text_size = "parent_template4_drop_down_value2_text_size";
  public static String parent_template4_drop_down_value3_text_size = "parent_template4_drop_down_value3_text_size";
  public static String parent_template4_drop_down_value4_text_size = "parent_template4_drop_down_value4_text_size";
  public static String parent_template4_drop_down_value5_text_size = "parent_template4_drop_down_value5_text_size";
  public static String parent_template4_drop_down_value6_text_size = "parent_template4_drop_down_value6_text_size";
  public static String parent_template4_drop_down_value7_text_size = "parent_template4_drop_down_value7_text_size";
  public static String parent_template4_drop_down_value8_text_size = "parent_template4_drop_down_value8_text_size";
  public static String parent_template4_drop_down_value9_text_size = "parent_template4_drop_down_value9_text_size";
  public static String parent_template4_drop_down_value10_text_size = "parent_template4_drop_down_value10_text_size";
  /**
   * Drop-downs have per-index text colour keys, unlike the typed value families, which rely on the
   * single unnumbered input_value text colour key.
   */
  public static String parent_template4_drop_down_value1_text_color = "parent_template4_drop_down_value1_text_color";
  public static String parent_template4_drop_down_value2_text_color = "parent_template4_drop_down_value2_text_color";
  public static String parent_template4_drop_down_value3_text_color = "parent_template4_drop_down_value3_text_color";
  public static String parent_template4_drop_down_value4_text_color = "parent_template4_drop_down_value4_text_color";
  public static String parent_template4_drop_down_value5_text_color = "parent_template4_drop_down_value5_text_color";
  public static String parent_template4_drop_down_value6_text_color = "parent_template4_drop_down_value6_text_color";
  public static String parent_template4_drop_down_value7_text_color = "parent_template4_drop_down_value7_text_color";
  public static String parent_template4_drop_down_value8_text_color = "parent_template4_drop_down_value8_text_color";
  public static String parent_template4_drop_down_value9_text_color = "parent_template4_drop_down_value9_text_color";
  public static String parent_template4_drop_down_value10_text_color = "parent_template4_drop_down_value10_text_color";
  /**
   * Per-drop-down font override keys. They parallel the value override keys, with
   * "drop_down_value" as the element name.
   */
  public static String parent_template4_drop_down_value1_font_attributes_override = "parent_template4_drop_down_value1_font_attributes_override";
  public static String parent_template4_drop_down_value2_font_attributes_override = "parent_template4_drop_down_value2_font_attributes_override";
  public static String parent_template4_drop_down_value3_font_attributes_override = "parent_template4_drop_down_value3_font_attributes_override";
  public static String parent_template4_drop_down_value4_font_attributes_override = "parent_template4_drop_down_value4_font_attributes_override";
  public static String parent_template4_drop_down_value5_font_attributes_override = "parent_template4_drop_down_value5_font_attributes_override";
  public static String parent_template4_drop_down_value6_font_attributes_override = "parent_template4_drop_down_value6_font_attributes_override";
  public static String parent_template4_drop_down_value7_font_attributes_override = "parent_template4_drop_down_value7_font_attributes_override";
  public static String parent_template4_drop_down_value8_font_attributes_override = "parent_template4_drop_down_value8_font_attributes_override";
  public static String parent_template4_drop_down_value9_font_attributes_override = "parent_template4_drop_down_value9_font_attributes_override";
  public static String parent_template4_drop_down_value10_font_attributes_override = "parent_template4_drop_down_value10_font_attributes_override";
  /**
   * Drop-down validation type keys, 1 to 10. They complete the first five drop-down families,
   * which occupy 50 consecutive fields.
   */
  public static String parent_template4_drop_down_value1_validation_type = "parent_template4_drop_down_value1_validation_type";
  public static String parent_template4_drop_down_value2_validation_type = "parent_template4_drop_down_value2_validation_type";
  public static String parent_template4_drop_down_value3_validation_type = "parent_template4_drop_down_value3_validation_type";
  public static String parent_template4_drop_down_value4_validation_type = "parent_template4_drop_down_value4_validation_type";
  public static String parent_template4_drop_down_value5_validation_type = "parent_template4_drop_down_value5_validation_type";
  public static String parent_template4_drop_down_value6_validation_type = "parent_template4_drop_down_value6_validation_type";
  public static String parent_template4_drop_down_value7_validation_type = "parent_template4_drop_down_value7_validation_type";
  public static String parent_template4_drop_down_value8_validation_type = "parent_template4_drop_down_value8_validation_type";
  public static String parent_template4_drop_down_value9_validation_type = "parent_template4_drop_down_value9_validation_type";
  public static String parent_template4_drop_down_value10_validation_type = "parent_template4_drop_down_value10_validation_type";
  /**
   * These four drop-down keys have no index, like the input_value ones declared near the top of
   * parent template 4. Per-index hint colour keys for drop-downs appear further down and are
   * separate entries.
   */
  public static String parent_template4_drop_down_value_hint_color = "parent_template4_drop_down_value_hint_color";
  public static String parent_template4_drop_down_value_text_style = "parent_template4_drop_down_value_text_style";
  public static String parent_template4_drop_down_value_text_size = "parent_template4_drop_down_value_text_size";
  public static String parent_template4_drop_down_value_text_color = "parent_template4_drop_down_value_text_color";
  /**
   * The data_from_webservice keys, 1 to 10, pair with the data_webservice_name keys that follow at
   * the same index. For drop-down 4, the pair is
   * "parent_template4_drop_down_value4_data_from_webservice" and
   * "parent_template4_drop_down_value4_data_webservice_name".
   */
  public static String parent_template4_drop_down_value1_data_from_webservice = "parent_template4_drop_down_value1_data_from_webservice";
  public static String parent_template4_drop_down_value2_data_from_webservice = "parent_template4_drop_down_value2_data_from_webservice";
  public static String parent_template4_drop_down_value3_data_from_webservice = "parent_template4_drop_down_value3_data_from_webservice";
  public static String parent_template4_drop_down_value4_data_from_webservice = "parent_template4_drop_down_value4_data_from_webservice";
  public static String parent_template4_drop_down_value5_data_from_webservice = "parent_template4_drop_down_value5_data_from_webservice";
  public static String parent_template4_drop_down_value6_data_from_webservice = "parent_template4_drop_down_value6_data_from_webservice";
  public static String parent_template4_drop_down_value7_data_from_webservice = "parent_template4_drop_down_value7_data_from_webservice";
  public static String parent_template4_drop_down_value8_data_from_webservice = "parent_template4_drop_down_value8_data_from_webservice";
  public static String parent_template4_drop_down_value9_data_from_webservice = "parent_template4_drop_down_value9_data_from_webservice";
  public static String parent_template4_drop_down_value10_data_from_webservice = "parent_template4_drop_down_value10_data_from_webservice";

  /**
   * The drop-down webservice name keys use "data_webservice_name", not the "web_service_api_name"
   * form used by buttons. A button-style key string would not select these entries.
   */
  public static String parent_template4_drop_down_value1_data_webservice_name = "parent_template4_drop_down_value1_data_webservice_name";
  public static String parent_template4_drop_down_value2_data_webservice_name = "parent_template4_drop_down_value2_data_webservice_name";
  public static String parent_template4_drop_down_value3_data_webservice_name = "parent_template4_drop_down_value3_data_webservice_name";
  public static String parent_template4_drop_down_value4_data_webservice_name = "parent_template4_drop_down_value4_data_webservice_name";
  public static String parent_template4_drop_down_value5_data_webservice_name = "parent_template4_drop_down_value5_data_webservice_name";
  public static String parent_template4_drop_down_value6_data_webservice_name = "parent_template4_drop_down_value6_data_webservice_name";
  public static String parent_template4_drop_down_value7_data_webservice_name = "parent_template4_drop_down_value7_data_webservice_name";
  public static String parent_template4_drop_down_value8_data_webservice_name = "parent_template4_drop_down_value8_data_webservice_name";
  public static String parent_template4_drop_down_value9_data_webservice_name = "parent_template4_drop_down_value9_data_webservice_name";
  public static String parent_template4_drop_down_value10_data_webservice_name = "parent_template4_drop_down_value10_data_webservice_name";

  /**
   * Drop-down action type keys, 1 to 10. Their next-template and properties-file keys are declared
   * much later, after the hint and inputype families.
   */
  public static String parent_template4_drop_down_value1_action_type = "parent_template4_drop_down_value1_action_type";
  public static String parent_template4_drop_down_value2_action_type = "parent_template4_drop_down_value2_action_type";
  public static String parent_template4_drop_down_value3_action_type = "parent_template4_drop_down_value3_action_type";
  public static String parent_template4_drop_down_value4_action_type = "parent_template4_drop_down_value4_action_type";
  public static String parent_template4_drop_down_value5_action_type = "parent_template4_drop_down_value5_action_type";
  public static String parent_template4_drop_down_value6_action_type = "parent_template4_drop_down_value6_action_type";
  public static String parent_template4_drop_down_value7_action_type = "parent_template4_drop_down_value7_action_type";
  public static String parent_template4_drop_down_value8_action_type = "parent_template4_drop_down_value8_action_type";
  public static String parent_template4_drop_down_value9_action_type = "parent_template4_drop_down_value9_action_type";
  public static String parent_template4_drop_down_value10_action_type = "parent_template4_drop_down_value10_action_type";

  /**
   * Drop-down visibility keys, 1 to 10. They are separate from the value visibility and field
   * visibility keys at the same index.
   */
  public static String parent_template4_drop_down_value1_visibility = "parent_template4_drop_down_value1_visibility";
  public static String parent_template4_drop_down_value2_visibility = "parent_template4_drop_down_value2_visibility";
  public static String parent_template4_drop_down_value3_visibility = "parent_template4_drop_down_value3_visibility";
  public static String parent_template4_drop_down_value4_visibility = "parent_template4_drop_down_value4_visibility";
  public static String parent_template4_drop_down_value5_visibility = "parent_template4_drop_down_value5_visibility";
  public static String parent_template4_drop_down_value6_visibility = "parent_template4_drop_down_value6_visibility";
  public static String parent_template4_drop_down_value7_visibility = "parent_template4_drop_down_value7_visibility";
  public static String parent_template4_drop_down_value8_visibility = "parent_template4_drop_down_value8_visibility";
  public static String parent_template4_drop_down_value9_visibility = "parent_template4_drop_down_value9_visibility";
  public static String parent_template4_drop_down_value10_visibility = "parent_template4_drop_down_value10_visibility";
  /**
   * Buttons 1 to 4 take thirteen keyed families: visibility, text, style, size, colour, override,
   * text visibility, text font, action type, web service name, next template, properties file and
   * background colour.
   */
  public static String parent_template4_button1_visibility = "parent_template4_button1_visibility";
  public static String parent_template4_button2_visibility = "parent_template4_button2_visibility";
  public static String parent_template4_button3_visibility = "parent_template4_button3_visibility";
  /**
   * The existing second keys for button3 and button4 share their strings with these two fields, so
   * both fields select the same entries.
   */
  public static String parent_template4_button4_visibility = "parent_template4_button4_visibility";
  // second keys holding the same button3/button4 visibility values as above
  public static String parent_template4_button3_visibility2 = "parent_template4_button3_visibility";
  public static String parent_template4_button4_visibility2 = "parent_template4_button4_visibility";
  /**
   * Button text keys, 1 to 4. Like the other numbered button families, these sit apart from the
   * unnumbered parent_template4_button_text_* keys declared near the top of parent template 4.
   */
  public static String parent_template4_button1_text = "parent_template4_button1_text";
  public static String parent_template4_button2_text = "parent_template4_button2_text";
  public static String parent_template4_button3_text = "parent_template4_button3_text";
  public static String parent_template4_button4_text = "parent_template4_button4_text";
  /**
   * Per-button style keys. Buttons also have _text_font keys below, so style and font are two
   * separate entries for the same button.
   */
  public static String parent_template4_button1_text_style = "parent_template4_button1_text_style";
  public static String parent_template4_button2_text_style = "parent_template4_button2_text_style";
  public static String parent_template4_button3_text_style = "parent_template4_button3_text_style";
  public static String parent_template4_button4_text_style = "parent_template4_button4_text_style";
  /**
   * Per-button text size keys, 1 to 4.
   */
  public static String parent_template4_button1_text_size = "parent_template4_button1_text_size";
  public static String parent_template4_button2_text_size = "parent_template4_button2_text_size";
  public static String parent_template4_button3_text_size = "parent_template4_button3_text_size";
  public static String parent_template4_button4_text_size = "parent_template4_button4_text_size";
  /**
   * Per-button text colour keys, 1 to 4. The unnumbered "parent_template4_button_text_color" is a
   * separate entry.
   */
  public static String parent_template4_button1_text_color = "parent_template4_button1_text_color";
  public static String parent_template4_button2_text_color = "parent_template4_button2_text_color";
  public static String parent_template4_button3_text_color = "parent_template4_button3_text_color";
  public static String parent_template4_button4_text_color = "parent_template4_button4_text_color";
  /**
   * Per-button font override keys, 1 to 4.
   */
  public static String parent_template4_button1_font_attributes_override = "parent_template4_button1_font_attributes_override";
  public static String parent_template4_button2_font_attributes_override = "parent_template4_button2_font_attributes_override";
  public static String parent_template4_button3_font_attributes_override = "parent_template4_button3_font_attributes_override";
  public static String parent_template4_button4_font_attributes_override = "parent_template4_button4_font_attributes_override";
  /**
   * Button text visibility keys differ from the button visibility keys at the start of the button
   * block, so a button and its text have separate visibility entries.
   */
  public static String parent_template4_button1_text_visibility = "parent_template4_button1_text_visibility";
  public static String parent_template4_button2_text_visibility = "parent_template4_button2_text_visibility";
  public static String parent_template4_button3_text_visibility = "parent_template4_button3_text_visibility";
  public static String parent_template4_button4_text_visibility = "parent_template4_button4_text_visibility";
  /**
   * Text font keys exist for buttons 1 to 4 and, in the family that follows, for values 1 to 10.
   * No drop-down or label text font key is declared.
   */
  public static String parent_template4_button1_text_font = "parent_template4_button1_text_font";
  public static String parent_template4_button2_text_font = "parent_template4_button2_text_font";
  public static String parent_template4_button3_text_font = "parent_template4_button3_text_font";
  public static String parent_template4_button4_text_font = "parent_template4_button4_text_font";
  /**
   * Per-value text font keys, 1 to 10. They are the tenth and last value family; value hint and
   * hint colour keys come later in the class.
   */
  public static String parent_template4_value1_text_font = "parent_template4_value1_text_font";
  public static String parent_template4_value2_text_font = "parent_template4_value2_text_font";
  public static String parent_template4_value3_text_font = "parent_template4_value3_text_font";
  public static String parent_template4_value4_text_font = "parent_template4_value4_text_font";
  public static String parent_template4_value5_text_font = "parent_template4_value5_text_font";
  public static String parent_template4_value6_text_font = "parent_template4_value6_text_font";
  public static String parent_template4_value7_text_font = "parent_template4_value7_text_font";
  public static String parent_template4_value8_text_font = "parent_template4_value8_text_font";
  public static String parent_template4_value9_text_font = "parent_template4_value9_text_font";
  public static String parent_template4_value10_text_font = "parent_template4_value10_text_font";
  /**
   * Per-button navigation starts here: action type, then web service API name, next template and
   * properties file, declared family by family for buttons 1 to 4.
   */
  public static String parent_template4_button1_action_type = "parent_template4_button1_action_type";
  public static String parent_template4_button2_action_type = "parent_template4_button2_action_type";
  public static String parent_template4_button3_action_type = "parent_template4_button3_action_type";
  public static String parent_template4_button4_action_type = "parent_template4_button4_action_type";
  /**
   * Buttons use the "web_service_api_name" form, the same one parent template 3 uses, rather than
   * the drop-downs' "data_webservice_name".
   */
  public static String parent_template4_button1_web_service_api_name = "parent_template4_button1_web_service_api_name";
  public static String parent_template4_button2_web_service_api_name = "parent_template4_button2_web_service_api_name";
  public static String parent_template4_button3_web_service_api_name = "parent_template4_button3_web_service_api_name";
  public static String parent_template4_button4_web_service_api_name = "parent_template4_button4_web_service_api_name";
  /**
   * Per-button next template keys, 1 to 4.
   */
  public static String parent_template4_button1_next_template = "parent_template4_button1_next_template";
  public static String parent_template4_button2_next_template = "parent_template4_button2_next_template";
  public static String parent_template4_button3_next_template = "parent_template4_button3_next_template";
  public static String parent_template4_button4_next_template = "parent_template4_button4_next_template";
  /**
   * Each properties-file key is its button's next_template key plus "_properties_file". Button
   * 2's, for example, is "parent_template4_button2_next_template_properties_file".
   */
  public static String parent_template4_button1_next_template_properties_file = "parent_template4_button1_next_template_properties_file";
  public static String parent_template4_button2_next_template_properties_file = "parent_template4_button2_next_template_properties_file";
  public static String parent_template4_button3_next_template_properties_file = "parent_template4_button3_next_template_properties_file";
  public static String parent_template4_button4_next_template_properties_file = "parent_template4_button4_next_template_properties_file";
  /**
   * Per-button background colour keys. They are the last of the thirteen button families.
   */
  public static String parent_template4_button1_background_color = "parent_template4_button1_background_color";
  public static String parent_template4_button2_background_color = "parent_template4_button2_background_color";
  public static String parent_template4_button3_background_color = "parent_template4_button3_background_color";
  public static String parent_template4_button4_background_color = "parent_template4_button4_background_color";
  /**
   * Drop-down hint text keys, 1 to 10. They are declared before the value hint keys of the same
   * indices.
   */
  public static String parent_template4_drop_down_value1_hint = "parent_template4_drop_down_value1_hint";
  public static String parent_template4_drop_down_value2_hint = "parent_template4_drop_down_value2_hint";
  public static String parent_template4_drop_down_value3_hint = "parent_template4_drop_down_value3_hint";
  public static String parent_template4_drop_down_value4_hint = "parent_template4_drop_down_value4_hint";
  public static String parent_template4_drop_down_value5_hint = "parent_template4_drop_down_value5_hint";
  public static String parent_template4_drop_down_value6_hint = "parent_template4_drop_down_value6_hint";
  public static String parent_template4_drop_down_value7_hint = "parent_template4_drop_down_value7_hint";
  public static String parent_template4_drop_down_value8_hint = "parent_template4_drop_down_value8_hint";
  public static String parent_template4_drop_down_value9_hint = "parent_template4_drop_down_value9_hint";
  public static String parent_template4_drop_down_value10_hint = "parent_template4_drop_down_value10_hint";
  /**
   * Value hint keys, 1 to 10, with the "value" element name. "parent_template4_value1_hint" and
   * "parent_template4_drop_down_value1_hint" are therefore separate entries.
   */
  public static String parent_template4_value1_hint = "parent_template4_value1_hint";
  public static String parent_template4_value2_hint = "parent_template4_value2_hint";
  public static String parent_template4_value3_hint = "parent_template4_value3_hint";
  public static String parent_template4_value4_hint = "parent_template4_value4_hint";
  public static String parent_template4_value5_hint = "parent_template4_value5_hint";
  public static String parent_template4_value6_hint = "parent_template4_value6_hint";
  public static String parent_template4_value7_hint = "parent_template4_value7_hint";
  public static String parent_template4_value8_hint = "parent_template4_value8_hint";
  public static String parent_template4_value9_hint = "parent_template4_value9_hint";
  public static String parent_template4_value10_hint = "parent_template4_value10_hint";
  /**
   * Per-drop-down hint colour keys. They are separate from the unnumbered
   * "parent_template4_drop_down_value_hint_color".
   */
  public static String parent_template4_drop_down_value1_hint_color = "parent_template4_drop_down_value1_hint_color";
  public static String parent_template4_drop_down_value2_hint_color = "parent_template4_drop_down_value2_hint_color";
  public static String parent_template4_drop_down_value3_hint_color = "parent_template4_drop_down_value3_hint_color";
  public static String parent_template4_drop_down_value4_hint_color = "parent_template4_drop_down_value4_hint_color";
  public static String parent_template4_drop_down_value5_hint_color = "parent_template4_drop_down_value5_hint_color";
  public static String parent_template4_drop_down_value6_hint_color = "parent_template4_drop_down_value6_hint_color";
  public static String parent_template4_drop_down_value7_hint_color = "parent_template4_drop_down_value7_hint_color";
  public static String parent_template4_drop_down_value8_hint_color = "parent_template4_drop_down_value8_hint_color";
  public static String parent_template4_drop_down_value9_hint_color = "parent_template4_drop_down_value9_hint_color";
  public static String parent_template4_drop_down_value10_hint_color = "parent_template4_drop_down_value10_hint_color";
  /**
   * Per-value hint colour keys. They are separate from the unnumbered
   * "parent_template4_input_value_hint_color".
   */
  public static String parent_template4_value1_hint_color = "parent_template4_value1_hint_color";
  public static String parent_template4_value2_hint_color = "parent_template4_value2_hint_color";
  public static String parent_template4_value3_hint_color = "parent_template4_value3_hint_color";
  public static String parent_template4_value4_hint_color = "parent_template4_value4_hint_color";
  public static String parent_template4_value5_hint_color = "parent_template4_value5_hint_color";
  public static String parent_template4_value6_hint_color = "parent_template4_value6_hint_color";
  public static String parent_template4_value7_hint_color = "parent_template4_value7_hint_color";
  public static String parent_template4_value8_hint_color = "parent_template4_value8_hint_color";
  public static String parent_template4_value9_hint_color = "parent_template4_value9_hint_color";
  public static String parent_template4_value10_hint_color = "parent_template4_value10_hint_color";
  /**
   * Drop-down inputype keys, 1 to 10. They use the same "_inputype" ending as the value keys.
   */
  public static String parent_template4_drop_down_value1_inputype = "parent_template4_drop_down_value1_inputype";
  public static String parent_template4_drop_down_value2_inputype = "parent_template4_drop_down_value2_inputype";
  public static String parent_template4_drop_down_value3_inputype = "parent_template4_drop_down_value3_inputype";
  public static String parent_template4_drop_down_value4_inputype = "parent_template4_drop_down_value4_inputype";
  public static String parent_template4_drop_down_value5_inputype = "parent_template4_drop_down_value5_inputype";
  public static String parent_template4_drop_down_value6_inputype = "parent_template4_drop_down_value6_inputype";
  public static String parent_template4_drop_down_value7_inputype = "parent_template4_drop_down_value7_inputype";
  public static String parent_template4_drop_down_value8_inputype = "parent_template4_drop_down_value8_inputype";
  public static String parent_template4_drop_down_value9_inputype = "parent_template4_drop_down_value9_inputype";
  public static String parent_template4_drop_down_value10_inputype = "parent_template4_drop_down_value10_inputype";
  /**
   * Drop-down next template keys. They pair with the action type keys declared earlier at the same
   * index.
   */
  public static String parent_template4_drop_down_value1_next_template = "parent_template4_drop_down_value1_next_template";
  public static String parent_template4_drop_down_value2_next_template = "parent_template4_drop_down_value2_next_template";
  public static String parent_template4_drop_down_value3_next_template = "parent_template4_drop_down_value3_next_template";
  public static String parent_template4_drop_down_value4_next_template = "parent_template4_drop_down_value4_next_template";
  public static String parent_template4_drop_down_value5_next_template = "parent_template4_drop_down_value5_next_template";
  public static String parent_template4_drop_down_value6_next_template = "parent_template4_drop_down_value6_next_template";
  public static String parent_template4_drop_down_value7_next_template = "parent_template4_drop_down_value7_next_template";
  public static String parent_template4_drop_down_value8_next_template = "parent_template4_drop_down_value8_next_template";
  public static String parent_template4_drop_down_value9_next_template = "parent_template4_drop_down_value9_next_template";
  public static String parent_template4_drop_down_value10_next_template = "parent_template4_drop_down_value10_next_template";
  /**
   * Drop-down properties-file keys: the matching next_template key with "_properties_file"
   * appended. Drop-down 10's is
   * "parent_template4_drop_down_value10_next_template_properties_file".
   */
  public static String parent_template4_drop_down_value1_next_template_properties_file = "parent_template4_drop_down_value1_next_template_properties_file";
  public static String parent_template4_drop_down_value2_next_template_properties_file = "parent_template4_drop_down_value2_next_template_properties_file";
  public static String parent_template4_drop_down_value3_next_template_properties_file = "parent_template4_drop_down_value3_next_template_properties_file";
  public static String parent_template4_drop_down_value4_next_template_properties_file = "parent_template4_drop_down_value4_next_template_properties_file";
  public static String parent_template4_drop_down_value5_next_template_properties_file = "parent_template4_drop_down_value5_next_template_properties_file";
  public static String parent_template4_drop_down_value6_next_template_properties_file = "parent_template4_drop_down_value6_next_template_properties_file";
  public static String parent_template4_drop_down_value7_next_template_properties_file = "parent_template4_drop_down_value7_next_template_properties_file";
  public static String parent_template4_drop_down_value8_next_template_properties_file = "parent_template4_drop_down_value8_next_template_properties_file";
  public static String parent_template4_drop_down_value9_next_template_properties_file = "parent_template4_drop_down_value9_next_template_properties_file";
  public static String parent_template4_drop_down_value10_next_template_properties_file = "parent_template4_drop_down_value10_next_template_properties_file";
  /**
   * Param type keys exist for value1 and value2 only. Values 3 to 10 have no param type key in
   * this class.
   */
  public static String parent_template4_value1_param_type = "parent_template4_value1_param_type";
  public static String parent_template4_value2_param_type = "parent_template4_value2_param_type";
  /**
   * parent_template4_background_color is the only background key for the template as a whole. The
   * buttons' background colour keys are per button.
   */
  public static String parent_template4_background_color = "parent_template4_background_color";

  // option menu template keys
  public static String optionmenuTemplateHeaderLabel1Text = "optionmenu_template_header_label1_text";
  /**
   * The header label values mix styles: "optionmenu_template_header_label1_text_fontStyle" ends in
   * a camel-case word. The whole string, including the upper-case S, must match the entry.
   */
  public static String optionmenuTemplateHeaderLabel1TextColor = "optionmenu_template_header_label1_text_color";
  public static String optionmenuTemplateHeaderLabel1TextSize = "optionmenu_template_header_label1_text_size";
  public static String optionmenuTemplateHeaderLabel1TextFontStyle = "optionmenu_template_header_label1_text_fontStyle";
  public static String optionmenuTemplateHeaderLabel2Text = "optionmenu_template_header_label2_text";
  public static String optionmenuTemplateHeaderLabel2TextColor = "optionmenu_template_header_label2_text_color";
  public static String optionmenuTemplateHeaderLabel2TextSize = "optionmenu_template_header_label2_text_size";
  public static String optionmenuTemplateHeaderLabel2TextFontStyle = "optionmenu_template_header_label2_text_fontStyle";
  /**
   * The visibility and override values begin "optionsmenu_", while the text, colour, size and
   * font-style values begin "optionmenu_". All the field names start with optionmenuTemplate, so
   * the field name alone does not show which prefix the entry uses.
   */
  public static String optionmenuTemplateHeaderLabel1Visibility = "optionsmenu_template_header_label1_visibility";
  public static String optionmenuTemplateHeaderLabel2Visibility = "optionsmenu_template_header_label2_visibility";
  public static String optionmenuTemplateHeaderLabel1FontAttributesOverride = "optionsmenu_template_header_label1_font_attributes_override";
  public static String optionmenuTemplateHeaderLabel2FontAttributesOverride = "optionsmenu_template_header_label2_font_attributes_override";
  /**
   * This value and the list-item override value are upper case, while the neighbouring list-item
   * text, colour, size and style values are lower case. Case differences make them distinct
   * strings.
   */
  public static String optionmenuTemplateListItemTextVisibility = "OPTIONSMENU_TEMPLATE_LIST_ITEM_TEXT_VISIBILITY";
  /**
   * The list-item text, colour, size and fontStyle keys use the lowercase "optionmenu_" prefix.
   * The list-item visibility and override keys just around them do not.
   */
  public static String optionmenuTemplateListItemText = "optionmenu_template_list_item_text";
  public static String optionmenuTemplateListItemTextColor = "optionmenu_template_list_item_text_color";
  public static String optionmenuTemplateListItemTextSize = "optionmenu_template_list_item_text_size";
  public static String optionmenuTemplateListItemTextFontStyle = "optionmenu_template_list_item_text_fontStyle";
  public static String optionmenuTemplateListItemFontAttributesOverride = "OPTIONSMENU_TEMPLATE_LIST_ITEM_FONT_ATTRIBUTES_OVERRIDE";
  /**
   * Item text keys exist for the plain list item, the single-user item and the after-login item.
   * The after-login and single-user items each have a next template and properties-file pair.
   */
  public static String optionmenuTemplateListSingleUserItemText = "optionmenu_template_list_single_user_item_text";
  public static String optionmenuTemplateListAfterLoginItemText = "optionmenu_template_list_after_login_item_text";
  public static String optionmenuTemplateListAfterLoginNextTemplate = "optionmenu_template_list_after_login_next_template";
  public static String optionmenuTemplateListAfterLoginNextTemplatePropertiesFile = "optionmenu_template_list_after_login_next_template_properties_file";
  public static String optionmenuTemplateListSingleUserNextTemplate = "optionmenu_template_list_single_user_next_template";
  public static String optionmenuTemplateListSingleUserNextTemplatePropertiesFile = "optionmenu_template_list_single_user_next_template_properties_file";
  /**
   * The plain list item's next template and properties-file keys carry no single_user or
   * after_login segment. That makes three separate navigation pairs in the option menu.
   */
  public static String optionmenuTemplateListNextTemplate = "optionmenu_template_list_next_template";
  public static String optionmenuTemplateListNextTemplatePropertiesFile = "optionmenu_template_list_next_template_properties_file";
  /**
   * These header label keys have no label number, unlike the label1 and label2 keys at the top of
   * this block, and are separate entries from them.
   */
  public static String optionmenuTemplateHeaderLabelTextColor = "optionmenu_template_header_label_text_color";
  public static String optionmenuTemplateHeaderLabelTextSize = "optionmenu_template_header_label_text_size";
  public static String optionmenuTemplateHeaderLabelTextFontStyle = "optionmenu_template_header_label_text_fontStyle";

  // child template keys
  public static String childTemplate9Label1 = "child_template9_label1";
  /**
   * label1 and label2 each have a text key and a param type key. label2's are
   * "child_template9_label2" and "child_template9_label2_param_type".
   */
  public static String childTemplate9Label1ParamType = "child_template9_label1_param_type";
  public static String childTemplate9Label2 = "child_template9_label2";
  public static String childTemplate9Label2ParamType = "child_template9_label2_param_type";

  /**
   * The shared label and button keys use a "_text_style" form. The label-specific keys below drop
   * "text_" and end in "_style", "_color" or "_size", as in "child_template9_label1_style".
   */
  public static String childTemplate9LabelTextColor = "child_template9_label_text_color";
  public static String childTemplate9LabelTextStyle = "child_template9_label_text_style";
  public static String childTemplate9LabelTextSize = "child_template9_label_text_size";
  public static String childTemplate9ButtonTextColor = "child_template9_button_text_color";
  public static String childTemplate9ButtonTextStyle = "child_template9_button_text_style";
  public static String childTemplate9ButtonTextSize = "child_template9_button_text_size";
  /**
   * Per-label style, colour and size keys for labels 1 and 2, declared family by family rather
   * than label by label.
   */
  public static String childTemplate9Label1Style = "child_template9_label1_style";
  public static String childTemplate9Label2Style = "child_template9_label2_style";
  public static String childTemplate9Label1Color = "child_template9_label1_color";
  public static String childTemplate9Label2Color = "child_template9_label2_color";
  public static String childTemplate9Label1Size = "child_template9_label1_size";
  public static String childTemplate9Label2Size = "child_template9_label2_size";
  /**
   * button1 has nine keys: four navigation keys, then text style, size, colour, background colour
   * and text visibility. button2 repeats the same nine with "button2" in every value.
   */
  public static String childTemplate9Button1ActionType = "child_template9_button1_action_type";
  public static String childTemplate9Button1WebServiceApiName = "child_template9_button1_web_service_api_name";
  public static String childTemplate9Button1NextTemplate = "child_template9_button1_next_template";
  public static String childTemplate9Button1NextTemplatePropertiesFile = "child_template9_button1_next_template_properties_file";
  public static String childTemplate9Button1TextStyle = "child_template9_button1_text_style";
  public static String childTemplate9Button1TextSize = "child_template9_button1_text_size";
  public static String childTemplate9Button1TextColor = "child_template9_button1_text_color";
  public static String childTemplate9Button1BackgroundColor = "child_template9_button1_background_color";
  public static String childTemplate9Button1TextVisibility = "child_template9_button1_text_visibility";

  /**
   * button2's group mirrors button1's in order. Its properties-file key is
   * "child_template9_button2_next_template_properties_file".
   */
  public static String childTemplate9Button2ActionType = "child_template9_button2_action_type";
  public static String childTemplate9Button2WebServiceApiName = "child_template9_button2_web_service_api_name";
  public static String childTemplate9Button2NextTemplate = "child_template9_button2_next_template";
  public static String childTemplate9Button2NextTemplatePropertiesFile = "child_template9_button2_next_template_properties_file";
  public static String childTemplate9Button2TextStyle = "child_template9_button2_text_style";
  public static String childTemplate9Button2TextSize = "child_template9_button2_text_size";
  public static String childTemplate9Button2TextColor = "child_template9_button2_text_color";
  public static String childTemplate9Button2BackgroundColor = "child_template9_button2_background_color";
  public static String childTemplate9Button2TextVisibility = "child_template9_button2_text_visibility";

  /**
   * These two fields hold file names with the ".properties" extension, not keys. They name the
   * files that entries are read from, rather than an entry inside a file.
   */
  public static String generalSettingsProperties = "GeneralSettings.properties";
  public static String optionMenuProperties = "OptionMenu.properties";
}
