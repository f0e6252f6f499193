/*
 * Prints an outgoing letter into the "CourrierSortant" template. fillDocument writes the letter's
 * own fields and its reply marker into single tags. It then fills the "DESTINATAIRES" table with
 * one row per recipient. Finally it fills "DEST_"-prefixed tags for one recipient: the one given
 * to the constructor, or else the letter's first. Table rows and DEST_ tags share one column
 * layout, made of DocumentProviderUtil's identity columns plus fax and address complement. When a
 * recipient is given, getOutputFile adds that recipient's identity id to the file name.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

public class CourrierSortantDocumentProvider extends AbstractDocumentProvider
{
	/**
	 * May be null. In that case addSelectedDestinataire falls back to the letter's first
	 * recipient, and getOutputFile keeps the base name.
	 */
	DestinataireCourrier m_destinataireCourrier; // destinataire selectionne
	Courrier m_courrier;

	public CourrierSortantDocumentProvider(IContext context, Courrier courrier)
	{
		this(context, courrier, null);
	}

	public CourrierSortantDocumentProvider(IContext context, Courrier courrier, DestinataireCourrier destinataire)
	{
		super(context);
		m_courrier = courrier;
		m_destinataireCourrier = destinataire;
	}

	protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException
	{
		// Both dates are formatted without a null check, so the letter must have both set.
		DateFormat tmcDataFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		
		document.replaceTag("DATE_SAISIE", tmcDataFormat.format(m_courrier.getDateSaisie()));
		document.replaceTag("DATE_COURRIER", tmcDataFormat.format(m_courrier.getDateCourrier()));
		document.replaceTag("IDENTIFIANT", nullToEmpty(m_courrier.getIdentifiant()));
		document.replaceTag("OBJET", nullToEmpty(m_courrier.getObjet()));
		document.replaceTag("REFERENCE_ORIGINE", nullToEmpty(m_courrier.getReferenceOrigine()));
		document.replaceTag("OBSERVATIONS", nullToEmpty(m_courrier.getObservations()));
		
		Courrier reponse = null;
		
		try
		{
			reponse = m_courrier.getReponseCourrier();
			// "X" marks that a reply letter exists, and REFERENCE_COURRIER receives its
			// identifier; with no reply, both tags become empty.
			document.replaceTag("REPONSE", reponse != null ? "X" : "");
			document.replaceTag("REFERENCE_COURRIER", reponse != null ? reponse.getIdentifiant() : "");
		}
		catch (DataAccessException e)
		{
			// If the reply cannot be read, the print still marks a reply with "X" and uses "???"
			// as the reference instead of failing.
			document.replaceTag("REPONSE", "X");
			document.replaceTag("REFERENCE_COURRIER", "???");
		}
		catch (UnauthorizedOperationException e)
		{
			document.replaceTag("REPONSE", "X");
			document.replaceTag("REFERENCE_COURRIER", "???");
		}
		
		
		
		// The table is filled before the selected-recipient tags, and each call reads the
		// recipient list on its own.
		addDestinataires(document);
		addSelectedDestinataire(document);
	}

	private String nullToEmpty( String s ) 
	{
		return s != null ? s : "";  
	}	

	private void addSelectedDestinataire(Document document) throws ImpressionException
	{
		DestinataireCourrier destinataire = m_destinataireCourrier;

		if (destinataire == null)
		{
			// recherche du premier destinataire trouve
			try
			{
				List destinataireCourriers = m_courrier.getListDestinataireCourrier();
				if (destinataireCourriers.size() != 0)
				{
					// Only the first entry is used; an empty list or a read error leaves
					// destinataire null.
					destinataire = ((DestinataireDuCourrier) destinataireCourriers.get(0)).getDestinataireCourrier();
				}
			}
			catch (DataAccessException e)
			{}
			catch (UnauthorizedOperationException e)
			{}
		}

		String[] rowTags = getColumnNames();
		String[] rowData = null;

		if (destinataire != null)
		{
			try
			{
				rowData = getColumnValues(destinataire);
			}
			catch (DataAccessException e)
			{
				rowData = null;
			}
			catch (UnauthorizedOperationException e)
			{
				rowData = null;
			}
		}

		// No recipient, an empty list, or a failure in getColumnValues all end here. Every DEST_
		// tag is then still replaced, with empty text.
		if (rowData == null)
		{
			rowData = new String[rowTags.length];
			for (int i = 0; i < rowData.length; i++)
			{
				rowData[i] = "";
			}
		}

		for (int i = 0; i < rowTags.length; i++)
		{
			// For example, the column "IDENTITE_FAX" is written to the tag "DEST_IDENTITE_FAX".
			document.replaceTag("DEST_" + rowTags[i], rowData[i]);
		}
	}

	private void addDestinataires(Document document) throws ImpressionException
	{
		String[] rowTags = getColumnNames();

		boolean unsuccess = true;
		try
		{
			List destinataireCourriers = m_courrier.getListDestinataireCourrier();

			int count = destinataireCourriers.size();
			unsuccess = count == 0;

			// parcourt de tout les destinataires
			if (!unsuccess)
			{
				for (int i = 0; i < count; i++)
				{
					DestinataireDuCourrier destinataireCourrier = (DestinataireDuCourrier) destinataireCourriers.get(i);
					String[] rowData = getColumnValues(destinataireCourrier.getDestinataireCourrier());
					document.addRow("DESTINATAIRES", rowTags, rowData);
				}
			}
		}
		catch (DataAccessException e)
		{
			unsuccess = true;
		}
		catch (UnauthorizedOperationException e)
		{
			unsuccess = true;
		}

		// An empty list or a model error adds one row of empty strings, so the table always gets
		// at least one row. An error part way through adds that empty row after the rows already
		// written.
		if (unsuccess)
		{
			// table vide
			String[] rowData = new String[rowTags.length];
			for (int i = 0; i < rowData.length; i++)
			{
				rowData[i] = "";
			}
			document.addRow("DESTINATAIRES", rowTags, rowData);
		}
	}

	private String[] getColumnValues(DestinataireCourrier destinataire) throws UnauthorizedOperationException, DataAccessException
	{
	    String[] identiteColumns = DocumentProviderUtil.getIdentiteColumnValues(getContext(), destinataire );
	    // Two extra slots follow the identity values. Their order must match the two names
	    // appended in getColumnNames.
	    String[] result = new String[ identiteColumns.length + 2 ];
	    System.arraycopy( identiteColumns, 0, result, 0, identiteColumns.length );
	    result[ identiteColumns.length ] = DocumentProviderUtil.notNull( destinataire.getFax() );
	    result[ identiteColumns.length + 1 ] = DocumentProviderUtil.notNull( destinataire.getComplementAdresse() );
	    return result;
	}
	
	private String[] getColumnNames()
	{
	    String[] identiteColumns = DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES;
	    String[] result = new String[ identiteColumns.length + 2 ];
	    System.arraycopy( identiteColumns, 0, result, 0, identiteColumns.length );
	    result[ identiteColumns.length ] = "IDENTITE_FAX";
	    result[ identiteColumns.length + 1 ] = "IDENTITE_CMPLT_ADRESSE";
	    return result;
	}

	protected String getDocumentTemplateKey()
	{
		return "CourrierSortant";
	}

	public File getOutputFile(String suggestedName) throws ImpressionException
	{
		// The base class builds the default path; only a recipient-specific print changes it.
		File outputFile = super.getOutputFile(suggestedName, null);

		// un fichier en sortie par destinataire
		if (m_destinataireCourrier != null)
		{
			DestinataireCourrierOID oid = (DestinataireCourrierOID) m_destinataireCourrier.getOID();
			
			String suffix = "." + getOutputExtension();

			// ajouter l'id de l'identite au nom du fichier : file.ext => file<id>.ext
			String path = outputFile.getAbsolutePath();
			// Requires the base path to end with "." plus getOutputExtension(); that suffix is cut
			// off and added back after the id. For example, with extension "odt" and id 42,
			// "lettre.odt" becomes "lettre42.odt".
			path = path.substring(0, path.length() - suffix.length());
			path += oid.getIdIdentite() + suffix;

			outputFile = new File(path);
		}

		return outputFile;
	}
}
