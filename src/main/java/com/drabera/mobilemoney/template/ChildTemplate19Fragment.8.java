package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppUtils;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

    /**
     * Supplies the package name passed along with the file on API 23 and up.
     */
    Context context;

    String defaultItemFont;

    /**
     * Writes the invoice for data as Invoice.pdf on external storage. The sections are the date
     * and invoice number, the seller and customer block, the item table, tax lines, totals, the
     * grand total, and pack, item and MRP counts, each followed by a separator line. When data is
     * null nothing is written and the document is only closed. Every error is caught here and
     * never reaches the caller.
     */
    public void createInvoicePdf(TransactionData data) {
        Document doc = new Document();
        try {
            if(data!=null) {

                // If this folder cannot be made, the FileOutputStream below throws
                // FileNotFoundException, an IOException, which is only logged.
                String path = Environment.getExternalStorageDirectory() + "/droidText";
                File dir = new File(path);
                if (!dir.exists())
                    dir.mkdirs();

                // The name is fixed, so each call overwrites the previous invoice in the same
                // folder.
                File file = new File(dir, "Invoice.pdf");
                if (!file.exists())
                    file.createNewFile();

                FileOutputStream fOut = new FileOutputStream(file);
                // The writer has to be attached before doc.open(), and the document must be open
                // before any add call.
                PdfWriter.getInstance(doc, fOut);
                //open the document
                doc.open();

                Font font = new Font(Font.FontFamily.COURIER, 10, Font.BOLD);
                Font font1 = new Font(Font.FontFamily.COURIER, 10, Font.NORMAL);

                Calendar cal = Calendar.getInstance();
                // Holds Calendar.DATE, which is the day of the month.
                int dayOfWeek = cal.get(Calendar.DATE);
                cal.get(Calendar.MONTH);

                int month_name = cal.get(Calendar.DAY_OF_MONTH);
                int year = cal.get(Calendar.YEAR);

                String invoice_str = "Invoice No : " + data.getInvoiceNumber();
                String org_name = data.getWdName();
                String org_address = data.getWdAddr();
                String org_gstin = "GSTIN : " + data.getWdGstin();
                String org_phone = "Phone : " + data.getWdPhone();

                // Builds "<weekday> , <day> <month abbreviation> <year>", e.g. the 5th of a March
                // on a Monday gives "Monday , 5 Mar" and then the year. The weekday is always
                // English because of Locale.US, while the month abbreviation follows the device's
                // default locale.
                String date = new SimpleDateFormat("EEEE", Locale.US).format(cal.getTime()) + " , " + dayOfWeek + " " + new SimpleDateFormat("MMM").format(cal.getTime()) + " " + year;

                Paragraph p2 = new Paragraph(date + "\n" + invoice_str + "\n", font1);
                Font paraFont2 = new Font(Font.FontFamily.COURIER);
                p2.setAlignment(Paragraph.ALIGN_CENTER);
                p2.setFont(paraFont2);
                doc.add(p2);


                // Two columns. c1 and underLinecell span both, and every other cell is a label
                // followed by its value, so cells must be added in label/value pairs.
                PdfPTable godown_top = new PdfPTable(2);

                PdfPCell c1 = new PdfPCell();

                // toUpperCase throws NullPointerException when the name or address is null.
                Paragraph org_name1 = new Paragraph(org_name.toUpperCase() + "\n" + org_address.toUpperCase(), font);
                org_name1.setAlignment(Element.ALIGN_CENTER);
                c1.addElement(org_name1);
                c1.setPadding(2);
                c1.setColspan(2);
                c1.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c2 = new PdfPCell();

                Paragraph gst_tag = new Paragraph("GSTIN : ", font1);
                gst_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                c2.addElement(gst_tag);
                c2.setPadding(2);
                c2.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c3 = new PdfPCell();

                Paragraph gst_address = new Paragraph(data.getWdGstin(), font1);
                gst_address.setAlignment(Paragraph.ALIGN_LEFT);
                c3.addElement(gst_address);
                c3.setPadding(2);
                c3.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c4 = new PdfPCell();

                // The trailing blank lines add space above the separator row. The value cell
                // carries the same padding so both columns stay level.
                Paragraph phone_tag = new Paragraph("Phone : " + "\n\n ", font1);
                phone_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                c4.addElement(phone_tag);
                c4.setPadding(2);
                c4.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c5 = new PdfPCell();

                Paragraph phone_address = new Paragraph(data.getWdPhone() + "\n\n ", font1);
                phone_address.setAlignment(Paragraph.ALIGN_LEFT);
                c5.addElement(phone_address);
                c5.setPadding(2);
                c5.setBorder(PdfPCell.NO_BORDER);

                PdfPCell underLinecell = new PdfPCell();

                underLinecell.addElement(new LineSeparator());
                underLinecell.setPaddingTop(5);
                underLinecell.setPaddingBottom(5);
                underLinecell.setColspan(2);
                underLinecell.setBorder(PdfPCell.NO_BORDER);


                PdfPCell customer = new PdfPCell();

                Paragraph customer_tag = new Paragraph("Customer :  ", font1);
                customer_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                customer.addElement(customer_tag);
                customer.setPadding(2);
                customer.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_name = new PdfPCell();

                Paragraph name_tag = new Paragraph(data.getRtName(), font);
                name_tag.setAlignment(Paragraph.ALIGN_LEFT);
                customer_name.addElement(name_tag);
                customer_name.setPadding(2);
                customer_name.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_phone = new PdfPCell();

                Paragraph phone_no_tag = new Paragraph("Phone    :  ", font1);
                phone_no_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                customer_phone.addElement(phone_no_tag);
                customer_phone.setPadding(2);
                customer_phone.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_phone1 = new PdfPCell();

                Paragraph phone_no = new Paragraph(data.getRtPhone(), font1);
                phone_no.setAlignment(Paragraph.ALIGN_LEFT);
                customer_phone1.addElement(phone_no);
                customer_phone1.setPadding(2);
                customer_phone1.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_address = new PdfPCell();

                Paragraph address_tag = new Paragraph("Address  :  ", font1);
                address_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                customer_address.addElement(address_tag);
                customer_address.setPadding(2);
                customer_address.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_address1 = new PdfPCell();

                Paragraph customer_txt_address = new Paragraph(data.getRtAddr(), font1);
                customer_txt_address.setAlignment(Paragraph.ALIGN_LEFT);
                customer_address1.addElement(customer_txt_address);
                customer_address1.setPadding(2);
                customer_address1.setBorder(PdfPCell.NO_BORDER);

                // Cells fill the table left to right in this order. One missing or extra cell
                // shifts every row after it.
                godown_top.addCell(c1);
                godown_top.addCell(c2);
                godown_top.addCell(c3);
                godown_top.addCell(c4);
                godown_top.addCell(c5);
                godown_top.addCell(underLinecell);
                godown_top.addCell(customer);
                godown_top.addCell(customer_name);
                godown_top.addCell(customer_phone);
                godown_top.addCell(customer_phone1);
                godown_top.addCell(customer_address);
                godown_top.addCell(customer_address1);
                doc.add(godown_top);


                // Five columns. Cells are added in the order Item, Pcs, Rate, Disc, Amount, which
                // is not the order they are built in.
                PdfPTable panel_header = new PdfPTable(5);

                PdfPCell itemTitle = new PdfPCell();

                Paragraph itemTitleTxt = new Paragraph("Item/HSN", font);
                itemTitleTxt.setAlignment(Paragraph.ALIGN_CENTER);
                itemTitle.addElement(itemTitleTxt);
                itemTitle.setPadding(1);
                itemTitle.setColspan(1);
                itemTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell quantity = new PdfPCell();

                Paragraph quantity_title = new Paragraph("Pcs.", font);
                quantity_title.setAlignment(Paragraph.ALIGN_CENTER);
                quantity.addElement(quantity_title);
                quantity.setPadding(1);
                quantity.setBorder(PdfPCell.NO_BORDER);

                PdfPCell rate = new PdfPCell();

                Paragraph rate_title = new Paragraph("Rate", font);
                rate_title.setAlignment(Paragraph.ALIGN_CENTER);
                rate.addElement(rate_title);
                rate.setPadding(1);
                rate.setBorder(PdfPCell.NO_BORDER);

                PdfPCell amount = new PdfPCell();

                Paragraph amount_title = new Paragraph("Amount", font);
                amount_title.setAlignment(Paragraph.ALIGN_CENTER);
                amount.addElement(amount_title);
                amount.setPadding(1);
                amount.setBorder(PdfPCell.NO_BORDER);

                PdfPCell discount = new PdfPCell();

                Paragraph disc_title = new Paragraph("Disc", font);
                disc_title.setAlignment(Paragraph.ALIGN_CENTER);
                discount.addElement(disc_title);
                discount.setPadding(1);
                discount.setBorder(PdfPCell.NO_BORDER);

                panel_header.addCell(itemTitle);
                panel_header.addCell(quantity);
                panel_header.addCell(rate);
                panel_header.addCell(discount);
                panel_header.addCell(amount);

                // With a null or empty product list only the header row is printed.
                if(data.getOrderProductList()!=null && data.getOrderProductList().size()>0)
                {
                    for (TransactionData items : data.getOrderProductList()) {

                        PdfPCell itemNameVal = new PdfPCell();

                        Paragraph itemNameTxt = new Paragraph(items.getProduct(), font1);
                        itemNameTxt.setAlignment(Paragraph.ALIGN_LEFT);
                        itemNameVal.addElement(itemNameTxt);
                        itemNameVal.setPadding(1);
                        itemNameVal.setColspan(1);
                        itemNameVal.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell quantityValue = new PdfPCell();

                        Paragraph quantity_val = new Paragraph(items.getQuantity(), font1);
                        quantity_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        quantityValue.addElement(quantity_val);
                        quantityValue.setPadding(1);
                        quantityValue.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell priceValue = new PdfPCell();

                        Paragraph price_val = new Paragraph(AppUtils.formatTwoDecimals(items.getPrice()), font1);
                        price_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        priceValue.addElement(price_val);
                        priceValue.setPadding(1);
                        priceValue.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell discValue = new PdfPCell();

                        Paragraph disc_val = new Paragraph(AppUtils.formatTwoDecimals(items.getDiscountPercentage()), font1);
                        disc_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        discValue.addElement(disc_val);
                        discValue.setPadding(1);
                        discValue.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell amtValue = new PdfPCell();

                        Paragraph amt_val = new Paragraph(AppUtils.formatTwoDecimals(items.getSubTotal()), font1);
                        amt_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        amtValue.addElement(amt_val);
                        amtValue.setPadding(1);
                        amtValue.setBorder(PdfPCell.NO_BORDER);

                        // Same column order as the header row, so each item must add exactly five
                        // cells.
                        panel_header.addCell(itemNameVal);
                        panel_header.addCell(quantityValue);
                        panel_header.addCell(priceValue);
                        panel_header.addCell(discValue);
                        panel_header.addCell(amtValue);
                    }
                }

                doc.add(panel_header);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());

                // With no tax lines this table gets no cells.
                PdfPTable tax = new PdfPTable(2);

                if(data.getOrderItemsTaxList()!=null && data.getOrderItemsTaxList().size()>0) {
                    for (TransactionData tax_join : data.getOrderItemsTaxList()) {

                        PdfPCell taxTitle = new PdfPCell();

                        Paragraph taxTitleTxt = new Paragraph(tax_join.getTaxDesc(), font1);
                        taxTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                        taxTitle.addElement(taxTitleTxt);
                        taxTitle.setPadding(2);
                        taxTitle.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell taxValue = new PdfPCell();

                        Paragraph taxValueTxt = new Paragraph(AppUtils.formatTwoDecimals(tax_join.getTaxAmount()), font1);
                        taxValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                        taxValue.addElement(taxValueTxt);
                        taxValue.setPadding(2);
                        taxValue.setBorder(PdfPCell.NO_BORDER);

                        tax.addCell(taxTitle);
                        tax.addCell(taxValue);

                    }
                }

                doc.add(tax);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());


                PdfPTable net_total = new PdfPTable(2);

                PdfPCell totalnetTitle = new PdfPCell();

                Paragraph totalnetTitleTxt = new Paragraph(" Total Net ", font1);
                totalnetTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalnetTitle.addElement(totalnetTitleTxt);
                totalnetTitle.setPadding(2);
                totalnetTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalnetvalue = new PdfPCell();

                Paragraph totalnetvalueTxt = new Paragraph(AppUtils.formatTwoDecimals(data.getTaxableAmt()), font1);
                totalnetvalueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalnetvalue.addElement(totalnetvalueTxt);
                totalnetvalue.setPadding(2);
                totalnetvalue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalDiscountTitle = new PdfPCell();

                Paragraph totalDiscountTitleTxt = new Paragraph(" Total Disc ", font1);
                totalDiscountTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalDiscountTitle.addElement(totalDiscountTitleTxt);
                totalDiscountTitle.setPadding(2);
                totalDiscountTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalDiscountValue = new PdfPCell();

                // An empty discount string is printed as "0.00". A null value does not match this
                // check and reaches formatTwoDecimals unchanged.
                Paragraph totalDiscountValueTxt = new Paragraph(AppUtils.formatTwoDecimals("".equals(data.getTotalLineItemDiscount())?"0.00":data.getTotalLineItemDiscount()), font1);
                totalDiscountValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalDiscountValue.addElement(totalDiscountValueTxt);
                totalDiscountValue.setPadding(2);
                totalDiscountValue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalTaxTitle = new PdfPCell();

                Paragraph totalTaxTxt = new Paragraph(" Total Tax ", font1);
                totalTaxTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalTaxTitle.addElement(totalTaxTxt);
                totalTaxTitle.setPadding(2);
                totalTaxTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalTax = new PdfPCell();

                Paragraph totalTaxTxtValue = new Paragraph(AppUtils.formatTwoDecimals(data.getTotalTax()), font1);
                totalTaxTxtValue.setAlignment(Paragraph.ALIGN_RIGHT);
                totalTax.addElement(totalTaxTxtValue);
                totalTax.setPadding(2);
                totalTax.setBorder(PdfPCell.NO_BORDER);

                // The printed order is Disc, Net, Tax, not the order the cells were built in.
                net_total.addCell(totalDiscountTitle);
                net_total.addCell(totalDiscountValue);
                net_total.addCell(totalnetTitle);
                net_total.addCell(totalnetvalue);
                net_total.addCell(totalTaxTitle);
                net_total.addCell(totalTax);
                doc.add(net_total);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());

                PdfPTable grandTotal = new PdfPTable(2);

                PdfPCell grandTotalTitle = new PdfPCell();

                Paragraph grandTotalTitleTxt = new Paragraph(" Grand Total ", font);
                grandTotalTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                grandTotalTitle.addElement(grandTotalTitleTxt);
                grandTotalTitle.setPadding(2);
                grandTotalTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell grandTotalValue = new PdfPCell();

                Paragraph grandTotalTitleValueTxt = new Paragraph(AppUtils.formatTwoDecimals(data.getOrderTotalAmount()), font1);
                grandTotalTitleValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                grandTotalValue.addElement(grandTotalTitleValueTxt);
                grandTotalValue.setPadding(2);
                grandTotalValue.setBorder(PdfPCell.NO_BORDER);

                grandTotal.addCell(grandTotalTitle);
                grandTotal.addCell(grandTotalValue);
                doc.add(grandTotal);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());

                PdfPTable endOfReceipt = new PdfPTable(2);

                PdfPCell totalpackagesTitle = new PdfPCell();

                Paragraph totalpackagesTxt = new Paragraph("Total Packs ", font1);
                totalpackagesTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalpackagesTitle.addElement(totalpackagesTxt);
                totalpackagesTitle.setPadding(2);
                totalpackagesTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalpackagesValue = new PdfPCell();

                // Packs and item counts are printed as given, without formatTwoDecimals.
                Paragraph totalpackagesValueTxt = new Paragraph(data.getTotalPacks(), font1);
                totalpackagesValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalpackagesValue.addElement(totalpackagesValueTxt);
                totalpackagesValue.setPadding(2);
                totalpackagesValue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalItemTitle = new PdfPCell();

                Paragraph totalItemTitleTxt = new Paragraph("Total Items ", font1);
                totalItemTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalItemTitle.addElement(totalItemTitleTxt);
                totalItemTitle.setPadding(2);
                totalItemTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalItemValue = new PdfPCell();

                Paragraph totalItemValueTxt = new Paragraph(data.getTotalItems(), font1);
                totalItemValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalItemValue.addElement(totalItemValueTxt);
                totalItemValue.setPadding(2);
                totalItemValue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalMrpPriceTxtTitle = new PdfPCell();

                Paragraph totalMrpPriceTxtTitleTxt = new Paragraph("Total MRP ", font1);
                totalMrpPriceTxtTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalMrpPriceTxtTitle.addElement(totalMrpPriceTxtTitleTxt);
                totalMrpPriceTxtTitle.setPadding(2);
                totalMrpPriceTxtTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalMrpPriceTxtValue = new PdfPCell();

                Paragraph totalMrpPriceTxtValueTxt = new Paragraph(AppUtils.formatTwoDecimals(data.getOrderTotalMRP()), font1);
                totalMrpPriceTxtValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalMrpPriceTxtValue.addElement(totalMrpPriceTxtValueTxt);
                totalMrpPriceTxtValue.setPadding(2);
                totalMrpPriceTxtValue.setBorder(PdfPCell.NO_BORDER);


                endOfReceipt.addCell(totalpackagesTitle);
                endOfReceipt.addCell(totalpackagesValue);
                endOfReceipt.addCell(totalItemTitle);
                endOfReceipt.addCell(totalItemValue);
                endOfReceipt.addCell(totalMrpPriceTxtTitle);
                endOfReceipt.addCell(totalMrpPriceTxtValue);


                doc.add(endOfReceipt);

                // The viewer intent is built only when isPdfViewerAvailable returns true.
                // Otherwise the user gets a toast and the PDF stays on storage.
                if (isPdfViewerAvailable(q())) {

                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri apkURI;
                    // setFlags replaces every flag on the intent, so it has to run before the
                    // addFlags call below. Swapping them would drop the read grant.
                    target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Only on API 23 and up does the intent carry a content URI and the read
                    // grant. Older versions get a plain file URI with no grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // grant the viewer read access to a content URI for the file
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // context must be set before this method runs on these versions. A null
                        // context throws NullPointerException here, which the catch-all below
                        // turns into a toast.
                        apkURI = c.f.e.b_2.a(
                                context,
                                context.getApplicationContext()
                                        .getPackageName() , file);
                    } else {
                        apkURI = Uri.fromFile(file);
                    }

                    target.setDataAndType(apkURI, "application/pdf");

                    a(target);

                } else {

                    AppUtils.showToast(j(), "Please install any supporting PDF application and try again.");
                }



            }

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);

        }
        catch (ActivityNotFoundException e) {

            // ActivityNotFoundException is unchecked, so this catch has to stay ahead of the
            // catch-all Exception. Java rejects a subclass catch placed after its superclass.
            Log.e("PDFCreator", "ActivityNotFoundException:" + e);
        } catch (Exception e) {
            // Any other failure, such as a NullPointerException from a missing field of data, is
            // shown as a toast and logged. The catches above only log.
            Toast.makeText(q(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();

            Log.e("PDFCreator", "Exception:" + e);

        } finally {
            // Runs on every path, including when data is null and the document was never opened.
            doc.close();
        }


    }

    String statusLabel;

    ImageView approveActionLayoutIcon;

    TextViewProperties titleProperties;



    RelativeLayout headerLayout;

    String invoiceId;


}
