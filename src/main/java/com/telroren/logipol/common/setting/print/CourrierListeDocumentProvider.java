/*
 * Prints a list of letters into the "courrierListe" table of the "ListeCourrier" template, one row
 * per Courrier. fillDocument takes the 13 tag names from getColumnNames once and pairs them by
 * position with the 13 values that getColumnValues builds for each letter. Every value is
 * flattened to text: dates use the short locale format and missing strings become empty text. The
 * letter type becomes a label plus an "X" in one of three flag columns, and recipient names are
 * joined with "/". Errors while reading the type or the recipients are printed and leave those
 * columns empty instead of stopping the print.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.TypeCourrier;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class CourrierListeDocumentProvider extends AbstractDocumentProvider
{
	List m_courrierList;
	/**
	 * Short date format of the default locale, used by formatDate for both date columns.
	 */
	DateFormat m_df = DateFormat.getDateInstance(DateFormat.SHORT);

	public CourrierListeDocumentProvider(IContext context, List courrierList)
	{
		super(context);
		m_courrierList = courrierList;
	}
	
	protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException
	{
		String rowTags[] = getColumnNames();
		String tableName = "courrierListe";

		// Rows follow the list order; an empty list adds no rows.
		for (int i = 0; i < m_courrierList.size(); i++)
		{
			Courrier courrier = (Courrier) m_courrierList.get(i);
			String[] rowData = getColumnValues(courrier);
			document.addRow(tableName, rowTags, rowData);
		}
	}
	
	private final String formatDate(Date date)
	{
		// A null date prints as empty text instead of reaching DateFormat.format.
		if (date == null) return ""; 
		return m_df.format(date);
	}
	
	private final String nullToEmpty( String s ) 
	{
		return s != null ? s : "";  
	}

	private String[] getColumnValues(Courrier courrier) throws ImpressionException
	{
		String dateSaisie = formatDate(courrier.getDateSaisie());
		String dateCourrier = formatDate(courrier.getDateCourrier());
		String identifiant = nullToEmpty(courrier.getIdentifiant());
		String objet = nullToEmpty(courrier.getObjet());
		String referenceOrigine = nullToEmpty(courrier.getReferenceOrigine());
		String observation = nullToEmpty(courrier.getObservations());
		
		// These stay null unless a type test below matches, and nullToEmpty at the return turns
		// any unset value into "". For example, a type that matches none of the three tests gives
		// an empty label and three empty flags.
		String typeCourrier = null;
		String courrierEntrant = null;
		String courrierSortant= null;
		String courrierReponse= null;
		
		TypeCourrier type =null;
		try
		{
			// on positionne le type du courrier
			 type = courrier.getTypeCourrier();

			// The tests run in this order and the first match wins, so a type that answers true to
			// several tests gets only the first label and flag.
			if (type.isEmisInitiative())
			{
				courrierSortant= "X";
				typeCourrier= "Emis d'initiative"; 
			}
			else if (type.isEntrant())
			{
				courrierEntrant= "X";
				typeCourrier= "Entrant"; 
			}
			else if(type.isReponse())
			{
				courrierReponse= "X"; 
				typeCourrier= "Réponse"; 
			}
		}
		catch (DataAccessException e1)
		{
			// The exception is only printed. The type columns stay empty, and type may stay null,
			// which the recipient loop treats as not entrant.
			e1.printStackTrace();
		}
		catch (UnauthorizedOperationException e1)
		{
			e1.printStackTrace();
		}
		
		//les destinataires
		String destinataires = "";
		//les expediteurs
		String expediteurs = "";
		// les deux
		String destinatairesExpediteurs = "";
		
		try
		{
			List destinataireCourriers = courrier.getListDestinataireCourrier();

			// Every name is added to destinatairesExpediteurs. For an entrant letter it also goes
			// to expediteurs, otherwise to destinataires. For example, names A and B on an entrant
			// letter give "/A/B" in expediteurs and in destinatairesExpediteurs, and "" in
			// destinataires.
			for (int i = 0; i < destinataireCourriers.size(); i++)
			{
				// on parcourt tous les destinataire
				DestinataireDuCourrier destinataireCourrier = (DestinataireDuCourrier) destinataireCourriers.get(i);
				destinatairesExpediteurs += "/" + destinataireCourrier.getDestinataireCourrier().getNom();

				// on distingue les entrant des sortant
				if(type != null && type.isEntrant())
					expediteurs += "/" + destinataireCourrier.getDestinataireCourrier().getNom();
				else
					destinataires += "/" + destinataireCourrier.getDestinataireCourrier().getNom();
			}

			// Drops the leading "/" added by the loop, so "/A/B" becomes "A/B". An empty string is
			// left unchanged.
			if (destinatairesExpediteurs.length() > 1)
				destinatairesExpediteurs = destinatairesExpediteurs.substring(1);
			
			if (expediteurs.length() > 1)
				expediteurs = expediteurs.substring(1);
			
			if (destinataires.length() > 1)
				destinataires = destinataires.substring(1);

		}
		catch (DataAccessException e)
		{
			// The failure is only printed. Whatever was appended before it is kept as built, and
			// the row is still returned.
			e.printStackTrace();
		}
		catch (UnauthorizedOperationException e)
		{
			e.printStackTrace();
		}
		
		// The order must match getColumnNames position for position, because fillDocument passes
		// both arrays to addRow together.
		return new String[] 
		    {
				dateSaisie, dateCourrier, identifiant, objet, referenceOrigine, observation,
				nullToEmpty(typeCourrier), 
				nullToEmpty(courrierEntrant), 
				nullToEmpty(courrierSortant), 
				nullToEmpty(courrierReponse), 
				nullToEmpty(destinataires), 
				nullToEmpty(expediteurs), 
				nullToEmpty(destinatairesExpediteurs)
		    };
	}

	private String[] getColumnNames()
	{
		return new String[] 
			    {
			    	"DATE_SAISIE", "DATE_COURRIER", "IDENTIFIANT", "OBJET", "REFERENCE_ORIGINE",
			    	"OBSERVATIONS", "TYPE_COURRIER", "COURRIER_ENTRANT", "COURRIER_SORTANT",
			    	"COURRIER_REPONSE", "DESTINATAIRES", "EXPEDITEURS", "DESTINATAIRES_EXPEDITEURS"
			    };
	}

	protected String getDocumentTemplateKey()
	{
		return "ListeCourrier";
	}
}
