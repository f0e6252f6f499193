/*
 * Wraps a line-wrapping text area in a panel with cut and paste buttons, a right-click menu, a
 * status light, a progress bar and a spell check built on the swabunga spell engine. The
 * dictionaries are loaded once into static fields shared by every panel. The first panel starts a
 * background Task to load them. A panel opened while that load runs starts a TaskWait, which polls
 * the shared in-progress flag. The spell button feeds a tokenizer over the text to the checker,
 * each error reaches spellingError, and the choice dialog, built with this panel, answers through
 * execute, stop or cancel. Valider copies the edited text back into the wrapped component and
 * closes the dialog.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.module.TextEditorCheckConstants;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;
import com.swabunga.spell.engine.SpellDictionary;
import com.swabunga.spell.event.SpellCheckEvent;
import com.swabunga.spell.event.SpellCheckListener;
import com.swabunga.spell.event.SpellChecker;
import com.swabunga.spell.event.StringWordTokenizer;
import com.swabunga.spell.event.WordTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * JPanel de JTextArea avec vérification orthographique
 */
public class TextEditorPanel extends JPanel implements SpellCheckListener {
    
    /**
     * ID
     */
    private static final long serialVersionUID = 244585658266142560L;
    
    
    
    // Action commands pour menu flottant
    private static final String MENU_CMD_CUT = "cut";
    private static final String MENU_CMD_COPY = "copy";
    private static final String MENU_CMD_PASTE = "paste";
    /**
     * Its listener branch only copies the current selection to the clipboard, like the plain copy
     * command.
     */
    private static final String MENU_CMD_CHECK_WORD = "check";
    private static final String MENU_CMD_COPYALL = "copyAll";

    // Fichiers images
    private static final String LED_ROUGE = "/com/telroren/logipol/component/swing/resources/ledred10.png";
    /**
     * Absolute classpath resource paths, resolved with getResource in init and swapped into the
     * status label by displayStatusSpeeling.
     */
    private static final String LED_VERTE = "/com/telroren/logipol/component/swing/resources/ledgreen10.png";
    
    
    // variable statiques pour spell check 
    private static boolean spellActif = false;      // true si l'utilisateur à appuyé sur check orthographe
    /**
     * These flags are shared by all panels. spellInit becomes true only when a Task loads every
     * dictionary without an exception. spellInitInProgres keeps a second panel from starting its
     * own load and is cleared whether the load succeeds or fails.
     */
    private static boolean spellInit = false;       // true si dictionnaires initialisés
    private static boolean spellInitInProgres = false;
    
    /**
     * One checker, dialog, current event and tokenizer serve the whole JVM. A later openSpellCheck
     * overwrites the dialog, tokenizer and length left by an earlier one, even from another panel.
     */
    private static SpellChecker spellCheck;
    private static TextEditorCheckDialog dialogChoixMots;
    private static SpellCheckEvent spellCheckEventCourrant;
    private static WordTokenizer stringWordTokenizer;
    /**
     * Length of the text when the check started, passed to the dialog with each spelling error.
     */
    private static int lengthTexte = 0;
    
    
    // variales privées
    private JDialog m_dialog;
    /**
     * Component whose text is loaded by the second constructor and written back on Valider. It is
     * null with the no-argument constructor, so Valider then only closes.
     */
    private LogipolAbstractText m_textComponent;
    
    private JPopupMenu popup;
  
    private ImageIcon ledVerte;
    private ImageIcon ledRouge;
    
    
    // composants swing
    private JPanel boutons;

    private LogipolButton btFermer;
    private LogipolButton btValider;
 
    private JPanel icones;

    private JScrollPane jScrollPane1;

    private JButton m_btCut;
    private JButton m_btLectureTexte;
    private JButton m_btLibrairie;
    private JButton m_btPaste;
    private JButton m_btSpell;
    private JLabel m_iconeActif;
    private JProgressBar m_jProgressBar;
    private JTextArea textArea;

    /**
     * Constructeur
     */
    public TextEditorPanel() {
        // The components must exist before setText and before init styles them and reads their
        // state.
        initComponents();
        textArea.setText("");
        init();
    }
    
