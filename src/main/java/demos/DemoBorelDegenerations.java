/*
 * Builds an applet form that reads a projective-space dimension n and a text list of monomials,
 * turns them into a monomial ideal in n+1 variables, and, when the ideal passes isTelleNor, asks
 * ConnectingPath for a list of rational maps and prints each map and its target ideal in a
 * separate output window. init lays out the main panel, prebuilds the help and error frames
 * hidden, and registers the applet as the listener of every button. actionPerformed then
 * dispatches on the event source. Help and error frames are only shown or hidden, while the output
 * frame is rebuilt on each COMPUTE and reuses one text area, the save labels and one Back button.
 */
package demos;

import tellenor.ConnectingPath;
import tellenor.RationalMap;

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
import java.util.LinkedList;

import monomials.MonomialIdeal;

import utilities.Convert;

/**
 * This class is a graphic user interface to calculate the 1-dimensional flat families connecting
 * a Borel fixed ideal to other monomial ideals with the same Hilbert
 * polynomial.
 */

public class DemoBorelDegenerations extends Applet implements ActionListener{

	/**
	 * Fixed because Applet is Serializable through Component.
	 */
	private static final long serialVersionUID = 1L;
	//===============================================================
		//  Labels
		//===============================================================
		Label title = new Label("BOREL RATIONAL DEFORMATIONS", Label.CENTER);
		Font titleFont = new Font("SansSerif", Font.BOLD, 20);
		Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
		/**
		 * Monospaced so the boxed banner lines written into outputText keep their columns aligned.
		 */
		Font outputFont = new Font("Monospaced", Font.PLAIN, 14);

		// * Projective space
		Label inputVarLabel = new Label("Projective space:", Label.RIGHT);
		/**
		 * Read with new Integer in actionPerformed; only values above zero pass, anything else
		 * opens errorVar.
		 */
		TextField inputVar = new TextField();
		Button aiutoVar = new Button("?");

		// * Borel-fixed ideal
		Label idLabel = new Label("Borel-fixed ideal:", Label.RIGHT);
		/**
		 * Parsed by Convert.idealFromString using n+1 variables; the accepted syntax is the one
		 * shown in testoId4.
		 */
		TextField id = new TextField();
		Button aiutoId = new Button("?");

		Button compute = new Button("COMPUTE!");
		
		/**
		 * Set from inputVar before the sign check, so a rejected zero or negative value is still
		 * stored here; a non-numeric entry leaves the previous value.
		 */
		int n = 0;
		HilbertPolynomial valvaVan;

		//===============================================================
		//  Colors
		//===============================================================
		Color bg = new Color(59, 155, 36);
		/**
		 * Background of every output frame built by COMPUTE.
		 */
		Color outBg = new Color(217, 229, 237);
		Color helpColor = new Color(0, 80, 171);
		Color titleColor = new Color(171, 11, 162);
		/**
		 * Used for both error frames' labels so they differ from the help text colour.
		 */
		Color errorColor = new Color(15, 60, 190);
	
		
		//===============================================================
		// Frames for the questionmarks
		//===============================================================
		Frame helpVar,helpId, errorVar, errorId, output;
		Font questionMark = new Font("Monospaced",Font.BOLD, 15);
		Font grassetto = new Font("SansSerif",Font.BOLD, 12);
		Font computeFont = new Font("SansSerif",Font.BOLD | Font.ITALIC, 18);
		
		/* Help frame for the space dimension field */
		Label testoVar = new Label("Insert the dimension of", Label.CENTER);
		Label testoVar1 = new Label("the projetive space, that", Label.CENTER);
		Label testoVar2 = new Label(" is an integer > 0.", Label.CENTER);
		Button closeHelpVar = new Button("Close");
		
