/*
 * Fills the print template keyed "ListeTaCarnet" with one LISTE_CARNET row per carnet from the
 * list given to the constructor. Each row holds the carnet's colour, state, stub count, reception
 * and destruction dates, first and last TA numbers and used count. Data-access and authorization
 * failures are rethrown as ImpressionException.
 */
package com.telroren.logipol.module.ta.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaCarnet;

import java.util.Iterator;
import java.util.List;

public class TaCarnetListeDocumentProvider extends AbstractDocumentProvider {
	private List m_lstTaCarnet;
	
	
	public TaCarnetListeDocumentProvider(IContext context, List lstTaCarnet) {
		super(context);
		// The list is stored as given and only read when the document is filled, so a null list
		// fails there, at the iterator call.
		this.m_lstTaCarnet = lstTaCarnet;
	}


	@Override
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException {
		IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);
		try{
			// Tag names pair by index with the values built for each row, so both arrays must keep
			// the same order and length.
			String[] params = new String[] { "CARNET_COULEUR", "CARNET_ETAT", "CARNET_NB_SOUCHE","CARNET_DATE_RECEPTION","CARNET_DATE_DESTRUCTION","CARNET_PREMIER_TA","CARNET_DERNIER_TA","CARNET_NB_UTILISES" };
			// On ajoute les TaCarnet
			for (Iterator it = m_lstTaCarnet.iterator(); it.hasNext();)
			{
				TaCarnet carnet = (TaCarnet) it.next();
				String couleur="",etat="", nbSouche="",dateReception="",dateDest="",premierTa="",dernierTa="",nombreUtilise="";
				// The reception date is formatted without a null check, while the destruction date
				// is optional and stays an empty cell when absent.
				dateReception =  dateFormat.formatDate(carnet.getDateReception().getTime());
				if(carnet.getDateDestruction()!=null){
					dateDest = dateFormat.formatDate(carnet.getDateDestruction().getTime());
				}
				
				couleur =  carnet.getCouleur().getLibelle();
				etat =  carnet.getEtat().getLibelle();
				nbSouche = String.valueOf(carnet.getNbSouches());
				premierTa =  carnet.getNumPremierTa();
				dernierTa = carnet.getNumDernierTa();
				nombreUtilise = String.valueOf(carnet.getNbTaUtilises());
				String[] values = new String[] { couleur, etat, nbSouche, dateReception,dateDest,premierTa,dernierTa,nombreUtilise };
				// An empty list adds no row at all to LISTE_CARNET.
				doc.addRow("LISTE_CARNET", params, values);
				
			}
		}catch (DataAccessException ex)
		{
			throw new ImpressionException(ex);
		}catch (UnauthorizedOperationException ex) {
			throw new ImpressionException(ex);
		}	
	}

	@Override
	protected String getDocumentTemplateKey()
	{
		return "ListeTaCarnet";
	}

}