    /**
     * Constructeur
     * @param dialog
     * @param component
     */
    public TextEditorPanel(ModalDialog dialog, LogipolTextArea component) {
        initComponents();
        m_dialog = dialog;
        m_textComponent = component;
        // The editable state copied here later decides whether cut, paste and the spell button are
        // enabled.
        textArea.setText(m_textComponent.getText());
        textArea.setEditable(m_textComponent.isEditable());
        textArea.setEnabled(m_textComponent.isEnabled());
        init();
    }
    
    /**
     * Methode : initialisation
     *
     */
    private void init() {
        // Chargement des compos image
        ledVerte = new ImageIcon(this.getClass().getResource(LED_VERTE));
        ledRouge = new ImageIcon(this.getClass().getResource(LED_ROUGE));
        
        // Look & Feels
        textArea.setForeground(SwingConstants.LOGIPOL_BLUE);
        textArea.setBackground(Color.WHITE);
        textArea.setFont(SwingConstants.LOGIPOL_FONT);
        textArea.setWrapStyleWord(true);
        
        m_jProgressBar.setFont(SwingConstants.LOGIPOL_FONT);
		m_jProgressBar.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_jProgressBar.setStringPainted(true);
		m_jProgressBar.setString("");
		
        
        // Textarea
        m_btPaste.setEnabled(textArea.isEditable());
        m_btCut.setEnabled(textArea.isEditable());
        
        // One listener instance serves every item and dispatches on the action command set by
        // creatMenuItem.
        popup = new JPopupMenu();
        MenuItemActionListener actionListener = new MenuItemActionListener();
        popup.add(creatMenuItem("Couper",MENU_CMD_CUT,actionListener));
        popup.add(creatMenuItem("Coller",MENU_CMD_PASTE,actionListener));
        popup.add(creatMenuItem("Copier",MENU_CMD_COPY,actionListener));
        popup.add(creatMenuItem("Tout copier",MENU_CMD_COPYALL,actionListener));
        popup.addSeparator();
        popup.add(creatMenuItem("Vérifier le mot",MENU_CMD_CHECK_WORD,actionListener));
        
        // Orthographe
        initSpellCheck();

        
        // Non implémentés
        m_btLibrairie.setVisible(false);
        m_btLectureTexte.setVisible(false);

    }
    
    /**
     * Methode : creatMenuItem
     * @param label
     * @param actionCommand
     * @param actionListener
     * @return l'élément de menu créé
     */
    private JMenuItem creatMenuItem(String label,String actionCommand, MenuItemActionListener actionListener ) {
        JMenuItem menuItem;

        menuItem = new JMenuItem(label);
        menuItem.setActionCommand(actionCommand);
        menuItem.addActionListener(actionListener);
        
        return menuItem;
    }
    
    /**
     * Methode : setText
     *
     */
    public void setText() {
        // Takes no argument and always clears the area.
        textArea.setText("");
    }
    
    /**
     * Methode : getText
     * @return le texte saisi
     */
    public String getText() {
        return textArea.getText();
    }
    
    

    /* -- Methodes : private -- */
    
    /**
     * Methode : close
     *
     */
    private void close() {
        // Does nothing when no dialog was given, as with the no-argument constructor.
        if (m_dialog != null) {
            m_dialog.setVisible(true);
            m_dialog.dispose();
        }
    }
  
    /**
     * Methode : initSpellCheck : 
     *              - lance l'initialisation des dictionnaires
     *
     */
    private void initSpellCheck() {
        
        // le dictionnaire est-il initialisé
        if (false == spellInit) {
            // Shows the red light and disables the spell button while the dictionaries are not yet
            // usable.
            displayStatusSpeeling();
            
            // message progress
            m_jProgressBar.setString("Initialisation des dictionnaires en cours ...");
            
            // The first panel starts the load. Example: panel A opens and starts a Task. Panel B,
            // opened before A's load ends, sees the flag set and starts a TaskWait, which only
            // refreshes B's status once the flag clears.
            if (false == spellInitInProgres) {
                spellInitInProgres = true;
                new Task().start();
            }
            else {
                new TaskWait().start();
            }
        }
        else {
            displayStatusSpeeling();
        }
        
    }
    
