package com.telroren.logipol.util.swing.imageviewer;

import com.telroren.logipol.component.swing.ErrorDialog;
import com.telroren.logipol.component.swing.LogipolProgressPane;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.SwingWorker;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.util.swing.ModalDialog;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Composant de visualisation d'images. Ce composant est utilisable de multiple
 * façons :
 * <ul>
 * <li>
 * <code>new ImageViewer()</code> pour afficher un ensemble d'images</li>
 * <li>
 * <code>new ImageViewer(ImageViewer.S_NONE)</code> pour ne pas s'occuper du
 * maximize de l'image (a sefaire soi-même)</li>
 * <li>
 * <code>new ImageViewer(ImageViewer.S_MAXIMIZE)</code> pour demander au
 * composant de maximizer l'image dans une autre fenêtre</li>
 * </ul>
 * Ajout d'une gestion des annotations et gestion des zoom
 */
public class ImageViewer extends JPanel implements IDisposable {

	private static final long serialVersionUID = -6077047383887503004L;
	// Texte affiché sur la boite de dialogue d'avertissement CNIL
	String blablaCnil = "<html>"
			+ "Les photographies susceptibles de permettre  l\u0092identification,"
			+ " directe ou indirecte, d\u0092un individu ne peuvent être traitées que "
			+ "dans la mesure où ces données sont adéquates, pertinentes et non"
			+ " excessives au regard des finalités.<br>"
			+ "De même, les zones de commentaire libre ne doivent comporter que des"
			+ " données adéquates, pertinentes et non excessives au regard des missions"
			+ " de police municipale concernées.<br>Il est interdit de collecter ou de traiter"
			+ " des données à caractère personnel qui font apparaître, directement ou indirectement,"
			+ " les origines raciales ou ethniques, les opinions politiques, philosophiques"
			+ " ou religieuses ou l\u0092appartenance syndicale des personnes, ou qui sont relatives"
			+ " à la santé ou à la vie sexuelle de celles-ci.</html>";
	/**
	 * Clef de préférence utilisateur
	 */
	public static final String PREF_USER_KEY = "image.location";
	/**
	 * Pas bouton (comportement)
	 */
	public static final int S_NONE = 0x0;
	/**
	 * Active le bouton de maximize
	 */
	public static final int S_MAXIMIZE = 0x2;
	/**
	 * Active le bouton d'ajout d'une image
	 */
	public static final int S_ADDIMAGE = 0x4;
	/**
	 * Active le bouton de suppression d'une image
	 */
	public static final int S_REMOVEIMAGE = 0x8;
	/**
	 * Affiche les boutons de zoom
	 */
	public static final int S_ZOOM = 0x10;
	/**
	 * Affiche l'etiquette de titre
	 */
	public static final int S_TITLE = 0x20;
	/**
	 * Active l'edition sur l'etiquette de titre
	 */
	public static final int S_TITLE_EDITABLE = 0x40;
	/**
	 * Active les flèches pour déplacer horizontalement et verticalement
	 * l'affichage
	 */
	public static final int S_ARROW = 0x80;
	/**
	 * Active le bouton de sauvegarde d'une image
	 */
	public static final int S_SAVE = 0x100;
	private JPanel buttonsPanel;
	private JPanel drawingPanel;
	private JLabel countImage;
	/**
	 * Sert à savoir si c'est la premire fois que l'image est affichée (le
	 * transform est fixé à la premère passe)
	 */
	private boolean firstTimeVisible = true;
	/**
	 * Current image index in the provider list
	 */
	private int currentIndex = -1;
	/**
	 * l'image courante
	 */
	private CurrentImage currentImage;
	/**
	 * Représente la transformation à appliquer sur l'image. C'est grace à ce
	 * protocole que l'affichage maximisé et les modes d'affichage peuvent étre
	 * mis en oeuvre. Elle vaut par défaut <code>null</code>. Elle est
	 * modifées par les opérations de zooms, déplacement ou encore fit to screen
	 */
	private AffineTransform currentTransform;
	/**
	 * Etat de sélection initial du bouton d'ajustement à la fenêtre
	 */
	private boolean expandAll = false;
	/**
	 * Style d'affichage qui donne le comportement des boutons
	 */
	private int style;
	/**
	 * Style de maximizage (le maximizage est déclenché par l'usage du bouton
	 * maximize)
	 */
	private int maximizeStyle;
	/**
	 * Fenêtre de dialog dans le cas oi'u l'image déjé maximisé.
	 */
	private Dialog dialog;
	/**
	 * Indication des images gérées par le composant
	 */
	private IImageListProvider provider;
	/**
	 * Référence pour stocké un listener
	 */
	private PropertyChangeListener providerChangeListener;
	/**
	 * Référence pour stocké un listener
	 */
	private PropertyChangeListener imageChangeListener;
	/**
	 * Bouton d'ajout d'une image
	 */
	private JButton addImage;
	/**
	 * Bouton de retrait d'une image
	 */
	private JButton removeImage;
	/**
	 * List des IDrawable à afficher
	 */
	private List drawables = new ArrayList();
	/**
	 * Zone d'edition
	 */
	private LogipolTextArea title;
	/**
	 * Taille par defaut de la fenêtre de maximizage
	 */
	private int maximizeWidth = 400;
	/**
	 * Taille par defaut de la fenêtre de maximizage
	 */
	private int maximizeHeight = 400;
	/**
	 * Derniere position depuis laquelle un fichier a été sélectionné dans un
	 * jFileChooser
	 */
	private File currentDir;
	/**
	 * Flag indiquant si l'utilisateur à droit de modifier l'image.
	 */
	boolean m_bEditable = true;
	/**
	 * Flag utilisé pour ne pas allez en recursion lorsque un listener
	 * différent est notifié
	 */
	boolean selfNotification = false;
	/**
	 * Facteur de zoom
	 */
	final float ZOOMIN_RATE = 1.2f;
	/**
	 * Facteur de zoom d'éloignement
	 */
	final float ZOOMOUT_RATE = 0.8f;

