/*
 * Shows the fine tariffs loaded from the module next to a form for creating, editing or deleting
 * one. The list is filled at construction and by updateListTaTarif from ModuleTa.getListTarifs.
 * Clicking an entry copies its fields into the form and tells the tariff side panel to enable
 * saving. The public add, edit and delete methods read the form and the current selection, persist
 * through the TaTarif object itself, and report failures in error dialogs instead of throwing. The
 * form fields and the list model are the state these calls share.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.renderer.TaTarifListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaTarifMain extends JPanel {
	
	private static final long serialVersionUID = 4192118320121466780L;
	
	/**
	 * Frame used to reach ModuleTa, the logger, the product name for dialog titles, and the tariff
	 * side panel.
	 */
	SwingTaUI m_taUI;

    private LogipolLabel fg;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolVerticalLine logipolVerticalLine1;
    private LogipolDatePicker m_dateTarif;
    private LogipolList m_lstTarif;
    private LogipolTextField m_txtCas;
    private LogipolTextField m_txtLibelle;
    private LogipolTextField m_txtMontantAfE;
    private LogipolTextField m_txtMontantAfEEx;
    private LogipolTextField m_txtMontantAfmE;
    private LogipolTextField m_txtMontantAmfEEx;

    /** Creates new form SwingTaTarifMain
     * @param baseFrame */
    public SwingTaTarifMain(SwingTaUI baseFrame) {
		m_taUI = baseFrame;
        // The components must exist before updateListTaTarif installs the list model.
        initComponents();
        
        // On rempli la liste des tarifs de la base; 
		
		updateListTaTarif();
			
    }
    
    public void updateListTaTarif() {
    	
		try {
			ModuleTa module = (ModuleTa)m_taUI.getModule();
			
			// Each call installs a new model, so calling again reloads the list rather than
			// appending to it; an empty result gives an empty list. addTarif and deleteTarif cast
			// getListModel back to DefaultListModel, which holds because of the model built here.
			DefaultListModel model = new DefaultListModel();
			List listTarifs = module.getListTarifs();			
			for (int i = 0; i < listTarifs.size(); i++)
				model.addElement(listTarifs.get(i));
			
			m_lstTarif.setListModel(model);
			
		} catch (TaException e) {
			// On failure the list keeps its previous model, and the error is logged at SEVERE and
			// shown in a dialog titled with the product name.
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des tarifs.", e);
			JOptionPane.showMessageDialog(
    				this, 
    				"Erreur lors de la récupération de la liste des tarifs.",
                    m_taUI.getProduct().getName(), 
                    JOptionPane.ERROR_MESSAGE);
		}
    }

    
    private void initComponents() {//GEN-BEGIN:initComponents

        fg = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_dateTarif = new LogipolDatePicker();
        m_txtLibelle = new LogipolTextField();
        m_txtMontantAmfEEx = new LogipolTextField();
        m_txtMontantAfmE = new LogipolTextField();
        m_txtMontantAfEEx = new LogipolTextField();
        m_txtCas = new LogipolTextField();
        m_txtMontantAfE = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_lstTarif = new LogipolList();
        logipolLabel8 = new LogipolLabel();
        logipolVerticalLine1 = new LogipolVerticalLine();

        //======== this ========
        setLayout(new AbsoluteLayout());
        setOpaque(false);

        //---- fg ----
        fg.setText("Tarification des timbres amendes");
        add(fg, new AbsoluteConstraints(10, 4, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, 1));
        add(m_dateTarif, new AbsoluteConstraints(175, 210, 100, -1));
        add(m_txtLibelle, new AbsoluteConstraints(175, 40, 230, -1));
        add(m_txtMontantAmfEEx, new AbsoluteConstraints(310, 160, 115, -1));
        add(m_txtMontantAfmE, new AbsoluteConstraints(310, 120, 115, 20));
        add(m_txtMontantAfEEx, new AbsoluteConstraints(175, 160, 115, -1));
        add(m_txtCas, new AbsoluteConstraints(175, 80, 230, -1));
        // The amounts form a two-column grid: current AF and AFM at y 120, former amounts at y
        // 160, each with its label 15 pixels above.
        add(m_txtMontantAfE, new AbsoluteConstraints(175, 120, 115, -1));

        //---- logipolLabel1 ----
        logipolLabel1.setText("Date des tarifs");
        add(logipolLabel1, new AbsoluteConstraints(175, 195, 100, -1));

        //---- logipolLabel2 ----
        logipolLabel2.setText("Cas");
        add(logipolLabel2, new AbsoluteConstraints(175, 65, 30, -1));

        //---- logipolLabel3 ----
        logipolLabel3.setText("Ancien Montant AFM");
        add(logipolLabel3, new AbsoluteConstraints(310, 145, -1, -1));

        //---- logipolLabel4 ----
        logipolLabel4.setText("Montant AFM");
        add(logipolLabel4, new AbsoluteConstraints(310, 105, -1, -1));

        //---- logipolLabel5 ----
        logipolLabel5.setText("Montant AF");
        add(logipolLabel5, new AbsoluteConstraints(175, 105, -1, -1));

        //---- logipolLabel6 ----
        logipolLabel6.setText("Ancien Montant AF");
        add(logipolLabel6, new AbsoluteConstraints(175, 145, -1, -1));

        //---- logipolLabel7 ----
        logipolLabel7.setText("Libelle");
        add(logipolLabel7, new AbsoluteConstraints(175, 23, -1, 20));

        //---- m_lstTarif ----
        m_lstTarif.setListCellRenderer(new TaTarifListRenderer());
        m_lstTarif.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                m_lstTarifMouseClicked(e);
            }
        });
        // Placed left of the vertical divider at x 165, since the form fields start at x 175.
        add(m_lstTarif, new AbsoluteConstraints(10, 40, 150, 300));

        //---- logipolLabel8 ----
        logipolLabel8.setText("Liste des tarifs");
        add(logipolLabel8, new AbsoluteConstraints(10, 25, -1, -1));
        add(logipolVerticalLine1, new AbsoluteConstraints(165, 20, -1, 350));
    }//GEN-END:initComponents

    private void m_lstTarifMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_lstTarifMouseClicked

    	// The value is read before the index check. When nothing is selected the index is -1 and
    	// the form is left unchanged.
    	TaTarif tarif = (TaTarif)m_lstTarif.getSelectedValue();
    	
    	if (m_lstTarif.getSelectedIndex() != -1) {
    		
    		((SwingTaTarifSide)m_taUI.getSidePanel()).enabledSave();
    		
    		// Only case, label, the two current amounts and the date are copied in. If an amount
    		// is a double such as 35, String.valueOf shows 35.0, which the parse in editTarif
    		// reads back.
    		m_txtCas.setText(tarif.getCas());
    		m_txtLibelle.setText(tarif.getLibelle());
    		m_txtMontantAfE.setText(String.valueOf(tarif.getMontantAfE()));
    		m_txtMontantAfmE.setText(String.valueOf(tarif.getMontantAfmE()));
    		m_dateTarif.setDate(tarif.getDateTarif());
    	}
		
	}//GEN-LAST:event_m_lstTarifMouseClicked
    
    public void clear() {
		// Fields are set to a single space rather than emptied, so both amounts must be retyped
		// before another add or edit can be saved. The date resets to now.
		m_txtCas.setText(" ");
		m_txtLibelle.setText(" ");
		m_txtMontantAfE.setText(" ");
		m_txtMontantAfEEx.setText(" ");
		m_txtMontantAfmE.setText(" ");
		m_txtMontantAmfEEx.setText(" ");
		m_dateTarif.setDate(new Date());
	}
    
    public void addTarif() {
		
    	try {
			ModuleTa module = (ModuleTa)m_taUI.getModule();
			TaTarif tarif = module.createTaTarif();
			tarif.setCas(m_txtCas.getText());
			tarif.setLibelle(m_txtLibelle.getText());
			// A decimal comma is read as a point, so "12,5" is 12.5. Text such as " " makes
			// Double.parseDouble throw NumberFormatException, which is caught below, and the
			// typed values are kept.
			tarif.setMontantAfE(Double.parseDouble(m_txtMontantAfE.getText().replace(',', '.')));
			tarif.setMontantAfmE(Double.parseDouble(m_txtMontantAfmE.getText().replace(',', '.')));
			tarif.setDateTarif(m_dateTarif.getDate());
			
			((DefaultListModel)m_lstTarif.getListModel()).addElement(tarif);
			
			tarif.save();
			
			
		} catch (NumberFormatException e) {
			ToolsUI.showError(m_taUI, "Montant invalide");
			return;
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur d'acces à la base de données");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur de droit d'acces");
		}
		
    	// The form is cleared even after a caught data access or rights error, so the typed values are lost.
    	clear();
	}
	
	public void editTarif() {
		try {
			TaTarif tarif = (TaTarif)m_lstTarif.getSelectedValue();
			tarif.setCas(m_txtCas.getText());
			tarif.setLibelle(m_txtLibelle.getText());
			// Both amounts are parsed after case and label are set. If an amount is invalid, the
			// fields set before it are already changed on the selected object, but save is not
			// called.
			tarif.setMontantAfE(Double.parseDouble(m_txtMontantAfE.getText().replace(',', '.')));
			tarif.setMontantAfmE(Double.parseDouble(m_txtMontantAfmE.getText().replace(',', '.')));
			tarif.setDateTarif(m_dateTarif.getDate());
			
			tarif.save();
			
		} catch (NumberFormatException e) {
			// The form is not cleared here, so the typed text stays for correction.
			ToolsUI.showError(m_taUI, "Montant invalide");
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur d'acces à la base de données");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur de droit d'acces");
		}
	}

	public void deleteTarif() {
		try {
			// The entry is removed from the list model first and then deleted through the TaTarif
			// object. The form is cleared only when delete returns without an exception.
			TaTarif tarif = (TaTarif)m_lstTarif.getSelectedValue();			
			((DefaultListModel)m_lstTarif.getListModel()).removeElement(tarif);
			tarif.delete();
			clear();
		} catch (DataAccessException e) {
			ToolsUI.showError(m_taUI, "Erreur d'acces à la base de données");
		} catch (UnauthorizedOperationException e) {
			ToolsUI.showError(m_taUI, "Erreur de droit d'acces");
		}
	}
   
}
