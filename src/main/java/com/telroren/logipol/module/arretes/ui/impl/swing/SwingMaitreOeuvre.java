/*
 * Shows a contact labelled "Maitre d'oeuvre" in a tab: the company name and address come from the
 * contact's company, while phone, email and contact name come from the contact. One
 * ArrAnnuaireContact is held, and update copies it into the widgets. The Annuaire button swaps it
 * for the directory's result before refreshing. Nothing typed in the fields is copied back, and
 * the address widget is disabled. Unlike SwingEntreprise, the email field has no "@" check.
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

import javax.swing.JTabbedPane;

public class SwingMaitreOeuvre extends SwingArreteGenericTab {

	private static final long serialVersionUID = -4381021823816475137L;
	
	/**
	 * May be null, and it then shows as empty fields.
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
	public SwingMaitreOeuvre(JTabbedPane parentTabbedPane, ArrAnnuaireContact contact){
		super(parentTabbedPane);
		this.contact = contact;
		initComponents();
		update();
	}
	
	
	
	
	

	
	private void update(){
		try {
			if (contact != null){
				// The company is fetched first, so a failure there leaves the widgets untouched,
				// while a later failure leaves them partly updated. Both exception types are
				// printed and swallowed, so callers of update never see them.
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
		    	// Passing null clears the address widget.
		    	m_adresse.setIdentite(null);
			}
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}		
	}  
		
	
	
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
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 40, 30, 20));

        m_txtNomEntreprise.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_txtNomEntrepriseActionPerformed(evt);
            }
        });
        add(m_txtNomEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 310, -1));
        add(m_txtTelEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 40, 100, -1));

        logipolLabel2.setText("Maitre d'oeuvre :");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 20));

        m_txtMailEntreprise.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_txtMailEntrepriseActionPerformed(evt);
            }
        });
        add(m_txtMailEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 40, 150, -1));

        logipolLabel4.setText("Mel :");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 40, 30, 20));

        // Disabled, so the address shown changes only through update.
        m_adresse.setEnabled(false);
        add(m_adresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 480, -1));

        m_btAnnuaire.setText("Annuaire");
        m_btAnnuaire.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annuaireActionPerformed(evt);
            }
        });
        add(m_btAnnuaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 10, 110, 20));

        m_txtContact.setToolTipText("Contact dans l'entreprise");
        add(m_txtContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40, 205, -1));

    }//GEN-END:initComponents

    private void m_txtNomEntrepriseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_txtNomEntrepriseActionPerformed
    }//GEN-LAST:event_m_txtNomEntrepriseActionPerformed

    
    private void annuaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_annuaireActionPerformed
    	try {
			// The current contact, possibly null, is passed to the directory, and its return value
			// replaces it outright. If ArretesException is thrown, the previous contact and fields
			// remain.
			contact = SwingArretesUI.openAnnuaireStatic(0, contact);
			update();
		} catch (ArretesException e) {
			e.printStackTrace();
		}
    }//GEN-LAST:event_annuaireActionPerformed
    
    
    private void m_txtMailEntrepriseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_txtMailEntrepriseActionPerformed
    	
    }//GEN-LAST:event_m_txtMailEntrepriseActionPerformed

  
    
	public void setOption(int option, boolean bool){
	}
    
	/**
	 * Returns the directory contact, not the text currently in the fields.
	 */
	public ArrAnnuaireContact getContact() {		
		return contact;
	}
	
}
