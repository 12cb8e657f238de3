/*
 * Pairs one exchange menu row's text resource, the second constructor argument, with its icon
 * resource, the third.
 */
package com.elnera.ui;

final class ExchangeItem {
	final ExchangeActivity activity;
	public int iconResId;
	public int textResId;

	public ExchangeItem(ExchangeActivity exchangeactivity, int i, int j) {
		activity = exchangeactivity;
		textResId = i;
		iconResId = j;
	}
}
