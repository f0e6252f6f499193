/*
 * Stacks six fixed-size buttons that drive the fourrière main panel. Each handler gets the main
 * panel from the shared SwingAdminUI and calls its create, edit, remove or clear methods. Delete,
 * Edit and Print are enabled only after the main panel reports a selection. Save is disabled while
 * an existing entry is shown, through control, and enabled again by New or by a successful Edit.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.model.Fourrieres;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingAdminGestionFourriereSide extends JPanel
{
	private JButton m_bClose;
	private JButton m_bDelete;
	private JButton m_bEdit;
	private JButton m_bNew;
	private JButton m_bPrint;
	private JButton m_bSave;
	SwingAdminUI m_adminUI;
	Fourrieres m_fourriere;

	public SwingAdminGestionFourriereSide(SwingAdminUI adminUI)
	{
		m_adminUI = adminUI;

		initComponents();

		// Starts with the three item buttons disabled because nothing is selected yet; Save begins
		// enabled.
		enableButton(false);
	}

	private void initComponents()
	{

		m_bClose = new JButton();
		m_bNew = new JButton();
		m_bSave = new JButton();
		m_bEdit = new JButton();
		m_bDelete = new JButton();
		m_bPrint = new JButton();

		// Y_AXIS stacks the buttons in the order they are added. Setting the maximum, minimum and
		// preferred size all to 110 by 25 stops BoxLayout from stretching any button.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);

		m_bClose.setText("Fermer");
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bCloseActionPerformed(evt);
			}

		});
		add(m_bClose);

		m_bNew.setText("Nouveau");
		m_bNew.setMaximumSize(new Dimension(110, 25));
		m_bNew.setMinimumSize(new Dimension(110, 25));
		m_bNew.setPreferredSize(new Dimension(110, 25));
		m_bNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bNewActionPerformed(evt);
			}

		});
		add(m_bNew);

		m_bSave.setText("Enregistrer");
		m_bSave.setMaximumSize(new Dimension(110, 25));
		m_bSave.setMinimumSize(new Dimension(110, 25));
		m_bSave.setPreferredSize(new Dimension(110, 25));
		m_bSave.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bSaveActionPerformed(evt);
			}

		});
		add(m_bSave);

		m_bEdit.setText("Modifier");
		m_bEdit.setMaximumSize(new Dimension(110, 25));
		m_bEdit.setMinimumSize(new Dimension(110, 25));
		m_bEdit.setPreferredSize(new Dimension(110, 25));
		m_bEdit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bEditActionPerformed(evt);
			}

		});
		add(m_bEdit);

		m_bDelete.setText("Supprimer");
		m_bDelete.setMaximumSize(new Dimension(110, 25));
		m_bDelete.setMinimumSize(new Dimension(110, 25));
		m_bDelete.setPreferredSize(new Dimension(110, 25));
		m_bDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bDeleteActionPerformed(evt);
			}

		});
		add(m_bDelete);

		m_bPrint.setText("Imprimer");
		m_bPrint.setMaximumSize(new Dimension(110, 25));
		m_bPrint.setMinimumSize(new Dimension(110, 25));
		m_bPrint.setPreferredSize(new Dimension(110, 25));
		m_bPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_bPrintActionPerformed(evt);
			}

		});
		add(m_bPrint);
	}

	private void m_bPrintActionPerformed(ActionEvent evt)
	{
		// Printing is not implemented.
	}

	/**
	 * Removes the entry first and then clears the form. The item buttons are disabled whether or
	 * not the delete succeeded, because removeFourriere returns no result.
	 */
	private void m_bDeleteActionPerformed(ActionEvent evt)
	{
		SwingAdminGestionFourriereMain adminMain = (SwingAdminGestionFourriereMain)m_adminUI.getMainPanel();

		adminMain.removeFourriere();
		adminMain.clear();

		enableButton(false);
	}

	/**
	 * On a successful edit the list is reloaded, which clears the selection, and Save is enabled
	 * again so the form can be used to create an entry.
	 */
	private void m_bEditActionPerformed(ActionEvent evt)
	{
		SwingAdminGestionFourriereMain adminMain = (SwingAdminGestionFourriereMain)m_adminUI.getMainPanel();

		if (adminMain.editFourriere())
		{
			adminMain.updateListFourrieres();

			m_bSave.setEnabled(true);
		}
	}

	private void m_bSaveActionPerformed(ActionEvent evt)
	{
		SwingAdminGestionFourriereMain adminMain = (SwingAdminGestionFourriereMain)m_adminUI.getMainPanel();

		// The list is reloaded only after a successful creation, so a failed save keeps the
		// user's input.
		if (adminMain.createFourriere())
		{
			adminMain.updateListFourrieres();
		}
	}

	/**
	 * Clears the form, then reloads the list to drop the selection. The listener ignores the
	 * resulting index -1, so it does not disable Save again before Save is enabled here.
	 */
	private void m_bNewActionPerformed(ActionEvent evt)
	{
		SwingAdminGestionFourriereMain adminMain = (SwingAdminGestionFourriereMain)m_adminUI.getMainPanel();

		adminMain.clear();
		adminMain.updateListFourrieres();

		m_bSave.setEnabled(true);

		enableButton(false);
	}

	private void m_bCloseActionPerformed(ActionEvent evt)
	{
		m_adminUI.closePanels();
	}

	/**
	 * Called by the main panel whenever an entry is selected, so creating is unavailable while an
	 * existing entry fills the form.
	 */
	public void control()
	{
		m_bSave.setEnabled(false);
	}

	/**
	 * Toggles only the three buttons that need a selected entry; Close, New and Save are not
	 * affected.
	 */
	public void enableButton(boolean b)
	{
		m_bDelete.setEnabled(b);
		m_bEdit.setEnabled(b);
		m_bPrint.setEnabled(b);
	}
}
