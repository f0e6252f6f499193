/*
 * Action that prints one agent's professional card: it reads the agent and the register list from
 * its CartePro setting, builds a CarteProfessionnelleDocumentProvider and hands the document and
 * output file to the print UI.
 */
package com.telroren.logipol.module.agent.ui.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.module.agent.setting.CartePro;
import com.telroren.logipol.module.agent.setting.print.CarteProfessionnelleDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

/** 
 * Action permettant d'imprimer une carte professionnelle
 * 
 */
public class ImprimeCartePro extends DefaultAction {

    public void execute() throws ActionException {
    	ImpressionUI ui = (ImpressionUI) getModuleUI();
    	// The inherited setting must be a CartePro; the local name shadows the field.
    	CartePro m_setting = ((CartePro) this.m_setting);
    	// getRegistre never returns null, so the provider can call size() on it.
    	List registre = m_setting.getRegistre();
    	Agent agent = m_setting.getAgent();

        try {
            AbstractDocumentProvider provider = new CarteProfessionnelleDocumentProvider(ui.getContext(), agent, registre);
            ui.imprimerDocument(
                provider.getDocument(null),
                provider.getOutputFile("cartePro", null),
                null
                );
        } catch (ImpressionException e) {
            // A print failure is only printed to standard error; execute still returns normally.
            e.printStackTrace();
        }
    }
}