    /**
     * Methode : displayStatusSpeeling
     * 
     *
     */
    private void displayStatusSpeeling() {
        // The green state enables the spell button only for an editable area. The red state always
        // disables it.
        if (spellInit) {
            m_jProgressBar.setString("Dictionnaires actif.");
            m_jProgressBar.setIndeterminate(false);
			m_jProgressBar.setValue(100);
            m_iconeActif.setIcon(ledVerte);
            m_iconeActif.setToolTipText("Les dictionnaires sont complétement opérationnels");
            m_btSpell.setEnabled(textArea.isEditable());
            m_btLibrairie.setEnabled(textArea.isEditable());
        }
        else {
            m_iconeActif.setIcon(ledRouge);
            m_iconeActif.setToolTipText("Les dictionnaires ne sont pas opérationnels");
            m_btSpell.setEnabled(false);
            m_btLibrairie.setEnabled(false);
        }
    }
    
    /**
     * Methode : openSpellCheck
     * 
     *
     */
    private void openSpellCheck() {
        
        // Does nothing until the dictionaries are loaded. The spell button is disabled in that
        // state anyway.
        if (null != spellCheck && spellInit) {
            
            m_jProgressBar.setString("Analyse du texte en cours.....");
            
            // A fresh dialog is built for each check, owned by m_dialog, with this panel as the
            // target of its answers.
            dialogChoixMots = new TextEditorCheckDialog(m_dialog,true,this);
            
            spellCheck.addSpellCheckListener(this);
            spellActif = true;
            
            FrWordFinder finder = new FrWordFinder();
            Vector v = new Vector();
            v.add("'");
            
            // The tokenizer works on a snapshot of the text, and FrWordFinder decides where words
            // begin and end.
            stringWordTokenizer = new StringWordTokenizer(textArea.getText(),finder);
            
            lengthTexte = textArea.getText().length();
            
            // The checker walks the tokens and calls spellingError for each misspelled word.
            // Replacements chosen through the events end up in the tokenizer's context, which is
            // then written back into the area.
            spellCheck.checkSpelling(stringWordTokenizer);
            textArea.setText(stringWordTokenizer.getContext());
            
            m_jProgressBar.setString("Analyse du texte terminée.");
        }
    }
    
    /**
     * @see com.swabunga.spell.event.SpellCheckListener#spellingError(com.swabunga.spell.event.SpellCheckEvent)
     */
    public void spellingError(SpellCheckEvent event) {
        spellCheckEventCourrant = event;

        // The event is always stored. The dialog only opens while a check is active and the event
        // has not yet been answered, that is, its action is still INITIAL.
        if (spellActif && spellCheckEventCourrant.getAction() == SpellCheckEvent.INITIAL) {
            dialogChoixMots.display(lengthTexte,spellCheckEventCourrant);
        }
    }
    
    /**
     * Methode : stop
     * 
     *
     */
    public void stop() {
        
        try {
            // The current event is null until the first spelling error, so this call can throw.
            // Any exception is ignored so that the dialog is still closed.
            spellCheckEventCourrant.cancel();
        }
        catch (Exception ex) {
            // nothing
        }
            
        // Both stop and cancel perform the same steps: cancel the event, dispose the dialog and
        // end the active check.
        dialogChoixMots.setVisible(false);
        dialogChoixMots.dispose();
        spellActif = false;
    }
    
    /**
     * Methode : cancel()
     * 
     *
     */
    public void cancel() {
        try {
            spellCheckEventCourrant.cancel();
        }
        catch (Exception ex) {
            // nothing
        }
            
        dialogChoixMots.setVisible(false);
        dialogChoixMots.dispose();
        spellActif = false;
    }
    
