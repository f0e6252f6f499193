/*
 * Swing panel for entering a driving licence inside an identity form. The constructor builds
 * fixed-position widgets, fills the prefecture and category combo boxes from the TA module sorted
 * by label, copies any given PermisConduire into the widgets, then sets which fields are enabled.
 * Change listeners tie the widgets together: the licence checkbox switches every field on or off,
 * the foreign-licence checkbox clears and locks the prefecture, and a category label starting with
 * A or B locks and clears the validity dates. On the VALID button, once validation passes, the
 * widget values are written back into the same PermisConduire object the constructor received.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.IIdentitePart;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CategoriePermisCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CategoriePermis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements IIdentitePart so the host can place the panel with getComponent, check it with
 * isFormValid and commit it with onButtonAction.
 */
public class SwingTaIdentiteTiers extends JPanel implements IIdentitePart {

    private static final long serialVersionUID = -9193433195130311184L;

    /**
     * Supplies the module for the combo lists, the logger, the product name used as the validation
     * title, and the parent for error messages.
     */
    SwingTaUI m_taUI;
    JDialog m_dialog;
    
    TaIdentite m_taIdentite;
    /**
     * The licence being edited. It may be null, in which case every field starts disabled. VALID
     * writes into this object rather than returning a new one.
     */
    PermisConduire m_taIdentPermis;
    
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolComboBox m_cbCategorie;
    private LogipolComboBox m_cbPrefecture;
    private LogipolCheckBox m_ckPermis;
    private LogipolCheckBox m_ckPermisEtranger;
    private LogipolDatePicker m_dateDebutValidite;
    private LogipolDatePicker m_dateFinValidite;
    private LogipolDatePicker m_dateObtention;
    private LogipolTextField m_txtNumero;
    private LogipolTextArea m_txtRestriction;
    
    /**
     * Creates new form SwingTaIdentiteTiers
     */
    public SwingTaIdentiteTiers(SwingTaUI ui, PermisConduire identPermis) throws TaException {
    	m_taUI = ui;
    	m_taIdentPermis = identPermis;
    	
        // The widgets must exist before the lists are loaded into the combos, and the stored
        // foreign flag must be loaded before affichePermisEtranger decides whether the prefecture
        // is locked.
        initComponents();
        initListPermis();
        initPermis();
        affichePermisEtranger();
        // This block runs after affichePermisEtranger so that its disabling of the prefecture is
        // not undone. When a licence is given, the licence checkbox keeps its initial state here;
        // setPermisIsSelected can set it later and reapply enablement.
        if (m_taIdentPermis == null) {
	        m_ckPermis.setSelected(false);
	        m_cbCategorie.setEnabled(false);
	        m_cbPrefecture.setEnabled(false);
	        m_dateDebutValidite.setEnabled(false);
	        m_dateFinValidite.setEnabled(false);
	        m_dateObtention.setEnabled(false);
	        m_txtNumero.setEnabled(false);
	        m_txtNumero.setEditable(false);
	        m_txtRestriction.setEnabled(false);
	        m_txtRestriction.setEditable(false);
        }
    }

    /**
     * A foreign licence has no prefecture, so the selection is cleared and the combo is locked.
     * Otherwise the combo is unlocked so a prefecture can be chosen.
     */
    private void affichePermisEtranger() {
        if (m_ckPermisEtranger.isSelected()) {
            System.out.println("SwingTaIdentiteTiers.affichePermisEtranger()  pas select");
            m_cbPrefecture .setSelectedItem(null);
            m_cbPrefecture.setEnabled(false);
        }
        else {
            System.out.println("SwingTaIdentiteTiers.affichePermisEtranger()  select");
            m_cbPrefecture.setEnabled(true);
        }

    
}

    public boolean permisSelected() {
    	return m_ckPermis.isSelected(); 
    }
    
    /**
     * Applies enablement directly as well as setting the checkbox, so the fields match the new
     * state without depending on the change listener.
     */
    public void setPermisIsSelected(boolean select) {
    	m_ckPermis.setSelected(select);
    	permisConduireEnabled(select);
    }
    
    /** IIdentitePart implementation */
	public JComponent getComponent(Map options) {
		return this;
	}

	/**
	 * Reports no pending change whatever has been edited in the widgets.
	 */
	public boolean hasChanged() {
		return false;
	}

