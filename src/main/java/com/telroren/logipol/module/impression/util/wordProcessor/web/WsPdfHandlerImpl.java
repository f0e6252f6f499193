package com.telroren.logipol.module.impression.util.wordProcessor.web;

import com.telroren.util.Base64Helper;
import com.telroren.logipol.module.impression.util.wordProcessor.OO;
import com.telroren.logipol.module.impression.util.wordProcessor.WordProcessorException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.StringTokenizer;

import org.krysalis.barcode4j.impl.code39.Code39Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Classe permettant de gérer le contenu du flux XML.
 * 
 */
public class WsPdfHandlerImpl implements WsPdfHandler
{

    // Activer en mode DEBUG
    public static final boolean DEBUG = false;

    /**
     * Positionné par setOOprocessor pour savoir s'il faut générer des
     * bar code.
     */
    private static boolean BARCODE = true;

    /**
     * Le répertoire de travail
     */
    private String WORK_DIR = ".";

    /**
     * Le processeur de texte
     */
    private OO processor;

    /**
     * Identifiant unique pour une entité de document
     */
    private String key;

    /**
     * Le nom de la derinère balise mots clés
     */
    private String currentBalise = "";

    /**
     * Le tablodeau des clé du header de table
     */
    private String[] header;

    /**
     * Le tableau des valeurs de la table
     */
    private String[][] table;

    private int compteurImage = 0;

    private int compteurCol = 0;

    private int ligneCourante = 0;

    /**
     * Le nom du modèle pour cette impression
     */
    private String model = "";

    /**
     * Le type du document à imprimer.
     */
    private String typeDocument = "";

    /**
     * Le répertoire racine des modèles pour cette impression
     */
    private String racineModel = ".";

    private final String encoding = "UTF-8";

    /**
     * Must be called before parsing. The image counter restarts, so files begin at key_0. A null
     * racineModel keeps ".".
     */
    void setOOprocessor(OO processor, String key, String racineModel, String workDir, boolean bar)
    {
        this.processor = processor;
        this.key = key;
        this.compteurImage = 0;

        // Prendre en compte le paramètre barCode
        BARCODE = bar;

        WORK_DIR = workDir;

        if (racineModel != null)
        {
            this.racineModel = racineModel;
        }
    }

    /**
     * (1) Retourner le nom du fichier modèle
     */
    String getModel()
    {
        return model;
    }

    /**
     * (2) Retourner le type de document.
     */
    String getTypeDocument()
    {
        return typeDocument;
    }

    public void start_wspdf(Attributes atts) throws SAXException
    {
    }

    public void end_wspdf() throws SAXException
    {
    }

    /**
     * The row and col attributes are required; a missing or non-numeric value throws
     * NumberFormatException. A table must not send more rows or cells per row than it declares.
     */
    public void start_table(Attributes atts) throws SAXException
    {
        String nbRow = atts.getValue("row");
        String nbCol = atts.getValue("col");

        int row = Integer.parseInt(nbRow);
        int col = Integer.parseInt(nbCol);

        // Nom de la table, voir les nom des flags du Word.
        currentBalise = atts.getValue("name");

        header = new String[col];
        table = new String[row][col];

        compteurCol = 0;
        ligneCourante = 0;
    }

    /**
     * Rows declared but never sent stay null in the table.
     */
    public void end_table() throws SAXException
    {
        try
        {
            processor.addTable(currentBalise, header, table);
        }
        catch (WordProcessorException e)
        {
            e.printStackTrace();
        }
    }

