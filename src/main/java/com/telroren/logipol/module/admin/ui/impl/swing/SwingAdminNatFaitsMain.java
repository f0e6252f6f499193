/*
 * Swing panel that lists the natures de faits of a chosen registre de main courante in a table,
 * filtered by category and by active or inactive state, and shows the clicked row in three text
 * fields for editing. The constructor fills the registre combo from the admin module, then loads
 * that registre's categories behind a leading "Tous" entry and selects it; the category listener
 * then fills the table. Changing registre resets the filter to active entries and rebuilds
 * categories and rows. Save, modify and print go through the ModuleAdmin obtained from the parent
 * UI, while delete acts on the selected row object itself; each logs and shows a dialog when its
 * call fails.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.renderer.NatFaitsTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.impression.setting.ListeConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Fenêtre de gestion des nature de faits.
 */
public class SwingAdminNatFaitsMain extends JPanel {

	private static final long serialVersionUID = 2894663671353952855L;
	
	/**
	 * UI parent.
	 */
	SwingAdminUI m_adminUI;
	
	private LogipolHorizontalLine logipolHorizontalLine1;
	/**
	 * Holds "Tous" at index 0 followed by the selected registre's categories; the constructor and
	 * ClearAtTous rely on that position.
	 */
	private JComboBox m_cbCategorie;
	/**
	 * Its selected item is cast to RegistreMc by every query, create and print call.
	 */
	private LogipolComboBox m_cbRegistre;
	/**
	 * Kept opposite to m_ckDesactive by the listeners set in the constructor, so only this box's
	 * state is passed to queries.
	 */
	private LogipolCheckBox m_ckActive;
	private LogipolCheckBox m_ckDesactive;
	private JLabel m_lblCat;
	private JLabel m_lblCategorie;
	private JLabel m_lblLibelle;
	private JLabel m_lblObservation;
	private JLabel m_lblRegistre;
	private LogipolTable m_tblNatFaits;
	/**
	 * Category text, typed or copied from a row's unite de compte; lowercased by InternalDocument
	 * once installed.
	 */
	private JTextField m_txtCategorie;
	private LogipolTextArea m_txtLibNatFait;
	private LogipolTextArea m_txtObservation;
	
