/*
 * AWT applet that reads a Hilbert polynomial as a bracketed list of rational coefficients, plus
 * optional regularity bounds, and lists a minimum Hilbert function for each regularity in the
 * resulting range. init places the components with absolute bounds and builds four hidden frames:
 * three error windows and one output window, all using this applet as their ActionListener.
 * actionPerformed dispatches on the event source. Close and back buttons hide their frame, while
 * compute parses the input into valvaVan, clamps the range between its minimum regularity and its
 * Gotzmann number minus one, and fills the output frame. Parse and range failures are caught and
 * shown in the matching error frame.
 */
package demos;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import utilities.Convert;

public class DemoMinimumHilbertFunctionsOld extends Applet
	implements ActionListener
	{
		Label title = new Label( "MINIMAL HILBERT FUNCTIONS\nAND CM REGULARITY", Label.CENTER );
		Font titleFont = new Font( "SansSerif", Font.BOLD, 18 );
		Font labelFont = new Font( "SansSerif", Font.PLAIN, 14 );
		Font outputFont = new Font( "Monospaced", Font.PLAIN, 14 );
		Label inputVarLabel = new Label( "Projective space:", Label.RIGHT );
		TextField inputVar = new TextField();
		Button aiutoVar = new Button( "?" );
		Label hpLabel = new Label( "Hilbert polynomial:", Label.RIGHT );
		TextField hp = new TextField();
		Button aiutoHp = new Button( "?" );
		Label minRegLabel = new Label( "Minimal regularity:", Label.RIGHT );
		TextField minReg = new TextField();
		Label maxRegLabel = new Label( "Maximal regularity:", Label.RIGHT );
		TextField maxReg = new TextField();
		Button compute = new Button( "COMPUTE!" );
		/**
		 * Polynomial built by the latest compute click; it is reassigned before any method is
		 * called on it, so only the last object survives between clicks.
		 */
		HilbertPolynomial valvaVan;
		
		Color bg			=	new	Color( 255, 253, 237 );
		Color outBg			=	new	Color( 73, 174, 186 );
		Color helpColor		=	new Color( 17, 114, 164	);
		Color titleColor	=	new Color( 185, 55, 17 );
		Color errorColor	=	new Color( 15, 60, 190 );
		Font questionMark	=	new	Font( "Monospaced", Font.BOLD, 15 );
		Font grassetto		=	new Font( "SansSerif", Font.BOLD, 12 );
		Font computeFont	=	new Font( "SansSerif", Font.BOLD | Font.ITALIC, 18 );
		
		/**
		 * Error frame shown for non-integer regularity text and for an empty range where regMin
		 * exceeds regMax; the two other error frames are built the same way in init.
		 */
		Frame errorVar;
			Label testoError1 = new Label( "Check the min/max regularity!", Label.CENTER );
			Button closeErrorVar = new Button( "Close" );

		Frame errorHp;
			Label testoError2 = new Label( "Check the Hilbert polynomial!", Label.CENTER );
			Button closeErrorHp = new Button( "Close" );

		Frame errorHpNotAdm;
			Label testoError3 = new Label( "Not admissible Hilbert polynomial!", Label.CENTER );
			Button closeErrorHpNotAdm = new Button( "Close" );
		
		
		/**
		 * Output window whose text is cleared and rewritten on each successful compute; back hides
		 * it again.
		 */
		Frame output;
			TextArea	outputText	= new TextArea( "", 1, 1, TextArea.SCROLLBARS_BOTH );
			Button		back		= new Button( "Back" );

		/*
		 * (non-Javadoc)
		 * @see java.applet.Applet#init()
		 */
		public void init()
			{
			// With a null layout every component needs explicit setBounds, otherwise it keeps a
			// zero size and does not show.
			setLayout( null );
			setBackground( bg );

			title.setFont( titleFont );
			title.setForeground( titleColor );
			title.setBounds( 0, 10, 300, 24 );

			hpLabel.setBounds( 10, 45, 146, 20 );
			hpLabel.setFont( labelFont );
			hp.setBounds( 166, 45, 100, 20 );
						
			minRegLabel.setBounds( 10, 80, 146, 20 );
			minRegLabel.setFont( labelFont );
			minReg.setBounds( 166, 80, 40, 20 );

			maxRegLabel.setBounds( 10, 105, 146, 20 );
			maxRegLabel.setFont( labelFont );
			maxReg.setBounds( 166, 105, 40, 20 );

			add( title );
			add( hpLabel );
			add( hp );
			add( minRegLabel );
			add( minReg );
			add( maxRegLabel );
			add( maxReg );

			compute.setBounds( 50, 140, 200, 50 );
			compute.setBackground( titleColor );
			compute.setForeground(Color.BLACK);
			compute.setFont( computeFont );
			add( compute );

			compute.addActionListener( this );

			// The error and output frames are built once here, start hidden and are later only
			// toggled with setVisible; each close button routes back through actionPerformed.
			errorVar = new Frame("Error");
			errorVar.setSize( 250, 150 );
			errorVar.setVisible( false );
			errorVar.setLayout( null );
			errorVar.setBackground( Color.WHITE );
			closeErrorVar.setBounds( 90, 100, 70, 25 );
			errorVar.add( closeErrorVar );
			closeErrorVar.addActionListener( this );
			testoError1.setForeground( errorColor );
			errorVar.add( testoError1 );
			testoError1.setBounds( 0, 50, 250, 20 );
			testoError1.setFont( labelFont );

			errorHp = new Frame("Error");
			errorHp.setSize( 250, 150 );
			errorHp.setVisible( false );
			errorHp.setLayout( null );
			errorHp.setBackground( Color.WHITE );
			closeErrorHp.setBounds( 90, 100, 70, 25 );
			errorHp.add( closeErrorHp );
			closeErrorHp.addActionListener( this );
			testoError2.setForeground( errorColor );
			errorHp.add( testoError2 );
			testoError2.setBounds( 0, 50, 250, 20 );
			testoError2.setFont( labelFont );

			errorHpNotAdm = new Frame("Error");
			errorHpNotAdm.setSize( 250, 150 );
			errorHpNotAdm.setVisible( false );
			errorHpNotAdm.setLayout( null );
			errorHpNotAdm.setBackground( Color.WHITE );
			closeErrorHpNotAdm.setBounds( 90, 100, 70, 25 );
			errorHpNotAdm.add( closeErrorHpNotAdm );
			closeErrorHpNotAdm.addActionListener( this );
			testoError3.setForeground( errorColor );
			errorHpNotAdm.add( testoError3 );
			testoError3.setBounds( 0, 50, 250, 20 );
			testoError3.setFont( labelFont );
			
			output = new Frame( "Output" );
			output.setSize( 650, 300 );
			output.setVisible( false );
			output.setLayout( null );
			output.setBackground( outBg );
			outputText.setFont( outputFont );
			outputText.setBounds( 10, 30, 630, 235 );
			output.add( outputText );
			back.setBounds( 250, 265, 150, 30 );
			output.add( back );
			back.addActionListener( this );
			
			}

		//**************************************************************************
		// GESTIONE EVENTI
		//**************************************************************************
		
		public void actionPerformed( ActionEvent evt )
			{
			// All buttons share this listener, so the branch is chosen by comparing the event
			// source with each button by identity.
			if ( evt.getSource() == closeErrorVar )
					errorVar.setVisible(false);
					else
						if  ( evt.getSource() == closeErrorHp)
						errorHp.setVisible(false);
						else if  ( evt.getSource() == closeErrorHpNotAdm)
							errorHpNotAdm.setVisible(false);
							else if  ( evt.getSource() == compute)
								{
								try
									{
									// the polynomial is entered as a bracketed, comma separated list of rational coefficients
									String hpString = hp.getText();
									// deg counts commas, so the array gets one slot per
									// comma-separated entry; for example "[1/2,3]" has one comma
									// and so two coefficients.
									int deg=0, j, k, l;
									int i;
									for ( i = 0; i < hpString.length(); i++ )
										if ( hpString.charAt( i ) == ',' )
											deg++;
									// An empty string also fails here, since charAt(0) throws
									// StringIndexOutOfBoundsException, a subclass of
									// IndexOutOfBoundsException, which is caught below and opens
									// the polynomial error frame.
									if ( hpString.charAt( 0 ) != '[' || hpString.charAt( hpString.length() - 1 ) != ']' )
										throw new IndexOutOfBoundsException();
									Rational[] c = new RationalInt[deg+1];
									j = 1;
									k = 0;
									boolean end = false;
									// j marks the start of the current entry and l scans to its
									// closing ',' or ']'. For "[1/2,3]" the first pass takes
									// substring(1,4) = "1/2", then j = 5, and the second pass
									// takes "3" and stops at ']'.
									while ( ! end )
										{
										l = j + 1;
										while ( hpString.charAt( l ) != ',' && hpString.charAt( l ) != ']' )
											l++;
										c[k] = Convert.rationalFromString( hpString.substring( j, l ) );
										k++;
										if ( hpString.charAt( l ) == ']' )
											end = true;
										j = l + 1;
										}
									// Brings every coefficient over the least common multiple of
									// the denominators, turning the polynomial into integer
									// numerators a with one shared denominator; for 1/2 and 3, lcm
									// = 2 and a = [1, 6].
									int lcm = 1;
									for ( i = 0; i < c.length; i++ )
										lcm = MathMethods.lcm( lcm, c[i].den() );
									int[] a = new int[c.length];
									for ( i = 0; i < c.length; i++ )
										a[i] = lcm * c[i].num() / c[i].den();
									valvaVan = new HilbertPolynomialArray( a, lcm );

									String minRegString = minReg.getText();
									String maxRegString = maxReg.getText();
									// The default range runs from the minimum regularity to the
									// Gotzmann number minus one. User bounds can only narrow it,
									// because the entered minimum is raised to at least rhoMin and
									// the entered maximum lowered to at most the default.
									int rhoMin = valvaVan.minHFregularity();
									int regMin = rhoMin;
									int regMax = valvaVan.gotzmannNumber() - 1;
									if ( minRegString.length() > 0 )
										{
										// new Integer throws NumberFormatException on non-numeric
										// text, which opens the regularity error frame.
										int reg = new Integer( minRegString ).intValue();
										regMin = Math.max( rhoMin, reg );
										}
									if ( maxRegString.length() > 0 )
										{
										int reg = new Integer( maxRegString ).intValue();
										regMax = Math.min( regMax, reg );
										}
									// If the bounds cross, for instance when a maximum below
									// rhoMin is entered, nothing is computed and the regularity
									// error frame opens instead.
									if ( regMin <= regMax )
										{
										outputText.setText( "" );
										output.setVisible( true );
										// The output frame is placed relative to the applet's
										// position on screen, so getLocationOnScreen requires the
										// applet to be showing.
										output.setLocation( (int)getLocationOnScreen().getX() - 15, (int)getLocationOnScreen().getY() - 32 );
										outputText.append( "/***********************************/\n" );
										outputText.append( "/*    MINIMUM HILBERT FUNCTIONS    */\n" );
										outputText.append( "/***********************************/\n" );
										outputText.append( "Hilbert polynomial: " + valvaVan.toString() + "\n" );
										outputText.append( "Gotzmann number: " + valvaVan.gotzmannNumber() );
										int rhoBar = valvaVan.minSchemeHFregularity();
										int rhoStable = valvaVan.minStableHFregularity();
										// One block is written per regularity; a single value can
										// carry several tags when rho min, rho bar and rho stable
										// coincide.
										for ( i = regMin; i <= regMax; i++ )
											{
											outputText.append( "\n\n>> rho = " + i + " " );
											if ( i == rhoMin ) outputText.append( "(rho min) " );
											if ( i == rhoBar ) outputText.append( "(rho bar) " );
											if ( i == rhoStable ) outputText.append( "(rho stable) " );
											outputText.append( "\n   " + valvaVan.minimumHilbertFunction( i ).toString() );
											}
										outputText.append( "\n\nEOF" );
										// Moves the caret back to the start so the header, not the
										// last block, is in view.
										outputText.setCaretPosition( 0 );
										}
									else
										{
										errorVar.setVisible( true );
										errorVar.setLocation( (int)getLocationOnScreen().getX() + 25, (int)getLocationOnScreen().getY() + 25 );
										}
									}
								catch( NumberFormatException e )
									{
									// NumberFormatException has to be caught before
									// IllegalArgumentException because it is a subclass; the
									// Integer parsing of the regularity fields throws it.
									errorVar.setVisible( true );
									errorVar.setLocation( (int)getLocationOnScreen().getX() + 25, (int)getLocationOnScreen().getY() + 25 );
									}
								catch( IllegalArgumentException e )
									{
									// Only an exception with exactly this message opens the
									// not-admissible frame; any other IllegalArgumentException is
									// treated as a malformed polynomial.
									if ((e.getMessage()).compareTo("not admissible Hilbert polynomial")==0)
										{
										errorHpNotAdm.setVisible( true );
										errorHpNotAdm.setLocation( (int)getLocationOnScreen().getX() + 25, (int)getLocationOnScreen().getY() + 25 );
										} else
										{
										errorHp.setVisible( true );
										errorHp.setLocation( (int)getLocationOnScreen().getX() + 25, (int)getLocationOnScreen().getY() + 25 );
										}
									}
								catch( IndexOutOfBoundsException e )
									{
									// Raised by the bracket check and by a scan that runs past the
									// end of the string; both cases are treated as a malformed
									// polynomial.
									errorHp.setVisible( true );
									errorHp.setLocation( (int)getLocationOnScreen().getX() + 25, (int)getLocationOnScreen().getY() + 25 );
									}
								}
								else
									{
									// back only hides the output frame; its text stays until the
									// next compute clears it.
									if ( evt.getSource() == back )
										output.setVisible( false );
									}
			}
	
	}