	/**
	 * Création du composant ImageViewer
	 */
	public ImageViewer() {
		this(S_MAXIMIZE);
	}

	/**
	 * Création du composant ImageViewer
	 * 
	 * @param style
	 *            Indique le maximizage demandée sur l'image courante, ce qui
	 *            active/désactive les boutons en conséquence (ajout image,
	 *            suppression, maximize...)
	 */
	public ImageViewer(int style) {
		this(style, style);
	}

	/**
	 * Création du composant ImageViewer
	 * 
	 * @param style
	 *            Indique le maximizage demandée sur l'image courante, ce qui
	 *            active/désactive les boutons en conséquence (ajout image,
	 *            suppression, maximize...)
	 * @param maximizeStyle
	 *            Indique le maximizage demandée sur l'image courante lorque
	 *            celle-ci est maximisé
	 */
	public ImageViewer(int style, int maximizeStyle) {
		this(style, maximizeStyle, null);
	}

	/**
	 * Création du composant ImageViewer
	 * 
	 * @param style
	 *            Indique le maximizage demandée sur l'image courante, ce qui
	 *            active/désactive les boutons en conséquence (ajout image,
	 *            suppression, maximize...)
	 */
	public ImageViewer(int style, Dialog dialog) {
		this(style, style, dialog);
	}