	/**
	 * Constructeur.
	 */
	public SwingAdminNatFaitsMain(SwingAdminUI adminUI) {
		// Must be set before the init calls below, which read the module, logger and product from
		// the parent UI.
		this.m_adminUI = adminUI;
		
		initComponents();
		// Registres are loaded before categories because updateCategories queries with the
		// registre currently selected.
		initRegistres();
		updateCategories();
		// The new model keeps its first category selected, so choosing index 0 ("Tous") is a
		// change; the resulting item event runs m_cbCategorie, which fills the table for the first
		// time.
		m_cbCategorie.setSelectedIndex(0);
		
		clearStart();
		
		// Installed after clearStart; from here on, text put in the category field by typing or by
		// setText passes through InternalDocument.insertString and is lowercased.
		m_txtCategorie.setDocument(new InternalDocument());
		
		m_ckActive.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Each click sets the other box to the opposite state, so exactly one box is
				// checked when the list reloads; categories are kept (false).
				m_ckDesactive.setSelected(!m_ckActive.isSelected());
				updateListNatFaits(false);	
			}

		});
		
		m_ckDesactive.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				m_ckActive.setSelected(!m_ckDesactive.isSelected());
				updateListNatFaits(false);
			}
			
		});
	}
	
	/**
	 * Initialisation des Registres.
	 */
	private void initRegistres() {
		try {
			ModuleAdmin admin = ((ModuleAdmin)m_adminUI.getModule());
			List<RegistreMc> listReg = admin.getRegistresMc();
			
			LabelProviderAdapter registreProvider = new LabelProviderAdapter() {
				
				public String getLabel(Object model) {
					return ((RegistreMc)model).getLibelle();
				}
				
			};
			
			// An empty list leaves the combo unfilled, warns the user and asks the parent UI to
			// close its panels; the constructor still goes on to updateCategories afterwards.
			if(listReg.size()!=0)
			{
				m_cbRegistre.setListItems(listReg);
				// The provider shows each RegistreMc in the combo by its libellé.
				m_cbRegistre.setLabelProvider(registreProvider, true);
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Il n'y à aucun Registre de Main Courantes définis");
				m_adminUI.closePanels();
			}
            

		} catch (AdminException e) {
			// On failure the combo is left unfilled and the error goes both to the log and to the
			// parent UI's error display.
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des registres.", e);
			m_adminUI.displayError("Erreur lors de la récupération des registres.", e);
		}
	}
	
	/**
	 * Mise à jour de la liste des catégorie.
	 */
	private void updateCategories() {
		ModuleAdmin admin = ((ModuleAdmin)m_adminUI.getModule());
		
		try {
			List<String> categories = admin.getCategories((RegistreMc)this.m_cbRegistre.getSelectedItem());
			DefaultComboBoxModel items = new DefaultComboBoxModel(categories.toArray()); 
			// "Tous" is prepended so that index 0 means no category filter; for categories [a, b]
			// the model becomes [Tous, a, b].
			items.insertElementAt("Tous", 0);
			// Replacing the model drops the previous selection, so callers pick an index
			// afterwards; on failure the old model stays in place.
			m_cbCategorie.setModel(items);
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des catégories.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des catégorie.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Mise à jour de la liste des Nature de Faits.
	 * @param updateCategories vrai si on doit redessiner la liste des catégories.
	 */
	private void updateListNatFaits(boolean updateCategories) {
		ModuleAdmin admin = ((ModuleAdmin)m_adminUI.getModule());
		
		try {
			// On a registre change the categories are rebuilt and reset to "Tous" before querying,
			// so the filter never names a category of the previous registre; that selection fires
			// the category listener, which runs its own reload before this one continues.
			if(updateCategories){
				SwingAdminNatFaitsMain.this.updateCategories();
				SwingAdminNatFaitsMain.this.m_cbCategorie.setSelectedIndex(0);
			}
			RegistreMc reg = (RegistreMc)m_cbRegistre.getSelectedItem();
			// A null selection (index -1 after clear()) is treated like "Tous", with no category
			// filter.
			String categorie = String.valueOf(m_cbCategorie.getSelectedItem());
			if(m_cbCategorie.getSelectedItem() == null || categorie.equals("Tous")) {
				categorie = null;
			}
			// Rows are fetched by registre, active flag and category (null meaning all) and
			// replace the table's contents.
			List listNatFaits = admin.getNatureFaits(reg, m_ckActive.isSelected(),categorie);
			changeList(listNatFaits);
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des rues.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la recherche des rues.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Change la liste de nature de faits affichée.
	 */
	public void changeList(List listNatFaits) {
		((NatFaitsTableModel)m_tblNatFaits.getModel()).chargeList(listNatFaits);
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		m_lblLibelle = new JLabel();
		m_lblObservation = new JLabel();
		JLabel jLabel = new JLabel();
		m_txtCategorie = new JTextField();
		m_lblCat = new JLabel();
		m_cbCategorie = new JComboBox();
		m_lblRegistre = new JLabel();
		m_txtLibNatFait = new LogipolTextArea();
		m_tblNatFaits = new LogipolTable();
		m_txtObservation = new LogipolTextArea();
		m_ckActive = new LogipolCheckBox();
		m_ckDesactive = new LogipolCheckBox();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_cbRegistre = new LogipolComboBox();
		m_lblCategorie = new JLabel();

		setForeground(new Color(0, 0, 192));
		setMaximumSize(new Dimension(640, 380));
		setMinimumSize(new Dimension(640, 380));
		setOpaque(false);
		setPreferredSize(new Dimension(640, 380));
		// Fixed 640×380 panel; each child is placed by AbsoluteConstraints(x, y, width, height),
		// where -1 keeps the component's preferred size.
		setLayout(new AbsoluteLayout());

		m_lblLibelle.setForeground(new Color(0, 0, 192));
		m_lblLibelle.setText("Libellé");
		m_lblLibelle.setMaximumSize(new Dimension(46, 15));
		m_lblLibelle.setMinimumSize(new Dimension(46, 15));
		m_lblLibelle.setPreferredSize(new Dimension(46, 15));
		m_lblLibelle.setRequestFocusEnabled(false);
		add(m_lblLibelle, new AbsoluteConstraints(10, 215, -1, 20));

		m_lblObservation.setForeground(new Color(0, 0, 192));
		m_lblObservation.setText("Observations");
		add(m_lblObservation, new AbsoluteConstraints(10, 280, -1, -1));

		jLabel.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 12));
		jLabel.setForeground(new Color(0, 0, 192));
		jLabel.setText("Consultation de la base Nature de faits");
		add(jLabel, new AbsoluteConstraints(10, 5, 275, -1));

		m_txtCategorie.setForeground(new Color(0, 0, 192));
		add(m_txtCategorie, new AbsoluteConstraints(10, 350, 190, -1));

		m_lblCat.setForeground(new Color(0, 0, 192));
		m_lblCat.setText("Catégorie");
		add(m_lblCat, new AbsoluteConstraints(10, 335, -1, -1));

		m_cbCategorie.setForeground(new Color(0, 0, 192));
		m_cbCategorie
				.setToolTipText("Choix de la catégorie de la nature de faits");
		// Runs on every item event of the combo, including those fired by setSelectedIndex and
		// setModel calls elsewhere in the class.
		m_cbCategorie.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				m_cbCategorie(evt);
			}
		});

		add(m_cbCategorie, new AbsoluteConstraints(10, 40, 190, -1));

		m_lblRegistre.setForeground(new Color(0, 0, 192));
		m_lblRegistre.setText("Registre");
		m_lblRegistre.setToolTipText("");
		m_lblRegistre.setFocusable(false);
		add(m_lblRegistre, new AbsoluteConstraints(395, 25, 60, 15));
		add(m_txtLibNatFait, new AbsoluteConstraints(10, 235, 615, 40));

		// Every handler below casts the table model to NatFaitsTableModel, so this model type must
		// stay.
		m_tblNatFaits.setModel(new NatFaitsTableModel());
		m_tblNatFaits.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				m_tblNatFaitsClicked(evt);
			}
		});

		add(m_tblNatFaits, new AbsoluteConstraints(10, 70, 615, 140));
		add(m_txtObservation, new AbsoluteConstraints(10, 295, 615, 40));

		// The panel starts showing active entries, the same state m_cbRegistreStateChanged
		// restores.
		m_ckActive.setSelected(true);
		m_ckActive.setText("Activées");
		add(m_ckActive, new AbsoluteConstraints(210, 40, -1, -1));

		m_ckDesactive.setText("Désactivées");
		add(m_ckDesactive, new AbsoluteConstraints(280, 40, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 375, -1));

		m_cbRegistre.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent evt) {
				m_cbRegistreStateChanged(evt);
			}
		});

		add(m_cbRegistre, new AbsoluteConstraints(395, 40, 230, -1));

		m_lblCategorie.setForeground(new Color(0, 0, 192));
		m_lblCategorie.setText("Catégorie ");
		m_lblCategorie.setToolTipText("");
		add(m_lblCategorie, new AbsoluteConstraints(10, 25, -1, 15));
	}// GEN-END:initComponents

	private void m_cbRegistreStateChanged(ChangeEvent evt) {
		// A registre change resets the filter to active entries only; passing true rebuilds the
		// category list for the new registre.
		m_ckActive.setSelected(true);
		m_ckDesactive.setSelected(false);
		updateListNatFaits(true);
	}

	private void m_tblNatFaitsClicked(MouseEvent evt) {// GEN-FIRST:event_m_tblNatFaitsClicked
		NatFaitsTableModel model = (NatFaitsTableModel) m_tblNatFaits.getModel();
		// getSelectedRow gives -1 when no row is selected; the fields are filled only when getRow
		// returns a row.
		NatureFaits natFait = (NatureFaits) model.getRow(m_tblNatFaits.getSelectedRow());

		if (natFait != null) {
			m_txtLibNatFait.setText(natFait.getLibelle());
			m_txtObservation.setText(natFait.getDescription());
			// The category field receives the row's unite de compte, lowercased by the field's
			// document.
			m_txtCategorie.setText(natFait.getUniteCompte());
		}
	}// GEN-LAST:event_m_tblNatFaitsClicked

	private void m_cbCategorie(ItemEvent evt) {// GEN-FIRST:event_m_cbCategorie
		// The table is reloaded first; the fields are then filled from the row at the current
		// selected index, if getRow returns one.
		this.updateListNatFaits(false);
		
		NatFaitsTableModel model = (NatFaitsTableModel) m_tblNatFaits.getModel();
		NatureFaits natFait = (NatureFaits) model.getRow(m_tblNatFaits.getSelectedRow());

		if (natFait != null) {
			m_txtLibNatFait.setText(natFait.getLibelle());
			m_txtObservation.setText(natFait.getDescription());
			m_txtCategorie.setText(natFait.getUniteCompte());
		}
	}

	/**
	 * Retourne vrai si le formulaire est valide.
	 */
	private boolean isFormValid() {
		boolean valid = true;
		StringBuffer buf = new StringBuffer();
		
		buf.append("Veuillez indiquer : \n");
		
		String val = m_txtLibNatFait.getText();
		// Libellé and category are required, observation is optional.
		if(val.equals("")) {
			buf.append(" -");
			buf.append("Le Libellé de la nature de faits.\n");
			valid = false;
		}
		
		val = m_txtCategorie.getText();
		if(val.equals("")) {
			buf.append(" -");
			buf.append("une catégorie.");
			valid = false;
		}
		// All missing items go into one dialog; with both fields empty it lists the libellé line
		// and then the category line under "Veuillez indiquer".
		if (!valid) {
			JOptionPane.showMessageDialog(this, buf.toString(), "Logipol+", JOptionPane.ERROR_MESSAGE);
		}
		return valid;
	}
	
	public void imprimeNatureFait() {
		try {
			ModuleAdmin admin = (ModuleAdmin)m_adminUI.getModule();
			RegistreMc reg = (RegistreMc)m_cbRegistre.getSelectedItem();
			// The null category prints every category of the registre whatever the combo shows,
			// but it follows the active/inactive checkbox.
			List<NatureFaits> listeNatFaits = admin.getNatureFaits(reg, m_ckActive.isSelected(), null);
			
			ListeConfig config = new ListeConfig();
			config.setTitre("Liste des Natures de Faits : " 
					+ reg.getLibelle());
			String[] enTete = {"N°","Libellé","Compte"};
			String[] formats = {"center","","center"};
			// Widths 5 + 85 + 10 total 100 and line up with the three headers and formats.
			int[] largeurs = {5,85,10};
			config.setColonnes(enTete,largeurs);
			config.setFormats(formats);
			config.setDonnees(listeNatFaits.size());
			
			for (int i = 0; i < listeNatFaits.size(); i++ ) {
				NatureFaits uneNatureFaits = listeNatFaits.get(i);
				// The first column is a 1-based ordinal, not a stored id: the third row (i = 2)
				// prints 3.
				config.setValeur(i,0,i+1);
				config.setValeur(i,1,uneNatureFaits.getLibelle());
				config.setValeur(i,2,uneNatureFaits.getUniteCompte());
			}
			
			m_adminUI.imprimeListe(config);
				
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la création de la nature de faits.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la création de la nature de faits.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void saveNatFait() {
		if(isFormValid()) {

			ModuleAdmin admin = (ModuleAdmin)m_adminUI.getModule();
			
			try {
				// The new entry goes into the selected registre with the libellé, observation and
				// category texts as entered.
				admin.createNatFait((RegistreMc)this.m_cbRegistre.getSelectedItem(),
						                       m_txtLibNatFait.getText(), 
						                       m_txtObservation.getText(), 
						                       m_txtCategorie.getText());
				
				// Categories are rebuilt so that a category introduced by the new entry shows up
				// in the combo.
				this.updateListNatFaits(true);
				// clear() sets the category index to -1 and ClearAtTous then selects "Tous"; each
				// change fires the category listener and reloads the table.
				this.clear();
				this.ClearAtTous();
				
				// The side panel is cast to SwingAdminNatFaitsSide, so a side panel of another
				// type makes this cast throw ClassCastException.
				SwingAdminNatFaitsSide sidePanel = (SwingAdminNatFaitsSide)m_adminUI.getSidePanel();
				sidePanel.clear();
			} catch (AdminException e) {
				m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la création de la nature de faits.", e);
				JOptionPane.showMessageDialog(this, "Erreur lors de la création de la nature de faits.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	public void modifyNatFait() {
		if(isFormValid()) {
			ModuleAdmin admin = (ModuleAdmin)m_adminUI.getModule();
			
			try {
				NatFaitsTableModel model = (NatFaitsTableModel) m_tblNatFaits.getModel();
				// The edited entry is the row selected in the table, updated with the texts
				// currently in the fields.
				NatureFaits natFait = (NatureFaits) model.getRow(m_tblNatFaits.getSelectedRow());
				admin.editNatFait(natFait,m_txtLibNatFait.getText(),m_txtObservation.getText(),m_txtCategorie.getText());
				
				// Unlike saveNatFait, the category combo is left at index -1 by clear(), so no
				// category is shown selected afterwards.
				this.updateListNatFaits(true);
				this.clear();
			} catch (AdminException e) {
				m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la modification de la nature de faits.", e);
				JOptionPane.showMessageDialog(this, "Erreur lors de la modification de la nature de faits.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	public void deleteNatFait() {		
		try {
			NatFaitsTableModel model = (NatFaitsTableModel) m_tblNatFaits.getModel();
			NatureFaits natFait = (NatureFaits) model.getRow(m_tblNatFaits.getSelectedRow());
			
			if (natFait != null) {
				// Active rows go through delete(), inactive rows through save(); in both cases the
				// list then reloads with categories rebuilt.
				if(natFait.getActif()) {
					natFait.delete();
				} else {
					natFait.save();
				} 
				updateListNatFaits(true);
				clear();
			} else {
				// With no row returned for the selection, nothing is changed and the user is asked
				// to pick one.
				JOptionPane.showMessageDialog(this, "Veuillez d'abord choisir une nature de faits dans la liste.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
			}
		} catch (DataAccessException e) {
			// Data access errors and refused operations are logged and reported the same way.
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la nature de faits.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la suppression de la nature de faits.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la nature de faits.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la suppression de la nature de faits.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void clearNew() {
		
		m_txtLibNatFait.setText("");
		m_txtObservation.setText("");
		m_txtCategorie.setText("");
    	
		// Only the registre label is disabled; the registre combo itself stays usable.
		m_lblRegistre.setEnabled(false);
		m_cbCategorie.setEnabled(true);
	}
	
	public void clear() {		
		m_txtLibNatFait.setText("");
		m_txtObservation.setText("");
		m_txtCategorie.setText("");
		
		// Index -1 leaves no category selected, which fires the category listener with no
		// category filter.
		m_cbCategorie.setSelectedIndex(-1);
    	// Re-enables what clearNew disabled, after emptying the fields and resetting the category
    	// selection.
    	m_lblRegistre.setEnabled(true);
    	m_cbCategorie.setEnabled(true);
    	m_lblLibelle.setEnabled(true);
	}
	
	/**
	 * Empties the fields and enables labels and the category combo without touching any selection,
	 * so it triggers no reload.
	 */
	public void clearStart() {		
		m_txtLibNatFait.setText("");
		m_txtObservation.setText("");
		m_txtCategorie.setText("");
		
		m_lblLibelle.setEnabled(true);
		m_lblCat.setEnabled(true);
		m_cbCategorie.setEnabled(true);
		m_lblObservation.setEnabled(true);
		m_lblRegistre.setEnabled(true);
	}
	
	public void ClearAtTous(){

		// Index 0 is the "Tous" entry inserted by updateCategories; the change fires the category
		// listener, which reloads the table without a category filter.
		this.m_cbCategorie.setSelectedIndex(0);
		
	}

	/**
	 * Document qui convertit la saisie en minuscules.
	 */
	class InternalDocument extends PlainDocument {
		private static final long serialVersionUID = 7919868474484367531L;

		public void insertString(int offset, String str, AttributeSet a)
          throws BadLocationException {
	        
		    // Ne rien faire si str==null 
		    if (str == null) {
		       // A null insert is ignored and leaves the text unchanged.
		       return;
		    }
		    // Conversion uses the default locale; typing "Vol" stores "vol".
		    super.insertString(offset, str.toLowerCase(), a); 
		 }
	}
}
