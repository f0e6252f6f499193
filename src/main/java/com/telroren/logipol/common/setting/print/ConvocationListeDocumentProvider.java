/*
 * Prints a list of convocations into the "ListeConvocation" template by adding one row per
 * ConvocationAvis to the "LISTE" table. Each row holds the identifier, the convocation date, and
 * the last and first name of the person concerned. Model access errors are rethrown as
 * ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.DataAccessException;

import java.util.Iterator;
import java.util.List;

public class ConvocationListeDocumentProvider extends AbstractDocumentProvider
{
	private List m_lstConvocation;

	public ConvocationListeDocumentProvider(IContext context, List lstConvocation)
	{
		super(context);
		m_lstConvocation = lstConvocation;
	}

	protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException
	{
		
		// Fetched once before the loop, so every row uses the same formatter.
		IDateFormat dateFormater = (IDateFormat)getContext().get(IDateFormat.class);
		
		try
		{
			
			for (Iterator iter = m_lstConvocation.iterator(); iter.hasNext();)
			{
				ConvocationAvis convocationAvis = (ConvocationAvis) iter.next();
				
				// getTime is called directly, so every convocation in the list must have a
				// convocation date. The identifier and names are passed on as returned, with no
				// null-to-empty conversion.
				String dateConvocation = dateFormater.formatDate(convocationAvis.getDateConvocation().getTime());
				String idConvocation = convocationAvis.getIdentifiant();
				String identiteNom = convocationAvis.getIdentite().getNom();
				String identitePrenom = convocationAvis.getIdentite().getPrenom();

				// Tags and values are paired by position: index 0 of rowTags receives index 0 of
				// rowData, and so on. Reorder both arrays together.
				String rowTags[] = { "NUM_CONVOCATION", "DATE_CONVOCATION", "NOM_PERSONNE_CONCERNE", "PRENOM_PERSONNE_CONCERNE" };
				
				String rowData[] = {idConvocation, dateConvocation, identiteNom, identitePrenom };

				// Both arrays have four entries, so this throws only if one array is edited
				// without the other.
				if (rowData.length != rowTags.length)
				{
					throw new RuntimeException("Nombre de valeur incompatible.");
				}

				document.addRow("LISTE", rowTags, rowData);
			}
			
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

	protected String getDocumentTemplateKey()
	{
		return "ListeConvocation";
	}

}
