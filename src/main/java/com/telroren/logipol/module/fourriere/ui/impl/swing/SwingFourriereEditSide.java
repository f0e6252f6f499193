/*
 * Shows a vertical column of four action buttons beside a displayed RegistreFourriere record, and
 * hands each action to the shared SwingFourriereUI or to the main edit panel. The constructor
 * builds the buttons first. It then enables Modifier and Imprimer only if the current user holds
 * the module's modification and printing roles; Annuler and Tableau de bord are never disabled
 * here. Errors from printing, opening the dashboard or saving are logged at SEVERE and then shown
 * through quit. Annuler closes the panels and reloads the list held as the UI's main panel.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingFourriereEditSide extends JPanel
{
	private static final long serialVersionUID = 8851335533237198219L;
	
	/**
	 * Shared UI object, used here for role checks, logging, error display and switching panels.
	 */
	SwingFourriereUI m_fourriereUI;
	/**
	 * Record handed to printing and to the dashboard; it is fixed for the lifetime of this panel.
	 */
	private RegistreFourriere m_fourriere;
	/**
	 * Panel whose saveFourriere performs the save when Modifier is pressed.
	 */
	private SwingFourriereCreateMain m_main;
	
	public SwingFourriereEditSide(SwingFourriereUI p_fourriereUI, RegistreFourriere p_fourriere, SwingFourriereCreateMain p_main)
	{
		m_fourriereUI = p_fourriereUI;
		m_fourriere = p_fourriere;
		m_main = p_main;
		// Must run before the role checks below, because the buttons are only created inside
		// initComponents; otherwise setEnabled would hit null fields.
		initComponents();

		// Each mode maps to its own role in the module descriptor, so a user may hold printing
		// rights without modification rights and see only Imprimer enabled.
		IRole role = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.MODIFICATION);
		boolean inRole = m_fourriereUI.isInRole(role);
		m_bEdit.setEnabled(inRole);
		role = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.IMPRESSION);
		inRole = m_fourriereUI.isInRole(role);
		m_bPrint.setEnabled(inRole);
	}

	@SuppressWarnings("unchecked")
    private void initComponents() {
        m_bClose = new JButton();
        m_bEdit = new JButton();
        m_bTblBord = new JButton();
        m_bPrint = new JButton();

        // BoxLayout stacks the buttons top to bottom in the order they are added. Setting the
        // minimum, maximum and preferred size to the same 110x25 stops the layout from stretching
        // them.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bClose.setText("Annuler");
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bEdit.setText("Modifier");
        m_bEdit.setMaximumSize(new Dimension(110, 25));
        m_bEdit.setMinimumSize(new Dimension(110, 25));
        m_bEdit.setPreferredSize(new Dimension(110, 25));
        m_bEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bEditActionPerformed(evt);
            }
        });

        add(m_bEdit);

        m_bTblBord.setText("Tableau de bord");
        // Left and right margins of 1 pixel leave more of the 110-pixel width for this label,
        // which is the longest of the four.
        m_bTblBord.setMargin(new Insets(2, 1, 2, 1));
        m_bTblBord.setMaximumSize(new Dimension(110, 25));
        m_bTblBord.setMinimumSize(new Dimension(110, 25));
        m_bTblBord.setPreferredSize(new Dimension(110, 25));
        m_bTblBord.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bTblBordActionPerformed(evt);
            }
        });

        add(m_bTblBord);

        m_bPrint.setText("Imprimer");
        m_bPrint.setMaximumSize(new Dimension(110, 25));
        m_bPrint.setMinimumSize(new Dimension(110, 25));
        m_bPrint.setPreferredSize(new Dimension(110, 25));
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

    }

    /**
     * If FourriereException is thrown, the error is logged and displayed, and the panel stays as
     * it is.
     */
    private void m_bPrintActionPerformed(ActionEvent evt) {
	    try { 
	        m_fourriereUI.printRegistreFourriere(m_fourriere);
	    } catch (FourriereException ex) { 
	        m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression.", ex);
	        this.quit("Erreur lors de l'impression.", ex);
	    }
    }

    private void m_bTblBordActionPerformed(ActionEvent evt) {
	    // The panels are closed before the dashboard is requested, so a failure below leaves them
	    // closed, with only the error shown.
	    m_fourriereUI.closePanels();
	    try { 
	        m_fourriereUI.displayTableauDeBord(m_fourriere);
	    } catch (FourriereException ex) {
	        m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du tableau de bord", ex);
	        this.quit("Erreur lors de l'ouverture du tableau de bord.", ex);
	    }
    }

    /**
     * Saving is delegated entirely to m_main; this panel reads no form values itself.
     */
    private void m_bEditActionPerformed(ActionEvent evt) {
	    try { 
	        m_main.saveFourriere();
	    } catch (FourriereException ex) { 
	        m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la modification des données.", ex);
	        this.quit("Erreur lors de la modification des données.", ex);
	    }
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
	    // getMainPanel must return a SwingFourriereListeMain at this point, or the cast on the
	    // next line throws ClassCastException. updateList reloads using that list's current date
	    // range.
	    m_fourriereUI.closePanels();	    
	    ((SwingFourriereListeMain) m_fourriereUI.getMainPanel()).updateList();
    }

    /**
     * Only forwards the message and exception to displayError.
     */
    private void quit(String p_sErreurMsg, FourriereException p_ex) {
	    m_fourriereUI.displayError(p_sErreurMsg, p_ex);
    }
    
    /**
     * Created in initComponents and then enabled or disabled by the constructor.
     */
    private JButton m_bClose;
    private JButton m_bEdit;
    private JButton m_bPrint;
    private JButton m_bTblBord;
}
