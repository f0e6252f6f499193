/*
 * Lists the Otvs returned by the module for one chosen day in a table and records a "Ras" event on
 * the rows the user flags. The constructor installs an OtvRasTableModel, restores the user's saved
 * table layout and loads the list for the date picker's day. Every property change on the date
 * picker reloads the list. Valider runs addEvenementRas, which saves each row and adds a dated
 * event where requested, then closes the dialog. Layout changes made in the table are stored back
 * through onChangeTable under the same key the constructor reads.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvEvenement;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Pop up de saisie des évenements R.A.S.
 */
public class SwingOtvPopupRas extends javax.swing.JPanel implements LogipolTableListener
{
	private static final long serialVersionUID = -8645377291900136423L;
	/** Pop up dialog parent */
	private JDialog m_dialog;
	/**	Id de la table de la liste des Ras */
	private static final String TABLE_ID = "table.otv.ras";
	/** Module UI du module otv */
	SwingOtvUI m_otvUI;
        private LogipolLabel logipolLabel1;
        private LogipolLabel logipolLabel2;
        private LogipolButton m_bClose;
        private LogipolButton m_bValid;
        private LogipolDatePicker m_date;
        private LogipolTable m_tbl;
        private LogipolTimePicker m_timePicker;

	/**			
	 * Constructeur
	 * @param dialog la boite de dialogue parent
	 * @param otvUI le module UI du module OTV
	 */
	public SwingOtvPopupRas(JDialog dialog, SwingOtvUI otvUI)
	{
		m_dialog = dialog;
		m_otvUI = otvUI;

		initComponents();

                //init de la table des Ras
		OtvRasTableModel model = new OtvRasTableModel();
		// The model must be installed before updateListOtv, changeList and addEvenementRas run,
		// since each of them casts the table model to OtvRasTableModel.
		m_tbl.setModel(model);
		m_tbl.setTableListener(this);
		// An empty string is the default when the user has no saved layout.
		String userConfig = m_otvUI.getParametreUser(TABLE_ID,"");
		m_tbl.setUserConfig(userConfig);

		// Loads the table for the date picker's initial date.
		this.updateListOtv();
	}

	/**
	 * Builds a one-day window around the picker's date, from 00:00:00 to 23:59:59 of that same
	 * day; for example, a picked value of 10:30 on a given day becomes that day 00:00:00 through
	 * that day 23:59:59. The list is then fetched and shown.
	 */
	private void updateListOtv()
	{
		ModuleOtv module = (ModuleOtv)m_otvUI.getModule();

		Calendar debutJournee = Calendar.getInstance();
		debutJournee.setTime(m_date.getDate());
		UtilToolkit.clearTime(debutJournee);
		Date dateDeb = debutJournee.getTime();
		
		// The same Calendar is reused for the end of the day; dateDeb is unaffected because
		// getTime returned a separate Date.
		debutJournee.set(Calendar.HOUR_OF_DAY,23);
		debutJournee.set(Calendar.MINUTE, 59);
		debutJournee.set(Calendar.SECOND,59);
		Date dateFin = debutJournee.getTime();

		try
		{
			// On failure the table keeps its previous contents and the error is logged and shown.
			List listOtv = module.getListOtvRas(dateDeb,dateFin);
			
			changeList(listOtv);
		}
		catch (OtvException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des otv.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de la recherche des otv",e);
		}
		catch (UnauthorizedOperationException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des otv.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de la recherche des otv",e);
		}
	}

	/**	
	 * Change la liste des Otv du pop up
	 * @param list la nouvelle liste
	 */
	public void changeList(List list)
	{
		// Replaces the table contents: the model is emptied, then the Otvs are added in list
		// order, and the table is repainted.
		OtvRasTableModel model = (OtvRasTableModel)m_tbl.getModel();

		model.empty();

		for (int i = 0; i < list.size(); i++)
		{
			Otv otv = (Otv)list.get(i);

			model.addRow(otv);
		}

		m_tbl.repaint();
		m_tbl.revalidate();
	}

