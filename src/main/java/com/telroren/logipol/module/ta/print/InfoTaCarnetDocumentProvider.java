/*
 * Fills the "InfoTaCarnet" template for a carnet and its assignment history. fillDocument writes
 * one LISTE_TA row per Ta (number, state label, NATINF code, infraction date). It then copies the
 * carnet colour, stub count and reception date from the first Ta, and calls addHisto, which writes
 * one LISTE_HISTO row per history record. Both lists are handed to the constructor and read only
 * at fill time. An empty list still produces one blank row, and data-access and authorization
 * exceptions are rethrown as ImpressionException.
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
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaHistoriqueAffections;

import java.util.Iterator;
import java.util.List;

public class InfoTaCarnetDocumentProvider extends AbstractDocumentProvider {
    /**
     * Raw lists: elements of m_lstTa are cast to Ta and those of m_listHisto to
     * TaHistoriqueAffections, so any other element type fails with ClassCastException while
     * filling.
     */
    private List m_lstTa;
    private List m_listHisto;

    public InfoTaCarnetDocumentProvider(IContext context, List lstTa, List hist) {
        super(context);
        m_lstTa = lstTa;
        m_listHisto = hist;
    }

    /**
     * {@inheritDoc}
     */
    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
        // The date formatter is taken from the context on each fill and used for every date cell
        // and tag.
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

        try {

            // LISTE_TA column tags; their order must match the value array built for each row.
            String[] liste = {"NUMERO_TA", "ETAT_TA" , "NUM_NATINF", "DATE_INFRACTION"};

            // Declared outside the loop, so each optional field is reset to "" in its else branch;
            // without that reset, a Ta lacking a NATINF, date or state would repeat the previous
            // row's value.
            String numTa = "";
            String date = "";
            String codeNatinf = "";
            String etat="";

            Iterator it = m_lstTa.iterator();
            while (it.hasNext()) {
            	Ta rtaTemp = ((Ta) it.next());

                numTa     = rtaTemp.getNumTa();

                if(rtaTemp.getNatureInfractions()!=null){
                    codeNatinf = rtaTemp.getNatureInfractions().getCodeNatinf();
                }
                else codeNatinf = "";

                if(rtaTemp.getDateInfraction()!=null){
                	date = dateFormat.formatDate(rtaTemp.getDateInfraction().getTime());
                }
                else date = "";
                if(rtaTemp.getCodeEtat()!=null){
                	etat = rtaTemp.getCodeEtat().getLibelle();
                }
                else etat ="";

                document.addRow("LISTE_TA", liste, new String[] { numTa, etat, codeNatinf, date });
            }
            // Ligne vide si aucun TA
            if (m_lstTa.size() == 0) {
                // The loop never ran, so all four values are still "" and this adds a single blank
                // row.
                document.addRow("LISTE_TA", liste, new String[] { numTa, etat, codeNatinf, date });
            }

            if (m_lstTa.size() > 0) {
                // Only the first Ta's carnet is read; when the list is non-empty that carnet, its
                // colour and its reception date must be set, as they are dereferenced directly.
                TaCarnet carnet = ((Ta) m_lstTa.get(0)).getCarnet();
                document.replaceTag("COULEUR_CARNET", String.valueOf(carnet.getCouleur().getLibelle()));
                document.replaceTag("NB_SOUCHE", String.valueOf(String.valueOf(carnet.getNbSouches())));
                document.replaceTag("DATE_RECEPTION", dateFormat.formatDate(carnet.getDateReception().getTime()));
            }

            // History rows are added after the TA table and carnet tags; addHisto wraps its own
            // exceptions the same way.
            addHisto(document);

        } catch (DataAccessException e) {
            // Calls inside the try declare these checked exceptions; wrapping both keeps
            // ImpressionException as the single failure type of fillDocument.
            throw new ImpressionException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ImpressionException(e);
        }
    }

    /**
     * Writes the history table. Each agent is shown as name, space, first name, and assignment and
     * return dates are formatted with the context's IDateFormat. Missing values are reset to "" so
     * they never carry over from the previous record.
     */
    private void addHisto(Document document) throws ImpressionException{

    	IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

    	try {

    		String noms = "";
        	String prenoms = "";
            String agent = "";
            String dateAffect = "";
            String dateRendu = "";

            String[] histo = {"AGENT_AFFECTER", "DATE_AFFECTATION" , "DATE_RENDU"};

            Iterator it = m_listHisto.iterator();
            while (it.hasNext()) {
            	TaHistoriqueAffections affects = (TaHistoriqueAffections) it.next();

                if(affects.getAgent()!=null){
                    noms     = affects.getAgent().getNom();
                    prenoms  = affects.getAgent().getPrenom();
                    agent = noms + " " + prenoms;
                }
                else{
                	agent = "";
                }
                if(affects.getDateAffectation()!=null){
                	dateAffect = dateFormat.formatDate(affects.getDateAffectation().getTime());
                }
                else{
                	dateAffect = "";
                }

                if(affects.getDateRendu()!=null){
                	dateRendu = dateFormat.formatDate(affects.getDateRendu().getTime());
                }
                else{
                	dateRendu = "";
                }

                document.addRow("LISTE_HISTO", histo, new String[] { agent, dateAffect,dateRendu });
            }
            // With no history records the variables keep their initial "" values, giving one blank
            // LISTE_HISTO row.
            if (m_listHisto.size() == 0) {
                document.addRow("LISTE_HISTO", histo, new String[] { agent, dateAffect, dateRendu});
            }
    	} catch (DataAccessException e) {
            throw new ImpressionException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ImpressionException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected String getDocumentTemplateKey() {
        // Key of the template holding the LISTE_TA and LISTE_HISTO tables and the carnet tags.
        return "InfoTaCarnet";
    }

}
