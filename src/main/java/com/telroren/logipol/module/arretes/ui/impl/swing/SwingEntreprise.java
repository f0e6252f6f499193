/*
 * Shows a directory contact in a tab: the company name and address come from the contact's
 * company, while phone, email and contact name come from the contact itself. The panel holds one
 * ArrAnnuaireContact, and update copies it into the widgets. The Annuaire button replaces that
 * contact with the directory's result and then calls update again. Text typed into the fields is
 * never written back, so getContact returns the contact as last chosen, not what is on screen. The
 * email field is checked for an "@" when it loses focus.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingAdresse;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arretes.ArretesException;

import java.awt.Color;

import javax.swing.JTabbedPane;

public class SwingEntreprise extends SwingArreteGenericTab {

	private static final long serialVersionUID = -4381021823816475137L;
	
	/**
	 * May be null, in which case update blanks every field.
	 */
	private ArrAnnuaireContact contact;
		
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel4;
    private SwingAdresse m_adresse;
    private LogipolButton m_btAnnuaire;
    private LogipolTextField m_txtContact;
    private LogipolTextField m_txtMailEntreprise;
    private LogipolTextField m_txtNomEntreprise;
    private LogipolTextField m_txtTelEntreprise;
	
	/** Constructeur */
	public SwingEntreprise(JTabbedPane parentTabbedPane, ArrAnnuaireContact contact){
		super(parentTabbedPane);
		this.contact = contact;
		initComponents();
		update();
	}
	
	
	
	
	private void update(){
		try {
			if (contact != null){
				// getEntreprise is called first, so if it throws, no field changes. A later
				// exception leaves the earlier fields updated and the rest as they were; either
				// exception is only printed.
				ArrAnnuaireEntreprise entreprise = contact.getEntreprise();
				m_txtNomEntreprise.setText(entreprise.getNom());
				m_txtTelEntreprise.setText(contact.getTelephone());
				m_txtMailEntreprise.setText(contact.getEmail());
				m_txtContact.setText(contact.getNom());
				m_adresse.setIdentite(entreprise.getAdresse());
			}
			else{
		    	m_txtNomEntreprise.setText("");
		    	m_txtTelEntreprise.setText("");
				m_txtMailEntreprise.setText("");
		    	m_txtContact.setText("");
		    	// Passing null clears the address widget as well.
		    	m_adresse.setIdentite(null);
			}
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}		
	}     

    
    
    /**
     * Uses a fixed-position layout; the focus listener on the email field drives the "@" check
     * below.
     */
    private void initComponents() {
        
    	logipolLabel1 = new LogipolLabel();
        m_txtNomEntreprise = new LogipolTextField();
        m_txtTelEntreprise = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_txtMailEntreprise = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_adresse = new SwingAdresse();
        m_btAnnuaire = new LogipolButton();
        m_txtContact = new LogipolTextField();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel1.setText("Tel :");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 40, 30, 20));

        m_txtNomEntreprise.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_txtNomEntrepriseFocusLost(evt);
            }
        });
        add(m_txtNomEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 310, -1));
        add(m_txtTelEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 40, 100, -1));

        logipolLabel2.setText("Nom de l'entreprise :");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 20));

        m_txtMailEntreprise.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_txtMailEntrepriseFocusLost(evt);
            }
        });
        add(m_txtMailEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 40, 140, -1));

        logipolLabel4.setText("Mel :");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 40, 30, 20));
        add(m_adresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

        m_btAnnuaire.setText("Annuaire");
        m_btAnnuaire.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btAnnuaireannuaireActionPerformed(evt);
            }
        });
        add(m_btAnnuaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 10, 110, 20));

        m_txtContact.setToolTipText("Nom du contact");
        add(m_txtContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 205, -1));

    }//GEN-END:initComponents

    private void m_btAnnuaireannuaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btAnnuaireannuaireActionPerformed
    	try {
			// Whatever the directory returns replaces the contact, including null, which update
			// turns into blank fields. On ArretesException the contact and the fields stay as they
			// were.
			contact = SwingArretesUI.openAnnuaireStatic(0, contact);
			update();
		} catch (ArretesException e) {
			e.printStackTrace();
		}
    }//GEN-LAST:event_m_btAnnuaireannuaireActionPerformed

    private void m_txtMailEntrepriseFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_txtMailEntrepriseFocusLost
        String s = m_txtMailEntreprise.getText();
        if (s == null) s = "";
        // Empty text counts as valid; non-empty text without "@" is flagged. Example: "contact"
        // turns pink with a warning tooltip, while "a@b" or "" restores white with an empty
        // tooltip. Only the presence of "@" is checked.
        if (!s.equals("") && (s.indexOf("@") == -1)){
        	m_txtMailEntreprise.setBackground(Color.pink);
        	m_txtMailEntreprise.setToolTipText("L'adresse email n'est pas valide");
        }
        else{
        	m_txtMailEntreprise.setBackground(Color.white);
        	m_txtMailEntreprise.setToolTipText("");
        }
        
    }//GEN-LAST:event_m_txtMailEntrepriseFocusLost

    private void m_txtNomEntrepriseFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_txtNomEntrepriseFocusLost
    }//GEN-LAST:event_m_txtNomEntrepriseFocusLost

    
	public void setOption(int option, boolean bool){
	}
    
	/**
	 * Returns the held contact, which only the constructor and the Annuaire button change.
	 */
	public ArrAnnuaireContact getContact() {		
		return contact;
	}
	
}
