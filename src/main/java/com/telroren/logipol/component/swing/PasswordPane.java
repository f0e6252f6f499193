package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Saisie d'un nouveau mot de passe, tapé deux fois.<br>
 * Avec un IValidator, l'ancien mot de passe est aussi demandé et doit être reconnu par le
 * validateur.
 */
public class PasswordPane extends JPanel
{
	private static final long serialVersionUID = 5216722785473106270L;

	/**
	 * Vérifie l'ancien mot de passe saisi.
	 */
	public interface IValidator
	{
		public boolean isValid(char[] currentPassword);
	}

	private JPasswordField m_pwdOld;
	private JPasswordField m_pwdNew;
	private JPasswordField m_pwdConfirm;

	/**
	 * Private: a pane is only built and shown through showPasswordPane.
	 */
	private PasswordPane(String message, boolean askOldPassword)
	{
		super(new GridBagLayout());
		setOpaque(false);
		m_pwdNew = new JPasswordField(15);
		m_pwdConfirm = new JPasswordField(15);

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		// The message spans both columns. The rows below use one column each.
		c.gridwidth = 2;
		add(label(message), c);
		c.gridwidth = 1;
		if (askOldPassword)
		{
			m_pwdOld = new JPasswordField(15);
			// With the old password asked, rows are old 1, new 2, confirm 3. Without it, new is 1
			// and confirm 2.
			addRow("Mot de passe actuel", m_pwdOld, ++c.gridy);
		}
		addRow("Nouveau mot de passe", m_pwdNew, c.gridy + 1);
		addRow("Confirmation", m_pwdConfirm, c.gridy + 2);
	}

	private static JLabel label(String text)
	{
		JLabel label = new JLabel(text);
		label.setForeground(SwingConstants.LOGIPOL_BLUE);
		label.setFont(SwingConstants.LOGIPOL_FONT);
		return label;
	}

	private void addRow(String text, JPasswordField field, int row)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = row;
		c.gridx = 0;
		add(label(text), c);
		c.gridx = 1;
		add(field, c);
	}

	/**
	 * @return le nouveau mot de passe
	 */
	public char[] getPassword()
	{
		return m_pwdNew.getPassword();
	}

	/**
	 * @return l'ancien mot de passe, null s'il n'a pas été demandé
	 */
	public char[] getOldPassword()
	{
		// Null when the pane was built without a validator.
		return m_pwdOld == null ? null : m_pwdOld.getPassword();
	}

	/**
	 * Ouvre la saisie et la redemande tant qu'elle n'est pas correcte (ancien mot de passe
	 * refusé par le validateur, ou confirmation différente).
	 * 
	 * @param parent composant au-dessus duquel la boîte s'ouvre
	 * @param message texte affiché en tête (HTML accepté)
	 * @param title titre de la boîte
	 * @param validator vérifie l'ancien mot de passe ; null pour ne pas le demander
	 * @return la saisie validée, null si l'utilisateur a annulé
	 */
	public static PasswordPane showPasswordPane(Component parent, String message, String title, IValidator validator)
	{
		// The same pane is shown again after an error, so the typed entries are kept.
		PasswordPane pane = new PasswordPane(message, validator != null);
		while (true)
		{
			int result = JOptionPane.showConfirmDialog(parent, pane, title, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			// Cancel and closing the box both count as cancelling.
			if (result != JOptionPane.OK_OPTION)
			{
				return null;
			}
			// The old password is checked before the confirmation, so only one error is shown per
			// round.
			if (validator != null && !validator.isValid(pane.getOldPassword()))
			{
				JOptionPane.showMessageDialog(parent, "Le mot de passe actuel est incorrect.", title,
						JOptionPane.ERROR_MESSAGE);
			}
			else if (!Arrays.equals(pane.getPassword(), pane.m_pwdConfirm.getPassword()))
			{
				JOptionPane.showMessageDialog(parent, "Les deux saisies du nouveau mot de passe sont différentes.",
						title, JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// Reached when both new entries are equal, including when both are empty.
				return pane;
			}
		}
	}
}
