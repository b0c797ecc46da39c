package com.drabera.mobilemoney.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Supply a sequence of integers for various purposes in the app.
 */
public class SequenceGenerator {

	private static final AtomicInteger counter = new AtomicInteger(0);
	
	/**
	 * Starts at 1. Being atomic, concurrent callers get distinct values.
	 */
	public static int nextId() {
		return counter.incrementAndGet();
	}
	
}
