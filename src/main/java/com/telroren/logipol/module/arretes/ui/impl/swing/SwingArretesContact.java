/*
 * Swing panel that edits one directory contact and shows itself as a tab of a given JTabbedPane.
 * The main constructor builds the fields, registers them with a shared ModifyChecker, then fills
 * them from the contact (or blanks them for a new one) and appends the panel as a tab. The tab
 * title follows the name field and a toggled deletion flag. getContact writes the field values
 * back, creating the contact through the module if none was supplied.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ContactCivilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arretes.ModuleArretes;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SwingArretesContact extends JPanel 
{
	private static final long serialVersionUID = -4050047256028374607L;

    /**
     * Leaves every field unset: no components, no tab and no parent, so the other methods would
     * fail on this instance.
     */
    public SwingArretesContact() 
    {
    }	

    private ArrAnnuaireContact contact;
    private SwingArretesUI m_arretesUI;
    
    private JTabbedPane parent;
    
    /**
     * Index of this panel's tab in parent, captured once at insertion and used by every title
     * update.
     */
    private int ordre;
    
    /**
     * Deletion mark toggled by efface; it only changes the title and the contactIsDelete result.
     */
    boolean delete = false;
    
    ModifyChecker m_modifChecker;
    
    /** Creates new form, adding itself as a tab of parent */
    public SwingArretesContact( SwingArretesUI uiApp, JTabbedPane parent, ArrAnnuaireContact c, ModifyChecker modifCheck) 
    {
        // Order matters: the components must exist before they are registered with the checker,
        // and init needs both the components and parent.
        this.contact = c;
        m_arretesUI = uiApp;
        this.parent = parent;
        
        initComponents();
        
        m_modifChecker = modifCheck;
        
        programmeModifyChecks();
        
        try 
        {
        	// If init throws before addTab, the error is logged and shown but the panel never
        	// appears as a tab.
        	init();
        } catch (DataAccessException ex) 
        {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture d'un contact.", ex);
            m_arretesUI.displayError( "Erreur lors de la lecture d'un contact.", ex);
        } catch (UnauthorizedOperationException ex) 
        {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture d'un contact.", ex);
            m_arretesUI.displayError( "Erreur lors de la lecture d'un contact.", ex);
        }
    }
    
    private void init() throws DataAccessException, UnauthorizedOperationException
    {
        // Items are ContactCivilite objects, which getContact casts back to read their id.
        m_cbCivilite.addItem( ContactCivilite.CIVILITE_MR);
        m_cbCivilite.addItem( ContactCivilite.CIVILITE_MME);
        m_cbCivilite.addItem( ContactCivilite.CIVILITE_MLL);
        
        if (contact==null)
        {
            m_cbCivilite.setSelectedItem("Mr");
            m_txtNom.setText("");
            m_txtPrenom.setText("");
            m_txtFax.setText("");
            m_txtTelephone.setText("");
            m_txtMobile.setText("");
            m_txtEmail.setText("");
        }
        else
        {
            // The stored civility id is mapped back to its ContactCivilite item for selection.
            m_cbCivilite.setSelectedItem( ContactCivilite.getCivilite(contact.getCivilite()));
            m_txtNom.setText(contact.getNom());
            m_txtPrenom.setText(contact.getPrenom());
            m_txtFax.setText(contact.getFax());
            m_txtTelephone.setText(contact.getTelephone());
            m_txtMobile.setText(contact.getMobile());
            m_txtEmail.setText(contact.getEmail());            
        }
        
        // Taking the tab count before addTab gives the new tab's index: with two tabs already
        // present, ordre becomes 2.
        ordre = parent.getTabCount();
        parent.addTab("", this);
        updateTitre();
    }

    
    
    
    
    private void initComponents() {
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel1 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_txtNom = new LogipolTextField();
        m_cbCivilite = new LogipolComboBox();
        m_txtPrenom = new LogipolTextField();
        m_txtTelephone = new LogipolTextField();
        m_txtFax = new LogipolTextField();
        m_txtEmail = new LogipolTextField();
        m_txtMobile = new LogipolTextField();

        setBackground(new java.awt.Color(255, 255, 255));
        // Absolute layout: each widget is placed at fixed x, y, width, height, with -1 keeping the
        // preferred height.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel5.setText("Civilité");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 50, 20));

        logipolLabel6.setText("Nom");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 0, 50, 20));

        logipolLabel7.setText("Prénom");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 0, 50, 20));

        logipolLabel1.setText("Tel :");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 30, 20));

        logipolLabel4.setText("Mel :");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 80, 30, 20));

        logipolLabel3.setText("Fax :");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 50, 30, 20));

        logipolLabel2.setText("Mob :");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 80, 30, 20));

        // Leaving the name field refreshes the tab title so it shows the edited name.
        m_txtNom.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                m_txtNomFocusLost(evt);
            }
        });

        add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 160, -1));

        add(m_cbCivilite, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, -1));

        add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, 170, -1));

        add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 50, 160, -1));

        add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 50, 140, -1));

        m_txtEmail.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
			public void focusLost(java.awt.event.FocusEvent evt) {
                m_txtEmailFocusLost(evt);
            }
        });

        add(m_txtEmail, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 160, -1));

        add(m_txtMobile, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 80, 140, -1));

    }
    private void m_txtNomFocusLost(java.awt.event.FocusEvent evt)
    {
        updateTitre();
    }
    
    private void m_txtEmailFocusLost(java.awt.event.FocusEvent evt) 
    {
        // Only the presence of "@" is checked, and an empty field counts as valid: "abc" turns the
        // field pink with a tooltip, while "" or "a@b" reset it to white.
        String comp = m_txtEmail.getText();
        if ( comp==null) comp = "";
        if ( !comp.equals("") && comp.indexOf("@")==-1)
        {
            m_txtEmail.setBackground( Color.pink);
            m_txtEmail.setToolTipText( "L'adresse email n'est pas valide");
        }
        else 
        {
            m_txtEmail.setBackground( Color.white);
            m_txtEmail.setToolTipText( "");
        }
    }
    
    
    public void efface()
    {
        // Toggles, so a second call cancels the deletion mark.
        delete = ! delete;
        
        update();
    }
    
    private void update()
    {
        updateTitre();
    }

    private void updateTitre()
    {
        // "Nouveau" is shown while no contact object exists; once getContact has created one, the
        // name field is used.
        String titre = "Nouveau";
        if ( contact!=null)
            titre = m_txtNom.getText();
        
        if ( delete) 
            titre = "<s><color=\"#CCCCCC\">"+titre+"</color></s>";
        
        this.parent.setTitleAt( ordre, "<html>"+titre+"</html>");
    }
    
    // ----
    // Variables declaration
    // ----
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolComboBox m_cbCivilite;
    private LogipolTextField m_txtEmail;
    private LogipolTextField m_txtFax;
    private LogipolTextField m_txtMobile;
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtPrenom;
    private LogipolTextField m_txtTelephone;
    // ----

    public ArrAnnuaireContact getContact()
    {
        // The first call on a new contact creates it through ModuleArretes and keeps it, so later
        // calls update and return the same object.
        if ( contact == null)
            contact = ( (ModuleArretes)m_arretesUI.getModule()).createContact();
        
        // Civility is only written when something is selected; the text fields are always copied
        // as they are.
        if ( m_cbCivilite.getSelectedItem() != null)
            contact.setCivilite( ( (ContactCivilite)m_cbCivilite.getSelectedItem()).getId());
        contact.setNom( m_txtNom.getText());
        contact.setPrenom( m_txtPrenom.getText());
        contact.setFax( m_txtFax.getText());
        contact.setTelephone( m_txtTelephone.getText());
        contact.setMobile( m_txtMobile.getText());
        contact.setEmail( m_txtEmail.getText());        
        
        return contact;
    }
    
    /**
     * Lets the caller tell whether this contact was marked for deletion.
     */
    public boolean contactIsDelete()
    {
        return delete;
    }
    
    private void programmeModifyChecks()
    {
        // All seven edit fields are registered with the shared ModifyChecker.
        m_modifChecker.register( m_txtPrenom);
        m_modifChecker.register( m_txtNom);
        m_modifChecker.register( m_txtEmail);
        m_modifChecker.register( m_txtFax);
        m_modifChecker.register( m_txtMobile);
        m_modifChecker.register( m_txtTelephone);
        m_modifChecker.register( m_cbCivilite);
    }
    
}
