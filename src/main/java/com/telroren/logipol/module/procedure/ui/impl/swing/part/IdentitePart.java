/*
 * Shows a person's nom and prénom in a read-only text field, with a button that opens the full
 * identity form through the SwingProcedureUI and records whether that form changed anything.
 * setIdentite loads the identity, fills the field through adjustValues and clears the
 * ModifyChecker. The button handler later sets the checker when openIdentite returns true, then
 * refreshes the field. setModuleUI must be called before the button is used, and the title and
 * isEditable flag set beforehand are handed to openIdentite. Subclasses pick the identity from the
 * registre in setRegistrePv and add their own validation.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.model.type.ILightIdentite;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class IdentitePart extends JPanel implements ISwingProcedurePart {


	private static final long serialVersionUID = 7950004260328551748L;


	// Initialisation des donnees
	protected ILightIdentite m_lightIdentite;

	protected IRegistrePv m_registrePv;

	protected SwingProcedureUI m_moduleUI;
	
	/**
	 * Only passed on to openIdentite; setEditable does not change the enabled state of the button
	 * or the field.
	 */
	boolean isEditable;

	
	protected String m_title;
	
	/**
	 * Set by a successful identity dialog and cleared by setIdentite and resetChanged; hasChanged
	 * reads it.
	 */
	ModifyChecker m_modifyChecker;

	public IdentitePart() {
		super();
		initComponents();
		m_modifyChecker = new ModifyChecker();
	}

	protected String getTitle() {
		return m_title;
	}

	/**
	 * A null title shows as an empty label, but getTitle still returns null to openIdentite.
	 */
	protected void setTitle(String m_title) {
		this.m_title = m_title;
		m_label.setText(this.m_title == null ? "" : this.m_title);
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
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#getComponent()
	 */
	public JComponent getComponent() {
		return this;
	}

	/**
	 * JPanel.setEnabled does not cascade to child components, so the button and the field are
	 * switched explicitly.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		m_butIdentite.setEnabled(enabled);
		m_txtIdentite.setEnabled(enabled);

	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setEditable(boolean)
	 */
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;

	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setModuleUI(com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI)
	 */
	public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
		m_moduleUI = moduleUI;

	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
	 */
	public void setRegistrePv(IRegistrePv registrePv) throws PartException {

		m_registrePv = registrePv;
	}

	/**
	 * Needs a non-null identity, since adjustValues dereferences it; the change flag is cleared
	 * after the field is filled so that loading is not counted as a user edit.
	 */
	public void setIdentite(ILightIdentite identite){
		m_lightIdentite = identite;
		adjustValues();
		resetChanged();
	}

	private void adjustValues() {
		try {
			// Nulls become empty strings around a single space, so a missing nom with prénom "X"
			// gives " X", and two missing names give " ".
			String value = nullToEmpty(m_lightIdentite.getNom())+" "+nullToEmpty(m_lightIdentite.getPrenom());
			m_txtIdentite.setText(value);
			m_txtIdentite.setToolTipText(value);
		} catch (DataAccessException e) {
			// On a read failure the field keeps its previous text and tooltip.
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}
	}

	String nullToEmpty(String in){
		return (in != null ? in : "");
	}

	private void initComponents() {
		jPanel2 = new JPanel();
		m_label = new LogipolLabel();
		m_txtIdentite = new LogipolTextField();
		m_butIdentite = new JButton();

		setLayout(new BorderLayout());

		setOpaque(false);
		jPanel2.setLayout(new AbsoluteLayout());

		jPanel2.setOpaque(false);
		m_label.setText("Nom, prénom");
		jPanel2.add(m_label, new AbsoluteConstraints(5, 6, -1, -1));

		m_txtIdentite.setEditable(false);
		// The field spans x 5 to 225; the button starts at 231, leaving a 6-pixel gap, and both
		// are 22 pixels high.
		jPanel2.add(m_txtIdentite, new AbsoluteConstraints(5, 22, 220, -1));

		m_butIdentite.setIcon(SwingProcedureUI.getIdentityIcon16());
		m_butIdentite.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_butIdentiteActionPerformed(evt);
			}
		});

		jPanel2.add(m_butIdentite, new AbsoluteConstraints(231, 22, 30, 22));

		add(jPanel2, BorderLayout.CENTER);

	}

	private void m_butIdentiteActionPerformed(ActionEvent evt) {
		try {
			// A true result marks the part as changed; the names are re-read from m_lightIdentite
			// whatever the result.
			if(m_moduleUI.openIdentite(m_lightIdentite,getTitle(),isEditable))
				m_modifyChecker.change();
			adjustValues();
		} catch (ProcedureException e) {
			// On failure the field is not refreshed and the change flag is left as it was.
			m_moduleUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la fiche d'identité",e);
			m_moduleUI.displayError("Erreur lors de l'ouverture de la fiche d'identité",e);
		}

	}

	private JPanel jPanel2;
	private JButton m_butIdentite;
	private LogipolLabel m_label;
	private LogipolTextField m_txtIdentite;

}
