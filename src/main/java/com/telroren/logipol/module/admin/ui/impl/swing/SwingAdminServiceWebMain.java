/*
 * Shows and edits the three system parameters used to reach the WsDoleance web service (user,
 * password and secure flag) and reports a live connection attempt in a read-only text area. The
 * constructor sets the order: widgets are built, display() fills them from the
 * ParametreSystemeAccessor, connect() runs at once with those values, and only then are the three
 * inputs registered with the ModifyChecker. connect() and save() are public and are driven by the
 * companion side panel, and save() validates the form before writing. Data and authorization
 * failures are logged and shown through SwingAdminUI.displayError, while connection failures
 * appear only in the info area.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.ws.doleance.WsDoleance;

import java.rmi.RemoteException;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminServiceWebMain extends JPanel
{

	private SwingAdminUI m_adminUI;
	/**
	 * Tracks only the user, password and secure fields. The info area is not registered, so text
	 * that connect() writes there never counts as a change.
	 */
	private ModifyChecker m_modifyChecker;

	/**
	 * Creates new form
	 * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException
	 */
	public SwingAdminServiceWebMain(SwingAdminUI adminUI) throws UnauthorizedOperationException
	{
		m_adminUI = adminUI;
		initComponents();
		display();
		// connect() reads the fields that display() has just filled, so it must follow it. As a
		// result, a connection attempt runs every time this panel is built.
		connect();
		m_modifyChecker = new ModifyChecker();
		// Registration comes after display() has put the stored values into the fields.
		onRegister();
	}

	private void onRegister()
	{
		m_modifyChecker.register(m_txtPwd);
		m_modifyChecker.register(m_txtUser);
		m_modifyChecker.register(m_ckSecurise);
	}

	/**
	 * Retourne vrai si les informations ont ete modifiees.
	 */
	public boolean hasChanged()
	{
		// Delegates entirely to the checker, so the answer covers only the three fields registered
		// in onRegister.
		return m_modifyChecker.hasChanged();
	}

	/**
	 * Connecte le service web et affiche les informations obtenues
	 */
	public void connect()
	{
		String protocol = "";
		ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
		protocol = "http://";
		if (m_ckSecurise.isSelected())
		{
			protocol = "https://";
		}
		// Interrogation du service web doléance pour avoir des informations
		// preambule
		String info = "Connection au service web-doléances............\n";
		// The preamble is shown before the connection call. info keeps growing afterwards, so each
		// later display repeats it.
		displayInfo(info);

		try
		{
			String url = protocol + module.getWebServiceSite() + "/services/urn:doleance";
			String refClient = module.getParametreSystemeAccessor().getValue("licence.referenceClient");
			// A missing client reference falls back to a fixed default, so module.connect never
			// receives null for it.
			if (refClient == null)
			{
				refClient = "G-000001";
			}
			// Connection au service web
			WsDoleance wsDoleance = module.connect(url, m_txtUser.getText(), new String(m_txtPwd.getPassword()), refClient);
			info += "Connection réussie\n";
			// Info
			info += "Informations sur le service web doléance :\n";
			String[] news = wsDoleance.getNews();
			// Each news entry is followed by a newline. An empty array puts nothing between the
			// header line and the blank line.
			for (int i = 0; i < news.length; i++)
			{
				info += news[i] + "\n";
			}
			info += "\n";

			// Affichage
			displayInfo(info);
		}
		catch (AdminException ex)
		{
			// All four handlers follow the same pattern: they append the cause's message if there
			// is a cause, otherwise the exception's own message. A null message is appended as the
			// text null. Nothing is logged or rethrown.
			info += "ERREUR : " + (ex.getCause() != null ? ex.getCause() : ex).getMessage();
		}
		catch (RemoteException ex)
		{
			info += "ERREUR : " + (ex.getCause() != null ? ex.getCause() : ex).getMessage();
		}
		catch (DataAccessException ex)
		{
			info += "ERREUR : " + (ex.getCause() != null ? ex.getCause() : ex).getMessage();
		}
		catch (UnauthorizedOperationException ex)
		{
			info += "ERREUR : " + (ex.getCause() != null ? ex.getCause() : ex).getMessage();
		}
		// Runs on every path. After a failure the area shows the preamble plus the ERREUR line,
		// and after a success it shows the same text again.
		displayInfo(info);
	}

	/**
	 * Affiche les informations
	 * @param info
	 */
	private void displayInfo(String info)
	{
		// Replaces the whole content of the text area rather than appending to it.
		m_txtInfo.setText(info);
	}

	/**
	 * Affiche les informations
	 */
	private void display() throws UnauthorizedOperationException
	{
		try
		{
			ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
			// Affichage des parametres
			m_txtUser.setText(module.getParametreSystemeAccessor().getValue("ws.utilisateur"));
			m_txtPwd.setText(module.getParametreSystemeAccessor().getValue("ws.pwd"));
			String securise = module.getParametreSystemeAccessor().getValue("ws.securise");
			// Only the exact string 1 ticks the box; null, 0 or any other value leaves it clear.
			// This matches save(), which writes 1 or 0.
			if (securise != null && securise.equals("1"))
			{
				m_ckSecurise.setSelected(true);
			}
			else
			{
				m_ckSecurise.setSelected(false);
			}
		}
		catch (DataAccessException ex)
		{
			// Only DataAccessException is handled here. UnauthorizedOperationException propagates
			// to the constructor, which declares it to its caller.
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage des informations du service web.", ex);
			m_adminUI.displayError("Erreur lors de l'affichage des informations du service web.", ex);
		}
	}

	private boolean isFormValid()
	{
		// Init du validation result
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

		// Only an exactly empty user name is rejected, so a name of spaces passes.
		if (m_txtUser.getText().equals(""))
		{
			result.reject("L'utilisateur");
		}

		if (m_txtPwd.getPassword().length == 0)
		{
			result.reject("Le mot de passe");
		}

		// Example: with both fields empty, two rejections are listed under the Veuillez indiquer
		// header, the pane is titled with the product name, and the method returns false.
		if (result.hasRejections())
		{
			// Affichage des erreurs de validation
			ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), result);
			return false;
		}

		return true;
	}

	/**
	 * Sauvegarde les informations
	 * @return toujours false
	 */
	public boolean save()
	{
		try
		{
			// An invalid form writes nothing, and the validation pane is the only feedback.
			if (isFormValid())
			{
				ParametreSystemeAccessor acces = ((ModuleAdmin) m_adminUI.getModule()).getParametreSystemeAccessor();
				acces.setValue("ws.utilisateur", m_txtUser.getText());
				acces.setValue("ws.pwd", new String(m_txtPwd.getPassword()));
				String securise = "0";
				if (m_ckSecurise.isSelected())
				{
					securise = "1";
				}
				// Stored as 1 or 0, the same encoding that display() reads back.
				acces.setValue("ws.securise", securise);
				// The confirmation appears only after all three writes return. If a later write
				// throws, this method does not undo the earlier ones.
				JOptionPane.showMessageDialog(m_adminUI.getFrame(), "Les paramètres sont enregistrés.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (DataAccessException ex)
		{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur dans la sauvegarde des informations du service web.", ex);
			m_adminUI.displayError("Erreur dans la sauvegarde des informations du service web.", ex);
		}
		catch (UnauthorizedOperationException ex)
		{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur dans la sauvegarde des informations du service web.", ex);
			m_adminUI.displayError("Erreur dans la sauvegarde des informations du service web.", ex);
		}
		// Returns false on every path, including a successful save, so the result cannot tell a
		// caller whether anything was written.
		return false;
	}

	private void initComponents()
	{

		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtUser = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtPwd = new javax.swing.JPasswordField();
		m_ckSecurise = new com.telroren.logipol.component.swing.LogipolCheckBox();
		logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		m_txtInfo = new com.telroren.logipol.component.swing.LogipolTextArea();

		// AbsoluteLayout places each widget only by its constraints (x, y, width, height, with -1
		// meaning preferred size), so the order of add() calls does not set the on-screen order.
		// For example, the Informations heading is added first but sits at y 75.
		setLayout(new AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Informations");
		add(logipolLabel1, new AbsoluteConstraints(0, 75, 180, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 15, 370, -1));

		logipolLabel2.setText("Mot de passe");
		add(logipolLabel2, new AbsoluteConstraints(210, 25, -1, -1));

		m_txtUser.setMaxLength(50);
		add(m_txtUser, new AbsoluteConstraints(0, 40, 200, -1));

		logipolLabel3.setText("Utilisateur");
		add(logipolLabel3, new AbsoluteConstraints(0, 25, -1, -1));

		m_txtPwd.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtPwd.setForeground(SwingConstants.LOGIPOL_BLUE);
		add(m_txtPwd, new AbsoluteConstraints(210, 40, 145, 20));

		m_ckSecurise.setText("Sécurisée");
		add(m_ckSecurise, new AbsoluteConstraints(365, 40, 95, 20));

		logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel4.setText("Paramétrage");
		add(logipolLabel4, new AbsoluteConstraints(0, 0, 180, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(5, 90, 370, -1));

		// Read-only, and written only by connect() through displayInfo.
		m_txtInfo.setEditable(false);
		add(m_txtInfo, new AbsoluteConstraints(0, 100, 460, 210));

	}

	private com.telroren.logipol.component.swing.LogipolCheckBox m_ckSecurise;
	private javax.swing.JPasswordField m_txtPwd;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtUser;
	private com.telroren.logipol.component.swing.LogipolTextArea m_txtInfo;
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
	private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;

}
