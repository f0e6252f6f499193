/*
 * Builds the first page of a body-transport record. It groups four sub-parts under one
 * CompositePart and adds its own authorisation-date picker. setRegistrePv turns the registry into
 * an IVacationFuneraire, loads its PvVacationFuneraire and puts the stored date in the picker
 * before passing the registry on to the composite. Every other ISwingProcedurePart call is
 * forwarded to the composite. The picker is tracked apart, by m_modifyChecker, and hasChanged and
 * resetChanged combine the two. setRegistrePv must succeed before onAction is called with action
 * 2, because that branch writes into pvVacationFuneraire.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.CompositePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingProcedurePvTransportDeCorpsMainPart extends JPanel implements ISwingProcedurePart
{
	private static final long serialVersionUID = -4794502679275690297L;
	SwingProcedureUI moduleUI;
	IRegistrePv registrePv;
	CompositePart compositePart;
	boolean isEditable;
	/**
	 * Set by setRegistrePv and written back by onAction, so this page edits the object held by the
	 * registry rather than a copy it made itself.
	 */
	PvVacationFuneraire pvVacationFuneraire;
	ModifyChecker m_modifyChecker;
	
  /** Creates new form SwingProcedurePvTransportDeCorpsMainPart */
  public SwingProcedurePvTransportDeCorpsMainPart()
  {
    initComponents();
		// The composite forwards calls only to the four parts registered here. The date picker is
		// not one of them, so its changes are tracked separately by m_modifyChecker.
		compositePart = new CompositePart();
		compositePart.addPart(agentRedacteurPart1);
		compositePart.addPart(identiteDefuntPart1);
		compositePart.addPart(identiteDemandeurPart1);
		compositePart.addPart(listeDestinatairesPart1);
		m_modifyChecker = new ModifyChecker();
		m_modifyChecker.register(logipolDatePicker1);
  }

	public JComponent getComponent()
	{
		return this;
	}

	public void setEditable(boolean isEditable)
	{
		this.isEditable = isEditable;
		compositePart.setEditable(isEditable);
	}	
	
  public void setModuleUI(SwingProcedureUI moduleUI) throws PartException
	{
		this.moduleUI = moduleUI;
		compositePart.setModuleUI(moduleUI);
	}
  
  public void setRegistrePv(IRegistrePv registrePv) throws PartException
  {
  	this.registrePv = registrePv;
		// getAdapter returns null when the registry is not a funeral-vacation record, so the
		// incompatible type is reported before anything is loaded.
		IVacationFuneraire vacationFuneraire = (IVacationFuneraire) registrePv.getAdapter(IVacationFuneraire.class);
		if (vacationFuneraire == null)
		{
			throw new PartException("Procédure incompatible avec le type requis");
		}
		try
		{
			pvVacationFuneraire = vacationFuneraire.getPvVacationFuneraire();
		}
		catch (DataAccessException e)
		{
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", e);			
		}
		Date dateAutorisation = pvVacationFuneraire.getDateAutorisation();
		// A null stored date leaves the picker showing whatever it held before.
		if (dateAutorisation != null)
		{
			logipolDatePicker1.setDate(dateAutorisation);
		}
		compositePart.setRegistrePv(registrePv);
		// The reset comes after the date is set, so that loading a record does not count as a user
		// edit in hasChanged.
		m_modifyChecker.reset();
  }
  
  

	public boolean hasAction(int action)
	{
		return compositePart.hasAction(action);
	}
	
	public boolean hasChanged()
	{
		// The check short-circuits: once the composite reports a change, the date picker is not
		// consulted.
		return compositePart.hasChanged() || m_modifyChecker.hasChanged();
	}
	
	public void resetChanged()
	{
		compositePart.resetChanged();
		m_modifyChecker.reset();
	}
	
	public void isFormValid(IValidationResult validationResult)
	{
		compositePart.isFormValid(validationResult);
	}
	
	public void onAction(int action, IValidationResult validationResult)
	{
		// action 2: store the authorisation date before the parts handle it
		if (action == 2)
		{
			// The picker value is copied as it is, null included, into the object loaded by
			// setRegistrePv.
			pvVacationFuneraire.setDateAutorisation(logipolDatePicker1.getDate());
		}
		compositePart.onAction(action, validationResult);
	}
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    m_titreAutorisation = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
    agentRedacteurPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart();
    identiteDefuntPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart();
    identiteDemandeurPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDemandeurPart();
    listeDestinatairesPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart();
    logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolDatePicker1 = new com.telroren.logipol.component.swing.LogipolDatePicker();

    // AbsoluteLayout places every component at fixed pixel coordinates, and -1 for width or height
    // means preferred size. Moving one component means editing its constraints by hand.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setOpaque(false);
    m_titreAutorisation.setTitle("Autorisation");
    // The "Autorisation" title sits at y=148, between the deceased part (y=78) and the requester
    // part (y=174), even though it is added first.
    add(m_titreAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 148, -1, -1));

    add(agentRedacteurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

    add(identiteDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 78, -1, -1));

    add(identiteDemandeurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 174, -1, -1));

    add(listeDestinatairesPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(328, 214, -1, -1));

    logipolLabel1.setText("Date d'autorisation");
    add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 232, -1, -1));

    add(logipolDatePicker1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 246, -1, -1));

  }//GEN-END:initComponents

	
  




	
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart agentRedacteurPart1;
  private com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart identiteDefuntPart1;
  private com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDemandeurPart identiteDemandeurPart1;
  private com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart listeDestinatairesPart1;
  private com.telroren.logipol.component.swing.LogipolDatePicker logipolDatePicker1;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
  private com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre m_titreAutorisation;
  // End of variables declaration//GEN-END:variables
  
}