    /**
     * Methode : execute 
     * @param action
     * @param word
     * 
     *
     */
    public void execute(short action, String word) {
        if (spellActif) {
        
            // Codes from the dialog: 1 ignores the word, 2 replaces this occurrence, 3 replaces it
            // everywhere, 4 adds it to the dictionary and 5 cancels the check. Any other code
            // changes nothing. Example: execute(3, "maison") calls replaceWord("maison", true).
            switch (action) {
	            case 1: // ignorer
	                    spellCheckEventCourrant.ignoreWord(true);
	                break;
	                
	            case 2: // corriger
	                    spellCheckEventCourrant.replaceWord(word,false);
	                break;
	                
	            case 3: // corriger tous
	                    spellCheckEventCourrant.replaceWord(word,true);
	                break;
	                
	            case 4: // ajouter au dictionnaire
	                    spellCheckEventCourrant.addToDictionary(word);
	                break;
	                
	            case 5: // annuler
	                    spellCheckEventCourrant.cancel();
	                break;
	            
	            default:
	                break;
            }
            
        }
        
        // The dialog is hidden even when no check is active. The area is then refreshed from the
        // tokenizer so a replacement shows at once.
        dialogChoixMots.setVisible(false);
        
        textArea.setText(stringWordTokenizer.getContext());
    }
    
    /**
     * Methode : showPopup pour la TextArea
     * @param e
     */
    private void showPopup(MouseEvent e) {
        // The menu opens only for the right button on an editable area, at the click point.
        if (SwingUtilities.isRightMouseButton(e)&& textArea.isEditable()){
            popup.show(textArea, e.getX(), e.getY());
        }
    }
    
    
    
    /* -- classes Internes -- */
    
    private class MenuItemActionListener implements ActionListener {

        /**
         * Methode : actionPerformed
         * @param e
         */
        public void actionPerformed(ActionEvent e) {
            String action = e.getActionCommand();
    		if (action.equals(MENU_CMD_CUT)){
    			textArea.cut();
    		}
    		else if (action.equals(MENU_CMD_COPY)){
    			textArea.copy();
    		}
    		else if (action.equals(MENU_CMD_PASTE)){
    			textArea.paste();
    		}
    		else if (action.equals(MENU_CMD_CHECK_WORD)) {
    		    textArea.copy();
    		}
    		else if (action.equals(MENU_CMD_COPYALL)) {
    		    // Selecting all before copying puts the whole text on the clipboard and leaves it
    		    // selected.
    		    textArea.selectAll();
    		    textArea.copy();
    		}
        }
        
    }
    
    class TaskWait extends SwingWorker {
        public Object construct() {
            // Polls the shared flag every 10 seconds and ignores interrupts, so this panel's light
            // can change up to 10 seconds after the load ends. If the load failed,
            // displayStatusSpeeling leaves the light red.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            // attend la fin du chargement lancé par une autre instance
            while (spellInitInProgres) {
                try {
                    Thread.sleep(10000);
                }
                catch (InterruptedException ex) {
                    // nothing
                }
            }
            
            displayStatusSpeeling();
            
            return "ended";
        }
    }

