package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Texte sur plusieurs lignes, placé dans tout le conteneur donné. Les retours à la ligne ("\n")
 * sont gardés et les lignes trop longues sont coupées à la largeur du conteneur.
 */
public class MultiLineLabel extends JLabel {

	private static final long serialVersionUID = 8237750493621153048L;

	private boolean m_html;

	/**
	 * @param container le conteneur, qui reçoit ce libellé comme unique contenu
	 * @param html true si le texte contient des balises HTML (ex. &lt;b&gt;) à interpréter,
	 *            false pour l'afficher tel quel
	 */
	public MultiLineLabel(Container container, boolean html) {
		m_html = html;
		setForeground(SwingConstants.LOGIPOL_BLUE);
		setFont(SwingConstants.LOGIPOL_FONT);
		setVerticalAlignment(TOP);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Anything already in the container is removed, and its layout is replaced.
		container.removeAll();
		container.setLayout(new BorderLayout());
		container.add(this, BorderLayout.CENTER);
	}

	/**
	 * The text is shown as HTML, which wraps it to the width of the label.
	 */
	public void setText(String text) {
		if (text == null) {
			// Null clears the label without any HTML wrapping.
			super.setText(null);
			return;
		}
		if (!m_html) {
			// "&" is escaped first, or the "&" of "&lt;" would be escaped again. Example: "a<b"
			// becomes "a&lt;b".
			text = text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		}
		// Newlines become line breaks in both modes.
		super.setText("<html>" + text.replaceAll("\n", "<br>") + "</html>");
	}
}
