/*
 * Holds one flat, serializable record whose fields cover several kinds of data: money transfers
 * between a sender and a beneficiary, bill payments, drop-down entries, bundles, orders with their
 * invoices, and single product lines. Each use fills in only its own fields. An order row nests
 * further TransactionData rows as its product lines and tax lines. Equality and hashing use only
 * productCode and productId, ignoring case, so rows can serve as product keys in lists and hash
 * sets. Apart from that, two steps do more than read or write a field: the long constructor
 * derives accepted from orderStatus, and setQuantity logs when it receives null.
 */
package com.drabera.mobilemoney.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionData implements Serializable {
	/**
	 * Java serialization checks this value when it reads an instance back. Keeping it fixed lets
	 * data written earlier still deserialize after compatible edits to the class, while a changed
	 * value makes old data fail with InvalidClassException. The nested ArrayList fields are
	 * written along with their TransactionData elements.
	 */
	private static final long serialVersionUID = 1135006997027461768L;
	/**
	 * Fields initialized to "" return an empty string from their getters until a setter runs, so
	 * callers can concatenate or compare them without a null check. String fields with no
	 * initializer, such as totalOutstanding, payCashAmount and the order, invoice and product
	 * fields further down, return null instead.
	 */
	private String dropDownType = "";
	private String dropDownName = "";
	private String dropDownDesc = "";
	/**
	 * The full name is a field of its own, not built from the first and last names; setting either
	 * part leaves senderFullName unchanged. The beneficiary fields below follow the same pattern.
	 */
	private String senderFirstName = "";
	private String senderLastName = "";
	private String senderFullName = "";
	private String senderPhoneNumber = "";
	private String senderNickName = "";
	private String benificaryFirstName = "";
	private String benificaryLastName = "";
	private String benificaryFullName = "";
	private String benificaryPhoneNumber = "";
	private String benificaryNickName = "";
    private String transactionType = "";
	private String transactionTime = "";
	private String transactionDate = "";
	private String transactionStatus = "";
	/**
	 * totalOutstanding and totalOutstandingAmount are independent fields with separate accessors,
	 * both null at first; nothing in this class keeps them in step.
	 */
	private String totalOutstanding;
	private String transactionId = "";
	private String message = "";
	private String transactionAmount = "";
	private String fee = "";
    private String totalOutstandingAmount;
    private String senderBusinessName = "";
    private String benficiaryBusinessName = "";
    private String address1 = "";
    private String address2 = "";
    private String address3 = "";
    private String city = "";
    private String country = "";
    private String pinCode = "";
    private String processorCode = "";
    private String agentBusinessName = "";
    private String agentId = "";
    private String billerNickName = "";
    private String billerName = "";
    private String billerType = "";
    private String billerCategory = "";
    private String billerId = "";
    private String billerDueDate = "";
    private String billerShortName = "";
    private String billerMasterId = "";
    private String billerMemberBillerId = "";
    private String billerLocation = "";
    /**
     * The numbered biller slots (A1 to A5, Reference1 to Reference5) are read and written one by
     * one; nothing here relates one slot to another.
     */
    private String billerA1 = "";
    private String billerA2 = "";
    private String billerA3 = "";
    private String billerA4 = "";
    private String billerA5 = "";
    private String billerReference1 = "";
    private String billerReference2 = "";
    private String billerReference3 = "";
    private String billerReference4 = "";
    private String billerReference5 = "";
    private String billPayCode = "";
    /**
     * Labels and values pair up only by their digit, so dynamicLabel2 belongs with dynamicValue2.
     * Nothing ties them together, so a caller must set both halves of a pair.
     */
    private String dynamicLabel1 = "";
    private String dynamicLabel2 = "";
    private String dynamicLabel3 = "";
    private String dynamicLabel4 = "";
    private String dynamicValue1 = "";
    private String dynamicValue2 = "";
    private String dynamicValue3 = "";
    private String dynamicValue4 = "";
    private String operatorId = "";
    private String operatorName = "";
    private String dthTypeDesc = "";
    private String dthTypeName = "";
    private String transactionTypeId = "";
    private String transactionTypeName = "";
    private String accountNumber = "";
    private String bankIFSCCode = "";
    private String marketImageUrl = "";
    private String marketImageIsDownloaded = "";
    private String dropDownListName = "";
    private String dropDownListTimeStamp = "";
    private String dropDownListIsUpdated = "";
    private String payeeNickName = "";
    private String payeeLastName = "";
    private String payeeFirstName = "";
    private String payeeDeviceNumber = "";
    private String bankMMIDNumber = "";
    /**
     * Unlike the amount fields around them, these two have no initializer and read as null until
     * set.
     */
    private String payCashAmount;
    private String payDigitalAmount;
    /**
     * These are plain strings, stored and returned as given. Because the class is Serializable,
     * they are written out with every other field whenever an instance is serialized.
     */
    private String merchantKey = "";
    private String salt = "";
    private String emailID = "";
    private String productInfo = "";
    private String SURL = "";
    private String FURL = "";
    private String cashOutBankName = "";
    private String cashOutBankDesc = "";
    private String merchantName = "";
    private String merchantId = "";
    private String bundleName = "";
    private String bundleAmount = "";
    private String bundleValidity = "";
    private String bundleUsage = "";
    private String bundleExpDate = "";
    private String bundleSubsDate = "";
    private String wdName = "";
    private String wdAddr = "";
    private String wdUR = "";
    private String wdGstin = "";
    private String wdPhone = "";
    private String dsName = "";
    private String dsPhone = "";
    private String rtName = "";
    private String rtAddr = "";
    private String rtPhone = "";
    private String rtUr = "";
    private String taxDesc = "";
    private String taxAmount = "";
    /**
     * From here on, the order and invoice header fields have no initializer. They stay null unless
     * the long constructor or their setters fill them. orderTotalMRP is the exception and starts
     * as "".
     */
    private String billDate;
    private String invoiceId;
    private String invoiceNumber;
    private String taxableAmt;
    private String totalTax;
    private String totalItems;
    private String totalPacks;
    private String orderRefNo;
    private String orderStatus;
    private String orderDate;
    private String l2Name;
    private String l2MobileNumber;
    private String l3Name;
    private String l3EntId;
    private String l3MobileNumber;
    private String orderTotalAmount;
    private String orderPaidAmount;
    private String orderPendingAmount;
    private String orderTotalMRP = "";
    private String totalLineItemDiscount;
    private String extRefNumber;
    /**
     * Child rows of the same type: an order row holds its product lines and tax lines in these
     * lists, and they serialize with the parent. Both are null until the long constructor or a
     * setter provides them.
     */
    private ArrayList<TransactionData> orderProductList;
    private ArrayList<TransactionData> orderItemsTaxList;
    private String vNo;
    private String retailer;
    private String category;
    private String product;
    private String price;
    /**
     * A row made by the no-argument constructor reports quantity "0" rather than null, so a caller
     * that reads getQuantity before any setQuantity call gets a zero it can parse.
     */
    private String quantity = "0";
    /**
     * Starts true, so canUpdateAvgQty allows updates until setUpdateAvgQty(false) is called.
     */
    private boolean updateAvgQty = true;
    /**
     * These order action flags are false by default. Only the long constructor or their own
     * setters change them; none of them is derived from orderStatus.
     */
    private  boolean approve;
    private  boolean reject;
    private  boolean modify;
    private  boolean print;
    private  boolean ebill;
    private  boolean pay;
    private String route;
    private String subCategory;
    private String productId;
    private String status;
    private String invoiceNo;
    private String retailerQuantity;
    /**
     * temp_quantity is separate from quantity, and setQuantity does not touch it.
     */
    private String temp_quantity;
    /**
     * productCode and productId are the only fields that equals and hashCode read.
     */
    private String productCode;
    private String entityName;
    private String entityId;
    /**
     * columnId is a primitive long, so a row that was never assigned one reports 0 rather than
     * null.
     */
    private long columnId;
    private String date;
    private String subTotal;
    private String discount;
    private String discountPercentage;
    private String invoiceAmount;
    /**
     * qty is separate from quantity. It has its own accessors and starts as null, while quantity
     * starts at "0".
     */
    private String qty;
    private String externalCustomerId;
    private String hsn;
    private String prodHsn;
    private String mrp;
    private String basePrice;
    /**
     * As a primitive boolean, itc_item reads false until set.
     */
    private boolean itc_item;
    private String taxVal1;
    private String taxVal2;
    private String taxVal3;
    private String taxVal4;
    private String taxVal5;
    private String taxVal6;
    private String nonGstPrice;
    private String retailerHasGSTN;
    private String minQty;
    private String batchNumber;
    private String availability;
    private String registeredAddress1;
    private String registeredAddress2;
    private String batchID;
    private String decimalSupport;
    private String mobileNumber;
    /**
     * hasSale and hasCollection are primitive flags that default to false.
     */
    private boolean hasSale;
    private boolean hasCollection;
	/**
	 * accepted starts false. It becomes true only in the long constructor when orderStatus is
	 * exactly "ACCEPTED", or through setAccepted.
	 */
	private boolean accepted ;
    private String orderNo;

    /**
     * Builds a row that holds only the declared defaults; its fields are then filled through
     * setters.
     */
    public TransactionData() {
    }

    /**
     * Fills only the seven product-line fields, so productId and productCode stay null. Set both
     * before this row becomes the receiver of equals. A null quantity passed here is stored
     * directly and skips the log in setQuantity.
     */
    public TransactionData(String route, String retailer, String category, String product, String price,
                           String quantity, String subTotal) {
        this.route = route;
        this.retailer = retailer;
        this.category = category;
        this.product = product;
        this.price = price;
        this.quantity = quantity;
        this.subTotal = subTotal;
    }

    /**
     * Fills the order header, the parties and the action flags. The two lists are stored by
     * reference, so later changes the caller makes to them show up through getOrderProductList and
     * getOrderItemsTaxList. Fields that default to "", such as wdName or rtAddr, take whatever is
     * passed, including null.
     */
    public TransactionData(ArrayList<TransactionData> orderItemsTaxList, String billDate, String invoiceId,
                           String invoiceNumber, String taxableAmt, String totalTax, String totalItems,
                           String totalPacks, String orderRefNo, String orderStatus, String orderDate,
                           String l2Name, String l2MobileNumber, String l3Name, String l3EntId,
                           String l3MobileNumber, String orderTotalMRP, String totalLineItemDiscount,
                           String orderTotalAmount, String orderPaidAmount, String orderPendingAmount,
                           String vNo, ArrayList<TransactionData> orderProductList, String wdName,
                           String wdAddr, String wdUR, String wdGstin, String wdPhone, String dsName,
                           String dsPhone, String rtName, String rtAddr, String rtPhone, String rtUr,
                           boolean approve, boolean reject, boolean modify, boolean print, boolean ebill,
                           boolean pay) {
        this.wdName = wdName;
        this.wdAddr = wdAddr;
        this.wdUR = wdUR;
        this.wdGstin = wdGstin;
        this.wdPhone = wdPhone;
        this.dsName = dsName;
        this.dsPhone = dsPhone;
        this.rtName = rtName;
        this.rtAddr = rtAddr;
        this.rtPhone = rtPhone;
        this.rtUr = rtUr;
        this.billDate = billDate;
        this.invoiceId = invoiceId;
        this.invoiceNumber = invoiceNumber;
        this.taxableAmt = taxableAmt;
        this.totalTax = totalTax;
        this.totalItems = totalItems;
        this.totalPacks = totalPacks;
        this.orderRefNo = orderRefNo;
        this.orderStatus = orderStatus;
        this.orderDate = orderDate;
        this.l2Name = l2Name;
        this.l2MobileNumber = l2MobileNumber;
        this.l3Name = l3Name;
        this.l3EntId = l3EntId;
        this.l3MobileNumber = l3MobileNumber;
        this.orderTotalAmount = orderTotalAmount;
        this.orderPaidAmount = orderPaidAmount;
        this.orderPendingAmount = orderPendingAmount;
        this.orderProductList = orderProductList;
        this.orderItemsTaxList = orderItemsTaxList;
        this.orderTotalMRP = orderTotalMRP;
        this.totalLineItemDiscount = totalLineItemDiscount;
        this.vNo = vNo;
        this.approve = approve;
        this.reject = reject;
        this.modify = modify;
        this.print = print;
        this.ebill = ebill;
        this.pay = pay;
        // orders already accepted are flagged as such
        if (orderStatus.equals("ACCEPTED")) {
            accepted = true;
        }
    }

	/**
	 * vNo has no initializer, so this returns null unless the long constructor or setvNo has set
	 * it.
	 */
	public String getvNo() {
		return vNo;
	}

	public void setvNo(String vNo) {
		this.vNo = vNo;
	}

	/**
	 * Returns the value from the seven-argument constructor or setRetailer, or null for a row
	 * built without either.
	 */
	public String getRetailer() {
        return retailer;
    }

    public String getCategory() {
        return category;
    }

    public String getProduct() {
        return product;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns "0" for a default row, the value given to the seven-argument constructor, or
     * whatever setQuantity stored last, including null.
     */
    public String getQuantity() {
        return quantity;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The value is stored first, even when it is null. The null case only adds a debug log line
     * that carries the product name, which may itself be null; it neither rejects the value nor
     * restores "0".
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
        if(quantity==null){
            Log.d("ContentValues", "QUANTIYQUANTITY________________PARENTTEMPLATE++++++++PARENTTEMPLATE"+getProduct());
        }
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Defaults to true through the field initializer. This class stores the flag but never reads
     * it itself.
     */
    public boolean canUpdateAvgQty() {
        return updateAvgQty;
    }

    public void setUpdateAvgQty(boolean updateAvgQty) {
        this.updateAvgQty = updateAvgQty;
    }

    /**
     * Although declared among the methods, this is an ordinary instance field. It starts null and
     * is serialized like the others.
     */
    private ArrayList<TransactionData> purchaseOrderList;

    /**
     * Returns the stored list itself, so changes the caller makes to it change this row's list.
     */
    public ArrayList<TransactionData> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    public void setPurchaseOrderList(ArrayList<TransactionData> purchaseOrderList) {
        this.purchaseOrderList = purchaseOrderList;
    }

	public String getRoute() {
		return route;
	}

	public String getSubCategory() {
		return subCategory;
	}

	/**
	 * productId is one of the two fields behind equals and hashCode; it is null until set.
	 */
	public String getProductId() {
		return productId;
	}

	public String getStatus() {
		return status;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public String getRetailerQuantity() {
		return retailerQuantity;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getEntityId() {
		return entityId;
	}

	/**
	 * Reports 0 for a row whose columnId was never set.
	 */
	public long getColumnId() {
		return columnId;
	}

	public String getDate() {
		return date;
	}

	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	public String getDiscountPercentage() {
		return discountPercentage;
	}

	public String getDiscount() {
		return discount;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	/**
	 * productId takes part in hashCode. Changing it while the row sits in a HashSet or serves as a
	 * HashMap key moves its hash, so remove the row first and add it back after the change.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public void setRetailerQuantity(String retailerQuantity) {
		this.retailerQuantity = retailerQuantity;
	}

	/**
	 * The same rule as setProductId applies: productCode feeds hashCode and equals, so change it
	 * only while the row is outside any hash-based collection.
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public void setColumnId(long columnId) {
		this.columnId = columnId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setInvoiceAmount(String invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * Returns null until set, unlike transactionAmount and fee, which start as "".
	 */
	public String getTotalOutstanding() {
		return totalOutstanding;
	}

	public void setTotalOutstanding(String totalOutstanding) {
		this.totalOutstanding = totalOutstanding;
	}

	/**
	 * qty is a separate field from quantity, and this reads only qty.
	 */
	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

    /**
     * Builds text with one line per row, in list order. An empty list gives "". A null list throws
     * NullPointerException at the for-each loop. Null fields appear as the word null through
     * string concatenation.
     */
    public static String toString(ArrayList<TransactionData> products){
        String str = "" ;
        for (TransactionData product: products) {

                // Example: a row with product "Soap", productId "7", processorCode left at "",
                // quantity "0" and availability null adds "Product: Soap PId: 7 Pcode:  Qty: 0
                // Avl: null" and a newline. The Pcode value comes from getProcessorCode.
                str = str + "Product: " + product.getProduct() +
                        " PId: " + product.getProductId() +
                        " Pcode: " + product.getProcessorCode() +
                        " Qty: " + product.getQuantity() +
                        " Avl: " + product.getAvailability() +
                        "\n";
        }
        return str;
    }

	/**
	 * Two rows are equal when productCode and productId both match, ignoring case. Quantity, price
	 * and every other field are ignored. A null argument or one of another type returns false
	 * through instanceof. For example, code "ab12" with id "P1" equals code "AB12" with id "p1".
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof TransactionData) {
			// this.productCode and this.productId are dereferenced, so each must be non-null on
			// this row. A null on the other row only makes equalsIgnoreCase return false.
			return this.productCode.equalsIgnoreCase(((TransactionData) o).getProductCode()) &&
					this.productId.equalsIgnoreCase(((TransactionData) o).getProductId());
		} else {
			return false;
		}
	}

	/**
	 * Built from productCode and productId folded the same way equalsIgnoreCase compares them, so
	 * rows that are equal share a hash code. A null field counts as 0.
	 */
	@Override
	public int hashCode() {
		// Example: productCode "Ab" hashes to 3105 and productId "7" to 55, giving 31 * 3105 + 55
		// = 96310. The pair "aB" and "7" gives the same result, as equals requires. On long
		// strings the int arithmetic wraps silently, which is harmless here because only agreement
		// with equals matters.
		return 31 * ignoreCaseHash(productCode) + ignoreCaseHash(productId);
	}

	/**
	 * Uses the same polynomial as String.hashCode, h = 31 * h + c over each character, but folds
	 * each character's case first. For "Ab": 'a' (97) gives 97, then 31 * 97 + 'b' (98) gives
	 * 3105. "AB" and "ab" also give 3105.
	 */
	private static int ignoreCaseHash(String s) {
		if (s == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			// equalsIgnoreCase treats two characters as equal when their upper-case forms match,
			// or when the lower-case forms of those upper-case forms match. Mapping each character
			// through toUpperCase and then toLowerCase sends every such pair to the same value,
			// which a single toLowerCase would not guarantee for every letter.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}


    /**
     * Independent of getTotalOutstanding; both return null until their own setter runs.
     */
    public String getTotalOutstandingAmount() {
        return totalOutstandingAmount;
    }

    public void setTotalOutstandingAmount(String totalOutstandingAmount) {
        this.totalOutstandingAmount = totalOutstandingAmount;
    }

    public String getExternalCustomerId() {
		return externalCustomerId;
	}

	public void setExternalCustomerId(String externalCustomerId) {
		this.externalCustomerId = externalCustomerId;
	}

	/**
	 * hsn and prodHsn are separate fields with their own accessors. This one reads hsn only.
	 */
	public String getHsn() {
		return hsn;
	}

	public void setHsn(String hsn) {
		this.hsn = hsn;
	}

	/**
	 * mrp, basePrice and nonGstPrice are stored as text. No price is calculated from another in
	 * this class.
	 */
	public String getMrp() {
		return mrp;
	}

	public void setMrp(String mrp) {
		this.mrp = mrp;
	}

	public String getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}

	/**
	 * Returns false for a row where itc_item was never set.
	 */
	public boolean isItc_item() {
		return itc_item;
	}

	public void setItc_item(boolean itc_item) {
		this.itc_item = itc_item;
	}

	/**
	 * The six tax slots are independent strings, null until set. Nothing here adds them into
	 * totalTax or taxableAmt.
	 */
	public String getTaxVal1() {
		return taxVal1;
	}

	public void setTaxVal1(String taxVal1) {
		this.taxVal1 = taxVal1;
	}

	public String getTaxVal2() {
		return taxVal2;
	}

	public void setTaxVal2(String taxVal2) {
		this.taxVal2 = taxVal2;
	}

	public String getTaxVal3() {
		return taxVal3;
	}

	public void setTaxVal3(String taxVal3) {
		this.taxVal3 = taxVal3;
	}

	public String getTaxVal4() {
		return taxVal4;
	}

	public void setTaxVal4(String taxVal4) {
		this.taxVal4 = taxVal4;
	}

	public String getTaxVal5() {
		return taxVal5;
	}

	public void setTaxVal5(String taxVal5) {
		this.taxVal5 = taxVal5;
	}

	public String getTaxVal6() {
		return taxVal6;
	}

	public void setTaxVal6(String taxVal6) {
		this.taxVal6 = taxVal6;
	}

	public String getNonGstPrice() {
		return nonGstPrice;
	}

	public void setNonGstPrice(String nonGstPrice) {
		this.nonGstPrice = nonGstPrice;
	}
	/**
	 * Stored as a String, not a boolean, so callers must compare its text.
	 */
	public String getRetailerHasGSTN() {
		return retailerHasGSTN;
	}

	public void setRetailerHasGSTN(String retailerHasGSTN) {
		this.retailerHasGSTN = retailerHasGSTN;
	}

	/**
	 * minQty is only stored; nothing here checks quantity against it.
	 */
	public String getMinQty() {
		return minQty;
	}

	public void setMinQty(String minQty) {
		this.minQty = minQty;
	}
	public String getSenderFirstName() {
		return senderFirstName;
	}

	public void setSenderFirstName(String senderFirstName) {
		this.senderFirstName = senderFirstName;
	}

	public String getSenderLastName() {
		return senderLastName;
	}

	public void setSenderLastName(String senderLastName) {
		this.senderLastName = senderLastName;
	}

	/**
	 * Returns the stored full name, "" by default, and never one joined from the first and last
	 * names.
	 */
	public String getSenderFullName() {
		return senderFullName;
	}

	public void setSenderFullName(String senderFullName) {
		this.senderFullName = senderFullName;
	}

	public String getSenderPhoneNumber() {
		return senderPhoneNumber;
	}

	public void setSenderPhoneNumber(String senderPhoneNumber) {
		this.senderPhoneNumber = senderPhoneNumber;
	}

	public String getSenderNickName() {
		return senderNickName;
	}

	public void setSenderNickName(String senderNickName) {
		this.senderNickName = senderNickName;
	}

	public String getBenificaryFirstName() {
		return benificaryFirstName;
	}

	public void setBenificaryFirstName(String benificaryFirstName) {
		this.benificaryFirstName = benificaryFirstName;
	}

	public String getBenificaryLastName() {
		return benificaryLastName;
	}

	public void setBenificaryLastName(String benificaryLastName) {
		this.benificaryLastName = benificaryLastName;
	}

	/**
	 * Like the sender's full name, this is stored as given and not derived from the beneficiary's
	 * first and last names.
	 */
	public String getBenificaryFullName() {
		return benificaryFullName;
	}

	public void setBenificaryFullName(String benificaryFullName) {
		this.benificaryFullName = benificaryFullName;
	}

	public String getBenificaryPhoneNumber() {
		return benificaryPhoneNumber;
	}

	public void setBenificaryPhoneNumber(String benificaryPhoneNumber) {
		this.benificaryPhoneNumber = benificaryPhoneNumber;
	}

	public String getBenificaryNickName() {
		return benificaryNickName;
	}

	public void setBenificaryNickName(String benificaryNickName) {
		this.benificaryNickName = benificaryNickName;
	}

	/**
	 * transactionType, transactionTypeId and transactionTypeName are three separate fields;
	 * setting one leaves the others unchanged.
	 */
	public String getTransactionType() {
		return transactionType;
	}


	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
	
	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	
	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	
	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Starts as "". The fee is a separate field, and nothing here adds it to this amount.
	 */
	public String getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}


    public String getSenderBusinessName() {
        return senderBusinessName;
    }

    public void setSenderBusinessName(String senderBusinessName) {
        this.senderBusinessName = senderBusinessName;
    }

    /**
     * The getter and field share the spelling benficiary, which differs from the benificary fields
     * above.
     */
    public String getBenficiaryBusinessName() {
        return benficiaryBusinessName;
    }

    public void setBenficiaryBusinessName(String benficiaryBusinessName) {
    	this.benficiaryBusinessName = benficiaryBusinessName;
    }

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	/**
	 * Starts as "". toString also reads this value for each row's Pcode entry.
	 */
	public String getProcessorCode() {
		return processorCode;
	}

	public void setProcessorCode(String processorCode) {
		this.processorCode = processorCode;
	}

	public String getAgentBusinessName() {
		return agentBusinessName;
	}

	public void setAgentBusinessName(String agentBusinessName) {
		this.agentBusinessName = agentBusinessName;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getBillerNickName() {
		return billerNickName;
	}

	public void setBillerNickName(String billerNickName) {
		this.billerNickName = billerNickName;
	}

	public String getBillerName() {
		return billerName;
	}

	public void setBillerName(String billerName) {
		this.billerName = billerName;
	}

	public String getBillerType() {
		return billerType;
	}

	public void setBillerType(String billerType) {
		this.billerType = billerType;
	}

	public String getBillerCategory() {
		return billerCategory;
	}

	public void setBillerCategory(String billerCategory) {
		this.billerCategory = billerCategory;
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public String getBillerDueDate() {
		return billerDueDate;
	}

	public void setBillerDueDate(String billerDueDate) {
		this.billerDueDate = billerDueDate;
	}

	public String getBillerShortName() {
		return billerShortName;
	}

	public void setBillerShortName(String billerShortName) {
		this.billerShortName = billerShortName;
	}

	public String getBillerMasterId() {
		return billerMasterId;
	}

	public void setBillerMasterId(String billerMasterId) {
		this.billerMasterId = billerMasterId;
	}

	public String getBillerMemberBillerId() {
		return billerMemberBillerId;
	}

	public void setBillerMemberBillerId(String billerMemberBillerId) {
		this.billerMemberBillerId = billerMemberBillerId;
	}

	public String getBillerLocation() {
		return billerLocation;
	}

	public void setBillerLocation(String billerLocation) {
		this.billerLocation = billerLocation;
	}

	public String getBillerA1() {
		return billerA1;
	}

	public void setBillerA1(String billerA1) {
		this.billerA1 = billerA1;
	}

	public String getBillerA2() {
		return billerA2;
	}

	public void setBillerA2(String billerA2) {
		this.billerA2 = billerA2;
	}

	public String getBillerA3() {
		return billerA3;
	}

	public void setBillerA3(String billerA3) {
		this.billerA3 = billerA3;
	}

	public String getBillerA4() {
		return billerA4;
	}

	public void setBillerA4(String billerA4) {
		this.billerA4 = billerA4;
	}

	public String getBillerA5() {
		return billerA5;
	}

	public void setBillerA5(String billerA5) {
		this.billerA5 = billerA5;
	}

	public String getBillerReference1() {
		return billerReference1;
	}

	public void setBillerReference1(String billerReference1) {
		this.billerReference1 = billerReference1;
	}

	public String getBillerReference2() {
		return billerReference2;
	}

	public void setBillerReference2(String billerReference2) {
		this.billerReference2 = billerReference2;
	}

	public String getBillerReference3() {
		return billerReference3;
	}

	public void setBillerReference3(String billerReference3) {
		this.billerReference3 = billerReference3;
	}

	public String getBillerReference4() {
		return billerReference4;
	}

	public void setBillerReference4(String billerReference4) {
		this.billerReference4 = billerReference4;
	}

	public String getBillerReference5() {
		return billerReference5;
	}

	public void setBillerReference5(String billerReference5) {
		this.billerReference5 = billerReference5;
	}

	public String getBillPayCode() {
		return billPayCode;
	}

	public void setBillPayCode(String billPayCode) {
		this.billPayCode = billPayCode;
	}

	/**
	 * The label here pairs with getDynamicValue1 only by its number.
	 */
	public String getDynamicLabel1() {
		return dynamicLabel1;
	}

	public void setDynamicLabel1(String dynamicLabel1) {
		this.dynamicLabel1 = dynamicLabel1;
	}

	public String getDynamicLabel2() {
		return dynamicLabel2;
	}

	public void setDynamicLabel2(String dynamicLabel2) {
		this.dynamicLabel2 = dynamicLabel2;
	}

	public String getDynamicLabel3() {
		return dynamicLabel3;
	}

	public void setDynamicLabel3(String dynamicLabel3) {
		this.dynamicLabel3 = dynamicLabel3;
	}

	public String getDynamicLabel4() {
		return dynamicLabel4;
	}

	public void setDynamicLabel4(String dynamicLabel4) {
		this.dynamicLabel4 = dynamicLabel4;
	}

	public String getDynamicValue1() {
		return dynamicValue1;
	}

	public void setDynamicValue1(String dynamicValue1) {
		this.dynamicValue1 = dynamicValue1;
	}

	public String getDynamicValue2() {
		return dynamicValue2;
	}

	public void setDynamicValue2(String dynamicValue2) {
		this.dynamicValue2 = dynamicValue2;
	}

	public String getDynamicValue3() {
		return dynamicValue3;
	}

	public void setDynamicValue3(String dynamicValue3) {
		this.dynamicValue3 = dynamicValue3;
	}

	public String getDynamicValue4() {
		return dynamicValue4;
	}

	public void setDynamicValue4(String dynamicValue4) {
		this.dynamicValue4 = dynamicValue4;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getDthTypeDesc() {
		return dthTypeDesc;
	}

	public void setDthTypeDesc(String dthTypeDesc) {
		this.dthTypeDesc = dthTypeDesc;
	}

	public String getDthTypeName() {
		return dthTypeName;
	}

	public void setDthTypeName(String dthTypeName) {
		this.dthTypeName = dthTypeName;
	}

	public String getTransactionTypeId() {
		return transactionTypeId;
	}

	public void setTransactionTypeId(String transactionTypeId) {
		this.transactionTypeId = transactionTypeId;
	}

	public String getTransactionTypeName() {
		return transactionTypeName;
	}

	public void setTransactionTypeName(String transactionTypeName) {
		this.transactionTypeName = transactionTypeName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBankIFSCCode() {
		return bankIFSCCode;
	}

	public void setBankIFSCCode(String bankIFSCCode) {
		this.bankIFSCCode = bankIFSCCode;
	}

	public String getMarketImageUrl() {
		return marketImageUrl;
	}

	public void setMarketImageUrl(String marketImageUrl) {
		this.marketImageUrl = marketImageUrl;
	}

	/**
	 * A String flag rather than a boolean, so any test on it compares text; it starts as "".
	 */
	public String getMarketImageIsDownloaded() {
		return marketImageIsDownloaded;
	}

	public void setMarketImageIsDownloaded(String marketImageIsDownloaded) {
		this.marketImageIsDownloaded = marketImageIsDownloaded;
	}

	public String getDropDownListName() {
		return dropDownListName;
	}

	public void setDropDownListName(String dropDownListName) {
		this.dropDownListName = dropDownListName;
	}

	public String getDropDownListTimeStamp() {
		return dropDownListTimeStamp;
	}

	public void setDropDownListTimeStamp(String dropDownListTimeStamp) {
		this.dropDownListTimeStamp = dropDownListTimeStamp;
	}

	/**
	 * A String flag like marketImageIsDownloaded; it starts as "" and is stored as given.
	 */
	public String getDropDownListIsUpdated() {
		return dropDownListIsUpdated;
	}

	public void setDropDownListIsUpdated(String dropDownListIsUpdated) {
		this.dropDownListIsUpdated = dropDownListIsUpdated;
	}

	public String getPayeeNickName() {
		return payeeNickName;
	}

	public void setPayeeNickName(String payeeNickName) {
		this.payeeNickName = payeeNickName;
	}

	public String getPayeeLastName() {
		return payeeLastName;
	}

	public void setPayeeLastName(String payeeLastName) {
		this.payeeLastName = payeeLastName;
	}

	public String getPayeeFirstName() {
		return payeeFirstName;
	}

	public void setPayeeFirstName(String payeeFirstName) {
		this.payeeFirstName = payeeFirstName;
	}

	public String getPayeeDeviceNumber() {
		return payeeDeviceNumber;
	}

	public void setPayeeDeviceNumber(String payeeDeviceNumber) {
		this.payeeDeviceNumber = payeeDeviceNumber;
	}

	public String getBankMMIDNumber() {
		return bankMMIDNumber;
	}

	public void setBankMMIDNumber(String bankMMIDNumber) {
		this.bankMMIDNumber = bankMMIDNumber;
	}

	public String getDropDownType() {
		return dropDownType;
	}

	public void setDropDownType(String dropDownType) {
		this.dropDownType = dropDownType;
	}

	public String getDropDownName() {
		return dropDownName;
	}

	public void setDropDownName(String dropDownName) {
		this.dropDownName = dropDownName;
	}

	public String getDropDownDesc() {
		return dropDownDesc;
	}

	public void setDropDownDesc(String dropDownDesc) {
		this.dropDownDesc = dropDownDesc;
	}

	/**
	 * Returns null until set, unlike most fields in this payment group, which start as "".
	 */
	public String getPayCashAmount() {
		return payCashAmount;
	}

	public void setPayCashAmount(String payCashAmount) {
		this.payCashAmount = payCashAmount;
	}

	public String getPayDigitalAmount() {
		return payDigitalAmount;
	}

	public void setPayDigitalAmount(String payDigitalAmount) {
		this.payDigitalAmount = payDigitalAmount;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public String getSURL() {
		return SURL;
	}

	/**
	 * The field is assigned without this because the parameter sURL differs in case from the field
	 * SURL, so the field is not shadowed.
	 */
	public void setSURL(String sURL) {
		SURL = sURL;
	}

	public String getFURL() {
		return FURL;
	}

	/**
	 * The same reasoning applies as in setSURL: fURL and FURL are distinct names, so the plain
	 * assignment reaches the field.
	 */
	public void setFURL(String fURL) {
		FURL = fURL;
	}

    public String getCashOutBankName() {
        return cashOutBankName;
    }

    public void setCashOutBankName(String cashOutBankName) {
        this.cashOutBankName = cashOutBankName;
    }

    public String getCashOutBankDesc() {
        return cashOutBankDesc;
    }

    public void setCashOutBankDesc(String cashOutBankDesc) {
        this.cashOutBankDesc = cashOutBankDesc;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getBatchID() {
        return batchID;
    }

    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    public String getDecimalSupport() {
        return decimalSupport;
    }

    public void setDecimalSupport(String decimalSupport) {
        this.decimalSupport = decimalSupport;
    }

    /**
     * Reads only temp_quantity; quantity and qty are stored apart from it.
     */
    public String getTemp_quantity() {
        return temp_quantity;
    }

    public void setTemp_quantity(String temp_quantity) {
        this.temp_quantity = temp_quantity;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleAmount() {
        return bundleAmount;
    }

    public void setBundleAmount(String bundleAmount) {
        this.bundleAmount = bundleAmount;
    }

    public String getBundleValidity() {
        return bundleValidity;
    }

    public void setBundleValidity(String bundleValidity) {
        this.bundleValidity = bundleValidity;
    }

    public String getBundleUsage() {
        return bundleUsage;
    }

    public void setBundleUsage(String bundleUsage) {
        this.bundleUsage = bundleUsage;
    }

    public String getBundleExpDate() {
        return bundleExpDate;
    }

    public void setBundleExpDate(String bundleExpDate) {
        this.bundleExpDate = bundleExpDate;
    }

    public String getBundleSubsDate() {
        return bundleSubsDate;
    }

    public void setBundleSubsDate(String bundleSubsDate) {
        this.bundleSubsDate = bundleSubsDate;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getWdName() {
        return wdName;
    }

    public void setWdName(String wdName) {
    	this.wdName = wdName;
    }

    public String getWdAddr() {
        return wdAddr;
    }

    public void setWdAddr(String wdAddr) {
        this.wdAddr = wdAddr;
    }

    /**
     * The accessor name keeps the lowercase wd after get and set, unlike getWdName and the others
     * nearby.
     */
    public String getwdUR() {
        return wdUR;
    }

    public void setwdUR(String wdUR) {
        this.wdUR = wdUR;
    }

    public String getWdGstin() {
        return wdGstin;
    }

    public void setWdGstin(String wdGstin) {
        this.wdGstin = wdGstin;
    }

    public String getWdPhone() {
        return wdPhone;
    }

    public void setWdPhone(String wdPhone) {
        this.wdPhone = wdPhone;
    }

    public String getProdHsn() {
        return prodHsn;
    }

    public void setProdHsn(String prodHsn) {
        this.prodHsn = prodHsn;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getDsPhone() {
        return dsPhone;
    }

    public void setDsPhone(String dsPhone) {
        this.dsPhone = dsPhone;
    }

    public String getRtName() {
        return rtName;
    }

    public void setRtName(String rtName) {
        this.rtName = rtName;
    }

    public String getRtAddr() {
        return rtAddr;
    }

    public void setRtAddr(String rtAddr) {
        this.rtAddr = rtAddr;
    }

    public String getRtPhone() {
        return rtPhone;
    }

    public void setRtPhone(String rtPhone) {
        this.rtPhone = rtPhone;
    }

    public String getRtUr() {
        return rtUr;
    }

    public void setRtUr(String rtUr) {
        this.rtUr = rtUr;
    }

    /**
     * Null until the long constructor or this setter has run.
     */
    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getTaxableAmt() {
        return taxableAmt;
    }

    public void setTaxableAmt(String taxableAmt) {
        this.taxableAmt = taxableAmt;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public String getTotalPacks() {
        return totalPacks;
    }

    public void setTotalPacks(String totalPacks) {
        this.totalPacks = totalPacks;
    }

    public String getOrderRefNo() {
        return orderRefNo;
    }

    public void setOrderRefNo(String orderRefNo) {
        this.orderRefNo = orderRefNo;
    }

    /**
     * Returns the status text as stored. isAccepted holds its own flag and may not match it.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Changing the status here leaves accepted as it was; only the long constructor derives
     * accepted from the status. A caller that changes the status and relies on isAccepted must
     * also call setAccepted.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getL2Name() {
        return l2Name;
    }

    public void setL2Name(String l2Name) {
        this.l2Name = l2Name;
    }

    public String getL2MobileNumber() {
        return l2MobileNumber;
    }

    public void setL2MobileNumber(String l2MobileNumber) {
        this.l2MobileNumber = l2MobileNumber;
    }

    public String getL3Name() {
        return l3Name;
    }

    public void setL3Name(String l3Name) {
        this.l3Name = l3Name;
    }

    public String getL3EntId() {
        return l3EntId;
    }

    public void setL3EntId(String l3EntId) {
        this.l3EntId = l3EntId;
    }

    public String getL3MobileNumber() {
        return l3MobileNumber;
    }

    public void setL3MobileNumber(String l3MobileNumber) {
        this.l3MobileNumber = l3MobileNumber;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getOrderPaidAmount() {
        return orderPaidAmount;
    }

    public void setOrderPaidAmount(String orderPaidAmount) {
        this.orderPaidAmount = orderPaidAmount;
    }

    public String getOrderPendingAmount() {
        return orderPendingAmount;
    }

    public void setOrderPendingAmount(String orderPendingAmount) {
        this.orderPendingAmount = orderPendingAmount;
    }

    /**
     * Returns the stored list itself, not a copy, or null when none was given.
     */
    public ArrayList<TransactionData>  getOrderProductList() {
        return orderProductList;
    }

    /**
     * Replaces the reference. The previous list is no longer reachable through this row, and the
     * new one is shared with the caller.
     */
    public void setOrderProductList(ArrayList<TransactionData> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public ArrayList<TransactionData>  getOrderItemsTaxList() {
        return orderItemsTaxList;
    }

    /**
     * The same sharing as setOrderProductList applies: this row keeps the caller's list object.
     */
    public void setOrderItemsTaxList(ArrayList<TransactionData> orderItemsTaxList) {
        this.orderItemsTaxList = orderItemsTaxList;
    }

    /**
     * Starts as "" rather than null, unlike the other order totals.
     */
    public String getOrderTotalMRP() { return orderTotalMRP; }

    public void setOrderTotalMRP(String orderTotalMRP) { this.orderTotalMRP = orderTotalMRP; }

    public String getTotalLineItemDiscount() { return totalLineItemDiscount; }

    public void setTotalLineItemDiscount(String totalLineItemDiscount) { this.totalLineItemDiscount = totalLineItemDiscount; }

    /**
     * Holds the value given to the long constructor or setApprove; it is false otherwise.
     */
    public boolean isApprove() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public boolean isReject() {
        return reject;
    }

    public void setReject(boolean reject) {
        this.reject = reject;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public boolean isEbill() {
        return ebill;
    }

    public void setEbill(boolean ebill) {
        this.ebill = ebill;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    /**
     * Null until set. toString prints it in each line's Avl entry.
     */
    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }


    public String getExtRefNumber() {
        return extRefNumber;
    }

    public void setExtRefNumber(String extRefNumber) {
        this.extRefNumber = extRefNumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRegisteredAddress1() {
        return registeredAddress1;
    }

    public void setRegisteredAddress1(String registeredAddress1) {
        this.registeredAddress1 = registeredAddress1;
    }

    public String getRegisteredAddress2() {
        return registeredAddress2;
    }

    public void setRegisteredAddress2(String registeredAddress2) {
        this.registeredAddress2 = registeredAddress2;
    }

    /**
     * Returns false until setHasSale(true) is called.
     */
    public boolean isHasSale() {
        return hasSale;
    }

    public void setHasSale(boolean hasSale) {
        this.hasSale = hasSale;
    }

    public boolean isHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTaxDesc() {
        return taxDesc;
    }

    public void setTaxDesc(String taxDesc) {
        this.taxDesc = taxDesc;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Reflects the long constructor's check of orderStatus or the last setAccepted call, whichever
     * came later.
     */
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Sets the flag directly, regardless of the current orderStatus.
     */
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

}