    class Task extends SwingWorker {
        public Object construct() {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

			// The bar stays indeterminate during the load. displayStatusSpeeling sets it back to
			// determinate at 100 on success.
			m_jProgressBar.setIndeterminate(true);
			m_jProgressBar.setValue(50);
			
			/* chargement des dictionnaires */
			File infosDic = new File(TextEditorCheckConstants.ROOT_DIRECTORY+"/fr.phone");
			SpellDictionary dat = null;

    		// DICTIONNAIRE GENERAL
			try {
			    m_jProgressBar.setString("Chargements du dictionnaire standard.");
			    // loadDictionnaire returns null instead of throwing. The standard dictionary goes
			    // straight to the SpellChecker constructor, while the others are added only when
			    // non-null.
			    dat = loadDictionnaire(TextEditorCheckConstants.ROOT_DIRECTORY+"/fr.dic",infosDic);

				// ajoute d'autre dictionnaires
			    // - dict des villes
				m_jProgressBar.setString("Chargements du dictionnaire des villes.");
			    SpellDictionary datVilles = loadDictionnaire(TextEditorCheckConstants.ROOT_DIRECTORY+"/ville.dic",infosDic);

			    // - dict des pays
				m_jProgressBar.setString("Chargements du dictionnaire des pays.");
			    SpellDictionary datPays = loadDictionnaire(TextEditorCheckConstants.ROOT_DIRECTORY+"/pays.dic",infosDic);

			    // - dict des prénoms
				m_jProgressBar.setString("Chargements du dictionnaire des noms.");
			    SpellDictionary datPrenoms = loadDictionnaire(TextEditorCheckConstants.ROOT_DIRECTORY+"/prenom.dic",infosDic);
			    
				spellCheck = new SpellChecker(dat);
		        if (null != datVilles)
		            spellCheck.addDictionary(datVilles);
		        if (null != datPays)
		            spellCheck.addDictionary(datPays);
		        if (null != datPrenoms)
		            spellCheck.addDictionary(datPrenoms);
				
		        // dictionnaire personnel
		        File dicoPerso = new File(TextEditorCheckConstants.DICTIONNAIRE_PERSONNEL);
		        // Creates the personal dictionary file and its parent directories when missing, so
		        // that the load below finds a file. An IOException here skips the rest of the load
		        // and leaves spellInit false.
		        if (!dicoPerso.exists()) {
					if (!dicoPerso.getParentFile().exists()) {
					    dicoPerso.getParentFile().mkdirs();
					}
					dicoPerso.createNewFile();
		        }
		        
		        m_jProgressBar.setString("Chargements du dictionnaire personnel.");
    		    SpellDictionary datPersonnel = loadDictionnaire(TextEditorCheckConstants.DICTIONNAIRE_PERSONNEL, infosDic);
    		    if (null != datPersonnel)
    		        spellCheck.setUserDictionary(datPersonnel);
    		    
            	// Set only after every step above has succeeded, just before the status is
            	// refreshed.
            	spellInit = true;
            	displayStatusSpeeling();
			}
			catch(Exception ex) {
			    System.out.println("TextEditorPanel.init() "+ex);
			}
			// Cleared on success and on failure, so that a waiting TaskWait ends and a panel
			// opened after a failed load starts a new one.
			spellInitInProgres = false;
			return "ended";
		}
        
        private SpellDictionary loadDictionnaire(String filePath, File datDictionnaire) {
            SpellDictionary dagGeneralFr = null;
            File fileDictionnaire = new File(filePath);
            try {
            	// Builds the dictionary from the word file and the shared phonetic file. Any
            	// exception is printed and null is returned.
            	dagGeneralFr = new LogipolSpellDictionaryHashMap(fileDictionnaire, datDictionnaire);
            }
            catch(Exception e){
            	e.printStackTrace();
            }
            return dagGeneralFr;
        }
    }

    /*------------------------------------------------------------------------------*/
                    /* Code Builder */
     
