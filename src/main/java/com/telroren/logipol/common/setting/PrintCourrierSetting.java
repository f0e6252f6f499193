/*
 * Bundles a courrier, one recipient, a template file and a publipostage flag for printing. The
 * four fields are independent and set separately, and the flag stays false until setPublipostage
 * is called.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DestinataireCourrier;

import java.io.File;

public class PrintCourrierSetting implements ISetting
{
	/**
	 * The fields are package-private, so other classes in this package can read them without the
	 * accessors.
	 */
	File m_templateFile;
	Courrier m_courrier;
	DestinataireCourrier m_destinataireCourrier;
	boolean m_publipostage;
	
	public Courrier getCourrier() 
	{
		return m_courrier;
	}
	public void setCourrier(Courrier courrier) 
	{
		m_courrier = courrier;
	}
	public DestinataireCourrier getDestinataireCourrier() 
	{
		return m_destinataireCourrier;
	}
	public void setDestinataireCourrier(DestinataireCourrier destinataireCourrier) 
	{
		m_destinataireCourrier = destinataireCourrier;
	}
	public boolean isPublipostage() 
	{
		return m_publipostage;
	}
	public void setPublipostage(boolean publipostage) 
	{
		m_publipostage = publipostage;
	}
	public File getTemplateFile() 
	{
		return m_templateFile;
	}
	public void setTemplateFile(File templateFile) 
	{
		m_templateFile = templateFile;
	}
}
