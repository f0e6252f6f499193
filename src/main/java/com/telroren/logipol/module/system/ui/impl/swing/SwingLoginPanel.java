/*
 * Login panel shown inside a modal dialog: it lists agents from the system module, takes a
 * password, and asks the module to make the selected agent current. The outcome is kept as OK or
 * CANCEL for the caller to read through getResult after the dialog closes. A side button lets the
 * user change the selected agent's password through a PasswordPane validated against the module.
 * The background image is swapped for another resource during a fixed window late in the year.
 */
package com.telroren.logipol.module.system.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.PasswordPane;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.module.system.ModuleSystem;
import com.telroren.logipol.module.system.SystemException;
import com.telroren.logipol.module.system.ui.SystemUI;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class SwingLoginPanel extends javax.swing.JPanel 
{
	private static final long serialVersionUID = -1046774293621335589L;
	/**
	 * Dialog that hosts this panel; close hides and disposes it.
	 */
	private JDialog 			m_dialog;
	private SwingSystemUI		m_systemUI;
	/**
	 * Starts as CANCEL, so a dialog closed any way other than a successful login reports
	 * cancellation.
	 */
	private int					m_iResult = SystemUI.CANCEL;

	/** Creates new form LoginPanel */
	public SwingLoginPanel(JDialog dialog, SwingSystemUI systemUI) 
	{
		this.m_dialog		= dialog;
		this.m_systemUI		= systemUI;
		
		// initComponents must run first, because initLists fills the combo box it creates and the
		// default button it creates is registered next.
		initComponents();
		this.initLists();

		// Définition du bouton par défaut.
		this.m_dialog.getRootPane().setDefaultButton(this.m_bOk);
		
        String				specificBackgroundPath = null;
        // Each Calendar starts at the current instant, so only day and month change and year and
        // time of day are kept.
        final Calendar		today20 = Calendar.getInstance();

        today20.set(Calendar.DAY_OF_MONTH, 20);
        today20.set(Calendar.MONTH, Calendar.DECEMBER);

        Calendar today30 = Calendar.getInstance();
        today30.set(Calendar.DAY_OF_MONTH, 30);
        today30.set(Calendar.MONTH, Calendar.DECEMBER);

        Calendar maintenant = Calendar.getInstance();
        
       // Because today20 is taken a moment before maintenant, the test already passes on day 20 of
       // that month, while on day 30 maintenant is later than today30 and the test fails.
       if (maintenant.after(today20) && maintenant.before(today30))
       {
           specificBackgroundPath = "/com/telroren/logipol/application/resources/logon-noel.jpg";
       }

       today20.set(Calendar.MONTH, Calendar.MARCH);
       today30.set(Calendar.MONTH, Calendar.MARCH);
	   
      	if (specificBackgroundPath != null)
       	{
      		URL url = this.getClass().getResource(specificBackgroundPath);
      		
        	// If the alternate image resource is absent, the default background set in
        	// initComponents stays.
        	if (url != null)
        	{
        		this.m_backgroundLabel.setIcon(new ImageIcon(url));
        	}
       	}
	}

	public int getResult()
	{
		return this.m_iResult;
	}
		
	//**********************************************************************
	//	PRIVATE METHODS
	//**********************************************************************
	private void initLists()
	{
		try 
		{
			// Agents are added in the order the module returns them.
			List lItems = ((ModuleSystem)this.m_systemUI.getModule()).getListAgents();
			
			for (int i = 0; i < lItems.size(); i++) 
			{
				m_cbAgent.addItem(lItems.get(i));
			}
		} 
		catch (SystemException e) 
		{
			// On failure the error is logged and shown, and the panel still opens with an empty or
			// partial list.
			this.m_systemUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des agents.", e);
			JOptionPane.showConfirmDialog(this, "Erreur lors de l'affichage de la liste des agents.", this.m_systemUI.getProduct().getName(), JOptionPane.CANCEL_OPTION);
		}


        m_cbAgent.setLabelProvider(new LabelProviderAdapter() 
		{
			// Shows each agent as name, a space, then first name, and an empty label for a null
			// entry.
			public String getLabel(Object element) 
			{
				Agent agent = (Agent) element;
				
				if(agent != null)
				{
					return new StringBuffer().append(agent.getNom())
	   							   .append(" ")
	   							   .append(agent.getPrenom())
	   							   .toString();
				}
				else
				{
					return "";
				}
			}
		}, true);
	}
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Builds a fixed 340 by 180 layout: the background label sits on layer 1 and a transparent
		// control panel on layer 10 above it, so the image shows behind the controls.
		jLayeredPane1 = new javax.swing.JLayeredPane();
		m_backgroundLabel = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		m_bOk = new javax.swing.JButton();
		m_bCancel = new javax.swing.JButton();
		m_txtPassword = new javax.swing.JPasswordField();
		m_changePwd = new LogipolButton();
		JLabel jLabel2 = new javax.swing.JLabel();
		JLabel jLabel1 = new javax.swing.JLabel();
		m_cbAgent = new LogipolComboBox();

		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		// Moving the panel triggers a revalidate through formComponentMoved.
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentMoved(ComponentEvent evt) {
				formComponentMoved(evt);
			}
		});

		jLayeredPane1.setOpaque(true);

		m_backgroundLabel.setBackground(new java.awt.Color(255, 255, 255));
		m_backgroundLabel.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/application/resources/logon.jpg")));
		m_backgroundLabel.setBounds(-1, 0, 340, 180);
		jLayeredPane1.add(m_backgroundLabel, new java.lang.Integer(1));

		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setOpaque(false);
		m_bOk.setMnemonic(KeyEvent.VK_ENTER);
		m_bOk.setText("Valider");
		m_bOk.setSelected(true);
		// Both the button and the dialog's default-button setting lead to login.
		m_bOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bOkActionPerformed(evt);
			}
		});

		jPanel1.add(m_bOk, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 134, 74, -1));

		m_bCancel.setText("Annuler");
		m_bCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCancelActionPerformed(evt);
			}
		});

		jPanel1.add(m_bCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 134, 74, -1));

		m_txtPassword.setForeground(new java.awt.Color(0, 0, 192));
		m_txtPassword.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				m_txtPasswordKeyReleased(evt);
			}
		});

		jPanel1.add(m_txtPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(182, 96, 116, -1));

		m_changePwd.setToolTipText("Changer le mot de passe de l'agent sélectionné");
		m_changePwd.setText("...");
		m_changePwd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_changePwdActionPerformed(evt);
			}
		});

		jPanel1.add(m_changePwd, new org.netbeans.lib.awtextra.AbsoluteConstraints(302, 98, 26, 18));

		jLabel2.setForeground(new java.awt.Color(0, 0, 192));
		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel2.setText("Agent");
		jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 38, -1, -1));

		jLabel1.setForeground(new java.awt.Color(0, 0, 192));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("Mot de passe");
		jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(216, 80, -1, -1));

		jPanel1.add(m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(182, 54, 146, -1));

		jPanel1.setBounds(0, 0, 340, 180);
		jLayeredPane1.add(jPanel1, new java.lang.Integer(10));

		add(jLayeredPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 340, 180));
	}//GEN-END:initComponents

	private void m_changePwdActionPerformed(ActionEvent event) {//GEN-FIRST:event_m_changePwdActionPerformed
		// With no agent selected the button does nothing.
		final Agent agent = (Agent)this.m_cbAgent.getSelectedItem();
		
		if(agent == null)
		{
			return;
		}
		
		final ModuleSystem module = (ModuleSystem) this.m_systemUI.getModule(); 

		// The pane accepts the current password only if the module confirms it for this agent.
		PasswordPane.IValidator validator = new PasswordPane.IValidator()
		{
             public boolean isValid(char [] currentPassword) 
             {
				 return module.checkPassword(agent, currentPassword);
             }
		};
		
 	    final String agentName = new StringBuffer().append(agent.getNom())
												   .append(" ")
												   .append(agent.getPrenom())
												   .toString();
 	    
 	    PasswordPane passwordPane = PasswordPane.showPasswordPane(this, "<html>Mot de passe de l'agent <b>" + agentName + "</b></html>", "Mot de passe", validator);
 	    
		// A null pane, when the password dialog returns nothing, skips the change entirely.
		if (passwordPane != null)
		{
			char [] password		= passwordPane.getPassword();
			char [] currentPassword = passwordPane.getOldPassword();
			
			try 
			{
				if(module.changePassword(agent, currentPassword, password))
				{
				}
				
				// The new password is copied into the login field, so pressing Valider next
				// submits it.
				this.m_txtPassword.setText(new String(password));
				
			} 
			catch (SystemException se) 
			{
				// Module failures are shown to the user and the panel stays open.
				this.m_systemUI.displayError(this, "Erreur lors de la modification du mot de passe", se);
			}
		}
	}//GEN-LAST:event_m_changePwdActionPerformed

	private void formComponentMoved(ComponentEvent evt)//GEN-FIRST:event_formComponentMoved
	{//GEN-HEADEREND:event_formComponentMoved
		this.revalidate();
}//GEN-LAST:event_formComponentMoved

	private void m_txtPasswordKeyReleased(KeyEvent evt)//GEN-FIRST:event_m_txtPasswordKeyReleased
	{//GEN-HEADEREND:event_m_txtPasswordKeyReleased
}//GEN-LAST:event_m_txtPasswordKeyReleased

	private void m_bCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bCancelActionPerformed
	{//GEN-HEADEREND:event_m_bCancelActionPerformed
		// Cancel explicitly sets CANCEL before closing.
		this.m_iResult = SystemUI.CANCEL;
		this.close();
}//GEN-LAST:event_m_bCancelActionPerformed

	private void m_bOkActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bOkActionPerformed
	{//GEN-HEADEREND:event_m_bOkActionPerformed
		this.login();
}//GEN-LAST:event_m_bOkActionPerformed

	private void login()
	{
		// The selected agent may be null, and the module's setCurrentAgent decides the outcome for
		// it.
		SystemUI systemUI = (SystemUI) this.m_systemUI;
		
		if(((ModuleSystem)systemUI.getModule()).setCurrentAgent((Agent)this.m_cbAgent.getSelectedItem(), this.m_txtPassword.getPassword()))
		{
			this.m_iResult = SystemUI.OK;
			// OK is set before close so the caller sees it once the dialog returns.
			this.close();
		}
		else
		{
			// On a wrong password the dialog stays open so the user can retry.
			JOptionPane.showMessageDialog(this, 
										  "Mot de passe, incorrect.\nVérifiez que vous n'êtes pas en majuscules\net que vous avez bien activé le verrouillage des chiffres sur votre clavier.",
										  this.m_systemUI.getProduct().getName(),
										  JOptionPane.CANCEL_OPTION);
		}
	}

	private void close()
	{
		// Hiding before disposing lets a modal show return in the caller before the dialog's
		// resources are released.
		this.m_dialog.setVisible(false);
		this.m_dialog.dispose();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JLayeredPane jLayeredPane1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JButton m_bCancel;
	private javax.swing.JButton m_bOk;
	private javax.swing.JLabel m_backgroundLabel;
	private com.telroren.logipol.component.swing.LogipolComboBox m_cbAgent;
	private com.telroren.logipol.component.swing.LogipolButton m_changePwd;
	private javax.swing.JPasswordField m_txtPassword;
	// End of variables declaration//GEN-END:variables
}
