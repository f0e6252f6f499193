/*
 * Holds one print request's output file, document and label as plain mutable fields, filled by the
 * constructor or the setters.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;

import java.io.File;

public class PrintDocumentConfiguration
{
	protected File m_outputFile;
	protected Document m_document;
	protected String m_strLabel;
	
	/**
	 * Leaves all three fields null until the setters run.
	 */
	public PrintDocumentConfiguration()
	{
		
	}
	
	public PrintDocumentConfiguration(File f, Document doc,String label)
	{
		m_outputFile = f;
		m_document = doc;
		m_strLabel = label;
	}
	/**
	 * @return Returns the object.
	 */
	public Document getDocument()
	{
		return m_document;
	}

	/**
	 * @param object The object to set.
	 */
	public void setDocument(Document object)
	{
		m_document = object;
	}

	public File getOutputFile()
	{
		return m_outputFile;
	}

	public void setOutputFile(File outputFile)
	{
		m_outputFile = outputFile;
	}
	public String getLabel()
	{
		return m_strLabel;
	}

	public void setLabel(String strLabel)
	{
		m_strLabel = strLabel;
	}
}
