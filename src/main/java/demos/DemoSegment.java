package demos;

import tellenor.BorelInequalitiesSystem;

import valvavan.HilbertPolynomial;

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

import math.Rational;

import monomials.MonomialIdeal;

import utilities.Convert;

// Applet per determinare se un ideale (Borel-fisso) e' un hilb-segment ideal, una reg-segment ideal 
// e una gen-segment ideal; in caso affermativo, determinare i pesi corrispondenti.
// Come stringa di input, si richiede l'ideale (Borel-fisso), il cui insieme di generatori deve essere
// inscritto tra parentesi tonde. Bisogna anche fornire in input il grado di troncamento,
// usato per verificare se l'ideale e' un gen-segment ideal.

public class DemoSegment extends Applet implements ActionListener{
	
	Label title = new Label("SEGMENT IDEAL",Label.CENTER);
	Font titleFont = new Font("SansSerif",Font.BOLD,20);
	Font labelFont = new Font("SansSerif",Font.PLAIN,14);
	Font outputFont = new Font("Monospaced",Font.PLAIN,14);
	Label inputVarLabel = new Label("Projective space:",Label.RIGHT);
	TextField inputVar = new TextField();
    Button aiutoVar = new Button("?");
	Label idLabel = new Label("Borel-fixed ideal:",Label.RIGHT);
	TextArea id = new TextArea("",1,1,TextArea.SCROLLBARS_HORIZONTAL_ONLY);
    Button aiutoId = new Button("?");
	Label truncationLabel = new Label("Truncation degree:",Label.RIGHT);
    TextField inputDeg = new TextField();
    Button aiutoTruncation = new Button("?");
    Button compute = new Button("COMPUTE!");
    int n=0;
    int d=1;
    HilbertPolynomial valvaVan;
	Color bg = new Color(255,253,237);
	Color outBg = new Color(73,174,186);
 	Color helpColor = new Color(17,114,164);
	Color titleColor = new Color(185,55,17);
   	Color errorColor = new Color(15,60,190);
    Font questionMark = new Font("Monospaced",Font.BOLD,15);
	Font grassetto = new Font("SansSerif",Font.BOLD,12);
	Font computeFont = new Font("SansSerif",Font.BOLD|Font.ITALIC,18);
	Label testoVar = new Label("Insert the dimension of",Label.CENTER);
	Label testoVar1 = new Label("the projetive space, that",Label.CENTER);
	Label testoVar2 = new Label(" is an integer > 0.",Label.CENTER);
	Button closeHelpVar = new Button("Close");
	Label testoId1 = new Label("Insert the monomials that generate the Borel-fixed",Label.CENTER);
	Label testoId2 = new Label("ideal, enclosing them between round brackets.",Label.CENTER);
	Label testoId3 = new Label("For the syntax, see the following example.",Label.CENTER);
	Label testoId4 = new Label("Example:  (x[3]^2,x[3]x[2]^3,x[2]^5,x[2]^3x[1])",Label.CENTER);
	Button closeHelpId = new Button("Close");
	Label testoSegm1 = new Label("Insert the degree in which truncate",Label.CENTER);
	Label testoSegm2 = new Label("the ideal (i.e. integer > 0).",Label.CENTER);
	Label testoSegm3 = new Label("The truncation will be used to compute",Label.CENTER);
	Label testoSegm4 = new Label("whenever the ideal is a gen-segment.",Label.CENTER);
	Button closehelpTrunc = new Button("Close");
	Frame helpVar;
	Frame helpId;
	Frame helpTrunc;
	Frame errorVar;
	Frame errorId;
	Frame errorDeg;
	Label testoError1 = new Label("Check the projective space!",Label.CENTER);
	Label testoErrorHelp1 = new Label("Click on the  ?  button to get help.",Label.CENTER);
	Button closeErrorVar = new Button("Close");
	Label testoError2 = new Label("Check the Borel-fixed ideal!",Label.CENTER);
	Label testoErrorHelp2 = new Label("Click on the  ?  button to get help.",Label.CENTER);
	Button closeErrorId = new Button("Close");
	Label testoError3 = new Label("Check the truncation degree!",Label.CENTER);
	Label testoErrorHelp3 = new Label("Click on the  ?  button to get help.",Label.CENTER);
	Button closeErrorDeg = new Button("Close");
	Frame output;
	Label outputLabel1 = new Label("hilb-segment ideal w.r.t.",Label.CENTER);
	Label outputLabel2= new Label("reg-segment ideal w.r.t.",Label.CENTER);
	Label outputLabel3 = new Label("gen-segment ideal w.r.t.",Label.CENTER);
	Label outputLabel4 = new Label("Not a hilb-segment ideal.",Label.CENTER);
	Label outputLabel5 = new Label("Not a reg-segment ideal.",Label.CENTER);
	Label outputLabel6 = new Label("Not a gen-segment ideal.",Label.CENTER);
	Button back = new Button("Back");

