/*
 * Fills the "Convocation" template for one ConvocationAvis. fillDocument first writes the two
 * dates, the person's name, the agent's name, the address and the convocation identifier into
 * fixed tags. It then calls ajouteBaliseDocument, which writes each line of a
 * ConvocationTableDocument into its own pair of tags. Data-access and authorization errors raised
 * while reading the model are rethrown as ImpressionException, so the caller sees a single error
 * type.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.ConvocationTableDocument;
import com.telroren.logipol.model.DataAccessException;

import java.text.DateFormat;
import java.util.List;

public class ConvocationDocumentProvider extends AbstractDocumentProvider
{
	/**
	 * The convocation being printed; the constructor sets it and both fill methods read it.
	 */
	ConvocationAvis m_convocation;
	DateFormat m_df = DateFormat.getDateInstance(DateFormat.SHORT);

	public ConvocationDocumentProvider(IContext context, ConvocationAvis convocation)
	{
		super(context);
		m_convocation = convocation;
	}

	private final String nullToEmpty(String s)
	{
		return (s == null) ? "" : s;
	}

	protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException
	{
		try
		{
			// Dates go through the context's IDateFormat rather than m_df. A date that is not set
			// becomes an empty string instead of being formatted.
			IDateFormat dateFormater = (IDateFormat)getContext().get(IDateFormat.class);
			
			String dateControle = "";
			if (m_convocation.getDateControle() != null)
				dateControle = dateFormater.formatDate(m_convocation.getDateControle().getTime());
			String dateConvocation = "";
			if (m_convocation.getDateConvocation() != null)
				dateConvocation = dateFormater.formatDate(m_convocation.getDateConvocation().getTime());
				
			document.replaceTag("DATE_CONTROLE",dateControle);
			document.replaceTag("DATE_CONVOCATION",dateConvocation);
			
			// Each part goes through nullToEmpty, so a missing name prints as empty text instead
			// of "null". The separating space stays even when both parts are missing.
			document.replaceTag("IDENTITE_NOM", nullToEmpty(m_convocation.getIdentite().getNom())+ " "+ nullToEmpty(m_convocation.getIdentite().getPrenom()));
			document.replaceTag("AGENT", nullToEmpty(m_convocation.getAgent().getNom())+ " "+ nullToEmpty(m_convocation.getAgent().getPrenom()));
			document.replaceTag("IDENTITE_ADRESSE", nullToEmpty(m_convocation.getIdentite().getNumVoie())+ " "+ nullToEmpty(m_convocation.getIdentite().getLibelleVoie())+" "+
							nullToEmpty(m_convocation.getIdentite().getCodePostal())+ " "+ nullToEmpty(m_convocation.getIdentite().getNomVille()));
			
			document.replaceTag("NUM_CONVOCATION", nullToEmpty(m_convocation.getIdentifiant()));
			
			// Runs after the fixed tags, on the same Document, so the table lines are written
			// last.
			ajouteBaliseDocument(document);
		
		}
		catch (DataAccessException e)
		{
			throw new ImpressionException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new ImpressionException(e);
		}
	}

	private void ajouteBaliseDocument(Document document) throws ImpressionException
	{
		ConvocationTableDocument cacheConvocationTableDocument = new ConvocationTableDocument(m_convocation);
		
		List documents = cacheConvocationTableDocument.getDocuments();

		// Each line's key gives two tag names, one for the description and one for the check mark.
		for (int i = 0; i < documents.size(); i++)
		{
			ConvocationTableDocument.Document docTmp = (ConvocationTableDocument.Document)documents.get(i);
			
			String key = docTmp.getKey();
			String libelle = docTmp.getData();
			
			//On recuperer la valeur de la balise depuis la constante declaree necessaire pour effectuer le tag de la ligne dans le document.
			String balise = ConvocationTableDocument.getBaliseDescription(key);
			
			String baliseCoche = ConvocationTableDocument.getBaliseCoche(key);
			
			// A checked line gets its data in the description tag and "X" in the check tag. An
			// unchecked line is not skipped: both of its tags are replaced with empty strings.
			if (docTmp.isChecked())
			{
				document.replaceTag(balise,libelle);
				document.replaceTag(baliseCoche,"X");
			}
			else
			{
				document.replaceTag(balise,"");
				document.replaceTag(baliseCoche,"");
			}
			
		}
	}

	/**
	 * Names the template whose tags this provider replaces.
	 */
	protected String getDocumentTemplateKey()
	{
		return "Convocation";
	}
}
