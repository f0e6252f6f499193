/*
 * Action that prints the whole professional card register: it takes the list from its
 * RegistreCartesPro setting, fills a RegistreCartesProfessionnellesDocumentProvider and passes the
 * document and the output file obtained for registreCartesPro to the print UI.
 */
package com.telroren.logipol.module.agent.ui.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.agent.setting.RegistreCartesPro;
import com.telroren.logipol.module.agent.setting.print.RegistreCartesProfessionnellesDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

/** 
 * Action permettant d'imprimer le registre des cartes professionnelles
 * 
 */
public class ImprimeRegistreCartesPro extends DefaultAction {

    public void execute() throws ActionException {
    	// The module UI must be an ImpressionUI and the setting a RegistreCartesPro, or the casts
    	// fail.
    	ImpressionUI ui = (ImpressionUI) getModuleUI();
    	List registre = ((RegistreCartesPro) m_setting).getRegistre();

        try {
            AbstractDocumentProvider provider = new RegistreCartesProfessionnellesDocumentProvider(ui.getContext(), registre);
            ui.imprimerDocument(
                provider.getDocument(null),
                provider.getOutputFile("registreCartesPro", null),
                null
                );
        } catch (ImpressionException e) {
            // An ImpressionException is printed to standard error and not rethrown.
            e.printStackTrace();
        }
    }
}
