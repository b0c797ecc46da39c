/*
 * Builds a screen whose buttons, labels, title bar and image pager are all configured from a
 * properties file instead of fixed layout values. loadProperties picks the file from the fragment
 * arguments or a fallback. setUpViews reads keyed values from that file into ButtonProperties and
 * TextViewProperties holders and hands each holder to AppUtils to apply. onCreateView inflates the
 * layout and does a first load and build, and onResume repeats both, so a newly shown screen is
 * built twice. Clicks on the two buttons and two labels pass the configured next template and its
 * property file to ActionHandler.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

public class ParentTemplate3Fragment extends ActionBarConfigurer implements ViewPager.OnPageChangeListener, common.template.api.Template {

    /**
     * Filled by loadProperties; every getPropertyValue lookup in setUpViews and setUpTitleBar
     * reads this object, so loadProperties must run before either of them.
     */
    private Properties properties;
    /**
     * Resolved in loadProperties and then passed to the application singleton to load the
     * Properties object.
     */
    String propertiesFileName;
    /**
     * A new adapter is created on each setUpViews, so the pager never keeps pages from an earlier
     * build.
     */
    public com.drabera.mobilemoney.pager.ImagePagerAdapter pagerAdapter;
    /**
     * Together with previousPageState, holds the last two scroll states seen while the pager sits
     * on item 0 or item 5; onPageScrollStateChanged compares the pair to decide whether to wrap.
     */
    private int pageScrollState;
    private int previousPageState;
    /**
     * Static, so every instance shares one reference; each setUpViews reassigns it, and the most
     * recently built instance's pager is the one held.
     */
    public static ViewPager viewPager;
    /**
     * Set once in onCreateView; setUpViews finds every child view through it.
     */
    View rootView;
    /**
     * Holds getArguments() after loadProperties, but openTemplate overwrites it with the outgoing
     * Bundle. loadProperties calls getArguments() again each time, so that overwrite never changes
     * which file this screen loads.
     */
    Bundle arguments;
    //Button1
    private Button button1;
    String button1Text;
    String button1TextColor;
    String button1BackgroundColor;
    String button1TextFont;
    String button1TextSize;
    String button1TextVisibility;
    /**
     * Read by button1's click listener when the click happens, so it holds the value from the most
     * recent setUpViews run.
     */
    String button1NextTemplate;
    String button1ActionType;
    String button1AttributesOverride;
    String button1WebServiceApi;
    String button1NextTemplatePropertyFileName;
    String button1Visibility;
    //Button 2
    private Button button2;
    String button2Text;
    String button2TextColor;
    String button2BackgroundColor;
    String button2TextFont;
    String button2TextSize;
    String button2TextVisibility;
    String button2NextTemplate;
    String button2ActionType;
    String button2WebServiceApi;
    String button2AttributesOverride;
    /**
     * These three fields are shared scratch space for both buttons. Each button that takes the
     * shared-style branch writes them, and button1 is processed after button2, so button1's values
     * are the last ones written.
     */
    String overrideTextFont;
    String overrideTextColor;
    String overrideTextSize;
    String button2NextTemplatePropertyFileName;
    String button2Visibility;
    //TextView1
    private TextView textView1;
    /**
     * Each TextViewProperties holder is recreated on every setUpViews, so no value carries over
     * from an earlier build.
     */
    private  TextViewProperties textView1Properties;
    String textView1Text;
    String textView1TextSize;
    String textView1TextColor;
    String textView1TextFont;
    String textView1ActionType;
    String textView1NextTemplate;
    String textView1NextTemplatePropertyFileName;
    String textView1AttributesOverride;
    String textView1WebServiceApi;
    String textView1Visibility;

    //TextView2
    private TextView textView2;
    private  TextViewProperties textView2Properties;
    String textView2Text;
    String textView2TextSize;
    String textView2TextColor;
    String textView2TextFont;
    String textView2ActionType;
    String textView2NextTemplate;
    String textView2NextTemplatePropertyFileName;
    String textView2AttributesOverride;
    String textView2WebServiceApi;
    String textView2Visibility;

    //PreloginTextView1
    private CommonTextView preloginTextView1;
    private TextViewProperties preloginTextView1Properties;
    String preloginTextView1Text;
    String preloginTextView1TextSize;
    String preloginTextView1TextColor;
    String preloginTextView1TextFont;
    String preloginTextView1AttributesOverride;
    String preloginTextView1Visibility;

    //PreloginTextView2
    private CommonTextView preloginTextView2;
    private  TextViewProperties preloginTextView2Properties;
    String preloginTextView2Text;
    String preloginTextView2TextSize;
    String preloginTextView2TextColor;
    String preloginTextView2TextFont;
    String preloginTextView2AttributesOverride;
    String preloginTextView2Visibility;

    /**
     * Log tag for the debug and error lines written by this class.
     */
    private static final String TAG = ParentTemplate3Fragment.class.getSimpleName();

    /**
     * After super.onPause(), the shared back-press counter goes back to 0, so counting starts over each
     * time onPause runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        LoginAndSignupActivity.backPressCount = 0;
    }
    /**
     * Properties are reloaded and every view is rebuilt each time onResume runs. The property holders,
     * pager adapter and click listeners are replaced, and the pager goes back to item 0. This
     * reads rootView, so onCreateView must already have run.
     */
    @Override
    public void onResume() {
        AppLogger.debug(TAG," ParentTemplate3 From onresume");
        super.onResume();
        // Order matters here: setUpViews reads the properties field that loadProperties has just
        // replaced.
        loadProperties();
        setUpViews();
    }

    /**
     * Clears the logged-in flag and inflates parent_template3. attachToRoot is false because the
     * fragment framework attaches the returned view itself. It then does the same load and build
     * as onResume, sets the background colour from the file and makes the root view consume every
     * touch event.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Runs every time the view is created, including when the screen is recreated after back
        // navigation.
        ObayPayApplication.instance.setUserLoggedIn(false);
        rootView = inflater.inflate(R.layout.parent_template3,container,false);
        loadProperties();
        setUpViews();

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A malformed value
        // throws IllegalArgumentException, which the generic catch below handles. An empty or
        // missing value skips the block, and the background is left as the layout sets it.
        try {

            if (!TextUtils.isEmpty(ObayPayApplication.instance.getPropertyValue(properties,"parent_template3_backgorund_color"))){
                rootView.setBackgroundColor(Color.parseColor(ObayPayApplication.instance.getPropertyValue(properties,"parent_template3_backgorund_color")));
            }

        }catch (StringIndexOutOfBoundsException e){
            AppLogger.error(TAG,"Error",e);
        }catch (Exception e){
            // Falls back to the app-wide default colour only when one is configured; that value is
            // parsed again with Color.parseColor.
            if (!TextUtils.isEmpty(AppConfig.getDefaultBackgroundColor())){
                rootView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
            }
            AppLogger.error(TAG,"Error",e);
        }

        // Consume touches so they don't reach the views underneath
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return rootView;
    }

    /**
     * The two null checks are mutually exclusive. No arguments gives "Prelogin.properties".
     * Arguments carrying PROPERTIES_FILE_NAME "Pay.properties" give "Pay.properties". Arguments
     * without that key make getString return null, and TextUtils.isEmpty treats null and "" alike,
     * so AppUtils.getLoginPropertiesName() is used instead.
     */
    private void loadProperties() {
        arguments = getArguments();
        if (arguments == null) {
            propertiesFileName = "Prelogin.properties";
        }

        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }

        if (TextUtils.isEmpty(propertiesFileName)) {
            propertiesFileName = AppUtils.getLoginPropertiesName();
        }

        AppLogger.debug(TAG, "Property File is===" + propertiesFileName);
        // The loaded object replaces the previous one, so a resume after the arguments change
        // picks up the new file.
        properties = ObayPayApplication.instance.loadProperties(propertiesFileName);
    }

    //SetUp the view All the UI here and set their properties
    private void setUpViews() {
        // findViewById runs against rootView, so this needs onCreateView to have inflated the
        // layout first; each call fetches the views again.
        button1 = (Button) rootView.findViewById(R.id.button1);
        button2 = (Button) rootView.findViewById(R.id.button2);
        textView1 = (TextView) rootView.findViewById(R.id.textView1);
        textView2 = (TextView)rootView.findViewById(R.id.textView2);
        preloginTextView1 = (CommonTextView) rootView.findViewById(R.id.prelogin_textview1);
        preloginTextView2 = (CommonTextView) rootView.findViewById(R.id.prelogin_textview2);

        // Fresh holders on every build mean a key removed from the file doesn't leave a stale
        // value behind from the previous build.
        button1Properties = new ButtonProperties();
        button2Properties = new ButtonProperties();

        textView1Properties = new TextViewProperties();
        textView2Properties = new TextViewProperties();

        preloginTextView1Properties = new TextViewProperties();
        preloginTextView2Properties = new TextViewProperties();

        //TitleBar Set
        setUpTitleBar();
        //Indication Images show
        String indicationImagesVisibility = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_indication_image_visibility);

        // The pager is rebuilt on every call, including each resume, and the offscreen limit and
        // page margin are set again each time.
        viewPager = (ViewPager) rootView.findViewById(R.id.myviewpager);
        // The indication-image visibility string goes straight to the adapter along with the child
        // fragment manager, so pager pages belong to this fragment.
        pagerAdapter = new com.drabera.mobilemoney.pager.ImagePagerAdapter(getActivity(),getChildFragmentManager(),indicationImagesVisibility);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is a PageLoopListener wrapping this same pager.
        // setOnPageChangeListener keeps a single listener, so each build replaces the previous
        // one.
        viewPager.setOnPageChangeListener(new com.drabera.mobilemoney.pager.PageLoopListener(viewPager));
        // Moves back to the first page on each build, so resuming the screen always starts the
        // pager at item 0.
        viewPager.setCurrentItem(0);
        //check Cacheing of Pages..
        viewPager.setOffscreenPageLimit(3);
        //Margin between Pages
        viewPager.setPageMargin(12);

        //Set Button2
        String btnTextLabel2 = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button2_text);
        // Two-step text lookup: the value read from this screen's file is passed to getProperty,
        // and the result of that call is the text shown on the button.
        button2Text = ObayPayApplication.instance.getProperty(btnTextLabel2);
        button2Properties.setmBtnText(button2Text);
        button2AttributesOverride =ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_font_attributes_override);
        button2Properties.setmBtnAttributesOverride(button2AttributesOverride);
        // This value is dereferenced, so the override key must resolve to a non-null string. A
        // value matching false_value, compared without case, uses the shared
        // parent_template3_button_text_* keys; any other value uses button2's own keys.
        if (button2AttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)){
            overrideTextColor = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button_text_color);
            button2Properties.setmBtnTextColor(overrideTextColor);
            overrideTextFont = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button_text_font);
            button2Properties.setmBtnTextFont(overrideTextFont);
            overrideTextSize = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button_text_size);
            button2Properties.setmBtnTextSize(overrideTextSize);

        }else {
            // In this branch the font comes from the button-specific _text_style key, while colour
            // and size come from _text_color and _text_size.
            button2TextFont = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button2_text_style);
            button2Properties.setmBtnTextFont(button2TextFont);
            button2TextColor = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button2_text_color);
            button2Properties.setmBtnTextColor(button2TextColor);
            button2TextSize = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button2_text_size);
            button2Properties.setmBtnTextSize(button2TextSize);
        }
        // Background, text visibility, action type, navigation target, web service name and
        // visibility are read whichever style branch was taken.
        button2BackgroundColor = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_background_color);
        button2Properties.setmBtnBackGroundColor(button2BackgroundColor);
        button2TextVisibility = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_text_visibility);
        button2Properties.setmBtnTextVisibility(button2TextVisibility);
        button2ActionType = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_action_type);
        button2Properties.setmBtnActionType(button2ActionType);
        button2NextTemplate = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_next_template);
        button2Properties.setmBtnNextTemplate(button2NextTemplate);

        // openTemplate trims this value and calls trim() on it, so a click fails if the key is
        // missing.
        button2NextTemplatePropertyFileName = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_next_template_properties_file);
        button2Properties.setmBtnNextTemplatePropertFileName(button2NextTemplatePropertyFileName);
        button2WebServiceApi = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_web_service_api_name);
        button2Properties.setmBTnWebServiceAPI(button2WebServiceApi);
        button2Visibility =ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button2_visibility);
        button2Properties.setmBTnVisibility(button2Visibility);

        // Applied only after every field of the holder is filled; the visibility set here can be
        // overridden by the explicit visibility check further down.
        com.drabera.mobilemoney.utils.AppUtils.applyButtonProperties(button2,button2Properties);


        //Set Button1
        String btnTextLabel = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button1_text);
        // Same two-step lookup as button2: the value from the file becomes the key passed to
        // getProperty.
        button1Text = ObayPayApplication.instance.getProperty(btnTextLabel);
        button1Properties.setmBtnText(button1Text);
        button1AttributesOverride = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_font_attributes_override);
        button1Properties.setmBtnAttributesOverride(button1AttributesOverride);
        // Same rule as for button2. Because button2's holder already received its copies of the
        // shared values, button1 overwriting the shared override fields here doesn't change
        // button2's holder.
        if (button1AttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)){
            overrideTextColor = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button_text_color);
            button1Properties.setmBtnTextColor(overrideTextColor);
            overrideTextFont = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button_text_font);
            button1Properties.setmBtnTextFont(overrideTextFont);
            overrideTextSize = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button_text_size);
            button1Properties.setmBtnTextSize(overrideTextSize);
        }else {
            button1TextFont = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button1_text_style);
            button1Properties.setmBtnTextFont(button1TextFont);
            button1TextColor = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button1_text_color);
            button1Properties.setmBtnTextColor(button1TextColor);
            button1TextSize = ObayPayApplication.instance.getPropertyValue(properties, TemplateKeys.parent_template3_button1_text_size);
            button1Properties.setmBtnTextSize(button1TextSize);
        }
        button1BackgroundColor = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_background_color);
        button1Properties.setmBtnBackGroundColor(button1BackgroundColor);
        button1TextVisibility = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_text_visibility);
        button1Properties.setmBtnTextVisibility(button1TextVisibility);
        button1ActionType = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_action_type);
        button1Properties.setmBtnActionType(button1ActionType);
        button1NextTemplate = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_next_template);
        button1Properties.setmBtnNextTemplate(button1NextTemplate);
        button1NextTemplatePropertyFileName = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_next_template_properties_file);
        button1Properties.setmBtnNextTemplatePropertFileName(button1NextTemplatePropertyFileName);
        button1WebServiceApi = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_web_service_api_name);
        button1Properties.setmBTnWebServiceAPI(button1WebServiceApi);
        button1Visibility =ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_button1_visibility);
        button1Properties.setmBTnVisibility(button1Visibility);

        // After this call both buttons are styled; their visibility and click handling follow
        // below.
        com.drabera.mobilemoney.utils.AppUtils.applyButtonProperties(button1,button1Properties);

        //Hide/Show TextView
        textView1Visibility= ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_visibility);
        // Key pairing: textView1 uses the label1 keys, textView2 the label2 keys,
        // preloginTextView1 the label0 keys and preloginTextView2 the label_prelogin keys.
        textView1Properties.setmIsTextViewVisibile(textView1Visibility);
        textView2Visibility=ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_visibility);
        textView2Properties.setmIsTextViewVisibile(textView2Visibility);
        preloginTextView1Visibility = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label0_visibility);
        preloginTextView1Properties.setmIsTextViewVisibile(preloginTextView1Visibility);
        preloginTextView2Visibility = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label_prelogin_visibility);
        preloginTextView2Properties.setmIsTextViewVisibile(preloginTextView2Visibility);

        //Set TextView
        String textViewText1 = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_text);
        // Each label's text is looked up in two steps like the button text: a key read from the
        // file, then resolved through getProperty.
        textView1Text = ObayPayApplication.instance.getProperty(textViewText1);
        textView1Properties.setmText(textView1Text);
        String textViewText2 = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_text);
        textView2Text = ObayPayApplication.instance.getProperty(textViewText2);
        textView2Properties.setmText(textView2Text);
        String preloginTextViewTex1 = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label0_text);
        preloginTextView1Text = ObayPayApplication.instance.getProperty(preloginTextViewTex1);
        preloginTextView1Properties.setmText(preloginTextView1Text);
        String preloginTextViewText2 = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label_prelogin_text);
        preloginTextView2Text = ObayPayApplication.instance.getProperty(preloginTextViewText2);
        preloginTextView2Properties.setmText(preloginTextView2Text);

        // Size, colour, style and override values are stored as raw strings;
        // applyTextViewProperties does any interpretation.
        textView1TextSize = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_text_size);
        textView1Properties.setmTextSize(textView1TextSize);
        textView2TextSize = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_text_size);
        textView2Properties.setmTextSize(textView2TextSize);
        preloginTextView1TextSize = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label0_text_size);
        preloginTextView1Properties.setmTextSize(preloginTextView1TextSize);
        preloginTextView2TextSize = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label_prelogin_text_size);
        preloginTextView2Properties.setmTextSize(preloginTextView2TextSize);

        textView1TextColor =  ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_text_color);
        textView1Properties.setmTextColor(textView1TextColor);
        textView2TextColor = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_text_color);
        textView2Properties.setmTextColor(textView2TextColor);
        preloginTextView1TextColor = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label0_text_color);
        preloginTextView1Properties.setmTextColor(preloginTextView1TextColor);
        preloginTextView2TextColor = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label_prelogin_text_color);
        preloginTextView2Properties.setmTextColor(preloginTextView2TextColor);

        textView1TextFont = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_text_style);
        textView1Properties.setmTextFont(textView1TextFont);
        textView2TextFont = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_text_style);
        textView2Properties.setmTextFont(textView2TextFont);
        preloginTextView1TextFont = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label0_text_style);
        preloginTextView1Properties.setmTextFont(preloginTextView1TextFont);
        preloginTextView2TextFont = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label_prelogin_text_style);
        preloginTextView2Properties.setmTextFont(preloginTextView2TextFont);

        // Unlike the buttons, no branch chooses between shared and label-specific keys here; the
        // override flag is simply stored on the holder next to the label's own style values.
        textView1AttributesOverride = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_font_attributes_override);
        textView1Properties.setmTextAttributesOverride(textView1AttributesOverride);
        textView2AttributesOverride = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_font_attributes_override);
        textView2Properties.setmTextAttributesOverride(textView2AttributesOverride);
        preloginTextView1AttributesOverride =ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label0_font_attributes_override);
        preloginTextView1Properties.setmTextAttributesOverride(preloginTextView1AttributesOverride);
        preloginTextView2AttributesOverride = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label_prelogin_font_attributes_override);
        preloginTextView2Properties.setmTextAttributesOverride(preloginTextView2AttributesOverride);

        // Only textView1 and textView2 get navigation fields, matching the click listeners set at
        // the end of this method.
        textView1NextTemplate =  ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_next_template);
        textView1Properties.setmTextNextTemplate(textView1NextTemplate);
        textView1ActionType = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_action_type);
        textView1Properties.setmTextActionType(textView1ActionType);
        textView1NextTemplatePropertyFileName = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_next_template_properties_file);
        textView1Properties.setmTextNextTemplatePropertFileName(textView1NextTemplatePropertyFileName);
        textView1WebServiceApi = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_web_service_api_name);
        textView1Properties.setmTextWebServiceAPI(textView1WebServiceApi);

        textView2NextTemplate = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_next_template);
        textView2Properties.setmTextNextTemplate(textView2NextTemplate);
        textView2ActionType = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_action_type);
        textView2Properties.setmTextActionType(textView2ActionType);
        textView2NextTemplatePropertyFileName =ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label2_next_template_properties_file);
        textView2Properties.setmTextNextTemplatePropertFileName(textView2NextTemplatePropertyFileName);
        textView2WebServiceApi = ObayPayApplication.instance.getPropertyValue(properties,TemplateKeys.parent_template3_label1_web_service_api_name);
        textView2Properties.setmTextWebServiceAPI(textView2WebServiceApi);

        // Each of the four labels is styled from a fully filled holder; the explicit visibility
        // checks that follow run after styling.
        com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(textView1,textView1Properties);
        com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(textView2,textView2Properties);
        com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(preloginTextView1,preloginTextView1Properties);
        com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(preloginTextView2,preloginTextView2Properties);

        // A blank value leaves the visibility as the apply step or the layout set it. A value
        // matching true_value, compared without case, shows the view, and any other non-blank
        // value sets GONE, which frees its space. For example "TRUE" shows the label, "no" hides
        // it and "" leaves it as is.
        if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(textView1Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(textView1Visibility)) {
                textView1.setVisibility(View.VISIBLE);
            } else {
                textView1.setVisibility(View.GONE);
            }
        }

        if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(textView2Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(textView2Visibility)) {
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
        }

        if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(preloginTextView1Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(preloginTextView1Visibility)) {
                preloginTextView1.setVisibility(View.VISIBLE);
            } else {
                preloginTextView1.setVisibility(View.GONE);
            }
        }

        if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(preloginTextView2Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(preloginTextView2Visibility)) {
                preloginTextView2.setVisibility(View.VISIBLE);
            } else {
                preloginTextView2.setVisibility(View.GONE);
            }
        }

        // The buttons follow the same blank, true or other rule as the labels above.
        if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(button1Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(button1Visibility)) {
                button1.setVisibility(View.VISIBLE);
            } else {
                button1.setVisibility(View.GONE);
            }
        }
        if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(button2Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(button2Visibility)) {
                button2.setVisibility(View.VISIBLE);
            } else {
                button2.setVisibility(View.GONE);
            }
        }

        // The listeners read the field values when the click happens, not when they are set.
        // Because setUpViews runs again on resume, a click always uses the most recent values, and
        // each build replaces the previous listener.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTemplate(button2NextTemplate,button2NextTemplatePropertyFileName);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTemplate(button1NextTemplate,button1NextTemplatePropertyFileName);
            }
        });

        // Label clicks go straight to openTemplate with the label's next template and property
        // file, the same way the button clicks do.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTemplate(textView1NextTemplate,textView1NextTemplatePropertyFileName);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTemplate(textView2NextTemplate,textView2NextTemplatePropertyFileName);
            }
        });
    }

    /**
     * Builds a new Bundle that carries the trimmed property file name under PROPERTIES_FILE_NAME,
     * for example " Send.properties " becomes "Send.properties". It then asks ActionHandler to
     * show nextTemplate in navigation_template_content_framelayout through the activity's support
     * fragment manager. It requires a non-null file name and an attached fragment, because
     * getActivity() is dereferenced.
     */
    private void openTemplate(String nextTemplate,String nextPropertyFileName) {
        arguments = new Bundle();
        arguments.putString("PROPERTIES_FILE_NAME",nextPropertyFileName.trim());
        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout, nextPropertyFileName.trim(), nextTemplate, arguments, null);

    }

    /**
     * Intentionally empty; nothing here depends on scroll progress.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only delegates to the superclass; all teardown happens in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    // Wraps around when the first or last page is dragged past its edge
    @Override
    public void onPageScrollStateChanged(int state) {
        // State is tracked only while the current item is 0 or 5. With the ViewPager constants 0
        // for idle, 1 for dragging and 2 for settling: on item 5, a drag that is released without
        // a page change gives the pair (1, 0) and jumps to item 0. On item 0 the same pair jumps
        // to item 5. A drag that settles goes through 2, giving (2, 0), and doesn't jump.
        int count = viewPager.getCurrentItem();
        if (count == 5 || count == 0) {
            previousPageState = pageScrollState;
            pageScrollState = state;

            if (previousPageState == 1 && pageScrollState == 0) {
                // The second argument true animates the jump instead of snapping straight to the
                // other end.
                viewPager.setCurrentItem((count == 0) ? 5 : 0, true);
            }
        }
    }
    @Override
    public void onPageSelected(int position) {

    }

    //Set Up the Title bar
    public void setUpTitleBar() {

        // These keys are literal strings rather than TemplateKeys constants; each lookup reads the
        // same properties object as setUpViews.
        String titleBarImageVisibility = ObayPayApplication.instance.getPropertyValue(properties, "parent_template3_titlebar_image_visibility");
        ObayPayApplication.instance.getPropertyValue(properties, "parent_template3_titlebar_label_visibility");
        String titleBarLabelText = ObayPayApplication.instance.getPropertyValue(properties, "parent_template3_titlebar_label_text");


        String titleBarLabelTextColor = ObayPayApplication.instance.getPropertyValue(properties, "parent_template3_titlebar_label_text_color");
        String titleBarLabelTextStyle = ObayPayApplication.instance.getPropertyValue(properties, "parent_template3_titlebar_label_text_style");
        String titleBarLabelTextSize = ObayPayApplication.instance.getPropertyValue(properties, "parent_template3_titlebar_label_text_size");

        // A fresh holder gets the title text here; setTextViewProperties then fills in its colour,
        // style and size.
        TextViewProperties textViewProperties = new TextViewProperties();
        textViewProperties.setmText(titleBarLabelText);
        ObayPayApplication.instance.setTextViewProperties(textViewProperties, titleBarLabelTextColor, titleBarLabelTextStyle, titleBarLabelTextSize);

        // The drawer indicator is only enabled when getActivity() returns a LoginAndSignupActivity.
        if (getActivity() instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
        }
        // Runs on every setUpViews, so the action bar is configured again on each resume with the
        // values from the current file.
        configureActionBar("true", titleBarLabelText, "false", titleBarImageVisibility, textViewProperties);
    }

    /**
     * Declared here, but assigned in setUpViews like the other holders; where a field is declared
     * in the class doesn't affect its use.
     */
    private ButtonProperties button1Properties;

    private ButtonProperties button2Properties;
}
