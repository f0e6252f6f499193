/*
 * Admin panel for letter types: a form for name, description and template document above a table
 * of the existing types, with add and remove buttons. Picking a table row goes through
 * selectionChanged to setCourrierType, which refills the fields, builds a fresh ModelStruct and
 * calls adjustStates to enable or disable controls. The fields m_courrierType, m_bCreationMode and
 * m_model hold the edit state that onSave, onDelete and the document buttons read. onSave checks
 * the form, creates a type when in creation mode, copies any chosen template file, saves, reloads
 * the table and reselects the saved type.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IFileFilter;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CourrierType;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingCourrierAdminModelMain extends JPanel implements SwingCourrierAdministrationSide.IAdminCourrierMain {
	private static final long	serialVersionUID	= -5886567741522513007L;
	/**
	 * True only after onNew; makes onSave build a new CourrierType instead of updating
	 * m_courrierType, and keeps the form editable while no type is selected.
	 */
	boolean						m_bCreationMode;
	SwingCourrierUI				m_moduleUI;
	CourrierType				m_courrierType;
	/**
	 * Template state for the form; setCourrierType replaces it on every selection change, so a
	 * file picked with the define button is lost if the user selects another row before saving.
	 */
	ModelStruct					m_model;
	boolean						m_isNew;

	private LogipolLabel		logipolLabel1;

	private LogipolLabel		logipolLabel2;

	private LogipolLabel		logipolLabel4;

	private JButton				m_bAddModel;

	private JButton	m_bDefine;

	private JButton	m_bOpen;

	private JButton				m_bRemoveModel;

	private LogipolTable		m_tblModels;

	private LogipolHorizontalLine	m_titreHorizontalLine;

	private LogipolLabel		m_titreLabel;

	private LogipolTextArea		m_txtDescription;

	private LogipolTextField	m_txtNom;

	/** Creates new form SwingCourrierAdminModelMain */
	public SwingCourrierAdminModelMain(SwingCourrierUI moduleUI) throws CourrierException {
		// initComponents must run before the table calls below, because the table field is only
		// created there.
		m_moduleUI = moduleUI;
		initComponents();
		m_tblModels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tblModels.setModel(new InternalTableModel());
		m_tblModels.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				selectionChanged();
			}
		});
		
		// Starts with an empty, read-only form: with no type and no creation mode, adjustStates
		// disables the fields and both document buttons. The table is filled later, by onRefresh
		// or a save.
		setCourrierType(null, false);
	}

	/**
	 * Loads every letter type from the module into the table; on failure the error is shown and
	 * logged and the table keeps its previous rows.
	 */
	protected void initListCourrierType() {
		try {
			List listCourrierType = getModule().getListCourrierType();
			((CustomTableModel) m_tblModels.getModel()).chargeList(listCourrierType);
		} catch (CourrierException e) {
			m_moduleUI.displayError(this, "Erreur à la récupération des données", e);
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération des données", e);
		}
	}
	protected ModuleCourrier getModule() {
		// The cast assumes the UI was built for the letter module.
		return (ModuleCourrier) m_moduleUI.getModule();
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		m_titreLabel = new LogipolLabel();
		m_titreHorizontalLine = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		m_txtNom = new LogipolTextField();
		logipolLabel4 = new LogipolLabel();
		m_tblModels = new LogipolTable();
		m_bAddModel = new JButton();
		m_bRemoveModel = new JButton();
		m_txtDescription = new LogipolTextArea();
		logipolLabel2 = new LogipolLabel();
		m_bDefine = new JButton();
		m_bOpen = new JButton();

		setLayout(new AbsoluteLayout());

		setOpaque(false);
		m_titreLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_titreLabel.setText("Modèle type de courrier");
		add(m_titreLabel, new AbsoluteConstraints(10, 5, 270, -1));
		add(m_titreHorizontalLine, new AbsoluteConstraints(5, 20, 345, -1));

		logipolLabel1.setText("Nom du modèle de courrier");
		add(logipolLabel1, new AbsoluteConstraints(10, 35, 236, -1));

		m_txtNom.setToolTipText("Nom mnémotechnique du modèle type de courrier");
		add(m_txtNom, new AbsoluteConstraints(10, 55, 460, -1));

		logipolLabel4.setText("Modèles types de courrier");
		add(logipolLabel4, new AbsoluteConstraints(10, 218, 132, -1));

		m_tblModels.setToolTipText("Modèles types de courrier définis");
		add(m_tblModels, new AbsoluteConstraints(10, 235, 585, 140));

		m_bAddModel.setIcon(SwingConstants.ADD_ICON);
		m_bAddModel.setMaximumSize(new Dimension(20, 20));
		m_bAddModel.setMinimumSize(new Dimension(20, 20));
		m_bAddModel.setOpaque(false);
		m_bAddModel.setPreferredSize(new Dimension(20, 20));
		m_bAddModel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bAddModelActionPerformed(evt);
			}
		});
		add(m_bAddModel, new AbsoluteConstraints(600, 235, -1, -1));

		m_bRemoveModel.setIcon(SwingConstants.REMOVE_ICON);
		m_bRemoveModel.setMaximumSize(new Dimension(20, 20));
		m_bRemoveModel.setMinimumSize(new Dimension(20, 20));
		m_bRemoveModel.setOpaque(false);
		m_bRemoveModel.setPreferredSize(new Dimension(20, 20));
		m_bRemoveModel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bRemoveModelActionPerformed(evt);
			}
		});
		add(m_bRemoveModel, new AbsoluteConstraints(600, 260, -1, -1));

		m_txtDescription.setToolTipText("Description  du modèle type de courrier");
		add(m_txtDescription, new AbsoluteConstraints(10, 105, 460, 75));

		logipolLabel2.setText("Description du modèle de courrier");
		add(logipolLabel2, new AbsoluteConstraints(10, 85, 182, -1));

		m_bDefine.setFont(SwingConstants.LOGIPOL_FONT);
		m_bDefine.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/courrier/ui/impl/swing/resources/folder_mail.png")));
		m_bDefine.setText("<html><p align=\"center\">Définir le document modèle</p></html>");
		m_bDefine.setToolTipText("<html>Permet de choisir le document qui sera utilisé comme modèle<br>une copie du modèle sélectionné sera conservé et utilisé par la suite<br>toute modification du document original<br>ne sera pas repercuté vers la copie</html>");
		m_bDefine.setBorderPainted(false);
		m_bDefine.setContentAreaFilled(false);
		m_bDefine.setFocusPainted(false);
		m_bDefine.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		m_bDefine.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		m_bDefine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bDefineActionPerformed(evt);
			}
		});
		add(m_bDefine, new AbsoluteConstraints(490, 35, 140, -1));

		m_bOpen.setFont(SwingConstants.LOGIPOL_FONT);
		m_bOpen.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/courrier/ui/impl/swing/resources/mail_new.png")));
		m_bOpen.setText("<html><p align=\"center\">Ouvrir le document modèle</p></html>");
		m_bOpen.setToolTipText("<html>Ouvre le document utilisé comme modèle</html>");
		m_bOpen.setBorderPainted(false);
		m_bOpen.setContentAreaFilled(false);
		m_bOpen.setFocusPainted(false);
		m_bOpen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		m_bOpen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		m_bOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bOpenActionPerformed(evt);
			}
		});
		add(m_bOpen, new AbsoluteConstraints(490, 120, 140, -1));
	}// </editor-fold>


	/**
	 * Opens the template already stored for the selected type, found by its template name; a file
	 * picked but not yet saved is not what gets opened.
	 */
	private void m_bOpenActionPerformed(ActionEvent evt) {
		ModuleCourrier	module = getModule();
		try {
			if (module.canOpenCourrierTypeModel(m_model.getNomModele()))
			{
				m_moduleUI.openCourrierTypeModel(m_model.getNomModele());
			} else
			{
				// When the module says the template cannot be opened, the three possible causes
				// are listed in one validation message instead of raising an error.
				MessagesValidationResult	result = new MessagesValidationResult("Il n'est pas possible d'ouvrir le document modèle:");
				result.reject("Soit le document n'a pas encore été défini");
				result.reject("Soit le document a été supprimé");
				result.reject("Soit la plateforme d'impression (word/open office) a été modifiée");
				ValidationResultPane.showValidationResult(this, m_moduleUI.getProduct().getName(), result);
			}
		} catch (CourrierException e) {
			m_moduleUI.displayError("Erreur à l'ouverture du document modèle", e);
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à l'ouverture du document modèle", e);
		}
		
	}

	/**
	 * Lets the user pick a local template file; the file is only recorded in m_model and is copied
	 * into the application later, by onSave.
	 */
	private void m_bDefineActionPerformed(ActionEvent evt) {
		ModuleCourrier	module = getModule();
		try {
			final IFileFilter	ft = module.getCourrierTypeModelFileFilter();
			File				fileToTransfert = m_model == null ? null : m_model.getFileToTransfert();
			// Reopens the chooser in the folder of the last file picked for this form, or in the
			// default folder when none was picked.
			final JFileChooser	chooser = (fileToTransfert == null) ? new JFileChooser()
					: new JFileChooser(fileToTransfert.getParentFile());
			chooser.setMultiSelectionEnabled(false);
			// With the accept-all filter turned off, the module's template filter is the only
			// choice, so only file types it accepts can be picked.
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileFilter(new FileFilter() {
				public String getDescription() {
					return ft.getTypeDescription();
				}

				public boolean accept(File f) {
					return ft.accepts(f);
				}
			});
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				m_model.setFileToTransfert(chooser.getSelectedFile());
			}
		} catch (CourrierException e) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à la sélection du modèle", e);
			m_moduleUI.displayError("Erreur à la sélection du modèle", e);
		}
	}

	private void m_bRemoveModelActionPerformed(ActionEvent evt) {
		onDelete();
	}

	private void m_bAddModelActionPerformed(ActionEvent evt) {
		onNew();
	}

	/**
	 * Collects every missing item before showing one message, so the user sees all problems at
	 * once. Example: name "A", empty description and no template gives two rejections and returns
	 * false.
	 */
	public boolean isFormValid() {
		MessagesValidationResult	result = new MessagesValidationResult("Veuillez indiquez :");

		// Only length zero is rejected; a name made only of spaces passes.
		if (m_txtNom.getText().length() <= 0)
		{
			result.reject("Le nom du modèle");
		}

		if (m_txtDescription.getText().length() <= 0)
		{
			result.reject("La description du modèle");
		}

		// The template counts as present if the type already has a stored one or a new file has
		// been picked.
		if (m_model == null || !m_model.hasModel())
		{
			result.reject("Le document modèle");
		}

		if (result.hasRejections())
		{
			ValidationResultPane.showValidationResult(this, "Informations manquantes", result);
			return false;
		}

		return true;
	}
	/**
	 * Returns 1 when the type was saved and 2 in every other case: invalid form, failed transfer
	 * or failed save.
	 */
	public int onSave() {

		if (isFormValid())
		{
			ModuleCourrier	module = getModule();
			// In creation mode the type is created before the transfer, so the template file is
			// attached to the new object that is then saved.
			CourrierType	courrierType = m_courrierType;
			if (m_bCreationMode)
			{
				// Création d'un nouveau type de courrier
				courrierType = module.createCourrierType();
			}

			try {
				// The copy runs only when a new file was picked, so editing just the name or
				// description keeps the stored template.
				if (m_model.hasFileToTransfert())
				{
					// Transfert du modèle
					module.transfertCourrierTypeModel(courrierType, m_model.getFileToTransfert());
				}
			} catch (CourrierException e) {
				m_moduleUI.displayError("Erreur lors du transfert du document modèle", e);
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du transfert du document modèle", e);
				// On a transfer failure the method returns before the name and description are
				// set, and saveCourrierType is not reached.
				return 2;
			}
			courrierType.setNom(m_txtNom.getText());
			courrierType.setDescription(m_txtDescription.getText());
			try {
				module.saveCourrierType(courrierType);
				// After saving, the list is reloaded and the saved type is made current, leaving
				// creation mode and rebuilding m_model from its stored template name.
				initListCourrierType();
				setCourrierType(courrierType, false);
				return 1;
			} catch (CourrierException e) {
				m_moduleUI.displayError("Erreur à l'enregistrement du modèle", e);
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à l'enregistrement du modèle", e);
				return 2;
			}
		}

		return 2;
	}

	public void onClose() {
		m_moduleUI.closePanels();
	}
	public void onDelete() {
		// Does nothing when no type is selected, which matches adjustStates disabling the remove
		// button in that case.
		if (m_courrierType != null)
		{
			try {
				m_courrierType.delete();
				initListCourrierType();
				// After a delete the form goes back to the empty read-only state.
				setCourrierType(null, false);
			} catch (DataAccessException e) {
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à la suppression du modèle", e);
				m_moduleUI.displayError(this, "Erreur à la suppression du modèle", e);
			} catch (UnauthorizedOperationException e) {
				m_moduleUI.getLogger().log(Level.SEVERE, "Suppression du modèle non autorisée", e);
				m_moduleUI.displayError(this, "Suppression du modèle non autorisée", e);
			}			
		}
	}
	public void onNew() {
		// The selection is cleared first, so the form shows no type while the new one is entered.
		m_tblModels.clearSelection();
		setCourrierType(null, true);
	}
	public void onRefresh() {
		initListCourrierType();
		// Reapplies enabled states and the table selection after the reload, since reloading the
		// rows can drop the selected row.
		adjustStates();
		
	}

	void adjustStates() {
		// Fields and document buttons are editable when creating a type or when one is selected;
		// remove needs an existing type.
		boolean	editable = m_bCreationMode || (m_courrierType != null);
		m_txtDescription.setEditable(editable);
		m_txtNom.setEditable(editable);
		m_bDefine.setEnabled(editable);
		m_bOpen.setEnabled(editable);
		m_bRemoveModel.setEnabled(m_courrierType != null);
		
		// Keeps the table row in step with the current type, for example after a save has reloaded
		// the list.
		if (m_courrierType != null) m_tblModels.selectObject(m_courrierType);
		
	}
	void selectionChanged() {
		int	rowIndex = m_tblModels.getSelectedRow();
		// A negative index means no row is selected, for example after clearSelection, and the
		// form is left as it is.
		if (rowIndex >= 0)
		{
			Object	selectedObject = ((CustomTableModel)m_tblModels.getModel()).getRow(rowIndex);
			if (selectedObject != null)
			{
				setCourrierType((CourrierType) selectedObject, false);
			}
		}
	}
	/**
	 * Single entry point for changing the current type; it resets the text fields and the template
	 * state together so they never describe different types.
	 */
	void setCourrierType(CourrierType courrierType, boolean creationMode) {
		m_courrierType = courrierType;
		m_bCreationMode = creationMode;
		if (m_courrierType != null)
		{
			m_txtDescription.setText(m_courrierType.getDescription());
			m_txtNom.setText(m_courrierType.getNom());
			// The new ModelStruct keeps only the stored template name, with no file to transfer,
			// so hasModel is true only if the type already has a template.
			m_model = new ModelStruct(courrierType.getNomModele());
		} else
		{
			m_txtDescription.setText("");
			m_txtNom.setText("");
			// With no type, hasModel stays false until a file is picked, so isFormValid asks for
			// the template document.
			m_model = new ModelStruct(null);
		}
		adjustStates();
		
	}
	/**
	 * ModelStruct
	 */
	class ModelStruct {

		/**
		 * ModelStruct
		 */
		ModelStruct(String nomModele) {
			// Name of the template already stored for the type; null for a new type or one with
			// none.
			_nomModele = nomModele;
		}
		String	_nomModele;
		/**
		 * Local file picked with the define button and not yet copied; null until one is picked.
		 */
		File	_fileToTransfert;

		/**
		 * getNomModele
		 * @return nomModele
		 */
		public String getNomModele() {
			return _nomModele;
		}

		/**
		 * setNomModele
		 * @param nomModele nomModele
		 */
		public void setNomModele(String nomModele) {
			_nomModele = nomModele;
		}

		/**
		 * hasModel
		 * @return boolean
		 */
		public boolean hasModel() {
			// Either source is enough: an existing stored template or a pending file.
			return _nomModele != null || _fileToTransfert != null;
		}

		/**
		 * hasFileToTransfert
		 * @return boolean
		 */
		public boolean hasFileToTransfert() {
			return _fileToTransfert != null;
		}

		/**
		 * getFileToTransfert
		 * @return fileToTransfert
		 */
		public File getFileToTransfert() {
			return _fileToTransfert;
		}

		/**
		 * setFileToTransfert
		 * @param fileToTransfert fileToTransfert
		 */
		public void setFileToTransfert(File fileToTransfert) {
			_fileToTransfert = fileToTransfert;
		}
	}

	class InternalState {
		public String nomModel;
		
	}

	/**
	 * Table rows are the CourrierType objects passed to chargeList; each column casts the row and
	 * shows its name or its description.
	 */
	class InternalTableModel extends CustomTableModel {

		private static final long	serialVersionUID	= -7689995773224475595L;

		InternalTableModel() {
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object object) {
					return ((CourrierType) object).getNom();
				}
			}, "Nom du modèle"));
			addColumn(new DefaultColumn(new LabelProviderAdapter() {
				public String getLabel(Object object) {
					return ((CourrierType) object).getDescription();
				}
			}, "Description"));

			// Sets a minimum row count of 8 on the table model.
			setMinimumRowCount(8);
		}
	}
}