	public void init(){
		// A null layout means every component needs explicit setBounds. Components added without
		// bounds stay invisible.
		setLayout(null);
			
		/*************** Parte grafica della finestra principale ***************/
		setBackground(bg);
			
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0,10,300,24);
		
		inputVarLabel.setBounds(0,40,140,20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(146,40,25,20);
		aiutoVar.setFont(questionMark);
		aiutoVar.setForeground(helpColor);
		aiutoVar.setBounds(177,40,24,24);
		    
		idLabel.setBounds(0,92,140,20);
		idLabel.setFont(labelFont);
		id.setBounds(146,92,140,35);  
		aiutoId.setFont(questionMark);
		aiutoId.setForeground(helpColor);
		// The help button for the ideal sits just below the right end of the ideal field.
		aiutoId.setBounds(262,130,24,24);
		    
		truncationLabel.setBounds(0,66,140,20);
		truncationLabel.setFont(labelFont);
		inputDeg.setBounds(146,66,25,20);
		aiutoTruncation.setFont(questionMark);
		aiutoTruncation.setForeground(helpColor);
		aiutoTruncation.setBounds(177,66,24,24);

			
		add(title);
		add(inputVarLabel);
		add(inputVar);
		add(aiutoVar);
		add(aiutoId);
		add(aiutoTruncation);
		add(inputDeg);
		add(idLabel);
		add(id);
		add(truncationLabel);
		aiutoVar.addActionListener(this);
		aiutoId.addActionListener(this);
		aiutoTruncation.addActionListener(this);


		compute.setBounds(50,140,200,50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		compute.addActionListener(this);
			
		/*************** Costruzione dell'help ***************/
		helpVar = new Frame("Help");
		helpVar.setSize(250,170);
		helpVar.setVisible(false);
		helpVar.setLayout(null);
		helpVar.setBackground(Color.WHITE);
			
		testoVar.setForeground(titleColor);
		helpVar.add(testoVar);
		testoVar.setBounds(0,40,250,20);
		testoVar.setFont(labelFont);
			
		testoVar1.setForeground(titleColor);
		helpVar.add(testoVar1);
		testoVar1.setBounds(0,60,250,20);
		testoVar1.setFont(labelFont);
			
		testoVar2.setForeground(titleColor);
		helpVar.add(testoVar2);
		testoVar2.setBounds(0,80,250,20);
		testoVar2.setFont(labelFont);
			
		closeHelpVar.setBounds(90,120,70,25);
		helpVar.add(closeHelpVar);
		closeHelpVar.addActionListener(this);
		    
		helpId = new Frame("Help");
		helpId.setSize(400,200);
		helpId.setVisible(false);
		helpId.setLayout(null);
		helpId.setBackground(Color.WHITE);
			
		testoId1.setForeground(titleColor);
		helpId.add(testoId1);
		testoId1.setBounds(0,40,400,20);
		testoId1.setFont(labelFont);
			
		testoId2.setForeground(titleColor);
		helpId.add(testoId2);
		testoId2.setBounds(0,60,400,20);
		testoId2.setFont(labelFont);
			
		testoId3.setForeground(titleColor);
		helpId.add(testoId3);
		testoId3.setBounds(0,80,400,20);
		testoId3.setFont(labelFont);
			
		testoId4.setForeground(titleColor);
		helpId.add(testoId4);
		testoId4.setBounds(0,110,400,20);
		testoId4.setFont(labelFont);
			
		closeHelpId.setBounds(165,150,70,25);
		helpId.add(closeHelpId);
		closeHelpId.addActionListener(this);

		helpTrunc = new Frame("Help");
		helpTrunc.setSize(400,190);
		helpTrunc.setVisible(false);
		helpTrunc.setLayout(null);
		helpTrunc.setBackground(Color.WHITE);
			
		testoSegm1.setForeground(titleColor);
		helpTrunc.add(testoSegm1);
		testoSegm1.setBounds(0,40,400,20);
		testoSegm1.setFont(labelFont);
			
		testoSegm2.setForeground(titleColor);
		helpTrunc.add(testoSegm2);
		testoSegm2.setBounds(0,60,400,20);
		testoSegm2.setFont(labelFont);
			
		testoSegm3.setForeground(titleColor);
		helpTrunc.add(testoSegm3);
		testoSegm3.setBounds(0,80,400,20);
		testoSegm3.setFont(labelFont);
		    
		testoSegm4.setForeground(titleColor);
		helpTrunc.add(testoSegm4);
		testoSegm4.setBounds(0,100,400,20);
		testoSegm4.setFont(labelFont);
			
		closehelpTrunc.setBounds(165,140,70,25);
		helpTrunc.add(closehelpTrunc);
		closehelpTrunc.addActionListener(this);
			
		/*************** Costruzione del messaggio di errore ***************/
		errorVar = new Frame("Error");
		errorVar.setSize(250,150);
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);
			
		closeErrorVar.setBounds(90,100,70,25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);
			
		testoError1.setForeground(errorColor);
		errorVar.add(testoError1);
		testoError1.setBounds(0,50,250,20);
		testoError1.setFont(labelFont);
	    
		errorId = new Frame("Error");
		errorId.setSize(250,150);
		errorId.setVisible(false);
		errorId.setLayout(null);
		errorId.setBackground(Color.WHITE);
			
		closeErrorId.setBounds(90,100,70,25);
		errorId.add(closeErrorId);
		closeErrorId.addActionListener(this);
			
		testoError2.setForeground(errorColor);
		errorId.add(testoError2);
		testoError2.setBounds(0,50,250,20);
		testoError2.setFont(labelFont);
			
		errorDeg = new Frame("Error");
		errorDeg.setSize(250,150);
		errorDeg.setVisible(false);
		errorDeg.setLayout(null);
		errorDeg.setBackground(Color.WHITE);
			
		closeErrorDeg.setBounds(90,100,70,25);
		errorDeg.add(closeErrorDeg);
		closeErrorDeg.addActionListener(this);
			
		testoError3.setForeground(errorColor);
		errorDeg.add(testoError3);
		testoError3.setBounds(0,50,250,20);
		testoError3.setFont(labelFont);
			
		// back is added to each new output frame in actionPerformed. The listener is registered
		// once here.
		back.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent evt){
	//Richiesta di help:
		
		/// Se si richiede l'help per lo spazio proiettivo ambiente:
		if (evt.getSource() == aiutoVar)
		{
		    helpVar.setVisible(true);
		    // Each popup is positioned by offset from the applet's current screen position, so it
		    // follows the applet if the page scrolls or moves.
		    helpVar.setLocation((int)getLocationOnScreen().getX()+165,(int)getLocationOnScreen().getY()+35);
		}
		    
		//Se si chiude l'help per lo spazio proiettivo ambiente
		else if (evt.getSource() == closeHelpVar)
		{
		    helpVar.setVisible(false);
		}
		
		
		//Se si richiede l'help per l'ideale
		else if (evt.getSource() == aiutoId)
		{
		    helpId.setVisible(true);
		    helpId.setLocation((int)getLocationOnScreen().getX()+100,(int)getLocationOnScreen().getY()+30);
		}    
		    
		//Se si chiude l'help per l'ideale
		else if (evt.getSource() == closeHelpId)
		{
		    helpId.setVisible(false);
		}
		
	//Se si richiede l'help per il grado di troncamento
		else if (evt.getSource() == aiutoTruncation)
		{
		    helpTrunc.setVisible(true);
		    helpTrunc.setLocation((int)getLocationOnScreen().getX()+100,(int)getLocationOnScreen().getY()+35);
		}
		    
		//Se si chiude l'help per il grado di troncamento
		else if (evt.getSource() == closehelpTrunc)
		{
		    helpTrunc.setVisible(false);
		}
			
		
	//Chiusura dei messaggi di errore:
		
		//Se si chiude l'errore relativo allo spazio proiettivo ambiente
		else if (evt.getSource() == closeErrorVar)
			errorVar.setVisible(false);
		
		//Se si chiude l'errore relativo all'ideale
		else if (evt.getSource() == closeErrorId)
			errorId.setVisible(false);
		
		//Se si chiude l'errore relativo al grado di troncamento
	else if (evt.getSource() == closeErrorDeg)
	    errorDeg.setVisible(false);
			
		
	//Esecuzione dell'algoritmo
		else if (evt.getSource() == compute)
		{
		//Cattura dell'eccezione NumberFormatException (ad es. "The dimension is incorrect...")
		try
		{
		    // NumberFormatException is a subclass of IllegalArgumentException, so the
		    // NumberFormatException catch must stay before the IllegalArgumentException one. A bad
		    // truncation degree also lands in that first catch, which tells the two apart by n: it
		    // is still 0 only when the projective space did not parse.
		    n = 0;
		    n = new Integer(inputVar.getText());
		    if (n>0)
		    {
		    	d = new Integer(inputDeg.getText());
		    	// The degree is parsed only after n passes, so a bad degree is reported only when
		    	// n is valid.
		    	if (d>0)
		    	{
		    		String idj = id.getText();
		    		// The ideal lives in n+1 variables, x[0]..x[n], for projective space of
		    		// dimension n. Every weight array below has length n+1 to match.
		    		MonomialIdeal J = Convert.idealFromString(idj,n+1);
		    		if (J.isTelleNor())
		    		{
        				// The initial false values are overwritten by the three calls below. The
        				// flags decide which panels are drawn.
        				boolean genSegment = false; //conterra' il valore di verita' di "J e' un gen-segment ideal rispetto al grado d"
        				boolean regSegment = false; //conterra' il valore di verita' di "J e' un reg-segment ideal", in particolare rispetto a n
        				boolean hilbSegment = false; //conterra' il valore di verita' di "J e' un hilb-segment ideal"
        				Rational[] genWeights = new Rational[n+1];
        				Rational[] regWeights = new Rational[n+1];      
        				Rational[] hilbWeights = new Rational[n+1];					
						// The three tests fill their weight arrays as a side effect. An array is
						// read below only when its matching flag is true, so entries of a failed
						// test are never shown.
						genSegment = BorelInequalitiesSystem.GENsegment(J,d,genWeights);
						regSegment = BorelInequalitiesSystem.REGsegment(J,regWeights);
						hilbSegment = BorelInequalitiesSystem.HILBsegment(J,hilbWeights);
						
						// A new output Frame is built on every compute and the earlier one is
						// disposed, since the shared labels and the back button move into the
						// newest frame.
						if (output != null) output.dispose();
						output = new Frame("Output");
						output.setVisible(false);
						output.setLayout(null);
						output.setBackground(outBg);
						output.setSize(650,250);
						// The output frame is placed relative to the applet's position on screen.
						// getLocationOnScreen requires the applet to be showing.
						output.setLocation((int)getLocationOnScreen().getX()-15,(int)getLocationOnScreen().getY()-32);
						
						
						if (hilbSegment){
							outputLabel1.setBounds(10,40,200,20);
							output.add(outputLabel1);
							int currentY = 70; //punto y iniziale della matrice
							Label[][] matrix;
							matrix = new Label[n+1][n+1];  //matrice che conterra' i pesi del vertex weight

							// Centres each matrix of n+1 columns, 30 px wide, on x=110. For
							// example, n=2 gives hStart = 110-45 = 65, so the columns span
							// 65..155. For large n, hStart goes negative and the matrix runs past
							// the left edge of its column.
							int hStart = 110-15*(n+1);  //punto x iniziale della matrice
							int vStart = currentY;
							
							Label left = new Label();
							left.setBackground(Color.BLACK);
							// A 1 px wide black label is drawn as the left bracket. It starts 1 px
							// above the first row and is 2 px taller than the n+1 rows of 20 px.
							left.setBounds(hStart-2,currentY-1,1,20*(n+1)+2);  //parentesi tonda a sinistra
							output.add(left);
							
							// Row 0 is all ones, and row 1 holds the weights. Row i, for i>=2, is
							// the unit row with 1 in column i-1, so there are n+1 rows in all.
							for (int i=0; i<=n; i++){
							    for (int j=0; j<=n; j++){
									if (i==0)
									    matrix[i][j] = new Label("1",Label.CENTER);  //nella prima riga mette 1 ovunque
									else if (i==1)
									    matrix[i][j] = new Label(hilbWeights[j].toString(),Label.CENTER); //nella 2^ riga mette i pesi
									else
										if (j==i-1)
									    	matrix[i][j] = new Label("1",Label.CENTER);  //nell'(i+1)-riga mette 1 in cor rispond al vertice i
										else
									    	matrix[i][j] = new Label("0",Label.CENTER);  //altrove mette 0
						            matrix[i][j].setBounds(hStart+30*j,vStart+20*i,30,20);
									output.add(matrix[i][j]);
								}
							    // currentY grows by 20 per row but is not used after the loop. Row
							    // positions come from vStart+20*i.
							    currentY += 20;
							}
							Label right = new Label();
							right.setBackground(Color.BLACK);
							// The right bracket sits 1 px past the last column, mirroring the left
							// one at hStart-2.
							right.setBounds(hStart+30*(n+1)+1,vStart-1,1,20*(n+1)+2);  //parentesi tonda a destra
							output.add(right);
						}
						else{
							outputLabel4.setBounds(10,80,200,20);
							output.add(outputLabel4);
						}

						if (regSegment){
							outputLabel2.setBounds(225,40,200,20);
							output.add(outputLabel2);
							int currentY = 70;
							Label[][] matrix;
							matrix = new Label[n+1][n+1];

							// This is the same layout as the hilb matrix, but centred on x=325,
							// the middle of the second 215 px column of the window.
							int hStart = 325-15*(n+1);
							int vStart = currentY;
							
							Label left = new Label();
							left.setBackground(Color.BLACK);
							left.setBounds(hStart-2,currentY-1,1,20*(n+1)+2);  //parentesi tonda a sinistra
							output.add(left);
							
							for (int i=0; i<=n; i++){
							    for (int j=0; j<=n; j++){
									if (i==0)
									    matrix[i][j] = new Label("1",Label.CENTER);
									else if (i==1)
									    matrix[i][j] = new Label(regWeights[j].toString(),Label.CENTER);
									else
										if (j==i-1)
									    	matrix[i][j] = new Label("1",Label.CENTER);
										else
									    	matrix[i][j] = new Label("0",Label.CENTER);
						            matrix[i][j].setBounds(hStart+30*j,vStart+20*i,30,20);
									output.add(matrix[i][j]);
								}
							    currentY += 20;
							}
							Label right = new Label();
							right.setBackground(Color.BLACK);
							right.setBounds(hStart+30*(n+1)+1,vStart-1,1,20*(n+1)+2);  //parentesi tonda a destra
							output.add(right);
						}
						else{
							outputLabel5.setBounds(225,80,200,20);
							output.add(outputLabel5);
						}

						if (genSegment){
							outputLabel3.setBounds(440,40,200,20);
							output.add(outputLabel3);
							int currentY = 70;
							Label[][] matrix;
							matrix = new Label[n+1][n+1];

							// This is the same layout again, centred on x=540 for the third
							// column.
							int hStart = 540-15*(n+1);
							int vStart = currentY;							
							
							Label left = new Label();
							left.setBackground(Color.BLACK);
							left.setBounds(hStart-2,currentY-1,1,20*(n+1)+2);  //parentesi tonda a sinistra
							output.add(left);
							
							for (int i=0; i<=n; i++){
							    for (int j=0; j<=n; j++){
									if (i==0)
									    matrix[i][j] = new Label("1",Label.CENTER);
									else if (i==1)
									    matrix[i][j] = new Label(genWeights[j].toString(),Label.CENTER);
									else
										if (j==i-1)
									    	matrix[i][j] = new Label("1",Label.CENTER);
										else
									    	matrix[i][j] = new Label("0",Label.CENTER);
						            matrix[i][j].setBounds(hStart+30*j,vStart+20*i,30,20);
									output.add(matrix[i][j]);
								}
							    currentY += 20;
							}
							Label right = new Label();
							right.setBackground(Color.BLACK);
							right.setBounds(hStart+30*(n+1)+1,vStart-1,1,20*(n+1)+2);  //parentesi tonda a destra
							output.add(right);
						}
						else{
							outputLabel6.setBounds(440,80,200,20);
							output.add(outputLabel6);
						}

								
						back.setBounds(250,215,150,30);
						output.add(back);
			
						output.setVisible(true);	
					} //in alternativa, visualizza messaggio di errore per errore di input nel campo dedicato all'ideale
					else
					{
		        		//Processo "errore relativo all'ideale"
		        		errorId.setVisible(true);
		        		errorId.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
					}											
				}         // in alternativa, visualizza messaggio di errore per errore nel grado di troncamento
				else
				{
		        	//Processo "errore relativo al grado di troncamento"
		        	errorDeg.setVisible(true);
		        	errorDeg.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
			}
			else //in alternativa, visualizza messaggio di errore per errore di input nel campo dedicato allo spazio proiettivo ambiente
			{
				//Processo "errore relativo allo spazio proiettivo ambiente"
				errorVar.setVisible(true);
				errorVar.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
			}
		}
		    
	    //stringa numerica non valida (ad es. vuota)
   		catch (NumberFormatException e1)
   		{
			//Processo "errore relativo allo spazio proiettivo ambiente"
			Frame error = (n > 0) ? errorDeg : errorVar;
			error.setVisible(true);
			error.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
   		}
   		catch (IllegalArgumentException e2)
   		{
   			// Only the "corrupted string" message opens the ideal error window. Any other
   			// IllegalArgumentException reaching here is dropped with no feedback to the user. If
   			// getMessage() is null, this call itself throws.
   			if (e2.getMessage().compareTo("corrupted string")==0){
   				 //Processo "errore relativo all'ideale"
        		errorId.setVisible(true);
        		errorId.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
   			}
   		}

		}
		//Click sul bottone "Back"
		else if (evt.getSource() == back)
			output.setVisible(false);
	    
	}
	
}
