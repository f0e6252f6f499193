/*
 * Fills the "RegistreFourriere" template for an identification request. The inherited fill runs
 * first, then valve readings and four yes/no flags are written into tags. DataAccessException and
 * UnauthorizedOperationException raised while reading the entry are rethrown as
 * ImpressionException, so callers see only print errors.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereValve;
import com.telroren.logipol.model.RegistreFourriere;

import java.util.List;

/**
 *  Fills a template document with client object.
 */
public class FourriereDemandeIdentificationDocumentProvider extends FourriereGeneralDocumentProvider

{
	
	/**
	 * The context and entry go to the superclass; fillDocument later reads the entry through
	 * m_registreFourriere.
	 */
	public FourriereDemandeIdentificationDocumentProvider(IContext context, RegistreFourriere registreFourriere) {
		super(context,registreFourriere);
	}
	
	
	/**
	 * Fills document with data.
	 * 
	 * @param doc document object
	 * @param mon progress monitor
	 * @throws ImpressionException if any error occured during filling operation.
	 */
	 protected void fillDocument(Document doc, IProgressMonitor mon) throws ImpressionException {
		 // The shared tags are filled first, and the tags below are added on top of them.
		 super.fillDocument(doc, mon);
		 
		 // The formatter comes from the context; formatDate renders each reading's date.
		 IDateFormat fmt = (IDateFormat) getContext().get(IDateFormat.class);
		 try {
			List listFourriereValves = this.m_registreFourriere.getListFourriereValves();
			
			// With no valve reading, the valve tags are blanked.
			if(listFourriereValves != null && !listFourriereValves.isEmpty()){
				// Every reading, in list order, is written into the same three tags; a reading
				// with a null date throws a NullPointerException.
				for(int i=0;i<listFourriereValves.size();i++){
					FourriereValve valve = (FourriereValve)listFourriereValves.get(i);
					doc.replaceTag("DATE_CONTROLE", fmt.formatDate(valve.getDateReleve().getTime()));
					// The mileage is rendered as plain decimal digits, for example 123456 gives
					// "123456", with no grouping.
					doc.replaceTag("KILOMETRAGE", Long.toString(valve.getKilometrage()));
					doc.replaceTag("ANGLE_VALVE", valve.getValve());
					
				}
			}else{
				doc.replaceTag("DATE_CONTROLE", "");
				doc.replaceTag("KILOMETRAGE", "");
				doc.replaceTag("ANGLE_VALVE", "");
			}
			// Each flag becomes "Oui" when true and "Non" when false.
			doc.replaceTag("IMMATRICULATION_ETRANGERE",this.m_registreFourriere.getImmatriculationEtrangere()?"Oui":"Non");	
			doc.replaceTag("VEHICULE_VOLE",this.m_registreFourriere.getSignaleVole()?"Oui":"Non");	
			doc.replaceTag("CONTROLE_SCHENGEN",this.m_registreFourriere.getControleSchengen()?"Oui":"Non");
			doc.replaceTag("CONTROLE_FVV",this.m_registreFourriere.getControleFvv()?"Oui":"Non");	
			
		} catch (DataAccessException e) {
			// Both checked exceptions are wrapped so that fillDocument keeps its
			// ImpressionException-only signature.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}

	}

	/**
	 * Returns the document template identifier.
	 */
	protected String getDocumentTemplateKey(){
		// This key selects the template this provider fills.
		return "RegistreFourriere";
	}
	
}
