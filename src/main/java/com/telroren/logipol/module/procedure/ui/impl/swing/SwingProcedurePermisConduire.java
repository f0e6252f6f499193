/*
 * A Swing form for a driving licence, holding the number, category, issuing prefecture, date
 * obtained, validity period and restrictions, with each field placed at a fixed position. A caller
 * constructs the form and then calls init once with the owning procedure UI. init loads and sorts
 * both combo lists from the procedure module and registers the inputs with a ModifyChecker, which
 * hasChanged and resetChanged rely on. Values go in and out through the setters and getters, and
 * isFormValid reports any missing required fields to a result object. The selected category
 * decides whether the validity dates can be entered.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.CategoriePermisCbRenderer;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.CategoriePermis;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedurePermisConduire
            extends JPanel {

    private static final long serialVersionUID = -5200013138056537869L;
    /**
     * This is set by init. Its logger and module are used for loading the lists, and errors are
     * logged through it and shown against it.
     */
    SwingProcedureUI m_procedureUI;
    /**
     * The checker is created only in init, so calling hasChanged or resetChanged before init
     * throws a NullPointerException.
     */
    ModifyChecker m_modifyChecker;

    public SwingProcedurePermisConduire() {
        initComponents();
    }

    /*********************************************************************************
     *                   Interface                                                   *
     *********************************************************************************/
    public void init(SwingProcedureUI procedureUI) {
        // The UI must be stored first, because initList reads the module from it and the error
        // handling below uses its logger.
        m_procedureUI = procedureUI;
        try {
            // Initialisation des listes
            initList();
            // This applies the validity-date rule to the category now selected. A non-empty
            // DefaultComboBoxModel selects its first item, so that is the first category in sorted
            // order.
            displayValiditePermis();
        } catch (ProcedureException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                                        "Erreur, lors de l'initialisation du permis de conduire.",
                                        ex);
            ToolsUI.showError(m_procedureUI,
                            "Erreur, lors de l'initialisation du permis de conduire.",
                            ex);
        }
        // activation du modify checker
        m_modifyChecker = new ModifyChecker();

        // The inputs are registered only after the lists are loaded and the date fields adjusted.
        m_modifyChecker.register(m_txtNumero);
        m_modifyChecker.register(m_txtNumero);

        m_modifyChecker.register(m_txtRestriction);
        m_modifyChecker.register(m_txtRestriction);

        m_modifyChecker.register(m_dateDebutValidite);
        m_modifyChecker.register(m_dateFinValidite);
        m_modifyChecker.register(m_dateObtention);

        m_modifyChecker.register(m_cbCategorie);
        m_modifyChecker.register(m_cbPrefecture);

    }

    /**
     * Return true if the data have been modifyed, false else
     * 
     * @return
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    /**
     * Reset the component to the current value when the data have been saved
     */
    public void resetChanged() {
        m_modifyChecker.reset();
    }

    /**
     * Initialisation des listes déroulantes
     */
    private void initList()
            throws ProcedureException {
        // Préfectures
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
        // Each list is loaded in its own try block, so a failure on the prefectures still lets the
        // categories load. Each failure is logged and shown to the user instead of being passed to
        // the caller.
        try {
            // Création du labelProvider de la liste
            m_cbPrefecture.setLabelProvider(new LabelProviderAdapter() {

                public String getLabel(Object object) {
                    Departement prefecture = (Departement) object;
                    if (prefecture != null) {
                        return prefecture.getLibelle();
                    }
                    return null;
                }
            }, true);
            // Ajout des objets
            List<Departement> list = new ArrayList(module.getListPrefecture());
            // Triage
            Collections.sort(list, new Comparator() {

                public int compare(Object o1, Object o2) {
                    Departement depart = (Departement) o1;
                    Departement depart2 = (Departement) o2;
                    return depart.getLibelle().compareTo(depart2.getLibelle());
                }
            });
            // The combo's model is built from the sorted array, so the combo shows the items in
            // sorted order.
            DefaultComboBoxModel modele = new DefaultComboBoxModel(list.
                        toArray());
            // Ajout de la liste dans le combobox
            m_cbPrefecture.setModel(modele);
        } catch (ProcedureException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                                        "Erreur lors de la récupération de la liste des préfectures.",
                                        ex);
            ToolsUI.showError(m_procedureUI,
                            "Erreur lors de la récupération de la liste des préfectures.",
                            ex);
        }
        // Catégorie de permis
        try {
            // Ajout des objets
            List<CategoriePermis> categories = new ArrayList(module.
                        getListCategoriePermis());
            // Triage
            Collections.sort(categories, new Comparator() {

                public int compare(Object o1, Object o2) {
                    CategoriePermis categorie1 = (CategoriePermis) o1;
                    CategoriePermis categorie2 = (CategoriePermis) o2;
                    return categorie1.getLibelle().compareTo(categorie2.
                                getLibelle());
                }
            });
            DefaultComboBoxModel modele = new DefaultComboBoxModel(categories.
                        toArray());
            // Ajout de la liste dans le combobox
            m_cbCategorie.setModel(modele);
        } catch (ProcedureException ex) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                                        "Erreur lors de la récupération de la liste des préfectures.",
                                        ex);
            ToolsUI.showError(m_procedureUI,
                            "Erreur lors de la récupération de la liste des préfectures.",
                            ex);
        }
    }

    public void setNumero(String numero) {
        m_txtNumero.setText(numero);
    }

    public void setCategorie(CategoriePermis categoriePermis) {
        // JComboBox matches the given object against the loaded items with equals. If it is not
        // found, an uneditable combo keeps its current selection. Choosing a new category also
        // triggers the combo's action listener, which re-runs the validity-date rule.
        m_cbCategorie.setSelectedItem(categoriePermis);
        displayValiditePermis();
    }

    public void setDepartement(Departement departement) {
        // The given departement must equal one of the prefectures loaded by init. Otherwise the
        // current selection stays unchanged.
        m_cbPrefecture.setSelectedItem(departement);
    }

    public void setRestriction(String restrictions) {
        m_txtRestriction.setText(restrictions);
    }

    public void setDateObtention(Date date) {
        m_dateObtention.setDate(date);
    }

    /**
     * Choosing a category whose libelle starts with "A" or "B" clears both validity dates, so a
     * caller should set the category before setting these dates.
     */
    public void setDateDebutVal(Date date) {
        m_dateDebutValidite.setDate(date);
    }

    public void setDateFinVal(Date date) {
        m_dateFinValidite.setDate(date);
    }

    public String getNumero() {
        return m_txtNumero.getText();
    }

    public CategoriePermis getCategorie() {
        // This returns null when nothing is selected, for example when the category list failed to
        // load or was empty.
        return (CategoriePermis) m_cbCategorie.getSelectedItem();
    }

    public Departement getDepartement() {
        return (Departement) m_cbPrefecture.getSelectedItem();
    }

    public String getRestrictions() {
        return m_txtRestriction.getText();
    }

    public Date getDateObtention() {
        return m_dateObtention.getDate();
    }

    public Date getDateDebutValidite() {
        return m_dateDebutValidite.getDate();
    }

    public Date getDateFinValidite() {
        return m_dateFinValidite.getDate();
    }

    private void initComponents() {
        m_txtNumero = new LogipolTextField();
        m_txtRestriction = new LogipolTextArea();
        m_cbPrefecture = new LogipolComboBox();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_dateObtention = new LogipolDatePicker();
        m_dateFinValidite = new LogipolDatePicker();
        m_dateDebutValidite = new LogipolDatePicker();
        m_cbCategorie = new LogipolComboBox();

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        // AbsoluteLayout places each child at the x and y given in its constraints. A width or
        // height of -1 means the child's preferred size is used.
        setLayout(new AbsoluteLayout());
        add(m_txtNumero, new AbsoluteConstraints(0, 15, 170, -1));

        add(m_txtRestriction, new AbsoluteConstraints(295, 55, 345, 20));

        add(m_cbPrefecture, new AbsoluteConstraints(465, 15, 175, -1));

        logipolLabel1.setText("Numéro");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));

        logipolLabel2.setText("Date d'obtention");
        add(logipolLabel2, new AbsoluteConstraints(180, 0, -1, -1));

        logipolLabel3.setText("Préfecture");
        add(logipolLabel3, new AbsoluteConstraints(465, 0, -1, -1));

        logipolLabel4.setText("Catégorie");
        add(logipolLabel4, new AbsoluteConstraints(295, 0, -1, -1));

        logipolLabel5.setText("Validité du ");
        add(logipolLabel5, new AbsoluteConstraints(65, 40, -1, -1));

        logipolLabel6.setText("au");
        add(logipolLabel6, new AbsoluteConstraints(180, 40, -1, -1));

        logipolLabel7.setText("Restriction(s)");
        add(logipolLabel7, new AbsoluteConstraints(295, 40, -1, -1));
        add(m_dateObtention, new AbsoluteConstraints(180, 15, -1, -1));
        add(m_dateFinValidite, new AbsoluteConstraints(180, 55, -1, -1));
        add(m_dateDebutValidite, new AbsoluteConstraints(65, 55, -1, -1));

        m_cbCategorie.setRenderer(new CategoriePermisCbRenderer());
        // Every change of category, whether made by the user or through setCategorie, re-runs the
        // validity-date rule.
        m_cbCategorie.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_cbCategorieActionPerformed(evt);
            }
        });
        add(m_cbCategorie, new AbsoluteConstraints(295, 15, 160, -1));
    }

    private void m_cbCategorieActionPerformed(ActionEvent evt) {
        displayValiditePermis();
    }

    /*********************************************************************************
     *                   Divers                                                *
     *********************************************************************************/
    public void setEditable(boolean editable) {
        // The text inputs stay enabled and only become read-only, while the date pickers and
        // combos are disabled entirely.
        m_txtNumero.setEditable(editable);
        m_txtRestriction.setEditable(editable);
        m_dateDebutValidite.setEnabled(editable);
        m_dateFinValidite.setEnabled(editable);
        m_dateObtention.setEnabled(editable);
        m_cbCategorie.setEnabled(editable);
        m_cbPrefecture.setEnabled(editable);
    }

    /**
     * Each missing field adds its own rejection, so every problem is reported in one pass instead
     * of stopping at the first. The restrictions and the two validity dates are never checked
     * here.
     */
    public void isFormValid(IValidationResult result) {
        if (estVide(m_txtNumero.getText())) {
            result.reject("le numéros du permis");
        }
        if (m_dateObtention.getDate() == null) {
            result.reject("la date d'obtention du permis");
        }
        if (m_cbCategorie.getSelectedItem() == null) {
            result.reject("la catégorie du permis");
        }
        if (m_cbPrefecture.getSelectedItem() == null) {
            result.reject("la préfecture de délivrance");
        }
    }

    /**
     * Null, empty and whitespace-only strings all count as empty. For example, "  " trims to ""
     * and returns true, while " 12 " returns false.
     */
    private boolean estVide(String chaine) {
        // test nulle
        if (chaine == null) {
            return true;
        }
        // test vide (on enleve les caractères blancs)
        if (chaine != null) {
            chaine = chaine.trim();
        }
        if (chaine.equals("")) {
            return true;
        }
        // retourne faux dans les autre cas
        return false;
    }

    /**
     * Les dates de validité ne sont saisissables que pour les catégories
     * ne commençant ni par "A" ni par "B".
     */
    private void displayValiditePermis() {
        // For example, a libelle of "B" or "A1" disables the validity pickers and clears them,
        // while "C1" enables them. startsWith is case-sensitive, so "b" also enables them. With no
        // category selected the pickers are enabled, and a null libelle throws a
        // NullPointerException.
        CategoriePermis categoriePermis = (CategoriePermis) m_cbCategorie.
                    getSelectedItem();
        if (categoriePermis != null) {
            boolean isB = categoriePermis.getLibelle().startsWith("B");
            boolean isA = categoriePermis.getLibelle().startsWith("A");

            boolean bvalide = isB || isA;
            enableValidite(!bvalide);
        } else {
            enableValidite(true);
        }
    }

    /**
     * Passing true enables both validity pickers and keeps their dates. Passing false disables
     * them and sets both dates to null, which is what the getters then report.
     */
    private void enableValidite(boolean disable) {
        // Activation du champ
        m_dateDebutValidite.setEnabled(disable);
        m_dateFinValidite.setEnabled(disable);
        // effacement de valeur si lecture seul
        if (!disable) {
            m_dateDebutValidite.setDate(null);
            m_dateFinValidite.setDate(null);
        }
    }

    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolComboBox m_cbCategorie;
    private LogipolComboBox m_cbPrefecture;
    private LogipolDatePicker m_dateDebutValidite;
    private LogipolDatePicker m_dateFinValidite;
    private LogipolDatePicker m_dateObtention;
    private LogipolTextField m_txtNumero;
    private LogipolTextArea m_txtRestriction;
}
