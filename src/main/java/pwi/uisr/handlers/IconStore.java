package pwi.uisr.handlers;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pwi.uisr.gui.DefaultIcon;
import pwi.uisr.gui.DisableFilter;
import pwi.uisr.util.Globals;

/** Singleton abstraction encapsulating operations to load and disable icons
  **/
public class
IconStore
implements ImageObserver
{

   /** Singleton */
   public static final IconStore theStore = new IconStore() ;

   /** Default Icon Name*/
   public static final String DEFAULT_ICON = "" ;

   /** Internal information saved about each icon being loaded <br>
     * enabled images are mapped from name by enabledImages_.<br>
     * disabled are mapped from name by disabledImages_.<br>
     * Each image still being loaded is mapped to its name,enabled pair
     * and its pending IconRequesters. <br>
     **/
    private static class
    IconDefiner
    {
        /** Icon's name */
        public String name = "" ;

        /** Enabled/disabled status */
        public boolean enabled = true ;

        /** List of pending requests */
        public Vector requesters = null ;


        /**
          * @param  name       -- the name of the gif file for this icon
          * @param  enabled    -- whether this is the enabled or the disabled image
          */
        public
        IconDefiner ( String name , boolean enabled ) {
            this.name = name ;
            this.enabled  = enabled ;
            requesters = new Vector() ;
        }

        /** pretty print */
        public String
        toString()
        {
            return "IconDefiner(name=" + name +
                   ",enabled=" + enabled +
                   ",requesters=" + requesters + ")" ;
        }
    }

    /** Internal information saved about each icon <br>
      * An image together with its loaded flag
      */
    private static class
    ImageAndState
    {
        public Image image = null ;
        /**
         * True once the image needs no more observing. It is set when loading finishes, or given
         * from the start to the default entries. An entry that is not loaded always has its
         * IconDefiner in imageIconMap_.
         */
        public boolean loaded = false ;

        public
        ImageAndState ( Image image , boolean loaded )
        {
            this.image  = image ;
            this.loaded = loaded ;
        }

        public
        ImageAndState ( Image image )
        {
            this( image , false ) ;
        }

        /** pretty print */
        public String
        toString()
        {
            return "ImageAndState(image=" + image + ",loaded=" + loaded + ")" ;
        }
    }

    /*************************************************************************
     * Instance Data
     ************************************************************************/
    /** Enabled default Image */
    private final Image defaultEnabledImage_ = DefaultIcon.getIcon() ;
    /** Disabled default Image */
    private       Image defaultDisabledImage_    = null ;
    /** Enabled default Image */
    private       ImageAndState defaultEnabledIAS_  = null ;
    /** Disabled Default Image */
    private       ImageAndState defaultDisabledIAS_ = null ;

    /** Enabled images hashtable from name to IAS */
    private final Hashtable enabledImages_  = new Hashtable() ;
    /** Disabled images hastable from name to IAS */
    private final Hashtable disabledImages_ = new Hashtable() ;
    /** Image->IconDefiner */
    private final Hashtable imageIconMap_ = new Hashtable() ;

    /** Filter producing disabled images */
    private final ImageFilter disableFilter_ = new DisableFilter() ;

    /** Toolkit */
    private final Toolkit toolkit_ = Toolkit.getDefaultToolkit() ;

   /** private to instantiate only one */
    private
    IconStore()
    {
        if( Globals.traceLevel >= 3 ) { Globals.trace("IconStore.IconStore" ) ; }

        // The default entries are created already loaded, so getIcon hands them back directly and
        // never looks them up in imageIconMap_.
        defaultEnabledIAS_  = new ImageAndState( defaultEnabledImage_ , true ) ;
        enabledImages_.put( DEFAULT_ICON , defaultEnabledIAS_ ) ;

        final ImageProducer enabledImageSource =
            defaultEnabledImage_.getSource() ;
        final ImageProducer disabledImageSource =
            new FilteredImageSource( enabledImageSource , disableFilter_ ) ;
        // The disabled default is made by running the enabled default through the disable filter,
        // the same filtering that produces every other disabled icon.
        defaultDisabledImage_ = toolkit_.createImage( disabledImageSource ) ;
        defaultDisabledIAS_   = new ImageAndState( defaultDisabledImage_ ,
                                                  true ) ;
        disabledImages_.put( DEFAULT_ICON , defaultDisabledIAS_ ) ;
    }

    // Image Observer Methods

    /** Method for Implementing the <code>ImageObserver</code> interface.
      * Informs its observers that the image is available
      */
    public boolean
    imageUpdate( Image  img ,
                 int    infoflags ,
                 int    x ,
                 int    y ,
                 int    w ,
                 int    h )
    {
        // Abort is checked before completion. On abort the name is pointed at the default entry,
        // which is already loaded, so later getIcon calls return the default. Pending requesters
        // are dropped without being called.
        if( ( infoflags & ABORT ) != 0 )
        {
            // non recoverable errors
            synchronized( this )
            {
                // Locking this store orders the callback with getIcon and prepareIcon, which run
                // under the same lock.
                final IconDefiner definer = (IconDefiner)imageIconMap_.get( img ) ;

                if( definer != null )
                {
                    final Hashtable images = definer.enabled ?  enabledImages_ : disabledImages_ ;

                    images.put(definer.name,images.get(DEFAULT_ICON));
                    imageIconMap_.remove( img ) ;
                }
                // Returning false tells the producer that no further updates are wanted for this
                // image.
                return( false ) ;
            }
        }

        if( ( infoflags & ALLBITS ) != 0 )
        {
            // image is complete
            synchronized( this )
            {
                final IconDefiner definer = (IconDefiner)imageIconMap_.get( img ) ;
                if( definer != null )
                {
                    final String name    = definer.name ;
                    final boolean enabled = definer.enabled ;
                    final Hashtable images  =  enabled ? enabledImages_ : disabledImages_ ;
                    final ImageAndState ias = (ImageAndState)images.get( name ) ;

                    // Requesters are told in the order they asked, each with the now complete
                    // image. A requester added twice is told twice.
                    ias.loaded = true ;
                    for( Enumeration e = definer.requesters.elements() ;
                         e.hasMoreElements() ; )
                    {
                        ((IconRequester)e.nextElement()).iconLoaded( name , enabled , img ) ;
                    }
                    // Removing the definer ends the pending state, so later getIcon calls return
                    // ias.image directly.
                    imageIconMap_.remove( img ) ;
                }
                return( false ) ;
            }
        }
        // Partial updates keep the observer registered until ALLBITS or ABORT arrives.
        return( true ) ;
    }

    // Services:

    /** get the icon from the store or if not available, create the necessary icons */
    public synchronized Image
    getIcon( String name , boolean enabled , int w , int h , IconRequester requester )
    {
        if( Globals.traceLevel >= 3 )
        {
            Globals.trace("IconStore.getIcon <" + name + "> " + enabled );
        }

        if( enabled )
        {
            ImageAndState ias  = (ImageAndState)enabledImages_.get( name ) ;

            if( ias == null )
            {
                /*** icon not defined ***/

                final Image image = getIconImage( name ) ;
                if( image == null )
                {
                    // A missing resource is remembered as the default, so the resource is not
                    // looked up again for this name.
                    enabledImages_.put( name , defaultEnabledIAS_ ) ;
                }
                else
                {
                    prepareIcon( name , image , enabled , w , h , requester ) ;
                }
                // The default is shown while loading, and the requester gets the real image later
                // through iconLoaded.
                return( defaultEnabledImage_ ) ;
            }
            else if( !(ias.loaded) )
            {
                /*** icon is in process of being loaded -
                 ***    record requester and return default ***/

                if( requester != null )
                {
                    ((IconDefiner)imageIconMap_.get( ias.image )).requesters.
                            addElement( requester ) ;
                }
                return( defaultEnabledImage_ ) ;
            }

            /*** icon is loaded ***/
            else
            {
                return( ias.image ) ;
            }
        }
        else/*** disabled image requested ***/
        {
            ImageAndState ias  = (ImageAndState)disabledImages_.get( name ) ;

            if( ias == null )
            {
                /*** icon not defined ***/

                ImageAndState enias = (ImageAndState)enabledImages_.get( name ) ;
                if( enias == null )
                {
                    // The enabled image is prepared only as the source for the disabled one, so no
                    // requester is attached to it. prepareIcon gives null when no resource exists.
                    enias = prepareIcon( name , getIconImage( name ) , true , w , h , null ) ;
                }

                // With no real enabled image there is nothing to filter, so the name is tied to
                // the disabled default.
                if( ( enias == null ) || ( enias == defaultEnabledIAS_ ) )
                {
                    disabledImages_.put( name , defaultDisabledIAS_ ) ;
                }
                else
                {
                    final ImageProducer disabledImageSource =
                        new FilteredImageSource( enias.image.getSource() , disableFilter_ ) ;
                    // The disabled image is filtered from the enabled image's producer, whether or
                    // not that image has finished loading.
                    prepareIcon( name , toolkit_.createImage( disabledImageSource ) , false , w , h , requester ) ;
                }
                return( defaultDisabledImage_ ) ;
            }
            else if( !(ias.loaded) )
            {
                /*** icon is in process of being loaded -
                ***    record requester and return default ***/
                if( requester != null ){
                    ((IconDefiner)imageIconMap_.get( ias.image )).requesters.addElement( requester ) ;
                }
                return( defaultDisabledImage_ ) ;
            }
            else
            {
                return( ias.image ) ;
            }
        }
    }

    /** Returns an icon from the jar file, if the icon exist */
    private Image
    getIconImage( String name )
    {
        Image image = null;
        InputStream in =
            getClass().getResourceAsStream( name + ".gif" ) ;

        if( in != null )
        {
            // The whole resource is read into a growing buffer. When the buffer fills, its size
            // doubles and the new half becomes free. For a 150-byte file the buffer goes 64, 128,
            // 256 bytes and sofar ends at 150.
            int size = 64 ;
            byte[] buff = new byte[size] ;
            byte[] nb ;
            int sofar = 0 ;
            int left = buff.length ;
            int read ;
            try {
            	while( ( read = in.read( buff , sofar , left ) ) != -1 ) {
                    sofar += read ;
                    left -= read ;
                    if ( 0 == left ) {
                        nb = new byte[2 * buff.length] ; //double the size
                        System.arraycopy( buff , 0 , nb , 0 , buff.length ) ;
                        buff = nb ;
                        left = buff.length / 2 ;
                    }
                }
                // Only the first sofar bytes hold the file; the rest of the buffer is unused
                // capacity.
                image = toolkit_.createImage( buff , 0 , sofar ) ;                    
            }
            catch( IOException e ) {System.err.println("IconStore.getIconImage exception caught: " + e) ;}
            finally { try { in.close() ; } catch( IOException e ) {} }
        }
        else {
            Globals.trace("IconStore.getIconImage cannot open " + name + ".gif") ;
        }

        // Null when the resource is missing or reading failed.
        return( image ) ;
    }

    /** Preprare the image , fill in a ImageAndState and return it */
    private ImageAndState
    prepareIcon( String       name      ,
                 Image        image     ,
                 boolean      enabled   ,
                 int          width     ,
                 int          height    ,
                 IconRequester requester )
    {
        final Hashtable images = enabled ? enabledImages_ : disabledImages_ ;
        ImageAndState ias    = null ;

        if( image != null )
        {
            ias = new ImageAndState( image ) ;

            final IconDefiner iconDefiner = new IconDefiner( name , enabled ) ;
            images.put( name , ias ) ;
            if( requester != null )
            {
                iconDefiner.requesters.addElement( requester ) ;
            }
            // Keyed by the Image instance, since that is all imageUpdate receives.
            imageIconMap_.put( image , iconDefiner ) ;
            // Both entries exist before the image is prepared, so a callback finds them, even one
            // made at once on this thread; one from another thread waits for the caller's lock.
            toolkit_.prepareImage( image , width , height , this ) ;
        }

        return( ias ) ;
    }

 /* end of class IconStore */
}
