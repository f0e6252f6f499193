/*
 * Dialog content that applies one object return (a date plus a returner type) to either every
 * loaded objet or only the selected ones. The constructor builds the widgets, labels the two radio
 * buttons with the counts, fills the returner combo from the module and enables OK only for users
 * holding the creation or modification role. On OK the form is checked, the target list is built
 * and the user confirms. A background thread then calls restitueObjet for each objet still without
 * a return date, posting progress updates to the Swing thread. Callers read getStatus once the
 * dialog is hidden to learn whether the run completed (OK) or not (CANCEL).
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.ObjetRestituantCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.TypeRestituantObjet;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.objet.ModuleObjet;
import com.telroren.logipol.module.objet.ObjetException;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingObjetRestitutionListe extends JPanel
{

	private static final long serialVersionUID = -3466074439624596412L;

	public static final int OK = 1;

	public static final int CANCEL = 2;

	private JDialog m_dialog;

	/**
	 * Starts as CANCEL and only the background run sets it to OK, after its loop finishes without
	 * an ObjetException, so closing the dialog any other way leaves CANCEL.
	 */
	private int m_iResult = CANCEL;

	private SwingObjetUI m_objetUI = null;

	/**
	 * Positions in m_allObjetList of the rows the caller had selected; each must be a valid index
	 * of that list or building the selected list in the OK handler throws.
	 */
	private int[] m_selectedIndices = null;

	private List m_allObjetList = null;

	private String m_selectedTemplate;

	private String m_allTemplate;

	private JLabel jLabel1;

	private JLayeredPane jLayeredPane1;

	private JPanel jPanel1;

	private LogipolButton m_btnAnnuler;

	private LogipolButton m_btnOk;

	private LogipolComboBox m_cbRestituant;

	private LogipolDatePicker m_dtRestitution;

	private JProgressBar m_progressBar;

	private LogipolRadioButton m_rbAll;

	private LogipolRadioButton m_rbSelectedOnly;

	/** Constructeur de la classe */
	public SwingObjetRestitutionListe(JDialog dialog, SwingObjetUI objetUI, int[] selectedIndices, List allObjetList)
	{
		m_dialog = dialog;

		m_objetUI = objetUI;
		m_selectedIndices = selectedIndices;
		m_allObjetList = allObjetList;

		// Must run before the radio texts are set and before initLists fills the combo, because it
		// creates those components.
		initComponents();

		m_allTemplate = "Appliquer la restitution à toutes les fiches ({1} fiches chargées)";
		m_selectedTemplate = "Appliquer la restitution aux {0} fiches sélectionnées (sur {1})";

		// Both labels get the same arguments: with 3 selected out of 10 loaded they read 'toutes
		// les fiches (10 fiches chargées)' and 'aux 3 fiches sélectionnées (sur 10)'; the all
		// template ignores argument {0}.
		m_rbAll.setText(MessageFormat.format(m_allTemplate, new Object[] { new Integer(selectedIndices.length), new Integer(allObjetList.size()) }));
		m_rbSelectedOnly.setText(MessageFormat.format(m_selectedTemplate, new Object[] { new Integer(selectedIndices.length), new Integer(allObjetList.size()) }));

		// Grouping makes the two choices exclusive, so the OK handler only needs to test m_rbAll.
		LogipolButtonGroup bgGroup = new LogipolButtonGroup();
		bgGroup.add(m_rbAll);
		bgGroup.add(m_rbSelectedOnly);

		// With no selection, the selected-only choice would give an empty list, so the whole list
		// is preselected instead.
		if(selectedIndices.length == 0)
			m_rbAll.setSelected(true);
		else
			m_rbSelectedOnly.setSelected(true);

		try
		{
			initLists();
		}
		catch(ObjetException e)
		{
			m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des restituants", e);
			m_objetUI.displayError("Erreur lors de la récupération de la liste des restituants ", e);
		}
		// OK is enabled if the user holds either the creation or the modification role of the
		// objets module; the non-short-circuit | calls isInRole for both roles.
		IRole role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.CREATION);
		boolean b1 = m_objetUI.isInRole(role);

		role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.MODIFICATION);
		boolean b2 = m_objetUI.isInRole(role);
		m_btnOk.setEnabled(b1 | b2);

	}

	/** Renvoie le résultat - OK - Cancel. */
	public int getStatus()
	{
		return m_iResult;
	}

	/** Initialise la liste des restituants */
	private void initLists() throws ObjetException
	{
		ModuleObjet module = (ModuleObjet) m_objetUI.getModule();
		try
		{
			// Items keep the module's order and the first one is preselected, so the returner
			// check in isFormValid passes unless the module returned an empty list; errors are
			// logged and shown here rather than rethrown.
			List list = module.getListRestituants();
			for(int i = 0; i < list.size(); i++)
			{
				TypeRestituantObjet restitution = (TypeRestituantObjet) list.get(i);
				m_cbRestituant.addItem(restitution);
			}

			if(list.size() > 0)
				m_cbRestituant.setSelectedIndex(0);
		}
		catch(ObjetException exc)
		{
			m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des restituants", exc);
			m_objetUI.displayError("Erreur lors de la récupération de la liste des restituants", exc);
		}
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jLayeredPane1 = new JLayeredPane();
		LogipolLabel m_lbDate = new LogipolLabel();
		m_dtRestitution = new LogipolDatePicker();
		m_cbRestituant = new LogipolComboBox();
		m_rbAll = new LogipolRadioButton();
		m_rbSelectedOnly = new LogipolRadioButton();
		m_progressBar = new JProgressBar();
		jPanel1 = new JPanel();
		m_btnOk = new LogipolButton();
		m_btnAnnuler = new LogipolButton();
		jLabel1 = new JLabel();

		setBackground(new Color(255, 255, 255));
		setLayout(new AbsoluteLayout());

		m_lbDate.setText("Date de restitution");
		m_lbDate.setBounds(10, 14, 86, 14);
		jLayeredPane1.add(m_lbDate, new Integer(1));

		m_dtRestitution.setBounds(10, 34, 104, 20);
		jLayeredPane1.add(m_dtRestitution, new Integer(1));

		// The renderer decides how each TypeRestituantObjet item is drawn in the combo.
		m_cbRestituant.setRenderer(new ObjetRestituantCbRenderer());
		m_cbRestituant.setBounds(10, 64, 125, 20);
		jLayeredPane1.add(m_cbRestituant, new Integer(1));

		// Placeholder text; the constructor replaces both radio labels with formatted counts right
		// after this method returns.
		m_rbAll.setText("Appliquer la restitution à toutes les fiches ({0} fiches chargées)");
		m_rbAll.setBounds(10, 100, 317, 23);
		jLayeredPane1.add(m_rbAll, JLayeredPane.DEFAULT_LAYER);

		m_rbSelectedOnly.setSelected(true);
		m_rbSelectedOnly.setText("Appliquer la restitution aux {0} fiches sélectionnées (sur {1})");
		m_rbSelectedOnly.setBounds(10, 126, 305, 23);
		jLayeredPane1.add(m_rbSelectedOnly, JLayeredPane.DEFAULT_LAYER);

		m_progressBar.setBounds(10, 166, 200, 14);
		jLayeredPane1.add(m_progressBar, JLayeredPane.DEFAULT_LAYER);

		jPanel1.setOpaque(false);
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		m_btnOk.setToolTipText("Preser le boutton pour accepter les choix sélectionnés");
		m_btnOk.setRequestFocusEnabled(false);
		m_btnOk.setText("OK");
		m_btnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_btnOkActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnOk);

		m_btnAnnuler.setText("Annuler");
		m_btnAnnuler.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_btnAnnulerActionPerformed(evt);
			}
		});

		jPanel1.add(m_btnAnnuler);

		jPanel1.setBounds(224, 158, 131, 33);
		jLayeredPane1.add(jPanel1, new Integer(1));

		// The icon is resolved on the classpath; if the resource is missing, the null URL makes
		// the ImageIcon constructor throw and the panel is not built.
		jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/objet/ui/impl/swing/resources/okList48.png")));
		jLabel1.setBounds(298, 6, 62, 60);
		jLayeredPane1.add(jLabel1, JLayeredPane.DEFAULT_LAYER);

		add(jLayeredPane1, new AbsoluteConstraints(10, 10, 360, 190));

	}//GEN-END:initComponents

	private void m_btnAnnulerActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btnAnnulerActionPerformed
	{//GEN-HEADEREND:event_m_btnAnnulerActionPerformed

		// Hides and releases the dialog; m_iResult stays CANCEL, which is also its starting value.
		m_dialog.setVisible(false);
		m_dialog.dispose();
		m_iResult = CANCEL;

	}//GEN-LAST:event_m_btnAnnulerActionPerformed

	/**
	 * The date and the returner are required.
	 */
	private boolean isFormValid()
	{
		MessagesValidationResult validation = null;
		validation = new MessagesValidationResult("Informations manquantes");
		// Both checks run before anything is shown, so a single pane lists every missing field at
		// once.
		if(m_dtRestitution.getDate() == null)
			validation.reject("La date de restitution");
		if(m_cbRestituant.getSelectedItem() == null)
			validation.reject("La qualité de la personne à qui les objets seront restitués");

		if(validation.hasRejections())
		{
			// The pane appears over the main frame, titled with the product name; returning false
			// leaves the dialog open for correction.
			ValidationResultPane.showValidationResult(m_objetUI.getFrame(), m_objetUI.getProduct().getName(), validation);
			return false;
		}
		return true;
	}

	private void m_btnOkActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btnOkActionPerformed
	{//GEN-HEADEREND:event_m_btnOkActionPerformed

		if(!isFormValid())
			return;


		List refUsedList;

		// With 'all', the caller's own list is used; otherwise a new list is filled in the order
		// of m_selectedIndices, e.g. indices {4, 1} give the objets at positions 4 then 1.
		if(m_rbAll.isSelected())
			refUsedList = m_allObjetList;
		else
		{
			refUsedList = new ArrayList();
			for(int i = 0; i < m_selectedIndices.length; i++)
			{
				refUsedList.add(m_allObjetList.get(m_selectedIndices[i]));
			}
		}

		// Reached only when the chosen source is empty, such as selected-only with no selection;
		// the dialog stays open.
		if(refUsedList.size() == 0)
		{
			JOptionPane.showMessageDialog(this, "Aucune fiche à restituer", m_objetUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The French confirmation agrees in number: 3 selected gives 'Etes-vous sûr de vouloir
		// restituer les 3 fiches sélectionnées', one loaded gives '...restituer la fiche chargée'.
		String question = "Etes-vous sûr de vouloir restituer ";
		if(refUsedList.size() > 1)
		{
			question = question + "les " + refUsedList.size() + " fiches";
			if(m_rbAll.isSelected())
				question = question + " chargées";
			else
				question = question + " sélectionnées";
		}
		else
		{
			question = question + "la fiche";
			if(m_rbAll.isSelected())
				question = question + " chargée";
			else
				question = question + " sélectionnée";
		}

		// Any answer other than Yes, including closing the confirm box, aborts without changes.
		if(JOptionPane.showConfirmDialog(this, question, m_objetUI.getProduct().getName(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;

		// The returns run on a separate thread so the button handler returns at once. The date and
		// returner are read before the thread starts.
		final Date dateDeRestitution = m_dtRestitution.getDate();
		final TypeRestituantObjet restituant = (TypeRestituantObjet) m_cbRestituant.getSelectedItem();
		Runnable run = new Runnable()
		{
			public void run()
			{
				try
				{
					ModuleObjet mdlObjet = (ModuleObjet) m_objetUI.getModule();

					// Each widget update is posted with invokeLater because this code runs off the
					// event thread; the bar's range is 0 to the list size.
					final int size = refUsedList.size();
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_progressBar.setStringPainted(true);
							m_progressBar.setMinimum(0);
							m_progressBar.setMaximum(size);
						}
					});

					for(int i = 0; i < refUsedList.size(); i++)
					{
						final Objet objet = (Objet) refUsedList.get(i);
						// Final copies of objet and i are needed because the posted Runnables read
						// them later, after the loop has moved on.
						final int index = i;
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								m_progressBar.setString(objet.getIdentifiant());
							}
						});
						// Objets that already carry a return date are skipped, though the bar
						// still advances for them.
						if(objet.getDateRestitution() == null)
							mdlObjet.restitueObjet(objet, dateDeRestitution, restituant, true);

						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								m_progressBar.setValue(index);
							}
						});
					}
					// Set only after every objet in the list has been processed; the dialog is
					// then closed on the event thread.
					m_iResult = OK;
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_dialog.setVisible(false);
							m_dialog.dispose();
						}
					});
				}
				catch(final ObjetException exc)
				{
					// An ObjetException stops the loop at the failing objet: the calls already
					// made are not undone here, m_iResult keeps its value and the dialog stays
					// open while the error is shown on the event thread.
					m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la restitution", exc);
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_objetUI.displayError("Erreur lors de la récupération de la restitution", exc);
						}
					});
				}
			}
		};
		// Each click on OK that passes the checks starts a new thread for the loop, and the
		// handler returns at once.
		new Thread(run).start();

	}//GEN-LAST:event_m_btnOkActionPerformed

}
