/*
 * Value holder: every field is set once by the constructor and then only read through getters.
 * toString lists all the fields.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu.objects;

import com.obledor.android.ebankitdemo.components.bottomMenu.BottomTabsMenuShareFragment;

import java.io.Serializable;

/**
 * Inputs for PdfEmailUtils.generateDocumentTransactionsPDF: the account (or card) whose movements
 * are exported, the display dates and page of the list on screen, a title and the statement type.
 * pageSize is null when the list is not paged.
 */
public class PDFAccountTransactionObject implements Serializable {
	private String accountNumber;
	private String startDate;
	private String endDate;
	/**
	 * pageIndex is a primitive and always has a value, while pageSize is boxed so that it can be
	 * null.
	 */
	private int pageIndex;
	private Integer pageSize;
	private String title;
	private BottomTabsMenuShareFragment.PDFStatementsType type;

	/**
	 * Dates and title are stored as given, with no parsing or checks, so null or empty values pass
	 * through unchanged.
	 */
	public PDFAccountTransactionObject(String accountNumber, String startDate, String endDate, int pageIndex, Integer pageSize, String title, BottomTabsMenuShareFragment.PDFStatementsType type) {
		this.accountNumber = accountNumber;
		this.startDate = startDate;
		this.endDate = endDate;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.title = title;
		this.type = type;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getTitle() {
		return title;
	}

	public BottomTabsMenuShareFragment.PDFStatementsType getType() {
		return type;
	}

	@Override
	public String toString() {
		// Strings are wrapped in single quotes, while numbers and the type are not. So a null
		// title prints as 'null', and a null pageSize prints as null.
		final StringBuilder sb = new StringBuilder("PDFAccountTransactionObject{");
		sb.append("accountNumber='").append(accountNumber).append('\'');
		sb.append(", startDate='").append(startDate).append('\'');
		sb.append(", endDate='").append(endDate).append('\'');
		sb.append(", pageIndex=").append(pageIndex);
		sb.append(", pageSize=").append(pageSize);
		sb.append(", title='").append(title).append('\'');
		sb.append(", type=").append(type);
		sb.append('}');
		return sb.toString();
	}
}
