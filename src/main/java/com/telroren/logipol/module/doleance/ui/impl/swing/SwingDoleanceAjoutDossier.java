/*
 * Panel for a dialog that edits the title, transmission date and closing date of a
 * DoleanceDossier. The constructor builds the widgets and then copies the dossier into them.
 * "Valider" checks the form, writes the fields back into that same dossier object and closes the
 * dialog with isOk true. "Fermer" closes the dialog with isOk false, and "Annuler" reloads the
 * fields from the dossier. The closing-date picker's enabled state marks a closed dossier: it is
 * on when the dossier already has a closing date or after "Clore le dossier" is clicked, and it
 * controls both the date-order check and whether a closing date is written.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DoleanceDossier;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingDoleanceAjoutDossier extends JPanel {

	private static final long serialVersionUID = 7742572510259710950L;
	
	/**
	 * Used only to get the product name that titles the validation message box.
	 */
	SwingDoleanceUI m_doleanceUI;
    /**
     * The dialog that "Valider" (on success) and "Fermer" hide and dispose.
     */
    private JDialog m_dialog;
    private DoleanceDossier m_dossier;
    /**
     * Set to true only by a successful "Valider", and reset to false by "Fermer".
     */
    private boolean m_bOk = false;
    
    // Variables declaration
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolButton m_bCancel;
    private JButton m_bClore;
    private LogipolButton m_bClose;
    private LogipolButton m_bValid;
    private LogipolDatePicker m_dateCloture;
    private LogipolDatePicker m_dateTransmission;
    private LogipolTextField m_txtLibelleDoleance;
    // End of variables declaration
    
    /** Creates new form SwingDoleanceAjoutDossier */
    public SwingDoleanceAjoutDossier(JDialog dialog, SwingDoleanceUI doleanceUI, DoleanceDossier dossier)
    {
        super();
        m_dialog = dialog;
        m_doleanceUI = doleanceUI;
        // The widgets must exist before displayDossier writes into them.
        initComponents();
        displayDossier(dossier);
    }
    
    private void displayDossier(DoleanceDossier dossier)
    {
    	m_dossier = dossier;
    	
    	m_txtLibelleDoleance.setText(m_dossier.getLibelleDossier());
    	
    	Date dateTransmission = m_dossier.getDateTransmission();
    	// If there is no transmission date yet, the picker shows today's date.
    	if (dateTransmission == null)
    	{
    		m_dateTransmission.setDate(new Date());
    	}
    	else
    	{
    		m_dateTransmission.setDate(dateTransmission);
    	}
    	
    	Date dateCloture = m_dossier.getDateDeClotureDuDossier();
    	
    	// With no closing date, the picker shows today's date but stays disabled, so that date is
    	// neither checked nor saved until the dossier is closed.
    	if(dateCloture == null)
    	{
    		m_dateCloture.setDate(new Date());
    		m_dateCloture.setEnabled(false);
    	}
    	else
    	{
    		m_dateCloture.setDate(dateCloture);
    		m_dateCloture.setEnabled(true);
    	}
    	
    }
    
    private boolean isFormValid() {
		// Validate the form
		MessagesValidationResult result = new MessagesValidationResult(
				"Veuillez indiquer :");
		// Every failed check adds its own line, and all of them appear together in one message
		// box.
		if (m_txtLibelleDoleance.getText() == null
				|| m_txtLibelleDoleance.getText().equals("")) {
			result.reject("Le libellé du dossier");
		}
		// The date order is checked only once the closing date is enabled. For example,
		// transmission on 10/05 and closing on 03/05 is rejected.
		if (m_dateCloture.isEnabled() && m_dateCloture.getDate().before(m_dateTransmission.getDate())) {
				result.reject("La date de cloture est avant la date de transmission");
		}
		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct().getName(), result);
			return false;
		}
		return true;
	}
    
    private boolean updateDossier()
    {
    	 // Nothing is written to the dossier unless every check passes.
    	 if(isFormValid())
    	 {
    		 m_dossier.setLibelleDossier(m_txtLibelleDoleance.getText());
    		 m_dossier.setDateTransmission(m_dateTransmission.getDate());
 			// A dossier that was never closed keeps its null closing date.
 			if(m_dateCloture.isEnabled())	
 			{
 				m_dossier.setDateDeClotureDuDossier(m_dateCloture.getDate());
 			}
    		return true;
    	 }
    	 else
    	 {
    		 return false;
    	 }
    }
    
    public boolean isOk() {
        return m_bOk;
    }
    
    
    private void initComponents()
    {
        m_txtLibelleDoleance = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        m_dateCloture = new LogipolDatePicker();
        m_dateTransmission = new LogipolDatePicker();
        m_bClore = new JButton();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        m_bValid = new LogipolButton();
        m_bClose = new LogipolButton();
        m_bCancel = new LogipolButton();
        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        add(m_txtLibelleDoleance, new AbsoluteConstraints(10, 30, 340, -1));

        logipolLabel1.setText("Libellé de la doléance");
        add(logipolLabel1, new AbsoluteConstraints(10, 15, -1, -1));

        // Starts disabled, and displayDossier then sets the real state for the dossier.
        m_dateCloture.setEnabled(false);
        add(m_dateCloture, new AbsoluteConstraints(145, 70, -1, -1));

        add(m_dateTransmission, new AbsoluteConstraints(10, 70, -1, -1));

        m_bClore.setBackground(new Color(255, 255, 255));
        m_bClore.setForeground(new Color(0, 0, 192));
        m_bClore.setText("Clore le dossier");
        m_bClore.setBorder(new LineBorder(new Color(0, 0, 0)));
        m_bClore.setMargin(new Insets(2, 1, 2, 1));
        m_bClore.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCloreActionPerformed(evt);
            }
        }
        );

        add(m_bClore, new AbsoluteConstraints(260, 70, 90, 20));

        logipolLabel2.setText("Date de transmission");
        add(logipolLabel2, new AbsoluteConstraints(10, 55, -1, -1));

        logipolLabel3.setText("Date de clôture");
        add(logipolLabel3, new AbsoluteConstraints(145, 55, -1, -1));

        m_bValid.setToolTipText("Ajoute le dossier");
        m_bValid.setText("Valider");
        m_bValid.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                bValidActionPerformed(evt);
            }
        }
        );

        add(m_bValid, new AbsoluteConstraints(125, 100, -1, 25));

        m_bClose.setToolTipText("Fermeture de la fenêtre");
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        }
        );

        add(m_bClose, new AbsoluteConstraints(280, 100, -1, 25));

        m_bCancel.setToolTipText("Annule les modifications");
        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                bCancelActionPerformed(evt);
            }
        }
        );

        add(m_bCancel, new AbsoluteConstraints(200, 100, -1, 25));

    }
    
    private void bCancelActionPerformed(ActionEvent evt)
    {
        // Puts the dossier's stored values back into the widgets. The dossier is only changed by
        // "Valider", so this throws away unsaved edits. It also disables the closing date again if
        // the dossier has none, which undoes a click on "Clore le dossier".
        displayDossier(m_dossier);
    }
    
    private void m_bCloseActionPerformed(ActionEvent evt)
    {
        m_bOk = false;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }
    
    private void bValidActionPerformed(ActionEvent evt)
    {
        // If the form is invalid, the messages are shown and the dialog stays open, so the user
        // can correct it.
        if (updateDossier())
        {
            m_bOk = true;
            m_dialog.setVisible(false);
            m_dialog.dispose();
        }
    }
    
    /**
     * Only enables the closing-date picker. The date is written to the dossier when "Valider"
     * succeeds.
     */
    private void m_bCloreActionPerformed(ActionEvent evt)
    {
        m_dateCloture.setEnabled(true);
    }
}
