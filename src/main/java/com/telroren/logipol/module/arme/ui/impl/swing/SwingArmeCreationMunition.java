/*
 * Swing form panel, shown in a dialog supplied by the caller, for adding a lot of ammunition to
 * stock or viewing one already recorded. The constructor builds the widgets and loads the
 * calibres, sorted by libellé, from ModuleArme. When the given ArmStockMunition already has a
 * movement date, it also copies that entry into the form and disables Ajouter. Ajouter parses the
 * count, passes the form values with the shared m_munition to addMunition, then closes the dialog
 * and has the main ammunition panel reload its list. Fermer closes without saving.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArmStockMunition;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeCalibre;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingArmeCreationMunition extends JPanel
{

    private static final long serialVersionUID = 1764107716054908280L;
    
    SwingArmeUI m_armeUI;
    private JDialog m_dialog;
    /**
     * Stock entry given by the caller; a non-null movement date marks it as already recorded,
     * otherwise it is handed to addMunition with the form values.
     */
    ArmStockMunition m_munition;

    public SwingArmeCreationMunition(JDialog dialog, SwingArmeUI armeUI, ArmStockMunition munition)
    {
        m_dialog = dialog;
        m_armeUI = armeUI;
        m_munition = munition;
        // initComponents must run before initListeCalibre and init, which use the widgets it
        // creates. The calibres are loaded before init so the entry's calibre can be selected.
        initComponents();
        initListeCalibre();
        // A null movement date means a new lot: the form stays blank and Ajouter stays enabled.
        if(m_munition.getDateDeMouvement() != null) init(m_munition);
    }
    
    /**
     * Fills lot, count, comment, date and calibre from the entry, then disables Ajouter so a
     * recorded lot can be viewed but not added again from this panel. If a getter throws
     * DataAccessException or UnauthorizedOperationException, the stack trace is printed and
     * Ajouter remains enabled, because disabling it is the last step in the try block.
     */
    public void init(ArmStockMunition munition)
    {
        try
        {
            m_txtCommentaire.setText(munition.getCommentaire());
            m_txtLot.setText(munition.getLot());
            m_txtNombre.setText(String.valueOf(munition.getNombre()));
            m_dateMouvement.setDate(munition.getDateDeMouvement());
            m_cbCalibre.setSelectedItem(munition.getTypeCalibre());
            m_bAdd.setEnabled(false);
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
     * Copies the module's calibres into a new list and sorts them by libellé with case-sensitive
     * String.compareTo. It installs them as a new model, which preselects the first item when the
     * list is not empty. On ArmeException the error is logged and displayed, and the combo keeps
     * its previous model.
     */
    @SuppressWarnings("unchecked")
    public void initListeCalibre()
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
            DefaultComboBoxModel modelCalibre = new DefaultComboBoxModel(listCalibre.toArray());
            m_cbCalibre.setModel(modelCalibre);
        }
        catch (ArmeException e)
        {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des types de calibre.", e);
            m_armeUI.displayError(this, "Erreur lors de la récupération de la liste des types de calibres.", e);
        }
    }

    /**
     * Creates the widgets and places them at fixed coordinates with AbsoluteLayout, where -1 in
     * AbsoluteConstraints keeps the preferred size; the comment area is fixed at 375 by 90 pixels.
     */
    private void initComponents()
    {

        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel19 = new LogipolLabel();
        m_dateMouvement = new LogipolDatePicker();
        m_txtNombre = new LogipolTextField();
        m_txtLot = new LogipolTextField();
        m_txtCommentaire = new LogipolTextArea();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        m_cbCalibre = new LogipolComboBox();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        m_bAdd = new LogipolButton();
        m_bClose = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Ajout d'un nouveau lot");
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));

        add(m_dateMouvement, new AbsoluteConstraints(170, 35, -1, -1));

        add(m_txtNombre, new AbsoluteConstraints(170, 80, 160, -1));

        add(m_txtLot, new AbsoluteConstraints(0, 35, 160, -1));

        add(m_txtCommentaire, new AbsoluteConstraints(0, 125, 375, 90));

        logipolLabel2.setText("Lot");
        add(logipolLabel2, new AbsoluteConstraints(0, 20, -1, -1));

        logipolLabel3.setText("Nombre");
        add(logipolLabel3, new AbsoluteConstraints(170, 65, -1, -1));

        logipolLabel4.setText("Commentaire");
        add(logipolLabel4, new AbsoluteConstraints(0, 110, -1, -1));

        m_cbCalibre.setRenderer(new TypeCalibreCbRenderer());
        add(m_cbCalibre, new AbsoluteConstraints(0, 80, 160, -1));

        logipolLabel5.setText("Calibre");
        add(logipolLabel5, new AbsoluteConstraints(0, 65, -1, -1));

        logipolLabel6.setText("Date d'ajout");
        add(logipolLabel6, new AbsoluteConstraints(170, 20, -1, -1));

        m_bAdd.setText("Ajouter");
        m_bAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bAddActionPerformed(evt);
            }
        });

        add(m_bAdd, new AbsoluteConstraints(245, 230, -1, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new AbsoluteConstraints(320, 230, -1, -1));

    }

    /**
     * Hides and disposes the dialog; nothing is saved.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * The count is the only input checked before saving. An empty or non-numeric Nombre, such as
     * "" or "12a", makes Long.parseLong throw NumberFormatException before addMunition is reached;
     * an info message is then shown and the dialog stays open.
     */
    private void m_bAddActionPerformed(java.awt.event.ActionEvent evt)
    {
        try {
            ModuleArme module = (ModuleArme) m_armeUI.getModule();
			module.addMunition(m_munition, m_dateMouvement.getDate(),
					m_txtLot.getText(), Long.parseLong(m_txtNombre.getText()),
					(TypeCalibre) m_cbCalibre.getSelectedItem(), 0L,
					m_txtCommentaire.getText());
            // Reached only when addMunition returned normally. The main panel must be a
            // SwingArmeConsultationMunitionMain, or the cast throws ClassCastException after the
            // dialog has already closed.
            m_dialog.setVisible(false);
            m_dialog.dispose();
            ((SwingArmeConsultationMunitionMain) m_armeUI.getMainPanel()).updateList();
        }
        catch (NumberFormatException e) {
            ToolsUI.showInfo(m_armeUI, "La valeur du type de mouvement et du nombre doivent être numérique");
        } catch (ArmeException e) {
        	// On ArmeException the error is logged and shown to the user. The dialog stays open.
        	m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ajout du lot de munitions.", e);
        	m_armeUI.displayError(this, "Erreur lors de l'ajout du lot de munitions.", e);
        }
    }

    /**
     * These widgets are declared after the methods but are all assigned in initComponents, which
     * the constructor calls before any other method reads them.
     */
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolButton m_bAdd;
    private LogipolButton m_bClose;
    private LogipolComboBox m_cbCalibre;
    private LogipolDatePicker m_dateMouvement;
    private LogipolTextArea m_txtCommentaire;
    private LogipolTextField m_txtLot;
    private LogipolTextField m_txtNombre;

}
