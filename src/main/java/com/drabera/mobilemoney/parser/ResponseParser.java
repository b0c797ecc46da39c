package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.payment.TransactionResponse;

/**
 * Base for all response parsers. Each subclass reads its payload from whichever
 * TransactionResponse field the call uses and reports through the listener.
 */
public abstract class ResponseParser {
	
	/**
	 * @description Generic method to prepare response object from {@link TransactionResponse} object.  
	 * @param transactionResponse
	 * @param listener 
	 */
    abstract public void parse(TransactionResponse transactionResponse, HeartbeatListener listener);
}