    /**
     * initialisation des composants
     **/
	private void initComponents() {
        jScrollPane1 = new JScrollPane();
        textArea = new JTextArea();
        icones = new JPanel();
        m_btSpell = new JButton();
        m_btCut = new JButton();
        m_btPaste = new JButton();
        m_btLectureTexte = new JButton();
        m_btLibrairie = new JButton();
        boutons = new JPanel();
        btValider = new LogipolButton();
        btFermer = new LogipolButton();
        m_jProgressBar = new JProgressBar();
        m_iconeActif = new JLabel();

        // The icon bar sits north, the scrolling text centre and the status bar with its buttons
        // south.
        setLayout(new BorderLayout());

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(500, 400));
        setPreferredSize(new Dimension(500, 400));
        jScrollPane1.setBackground(new Color(255, 255, 255));
        // With line wrap turned on below, long lines wrap instead of scrolling sideways.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setMaximumSize(new Dimension(520, 270));
        jScrollPane1.setMinimumSize(new Dimension(520, 270));
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new Dimension(520, 270));
        textArea.setLineWrap(true);
        textArea.setBorder(new LineBorder(new Color(0, 0, 0)));
        textArea.setMinimumSize(new Dimension(520, 270));
        textArea.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                textAreaMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                textAreaMouseReleased(evt);
            }
        });
        
        jScrollPane1.setViewportView(textArea);

        add(jScrollPane1, BorderLayout.CENTER);

        icones.setLayout(new BoxLayout(icones, BoxLayout.X_AXIS));

        icones.setBackground(new Color(255, 255, 255));
        m_btSpell.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/component/swing/resources/spellcheck22.png")));
        m_btSpell.setToolTipText("Vérification de l'orthographe");
        m_btSpell.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btSpellActionPerformed(evt);
            }
        });
        icones.add(m_btSpell);
        m_btCut.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/component/swing/resources/editcut22.png")));
        m_btCut.setToolTipText("Couper le texte sélectionné");
        m_btCut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btCutActionPerformed(evt);
            }
        });
        icones.add(m_btCut);
        m_btPaste.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/component/swing/resources/editpaste22.png")));
        m_btPaste.setToolTipText("Copier le presse papier");
        m_btPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btPasteActionPerformed(evt);
            }
        });
        icones.add(m_btPaste);
        m_btLectureTexte.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/component/swing/resources/folderTxt22.png")));
        m_btLectureTexte.setToolTipText("Charger un texte depuis un fichier texte");
        m_btLectureTexte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btLectureTexteActionPerformed(evt);
            }
        });
        icones.add(m_btLectureTexte);
        m_btLibrairie.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/component/swing/resources/bookcase22.png")));
        m_btLibrairie.setToolTipText("Charger un texte depuis la bibliotheque");
        m_btLibrairie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btLibrairieActionPerformed(evt);
            }
        });
        icones.add(m_btLibrairie);

        add(icones, BorderLayout.NORTH);

        boutons.setLayout(new AbsoluteLayout());

        boutons.setBackground(new Color(255, 255, 255));
        btValider.setToolTipText("Vallider les changements");
        btValider.setText("Valider");
        btValider.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btValiderActionPerformed(evt);
            }
        });
        // Absolute x positions in the bottom panel: light at 3, progress bar from 18 with width
        // 335, Valider at 360 and Annuler at 430. A width and height of -1 keep the preferred
        // size.
        boutons.add(btValider, new AbsoluteConstraints(360, 0, -1, -1));

        btFermer.setToolTipText("Fermer la fenêtre sans valider");
        btFermer.setText("Annuler");
        btFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });
        boutons.add(btFermer, new AbsoluteConstraints(430, 0, -1, -1));

        m_jProgressBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
        boutons.add(m_jProgressBar, new AbsoluteConstraints(18, 3, 335, 16));

        // Starts red. init then replaces it through displayStatusSpeeling.
        m_iconeActif.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/component/swing/resources/ledred10.png")));
        m_iconeActif.setToolTipText("Le dictionnaire n'est pas actif");
        boutons.add(m_iconeActif, new AbsoluteConstraints(3, 6, -1, -1));

        add(boutons, BorderLayout.SOUTH);

    }
	
    /**
     * Action perform sur le btCharger
     **/
	private void m_btLectureTexteActionPerformed(java.awt.event.ActionEvent evt) {
	}

    /**
     * Action perform sur le TextArea
     **/
	private void textAreaMouseReleased(java.awt.event.MouseEvent evt) {

	}
	
    /**
     * Action perform sur le TextArea
     **/
	private void textAreaMousePressed(java.awt.event.MouseEvent evt) {
		// The popup is triggered on press. The release handler is empty.
		showPopup(evt);
	}

    /**
     * Action perform sur le btPaste
     **/
	private void m_btPasteActionPerformed(java.awt.event.ActionEvent evt) {
		textArea.paste();
	}

    /**
     * Action perform sur le btCut
     **/
	private void m_btCutActionPerformed(java.awt.event.ActionEvent evt) {
		textArea.cut();
	}

    /**
     * Action perform sur le btLibrairie
     **/
	private void m_btLibrairieActionPerformed(java.awt.event.ActionEvent evt) {
	}

    /**
     * Action perform sur le btSpell
     **/
	private void m_btSpellActionPerformed(java.awt.event.ActionEvent evt) {
		// Runs the whole check from the button's action event.
		openSpellCheck();
 	}

    /**
     * Action perform sur le btFermer
     **/
	private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {
		// Closes without copying the text back.
		close();
	}

    /**
     * Action perform sur le btValider
     **/
	private void btValiderActionPerformed(java.awt.event.ActionEvent evt) {
		// The edited text reaches the source component only here, before the dialog closes.
		if (m_textComponent != null) {
			m_textComponent.setText(textArea.getText());
		}
		close();
	}
    
}
