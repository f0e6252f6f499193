/*
 * Shows a procedure's title label next to a combo box of reference procedure types, which are
 * sorted by label once the module UI is set. Loading a record through setRegistrePv selects that
 * record's reference type. Every later change of the combo selection is recorded by a
 * ModifyChecker, which hasChanged reports. On action id 2 the selected type is written back into
 * the record, and isFormValid rejects an empty selection. Both checks apply only while the combo
 * is marked visible. setRegistrePv must run before onAction, because the write-back uses the
 * stored record.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureHeader extends JPanel implements IProcedurePart {
	private static final long serialVersionUID = 7991670012722315247L;
	SwingProcedureUI m_moduleUI;
	/**
	 * When false, isFormValid skips the required-type check and onAction leaves the record's
	 * reference type untouched.
	 */
	boolean typeProcedureVisible = true;
	/**
	 * Marked by every combo selection event and cleared after a record is loaded or on
	 * resetChanged, so hasChanged reports only the selections made since then.
	 */
	ModifyChecker m_modifyChecker;
	/**
	 * Record given to setRegistrePv; onAction writes the selected type into it, so it must be set
	 * before an action with id 2 arrives.
	 */
	IRegistrePv m_registrePV;

	/**
	 * Crée des nouveaux objets SwingProcedureHeader.
	 */
	public SwingProcedureHeader() {
		initComponents();
		setOpaque(false);
		m_modifyChecker = new ModifyChecker();
		m_cbTypeProcedure.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				m_modifyChecker.change();
			}
		});
	}

	public void setModuleUI(SwingProcedureUI moduleUI) throws ProcedureException {
		this.m_moduleUI = moduleUI;
		if (m_cbTypeProcedure != null) {
			ModuleProcedure module = (ModuleProcedure) m_moduleUI.getModule();
		
			// Copies the module's types into a new ArrayList so that the sort below reorders only
			// this copy, not the module's own list.
			List<TypeProcedure> typeProcedureList = new ArrayList(module.getListTypeProcedure());
			
			// Labels a type by its libelle and a null entry by the empty string, so sorting and
			// display both tolerate a null item.
			LabelProviderAdapter labelProvider = new LabelProviderAdapter(){

				@Override
				public String getLabel(Object o) {
					TypeProcedure tp = (TypeProcedure) o;
					if (tp != null){
						return (tp).getLibelle();
					} else {
						return "";
					}
				}				
			};
			
			// Sorts by the same labels the combo displays, so the entries appear in the order the
			// user reads them.
			SwingUtil.sort(typeProcedureList, labelProvider);
			
			m_cbTypeProcedure.setListItems(typeProcedureList);
			m_cbTypeProcedure.setLabelProvider(labelProvider, true);
		}
	}

	/**
	 * Permet de rendre non-modifiable le combobox de saisie du type de procédure.
	 */
	public void setTypeProcedureEditable(boolean b) {
		if (m_cbTypeProcedure != null) {
			m_cbTypeProcedure.setEnabled(b);
		}
	}

	@Override
	public void setEditable(boolean b) {
		setTypeProcedureEditable(b);
	}

	/**
	 * Permet de cacher le combobox de saisie du type de procédure.
	 */
	public void setTypeProcedureVisible(boolean b) {
		// Hiding removes the combo from its parent; passing true only sets the flag and does not
		// add a removed combo back.
		if (!b) {
			Container parent = m_cbTypeProcedure.getParent();
			if (parent != null) {
				parent.remove(m_cbTypeProcedure);
			}
		}
		this.typeProcedureVisible = b;
	}

	public void setRegistrePv(IRegistrePv rapport) throws DataAccessException, UnauthorizedOperationException, ProcedureException {
		this.m_registrePV = rapport;
		TypeProcedure typeProcedureRef = rapport.getTypeProcedureRef();
		// A null reference type clears the previous selection.
		if (typeProcedureRef != null) {
			m_cbTypeProcedure.setSelectedItem(typeProcedureRef);
		} else {
			m_cbTypeProcedure.setSelectedItem(null);
		}
		// Clears any change mark that the selection above may have raised, so loading a record
		// does not count as a user edit.
		m_modifyChecker.reset();
	}

	@Override
	public boolean hasAction(int actionId) {
		switch (actionId) {
		// action déclenchée à l'enregistrement de la procédure
		case 2:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean hasChanged() {
		return m_modifyChecker.hasChanged();
	}

	@Override
	public void isFormValid(IValidationResult validationResult) {
		if (typeProcedureVisible) {
			// A null selection is rejected only while the combo is visible; a hidden combo adds
			// nothing to the result.
			if (m_cbTypeProcedure.getSelectedItem() == null) {
				validationResult.reject("Un type de procédure de référence");
			}
		}

	}

	@Override
	public void onAction(int actionId, IValidationResult validationResult) {
		if (actionId == 2) {
			if (typeProcedureVisible) {
				// Data-access and rights failures are turned into rejections on the result instead
				// of propagating to the caller.
				try {
					Object item = m_cbTypeProcedure.getSelectedItem();
					// A null selection is passed through as a null reference type.
					m_registrePV.setTypeProcedureRef((TypeProcedure) item);
				} catch (DataAccessException e) {
					validationResult.reject("Erreur dans la définition du type de référence", e);
				} catch (UnauthorizedOperationException e) {
					validationResult.reject("Erreur dans la définition du type de référence", e);
				}

			}
		}
	}

	@Override
	public void resetChanged() {
		m_modifyChecker.reset();
	}

	/**
	 * Permet de définir le titre par programmation.
	 */
	public void setTitle(String titre) {
		m_lbTitre.setText(titre);
	}

	/**
	 * Permet de récupérer le texte du titre.
	 */
	public String getTitle() {
		return m_lbTitre.getText();
	}

	private void initComponents() {
		jPanel1 = new JPanel();
		m_lbTitre = new JLabel();
		m_cbTypeProcedure = new LogipolComboBox();
		logipolHorizontalLine1 = new LogipolHorizontalLine();

		// Fixed 640 by 30 absolute layout: title and combo flow left in a 500 by 20 strip at the
		// top, and the line sits at y 25; a height of -1 lets the line keep its preferred height.
		setLayout(new AbsoluteLayout());

		setMaximumSize(new Dimension(640, 30));
		setMinimumSize(new Dimension(640, 30));
		setPreferredSize(new Dimension(640, 30));
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		jPanel1.setOpaque(false);
		m_lbTitre.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lbTitre.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lbTitre.setText("Nouvelle procédure");
		jPanel1.add(m_lbTitre);
		m_cbTypeProcedure.setMaximumSize(new Dimension(250, 20));
		m_cbTypeProcedure.setMinimumSize(new Dimension(250, 20));
		m_cbTypeProcedure.setPreferredSize(new Dimension(250, 20));
		jPanel1.add(m_cbTypeProcedure);
		add(jPanel1, new AbsoluteConstraints(0, 0, 500, 20));

		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 25, 375, -1));
	}

	private JPanel jPanel1;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolComboBox m_cbTypeProcedure;
	private JLabel m_lbTitre;
}
