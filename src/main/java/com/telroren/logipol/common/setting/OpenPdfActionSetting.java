/*
 * Carries one PDF file path as a string, which stays null until setPdfFile is called.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

public class OpenPdfActionSetting implements ISetting 
{
	String pdfFile;

	public String getPdfFile() {
		return pdfFile;
	}

	public void setPdfFile(String pdfFile) {
		this.pdfFile = pdfFile;
	}
	
	

}
