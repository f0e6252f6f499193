/*
 * Swing form panel, hosted in a dialog supplied by the caller, that either records a new weapon or
 * records the abandonment of an existing one, depending on the integer mode given to the
 * constructor (0 or 1). The constructor builds the widgets and fills the calibre, type and
 * category combo boxes from the ModuleArme obtained through SwingArmeUI. In mode 0 it disables the
 * abandonment date; in mode 1 it copies the weapon's fields into the form and locks them. The
 * Ajouter button validates the form, calls creerArme or abandonArme on the module with the shared
 * m_arme, closes the dialog and asks the main consultation panel to reload its list. The Fermer
 * button only closes the dialog.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.ArmCategorie;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeArme;
import com.telroren.logipol.model.TypeCalibre;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingArmeCreation extends JPanel
{

    private static final long serialVersionUID = 3524297797695713981L;

    /**
     * Owning UI, the single source of the module, logger, error display, product name and main
     * panel used by every method here.
     */
    SwingArmeUI                  m_armeUI;

    private JDialog            m_dialog;
    /**
     * Weapon entity given by the caller; in mode 0 it is passed to creerArme along with the form
     * values, and in mode 1 its fields pre-fill the form before it is passed to abandonArme.
     */
    ArmArme                    m_arme;
    /**
     * Drives both the constructor and Ajouter: 0 creates and 1 abandons. Any other value leaves
     * every field enabled, and Ajouter then saves nothing, though it still closes the dialog after
     * validation.
     */
    int                        m_mode;

    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel       logipolLabel1;
    private LogipolLabel       logipolLabel19;
    private LogipolLabel       logipolLabel2;
    private LogipolLabel       logipolLabel3;
    private LogipolLabel       logipolLabel4;
    private LogipolLabel       logipolLabel5;
    private LogipolLabel       logipolLabel6;
    private LogipolLabel       logipolLabel7;
    private LogipolButton      m_bAdd;
    private LogipolButton      m_bClose;
    private LogipolComboBox    m_cbCalibre;
    private LogipolComboBox    m_cbCategorie;
    private LogipolComboBox    m_cbType;
    private LogipolDatePicker  m_dateAbandon;
    private LogipolDatePicker  m_dateAchat;
    private LogipolTextField   m_txtMarque;
    private LogipolTextField   m_txtMatricule;

    /**
     * mode == 0 : Création == 1 : Abandon
     */
    public SwingArmeCreation(JDialog dialog, ArmArme armArme, SwingArmeUI armeUI, int mode)
    {
        m_dialog = dialog;
        m_armeUI = armeUI;
        m_arme = armArme;
        m_mode = mode;
        // initComponents must run first, because the list loaders and init below dereference the
        // widgets it creates and would throw NullPointerException otherwise.
        initComponents();
        // The combo models are filled before init so that the weapon's calibre, category and type
        // can be selected among items already present.
        initListTypeCalibre();
        initListTypeArme();
        initListCategorie();
        if (m_mode == 0)
        {
            // In creation mode only the abandonment date is disabled; every other input stays
            // editable.
            m_dateAbandon.setEnabled(false);
        }
        else if (m_mode == 1)
        {
            // Abandonment mode shows the weapon read-only; enabledSelection does not touch the
            // abandonment date, so it stays the one editable input.
            init(m_arme);
            enabledSelection(false);
        }
    }

    /**
     * Copies marque, matricule, calibre, category and type from the given weapon into the widgets;
     * the purchase date picker is not set here. If a getter throws DataAccessException or
     * UnauthorizedOperationException, the stack trace is printed and the fields not yet reached
     * keep their previous values.
     */
    public void init(ArmArme arme)
    {
        try
        {
            m_txtMarque.setText(arme.getMarque());
            m_txtMatricule.setText(arme.getMatricule());
            m_cbCalibre.setSelectedItem(arme.getTypeCalibre());
            m_cbCategorie.setSelectedItem(arme.getCategorie());
            m_cbType.setSelectedItem(arme.getTypeArme());
        }
        catch (DataAccessException e)
        {
            e.printStackTrace();
        }
        catch (UnauthorizedOperationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Switches the purchase date, both text fields and the three combo boxes on or off together.
     * The text fields also get their editable flag, and the abandonment date and the buttons are
     * left untouched.
     */
    private void enabledSelection(boolean automatic)
    {
        m_dateAchat.setEnabled(automatic);
        m_txtMarque.setEnabled(automatic);
        m_txtMarque.setEditable(automatic);
        m_txtMatricule.setEnabled(automatic);
        m_txtMatricule.setEditable(automatic);
        m_cbCalibre.setEnabled(automatic);
        m_cbCategorie.setEnabled(automatic);
        m_cbType.setEnabled(automatic);
    }

    /**
     * Copies the module's calibres into a new ArrayList, so sorting never reorders the module's
     * own collection. It then sorts them by libellé with case-sensitive String.compareTo (so
     * "Zeta" comes before "alpha") and installs them as a new model. On ArmeException the error is
     * logged and displayed, and the combo keeps its previous model.
     */
    @SuppressWarnings("unchecked")
    private void initListTypeCalibre()
    {
        try
        {
            ModuleArme module = (ModuleArme) m_armeUI.getModule();
            List listCalibre = new ArrayList(module.getListTypeCalibre());
            Collections.sort(listCalibre, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    TypeCalibre t = (TypeCalibre) o1;
                    TypeCalibre t2 = (TypeCalibre) o2;
                    return t.getLibelle().compareTo(t2.getLibelle());
                }
            });
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // the first calibre in sorted order is preselected.
            DefaultComboBoxModel modelCalibre = new DefaultComboBoxModel(listCalibre.toArray());
            m_cbCalibre.setModel(modelCalibre);
        }
        catch (ArmeException e)
        {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de la r\u00E9cup\u00E9ration de la liste des types de calibre.", e);
            m_armeUI.displayError(this, "Erreur lors de la r\u00E9cup\u00E9ration de la liste des types de calibres.", e);
        }
    }

    /**
     * Same sorted-copy steps as initListTypeCalibre, applied to weapon types and the type combo.
     */
    @SuppressWarnings("unchecked")
    private void initListTypeArme()
    {
        try
        {
            ModuleArme module = (ModuleArme) m_armeUI.getModule();
            List listType = new ArrayList(module.getListTypeArme());
            Collections.sort(listType, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    TypeArme t = (TypeArme) o1;
                    TypeArme t2 = (TypeArme) o2;
                    return t.getLibelle().compareTo(t2.getLibelle());
                }
            });
            DefaultComboBoxModel modelType = new DefaultComboBoxModel(listType.toArray());
            m_cbType.setModel(modelType);
        }
        catch (ArmeException e)
        {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de la r\u00E9cup\u00E9ration de la liste des types d'arme.", e);
            m_armeUI.displayError(this, "Erreur lors de la r\u00E9cup\u00E9ration de la liste des types d'arme.", e);
        }
    }

    /**
     * Same sorted-copy steps as initListTypeCalibre, applied to weapon categories and the category
     * combo.
     */
    @SuppressWarnings("unchecked")
    private void initListCategorie()
    {
        try
        {
            ModuleArme module = (ModuleArme) m_armeUI.getModule();
            List listCat = new ArrayList(module.getListCategorieArme());
            Collections.sort(listCat, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    ArmCategorie t = (ArmCategorie) o1;
                    ArmCategorie t2 = (ArmCategorie) o2;
                    return t.getLibelle().compareTo(t2.getLibelle());
                }
            });
            DefaultComboBoxModel modelCat = new DefaultComboBoxModel(listCat.toArray());
            m_cbCategorie.setModel(modelCat);
        }
        catch (ArmeException e)
        {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de la r\u00E9cup\u00E9ration de la liste des types d'arme.", e);
            m_armeUI.displayError(this, "Erreur lors de la r\u00E9cup\u00E9ration de la liste des types d'arme.", e);
        }
    }

    /**
     * Creates every widget and places it at fixed pixel coordinates with AbsoluteLayout; in
     * AbsoluteConstraints(x, y, width, height), a -1 keeps the component's preferred size. Both
     * buttons forward to the handler methods further down.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        logipolLabel19 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_txtMarque = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtMatricule = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        m_dateAchat = new LogipolDatePicker();
        m_dateAbandon = new LogipolDatePicker();
        logipolLabel2 = new LogipolLabel();
        m_cbType = new LogipolComboBox();
        m_cbCategorie = new LogipolComboBox();
        m_cbCalibre = new LogipolComboBox();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_bAdd = new LogipolButton();
        m_bClose = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Informations de l'arme");
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel1.setText("Matricule");
        add(logipolLabel1, new AbsoluteConstraints(0, 20, -1, -1));

        add(m_txtMarque, new AbsoluteConstraints(180, 35, 165, -1));

        logipolLabel3.setText("Marque");
        add(logipolLabel3, new AbsoluteConstraints(180, 20, -1, -1));

        add(m_txtMatricule, new AbsoluteConstraints(0, 35, 165, -1));

        logipolLabel4.setText("Cat\u00E9gorie");
        add(logipolLabel4, new AbsoluteConstraints(180, 70, -1, -1));

        logipolLabel5.setText("Date d'achat");
        add(logipolLabel5, new AbsoluteConstraints(0, 125, -1, -1));

        add(m_dateAchat, new AbsoluteConstraints(0, 140, 110, 20));
        add(m_dateAbandon, new AbsoluteConstraints(135, 140, -1, -1));

        logipolLabel2.setText("Date d'abandon");
        add(logipolLabel2, new AbsoluteConstraints(135, 125, -1, -1));

        // The combo models hold entity objects rather than strings, so each combo needs a renderer
        // for its entity type.
        m_cbType.setRenderer(new TypeArmeCbRenderer());
        add(m_cbType, new AbsoluteConstraints(0, 85, 165, -1));

        m_cbCategorie.setRenderer(new CategorieArmeCbRenderer());
        add(m_cbCategorie, new AbsoluteConstraints(180, 85, 165, -1));

        m_cbCalibre.setRenderer(new TypeCalibreCbRenderer());
        add(m_cbCalibre, new AbsoluteConstraints(360, 85, 165, -1));

        logipolLabel6.setText("Type");
        add(logipolLabel6, new AbsoluteConstraints(0, 70, -1, -1));

        logipolLabel7.setText("Calibre");
        add(logipolLabel7, new AbsoluteConstraints(360, 70, -1, -1));

        m_bAdd.setText("Ajouter");
        m_bAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bAddActionPerformed(evt);
            }
        });

        add(m_bAdd, new AbsoluteConstraints(380, 150, -1, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new AbsoluteConstraints(455, 150, -1, -1));

    }//GEN-END:initComponents

    /**
     * Hides and then disposes the dialog without saving; whatever was typed is discarded.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
    {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_bCloseActionPerformed

    /**
     * Nothing is saved unless isFormValid passes. In mode 0 the selected combo items are cast to
     * TypeArme, ArmCategorie and TypeCalibre, so each model must hold those types; in mode 1 only
     * the abandonment date is sent. An ArmeException is logged and displayed, and the dialog stays
     * open so the user can correct and retry.
     */
    private void m_bAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bAddActionPerformed
    {
        ModuleArme module = (ModuleArme) m_armeUI.getModule();
        try
        {
            if (isFormValid())
            {
                if (this.m_mode == 0)
                {
                    // Matricule and marque are sent exactly as typed; isFormValid only checks that
                    // they are not empty.
                    module.creerArme(this.m_arme, (TypeArme) m_cbType.getSelectedItem(), (ArmCategorie) this.m_cbCategorie.getSelectedItem(), (TypeCalibre) m_cbCalibre.getSelectedItem(), m_txtMatricule.getText(),
                            m_txtMarque.getText(), m_dateAchat.getDate());
                }
                else if (this.m_mode == 1)
                {
                    module.abandonArme(this.m_arme, m_dateAbandon.getDate());
                }
                // The dialog is closed only after the module call returns. Then the main panel,
                // which must be a SwingArmeConsultationMain or the cast throws ClassCastException,
                // reloads its list.
                m_dialog.setVisible(false);
                m_dialog.dispose();
                ((SwingArmeConsultationMain) m_armeUI.getMainPanel()).updateList();
            }
        }
        catch (ArmeException e)
        {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement de l'arme", e);
            m_armeUI.displayError("Erreur lors de l'enregistrement de l'arme", e);
        }
    }//GEN-LAST:event_m_bAddActionPerformed

    /**
     * Collects every problem into one MessagesValidationResult instead of stopping at the first,
     * then shows them all in a single pane. For example, an empty matricule and an empty marque
     * give two rejections in one pane and a false result. Emptiness is a zero-length test, so a
     * single space counts as filled.
     */
    private boolean isFormValid()
    {
        MessagesValidationResult rejects = new MessagesValidationResult("Veuillez indiquer :");
        if (m_txtMatricule.getText().length() == 0)
        {
            rejects.reject("un matricule");
        }
        if (m_txtMarque.getText().length() == 0)
        {
            rejects.reject("une marque");
        }
        // A compareDate result of 1 against the current moment is rejected as a purchase date
        // later than today.
        if (UtilToolkit.compareDate(m_dateAchat.getDate(), new Date()) == 1)
        {
            rejects.reject("la date d'achat ne peut \u00EAtre sup\u00E9rieur \u00E0 la date du jour.");
        }
        // The abandonment date is checked only in mode 1, because in mode 0 its picker is
        // disabled.
        if (m_mode == 1 && UtilToolkit.compareDate(m_dateAbandon.getDate(), new Date()) == 1)
        {
            rejects.reject("la date d'abandon ne peut \u00EAtre sup\u00E9rieur \u00E0 la date du jour.");
        }
        boolean isValid = true;
        if (rejects.hasRejections())
        {
            isValid = false;
            ValidationResultPane.showValidationResult(this, m_armeUI.getProduct().getName(), rejects);
        }
        return isValid;
    }

}