	/**
	 * Création du composant ImageViewer
	 * 
	 * @param style
	 *            Indique le maximizage demandée sur l'image courante, ce qui
	 *            active/désactive les boutons en conséquence (ajout image,
	 *            suppression, maximize...)
	 * @param maximizeStyle
	 *            Indique le maximizage demandée sur l'image courante lorque
	 *            celle-ci est maximisé
	 */
	protected ImageViewer(int style, int maximizeStyle, Dialog dialog) {
		this.style = style;
		this.maximizeStyle = maximizeStyle;
		this.dialog = dialog;
		initComponents();
		drawingPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				adjustTransform();
			}
		});
		setProvider(new DefaultImageListProvider());
	}

	/**
	 * Fixe le répertoire de départ utilisé lors du choix d'une nouvelle image.
	 * 
	 * @param currentDir
	 */
	public void setCurrentDirectory(File currentDir) {
		this.currentDir = currentDir;
	}

	/**
	 * Utilisé par une autre vue pour récupérer dans une autre vue, une dialog
	 * de file chooser, le répertoire
	 * 
	 * @return le dernier répertoire utilisé
	 */
	public File getCurrentDirectory() {
		return currentDir;
	}

	/**
	 * Active/Désactive l'édition
	 * 
	 * @param editable
	 *            si précisé à vrai l'utilisateur pourra ajouter, supprimmer du
	 *            texte et images.
	 */
	public void setEditable(boolean editable) {
		m_bEditable = editable;
		if (addImage != null)
			addImage.setEnabled(editable);
		if (removeImage != null)
			removeImage.setEnabled(editable);
		if (title != null)
			title.setEditable(editable);
	}

	/**
	 * Query if user is allowed to make modification in this
	 * <code>ImageViewer</code>
	 * 
	 * @return true if user is allowed to make modification in this
	 *         <code>ImageViewer</code> otherwise false
	 */
	public boolean isEditable() {
		return m_bEditable;
	}

	/**
	 * Change maximize style dispayed on maximized view of <code>ImageViewer</code>
	 * 
	 * @param maximizeStyle
	 *            to choose from
	 */
	public void setMaximizeStyle(int maximizeStyle) {
		this.maximizeStyle = maximizeStyle;
	}

	/**
	 * <code>IDrawable</code> registers its state change to
	 * <code>ImageViewer</code>. Then ask for repain.
	 * 
	 * @param drawable
	 *            is usually drawn on <code>ImageViewer</code>
	 */
	public void drawableChanged(IDrawable drawable) {
		drawingPanel.repaint();
	}

	/**
	 * Add an IDrawable to the list of <code>IDrawable</code> to be drawn on
	 * <code>ImageViewer</code>.
	 * 
	 * @param drawable
	 *            an <code>IDrawable</code> to be drawn later on
	 *            <code>ImageViewer</code>
	 */
	public void addDrawable(IDrawable drawable) {
		if (!drawables.contains(drawable)) {
			drawables.add(drawable);
			drawingPanel.repaint();
		}
	}

	/**
	 * Remove an <code>IDrawable</code> from the list of <code>IDrawable</code>
	 * to be drawn on <code>ImageViewer</code>.
	 * 
	 * @param drawable
	 *            a previously registered <code>IDrawable</code>
	 */
	public void removeDrawable(IDrawable drawable) {
		drawables.remove(drawable);
		drawingPanel.repaint();
	}

	/**
	 * Dispose function is here to unhook a listener of the
	 * <code>imageListProvider</code> otherwise it enpeaches
	 * <code>ImageViewer</code> to be collected by garbadge collector
	 */
	public void dispose() {
		// Detaches from the provider and from the shown image's provider, so neither keeps this
		// viewer reachable. After this, setCurrentIndex treats the viewer as empty.
		if (providerChangeListener != null && provider != null)
			provider.removePropertyChangeListener(providerChangeListener);
		setCurrentImage(null);
		provider = null;
		providerChangeListener = null;
	}

	/**
	 * This property represents an <code>IImageListProvider</code> that
	 * implements type <code>IImageProvider</code>. A default implemetation
	 * called <code>DefaultImageListProvider</code> is instanciated by default.
	 * 
	 * @param provider
	 *            an implementation of an <code>IImageListProvider</code>
	 */
	public void setProvider(IImageListProvider provider) {
		if (providerChangeListener == null) {
			providerChangeListener = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if (evt.getPropertyName().equalsIgnoreCase(
							"p.removed")) {
						// When the removed image is the displayed one, steps back one. Index -1
						// wraps to the last image when any remain. Assumes currentImage is
						// non-null when an image is removed.
						if (evt.getOldValue() == currentImage.provider) {
							setCurrentIndex(currentIndex - 1);
						}
					}
					// When deletion of several images occurs currentIndex may
					// find itself outside of
					// its limit so we ahve to correct case of disappearence of
					// current image or
					// last image in the list
					if (currentIndex > ((IImageListProvider) evt.getSource())
							.getImageCount()) {
						setCurrentIndex(currentIndex - 1);
					}

					// Pourrait arriver lorsque l'on ajoute de nouvelles images
					// alors qu'il n'y en avait pas
					if (currentIndex == -1
							&& ((IImageListProvider) evt.getSource())
									.getImageCount() > 0) {
						setCurrentIndex(0);
					}
					updateState();
				}
			};
		}

		// Moves the single shared listener from the old provider to the new one, so a viewer never
		// listens to two providers at once.
		if (this.provider != null)
			this.provider.removePropertyChangeListener(providerChangeListener);

		this.provider = provider;
		this.provider.addPropertyChangeListener(providerChangeListener);
		
		updateState();

		// The maximize action presets currentIndex before calling this, so the enlarged viewer
		// opens on the same image.
		if (currentIndex == -1)
			setCurrentIndex(0);
		else
			setCurrentIndex(currentIndex);
	}

	/**
	 * Construction des composants graphiques selon le style
	 */
	private void initComponents() {
		drawingPanel = new JPanel();
		drawingPanel.setLayout(new BorderLayout()); 
		drawingPanel.add(new JLabel(new Icon() {

			public void paintIcon(Component c, Graphics g, int x, int y) {
				drawImage(g);
			}

			public int getIconWidth() {
				return drawingPanel.getWidth();
			}

			public int getIconHeight() {
				return drawingPanel.getHeight();
			}
			
		}),BorderLayout.CENTER);
		
		
		
		drawingPanel.setBackground(Color.WHITE);
		setBackground(Color.WHITE);
		buttonsPanel = new JPanel();
		buttonsPanel.setOpaque(false);

		setLayout(new BorderLayout());
		add(drawingPanel, BorderLayout.CENTER);
		add(buttonsPanel, BorderLayout.SOUTH);

		if ((style & S_TITLE) == S_TITLE) {
			title = new LogipolTextArea();
			title.setPreferredSize(new Dimension(50, 50));
			add(title, BorderLayout.NORTH);

			// DocumentListener which refresh image on change
			title.getDocument().addDocumentListener(new DocumentListener() {
				public void removeUpdate(DocumentEvent e) {
					updateDescriptionOnImage();
				}

				public void insertUpdate(DocumentEvent e) {
					updateDescriptionOnImage();
				}

				public void changedUpdate(DocumentEvent e) {
					updateDescriptionOnImage();
				}
			});
		}

		if ((style & S_ARROW) == S_ARROW) {
			// side bar
			JPanel verticalButtons = new JPanel();
			verticalButtons.setOpaque(false);
			add(verticalButtons, BorderLayout.WEST);
			verticalButtons.setLayout(new BorderLayout());

			JPanel lineButtons = new JPanel();
			verticalButtons.add(lineButtons, BorderLayout.SOUTH);
			lineButtons.setOpaque(false);
			lineButtons.setLayout(new BoxLayout(lineButtons, BoxLayout.Y_AXIS));

			JButton moveLeft = createButton("MoveLeft.gif",
					"Déplacer l'image vers la gauche");
			moveLeft.addActionListener(new ActionListener() {

					// Each arrow press moves the image by 20% of the panel size. Positive dx moves
					// the image right, so the "left" button reveals more of the left side.
					static final double FACTOR = 0.2;
					
					public void actionPerformed(ActionEvent e) {
						scrollHorizontally((int) (FACTOR * drawingPanel
								.getWidth()));
					}
				});
			lineButtons.add(moveLeft);

			JButton moveRight = createButton("MoveRight.gif",
					"Déplacer l'image vers la droite");
			moveRight.addActionListener(new ActionListener() {

				static final double FACTOR = 0.2;
				
				public void actionPerformed(ActionEvent e) {
					scrollHorizontally(-(int) (FACTOR * drawingPanel.getWidth()));
				}
			});
			lineButtons.add(moveRight);

			JButton moveUp = createButton("MoveUp.gif",
					"Déplacer l'image vers le haut");
			moveUp.addActionListener(new ActionListener() {

					static final double FACTOR = 0.2;

					public void actionPerformed(ActionEvent e) {
						scrollVertically((int) (FACTOR * drawingPanel
								.getHeight()));
					}
				});
			lineButtons.add(moveUp);

			JButton moveDown = createButton("MoveDown.gif",
					"Déplacer l'image vers le bas");
			moveDown.addActionListener(new ActionListener() {

				static final double FACTOR = 0.2;
				
				public void actionPerformed(ActionEvent e) {
					scrollVertically(-(int) (FACTOR * drawingPanel.getHeight()));
				}
			});
			lineButtons.add(moveDown);

			lineButtons.add(createSeparator());
		}

		buttonsPanel.setLayout(new BorderLayout());
		JPanel buttonsEast = new JPanel();
		buttonsEast.setLayout(new BoxLayout(buttonsEast, BoxLayout.X_AXIS));
		buttonsEast.setOpaque(false);

		buttonsPanel.add(buttonsEast, BorderLayout.WEST);

		JButton previous = createButton("back16.png", "Image précédente");
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// setCurrentIndex wraps out-of-range values, so decrementing past 0 or
				// incrementing past the end is intended.
				setCurrentIndex(--currentIndex);
			}
		});
		buttonsEast.add(previous);

		JButton next = createButton("forward16.png", "Image suivante");
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setCurrentIndex(++currentIndex);
			}
		});
		buttonsEast.add(next);

		if ((style & S_ZOOM) == S_ZOOM) {
			buttonsEast.add(createSeparator());
			JButton fit = createButton("refresh.gif",
					"Ajuste à la taille de la fenêtre");
			fit.setSelected(expandAll);
			fit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fitToScreen(true);
				}
			});
			buttonsEast.add(fit);

			buttonsEast.add(createSeparator());

			final ZoomAdapter zoomBoxListener = new ZoomAdapter();
			final JToggleButton zoomBox = createToggleButton("ZoomBox16.gif",
					"Zoom à la souris");
			zoomBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (zoomBox.isSelected())
						drawingPanel.addMouseListener(zoomBoxListener);
					else
						drawingPanel.removeMouseListener(zoomBoxListener);
				}
			});
			buttonsEast.add(zoomBox);

			JButton zoomIn = createButton("ZoomIn16.gif", "Se rapprocher");
			zoomIn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					zoomIn();
				}
			});
			buttonsEast.add(zoomIn);

			JButton zoomOut = createButton("ZoomOut16.gif", "S'éloigner");
			zoomOut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					zoomOut();
				}
			});
			buttonsEast.add(zoomOut);
		}

		buttonsEast.add(createSeparator());

		JButton print = createButton("printer.png", "Imprimer les images");
		print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printImages();
			}
		});
		buttonsEast.add(print);

		// The save button also appears with S_ADDIMAGE, not only with S_SAVE.
		if ((style & S_SAVE) == S_SAVE || (style & S_ADDIMAGE) == S_ADDIMAGE) {
			JButton save = createButton("save16.gif", "Enregistrer l'image");
			save.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveImage();
				}
			});
			buttonsEast.add(save);
		}

		countImage = new JLabel();
		countImage.setHorizontalAlignment(JLabel.CENTER);
		buttonsPanel.add(countImage, BorderLayout.CENTER);

		JPanel buttonsWest = new JPanel();
		buttonsWest.setLayout(new BoxLayout(buttonsWest, BoxLayout.X_AXIS));
		buttonsPanel.add(buttonsWest, BorderLayout.EAST);
		buttonsWest.setOpaque(false);

		if ((style & S_ADDIMAGE) == S_ADDIMAGE) {
			addImage = createButton("add_action.gif", "Ajouter une nouvelle image");
			addImage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addImage();
				}
			});
			buttonsWest.add(addImage); 
		}

		if ((style & S_REMOVEIMAGE) == S_REMOVEIMAGE) {
			removeImage = createButton("remove_action.gif",
					"Supprimer l'image");
			removeImage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					removeImage();
				}
			});
			buttonsWest.add(removeImage);
		}
		buttonsWest.add(createSeparator());

		// A viewer built with a dialog is the maximized copy, so it shows a close button instead
		// of maximize; this prevents nested maximizing.
		if (dialog != null) {
			JButton restore = createButton("restore_view.gif",
					"Fermer la fenêtre");
			restore.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
			buttonsWest.add(restore);
		} else if ((style & S_MAXIMIZE) == S_MAXIMIZE) {
			JButton maximize = createButton("maximize_view.gif",
					"Agrandir la fenêtre");

			maximize.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (provider != null) {
						ModalDialog dialog = new ModalDialog(ImageViewer.this, "");
						ImageViewer imageViewer = new ImageViewer(
								maximizeStyle, dialog);
						// Set before setProvider so the new viewer opens on the same image. The
						// shared provider means edits in the dialog show here through the provider
						// listener.
						imageViewer.currentIndex = currentIndex;
						imageViewer.setProvider(provider);
						imageViewer.setEditable(isEditable());
						dialog.getContentPane().add(imageViewer);
						imageViewer.setPreferredSize(new Dimension(
								maximizeWidth, maximizeHeight));
						dialog.setResizable(true);
						dialog.show();
						imageViewer.dispose();
					}
				}
			});
			buttonsWest.add(maximize);
		} 
	}

	private JLabel createSeparator() {
		JLabel sep = new JLabel();
		sep.setOpaque(false);
		Dimension size = new Dimension(5, 5);
		sep.setPreferredSize(size);
		sep.setMaximumSize(size);
		sep.setMinimumSize(size);
		return sep;
	}

	private JToggleButton createToggleButton(String img, String tooltip) {
		final JToggleButton toggleButton = new JToggleButton(loadIcon(img));
		toggleButton.setToolTipText(tooltip);
		Dimension size = new Dimension(20, 20);
		toggleButton.setPreferredSize(size);
		toggleButton.setMaximumSize(size);
		return toggleButton;
	}

	private JButton createButton(String fileName, String toolTip) {
		final JButton button = new JButton(loadIcon(fileName));
		button.setToolTipText(toolTip);
		Dimension size = new Dimension(20, 20);
		button.setPreferredSize(size);
		button.setMaximumSize(size);
		return button;
	}

	/**
	 * Charge une image
	 * 
	 * @param name
	 *            du fichier image a charger
	 * @return l'icône chargée depuis les ressources
	 */
	private ImageIcon loadIcon(String name) {
		return new ImageIcon(getClass().getResource("resources/" + name));
	}

	/**
	 * Affiche l'image courante sur le composant Graphics
	 * 
	 * @param g
	 *            surface graphique
	 */
	private void drawImage(Graphics g) {
		// Gere le premier affichage
		if (firstTimeVisible) {
			firstTimeVisible = false;
			if (currentIndex > -1) {
				// this will set final transformation
				fitToScreen(false);
				return;
			}
		}

		int width = drawingPanel.getWidth();
		int height = drawingPanel.getHeight();

		g.setColor(drawingPanel.getBackground());
		g.fillRect(0, 0, width, height);

		Graphics2D g2d = (Graphics2D) g;

		// On peut ne pas avoir d'image courante
		if (currentImage != null) {
			AffineTransform save = g2d.getTransform();
			AffineTransform transform = g2d.getTransform();
			// concatene la transo courante
			transform.concatenate(currentTransform);
			g2d.setTransform(transform);

			currentImage.getIcon().paintIcon(this, g2d, 0, 0);
			g2d.setTransform(save);
		}

		// Dessine les IDrawable
		for (int i = 0; i < drawables.size(); i++) {
			((IDrawable) drawables.get(i)).draw(g2d);
		}
	}

	/**
	 * Affiche l'état de l'image courante en cours
	 */
	private void updateState() {
		if (countImage != null) {
			if (provider != null)
				countImage.setText((currentIndex + 1) + "/"
						+ provider.getImageCount());
			else
				countImage.setText("");
		}

		if (provider != null) {
			if (addImage != null)
				addImage.setEnabled(provider.isMutable());
			if (removeImage != null)
				removeImage.setEnabled(provider.isMutable());
		}
	}

	/**
	 * Mise a jour de la description dans l'image. Permet de resynchronizer le
	 * commentaire de l'image courante apres que l'utilisateur le mette a jour
	 * via l'interface graphique
	 */
	private void updateDescriptionOnImage() {
		if (!isEditable())
			return;
		// selfNotification breaks the loop: writing the description fires a "description" event,
		// which calls updateDescription, which would write back to the text area.
		if (currentImage != null && !selfNotification) {
			boolean oldSelfNotification = selfNotification;
			selfNotification = true;
			currentImage.setDescription(title.getText());
			selfNotification = oldSelfNotification;
		}
	}

	public String toString() {
		return getClass().getName() + "@" + System.identityHashCode(this);
	}

	/**
	 * Counterpart of updateDescriptionOnImage, guarded by the same flag so the text-area change it
	 * makes is not written back to the image.
	 */
	private void updateDescription() {
		if (currentImage != null && !selfNotification && title != null) {
			boolean oldSelfNotification = selfNotification;
			selfNotification = true;
			title.setText(nonNull(currentImage.getDescription()));
			selfNotification = oldSelfNotification;
		}
	}

	/**
	 * Set current image
	 * 
	 * @param image
	 */
	private void setCurrentImage(CurrentImage image) {
		if (imageChangeListener == null) {
			imageChangeListener = new PropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent evt) {
					// ici on ne met a jour que certaines propriétés
					if (evt.getPropertyName().equalsIgnoreCase(
							"description"))
						updateDescription();
				}
			};
		}

		// Detaches from the previous image's provider before switching, so events from an image no
		// longer shown do not overwrite the title.
		if (currentImage != null) {
			currentImage.getProvider().removePropertyChangeListener(
					imageChangeListener);
			currentImage.dispose();
		}
		currentImage = image;
		// With no image the transform becomes null. Scroll and zoom check currentImage first, so
		// they never touch it.
		if( currentImage == null ) {
			currentTransform = null;
			adjustTransform();
		} else {
			currentImage.getProvider().addPropertyChangeListener(
					imageChangeListener);
			updateDescription();
			fitToScreen(false);
		}
	}

	private String nonNull(String description) {
		return description != null ? description : "";
	}

	/**
	 * Set current index in the ImageList
	 * 
	 * @param index
	 *            current image index in the image list
	 */
	public void setCurrentIndex(int index) {
		// Si le provider es null, alors enlève la courant
		if( provider == null ) {
			currentIndex = -1;
			setCurrentImage(null);
		}
		int count = 0;
		// Indices wrap around: -1 selects the last image and count selects the first, which is
		// what the previous/next buttons rely on. An empty list always gives index -1 and no
		// image.
		if (provider != null && (count = provider.getImageCount()) > 0) {
			if (index < 0)
				index = count - 1;
			if (index >= count)
				index = 0;
			currentIndex = index;
			// create our image wrapper
			IImageProvider currentImageProvider = provider.getImageAt(currentIndex);
			setCurrentImage(new CurrentImage(currentImageProvider));
		} else {
			currentIndex = -1;
			setCurrentImage(null);
		}
		updateState();
	}

	/**
	 * Ajout d'une image dans la liste d'images
	 */
	public void addImage() {
		JFileChooser chooser = ImageUtils.createImageFileChooser();
		if (currentDir != null)
			chooser.setCurrentDirectory(currentDir);

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(true);

		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {

			currentDir = chooser.getCurrentDirectory(); // update current
			// directory

			int importedIndex = currentIndex; // if multiselect. take the first
												// image in the list
			// as the displayed image
			File[] selectedFiles = chooser.getSelectedFiles();
			for (int i = 0; i < selectedFiles.length; i++) {
				try {
					URL url = selectedFiles[i].toURI().toURL();
					int insertedIndex = provider.addImage(url, "");
					if (i == 0)
						importedIndex = insertedIndex;
				} catch (MalformedURLException e) {
					// A file whose URL cannot be built is skipped and the rest are still added.
					e.printStackTrace();
				}
			}
			setCurrentIndex(importedIndex);
		}
	}

	/**
	 * Suppression d'une image
	 */
	public void removeImage() {
		// Only removes from the provider. The viewer updates through the "p.removed" event handled
		// in setProvider.
		if (currentIndex > -1 && provider.isMutable()) {
			int ret = JOptionPane.showConfirmDialog(this,
					"Etes-vous sûre de vouloir supprimer cette image?");
			if (ret == JOptionPane.OK_OPTION)
				provider.removeImageAt(currentIndex);
		}
	}

	/**
	 * Save currentImage to file
	 */
	public void saveImage() {
		if (currentImage != null) {
			JFileChooser chooser = ImageUtils.createImageFileChooser();
			chooser.setFileFilter(ImageUtils.createWriteImageFileFilter());
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				File file = chooser.getSelectedFile();
				if (ImageUtils.isImageWriteExtensionSupported(file)) {
					try {
						ImageUtils.writeImage(currentImage.getIcon().getImage(),
								file);
					} catch (IOException e) {
						ErrorDialog.showError(this, "Erreur lors de la sauvegarde", 
								"Erreur lors de la sauvegarde", e);
					}
				} else {
					JOptionPane
							.showMessageDialog(
									this,
									"Le format choisi pour l'image n'est pas supporté en écriture (utilisé jpg ou png)",
									"Format invalide", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	private void printImages() {
		String tempDir = System.getProperty("java.io.tmpdir", ".");
		String fileNameOut = tempDir+"/logipolImage.pdf";
		
		ModalDialog modal = new ModalDialog( this , "Traitement" );
		LogipolProgressPane progressMonitor = new LogipolProgressPane( modal , false);
		progressMonitor.setPreferredSize( new Dimension(300,200));
		progressMonitor.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5 ) );
		modal.getContentPane().add( progressMonitor );
		modal.setResizable(true);
		modal.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		// The worker builds the PDF off the event thread, while the modal dialog blocks input. The
		// worker hides the dialog when done, including after a PDF error, from the event thread
		// once the dialog is shown.
		PrintWorker worker = new PrintWorker();
		worker.setParams( tempDir , fileNameOut , progressMonitor , modal);
		worker.start();
		modal.setVisible(true);
	}

	class PrintWorker extends SwingWorker {
		String tempDir;
		String fileNameOut;
		LogipolProgressPane progressMonitor;
		ModalDialog modal;
		
		private void setParams(String tempName, String fileNameOut, LogipolProgressPane progressMonitor, ModalDialog modal) {
			this.tempDir = tempName;
			this.fileNameOut = fileNameOut;
			this.progressMonitor = progressMonitor;
			this.modal = modal;
		}

		public Object construct() {
			Document document = new Document( PageSize.A4);
			
			// step 2
			// we create a writer that listens to the document
			try {
			PdfWriter itextWriter = PdfWriter.getInstance(document,
					new FileOutputStream(fileNameOut));
			// step 3
			// we open the document
			document.open();
			
			float contentWidth = document.getPageSize().getWidth();
			Font titleFont = FontFactory.getFont(FontFactory.HELVETICA, 18);

			// creating the title
			Phrase title0_1 = new Phrase("Impression images", titleFont);
			Paragraph title = new Paragraph();
			title.add(title0_1);
			title.setAlignment(5);			
			document.add(title0_1);
			
			progressMonitor.beginTask( "Impression des images", provider.getImageCount() );
			
			// we loop over all the images 
			for (int i = 0; i < provider.getImageCount(); i++) {
				progressMonitor.subTask( "Image "+(i+1) );
				// creating an image table with one column. Column width is
				// relative to the Document width
				PdfPTable imageTable = new PdfPTable(1);
				imageTable.setHorizontalAlignment(Element.ALIGN_CENTER);
				imageTable.getDefaultCell().setBorder(PdfPCell.NO_BORDER);				
				// setting 60% of absolute table width				
				imageTable.setTotalWidth((float) (contentWidth * .60));
				// Lock absolute width
				imageTable.setLockedWidth(true);

				IImageProvider iImageProvider = provider.getImageAt(i);
				CurrentImage currentImage = new CurrentImage(iImageProvider);
				
				// Images with height 1 or less, such as ones that failed to load, give an empty
				// table instead of a cell.
				if (currentImage.getHeight() > 1) {
					// The last argument is the JPEG quality iText uses when encoding the AWT
					// image.
					Image image = Image.getInstance(itextWriter, currentImage.getIcon().getImage(), 0.10f);
					image.setAlignment(Image.ALIGN_CENTER);
					image.setBorder(5);
					
					PdfPCell cellContainer = new PdfPCell();
					cellContainer.addElement(image);					
					Paragraph description = new Paragraph( "Commentaire : "+ currentImage.getDescription());
					description.setAlignment(Paragraph.ALIGN_CENTER);
					cellContainer.addElement( description );
				
					imageTable.addCell( cellContainer );
				}

				document.add(imageTable);
				progressMonitor.worked( 1 );
			}
			

		} catch (DocumentException de) {
			System.err.println(de.getMessage());
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
		}

		// step 5
		// we close the document
		document.close();
		//ouvre le document dans le viewer associé si windows
		try {
			File fileIn = new File(fileNameOut);
			// Opens the file with the Windows shell's default viewer through rundll32; this
			// command exists only on Windows.
			if( fileIn.exists() ) {
				String filePathOut = fileIn.getCanonicalPath();
				String cmd[]={ "rundll32" , "SHELL32.DLL,ShellExec_RunDLL" , filePathOut };
				Runtime.getRuntime().exec(cmd);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return null;
		}

		public void finished() {
			modal.setVisible( false );
		}
	}

	
	/**
	 * Clamps currentTransform so the scaled image never leaves a gap: on an axis where the scaled
	 * image is wider/taller than the panel, the translation is kept between -(canvas - panel) and
	 * 0; on an axis where it is smaller, it is centred. Example: image 800 wide at scale 1 in a
	 * 500 panel allows translateX in [-300, 0]; image 200 wide gives translateX = 150.
	 */
	private void adjustTransform() {
		if (currentImage != null) {
			AffineTransform transform = currentTransform;

			// Scale
			double scaleX = transform.getScaleX();
			double scaleY = transform.getScaleY();

			// get translation factor
			double translateX = transform.getTranslateX();
			double translateY = transform.getTranslateY();

			// A positive offset would show background left of or above the image when it
			// overflows; when the image is smaller the value is replaced by the centring offset
			// below anyway.
			if (translateX > 0)
				translateX = 0;
			if (translateY > 0)
				translateY = 0;

			Dimension panelSize = drawingPanel.getSize();

			int height = currentImage.getHeight();
			int width = currentImage.getWidth();
			// image size
			Dimension imageSize = new Dimension(width,height);

			// screen size
			int panelWidth = panelSize.width;
			int panelHeight = panelSize.height;

			// horizontal scrolling
			// remember width takes into account scale factor
			double canvasWidth = imageSize.width * scaleX;
			if (canvasWidth > panelWidth) {
				// The cast truncates, so a fraction of a pixel over the limit is tolerated.
				if ((int) (-translateX) > (canvasWidth - panelWidth)) {
					translateX = -canvasWidth + panelWidth;
				}
			} else {
				translateX = (panelWidth - canvasWidth) / 2;
			}

			// vertical scrolling
			// remember height takes into account scale factor
			double canvasHeight = imageSize.height * scaleY;
			if (canvasHeight > panelHeight) {
				if ((int) (-translateY) > (canvasHeight - panelHeight)) {
					translateY = -canvasHeight + panelHeight;
				}
			} else {
				translateY = (panelHeight - canvasHeight) / 2;
			}

			// Rebuilds the matrix from scale and translation only, so any shear or rotation in
			// currentTransform is dropped here.
			AffineTransform Scales = AffineTransform.getScaleInstance(scaleX,
					scaleY);
			AffineTransform translations = AffineTransform.getTranslateInstance(
					translateX, translateY);
			// preConcatenate applies the scale first and the translation after, so translateX/Y
			// are in panel pixels, not image pixels.
			Scales.preConcatenate(translations);

			currentTransform = Scales;
		}

		// Repaints even when there is no current image, so clearing the image also clears the
		// panel.
		drawingPanel.repaint();
	}

	/**
	 * Permet de déplacer horizontalement l'image
	 * 
	 * @param dx
	 *            combien de pixels horizontaux
	 */
	private void scrollHorizontally(int dx) {
		if (currentImage == null)
			return;

		// Mutates the shared transform in place; adjustTransform then re-clamps it so scrolling
		// stops at the image edges.
		AffineTransform transform = currentTransform;
		transform.preConcatenate(AffineTransform.getTranslateInstance(dx, 0.0));
		currentTransform = transform;
		adjustTransform();
	}

	/**
	 * Permet de déplacer verticalement l'image
	 * 
	 * @param dy
	 *            combien de pixels verticaux
	 */
	private void scrollVertically(int dy) {
		if (currentImage == null)
			return;

		AffineTransform transform = currentTransform;
		transform.preConcatenate(AffineTransform.getTranslateInstance(0.0, dy));
		currentTransform = transform;
		adjustTransform();
	}

	/**
	 * Agrandi l'image autour d'un point avec un coefficient scale multiplicatif
	 * du tout
	 * 
	 * @param centerX
	 *            des coordonnees
	 * @param centerY
	 *            des coordonnees
	 * @param scale
	 *            le zoom
	 * @param transform
	 *            nouveau transform résultat
	 */
	public void centerZoom(double centerX, double centerY, double scale,
			AffineTransform transform) {
		// Translate in relation to center :
		// (i.e centerX= 0, centerY = 0) point is
		// moved to (i.e to -centerX, -centerY)
		transform.preConcatenate(AffineTransform.getTranslateInstance(-centerX,
				-centerY));
		// scale according to scale factor
		transform.preConcatenate(AffineTransform.getScaleInstance(scale, scale));
		// translate back
		// (i.e the centerX, centerY) point is also moved
		// to new position given by
		// (scaleX*centerX,scaleY*centerY)
		// So at the end the center becomes again (centerX,centerY) because it has
		// undergone the same transformation for scaling then translating back
		transform.preConcatenate(AffineTransform.getTranslateInstance(centerX,
				centerY));
	}

	/**
	 * Le zoom depuis le centre de la vue
	 */
	public void zoomIn() {
		if (currentImage == null)
			return;

		Dimension panelSize = drawingPanel.getSize();
		centerZoom(panelSize.width / 2d, panelSize.height / 2d, ZOOMIN_RATE,
				currentTransform);
		adjustTransform();
	}

	/**
	 * Le zoomOut depuis le centre de la vue
	 */
	public void zoomOut() {
		if (currentImage == null)
			return;
		Dimension panelSize = drawingPanel.getSize();
		centerZoom(panelSize.width / 2d, panelSize.height / 2d, ZOOMOUT_RATE,
				currentTransform);
		adjustTransform();
	}

	/**
	 * Affiche de l'image d'origine qui est tous simplement initialisé à par
	 * celle-ci
	 */
	public void showOriginal() {
		currentTransform = new AffineTransform();
		adjustTransform();
	}

	/**
	 * Force l'image a occuper la taille maximum dans l'affichage
	 * 
	 * @param fit
	 *            si fit=true alors l'image occupera toute de taille de
	 *            l'affichage même si l'image est plus petite que la surface de
	 *            la vue.
	 */
	public void fitToScreen(boolean fit) {
		if (currentImage == null)
			return;
		// tranform view to show image in whole
		// transform is based on image origin coordinate (0,0)
		float panelHeight = drawingPanel.getHeight();
		float panelWidth = drawingPanel.getWidth();

		float imageHeight = currentImage.getHeight();
		float imageWidth = currentImage.getWidth();

		float ry = panelHeight / imageHeight;
		float rx = panelWidth / imageWidth;
		float ratio = rx;
		if (rx > ry)
			ratio = ry;

		// reinit matrix
		currentTransform = new AffineTransform();
		// if ratio inférieur à 1 l'image dépasse de l'affichage
		if (fit || (ratio < 1)) {
			centerZoom(panelWidth * 0.5, panelHeight * 0.5, ratio,
					currentTransform);
		}
		adjustTransform();
	}

	/**
	 * Utilitaire de transformation de coordonnees
	 */
	public static Point2D transformPoint(AffineTransform transform, Point point) {
		return transform.transform(point, null);
	}

	/**
	 * Cette methode tranforme un point de l'écran en un point dans le systéme de
	 * coordonnees de la transformation associée à l'image courante
	 * 
	 * @param point
	 *            sur l'écran
	 * @return point transformé sur l'image
	 */
	public static Point2D inverseTransformPoint(AffineTransform transform,
			Point point) {
		// On a non-invertible transform, such as scale 0, returns the origin instead of throwing.
		try {
			return transform.inverseTransform(point, null);
		} catch (Exception e) {
			e.printStackTrace();
			return new Point(0, 0);
		}
	}

	class ZoomAdapter extends MouseAdapter implements IDrawable,
			MouseMotionListener {
		boolean isActif;

		int srcX;

		int srcY;

		int dstX;

		int dstY;

		public void draw(Graphics2D g2d) {
			// XOR mode makes the rubber band visible on any background.
			g2d.setXORMode(Color.BLACK);
			Color oldColor = g2d.getColor();
			g2d.setColor(Color.RED);
			int minX = Math.min(srcX, dstX);
			int width = Math.abs(dstX - srcX);
			g2d.drawRect(minX, Math.min(srcY, dstY), width, Math.abs(dstY
					- srcY));
			g2d.setColor(oldColor);
		}

		/**
		 * Ends any rectangle drag and zooms once around the click point: left button 1.2x, right
		 * button 0.8x.
		 */
		public void mouseClicked(MouseEvent e) {
			float zoomFactor = ZOOMIN_RATE;
			if (SwingUtilities.isRightMouseButton(e))
				zoomFactor = ZOOMOUT_RATE;
			// Clearing isActif first keeps mouseReleased from also applying the rectangle zoom for
			// the same gesture.
			isActif = false;
			mouseReleased(e);
			if (currentImage != null)
				centerZoom(e.getX(), e.getY(), zoomFactor, currentTransform);
			adjustTransform();
		}

		public void mousePressed(MouseEvent e) {
			srcX = e.getX();
			srcY = e.getY();
			dstX = srcX;
			dstY = srcY;
			// Motion tracking is attached only while a button is held, and removed on release.
			drawingPanel.addMouseMotionListener(this);
			addDrawable(this);
		}

		public void mouseReleased(MouseEvent e) {
			drawingPanel.removeMouseMotionListener(this);
			removeDrawable(this);
			if (isActif) {
				int panelWidth = drawingPanel.getWidth();
				int panelHeight = drawingPanel.getHeight();
				// h holds the horizontal extent and w the vertical one; the ratios below use them
				// that way.
				int h = Math.abs(dstX - srcX);
				int w = Math.abs(dstY - srcY);
				double centerX = 0.5 * (dstX + srcX);
				double centerY = 0.5 * (dstY + srcY);
				// Taux de déplacement
				float scale = ZOOMIN_RATE;
				// For a real rectangle, the scale makes the rectangle's larger relative side fill
				// the panel. Example: a 100x50 box in a 400x400 panel gives scale 1/0.25 = 4.
				if (w > 2 && h > 2) {
					float ry = (float) w / (float) panelHeight;
					float rx = (float) h / (float) panelWidth;
					if (ry > 0.001 && rx > 0.001)
						scale = 1.0f / Math.min(ry, rx);
					if( Float.isNaN(scale)) scale = ZOOMIN_RATE;
				} else {
					if (SwingUtilities.isRightMouseButton(e))
						scale = ZOOMOUT_RATE;
				}
				// translate middle of clicks (centerX, centerY)
				if (currentImage != null)
					centerZoom(centerX, centerY, scale, currentTransform);
				adjustTransform();
				isActif = false;
			}
		}

		public void mouseDragged(MouseEvent e) {
			dstX = e.getX();
			dstY = e.getY();
			isActif = true;
			drawableChanged(this);
		}

		public void mouseMoved(MouseEvent e) {
		}

	}

	/**
	 * Image maintenant son modéle (donnée associées à elle)
	 */
	class CurrentImage {
		IImageProvider provider;
		ImageIcon icon;

		/**
		 * Constructeur pour notre image courante
		 */
		CurrentImage(IImageProvider provider) {
			this.provider = provider;
			this.icon = new ImageIcon(provider.getImage());
		}

		public ImageIcon getIcon() {
			return icon;
		}

		public String getDescription() {
			return provider.getDescription();
		}

		public void setDescription(String description) {
			if (provider.isMutable()) {
				provider.setDescription(description);
			}
		}

		public int getWidth() {
			return icon.getIconWidth();
		}

		public int getHeight() {
			return icon.getIconHeight();
		}

		/**
		 * Call this when currentImage is no longer needed so you can remove
		 * listeners etc break links
		 */
		public void dispose() {
		}

		public IImageProvider getProvider() {
			return provider;
		}
	}
}
