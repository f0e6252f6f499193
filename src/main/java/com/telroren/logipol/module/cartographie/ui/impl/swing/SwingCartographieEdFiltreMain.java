/*
 * Provides the Swing panel for editing a cartographic filter made of layers (catégories,
 * CartoCouche) and their themes (sous-catégories, CartoTheme). The constructor builds the widgets,
 * fills the symbol and criteria combo boxes, loads the module's filter into the tree component on
 * the left and selects its first live layer and theme. Selecting an entry in that tree runs a
 * callback that copies the layer and theme into the form and remembers them as the current pair.
 * The add, update and delete handlers act on that pair: each updates the tree component, calls the
 * module to persist the change and marks the modify checker. save() and defaultFiltre() then store
 * or reset the whole filter.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CartoCouche;
import com.telroren.logipol.model.CartoFiltre;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.Constants;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.cartographie.SymbolCategorie;
import com.telroren.logipol.module.cartographie.Tools;
import com.telroren.logipol.module.cartographie.TypeThemeLogipol;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel de création et d'édition de filtres cartographiques.
 */
public class SwingCartographieEdFiltreMain extends JPanel {

    private static final long serialVersionUID = 1L;

    // Propriétés
    //-----------
    // -- Administration

    private SwingCartographieUI m_cartoUI;
    /**
     * Selection callback given to the tree component; it copies the chosen layer and theme into
     * the form. It stays null when the module returns no filter, and the add handlers pass it to
     * the component again after each add.
     */
    private SwingCartographieSousCategorie.ICallBackSelectSousCategorie m_callBackSelectSousCategorie;
    /**
     * Layer the category buttons act on; set by selectCategorie and by a category update, cleared
     * by newCategorie.
     */
    private CartoCouche m_currentCouche;
    /**
     * Theme the sub-category buttons act on; cbCriteresActionPerformed also reads it to prefill
     * the criteria panel when its type matches the chosen criterion.
     */
    private CartoTheme m_currentTheme;
    /**
     * Dirty flag for the panel: the add, update and delete handlers call change(), and only a
     * successful save() calls reset().
     */
    private ModifyChecker m_modifyChecker;

    //-------------
    // Constructor
    //-------------
    /**
     * Panel de création et d'édition de filtres cartographiques.
     */
    public SwingCartographieEdFiltreMain(SwingCartographieUI cartoUI) throws UnauthorizedOperationException {
        m_cartoUI = cartoUI;

        initComponents();

        // The combo boxes must hold their items before initFilter runs, because the selection
        // methods pick a symbol and a criterion by value from them.
        initLists();
        initFilter();
        // auth() runs after initFilter because loading can reach newCategorie, which enables the
        // new and add category buttons; running auth() last re-locks them for users without the
        // modification role.
        auth();
        // The checker is built only after loading, so setting up the form never counts as an edit.
        m_modifyChecker = new ModifyChecker();

    }

