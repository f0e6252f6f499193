/*
 * Fills the equipment allocation list template with one DOTATION row per Dotation in the list:
 * designation, agent name, count, collection date and return date. The date formatter comes from
 * the context under the key "dateformat.Default". An optional progress monitor is told the total
 * up front and advanced by one per row.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Dotation;

import java.util.List;

public class ListeMaterielDotationActionDocumentProvider extends AbstractDocumentProvider
{
	/**
	 * Caller's list of Dotation objects, read by index; each element is cast.
	 */
	private List m_lst = null;

	public ListeMaterielDotationActionDocumentProvider(IContext ctx, List l)
	{
		super(ctx);
		m_lst = l;

	}


	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document, com.telroren.logipol.core.util.IProgressMonitor)
	 */
	protected void fillDocument(Document doc, IProgressMonitor progress) throws ImpressionException
	{
		try
		{
			IDateFormat dateFormat = (IDateFormat) getContext().get("dateformat.Default");
			final String[] colonnes = new String[] {"DOTATION_DESIGNATION", "DOTATION_AGENT",
					"DOTATION_NOMBRE", "DATE_PERCEPTION",
					"DATE_REVERSEMENT"};
			String agent;
			String dotation;
			String nombre;
			String datePerception;
			String dateReversement;
			String namedTable = "DOTATION";

			// The monitor is optional; when one is given, its task size equals the list size, so
			// one worked(1) per row adds up to that total.
			if (progress != null)
					progress.beginTask("Préparation du document", m_lst.size());
			for(int i = 0; i<m_lst.size(); i++)
			{
				Dotation dot = (Dotation)m_lst.get(i);
				dotation = dot.getDesignation();
				// The agent cell is nom, a space, then prenom.
				agent = new StringBuffer().append(dot.getAgent().getNom()).append(" ").append(dot.getAgent().getPrenom()).toString();
				nombre = String.valueOf(dot.getNombre());
				// The collection date is always formatted, while a missing return date gives an
				// empty DATE_REVERSEMENT cell.
				datePerception = dateFormat.formatDate(dot.getDateDePerception().getTime());
				dateReversement = (dot.getDateDeReversement() != null) ? dateFormat.formatDate(dot.getDateDeReversement().getTime()) : "";
				doc.addRow(namedTable, colonnes, new String[] {dotation, agent, nombre, datePerception, dateReversement});
				if (progress != null)
					progress.worked(1);
			}
		}
		catch(DataAccessException e)
		{
			e.printStackTrace();
		}
		catch(UnauthorizedOperationException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Returns str, or "" when it is null, through nullToDefault.
	 */
	private static final String orEmpty(String str)
    {
        return nullToDefault(str, "");
    }

    private static final String nullToDefault(String str, String defaultStr)
    {
        return (str == null ? defaultStr : str);
    }
	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
	 */
	protected String getDocumentTemplateKey()
	{
		return "ListeMaterielDotation";
	}

}
