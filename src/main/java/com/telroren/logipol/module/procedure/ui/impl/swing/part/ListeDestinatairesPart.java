/*
 * Shows the registre's diffusion list as a table with add and remove buttons and keeps it in step
 * with the registre. setRegistrePv attaches a property listener that reloads the table and marks
 * the part changed whenever "destinatairePv" is fired. The add, remove and double-click actions
 * only call the registre or SwingProcedureUI and do not reload the table themselves. setModuleUI
 * must precede any action, since errors are logged and shown through m_moduleUI, and dispose
 * detaches the listener. setEditable drives the buttons, the model's editable flag and the
 * double-click add.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ListeDestinatairesPart extends JPanel implements ISwingProcedurePart,IDisposable {



    private static final long serialVersionUID = 855127470103206894L;

    ModuleProcedure m_module;

    // Environnement
    SwingProcedureUI m_moduleUI;

    /**
     * Registre the listener is currently attached to; setRegistrePv and dispose detach the
     * listener from it.
     */
    IRegistrePv m_registrePv;

    /**
     * Created on the first setRegistrePv and reused for every later registre.
     */
    PropertyChangeListener m_propertyChangeListener;

    boolean m_bEditable;
    
    /**
     * Set by each "destinatairePv" event and cleared after each setRegistrePv load and by
     * resetChanged.
     */
    ModifyChecker m_modifyChecker;

    /** Creates new form ListeDestinatairesPart */
    public ListeDestinatairesPart() {
        initComponents();
        // 275 is the same value as the table width given in initComponents.
        m_tblDestinataires.setModel(new ListeDestinatairesTableModel(275));
        m_modifyChecker = new ModifyChecker();
        m_tblDestinataires.addMouseListener(new MouseAdapter()
                                {
                                    // double click sur une ligne vide : ajout d'un destinataire
                                    public void mouseClicked(MouseEvent e)
                                    {
                                        // Only double-clicks act: a double-click on a row whose
                                        // model entry is null adds a destinataire, and only while
                                        // editable.
                                        if(e.getClickCount() == 2)
                                        {
                                            int row = m_tblDestinataires.getSelectedRow();
                                            ListeDiffusionPv dp = (ListeDiffusionPv)((ListeDestinatairesTableModel)m_tblDestinataires.getModel()).getRow(row);
                                            if(dp == null && m_bEditable)
                                                addDestinataire();
                                        }
                                    }
                                });
    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#getComponent()
     */
    public JComponent getComponent() {
        return this;
    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setModuleUI(com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI)
     */
    public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
        // Must be called before any reload or action that can fail, since those errors are logged
        // and shown through m_moduleUI.
        m_moduleUI = moduleUI;
        m_module =  (ModuleProcedure)m_moduleUI.getModule();
    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#hasAction(int)
     */
    public boolean hasAction(int actionId) {
        // Every action id is accepted.
        return true;
    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#hasChanged()
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#resetChanged()
     */
    public void resetChanged() {
        m_modifyChecker.reset();
    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
     */
    public void isFormValid(IValidationResult result) {
        

    }

    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
     */
    public void onAction(int action, IValidationResult result) {
    }


    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
     */
    public void setRegistrePv(IRegistrePv registrePv) {


        // On the first call there is no previous registre, so the listener is created; on later
        // calls the same listener is detached from the old registre and attached to the new one,
        // so one registre at a time notifies this panel.
        if(m_registrePv != null)
            m_registrePv.removePropertyChangeListener(m_propertyChangeListener);
        else
            m_propertyChangeListener =new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent e)
                {
                    // Other property names are ignored; the change flag is set before the table
                    // reloads.
                    if(e.getPropertyName().equals("destinatairePv"))
                    {
                        m_modifyChecker.change();
                        refreshContents();
                    }
                }
            };
        m_registrePv = registrePv;
        // registrePv must not be null.
        m_registrePv.addPropertyChangeListener(m_propertyChangeListener);
        refreshContents();
        // Cleared after the initial load so that filling the table does not count as a change.
        m_modifyChecker.reset();

    }

    
    /**
     * @see com.telroren.logipol.core.util.IDisposable#dispose()
     */
    public void dispose() {
        // Without this the registre keeps calling refreshContents on this panel after it is
        // disposed.
        if(m_registrePv != null)
            m_registrePv.removePropertyChangeListener(m_propertyChangeListener);
    }

    /**
     * The buttons and the copy-count cells follow this flag; the double-click add also checks
     * m_bEditable.
     */
    public void setEditable(boolean isEditable) {
        m_bEditable = isEditable;
        ((ListeDestinatairesTableModel)m_tblDestinataires.getModel()).isEditable = isEditable;
        m_bAdd.setEnabled(isEditable);
        m_bRemove.setEnabled(isEditable);
    }

    /**
     * Reloads the whole model from the registre's current list; on failure the error is logged and
     * shown and the model keeps its previous rows.
     */
    protected void refreshContents()
    {
        try {
            ((ListeDestinatairesTableModel)m_tblDestinataires.getModel()).chargeList(m_registrePv.getListListeDiffusionPv());
        } catch (DataAccessException e) {
            m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de la liste des destinataires.",e);
            m_moduleUI.displayError("Erreur lors de la mise à jour de la liste des destinataires.",e);
        } catch (UnauthorizedOperationException e) {
            m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de la liste des destinataires.",e);
            m_moduleUI.displayError("Erreur lors de la mise à jour de la liste des destinataires.",e);
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        m_lblDestinataires = new JLabel();
        m_bAdd = new JButton();
        m_bRemove = new JButton();
        m_tblDestinataires = new LogipolTable();

        setLayout(new BorderLayout());

        setOpaque(false);
        jPanel1.setLayout(new AbsoluteLayout());

        // The table spans x 5 to 280 and y 15 to 105 inside the 305 by 110 panel; both 20-pixel
        // buttons sit at x 280, just right of the table, at y 15 and 40.
        jPanel1.setMinimumSize(new Dimension(305, 110));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(305, 110));
        m_lblDestinataires.setForeground(new Color(0, 0, 192));
        m_lblDestinataires.setText("Destinataires");
        jPanel1.add(m_lblDestinataires, new AbsoluteConstraints(5, 0, -1, -1));

        m_bAdd.setIcon(SwingConstants.ADD_ICON);
        m_bAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAddActionPerformed(evt);
            }
        });

        jPanel1.add(m_bAdd, new AbsoluteConstraints(280, 15, 20, 20));

        m_bRemove.setIcon(SwingConstants.REMOVE_ICON);
        m_bRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRemoveActionPerformed(evt);
            }
        });

        jPanel1.add(m_bRemove, new AbsoluteConstraints(280, 40, 20, 20));

        jPanel1.add(m_tblDestinataires, new AbsoluteConstraints(5, 15, 275, 90));

        // BorderLayout gives the SOUTH area the panel's preferred height, so it keeps its 110
        // pixels.
        add(jPanel1, BorderLayout.SOUTH);

    }


    /**
     * Shared by the add button and the double-click; the table reloads only when the registre
     * fires "destinatairePv".
     */
    private void addDestinataire(){
        try {
            m_moduleUI.addDestinataire(m_registrePv);
        } catch (DataAccessException e) {
            m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ajout d'un destinataire.",e);
            m_moduleUI.displayError("Erreur lors de l'ajout d'un destinataire.",e);
        } catch (UnauthorizedOperationException e) {
            m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ajout d'un destinataire.",e);
            m_moduleUI.displayError("Erreur lors de l'ajout d'un destinataire.",e);
        }
    }

    private void m_bRemoveActionPerformed(ActionEvent evt) {
        // Nothing is removed when the model returns no entry for the selected row; the button is
        // disabled when not editable, and disabled Swing buttons fire no action.
        int row = m_tblDestinataires.getSelectedRow();
        ListeDiffusionPv ligne = (ListeDiffusionPv)((ListeDestinatairesTableModel)m_tblDestinataires.getModel()).getRow(row);
        if(ligne != null){
            try {
                m_registrePv.removeDestinataires(ligne);
            } catch (DataAccessException e) {
                m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression d'un destinataire.",e);
                m_moduleUI.displayError("Erreur lors de la suppression d'un destinataire.",e);
            } catch (UnauthorizedOperationException e) {
                m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression d'un destinataire.",e);
                m_moduleUI.displayError("Erreur lors de la suppression d'un destinataire.",e);
            }
        }
    }

    /**
     * Unlike the double-click, no editable check is made here; the button's own enabled state, set
     * by setEditable, is what gates it.
     */
    private void m_bAddActionPerformed(ActionEvent evt) {
       addDestinataire();

    }
    private JPanel jPanel1;
    private JButton m_bAdd;
    private JButton m_bRemove;
    private JLabel m_lblDestinataires;
    private LogipolTable m_tblDestinataires;


}
