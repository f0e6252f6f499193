/*
 * Exports the map elements read for an image to a shapefile while passing them on unchanged. init
 * reads the file name, the export type and an optional date attribute from the configuration. read
 * wraps the connector's results in a ResultSet that opens a ShapefileWriter under the export
 * directory. Each more() call pulls one element and writes it when no date attribute is
 * configured, or when the element's date falls between the dateDeb and dateFin parameters; the
 * caller gets the element either way. When the source runs dry, the writer is closed and a
 * companion "_date.txt" file records when the export ran.
 */
package com.telroren.logipol.idsig;

import com.atthis.gis.common.Attribute;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.webServer.Connector;
import com.atthis.gis.webServer.ImageRequest;
import com.atthis.gis.webServer.VectorImageResultSet;
import com.atthis.gis.webServer.drivers.ImageDriverWriter;
import com.atthis.gis.webServer.drivers.ShapefileWriter;
import com.atthis.gis.webServer.theme.Theme;
import com.atthis.gis.webServer.theme.ThemeParameter;
import com.atthis.gis.webServer.theme.ThemeParameterValue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class ThemeExport implements Theme
{

	/* Repertoire du fichier d'export */
	private String m_strDirFile = "../data/export";
	/**
	 * Set by init; only TYPE_SHP is accepted, and it selects the writer built in ResultSet.
	 */
	private int m_intType = 0;
	private String m_nameFile = null;
	/**
	 * Name of the element attribute tested against the date range; when null, every element is
	 * written.
	 */
	private String m_attDateFait = null;
	private String m_attExport = null;
	public static final int TYPE_SHP = 0;
	public static final int TYPE_MIF = 1;

	public String getShortDescription()
	{
		return "Export des données logipol";
	}

	public String getDescription()
	{
		return "Export de donnée logipol au format ShapeFile";
	}

	/**
	 * Initialisation du theme
	 */
	public void init(Properties config) throws Exception
	{
		/* Type de donnees a exporte */
		String strType = config.getProperty("type");
		/* Nom du fichier a creer */
		m_nameFile = config.getProperty("name");
		/* Nom de l'attribut date de l'element (event date debut) */
		m_attDateFait = config.getProperty("attributDateFait");
		/* Nom de l'attribut d'export (option) */
		m_attExport = config.getProperty("attributExport");
		
		// Uppercasing lets "shp" and "Shp" match, as well as "0"; any other value makes init fail
		// with an exception.
		strType = strType.toUpperCase();
		System.out.println("ThemeExport.init() strType="+strType);
		if ((strType.equals("0")) || (strType.equals("SHP")))
		{
			System.out.println("ThemeExport.init() type SHP");
			m_intType = TYPE_SHP;
		}
		else
			throw new Exception("type: "+strType+" not available");
	}

	/**
	 * Reinitialisation du theme
	 */
	public void reinit(Properties config) throws Exception
	{
	}

	public void exit()
	{
	}

	public Vector getParameters()
	{
		Vector themeParameters = new Vector();
		themeParameters.addElement(new ThemeParameter("dateDeb", 2));
		themeParameters.addElement(new ThemeParameter("dateFin", 2));
		return themeParameters;
	}

	public VectorImageResultSet read(Box bounds, Connector connector, ImageRequest request, int imWidth, int imHeight) throws Exception
	{
		System.out.println("ThemeExport.read()");
		// A new ResultSet is built for every read, and with it a new writer on the same configured
		// file name.
		return new ResultSet(connector.read(bounds, request.getLayers(), true, imWidth, imHeight), m_strDirFile, m_nameFile, m_intType, request.getParameters());
	}

	private class ResultSet implements VectorImageResultSet
	{
		private VectorImageResultSet m_resultset = null;
		private ImageDriverWriter m_idw = null;
		private BasisElement m_currentElement = null;
		private String m_strDirFile = null;
		private String m_name = null;
		private Date m_dateDeb = null;
		private Date m_dateFin = null;
		
		/**
		 * The writer is created in this constructor, so the file is opened as soon as the theme is
		 * read, before any element is pulled.
		 */
		ResultSet(VectorImageResultSet resultset, String strDirFile, String name, int intType, Vector parameters)
		{
			m_name = name;
			m_strDirFile = strDirFile;
			m_resultset = resultset;
			/** Recuperation des parametres donnee par l'interface */
			try {
				/* Parcours des parametres entres par l'utilisateur */
				for (int i=0; i < parameters.size(); i++)
				{
					/* Parametre courant */
					ThemeParameterValue tpv = (ThemeParameterValue)parameters.elementAt(i);
					/* Parametres entres */
					if (tpv.getName().equals("dateDeb"))
					{
						String strDate = tpv.stringValue();
						// Slashes are stripped so that "JJ/MM/AAAA" becomes the "JJMMAAAA" form
						// that the date helpers cut by position.
						if (strDate.indexOf("/")>=0)
							strDate = strDate.replaceAll("/", "");
						m_dateDeb = ToolsThemeLogipol.convDateDebut(strDate);
					}
					else if (tpv.getName().equals("dateFin"))
					{
						String strDate = tpv.stringValue();
						if (strDate.indexOf("/")>=0)
							strDate = strDate.replaceAll("/", "");
						m_dateFin = ToolsThemeLogipol.convDate(strDate);
					}
				}
				System.out.println("ResultSet.ResultSet() deb="+m_dateDeb);
				System.out.println("ResultSet.ResultSet() fin="+m_dateFin);
				
				// mkdirs also creates any missing parent directories of the relative export path.
				File fDir = new File(strDirFile);
				if (!fDir.isDirectory())
					fDir.mkdirs();
				switch (intType)
				{
					case TYPE_SHP:
						m_idw = new ShapefileWriter(strDirFile+"/"+name);
						break;

				}
			} catch (Exception e)
			{
				System.out.println("ThemeExport.ResultSet : "+e);
			}
		}

		public boolean more()
		{
			m_currentElement = getNext();
			/** Si m_currentElement != null alors il reste des elements */
			if (m_currentElement != null)
				return true;
			return false;
		}

		public void rewind()
		{
			m_resultset.rewind();
		}

		public BasisElement next()
		{
			return m_currentElement;
		}

		private BasisElement getNext()
		{
			BasisElement elem = null;
			try {
				// Each call advances the source by exactly one element, so writing happens as the
				// caller iterates.
				if (m_resultset.more())
				{
					/* On recupere l'element courant */
					elem = m_resultset.next();
					/* Attribut test */
					if (m_attDateFait != null)
					{
						Attribute attDate = elem.getAttribute(m_attDateFait);
						// An element lacking the date attribute is not written, but it is still
						// returned below.
						if (attDate != null)
						{
							Date dtDate = attDate.dateValue();
							// Both bounds are inclusive: dateDeb is set to 00:00:00 and dateFin to
							// 23:59:59, so elements dated anywhere on the final day are kept.
							if ((dtDate.compareTo(m_dateDeb) >= 0) && (dtDate.compareTo(m_dateFin) <= 0))
							{
								/* On ecrit l'element */
								m_idw.write(elem);
							}
						}
					}
					else /* Aucun attribut date, ecriture directe de l'element */
					{
						m_idw.write(elem);
					}
				}
				else /* Plus d'element donc fermeture du writer */
				{
					// This branch is reached only once the source is exhausted, so the file is
					// finished only if the caller iterates until more() returns false.
					m_idw.close();
					/** Ecriture d'un fichier avec la date de refresh */
					RandomAccessFile raf = new RandomAccessFile(m_strDirFile+"/"+m_name+"_date.txt", "rw");
					Date date = new Date();
					String message = "Date du dernier import"+date.toString()+" du fichier "+m_name;
					raf.writeBytes(message);
					raf.close();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("ThemeExport.getNext : "+e);
			}
			// Returns the element whether or not it was written, and null once the source is
			// exhausted, which makes more() return false.
			return elem;
		}
	}
}
