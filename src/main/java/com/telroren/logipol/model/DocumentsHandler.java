package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.StringUtil;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Cette classe définit les paramètres de gestion des documents dans le système.
 *
 * Les actions gérées sont ...
 * <ul>
 *  <li /> Enregistrement des paramètres
 *  <li /> Initialisation des paramètres
 *  <li /> Gestion et traitement d'une image de taille limite dépassée
 * </ul>
 */
public class DocumentsHandler
{
    /**
     * La stratégie de gestion des imges consiste à ne pas limiter la taille du fichier
     * contenant l'image.
     */
    public static final int IMAGE_NO_LIMIT  = 1;

    /**
     * La stratégie de gestion des images consiste à redimesionner les images dépassant
     * la taille limite enregistrée dans le système avant la taille spécifiée comme étant
     * la taille préférée des images.
     */
    public static final int IMAGE_RESIZE    = 2;

    /**
     * La stratégie de gestion des images consiste à rejeter les images dont la taille
     * dépasse la limite de taille du fichier.
     */
    public static final int IMAGE_REJECT    = 3;

    /////
    // Attributs
    //
    private int                 imageStrategy   = IMAGE_NO_LIMIT;
    /**
     * Size in bytes, compared with the file length; it stays 0 until loaded, so with any strategy
     * but IMAGE_NO_LIMIT every non-empty file counts as too big.
     */
    private long                imageMaximumFileSize;
    /**
     * Null until set or loaded; getImagePreferredSize replaces null with 800x600.
     */
    private Dimension           imagePreferredSize;
    IContext                    context;
    
    /**
     * Constructeur par défaut
     */
    public DocumentsHandler( )
        throws DocumentsHandlerException
    {
    }
    
    /**
     * Constructeur prenant en paramètre le contexte et chargeant les paramètres.
     */
    public DocumentsHandler( IContext context )
        throws DocumentsHandlerException
    {
        // The context is stored before init runs, because init reads the parameters through it.
        this.context    = context;
        init( );
    }

    public void save( )
        throws DocumentsHandlerException
    {
        saveTo( this.context );
    }

    public void init( )
        throws DocumentsHandlerException
    {
        initFrom( this.context );
    }
    
    /**
     * Cette méthode permet d'enregistrer les paramètres de gestion des documents.
     */
    public void saveTo( IContext context )
        throws DocumentsHandlerException
    {
        if ( context == null )
            throw new DocumentsHandlerException( "Aucun contexte fourni" );
        try {
            // Both save and load go through the system parameter accessor of the
            // BusinessObjectManager held by the context.
            BusinessObjectManager bom = (BusinessObjectManager) context.get( BusinessObjectManager.class );
            ParametreSystemeAccessor psa = bom.getParametreSystemeAccessor( );
            
            // The stored code differs from the constants: NO_LIMIT is written as "0", REJECT as
            // "1" and RESIZE as "2".
            String strategy = "0";
            switch( getImageStrategy( ) ) {
                case IMAGE_REJECT:
                    strategy    = "1";
                    break;
                case IMAGE_RESIZE:
                    strategy    = "2";
                    break;
            }
            psa.setValue( "image.size.mode"     , strategy );
            // The preferred size goes through the getter, so an unset size is saved as 800x600.
            psa.setValue( "image.preferred-size", StringUtil.dimensionToString( getImagePreferredSize( ) ) );
            psa.setValue( "image.size.maximum"  , String.valueOf( getImageMaximumFileSize( ) ) );
        } catch( DataAccessException e ) {
            throw new DocumentsHandlerException( "Erreur lors de l'enregistrement des paramètres de gestion des images", e );
        } catch( com.telroren.logipol.core.auth.UnauthorizedOperationException e ) {
            throw new DocumentsHandlerException( "Erreur lors de l'enregistrement des paramètres de gestion des images", e );
        }
    }

