/*
 * Builds the follow-up page for a body transport without coffining. It combines a
 * ConvoyeurDefuntPart, a DestinationDefuntPart and two text fields for the director's surname and
 * first name. setRegistrePv turns the registry into a FunTransSansMiseEnBiere, passes the registry
 * to both sub-parts and fills the fields from the stored names. Change tracking, validation,
 * editability and actions go to the two sub-parts first, then handle the two fields here. onAction
 * with action 2 writes the fields back into the object loaded by setRegistrePv, so that call must
 * come first.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.FunTransSansMiseEnBiere;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingProcedurePvTransportDeCorpsSansMBiereSuitePart extends JPanel implements ISwingProcedurePart
{
	private static final long serialVersionUID = 5476398372040829684L;
	SwingProcedureUI m_moduleUI;
	IRegistrePv m_registrePv;
	/**
	 * Filled by setRegistrePv. It stays null until that call succeeds.
	 */
	FunTransSansMiseEnBiere m_funTransSansMiseEnBiere;
	ModifyChecker m_modifyChecker;
	
  public SwingProcedurePvTransportDeCorpsSansMBiereSuitePart()
  {
    initComponents();
    m_modifyChecker = new ModifyChecker();
  	// Only the two name fields are tracked here, because each sub-part keeps its own change state.
  	m_modifyChecker.register(m_txtNomDirecteur);
  	m_modifyChecker.register(m_txtPrenomDirecteur);
  }

	public boolean hasAction(int action)
	{
		// Accepts every action code without consulting the sub-parts.
		return true;
	}
	
	public boolean hasChanged()
	{
		// The check short-circuits left to right, so the sub-parts are asked only when the name
		// fields are unchanged.
		return m_modifyChecker.hasChanged() || convoyeurDefuntPart1.hasChanged() || destinationDefuntPart1.hasChanged();
	}
	
	public void resetChanged()
	{
		m_modifyChecker.reset();
		convoyeurDefuntPart1.resetChanged();
		destinationDefuntPart1.resetChanged();
	}
	
	/**
	 * The sub-parts add their rejections first. Then each name field that
	 * UtilToolkit.isNullOrEmpty flags adds one rejection, so two empty fields produce two entries.
	 */
	public void isFormValid(IValidationResult validationResult)
	{
		convoyeurDefuntPart1.isFormValid(validationResult);
		destinationDefuntPart1.isFormValid(validationResult);
		if(UtilToolkit.isNullOrEmpty(m_txtNomDirecteur.getText()))
		{
			validationResult.reject("Le nom du directeur");
		}		
		if(UtilToolkit.isNullOrEmpty(m_txtPrenomDirecteur.getText()))
		{
			validationResult.reject("Le prénom du directeur");
		}
		
	}

	public void onAction(int action, IValidationResult validationResult)
	{
		// Both sub-parts handle every action code before the names are copied.
		convoyeurDefuntPart1.onAction(action, validationResult);
		destinationDefuntPart1.onAction(action, validationResult);
		// action 2: copy the director's name into the procedure
		if (action == 2)
		{
			// The typed text is stored as it stands. A cleared field becomes an empty string, not
			// null.
			m_funTransSansMiseEnBiere.setNomDirecteur(m_txtNomDirecteur.getText());
			m_funTransSansMiseEnBiere.setPrenomDirecteur(m_txtPrenomDirecteur.getText());	
		}
	}
	
	public JComponent getComponent()
	{
		return this;
	}
	
  /**
   * Editability reaches all four editable pieces: both sub-parts and both name fields.
   */
  public void setEditable(boolean editable)
  {
  	convoyeurDefuntPart1.setEditable(editable);
  	destinationDefuntPart1.setEditable(editable);
  	m_txtNomDirecteur.setEditable(editable);
  	m_txtPrenomDirecteur.setEditable(editable);
  }
  
  public void setModuleUI(SwingProcedureUI moduleUI) throws PartException
  {
  	m_moduleUI = moduleUI;
  	// The module UI is forwarded in the same order as the other calls, convoyeur part first.
  	convoyeurDefuntPart1.setModuleUI(moduleUI);
  	destinationDefuntPart1.setModuleUI(moduleUI);
  }
  
  
  
  
  

  public void setRegistrePv(IRegistrePv registrePv) throws PartException
  {
  	m_registrePv = registrePv;
  	m_funTransSansMiseEnBiere = (FunTransSansMiseEnBiere) m_registrePv.getAdapter(FunTransSansMiseEnBiere.class);
  	// On failure the exception is thrown before the sub-parts or fields are touched, so they keep
  	// their previous contents.
  	if (m_funTransSansMiseEnBiere == null)
  	{
  		throw new PartException("Type de procédure incompatible, impossible de récupérer les informations de la procédure");
  	}
  	convoyeurDefuntPart1.setRegistrePv(registrePv);
  	destinationDefuntPart1.setRegistrePv(registrePv);
  	
  	// s turns a null stored name into "" so the field shows nothing instead of failing on null.
  	m_txtNomDirecteur.setText(s(m_funTransSansMiseEnBiere.getNomDirecteur()));
  	m_txtPrenomDirecteur.setText(s(m_funTransSansMiseEnBiere.getPrenomDirecteur()));
  }
  
  /**
   * Maps null to the empty string and returns any other value unchanged: s(null) gives "" and
   * s("abc") gives "abc".
   */
  public String s(String value)
  {
  	return value == null ? "" : value;
  }
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private com.telroren.logipol.module.procedure.ui.impl.swing.part.ConvoyeurDefuntPart convoyeurDefuntPart1;
  private com.telroren.logipol.module.procedure.ui.impl.swing.part.DestinationDefuntPart destinationDefuntPart1;
  private javax.swing.JPanel jPanel1;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel15;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel16;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
  private com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre m_titreDemandeur1;
  private com.telroren.logipol.component.swing.LogipolTextField m_txtNomDirecteur;
  private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenomDirecteur;
  // End of variables declaration//GEN-END:variables
  
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    convoyeurDefuntPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.ConvoyeurDefuntPart();
    destinationDefuntPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.DestinationDefuntPart();
    jPanel1 = new javax.swing.JPanel();
    m_titreDemandeur1 = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
    logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolLabel15 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_txtNomDirecteur = new com.telroren.logipol.component.swing.LogipolTextField();
    logipolLabel16 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_txtPrenomDirecteur = new com.telroren.logipol.component.swing.LogipolTextField();

    // All positions are fixed pixels, with -1 meaning preferred size. The destination part is held
    // at height 110 starting at y=112, and the director panel starts at y=230.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setOpaque(false);
    convoyeurDefuntPart1.setOpaque(false);
    add(convoyeurDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

    destinationDefuntPart1.setOpaque(false);
    add(destinationDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 112, -1, 110));

    jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    jPanel1.setOpaque(false);
    m_titreDemandeur1.setTitle("Demande de transport de corps sans mise en bière");
    jPanel1.add(m_titreDemandeur1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

    logipolLabel8.setText("Directeur de l'établissement d'hospitalier");
    jPanel1.add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, -1, -1));

    logipolLabel15.setText("Nom");
    jPanel1.add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 64, -1, -1));

    // The surname field at x=10 and the first-name field at x=180 are each 160 wide, leaving a
    // 10-pixel gap between them.
    jPanel1.add(m_txtNomDirecteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 78, 160, -1));

    logipolLabel16.setText("Prénom");
    jPanel1.add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 64, -1, -1));

    jPanel1.add(m_txtPrenomDirecteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 78, 160, -1));

    // jPanel1 groups the title, the heading label and the two labelled fields into one 640x128
    // block below the sub-parts.
    add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 230, 640, 128));

  }//GEN-END:initComponents
  
}