	/**
	 * Collects rejections under the header "Veuillez indiquer :" through the overload below, then
	 * shows them all in one pane. For example, with the licence checked, an empty number and no
	 * date, two items are listed and false is returned.
	 */
	public boolean isFormValid() {
		MessagesValidationResult validation = new MessagesValidationResult("Veuillez indiquer :");
		isFormValid(validation);
		if (validation.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_taUI.getProduct().getName(), validation);
			return false;
		}
		return true;
	}
	
	/**
	 * Only VALID is handled, and other button codes do nothing. Because the check uses a
	 * short-circuit and, an unchecked licence skips validation and its dialog entirely and leaves
	 * m_taIdentPermis as it was.
	 */
	public void onButtonAction(int button) {
		switch (button){
		case IIdentitePart.VALID:
		    if (m_ckPermis.isSelected() && isFormValid()) {
		        m_taIdentPermis.setCategoriePermis((CategoriePermis) m_cbCategorie.getSelectedItem());
		        m_taIdentPermis.setPermisEtranger(m_ckPermisEtranger.isSelected());
		        m_taIdentPermis.setDepartement((Departement) m_cbPrefecture.getSelectedItem());
		        m_taIdentPermis.setPermisDateObtention(m_dateObtention.getDate());
		        m_taIdentPermis.setPermisNumero(m_txtNumero.getText());
		        m_taIdentPermis.setPermisRestriction(m_txtRestriction.getText());
		        m_taIdentPermis.setPermisValideDebut(m_dateDebutValidite.getDate());
		        m_taIdentPermis.setPermisValideFin(m_dateFinValidite.getDate());
		    }
			break;
		}
	}

		/**
		 * Each list is loaded in its own try block, so a failure for one list still lets the other
		 * be filled. A combo whose list fails keeps the model it was created with. The module's
		 * collections are copied into new lists before sorting, so the sort never reorders them.
		 */
		private void initListPermis()  throws TaException {
		    ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();

		    try {
		        // Shows each department by its libellé and returns null for a null entry, which
		        // the combo can hold after a foreign licence clears the selection.
		        m_cbPrefecture.setLabelProvider(new LabelProviderAdapter() {
		            public String getLabel(Object element) {
		                Departement pref = (Departement) element;
		                if (pref != null){
		                    return pref.getLibelle();
		                }
		                return null;
		            }
		        }, true);
		        List prefecture = new ArrayList(moduleTa.getListPrefecture());
		        // Uses a case-sensitive String comparison, so "Ain" comes before "Aisne" ('n'
		        // comes before 's'), and every uppercase label comes before every lowercase one.
		        Collections.sort(prefecture, new Comparator() {

		            public int compare(Object arg0, Object arg1) {
		                Departement d1 = (Departement)arg0;
		                Departement d2 = (Departement)arg1;

		            return d1.getLibelle().compareTo(d2.getLibelle());
		            }
		        });
		        DefaultComboBoxModel cbm = new DefaultComboBoxModel(prefecture.toArray());
		        m_cbPrefecture.setModel(cbm);
		    } catch (TaException e) {
		        m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des préfectures.", e);
		        ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des préfectures.", e);
		    }

		    try {
		        List categoriePermis = new ArrayList(moduleTa.getListCategoriePermis());
		        Collections.sort(categoriePermis, new Comparator() {
		            public int compare(Object arg0, Object arg1) {
		                CategoriePermis c1 = (CategoriePermis)arg0;
		                CategoriePermis c2 = (CategoriePermis)arg1;

		            return c1.getLibelle().compareTo(c2.getLibelle());
		            }
		        });
		        DefaultComboBoxModel cbm = new DefaultComboBoxModel(categoriePermis.toArray());
		        m_cbCategorie.setModel(cbm);
		    } catch (TaException e) {
		        m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des préfectures.", e);
		        ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des préfectures.", e);
		    }
		}

    /**
     * With a null licence the widgets stay blank. The licence getters can throw data-access or
     * authorization errors. Either one is logged and shown to the user, and any fields copied
     * before the failure keep their new values.
     */
    public void initPermis() {
        try {
	        if (m_taIdentPermis != null) {
                m_ckPermisEtranger.setSelected(m_taIdentPermis.isPermisEtranger());
                m_cbCategorie.setSelectedItem(m_taIdentPermis.getCategoriePermis());
		        m_cbPrefecture.setSelectedItem(m_taIdentPermis.getDepartement());
		        m_dateObtention.setDate(m_taIdentPermis.getPermisDateObtention());
		        m_txtNumero.setText(m_taIdentPermis.getPermisNumero());
		        m_txtRestriction.setText(m_taIdentPermis.getPermisRestriction());
		        m_dateDebutValidite.setDate(m_taIdentPermis.getPermisValideDebut());
		        m_dateFinValidite.setDate(m_taIdentPermis.getPermisValideFin());
	        }
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données.", e);
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès.", e);
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
		}
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_dateDebutValidite = new LogipolDatePicker();
        logipolLabel5 = new LogipolLabel();
        m_dateFinValidite = new LogipolDatePicker();
        logipolLabel6 = new LogipolLabel();
        m_txtRestriction = new LogipolTextArea();
        logipolLabel7 = new LogipolLabel();
        m_cbPrefecture = new LogipolComboBox();
        logipolLabel3 = new LogipolLabel();
        m_cbCategorie = new LogipolComboBox();
        logipolLabel4 = new LogipolLabel();
        m_dateObtention = new LogipolDatePicker();
        logipolLabel2 = new LogipolLabel();
        m_txtNumero = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        m_ckPermis = new LogipolCheckBox();
        m_ckPermisEtranger = new LogipolCheckBox();

        // White background with a 10-pixel empty border on top only.
        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        setMinimumSize(new java.awt.Dimension(100, 10));
        
        // AbsoluteConstraints take x, y, width and height, where -1 means the preferred size. The
        // rows are checkboxes at y=15, number/date/prefecture at 40–55, category/validity at
        // 80–95, and restrictions at 120–135.
        setLayout(new AbsoluteLayout());
        
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 10, 460, 1));
        add(m_dateDebutValidite, new AbsoluteConstraints(185, 95, -1, 20));

        logipolLabel5.setText("Validité du ");
        add(logipolLabel5, new AbsoluteConstraints(185, 80, -1, -1));

        add(m_dateFinValidite, new AbsoluteConstraints(300, 95, -1, -1));

        logipolLabel6.setText("au");

        add(logipolLabel6, new AbsoluteConstraints(300, 80, -1, -1));

        m_txtRestriction.setToolTipText("Saisir ici les restrictions d'utilisations du permis de conduire.");
        m_txtRestriction.setPreferredSize(null);
        add(m_txtRestriction, new AbsoluteConstraints(5, 135, 450, 78));

        logipolLabel7.setText("Restriction(s)");
        add(logipolLabel7, new AbsoluteConstraints(5, 120, -1, -1));

        add(m_cbPrefecture, new AbsoluteConstraints(300, 55, 160, -1));

        logipolLabel3.setText("Préfecture");
        add(logipolLabel3, new AbsoluteConstraints(300, 40, -1, -1));

        // A change in category re-runs the A/B validity rule, so the date pickers follow whichever
        // category is currently selected.
        m_cbCategorie.setRenderer(new CategoriePermisCbRenderer());
        m_cbCategorie.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_cbCategorieStateChanged(evt);
            }
        });

        add(m_cbCategorie, new AbsoluteConstraints(5, 95, 170, -1));

        logipolLabel4.setText("Catégorie");
        add(logipolLabel4, new AbsoluteConstraints(5, 80, -1, -1));

        add(m_dateObtention, new AbsoluteConstraints(185, 55, -1, -1));

        logipolLabel2.setText("Date d'obtention");
        add(logipolLabel2, new AbsoluteConstraints(185, 40, -1, -1));

        add(m_txtNumero, new AbsoluteConstraints(5, 55, 170, -1));

        logipolLabel1.setText("Numéro");
        add(logipolLabel1, new AbsoluteConstraints(5, 40, -1, -1));

        m_ckPermis.setText("Permis de conduire");
        m_ckPermis.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_ckPermisStateChanged(evt);
            }
        });

        add(m_ckPermis, new AbsoluteConstraints(5, 15, 160, 15));

        m_ckPermisEtranger.setText("Permis de conduire étranger");
        m_ckPermisEtranger.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_ckPermisEtrangerStateChanged(evt);
            }
        });

        add(m_ckPermisEtranger, new AbsoluteConstraints(185, 15, 225, 15));

    }

    private void m_ckPermisEtrangerStateChanged(javax.swing.event.ChangeEvent evt) {
        affichePermisEtranger();
    }

    /**
     * Passes the checkbox state straight to permisConduireEnabled, which then reapplies the
     * category and foreign-licence rules.
     */
    private void m_ckPermisStateChanged(javax.swing.event.ChangeEvent evt) {
        if (m_ckPermis.isSelected()) {
            permisConduireEnabled(true);
        }
        else {
            permisConduireEnabled(false);
        }
    }

    private void m_cbCategorieStateChanged(javax.swing.event.ChangeEvent evt) {
        displayValiditePermis();
    }

    // Les dates de validite ne sont saisissables que pour les categories autres que A et B
    private void displayValiditePermis() {
        // A label starting with "A" or "B", such as "A1" or "BE", disables and clears both dates.
        // A label such as "C" or "D" enables them, and with no selection the dates stay editable.
        // startsWith is case-sensitive, so a lowercase "b" does not lock the dates.
        CategoriePermis cat = (CategoriePermis) m_cbCategorie.getSelectedItem();
        boolean valid = true;
        if (cat != null) {
	        if (cat.getLibelle().startsWith("B") || cat.getLibelle().startsWith("A")) {
	            valid = false;
	        }
	        enableValidite(valid);
        }
        else {
        	enableValidite(true);
        }
    }

    /**
     * Disabling also clears both dates, so a value entered under an earlier category is not
     * written to the licence on VALID.
     */
    private void enableValidite(boolean edit) {
        m_dateDebutValidite.setEnabled(edit);
        m_dateFinValidite.setEnabled(edit);
        if (! edit) {
            m_dateDebutValidite.setDate(null);
            m_dateFinValidite.setDate(null);
        }
    }
    
    /**
     * These setters only change the widgets. Values reach m_taIdentPermis only through
     * onButtonAction.
     */
    public void setNumero(String numero) {
        m_txtNumero.setText(numero);
    }

    public void setCategorie(CategoriePermis categorie) {
        m_cbCategorie.setSelectedItem(categorie);
    }

    public void setDepartement(Departement departement) {
        m_cbPrefecture.setSelectedItem(departement);
    }

    public void setRestriction(String restriction) {
        m_txtRestriction.setText(restriction);
    }

    public void setDateObtention(Date dateObtention) {
        m_dateObtention.setDate(dateObtention);
    }

    public void setDateDebutVal(Date date) {
        m_dateDebutValidite.setDate(date);
    }

    public void setDateFinVal(Date date) {
        m_dateFinValidite.setDate(date);
    }

    /**
     * These getters read what is currently in the widgets, whether or not it has been validated or
     * committed to the licence.
     */
    public String getNumero() {
        return m_txtNumero.getText();
    }

    public CategoriePermis getCategorie() {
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

    /**
     * Sets every field to the same state first, then runs the two rules last. When enabling, an
     * A/B category therefore keeps its dates locked and a foreign licence keeps its prefecture
     * empty and locked.
     */
    public void permisConduireEnabled(boolean select) {
        m_txtNumero.setEditable(select);
        m_txtNumero.setEnabled(select);
        m_txtRestriction.setEditable(select);
        m_txtRestriction.setEnabled(select);
        m_dateDebutValidite.setEnabled(select);
        m_dateFinValidite.setEnabled(select);
        m_dateObtention.setEnabled(select);
        m_cbCategorie.setEnabled(select);
        m_cbPrefecture.setEnabled(select);
        displayValiditePermis();
        affichePermisEtranger();
    }
    
    /**
     * Checks only when the licence checkbox is ticked. The number must be non-empty, but a string
     * of spaces passes because only the length is tested. The prefecture is required unless the
     * licence is foreign, the obtaining date is required, and a category must be selected. The
     * validity dates are never checked. For example, a foreign licence with number "123", a date
     * set and no category yields the single rejection "la catégorie du permis".
     */
    public void isFormValid(IValidationResult validation) {
        if (m_ckPermis.isSelected()) {
            if (m_txtNumero.getText().length() == 0) {
                validation.reject("le numéro de permis");
            }
            if ( !m_ckPermisEtranger.isSelected() && m_cbPrefecture.getSelectedItem() == null) {
                validation.reject("la préfecture d'obtention");
            }
            if (m_dateObtention.getDate() == null) {
                validation.reject("la date d'obtention du permis");
            }
            CategoriePermis categorie = (CategoriePermis) m_cbCategorie.getSelectedItem();
            if (categorie != null) {
                if (categorie.getLibelle().equals("B")) {
                    //TODO verifier que les dates de debut et de fin de validite sont saisies
                }
            }
            else {
                validation.reject("la catégorie du permis");
            }
        }
    }

}