    /**
     * Cette méthode permet d'initialiser les paramètres de gestion des images à partir
     * des paramètres se trouvant dans la base de données.
     */
    public void initFrom( IContext context )
        throws DocumentsHandlerException
    {
        if ( context == null )
            throw new DocumentsHandlerException( "Aucun contexte fourni" );
        try {
            BusinessObjectManager bom = (BusinessObjectManager) context.get( BusinessObjectManager.class );
            ParametreSystemeAccessor psa = bom.getParametreSystemeAccessor( );
            
            // Missing or "0" means no limit and "2" means resize; any other value, "1" or unknown,
            // falls back to reject.
            String strategy = psa.getValue( "image.size.mode" );
            if ( strategy == null || strategy.equalsIgnoreCase( "0" ) )
                imageStrategy   = IMAGE_NO_LIMIT;
            else if ( strategy.equalsIgnoreCase( "2" ) )
                imageStrategy   = IMAGE_RESIZE;
            else
                imageStrategy   = IMAGE_REJECT;
            
            // Fields are assigned one by one, so an error partway through leaves the earlier ones
            // already updated.
            imagePreferredSize  = StringUtil.stringToDimension( psa.getValue( "image.preferred-size" ) );
            String maxSize  = psa.getValue( "image.size.maximum" );
            // A missing value keeps the current maximum, while an unparsable one resets it to 0.
            if ( maxSize != null )
                try {
                    // Parsed as int, so a stored value above Integer.MAX_VALUE (about 2 GB) is not
                    // a number here and becomes 0.
                    imageMaximumFileSize    = Integer.parseInt( maxSize );
                } catch( NumberFormatException e ) {
                    imageMaximumFileSize    = 0;
                }
        } catch( DataAccessException e ) {
            // Unlike saveTo, the cause is not chained into the thrown exception.
            throw new DocumentsHandlerException( "Erreur lors de l'initialisation des paramètres de gestion d'images" );
        } catch( com.telroren.logipol.core.auth.UnauthorizedOperationException e ) {
            throw new DocumentsHandlerException( "Erreur lors de l'initialisation des paramètres de gestion d'images" );
        }
    }

    /**
     * Cette méthode retourne la stratégie de gestion des images
     *
     * @see IMAGE_NO_LIMIT
     * @see IMAGE_REJECT
     * @see IMAGE_RESIZE
     */
    public int getImageStrategy( )
    {
        return imageStrategy;
    }

    /**
     * Cette méthode retourne la taille maximale d'un fichier image tel qu'enregistré dans
     * le répertoire de stockage des fichiers images.
     */
    public long getImageMaximumFileSize( )
    {
        return imageMaximumFileSize;
    }
    
    /**
     * Cette méthode définit la taille maximum d'un fichier image.
     *
     * @param size La taille maximum en octets des fichiers image.
     */
    public void setImageMaximumFileSize( long size )
    {
        this.imageMaximumFileSize  = size;
    }

    /**
     * Cette méthode retourne la taille préférée pour la gestion des images.
     *
     * @return La taille préférée sous forme d'objet Dimension
     */
    public Dimension getImagePreferredSize( )
    {
        // Lazy default of 800x600; later calls return the same instance, so changing the returned
        // object changes the setting.
        if ( imagePreferredSize == null )
            imagePreferredSize = new Dimension( 800, 600 );
        return imagePreferredSize;
    }
    
    /**
     * Cette méthode défini la taile préférée pour la gestion des images.
     *
     * @param preferredSize La taille préférée sous forme d'objet Dimension
     */
    public void setImagePreferredSize( Dimension preferredSize )
    {
        this.imagePreferredSize = preferredSize;
    }

    /**
     * Cette méthode définit la stratégie de gestion d'images.
     *
     * @param strategy Un des modes de gestion d'images
     * @throws IllegalArgumentException En cas de stratégie inconnue
     * @see IMAGE_NO_LIMIT
     * @see IMAGE_REJECT
     * @see IMAGE_RESIZE
     */
    public void setImageStrategy( int strategy )
    {
        // Only the three constants are accepted; anything else throws and leaves the current
        // strategy as it was.
        switch( strategy ) {
            case IMAGE_NO_LIMIT:
            case IMAGE_RESIZE:
            case IMAGE_REJECT:
                this.imageStrategy  = strategy;
                break;
            default:
                throw new IllegalArgumentException( "Unsupported strategy" );
        }
    }
    
    /**
     * Cette méthode permet de gérer une image en fonction de la stratégie de gestion
     * des documents. En fonction de la taille du fichier, l'image sera incluse telle quelle
     * ou redimentionnée ou encore rejetée.
     *
     * @param file L'URL du fichier image
     * @param document Le document abstrait contenant l'image
     * @param errors Le résultat de l'opération contenant les erreurs survenues
     *
     * @see IValidationResult
     */
    public void handleImage( URL file, Documents document, IValidationResult errors )
        throws DocumentsHandlerException
    {
        // The URL path is read as a local file; for a missing file length() gives 0, so it is
        // never too big.
        File f  = toFile( file );
        // Strictly greater: a file exactly at the maximum is kept as is.
        boolean tooBig  = f.length( ) > getImageMaximumFileSize( );
        // Once the file is too big and the strategy is none of the three, nothing is set and no
        // error is recorded.
        if ( !tooBig || imageStrategy == IMAGE_NO_LIMIT )
            document.setImage( file );
        else if ( imageStrategy == IMAGE_RESIZE )
            document.setImage( resizeImage( file ) );
        else if ( imageStrategy == IMAGE_REJECT )
            errors.reject( "L'image est trop grande pour être enregistrée" );
    }
    