	private void initComponents()//GEN-BEGIN:initComponents
        {
            m_tbl = new LogipolTable();
            m_bClose = new LogipolButton();
            m_bValid = new LogipolButton();
            m_date = new LogipolDatePicker();
            logipolLabel1 = new LogipolLabel();
            logipolLabel2 = new LogipolLabel();
            m_timePicker = new LogipolTimePicker();

            setLayout(new AbsoluteLayout());

            setBackground(new java.awt.Color(255, 255, 255));
            add(m_tbl, new AbsoluteConstraints(15, 55, 575, 290));

            m_bClose.setMargin(new java.awt.Insets(2, 1, 2, 1));
            m_bClose.setText("Fermer");
            m_bClose.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bCloseActionPerformed(evt);
                }
            });

            add(m_bClose, new AbsoluteConstraints(535, 345, 55, 25));

            m_bValid.setMargin(new java.awt.Insets(2, 1, 2, 1));
            m_bValid.setText("Valider");
            m_bValid.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bValidActionPerformed(evt);
                }
            });

            add(m_bValid, new AbsoluteConstraints(475, 345, 50, 25));

            // A listener added without a property name receives every property change of the
            // picker, so each one triggers a reload.
            m_date.addPropertyChangeListener(new java.beans.PropertyChangeListener()
            {
                public void propertyChange(java.beans.PropertyChangeEvent evt)
                {
                    m_dateChanged(evt);
                }
            });

            add(m_date, new AbsoluteConstraints(15, 25, -1, -1));

            logipolLabel1.setText("Date de passage");
            add(logipolLabel1, new AbsoluteConstraints(15, 10, -1, -1));

            logipolLabel2.setText("Heure de passage");
            add(logipolLabel2, new AbsoluteConstraints(150, 10, -1, -1));

            add(m_timePicker, new AbsoluteConstraints(150, 25, 60, -1));

        }//GEN-END:initComponents

	private void m_dateChanged(java.beans.PropertyChangeEvent evt)//GEN-FIRST:event_m_dateChanged
	{//GEN-HEADEREND:event_m_dateChanged
		this.updateListOtv();
	}//GEN-LAST:event_m_dateChanged

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
	{//GEN-HEADEREND:event_m_bCloseActionPerformed
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}//GEN-LAST:event_m_bCloseActionPerformed

	private void m_bValidActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bValidActionPerformed
	{//GEN-HEADEREND:event_m_bValidActionPerformed
		// The dialog closes even when recording fails; addEvenementRas has already logged and
		// shown the error.
		this.addEvenementRas();
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}//GEN-LAST:event_m_bValidActionPerformed

	/**
	 * Enregistre les évenements R.A.S.
	 */
	public void addEvenementRas()
	{
		// Each Otv in the table is saved first, so row edits persist even when no event is added.
		// An exception stops the loop, leaving earlier rows saved and later ones untouched.
		ModuleOtv module = (ModuleOtv)m_otvUI.getModule();

		try
		{
			OtvRasTableModel model = (OtvRasTableModel)m_tbl.getModel();
			
			List list = model.getList();

			for (int i = 0; i < list.size(); i++)
			{
				Otv otv = (Otv)list.get(i);

				otv.save();
				
				// Only flagged rows get an event. Its dateFait is built by UtilToolkit.combine
				// from the date picker and the time picker, and the Otv is saved a second time to
				// store the new event.
				if (otv.getEvenementToday())
				{
					OtvEvenement evenement = module.createOtvEvenement();
					evenement.setDateFait(UtilToolkit.combine(m_date.getDate(),(Date)m_timePicker.getValue()));
					evenement.setDescription("Ras");
					evenement.setObservations("Ras");
					otv.addEvenement(evenement);
					otv.save();
				}
			}
		}
		catch (OtvException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des RAS.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'enregistrement des RAS.", e);
		}
		catch (DataAccessException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des RAS.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'enregistrement des RAS.", e);
		}
		catch (UnauthorizedOperationException e)
		{
			m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des RAS.", e);
			ToolsUI.showError(m_otvUI,"Erreur lors de l'enregistrement des RAS.", e);
		}

	}

	/**
	 * Called back by the table because this panel registered itself as the table listener; it
	 * stores the new layout under TABLE_ID.
	 */
	public void onChangeTable(LogipolTable table)
	{
		String userConfig = table.getUserConfig();
		m_otvUI.setParametreUser(TABLE_ID,userConfig);
	}
}
