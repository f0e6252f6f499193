/*
 * Fills the journal list template with one row per Journal entry in the table listejournal. Each
 * row holds the agent name, numeric code, comment, severity and source, plus the entry date split
 * into a date string and a time string by the context's IDateFormat. Data-access and authorisation
 * failures are rethrown as ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Journal;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class JournalListeDocumentProvider extends AbstractDocumentProvider
{
	private List m_listJournal = null;
	
	public JournalListeDocumentProvider(IContext ctx, List lJournal)
	{
		super(ctx);
		this.m_listJournal =   lJournal;
	}



	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document, com.telroren.logipol.core.util.IProgressMonitor)
	 */
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException
	{
		// The formatter is fetched from the context by its interface class and used only for
		// entries that carry a date.
		IDateFormat df = (IDateFormat) getContext().get(IDateFormat.class);
		final String[] colonnes = new String[] {"AGENT", "CODE",
				"COMMENTAIRE", "SEVERITE",
				"SOURCE", "DATE",
				"HEURE"};
		try
		{
			Iterator itJournal = m_listJournal.iterator();
			while(itJournal.hasNext())
			{
				Journal journal =  (Journal) itJournal.next();
				
				Agent ag = journal.getAgent();
				String agentNom = "";
				// The agent column joins nom and prenom with one space; an entry with no agent
				// gets an empty cell.
				if(ag!=null)
					agentNom = ag.getNom() + " " + ag.getPrenom();

				
				// Code and severity are numbers and reach the row as decimal strings through
				// String.valueOf.
				long code = journal.getCode();
				String commentaire = orEmpty(journal.getCommentaire());
				long severite = journal.getSeverite();
				String source = orEmpty(journal.getSource());
				Date date= journal.getDateSaisie();
				String formatedDate = "";
				String formatedHeure = "";
				// A null date leaves both DATE and HEURE empty.
				if(date!=null)
				{
					formatedDate = df.formatDate(date);
					formatedHeure = df.formatTime(date);
				}
				
				doc.addRow("listejournal", colonnes, new String[] {agentNom, String.valueOf(code), commentaire,
						String.valueOf(severite), source, formatedDate, formatedHeure });
				
			}
		}
		catch(DataAccessException e)
		{
			throw new ImpressionException (e);
		} 
		catch (UnauthorizedOperationException e)
		{
			throw new ImpressionException (e);
		}
	}

	/**
	 * Returns s, or "" when s is null.
	 */
	private final String orEmpty( String s )
	{
		if ( s == null )
			return "";

		return s;
	}
	/* (non-Javadoc)
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
	 */
	protected String getDocumentTemplateKey()
	{
		return "ListeJournal";
	}

}
