/*
 * Lets an administrator pick one reference list, browse its elements in a table and edit the
 * selected one. Each list is represented by an IListeReferentielleHandler obtained from
 * SwingAdminUI; the handler supplies the table model, the element list, label and active-flag
 * accessors, an optional extra editing component and persistence. Choosing a list in the combo box
 * runs setCurrent, which reloads currentElementList and the table, and selecting a row runs
 * setCurrentElement, which fills the form. saveElement and newElement are called from outside, for
 * example by the side panel of buttons, and work on the shared currentElement, currentHandler and
 * isNew fields.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminGestionListesReferentiellesMain extends JPanel {

	private static final long serialVersionUID = -3343107436316939171L;

	private SwingAdminUI moduleUI;

	/**
	 * Labels a handler by its list label; it is used both to sort the handlers and to display them
	 * in the combo box.
	 */
	private ILabelProvider labelProvider;

	/**
	 * Handler of the list shown; it stays null until setCurrent runs, which the constructor does
	 * only when at least one handler exists.
	 */
	private IListeReferentielleHandler currentHandler;

	/**
	 * Every element of the current list, inactive ones included; the table shows a filtered copy
	 * built by updateTableContent, while isFormValid checks label uniqueness against this full
	 * list.
	 */
	private List currentElementList = Collections.EMPTY_LIST;

	/**
	 * Element being edited, or null when the form is disabled.
	 */
	private Object currentElement;

	/**
	 * True between newElement and a successful save or the display of another element; it tells
	 * saveElement to append the element to the list instead of refreshing an existing row.
	 */
	private boolean isNew;

	/**
	 * Extra editor supplied by the handler and placed in m_panelElement; null when the handler
	 * supplies none or no element is shown.
	 */
	private Component currentComponent;

	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel3;

	private LogipolComboBox m_cbListeReferentielle;

	private LogipolCheckBox m_chkElementActif;

	private LogipolCheckBox m_chkShowInactif;

	private JPanel m_panelElement;

	private LogipolTable m_tblElements;

	private LogipolTextField m_txtElementLibelle;

	/**
	 * Creates new form SwingAdminGestionListesReferentiellesMain
	 */
	public SwingAdminGestionListesReferentiellesMain(SwingAdminUI pModuleUI) {
		moduleUI = pModuleUI;

		initComponents();

		m_chkShowInactif.setOpaque(false);
		m_tblElements.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A change of selected row displays that row's element; if the model is not a
		// CustomTableModel, the form is cleared instead.
		m_tblElements.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				Object lSelectedObject = null;
				TableModel lModel = m_tblElements.getModel();
				if (lModel instanceof CustomTableModel) {
					int i = m_tblElements.getSelectedRow();
					lSelectedObject = ((CustomTableModel) lModel).getRow(i);
				}
				setCurrentElement(lSelectedObject);
			}
		});
		m_tblElements
				.setStyle(4);

		List lListeList = pModuleUI.getListeReferentielleHandlerList();
		labelProvider = new LabelProviderAdapter() {
			public String getLabel(Object pObject) {
				IListeReferentielleHandler lHandler = (IListeReferentielleHandler) pObject;
				return lHandler.getListeReferentielleLabel();
			}
		};

		// Handlers are sorted with labelProvider before filling the combo box, so the handler
		// loaded first below is the first in that order.
		SwingUtil.sort(lListeList, labelProvider);

		m_cbListeReferentielle.setListItems(lListeList);
		m_cbListeReferentielle.setLabelProvider(labelProvider, true);
		// The listener is registered only after the items and label provider are set. Item events
		// can arrive for both the deselected and the newly selected item; setCurrent ignores a
		// handler that is already current, so the repeated call does nothing.
		m_cbListeReferentielle.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {

				IListeReferentielleHandler lHandler = (IListeReferentielleHandler) m_cbListeReferentielle
						.getSelectedItem();
				setCurrent(lHandler);
			}

		});

		// Loads the first sorted list directly; with no handlers, currentHandler stays null and
		// the table keeps its initial model.
		if (lListeList.size() > 0)
			setCurrent((IListeReferentielleHandler) lListeList.get(0));

		// Toggling the inactive filter only rebuilds the table from currentElementList; nothing is
		// reloaded from the handler.
		m_chkShowInactif.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				updateTableContent();
			}

		});
	}

	/**
	 * Vérifie le formulaire (libellé renseigné et unique, composant
	 * spécifique) et affiche les erreurs éventuelles.
	 */
	boolean isFormValid() {
		MessagesValidationResult errors = new MessagesValidationResult(
				"Veuillez indiquer :");

		String lElementLibelle = m_txtElementLibelle.getText();
		if (UtilToolkit.isNullOrEmpty(lElementLibelle))
			errors.reject("Le libellé de l'élément");
		else {
			try {
				// Every other element's label is compared with the typed one, skipping
				// currentElement itself. Example: with labels A and B, editing B and keeping B
				// passes, while typing A is rejected; the break adds that rejection only once. The
				// full list is scanned, so a label held by an inactive element also counts as
				// used.
				for (int i = 0; i < currentElementList.size(); i++) {
					Object lElement = currentElementList.get(i);
					if (!UtilToolkit.equals(lElement, currentElement)) {
						String lLabel = currentHandler
								.getElementLabel(lElement);
						if (UtilToolkit.equals(lElementLibelle, lLabel)) {
							errors.reject("un libellé non utilisé");
							break;
						}
					}
				}
			} catch (AdminException e) {
				// A handler failure is reported but adds no rejection, so validation can still
				// succeed afterwards.
				moduleUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la vérification de l'élément", e);
				moduleUI.displayError(
						"Erreur lors de la vérification de l'élément", e);
			}
		}
		try {

			// The handler's own checks run only when it supplied an editing component, and they
			// add to the same result so one dialog lists every problem.
			if (currentComponent != null)
				currentHandler.isComponentFormValid(currentElement,
						currentComponent, errors);

		} catch (AdminException e) {
			moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la vérification de l'élément", e);
			moduleUI.displayError("Erreur lors de la vérification de l'élément",
					e);
		}

		if (errors.hasRejections()) {
			ValidationResultPane.showValidationResult(moduleUI.getFrame(),
					"Formulaire invalide", errors);
			return false;
		}

		return true;
	}

	/**
	 * Enregistre l'élément courant si le formulaire est valide.
	 */
	void saveElement() {
		// Without a displayed element there is nothing to save, and no message is shown.
		if (this.currentElement == null)
			return;

		if (!isFormValid())
			return;

		try {
			Object lElement = this.currentElement;
			// Form values are copied into the element in this order: active flag, label, then the
			// handler component's fields; only then is the element persisted.
			currentHandler.setElementActif(lElement, m_chkElementActif
					.isSelected());
			currentHandler.setElementLabel(lElement, m_txtElementLibelle
					.getText());

			if (currentComponent != null)
				currentHandler.updateElement(lElement, currentComponent);

			currentHandler.saveElement(lElement);

			// A new element is appended to the full list and the table is rebuilt; if it is
			// inactive while inactive elements are hidden, it does not appear. An existing element
			// only needs its selected row redrawn, which assumes the selection is still on the
			// edited element's row.
			if (isNew) {
				currentElementList.add(lElement);

				isNew = false;

				updateTableContent();
			} else {
				int lRow = m_tblElements.getSelectedRow();
				m_tblElements.tableChanged(lRow);
			}
			m_tblElements.selectObject(lElement);
		} catch (AdminException e) {
			moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la sauvegarde de l'élément", e);
			moduleUI.displayError(
					"Erreur lors de la sauvegarde de l'élément", e);
		}
	}

	void closePanels() {
		moduleUI.closePanels();
	}

	void newElement() {
		try {
			// setCurrentElement clears isNew, so the flag must be set after it, and the new
			// element starts active whatever isElementActif returns. It is in neither
			// currentElementList nor the table until saved, and selecting a table row first
			// discards it.
			setCurrentElement(currentHandler.createElement());
			m_chkElementActif.setSelected(true);
			isNew = true;
		} catch (AdminException e) {
			moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la création d'un nouvel élément", e);
			moduleUI.displayError(
					"Erreur lors de la création d'un nouvel élément", e);
			// On failure the form is cleared and disabled, and isNew is reset.
			setCurrentElement(null);
		}
	}

	/**
	 * Affiche l'élément donné dans le formulaire d'édition.
	 */
	private void setCurrentElement(Object pElement) {
		// Resetting isNew here means that displaying any other element abandons a pending new one.
		this.currentElement = pElement;
		this.isNew = false;

		// The previous handler component is removed first so that at most one sits in
		// m_panelElement.
		if (currentComponent != null) {
			m_panelElement.remove(currentComponent);
			m_panelElement.invalidate();
			currentComponent = null;
		}

		m_txtElementLibelle.setEnabled(pElement != null);
		m_chkElementActif.setEnabled(pElement != null);

		// With no element, the label is cleared but the active checkbox keeps its last state, only
		// disabled.
		if (pElement == null) {
			m_txtElementLibelle.setText("");
			return;
		}
		try {
			// A component is requested from the handler for every element shown, and it is filled
			// from the element before the label and active flag are set.
			currentComponent = currentHandler.getElementComponent();
			if (currentComponent != null) {
				m_panelElement.add(currentComponent, BorderLayout.CENTER);
				currentHandler.updateComponent(currentElement, currentComponent);
			}

			m_txtElementLibelle.setText(currentHandler
					.getElementLabel(pElement));
			m_chkElementActif.setSelected(currentHandler
					.isElementActif(pElement));
		} catch (AdminException e) {
			moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'affichage de l'élément", e);
			moduleUI.displayError(
					"Erreur lors de l'affichage de l'élément", e);
		}
	}

	/**
	 * Change la liste référentielle affichée et recharge ses éléments.
	 */
	private void setCurrent(IListeReferentielleHandler pHandler) {
		// Handlers are compared by identity; selecting the current list again does nothing, which
		// keeps repeated combo events from reloading the table.
		if (this.currentHandler != pHandler) {
			this.currentHandler = pHandler;
			this.isNew = false;

			CustomTableModel model = currentHandler
					.getListeReferentielleTableModel(244);
			m_tblElements.setModel(model);
			m_tblElements
					.setStyle(4);
			m_tblElements.setSortColumn(currentHandler
					.getPreferredSortColumn(model));

			try {
				currentElementList = currentHandler
						.getListeReferentielleElements();
			} catch (AdminException e) {
				// On failure the list is emptied, so the table shows nothing rather than the
				// previous list's elements.
				currentElementList = Collections.EMPTY_LIST;
				moduleUI.getLogger().log(
						Level.SEVERE,
						"Erreur lors de la récupération de la liste des "
								+ currentHandler.getListeReferentielleLabel(), e);
				moduleUI.displayError(
						"Erreur lors de la récupération de la liste des "
								+ currentHandler.getListeReferentielleLabel(), e);
			}

			updateTableContent();

			m_tblElements.selectObject(0);
		}
	}

	/**
	 * Recharge la table, en filtrant les éléments inactifs si besoin.
	 */
	private void updateTableContent() {
		// Returns when no list is loaded, for example when the handler list was empty.
		if (currentHandler == null)
			return;

		// A new list is built each time, so the model never holds currentElementList itself.
		// Example: with A active and B inactive, the table shows only A unless the inactive
		// checkbox is ticked. If isElementActif fails partway, the elements kept before the
		// failure are still loaded.
		List lList = new ArrayList();
		try {
			if (m_chkShowInactif.isSelected())
				lList.addAll(currentElementList);
			else {
				for (int i = 0; i < currentElementList.size(); i++) {
					Object lElement = currentElementList.get(i);
					if (currentHandler.isElementActif(lElement))
						lList.add(lElement);
				}
			}
		} catch (AdminException e) {
			moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors du filtrage des éléments", e);
			moduleUI.displayError("Erreur lors du filtrage des éléments",
					e);
		}
		((CustomTableModel) m_tblElements.getModel()).chargeList(lList);
	}
    /*
     * Initialisation automatique une fois
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        m_cbListeReferentielle = new LogipolComboBox();
        m_chkShowInactif = new LogipolCheckBox();
        m_tblElements = new LogipolTable();
        logipolLabel3 = new LogipolLabel();
        m_txtElementLibelle = new LogipolTextField();
        m_chkElementActif = new LogipolCheckBox();
        m_panelElement = new JPanel();

        // Absolute coordinates: the table spans x 10 to 254 and the form starts at x 262, and the
        // element panel's bottom at 108 + 280 = 388 lines up with the table's bottom at 80 + 308.
        setLayout(new AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Listes référentielles");
        add(logipolLabel1, new AbsoluteConstraints(5, 0, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 15, 220, -1));

        logipolLabel2.setText("Liste référentielle");
        add(logipolLabel2, new AbsoluteConstraints(12, 28, -1, -1));
        add(m_cbListeReferentielle, new AbsoluteConstraints(106, 26, 264, -1));

        m_chkShowInactif.setText("Afficher les éléments inactifs");
        add(m_chkShowInactif, new AbsoluteConstraints(12, 58, -1, -1));
        add(m_tblElements, new AbsoluteConstraints(10, 80, 244, 308));

        logipolLabel3.setText("Libellé");
        add(logipolLabel3, new AbsoluteConstraints(262, 66, -1, -1));

        add(m_txtElementLibelle, new AbsoluteConstraints(262, 80, 308, -1));

        m_chkElementActif.setText("Actif");
        add(m_chkElementActif, new AbsoluteConstraints(578, 80, -1, -1));

        // BorderLayout lets the handler component placed in CENTER fill the whole 372x280 area.
        m_panelElement.setLayout(new BorderLayout());
        m_panelElement.setBackground(new java.awt.Color(255, 255, 255));
        add(m_panelElement, new AbsoluteConstraints(262, 108, 372, 280));

    }//GEN-END:initComponents

}