		/* Help frame for the Borel fixed ideal field */
		Label testoId1 = new Label("Insert the monomials that generate the Borel-fixed", Label.CENTER);
		Label testoId2 = new Label("ideal, enclosing them between round brackets.", Label.CENTER);
		Label testoId3 = new Label("For the syntax, see the following example.", Label.CENTER);
		Label testoId4  = new Label("Example:  (x[3]^2,x[3]x[2]^3,x[2]^5,x[2]^3x[1])", Label.CENTER);
		Button closeHelpId = new Button("Close");

		
		/* Error frame for the space dimension field */
		Label testoError1 = new Label("Check the projective space!", Label.CENTER);
		Label testoErrorHelp1 = new Label("Click on the  ?  button to get help.", Label.CENTER);
		Button closeErrorVar = new Button("Close");
		
		/* Error frame for the Borel fixed ideal field */
		Label testoError2 = new Label("Check the Borel-fixed ideal!", Label.CENTER);
		Label testoErrorHelp2 = new Label("Click on the  ?  button to get help.", Label.CENTER);
		Button closeErrorId = new Button("Close");

		/* Output frame for the rational deformations */
		Label outputLabelEmpty = new Label("The Borel-fixed ideal entered has no rational deformations.", Label.CENTER);
		/**
		 * The 1x1 rows and columns do not matter under the null layout, because setBounds gives
		 * the area its real size before it is shown.
		 */
		TextArea outputText = new TextArea("",1,1,TextArea.SCROLLBARS_BOTH);
		Label saveLabel1 = new Label("To save the result, copy the content of the text area above", Label.CENTER);
		Label saveLabel2 = new Label("and paste it on a local file in your computer.", Label.CENTER);
		
		
		/**
		 * One button shared by both output layouts; its single listener is registered in init, so
		 * rebuilding the output frame never adds duplicate listeners.
		 */
		Button back = new Button("Back");