    private File toFile( URL file )
    {
        try {
            return new File( file.toURI( ) );
        } catch( URISyntaxException e ) {
            return new File( file.getFile( ) );
        } catch( IllegalArgumentException e ) {
            return new File( file.getFile( ) );
        }
    }

    private int toInt( double value )
    {
        return (int) ( value );
    }
    private double toDouble( int value )
    {
        return (double) ( value );
    }
    
    /**
     * Cette méthode permet de convertir un fichier image à sa taille maximum déterminée
     *
     * @throws DocumentsHandlerException
     */
    private byte[] resizeImage( URL file )
        throws DocumentsHandlerException
    {
        File f  = toFile( file );
        
        String filename = f.getAbsolutePath( );
        
        // The reader is picked from the text after the last dot; with no dot the whole path is
        // used as the format name.
        Iterator it = ImageIO.getImageReadersByFormatName( filename.substring( filename.lastIndexOf( '.' ) + 1 ) );
        
        ImageReader reader = null;
        // With no reader for that extension the image cannot be resized and an exception is
        // thrown.
        if ( it.hasNext( ) )
            reader = (ImageReader) it.next( );
        else
            throw new DocumentsHandlerException( "Format d'image non supporté pour la réduction" );
        
        ImageReadParam param    = reader.getDefaultReadParam( );
        param.canSetSourceRenderSize( );
        
        ImageInputStream iis = null;
        try {
            iis = ImageIO.createImageInputStream( f );
            reader.setInput( iis, true);

            Dimension size  = getImagePreferredSize( );
            
            int originalWidth   = reader.getWidth( 0 );
            int originalHeight  = reader.getHeight( 0 );
            float aspectRatio   = reader.getAspectRatio( 0 );
            
            // Each side is capped at the preferred size but never enlarged; 1600x1200 against
            // 800x600 gives 800x600.
            int desiredWidth    = (int) Math.min( originalWidth, size.getWidth( ) );
            int desiredHeight   = (int) Math.min( originalHeight, size.getHeight( ) );
            
            // For landscape images the width is recomputed from the height; for others the height
            // is recomputed from the width.
            if ( aspectRatio > 1.0f ) {
                desiredWidth = toInt( toDouble( desiredHeight ) * aspectRatio );
            } else {
                desiredHeight = toInt( toDouble( desiredWidth ) / aspectRatio );
            }
            
            // Ceiling division gives an integer sampling step; an original width of 1600 with a
            // desired width of 800 gives (1599/800)+1 = 2.
            int samplex = (originalWidth - 1) / desiredWidth + 1;
            int sampley = (originalHeight - 1) / desiredHeight + 1;
            
            // Pixels actually kept after sampling; 1600 with a step of 2 gives 800.
            desiredWidth    = (originalWidth - 1) / samplex + 1;
            desiredHeight   = (originalHeight - 1) / sampley + 1;

            // Subsampling reads every samplex-th column and sampley-th row, so the resulting scale
            // is always a whole-number step.
            param.setSourceSubsampling( samplex, sampley, 0, 0 );
            BufferedImage bi = reader.read( 0, param );
            
            ByteArrayOutputStream output    = new ByteArrayOutputStream( );
            // The output is always re-encoded as JPEG, whatever the input format.
            if ( bi.getColorModel( ).hasAlpha( ) ) {
                BufferedImage rgb = new BufferedImage( bi.getWidth( ), bi.getHeight( ), BufferedImage.TYPE_INT_RGB );
                Graphics2D g = rgb.createGraphics( );
                g.drawImage( bi, 0, 0, Color.WHITE, null );
                g.dispose( );
                bi = rgb;
            }
            ImageIO.write( bi, "jpg", output );
            return output.toByteArray( );
        } catch( IOException e ) {
            throw new DocumentsHandlerException( "Erreur lors de la réduction de l'image", e );
        } finally {
            reader.dispose( );
            if ( iis != null )
                try {
                    iis.close( );
                } catch( IOException e ) {
                }
        }
    }
}
