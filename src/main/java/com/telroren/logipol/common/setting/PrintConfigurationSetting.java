package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.io.File;

/**
 * Setting d'impression from une configuration.<br>
 * Une configuration décrit un fichier template à utiliser.
 */
public class PrintConfigurationSetting implements ISetting
{
	/**
	 * Every field starts null, and none of the setters check their input.
	 */
	private String	m_strKey;
	private File m_templateFile;
	/**
	 * The output is a File that stands for a directory, per the setter's own comment.
	 */
	private File m_outputPath;
	private String m_strOutputExtension;
	/**
	 * The pattern is used when asking for the output file name. The extension is kept separately
	 * from the pattern.
	 */
	private String m_strPattern;
	/**
	 * The processor is a key that is looked up elsewhere, not the object itself.
	 */
	private String m_strProcessor;

	/** Retourne le pre contexte a utiliser. il s'agit de la cle d'un objet implementant le pre contexte. */
	public String getProcessor()
	{
		return m_strProcessor;
	}
	
	/** Specifie le pre contexte a utiliser. Ce parametre doit correspondre a la cle d'un objet implementant le pre contexte. */
	public void setProcessor( String strProcessor )
	{
		m_strProcessor = strProcessor;
	}

	/** Retourne le fichier modele. */
	public File getTemplateFile()
	{
		return m_templateFile;
	}
	 /** Specifie le fichier modele. */
	public void setTemplateFile( File templateFile )
	{
		m_templateFile = templateFile;
	}
	/**
	 * @return Returns the m_strKey.
	 */
	public String getKey()
	{
		return m_strKey;
	}
	/**
	 * @param key The m_strKey to set.
	 */
	public void setKey( String key )
	{
		m_strKey = key;
	}
	
	/** Retourne le path de sortie. */
	public File getOutputPath()
	{
		return m_outputPath;
	}
	/** Specifie le repertoire de sortie. */
	public void setOutputPath( File outputPath )
	{
		m_outputPath = outputPath;
	}
	
	/** Extension pour le fichier de sortie. */
	public String getOutputExtension()
	{
		return m_strOutputExtension;
	}
	/** Specifie l'extension pour le fichier de sortie. */
	public void setOutputExtension( String outputExtension )
	{
		m_strOutputExtension = outputExtension;
	}
	
	/** Pattern à utiliser pour la demande de nom de fichier. */
	public String getPattern()
	{
		return m_strPattern;
	}
	/** Specifie le pattern à utiliser pour la demande de nom de fichier. */
	public void setPattern( String pattern )
	{
		m_strPattern = pattern;
	}
}