		/**
		 * Initializes the applet.
		 */
		public void init() {
			
			// With no layout manager every component needs explicit setBounds, otherwise it has
			// zero size and does not appear.
			setLayout(null);
			setBackground(bg);
			
			//===============================================================
			//  Labels and Inputs
			//===============================================================
			title.setFont(titleFont);
			title.setForeground(titleColor);
			// The panel assumes a width of 600 pixels: the title spans it and the COMPUTE button
			// at x 150 with width 300 is centred on 300.
			title.setBounds(0, 30, 600, 30);
			
			inputVarLabel.setBounds(0, 90, 190, 20);
			inputVarLabel.setFont(labelFont);
			inputVar.setBounds(210, 90, 25, 20);
			aiutoVar.setFont(questionMark);
			aiutoVar.setForeground(helpColor);
			aiutoVar.setBounds(250, 88, 24, 24);
			
			idLabel.setBounds(0, 120, 190, 20);
			idLabel.setFont(labelFont);
			id.setBounds(210, 120, 300, 20);
			aiutoId.setFont(questionMark);
			aiutoId.setForeground(helpColor);
			aiutoId.setBounds(525, 118, 24, 24);
			
			add(title);
			add(inputVarLabel);
			add(inputVar);
			add(aiutoVar);
			add(idLabel);
			add(id);
			add(aiutoId);
			// Every button shares this one listener, so actionPerformed has to tell them apart by
			// comparing the event source.
			aiutoVar.addActionListener(this);
			aiutoId.addActionListener(this);
			
			compute.setBounds(150, 180, 300, 50);
			compute.setBackground(titleColor);
			compute.setForeground(Color.WHITE);
			compute.setFont(computeFont);
			add(compute);
			compute.addActionListener(this);
			
			
			//===============================================================
			//  Help Frame for the space dimension field
			//===============================================================
			helpVar = new Frame("Help");
			// Frames are separate top-level windows, so they get their own size and null layout
			// rather than the applet's.
			helpVar.setSize(250,170);
			// Kept hidden until the matching ? button is pressed; closing only hides it, so the
			// same frame is reused.
			helpVar.setVisible(false);
			helpVar.setLayout(null);
			helpVar.setBackground(Color.WHITE);
			
			testoVar.setForeground(titleColor);
			helpVar.add(testoVar);
			testoVar.setBounds(0, 40, 250, 20);
			testoVar.setFont(labelFont);
			
			testoVar1.setForeground(titleColor);
			helpVar.add(testoVar1);
			testoVar1.setBounds(0, 60, 250, 20);
			testoVar1.setFont(labelFont);
			
			testoVar2.setForeground(titleColor);
			helpVar.add(testoVar2);
			testoVar2.setBounds(0, 80, 250, 20);
			testoVar2.setFont(labelFont);
			
			// Centred in the 250-pixel frame: (250 - 70) / 2 = 90.
			closeHelpVar.setBounds(90, 120, 70, 25);
			helpVar.add(closeHelpVar);
			closeHelpVar.addActionListener(this);

			
			//===============================================================
			//  Help Frame for the Borel-fixed ideal field
			//===============================================================
			helpId = new Frame("Help");
			helpId.setSize(400,200);
			helpId.setVisible(false);
			helpId.setLayout(null);
			helpId.setBackground(Color.WHITE);
			
			testoId1.setForeground(titleColor);
			helpId.add(testoId1);
			testoId1.setBounds(0, 40, 400, 20);
			testoId1.setFont(labelFont);
			
			testoId2.setForeground(titleColor);
			helpId.add(testoId2);
			testoId2.setBounds(0, 60, 400, 20);
			testoId2.setFont(labelFont);
			
			testoId3.setForeground(titleColor);
			helpId.add(testoId3);
			testoId3.setBounds(0, 80, 400, 20);
			testoId3.setFont(labelFont);
			
			testoId4.setForeground(titleColor);
			helpId.add(testoId4);
			testoId4.setBounds(0, 110, 400, 20);
			testoId4.setFont(labelFont);
			
			// Centred in the 400-pixel frame: (400 - 70) / 2 = 165.
			closeHelpId.setBounds(165, 150, 70, 25);
			helpId.add(closeHelpId);
			closeHelpId.addActionListener(this);
			
			//===============================================================
			//  Error Frame for the space dimension field
			//===============================================================
			errorVar = new Frame("Error");
			errorVar.setSize(300,150);
			errorVar.setVisible(false);
			errorVar.setLayout(null);
			errorVar.setBackground(Color.WHITE);
			
			// Centred in the 300-pixel frame: (300 - 70) / 2 = 115; the Borel-ideal error frame
			// below uses the same sizes.
			closeErrorVar.setBounds(115, 100, 70, 25);
			errorVar.add(closeErrorVar);
			closeErrorVar.addActionListener(this);
			
			testoError1.setForeground(errorColor);
			errorVar.add(testoError1);
			testoError1.setBounds(0, 40, 300, 20);
			testoError1.setFont(labelFont);
			
			testoErrorHelp1.setForeground(errorColor);
			errorVar.add(testoErrorHelp1);
			testoErrorHelp1.setBounds(0, 60, 300, 20);
			testoErrorHelp1.setFont(labelFont);

			//===============================================================
			//  Error Frame for the Borel-fixed ideal field
			//===============================================================
			errorId = new Frame("Error");
			errorId.setSize(300,150);
			errorId.setVisible(false);
			errorId.setLayout(null);
			errorId.setBackground(Color.WHITE);
			
			closeErrorId.setBounds(115, 100, 70, 25);
			errorId.add(closeErrorId);
			closeErrorId.addActionListener(this);
			
			testoError2.setForeground(errorColor);
			errorId.add(testoError2);
			testoError2.setBounds(0, 40, 300, 20);
			testoError2.setFont(labelFont);
			
			testoErrorHelp2.setForeground(errorColor);
			errorId.add(testoErrorHelp2);
			testoErrorHelp2.setBounds(0, 60, 300, 20);
			testoErrorHelp2.setFont(labelFont);
			
			//===============================================================
			//  Output Frame
			//===============================================================
			outputLabelEmpty.setFont(labelFont);
			outputLabelEmpty.setForeground(titleColor);
			
			saveLabel1.setFont(labelFont);
			saveLabel1.setForeground(titleColor);
			saveLabel2.setFont(labelFont);
			saveLabel2.setForeground(titleColor);
			
			back.addActionListener(this);

		}


