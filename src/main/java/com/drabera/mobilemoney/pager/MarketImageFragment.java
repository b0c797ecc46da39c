/*
 * Builds one page of the marketing image pager. newInstance stores the position in the fragment
 * arguments and the dot setting in a static field. onCreateView loads the market image list from
 * the database and decodes the stored file named by the last path segment of that entry's URL. It
 * falls back to a bundled drawable when there is no list or no readable file. It also derives a
 * width from the screen size for the log and, when dots are on, overlays five page dots with the
 * current one selected.
 */
package com.drabera.mobilemoney.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.constants.AppPaths;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import android.database.SQLException;
import java.util.ArrayList;

public class MarketImageFragment extends Fragment {

    /**
     * One bundled drawable; the length of this array limits which positions get an image.
     */
    int imageResIds[] = {R.drawable.marketing_image1};
    private static final String classStr = MarketImageFragment.class.getName();
    /**
     * Static, so every instance shares it and the last newInstance call sets the value that all
     * pages read. It is not kept in the arguments.
     */
    static String showDots;

    public static Fragment newInstance(Context context, int pos,
                                  float scale, boolean isBlured, String showDotsVal) {
        showDots = showDotsVal;
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        b.putFloat("scale", scale);
        b.putBoolean("IsBlured", isBlured);

        // Fragment.instantiate attaches b as the fragment's arguments, where onCreateView reads
        // "pos".
        return Fragment.instantiate(
                context, MarketImageFragment.class.getName(), b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // Without a container the fragment is not placed in a layout, so no view is built.
        if (container == null) {
            return null;
        }

        AppLogger.logDebug("",
                "getItem onCreateView: ");
        RelativeLayout l = (RelativeLayout) inflater.inflate(
                R.layout.marketingimages_layout, container, false);
        int pos = this.getArguments().getInt("pos");
        AppLogger.logDebug("",
                "getItem onCreateView The position is: " + pos);

        ImageView imageView;

        // Guards imageResIds[pos] and dataItemsImageList.get(pos) below. With one drawable,
        // position 1 returns here with an empty layout.
        if (imageResIds.length <= pos) return l;


        imageView = new ImageView(this.getActivity());
        LinearLayout.       LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        l.addView(imageView);

        // Both calls log 0, since the view has not been laid out yet.
        AppLogger.logInfo(classStr, "IMAGE WIDTH IS" + imageView.getWidth());
        AppLogger.logInfo(classStr, "IMAGE HEIGHT IS" + imageView.getHeight());


        DatabaseManager transactionDb = new DatabaseManager();
        ArrayList<TransactionData> dataItemsImageList = new ArrayList<TransactionData>();


        // The inner catch lets the query run even if opening for writing fails. The outer catch
        // takes a failing query and leaves the list empty, so the drawable is used.
        try {
            try {
                transactionDb.ensureWritableDatabase();
            } catch (SQLException e) {
                AppLogger.logError(classStr, "Error", e.fillInStackTrace());
            }
            dataItemsImageList = transactionDb.getAllMarketImages();
            transactionDb.release();
        } catch (android.database.SQLException e) {
            AppLogger.logError(classStr, "Error", e.fillInStackTrace());
        }


        Bitmap bitmap = null;
        if (dataItemsImageList != null && dataItemsImageList.size() > 0) {
            // Keeps only the text after the last slash, so ".../img/a.png" becomes "a.png", which
            // is read from marketImagesDir. A URL with no slash gives lastIndexOf -1, so the whole
            // string is used.
            bitmap = decodeBitmapFile(AppPaths.marketImagesDir + "/" + dataItemsImageList.get(pos).getMarketImageUrl().substring(dataItemsImageList.get(pos).getMarketImageUrl().lastIndexOf("/") + 1));
        } else {
            bitmap = BitmapFactory.decodeResource(this.getResources(), imageResIds[pos]);
        }

        // decodeFile returns null for a missing or undecodable file; the bundled drawable is used
        // in its place.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), imageResIds[pos]);
        }
        int height = 0;
        int width = 0;
        DisplayMetrics display = this.getActivity().getResources().getDisplayMetrics();
        width = display.widthPixels;
        height = display.heightPixels;
        AppLogger.logInfo(classStr,"height is "+height);
        AppLogger.logInfo(classStr,"width is "+width);

        // Based on image 200 pixels filled
        int filledPixels = AppUtils.scaleForDensity(200);
        AppLogger.logInfo(classStr,"filledPixels is "+filledPixels);

        // Based on image fetched filledPixels pixels remains unfilled
        int remainingFixels = height - filledPixels;
        AppLogger.logInfo(classStr,"remainingFixels is "+remainingFixels);

        // remaingFixels of height unfilled up of total height
        int heightLossRation = 100*(height-remainingFixels)/height;
        // height minus remainingFixels equals filledPixels, so this is filledPixels as an integer
        // percentage of the screen height. Example: height 1920 with filledPixels 600 gives
        // 60000/1920 = 31.
        AppLogger.logInfo(classStr,"verticalLoss is "+heightLossRation);

        //  Since verticalLoss of 100 is maximum we divide it by 10 to get a number b/w 0 and 10
        //  and we store in fixedRatio
        int fixedRatio = heightLossRation/10;
        AppLogger.logInfo(classStr,"aspectRatio is "+fixedRatio);

        // if fixedRatio is 9(90% vertical loss) then horizontalLossRatio is 6*9 =>54
        int widthLossRatio = 6*fixedRatio;
        // Continuing the example: 31/10 gives fixedRatio 3, so widthLossRatio is 18.
        AppLogger.logInfo(classStr,"horizontalLoss is "+widthLossRatio);

        // widthLossRatioInPixels is widthLossRatio percentage of width
        float widthLossRatioInPixels = (width*widthLossRatio)/100;
        // The product is divided as ints before it becomes a float. Width 1080 gives 19440/100 =
        // 194, so requiredWidth is 886.
        AppLogger.logInfo(classStr,"horizontalRationLoss is "+widthLossRatioInPixels);

        // requiredWidth is difference b/w the width and the width lost
        int requiredWidth = (int)(width - widthLossRatioInPixels);
        AppLogger.logInfo(classStr,"requiredWidth is "+requiredWidth);
        AppLogger.logInfo(classStr,"width is "+width);


        Bitmap output = null;
        try {
            // If bitmap is still null because the drawable failed to decode, createBitmap throws
            // NullPointerException. It is logged below and the ImageView is left without a
            // picture.
            output = Bitmap.createBitmap(bitmap);
          if (output != null) {
                imageView.setImageBitmap(output);
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), imageResIds[pos]));
            }
        } catch (NullPointerException e) {
            AppLogger.logError(classStr,"Error",e.fillInStackTrace());
        }


        // Dots appear only when showDots equals "true" in any letter case; a null or blank value
        // skips them.
        if (!AppUtils.isBlank(showDots) && "true".equalsIgnoreCase(showDots)) {
            LinearLayout linearLayout = new LinearLayout(this.getActivity());
            RelativeLayout.       LayoutParams params1 = new RelativeLayout.  LayoutParams(RelativeLayout.  LayoutParams.WRAP_CONTENT, RelativeLayout.  LayoutParams.WRAP_CONTENT);

            // Margins are raw pixels. The row sits centred at the bottom of the RelativeLayout and
            // is drawn over the image, which was added earlier.
            params1.bottomMargin = 20;
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(params1);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Always five dots; only the dot whose index equals pos is drawn as selected.
            for (int i = 0; i < 5; i++) {

                ImageView ellipse = new ImageView(this.getActivity());
                LinearLayout.LayoutParams ellipseParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ellipseParams.setMargins(5, 0, 5, 0);
                ellipse.setLayoutParams(ellipseParams);
                if (i == pos)
                    ellipse.setBackgroundResource(R.drawable.ellipses_selected);
                else ellipse.setBackgroundResource(R.drawable.ellipses_nonselected);

                linearLayout.addView(ellipse);
            }

            l.addView(linearLayout);

        }


        return l;
    }

    /**
     * Reads the same file twice. The first pass, with inJustDecodeBounds, only fills the size
     * fields of options; the second decodes the pixels. inSampleSize keeps its default, so the
     * image is decoded at full size, and a missing or undecodable file yields null.
     */
    public Bitmap decodeBitmapFile(String url) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url, options);
    }
}