    /**
     * Authorisation.
     */
    private void auth() {

        IRole authRole = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.MODIFICATION);
        boolean bIsInRole = m_cartoUI.isInRole(authRole);
        // Without the modification role every edit control is locked. The selection methods
        // re-enable buttons only for users holding that role.
        if (!bIsInRole) {
            m_btAddCat.setEnabled(bIsInRole);
            m_btAddSCat.setEnabled(bIsInRole);
            m_btColor.setEnabled(bIsInRole);
            m_btDelCat.setEnabled(bIsInRole);
            m_btDelSCat.setEnabled(bIsInRole);
            m_btNewCat.setEnabled(bIsInRole);
            m_btNewSCat.setEnabled(bIsInRole);
            m_btUpdateCat.setEnabled(bIsInRole);
            m_btUpdateSCat.setEnabled(bIsInRole);
            m_txtCat.setEditable(bIsInRole);
            m_txtSCat.setEditable(bIsInRole);
            m_cbCriteres.setEnabled(bIsInRole);
            m_cbSymbolCat.setEnabled(bIsInRole);

            m_panelCritere.setEnabled(bIsInRole);
        }

    }

    /**
     * The role is checked on every selection rather than cached, so each selection enables buttons
     * from the current answer of m_cartoUI.isInRole.
     */
    private boolean isModifAllowed() {
        IRole authRole = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.MODIFICATION);
        return m_cartoUI.isInRole(authRole);
    }

    /**
     * True once an edit handler has called change() and no successful save() has reset it since.
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    /**
     * Initialise les listes déroulantes.
     */
    private void initLists() {

        {
            // Items are added in the order the Tools iterators return them; the combos are never
            // cleared, so this must run only once per panel.
            Iterator itr = Tools.getListSymbolCategorie();
            while (itr.hasNext()) {
                m_cbSymbolCat.addItem(itr.next());
            }
        }

        {
            Iterator itr = Tools.getListTypeThemeLogipol();
            while (itr.hasNext()) {
                m_cbCriteres.addItem(itr.next());
            }
        }

    }

    /**
     * Charge le filtre.
     */
    private void initFilter() throws UnauthorizedOperationException {
        // Reads the stored filter and, when there is one, hands it to the tree component, wires
        // the selection callback and selects a starting entry. With a null filter the tree, the
        // callback field and the form stay as they were.
        ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
        CartoFiltre filtre = null;
        try {
            filtre = module.getFiltre();

            if (filtre != null) {

                m_componentFiltre.setFiltre(filtre);
                // The callback copies the layer first and then the theme, so m_currentCouche is
                // already set when the sub-category fields are filled.
                m_callBackSelectSousCategorie = new SwingCartographieSousCategorie.ICallBackSelectSousCategorie() {

                    @Override
                    public void selectChanged(SwingCartographieCategorie swingCartographieCategorie, SwingCartographieSousCategorie swingCartographieSousCategorie) {
                        selectCategorie(swingCartographieCategorie);
                        selectSousCategorie(swingCartographieSousCategorie);
                    }

                };
                m_componentFiltre.setCallBackSelectSousCategorie(m_callBackSelectSousCategorie);

                // Needs the callback in place first, since selecting an entry in the component is
                // what fills the form.
                selectFirstCoucheTheme();

            }

        } catch (CartographieException e) {

            // Only CartographieException is caught; UnauthorizedOperationException goes up to the
            // constructor or to defaultFiltre.
            ToolsUI.showError(getParent(), m_cartoUI,
                    "Erreur lors de la lecture du filtre.",
                    e);

        }
    }

    /**
     * Picks the first layer not flagged as deleted and its first live theme and selects them in
     * the tree. With no live layer the form goes to new-category mode; with a live layer but no
     * live theme the layer is shown and the form goes to new-sub-category mode. Example: layers [A
     * deleted, B] where B has themes [t1 deleted, t2] selects B and t2.
     */
    private void selectFirstCoucheTheme() {

        List listCategorie = m_componentFiltre.getListCategorie();

        if (listCategorie == null || listCategorie.size() <= 0) {
            newCategorie();
            return;
        }

        // Recherche de la première catégorie non DELETE
        SwingCartographieCategorie cat = null;
        // The flag is needed because after the loop cat holds the last element even when every
        // layer is deleted.
        boolean catFound = false;
        for (int i = 0; i < listCategorie.size(); i++) {
            cat = (SwingCartographieCategorie) listCategorie.get(i);

            if (!cat.isDelete()) {
                catFound = true;
                break;
            }
        }
        if (!catFound) {
            newCategorie();
            return;
        }


        // Read before the theme search so the final selection can name the layer and the theme
        // together.
        CartoCouche couche = cat.getCartoCouche();
        List listSousCat = cat.getListSousCategorie();

        // A layer with no live sub-category becomes current, and the form switches to
        // new-sub-category mode.
        if (listSousCat == null || listSousCat.size() <= 0) {
            selectCategorie(cat);
            newSousCategorie();
            return;
        }

        // Recherche de la première sous-catégorie non DELETE
        SwingCartographieSousCategorie sCat = null;
        boolean sCatFound = false;
        for (int i = 0; i < listSousCat.size(); i++) {

            sCat = (SwingCartographieSousCategorie) listSousCat.get(i);
            if (!sCat.isDelete()) {
                sCatFound = true;
                break;
            }
        }

        if (!sCatFound) {
            selectCategorie(cat);
            newSousCategorie();
            return;
        }

        CartoTheme theme = sCat.getCartoTheme();
        // Only the tree selection is changed here; the form is filled through the selection
        // callback, when the component reports the change.
        m_componentFiltre.setSelectedSousCategorie(couche, theme);

    }

    //---------------------
    // Méthodes publiques :
    //---------------------
    /**
     * Sélection de la catégorie.
     */
    public void selectCategorie(SwingCartographieCategorie cat) {

        // A null category leaves the form and m_currentCouche untouched.
        if (cat == null) {
            return;
        }

        CartoCouche couche = cat.getCartoCouche();

        m_currentCouche = couche;

        // Chargement des données.
        m_txtCat.setText(couche.getNom());

        // The stored symbol code is a long narrowed to int, then mapped back to the
        // SymbolCategorie item the combo holds.
        m_cbSymbolCat.setSelectedItem(Tools.getSymbol((int) couche.getSymbolCode()));

        // Boutons
        boolean bIsInRole = isModifAllowed();
        m_btNewCat.setEnabled(bIsInRole);
        // Add stays off while an existing layer is shown; only newCategorie turns it on, so a new
        // layer can only be created from a cleared form.
        m_btAddCat.setEnabled(false);
        m_btUpdateCat.setEnabled(bIsInRole);
        m_btDelCat.setEnabled(bIsInRole);

    }

    /**
     * Sélection de la sous catégorie.
     */
    public void selectSousCategorie(SwingCartographieSousCategorie sCat) {

        // Unlike selectCategorie there is no null guard; callers pass a sub-category taken from
        // the tree.
        CartoTheme theme = sCat.getCartoTheme();

        // Set before the criteria combo changes below, because that change runs
        // cbCriteresActionPerformed, which compares the chosen type with m_currentTheme to decide
        // whether to load this theme's stored criteria.
        m_currentTheme = theme;

        m_txtSCat.setText(theme.getNom());

        // The colour is stored as a decimal string; it is parsed to int and turned back into a
        // Color with Tools.convColor, the reverse of the conversion the add and update handlers
        // use when saving.
        m_sampleColor.setBackground(Tools.convColor(Integer.parseInt(theme.getCouleurTheme())));
        // Selecting the type rebuilds the criteria panel through the combo's action listener,
        // prefilled with this theme's saved value.
        m_cbCriteres.setSelectedItem(Tools.getTypeThemeLogipol((int) theme.getTypeTheme()));

        // Boutons
        boolean bIsInRole = isModifAllowed();
        m_btNewSCat.setEnabled(bIsInRole);
        m_btAddSCat.setEnabled(false);
        m_btUpdateSCat.setEnabled(bIsInRole);
        m_btDelSCat.setEnabled(bIsInRole);

    }

    /**
     * Valide le formulaire.
     *
     * @return <code>true</code> si ok, <code>false</code> sinon.
     */
    private boolean isFormValid() {

        // Every field is checked, so one dialog lists all missing fields at once; category and
        // sub-category fields are required together, whichever button was pressed.
        MessagesValidationResult messRes = new MessagesValidationResult("Veuillez indiquer :");
        // Only an empty string is rejected; a name made only of spaces passes.
        if (m_txtCat.getText().equals("")) {
            messRes.reject("La catégorie");
        }

        if (m_cbSymbolCat.getSelectedItem() == null) {
            messRes.reject("Le symbole");
        }

        if (m_txtSCat.getText().equals("")) {
            messRes.reject("La sous catégorie");
        }

        if (m_cbCriteres.getSelectedItem() == null) {
            messRes.reject("Le critère");
        }

        // On any rejection the dialog is shown here and the caller just stops, with nothing sent
        // to the module.
        if (messRes.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_cartoUI.getProduct().getName(), messRes);
            return false;
        }
        return true;

    }

    /**
     * Retourne la valeur des critères de la sous catégorie courante
     */
    public String getValueTheme() {
        // Reads the criteria string from the one panel that cbCriteresActionPerformed placed at
        // index 0 of m_panelCritere, cast to the class that matches the selected type. It returns
        // null when no type is selected or the type matches no case; the add and update handlers
        // treat null as missing criteria.
        String value = null;
        TypeThemeLogipol type = (TypeThemeLogipol) m_cbCriteres.getSelectedItem();
        if (type != null) {
            // Each case must name the same panel class that cbCriteresActionPerformed builds for
            // that type, or the cast fails.
            switch (type.getNum()) {
                case Constants.TYPE_THEME_PV:
                    value = ((SwingCartographieCritereProcesVerbaux) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_TA:
                    value = ((SwingCartographieCritereTimbreAmende) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_MC:
                    value = ((SwingCartographieCritereMainCourante) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_FOURRIERE:
                    value = ((SwingCartographieCritereFourriere) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_ANIMAUX:
                    value = ((SwingCartographieCritereAnimal) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_OTV:
                    value = ((SwingCartographieCritereOTV) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_OBJ:
                    value = ((SwingCartographieCritereOBJ) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_ETABLISSEMENT:
                    value = ((SwingCartographieCritereCommerce) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_SECTEUR:
                    value = ((SwingCartographieCritereSecteur) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_PERSONNALISE:
                    value = ((SwingCartographieCriterePersonnalise) m_panelCritere.getComponent(0)).getValue();
                    break;
                case Constants.TYPE_THEME_CHIEN_DANGEREUX:
                    value = ((SwingCartographieCritereChiensDangereux) m_panelCritere.getComponent(0)).getValue();
                    break;
            }
        }

        return value;
    }

    /**
     * Réalise un reset du filtre.
     *
     * @throws UnauthorizedOperationException
     */
    public void defaultFiltre() throws UnauthorizedOperationException {
        // Données

        ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();

        // Valeurs
        CartoFiltre filtre = m_componentFiltre.getFiltre();
        try {

            // The stored filter is deleted first, then the tree is emptied and initFilter reloads
            // whatever the module now returns as the filter and selects a start entry in it.
            module.deleteCartoFiltre(filtre);
            m_componentFiltre.clear();
            // initFilter builds a fresh callback object and registers it with the component again
            // after the clear.
            initFilter();

        } catch (CartographieException e) {

            ToolsUI.showError(this, m_cartoUI, "Erreur dans la sauvegarde du filtre", e);

        }


    }

    /**
     * Sauvegarde les modifications
     *
     * @throws UnauthorizedOperationException
     */
    public void save() throws UnauthorizedOperationException {
        // Données

        ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();

        CartoFiltre filtre = m_componentFiltre.getFiltre();

        try {

            // The whole filter held by the tree component is saved in one call.
            module.saveCartoFiltre(filtre);
            // Reset only after the module call returns; if it throws, hasChanged() stays true.
            m_modifyChecker.reset();

            // The confirmation is parented on the application frame, while errors here are
            // parented on this panel.
            ToolsUI.showInfo(m_cartoUI.getFrame(), m_cartoUI, "Le filtre est enregistré.");

        } catch (CartographieException e) {

            ToolsUI.showError(this, m_cartoUI, "Erreur dans la sauvegarde du filtre", e);

        }


    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton m_btAddCat;
    private LogipolButton m_btAddSCat;
    private LogipolButton m_btColor;
    private LogipolButton m_btDelCat;
    private LogipolButton m_btDelSCat;
    private LogipolButton m_btNewCat;
    private LogipolButton m_btNewSCat;
    private LogipolButton m_btUpdateCat;
    private LogipolButton m_btUpdateSCat;
    private LogipolComboBox m_cbCriteres;
    private LogipolComboBox m_cbSymbolCat;
    /**
     * Tree of layers and themes on the left; it holds the filter being edited and is the list the
     * duplicate-name checks scan.
     */
    private SwingCartographieFiltre m_componentFiltre;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    /**
     * Holds one criteria panel at a time, rebuilt whenever the criteria combo fires.
     */
    private JPanel m_panelCritere;
    /**
     * Colour swatch; its background is the theme colour read by the add and update handlers.
     */
    private JLabel m_sampleColor;
    private LogipolTextField m_txtCat;
    private LogipolTextField m_txtSCat;
    // End of variables declaration//GEN-END:variables

    private void cbCriteresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbCriteresActionPerformed
        // Rebuilds the criteria panel for the chosen theme type. A null selection, as set by
        // newCategorie and newSousCategorie, leaves the panel as it is.
        TypeThemeLogipol type = (TypeThemeLogipol) m_cbCriteres.getSelectedItem();
        if (type != null) {

            ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();

            // The old panel is removed before the new one is built, so getValueTheme always finds
            // exactly the new one at index 0.
            m_panelCritere.removeAll();

            // The stored criteria value is reused only when the current theme already has the
            // chosen type; switching to another type starts from an empty panel.
            String value = null;
            if (m_currentTheme != null) {
                if (type.getNum() == m_currentTheme.getTypeTheme()) {
                    value = m_currentTheme.getValeurTheme();
                }
            }

            // Each case builds the panel class that getValueTheme casts to for that type and
            // parses the stored value into it.
            JPanel panel = null;
            switch (type.getNum()) {
                case Constants.TYPE_THEME_PV:
                    try {
                        panel = new SwingCartographieCritereProcesVerbaux(m_cartoUI);
                        ((SwingCartographieCritereProcesVerbaux) panel).setList(module.getListNatureInfractions(value));
                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures d'infraction", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures d'infraction", e);
                    }
                    break;
                case Constants.TYPE_THEME_TA:
                    try {
                        panel = new SwingCartographieCritereTimbreAmende(m_cartoUI);
                        ((SwingCartographieCritereTimbreAmende) panel).setList(module.getListNatureInfractions(value));
                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures d'infraction", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures d'infraction", e);
                    }
                    break;
                case Constants.TYPE_THEME_MC:
                    // This panel is built before the try, so it is added even when reading the
                    // natures fails; the full list and the list matching the stored value are both
                    // passed.
                    panel = new SwingCartographieCritereMainCourante();
                    try {
                        ((SwingCartographieCritereMainCourante) panel).setList(module.getListNatureFaits(), module.getListNatureFaits(value));
                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures de faits", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures de faits", e);
                    }
                    break;
                case Constants.TYPE_THEME_FOURRIERE:
                    try {
                        panel = new SwingCartographieCritereFourriere(m_cartoUI);

                        // Value format is nature d'acte, optionally followed by a dot and the flag
                        // for before impoundment. Example: "X.1" gives two tokens, natActe "X" and
                        // the flag true; "X" gives natActe "X" and the flag false.
                        if (value != null) {
                            // Format : nature d'acte[.avant mise en fourrière (1)]
                            StringTokenizer st = new StringTokenizer(value, ".");

                            String natActe = "";
                            boolean avantMiseFourriere = false;
                            // countTokens counts only tokens not yet read, so after the one-token
                            // branch reads its token the count drops to 0 and the two-token branch
                            // below is skipped; a value with three or more tokens matches neither
                            // and keeps natActe empty.
                            if (st.countTokens() == 1) {
                                natActe = st.nextToken();
                            }

                            if (st.countTokens() == 2) {
                                natActe = st.nextToken();
                                if (st.nextToken().equals("1")) {
                                    avantMiseFourriere = true;
                                }
                            }

                            ((SwingCartographieCritereFourriere) panel).setList(module.getListNatureInfractions(natActe));
                            ((SwingCartographieCritereFourriere) panel).setAvantMiseFourriere(avantMiseFourriere);

                        } else {
                            ((SwingCartographieCritereFourriere) panel).setList(new ArrayList());
                            ((SwingCartographieCritereFourriere) panel).setAvantMiseFourriere(false);
                        }
                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures d'infraction", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des natures d'infraction", e);
                    }
                    break;
                case Constants.TYPE_THEME_ANIMAUX:
                    try {
                        panel = new SwingCartographieCritereAnimal();

                        // Value format is capture flag, optionally followed by a colon and the
                        // animal type. Example: "1:C" sets capture true and animal "C"; "0" leaves
                        // capture false and animal empty.
                        boolean capture = false;
                        String animal = "";
                        if (value != null) {

                            StringTokenizer st = new StringTokenizer(value, ":");

                            if (st.countTokens() == 1) {
                                if (st.nextToken().equals("1")) {
                                    capture = true;
                                }
                            }
                            // After the one-token branch reads its token the remaining count is 0,
                            // so at most one branch runs.
                            if (st.countTokens() == 2) {
                                if (st.nextToken().equals("1")) {
                                    capture = true;
                                }
                                animal = st.nextToken();
                            }
                        }

                        // Both lists are always fetched; with an empty animal string the module is
                        // asked for the types matching "".
                        List listTypeAnimaux = module.getListTypeAnimaux();
                        List listTypeAnimauxSelect = module.getListTypeAnimaux(animal);

                        ((SwingCartographieCritereAnimal) panel).setValue(capture, listTypeAnimaux, listTypeAnimauxSelect);

                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des types d'animaux", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des types d'animaux", e);
                    }
                    break;
                case Constants.TYPE_THEME_OTV:
                    panel = new SwingCartographieCritereOTV();
                    try {
                        // Récupération des informations
                        String habit = "";
                        String capture = "";

                        // Value format is capture, optionally followed by a dot and the dwelling
                        // type. Example: "A.B" gives capture "A" and habit "B"; "A" gives capture
                        // "A" and habit "".
                        if (value != null) {

                            StringTokenizer st = new StringTokenizer(value, ".");

                            if (st.countTokens() == 1) {
                                capture = st.nextToken();
                            }
                            if (st.countTokens() == 2) {
                                capture = st.nextToken();
                                habit = st.nextToken();
                            }
                        }
                        List listTypeHabitation = module.getListTypeHabitation();
                        List listTypeHabitationSelect = module.getListTypeHabitation(habit);

                        ((SwingCartographieCritereOTV) panel).setValue(capture, listTypeHabitation, listTypeHabitationSelect);

                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des types d'habitation", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des types d'habitation", e);
                    }

                    break;
                case Constants.TYPE_THEME_OBJ:
                    // The next four types need no module lookup; their panels take the stored
                    // string, null included, as is.
                    panel = new SwingCartographieCritereOBJ();
                    ((SwingCartographieCritereOBJ) panel).setValue(value);
                    break;

                case Constants.TYPE_THEME_ETABLISSEMENT:
                    // Commerce
                    panel = new SwingCartographieCritereCommerce();
                    ((SwingCartographieCritereCommerce) panel).setValue(value);
                    break;

                case Constants.TYPE_THEME_SECTEUR:
                    panel = new SwingCartographieCritereSecteur();
                    ((SwingCartographieCritereSecteur) panel).setValue(value);
                    break;
                case Constants.TYPE_THEME_PERSONNALISE:
                    panel = new SwingCartographieCriterePersonnalise();
                    ((SwingCartographieCriterePersonnalise) panel).setValue(value);
                    break;
                case Constants.TYPE_THEME_CHIEN_DANGEREUX:
                    try {
                        panel = new SwingCartographieCritereChiensDangereux();

                        // Value format is dangerous-dog flag, bitten-dog flag and, optionally, the
                        // race category, separated by colons. Example: "1:0:K" sets the first
                        // flag, clears the second and gives value_cat "K"; "1:1" sets both flags
                        // and leaves value_cat empty.
                        boolean isChiensDangereux = false;
                        boolean isChiensMordus = false;
                        String value_cat = "";
                        if (value != null) {
                            StringTokenizer st = new StringTokenizer(value, ":");

                            // Reading both tokens drops the remaining count to 0, so the branch
                            // for more than two tokens is skipped; a single-token value matches
                            // neither branch and sets no flag.
                            if (st.countTokens() == 2) {
                                if (st.nextToken().equals("1")) {
                                    isChiensDangereux = true;
                                }
                                if (st.nextToken().equals("1")) {
                                    isChiensMordus = true;
                                }
                            }
                            if (st.countTokens() > 2) {
                                if (st.nextToken().equals("1")) {
                                    isChiensDangereux = true;
                                }
                                if (st.nextToken().equals("1")) {
                                    isChiensMordus = true;
                                }
                                value_cat = st.nextToken();
                            }
                        }

                        // Both category race lists are fetched every time; only the selected list
                        // depends on the parsed category.
                        List listRaceCategorie1 = module.getListRaceCategorie1();
                        List listRaceCategorie2 = module.getListRaceCategorie2();
                        List listRaceChienDangereux = module.getListRaceChienDangereux(value_cat);

                        ((SwingCartographieCritereChiensDangereux) panel).setValue(isChiensDangereux, isChiensMordus, listRaceCategorie1, listRaceCategorie2, listRaceChienDangereux);

                    } catch (CartographieException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des types d'animaux", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(this, m_cartoUI, "Erreur dans la lecture des types d'animaux", e);
                    }
                    break;
            }

            // The panel is added without revalidate or repaint here, so it becomes visible on the
            // next layout pass of the panel.
            m_panelCritere.add(panel);
        }

    }//GEN-LAST:event_cbCriteresActionPerformed

    private void btDelSCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btDelSCatActionPerformed

        // The name comes from m_currentTheme, which the delete button being enabled implies is
        // set; the selection methods enable it only after setting the theme.
        if (ToolsUI.showYesNo(this, m_cartoUI, "Voulez vous effacer la sous catégorie " + m_currentTheme.getNom() + " ?")) {
            try {

                // The tree is updated before the module call; if the module throws, the error is
                // shown but the entry is already gone from the tree.
                m_componentFiltre.deleteSousCategorie(m_currentCouche, m_currentTheme);
                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                module.deleteCartoTheme(m_currentCouche, m_currentTheme);
                // Clears the sub-category fields and m_currentTheme but keeps m_currentCouche, so
                // a new theme can be added to the same layer straight away.
                newSousCategorie();
                m_modifyChecker.change();

            } catch (CartographieException e) {

                ToolsUI.showError(this, m_cartoUI, "Erreur dans la suppression de la sous catégorie", e);

            } catch (UnauthorizedOperationException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la suppression de la sous catégorie", e);
            }

        }


    }//GEN-LAST:event_btDelSCatActionPerformed

    private void btUpdateSCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btUpdateSCatActionPerformed
        // Renames and edits the current theme after checking the form and that no other live theme
        // of the same layer has the new name, ignoring case. Example: renaming to "zone" fails if
        // a sibling is called "Zone"; keeping the theme's own name passes because the current
        // theme is skipped.
        if (!isFormValid()) {
            return;
        }

        // Vérifie si il existe une sous categorie de même nom
        List listCategorie = m_componentFiltre.getListCategorie();
        boolean bOK = true;
        if (listCategorie != null) {

            for (int i = 0; i < listCategorie.size(); i++) {
                SwingCartographieCategorie cat = (SwingCartographieCategorie) listCategorie.get(i);
                // This check covers sub-categories of the current layer only, like the add check.
                // The inner break leaves only the inner loop, so the outer loop keeps scanning
                // after a clash, though bOK stays false.
                if (cat.getCartoCouche().equals(m_currentCouche)) {
                    List listSousCat = cat.getListSousCategorie();
                    // As in the add path, deleted sub-categories are skipped, so their names can
                    // be reused.
                    for (int j = 0; j < listSousCat.size(); j++) {
                        SwingCartographieSousCategorie subcat = (SwingCartographieSousCategorie) listSousCat.get(j);
                        CartoTheme theme = subcat.getCartoTheme();
                        if (!subcat.isDelete() && !theme.equals(m_currentTheme)) {
                            if (theme.getNom().equalsIgnoreCase(m_txtSCat.getText())) {
                                bOK = false;
                                System.out.println("SwingCartographieEdFiltreMain.btUpdateSCatActionPerformed() bOK=false");
                                break;
                            }
                        }

                    }
                }
            }

        }
        // Nothing is sent to the module when a clash was found.
        if (bOK) {

            // Criteria come from the panel currently shown, which may differ from the saved ones
            // if the user changed the criteria type.
            String filter = getValueTheme();
            if (filter == null) {
                ToolsUI.showError(this, m_cartoUI, "Les critères de thèmes ne sont pas définis.");
                return;
            }

            try {
                // The old name is kept because the tree component is told which entry to update by
                // that name after the module returns the updated theme.
                String name = m_currentTheme.getNom();
                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                // The swatch colour is packed from its red, green and blue parts into a number by
                // Tools.convColor and stored as its decimal string; the order is left unchanged.
                m_currentTheme = module.updateCartoTheme(m_currentTheme,
                        m_txtSCat.getText(),
                        Long.toString(Tools.convColor(
                        m_sampleColor.getBackground().getRed(),
                        m_sampleColor.getBackground().getGreen(),
                        m_sampleColor.getBackground().getBlue())),
                        (TypeThemeLogipol) m_cbCriteres.getSelectedItem(),
                        m_currentTheme.getOrdre(),
                        filter);

                // Uses the theme object returned by the module, which also replaces m_currentTheme
                // for later edits.
                m_componentFiltre.updateSousCategorie(m_currentCouche, name, m_currentTheme);
                m_modifyChecker.change();
            } catch (CartographieException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la mise à jour de la sous catégorie", e);
            }

        } else {
            ToolsUI.showError(this, m_cartoUI, "Cette sous catégorie existe déjà.");
        }

    }//GEN-LAST:event_btUpdateSCatActionPerformed

    private void btAddSCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btAddSCatActionPerformed
        if (!isFormValid()) {
            return;
        }

        // Vérifie si il existe une sous categorie de même nom
        long ordre = 1;
        List listCategorie = m_componentFiltre.getListCategorie();
        boolean bOK = true;
        if (listCategorie != null) {

            for (int i = 0; i < listCategorie.size(); i++) {
                SwingCartographieCategorie cat = (SwingCartographieCategorie) listCategorie.get(i);

                if (cat.getCartoCouche().equals(m_currentCouche)) {
                    List listSousCat = cat.getListSousCategorie();
                    // The order counts every entry in the layer's list, deleted ones included, and
                    // the new theme gets one more. Example: three entries, one of them deleted,
                    // give ordre 3 and the new theme order 4.
                    ordre = listSousCat.size();
                    for (int j = 0; j < listSousCat.size(); j++) {
                        SwingCartographieSousCategorie subcat = (SwingCartographieSousCategorie) listSousCat.get(j);
                        if (!subcat.isDelete()) {
                            CartoTheme theme = subcat.getCartoTheme();
                            if (theme.getNom().equalsIgnoreCase(m_txtSCat.getText())) {
                                bOK = false;
                                break;
                            }
                        }

                    }
                    // Stops the outer loop once the current layer has been found, whether or not a
                    // clash was seen.
                    break;
                }
            }

        }
        if (bOK) {
            // Empty criteria stop the add after the name check, with nothing created.
            String filter = getValueTheme();
            if (filter == null) {
                ToolsUI.showError(this, m_cartoUI, "Les critères de thèmes ne sont pas définis.");
                return;
            }

            try {
                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                // The new theme is attached to m_currentCouche, the layer shown in the form.
                CartoTheme theme = module.createCartoTheme(m_currentCouche,
                        m_txtSCat.getText(),
                        Long.toString(Tools.convColor(m_sampleColor.getBackground().getRed(),
                        m_sampleColor.getBackground().getGreen(),
                        m_sampleColor.getBackground().getBlue())),
                        (TypeThemeLogipol) m_cbCriteres.getSelectedItem(),
                        ordre + 1,
                        filter);
                // The tree gets the theme the module created, so the entry and the stored record
                // are the same object.
                m_componentFiltre.addSousCategorie(m_currentCouche, theme);
                // The callback is passed again after the add and before the selection below, the
                // same order btAddCatActionPerformed uses.
                m_componentFiltre.setCallBackSelectSousCategorie(m_callBackSelectSousCategorie);
                m_componentFiltre.setSelectedSousCategorie(m_currentCouche, theme);
                m_modifyChecker.change();
            } catch (CartographieException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la creation de la catégorie", e);
            } catch (UnauthorizedOperationException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la creation de la catégorie", e);
            }

        } else {
            ToolsUI.showError(this, m_cartoUI, "Cette sous catégorie existe déjà.");
        }

    }//GEN-LAST:event_btAddSCatActionPerformed

    private void btNewSCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btNewSCatActionPerformed
        // Only clears the sub-category fields; nothing is saved or removed.
        newSousCategorie();
    }//GEN-LAST:event_btNewSCatActionPerformed

    private void btDelCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btDelCatActionPerformed
        // Deleting a layer removes it from the tree, deletes it through the module within the
        // current filter, then selects the next live layer and theme.
        if (ToolsUI.showYesNo(this, m_cartoUI, "Voulez vous effacer la catégorie " + m_currentCouche.getNom() + " ?")) {
            try {

                // As with themes, the tree is changed before the module call, so a module error
                // leaves the tree already without the layer.
                m_componentFiltre.deleteCategorie(m_currentCouche);
                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                module.deleteCartoCouche(m_componentFiltre.getFiltre(), m_currentCouche);
                // Re-selecting from the top resets the form to the first live entry, or to
                // new-category mode if none is left.
                selectFirstCoucheTheme();
                m_modifyChecker.change();
            } catch (CartographieException e) {

                ToolsUI.showError(this, m_cartoUI, "Erreur dans la suppression d'une couche", e);

            } catch (UnauthorizedOperationException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la suppression d'une couche", e);
            }

        }
    }//GEN-LAST:event_btDelCatActionPerformed

    private void btUpdateCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btUpdateCatActionPerformed
        // The full form is validated even though only the name and symbol of the layer are
        // updated.
        if (!isFormValid()) {
            return;
        }

        // Vérifie si il existe une catégorie de même nom
        List listCategorie = m_componentFiltre.getListCategorie();
        // Duplicate check across all listed layers except the current one, ignoring case. Example:
        // with layers "Nord" and "Sud", renaming "Sud" to "nord" is refused and renaming it to
        // "SUD" is allowed.
        boolean bOK = true;
        if (listCategorie != null) {

            for (int i = 0; i < listCategorie.size(); i++) {
                SwingCartographieCategorie cat = (SwingCartographieCategorie) listCategorie.get(i);
                CartoCouche couche = cat.getCartoCouche();
                // Deleted categories are not listed, so a deleted category's name does not
                // block the rename.
                if (!couche.equals(m_currentCouche)) {

                    if (couche.getNom().equalsIgnoreCase(m_txtCat.getText())) {
                        bOK = false;
                        break;
                    }

                }
            }
        }

        // The layer keeps its order; only the name and symbol change.
        if (bOK) {
            try {

                // Old name captured before the module call, for the same reason as in
                // btUpdateSCatActionPerformed.
                String name = m_currentCouche.getNom();

                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                // The returned layer replaces m_currentCouche, so later theme edits and deletes
                // match the updated object.
                m_currentCouche = module.updateCartoCouche(m_currentCouche,
                        m_txtCat.getText(),
                        (SymbolCategorie) m_cbSymbolCat.getSelectedItem(),
                        m_currentCouche.getOrdre());

                // Passes the old name so the component can find the entry to replace.
                m_componentFiltre.updateCategorie(name, m_currentCouche);
                m_modifyChecker.change();

            } catch (CartographieException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la mise à jour de la catégorie", e);
            }

        } else {
            ToolsUI.showError(this, m_cartoUI, "Cette catégorie existe déjà.");
        }

    }//GEN-LAST:event_btUpdateCatActionPerformed

    private void btAddCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btAddCatActionPerformed
        // Creates a layer together with its first theme from the whole form, so a layer is never
        // added without a theme.
        if (!isFormValid()) {
            return;
        }

        // Vérifie si il existe une catégorie de même nom
        List listCategorie = m_componentFiltre.getListCategorie();
        // Stays 1 only when the component returns no list at all.
        int ordre = 1;
        boolean bOK = true;
        if (listCategorie != null) {

            // ordre counts the listed categories, deleted ones not being listed: with
            // three categories of which one was deleted, the two left are renumbered 1 and 2 and
            // the new layer gets ordre 2 + 1 = 3. An empty list gives 0 + 1 = 1.
            ordre = listCategorie.size();

            for (int i = 0; i < listCategorie.size(); i++) {
                SwingCartographieCategorie cat = (SwingCartographieCategorie) listCategorie.get(i);
                if (!cat.isDelete()) {
                    if (cat.getCartoCouche().getNom().equalsIgnoreCase(m_txtCat.getText())) {
                        bOK = false;
                        break;
                    }
                }
            }
        }

        // The name check, then the criteria check, must both pass before anything is created.
        if (bOK) {

            // Vérifie que le théme est valide.
            String filter = getValueTheme();
            if (filter == null) {
                ToolsUI.showError(this, m_cartoUI, "Les critères de thèmes ne sont pas définis.");
                return;
            }

            // Ajout
            try {

                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                // The layer is created in the filter held by the tree, then the theme inside it
                // with order 1.
                CartoCouche couche = module.createCartoCouche(m_componentFiltre.getFiltre(),
                        m_txtCat.getText(),
                        (SymbolCategorie) m_cbSymbolCat.getSelectedItem(),
                        ordre + 1);

                // If this second call throws, the layer from the call above has already been
                // created through the module but is not added to the tree.
                CartoTheme theme = module.createCartoTheme(couche,
                        m_txtSCat.getText(),
                        Long.toString(Tools.convColor(m_sampleColor.getBackground().getRed(),
                        m_sampleColor.getBackground().getGreen(),
                        m_sampleColor.getBackground().getBlue())),
                        (TypeThemeLogipol) m_cbCriteres.getSelectedItem(),
                        1,
                        filter);

                // The layer goes into the tree only after both module calls succeed, then the new
                // theme is selected.
                m_componentFiltre.addCategorie(couche);
                m_componentFiltre.setCallBackSelectSousCategorie(m_callBackSelectSousCategorie);
                m_componentFiltre.setSelectedSousCategorie(couche, theme);
                m_modifyChecker.change();
            } catch (CartographieException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la creation de la catégorie", e);
            } catch (UnauthorizedOperationException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la creation de la catégorie", e);
            }
        } else {
            ToolsUI.showError(this, m_cartoUI, "Cette catégorie existe déjà.");
        }

    }//GEN-LAST:event_btAddCatActionPerformed

    private void btNewCatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btNewCatActionPerformed
        // Only clears the form for a new layer; nothing is saved or removed.
        newCategorie();
    }//GEN-LAST:event_btNewCatActionPerformed

    private void btColorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btColorActionPerformed
        // The chooser starts from this panel's background, not from the swatch colour.
        Color color = JColorChooser.showDialog(getParent(), "Sélectionner la couleur de la sous catégorie", getBackground());
        // Cancelling returns null and leaves the swatch unchanged.
        if (color != null) {
            m_sampleColor.setBackground(color);
        }
    }//GEN-LAST:event_btColorActionPerformed

    /**
     * Puts the form in new-layer mode: clears both sets of fields, enables only the new and add
     * category buttons, empties the criteria panel and forgets the current layer and theme.
     */
    private void newCategorie() {
        // Sous categorie


        m_txtSCat.setText("");
        // Black is the starting colour for a new theme; the designer colour of the swatch is only
        // seen before the first selection.
        m_sampleColor.setBackground(new Color(0, 0, 0));
        // A null selection fires the combo listener, which leaves the criteria panel alone; it is
        // emptied explicitly below.
        m_cbCriteres.setSelectedItem(null);

        m_btNewSCat.setEnabled(false);
        m_btAddSCat.setEnabled(false);
        m_btUpdateSCat.setEnabled(false);
        m_btDelSCat.setEnabled(false);

        // Catégorie
        m_cbSymbolCat.setSelectedItem(null);
        m_txtCat.setText("");

        // These buttons are enabled without a role check; auth() and the selection methods handle
        // the role elsewhere.
        m_btNewCat.setEnabled(true);
        m_btAddCat.setEnabled(true);
        m_btUpdateCat.setEnabled(false);
        m_btDelCat.setEnabled(false);


        // Focus goes to the category name so the user can type the new layer name straight away.
        m_txtCat.setFocusable(true);
        m_txtCat.requestFocus();

        // repaint is needed after removeAll so the old criteria stop showing.
        m_panelCritere.removeAll();
        m_panelCritere.repaint();

        // Cleared last so nothing above runs against a stale layer or theme.
        m_currentCouche = null;
        m_currentTheme = null;
    }

    /**
     * New-theme mode for the current layer: clears only the sub-category fields and the criteria
     * panel and forgets the current theme, keeping m_currentCouche for the add.
     */
    private void newSousCategorie() {

        m_txtSCat.setText("");
        m_sampleColor.setBackground(new Color(0, 0, 0));
        // Same null selection as in newCategorie; the criteria panel is emptied below.
        m_cbCriteres.setSelectedItem(null);

        m_btNewSCat.setEnabled(true);
        m_btAddSCat.setEnabled(true);
        m_btUpdateSCat.setEnabled(false);
        m_btDelSCat.setEnabled(false);

        m_panelCritere.removeAll();
        m_panelCritere.repaint();

        // m_currentCouche is kept on purpose, since btAddSCatActionPerformed attaches the new
        // theme to it.
        m_currentTheme = null;
    }

    /**
     * Builds and places every widget with absolute pixel positions on a 640 by 380 panel and wires
     * each button and the criteria combo to its handler. The symbol combo gets no listener, so a
     * symbol change is applied only through add or update.
     */
    private void initComponents() {

        m_txtCat = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel3 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel4 = new LogipolLabel();
        m_btNewSCat = new LogipolButton();
        logipolLabel5 = new LogipolLabel();
        m_btDelSCat = new LogipolButton();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        logipolLabel6 = new LogipolLabel();
        m_btNewCat = new LogipolButton();
        m_btAddSCat = new LogipolButton();
        m_btUpdateSCat = new LogipolButton();
        m_cbCriteres = new LogipolComboBox();
        logipolLabel7 = new LogipolLabel();
        m_cbSymbolCat = new LogipolComboBox();
        logipolLabel8 = new LogipolLabel();
        m_txtSCat = new LogipolTextField();
        m_btColor = new LogipolButton();
        m_btAddCat = new LogipolButton();
        m_btUpdateCat = new LogipolButton();
        m_btDelCat = new LogipolButton();
        m_panelCritere = new JPanel();
        m_componentFiltre = new SwingCartographieFiltre();
        m_sampleColor = new JLabel();

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(640, 380));
        setPreferredSize(new Dimension(640, 380));
        // AbsoluteLayout places each child by the x, y, width and height in its constraints; a
        // width or height of -1 uses the child's preferred size.
        setLayout(new AbsoluteLayout());


        add(m_txtCat, new AbsoluteConstraints(265, 55, 190, 20));

        logipolLabel1.setFont(new Font("Microsoft Sans Serif", 1, 11)); // NOI18N
        logipolLabel1.setText("Modification du filtre");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, 1));

        logipolLabel2.setText("Sous Catégorie");
        add(logipolLabel2, new AbsoluteConstraints(215, 115, -1, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(215, 45, 420, -1));

        logipolLabel3.setText("Couleur");
        add(logipolLabel3, new AbsoluteConstraints(500, 145, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(215, 130, 420, -1));

        logipolLabel4.setText("Catégorie");
        add(logipolLabel4, new AbsoluteConstraints(215, 30, -1, -1));

        m_btNewSCat.setText("Nouvelle");
        m_btNewSCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btNewSCatActionPerformed(evt);
            }
        });
        add(m_btNewSCat, new AbsoluteConstraints(240, 170, -1, -1));

        logipolLabel5.setText("Critères");
        add(logipolLabel5, new AbsoluteConstraints(235, 220, -1, -1));

        m_btDelSCat.setText("Supprimer");
        m_btDelSCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btDelSCatActionPerformed(evt);
            }
        });
        add(m_btDelSCat, new AbsoluteConstraints(540, 170, -1, -1));
        add(logipolHorizontalLine4, new AbsoluteConstraints(215, 205, 420, -1));

        logipolLabel6.setText("Symbole");
        add(logipolLabel6, new AbsoluteConstraints(465, 60, -1, -1));

        m_btNewCat.setText("Nouvelle");
        m_btNewCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btNewCatActionPerformed(evt);
            }
        });
        add(m_btNewCat, new AbsoluteConstraints(240, 85, -1, -1));

        m_btAddSCat.setText("Ajouter");
        m_btAddSCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btAddSCatActionPerformed(evt);
            }
        });
        add(m_btAddSCat, new AbsoluteConstraints(340, 170, -1, -1));

        m_btUpdateSCat.setText("Modifier");
        m_btUpdateSCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btUpdateSCatActionPerformed(evt);
            }
        });
        add(m_btUpdateSCat, new AbsoluteConstraints(440, 170, -1, -1));

        // The renderer decides how TypeThemeLogipol items appear; the combo still holds the
        // objects that getValueTheme reads.
        m_cbCriteres.setRenderer(new TypeThemeLogipolCbRenderer());
        m_cbCriteres.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbCriteresActionPerformed(evt);
            }
        });
        add(m_cbCriteres, new AbsoluteConstraints(280, 215, 315, -1));

        logipolLabel7.setText("Nom");
        add(logipolLabel7, new AbsoluteConstraints(235, 60, -1, -1));

        m_cbSymbolCat.setRenderer(new SymbolCategorieCbRenderer());

        add(m_cbSymbolCat, new AbsoluteConstraints(515, 55, 80, -1));

        logipolLabel8.setText("Nom");
        add(logipolLabel8, new AbsoluteConstraints(235, 145, -1, -1));
        add(m_txtSCat, new AbsoluteConstraints(265, 140, 220, 20));

        m_btColor.setText("...");
        m_btColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btColorActionPerformed(evt);
            }
        });
        add(m_btColor, new AbsoluteConstraints(580, 140, 35, 20));

        m_btAddCat.setText("Ajouter");
        m_btAddCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btAddCatActionPerformed(evt);
            }
        });
        add(m_btAddCat, new AbsoluteConstraints(340, 85, -1, -1));

        m_btUpdateCat.setText("Modifier");
        m_btUpdateCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btUpdateCatActionPerformed(evt);
            }
        });
        add(m_btUpdateCat, new AbsoluteConstraints(440, 85, -1, -1));

        m_btDelCat.setText("Supprimer");
        m_btDelCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btDelCatActionPerformed(evt);
            }
        });
        add(m_btDelCat, new AbsoluteConstraints(540, 85, -1, -1));

        m_panelCritere.setBackground(new Color(255, 255, 255));
        m_panelCritere.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 192)));
        m_panelCritere.setFocusable(false);
        // A line-axis BoxLayout lets the single criteria panel fill the 640 by 130 area below the
        // form.
        m_panelCritere.setLayout(new BoxLayout(m_panelCritere, BoxLayout.LINE_AXIS));
        add(m_panelCritere, new AbsoluteConstraints(0, 245, 640, 130));

        m_componentFiltre.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 192)));
        // The tree sits at the left of the form, beside the category and sub-category fields.
        add(m_componentFiltre, new AbsoluteConstraints(0, 30, 210, 210));

        // Opaque is set below so that the background colour is painted and shows the theme colour.
        m_sampleColor.setBackground(new Color(255, 255, 0));
        m_sampleColor.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 192)));
        m_sampleColor.setOpaque(true);
        add(m_sampleColor, new AbsoluteConstraints(540, 140, 30, 20));
    }


}