		/**
		 * Manages the actions to perform.
		 */
		public void actionPerformed(ActionEvent evt) {

			/* *****************************
			** "?" button PROJECTIVE SPACE
			******************************* */
			if(evt.getSource() == aiutoVar){
				helpVar.setVisible(true);
				// Position is taken relative to the applet's on-screen corner, which requires the
				// applet to be showing; the other pop-ups use the same pattern with different
				// offsets.
				helpVar.setLocation((int)getLocationOnScreen().getX() + 165 ,(int) getLocationOnScreen().getY() + 35);
			}
			
			/* ****************************************
			** Button CLOSE of PROJECTIVE SPACE's help
			******************************************* */
			else if(evt.getSource() == closeHelpVar){
				helpVar.setVisible(false);
			}
			
			/* ****************************
			** "?" button BOREL-FIXED IDEAL
			******************************* */
			else if(evt.getSource() == aiutoId){
				helpId.setVisible(true);
				helpId.setLocation((int)getLocationOnScreen().getX() + 100 ,(int) getLocationOnScreen().getY() + 30);
			}

			/* ***************************************
			** Button CLOSE of BOREL-FIXED IDEAL help
			***************************************** */
			else if(evt.getSource() == closeHelpId){
				helpId.setVisible(false);
			}

			
			/* ***************************************
			** Button CLOSE of PROJECTIVE SPACE error
			***************************************** */
			else if(evt.getSource() == closeErrorVar){
				errorVar.setVisible(false);
			}


			/* ***************************************
			** Button CLOSE of BOREL-FIXED IDEAL error
			***************************************** */
			else if(evt.getSource() == closeErrorId){
				errorId.setVisible(false);
			}


			/* *******************
			** Button COMPUTE
			****************** */
			else if(evt.getSource() == compute){
				
				try {
					// Non-numeric text throws NumberFormatException, handled by the first catch
					// clause and shown as the projective-space error.
					n = new Integer(inputVar.getText());
					if(n > 0) {
						
						String idj = id.getText(); 
				
						// n+1 because P^n has coordinates x[0] to x[n]; for n = 3 the ideal lives
						// in four variables, matching the header printed later.
						MonomialIdeal J = Convert.idealFromString(idj, n+1);
						// An ideal that fails this check opens the Borel-ideal error frame instead
						// of computing anything.
						if(J.isTelleNor()) {
							// This local shadows the field of the same name; the field valvaVan is
							// never assigned here and stays null.
							HilbertPolynomial valvaVan = HilbertPolynomialArray.idealHP(J);
							LinkedList<RationalMap> def;
							
									
							/*----- Settings for the frame with the degenerations -----*/
							def = ConnectingPath.rationalDeformations(J);
							// A fresh Frame is built on every COMPUTE, but outputText, the save
							// labels and back are shared components; adding them to the new frame
							// moves them out of the previous one, which is therefore disposed.
							if (output != null) output.dispose();
							// Kept invisible until its contents and size are set in one of the two
							// branches below.
							output = new Frame("Output");
							output.setVisible(false);
							output.setLayout(null);
							output.setBackground(outBg);

							/*-----------------------------------------------------------*/
							if(def.size() != 0) {
								
								// Sized for the layout below: the text area spans x 25 to 575 and
								// Back ends at y 530.
								output.setSize(600,550);

								outputText.setFont(outputFont);
								outputText.setBounds(25,40,550,380);
								output.add(outputText);
								
								saveLabel1.setBounds(0, 440, 600, 20);
								output.add(saveLabel1);
								saveLabel2.setBounds(0, 460, 600, 20);
								output.add(saveLabel2);

								// Centred in the 600-pixel frame: (600 - 80) / 2 = 260.
								back.setBounds(260, 500, 80, 30);
								output.add(back);
								
								// outputText is shared across runs, so the previous result must be
								// cleared before appending.
								outputText.setText("");
								output.setVisible(true);
								// Left edge lines up with the applet; the vertical position is a
								// fixed 50 screen pixels.
								output.setLocation((int)getLocationOnScreen().getX() ,50);
								

								/*-----------------------------------------------------------*/
								/* Insert into the TextArea the DEGENERATIONS computed  */
								outputText.append("/*************************************/\n");
								outputText.append("/*    BOREL RATIONAL DEFORMATIONS    */\n");
								outputText.append("/*************************************/\n\n");
								
								// For n = 3 this prints "P^3 = Proj K[x[0],...,x[3]], x[3] > ... >
								// x[0]".
								outputText.append("Projective space: P^" + n + " = Proj K[x[0],...,x[" + n + "]], x[" + n + "] > ... > x[0]\n");
								outputText.append("Hilbert polynomial: "+valvaVan.toString()+"\n");
								outputText.append("Gotzmann number: "+valvaVan.gotzmannNumber()+"\n");
								
								// The ideal is suffixed with the Gotzmann number, so a Gotzmann
								// number of 5 makes the line end in "_5".
								outputText.append("\nStarting point: J = " + J.toString() + "_" + valvaVan.gotzmannNumber() + "\n");
								// Entries are numbered from 1; each shows J followed by the map's
								// text, then the target ideal returned by to().
								for(int i=0;i < def.size(); i++) {
									outputText.append("\n" + (i+1) + " > J" + def.get(i).map());
									outputText.append("\n  Degeneration: " + def.get(i).to().toString() + "\n");
								}
								// Moves the caret back to the start so the window opens scrolled
								// to the banner rather than the last entry.
								outputText.setCaretPosition(0);
								

							} else {
								/* Message "NO DEGENERATIONS" in a Label */
								output.setSize( 500,160 );
								output.setLocation((int)getLocationOnScreen().getX() + 50 ,(int) getLocationOnScreen().getY() + 65);
								
								outputLabelEmpty.setBounds(0, 50, 500, 20);
								output.add(outputLabelEmpty);
								
								// Centred in the 500-pixel frame: (500 - 80) / 2 = 210.
								back.setBounds(210, 100, 80, 30);
								output.add(back);

								output.setVisible(true);
							}
							
						} else {
							errorId.setVisible(true);
							errorId.setLocation((int)getLocationOnScreen().getX() + 140 ,(int) getLocationOnScreen().getY() + 75);
						}
					
					} else {
						errorVar.setVisible(true);
						errorVar.setLocation((int)getLocationOnScreen().getX() + 140 ,(int) getLocationOnScreen().getY() + 75);
					}
					
				} catch(NumberFormatException e){
					// This clause must come before the IllegalArgumentException one because
					// NumberFormatException is its subclass; the reverse order would not compile.
					errorVar.setVisible(true);
					errorVar.setLocation((int)getLocationOnScreen().getX() + 140 ,(int) getLocationOnScreen().getY() + 75);
				} catch(IllegalArgumentException e) {
					// Only the message "corrupted string" opens the Borel-ideal error; any other
					// IllegalArgumentException from the computation ends the handler with no
					// window shown.
					if(e.getMessage().compareTo("corrupted string") == 0) {
						errorId.setVisible(true);
						errorId.setLocation((int)getLocationOnScreen().getX() + 140 ,(int) getLocationOnScreen().getY() + 75);
					}
				}
			}

			/* ***************************************
			** Button NO DEGENERATIONS - Back - to previous window
			***************************************** */
			else if(evt.getSource() == back) {
				// Only hides the frame; it is disposed when the next COMPUTE builds a new one.
				output.setVisible(false);
			}			
		}
}