    public void handle_docName(String docName, Attributes atts) throws SAXException
    {
        /**
         * Si la génération du BARCODE est demandée
         */
        if (BARCODE)
        {
            // Without a document name, the current time in milliseconds is encoded.
            String myDocName = docName;

            if (docName == null)
            {
                myDocName = Long.toString(System.currentTimeMillis());
            }

            // let's take away ".xls" or others if present...
            int firstDot = myDocName.indexOf(".");
            if (firstDot != -1)
            {
                myDocName = myDocName.substring(0, firstDot);
            }

            try
            {
                // Barcodes and images share compteurImage, so each gets its own key_n file.
                String file = WORK_DIR + "/" + key + "_" + compteurImage + ".jpg";
                compteurImage++;

                File barCodeFile = new File(file);
                doBarcode(myDocName, barCodeFile);

                try
                {
                    processor.addImage("BARCODE", barCodeFile);
                }
                catch (WordProcessorException e)
                {
                    e.printStackTrace();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void handle_output(String value, Attributes atts) throws SAXException
    {
    }

    public void handle_cell(String value, Attributes atts) throws SAXException
    {
        String v = "";
        // Décodage
        if (value != null)
        {
            try
            {
                // A malformed % sequence makes URLDecoder throw IllegalArgumentException, which is
                // not caught here.
                v = URLDecoder.decode(value, encoding);
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }

        String key = atts.getValue("name");
        // The first row defines the header names. Later rows must send the same names in the same
        // order, or the cell gets the placeholder. Every cell needs a name attribute.
        if (ligneCourante == 0)
        {
            header[compteurCol] = key;
        }

        // Contrôler que la colonne de la table match avec la colonne du header
        if (key.equals(header[compteurCol]))
        {
            table[ligneCourante][compteurCol] = v;
        }
        else
        {
            table[ligneCourante][compteurCol] = "???????";
        }
        compteurCol++;
    }

    public void handle_fullDocName(String value, Attributes atts) throws SAXException
    {
    }

    /**
     * Une valeur pour un mot clé
     */
    public void handle_text(String value, Attributes atts) throws SAXException
    {
        // A null value adds an empty string for this keyword.
        currentBalise = atts.getValue("name");

        /*
         * Normaliser les données reçues d'internet, elles sont en UTF-8
         */
        String v = "";
        // Décodage
        if (value != null)
        {
            try
            {
                v = URLDecoder.decode(value, encoding);
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }

        try
        {
            processor.addWords(currentBalise, v);
        }
        catch (WordProcessorException e)
        {
            e.printStackTrace();
        }
    }

    public void start_row(Attributes atts) throws SAXException
    {
        compteurCol = 0;
    }

    public void end_row() throws SAXException
    {
        this.ligneCourante++;
    }

    public void start_document(Attributes atts) throws SAXException
    {
    }

    public void end_document() throws SAXException
    {
    }

    public void handle_image(String value, Attributes atts) throws SAXException
    {
        currentBalise = atts.getValue("name");
        String file = atts.getValue("file");

        // Récupérer l'extension du fichier (Voir DTD, fichier envoyé, 3 caractères)
        String ext = file.substring(file.length() - 4);

        try
        {
            File imageFile = new File(WORK_DIR + "/" + key + "_" + compteurImage + ext);

            Base64Helper.decodeToFile(value, imageFile.getCanonicalPath());
            // The counter advances only after decoding succeeds.
            compteurImage++;

            processor.addImage(currentBalise, imageFile);
        }
        catch (WordProcessorException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The decoded value is read as name=value pairs separated by "&", and each pair needs both
     * parts. For "documentType=courrier&documentKey=conv01",
     * <root>/modelesPersonnalises/conv01.sxw is tried first, then
     * <root>/modeles/courrier/openOffice/conv01.sxw. Other names are ignored.
     */
    public void handle_model(String value, Attributes atts) throws SAXException
    {
        /*
         * Normaliser les données reçues d'internet, elles sont en UTF-8
         */
        String v = "";
        // Décodage
        try
        {
            v = URLDecoder.decode(value, encoding);
        }
        catch (UnsupportedEncodingException e)
        {
        }

        StringTokenizer st = new StringTokenizer(v, "&");
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            token = token.trim();

            StringTokenizer stk = new StringTokenizer(token, "=");
            String tk2 = stk.nextToken().trim();
            String tk3 = stk.nextToken().trim();

            if (tk2.equals("documentType"))
            {
                typeDocument = tk3;
            }
            if (tk2.equals("documentKey"))
            {
                model = tk3;
            }
        }

        /*
         * Charger le document 
         */
        try
        {
            File document;

            // 1- Sous le répertoire modelesPersonnalises
            document = new File(racineModel + "/modelesPersonnalises/" + model + ".sxw");
            if (!document.exists())
            {
                // 2- Sous le répertoire prévu pour stocker les modèles de base des documents.
                document = new File(racineModel + "/modeles/" + typeDocument + "/openOffice/" + model + ".sxw");
            }

            // Unlike the other callbacks, failures here are rethrown as SAXException. Parsing
            // stops, and makeDocument produces no PDF.
            processor.open(document);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new SAXException(e);
        }
        catch (WordProcessorException e)
        {
            e.printStackTrace();
            throw new SAXException(e);
        }

    }

    public void handle_protected(String value, Attributes atts) throws SAXException
    {
    }

    public void handle_returnDoc(String value, Attributes atts) throws SAXException
    {
    }

    public void start_environnement(Attributes atts) throws SAXException
    {
    }

    public void end_environnement() throws SAXException
    {
    }

    public void handle_quality(String value, Attributes atts) throws SAXException
    {
    }

    /**
     * Générer un code à barre général (Code39)
     */
    private void doBarcode(String numero, File file) throws IOException
    {
        // At 150 dpi the narrowest bar is 1/150 inch, about 0.169 mm. The height is 10 mm, with no
        // quiet zone around the code.
        Code39Bean bean = new Code39Bean();

        final int dpi = 150;

        // Configure the barcode generator
        bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
        bean.setHeight(10);
        bean.doQuietZone(false);
        // Document names such as "Objet_17" hold lowercase letters and '_': full ASCII Code 39
        bean.setExtendedCharSetEnabled(true);

        // Open output file
        OutputStream out = new FileOutputStream(file);
        try
        {
            // Set up the canvas provider for monochrome JPEG output
            BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/jpeg", dpi,
                    BufferedImage.TYPE_BYTE_BINARY, false, 0);

            // Generate the barcode
            bean.generateBarcode(canvas, numero);

            // Signal end of generation
            canvas.finish();
        }
        finally
        {
            out.close();
        }
    }
}
