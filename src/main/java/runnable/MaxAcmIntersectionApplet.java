/*
 * Builds a window where a user types two h-vectors as "(a,b,c)", parses each into an int array
 * wrapped in an ACMcurveP3, and asks IntersectionOfACMcurves for the maximal intersection degree
 * of the two curve classes. With the degree it collects a step history for each curve and replays
 * it. Each step applies descending biliaisons to both curves and prints the intersection split
 * into a residual product plus terms in H. Parse failures open one of two error frames, picked by
 * the shared flag first. init must run before any event, since it builds those frames and
 * registers this object as listener.
 */
package runnable;

import acm.ACMcurveP3;
import acm.IntersectionOfACMcurves;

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

import javax.swing.JFrame;

/**
 * One instance is both the container and the listener for the compute button and both close
 * buttons, so actionPerformed tells them apart by event source.
 */
public class MaxAcmIntersectionApplet extends Applet implements ActionListener{
	
	
	Label title=new Label("MAXIMAL DEGREE OF THE INTERSECTION OF TWO ACM CURVES", Label.CENTER);
	Font titleFont= new Font("SansSerif",Font.BOLD,18);
	Font labelFont= new Font("SansSerif",Font.PLAIN,14);
	Font outputFont= new Font("Monospaced",Font.PLAIN,14);
	
	Label h1Label=new Label("First h-vector:", Label.LEFT);
	TextField h1=new TextField();
	
	Label h2Label=new Label("Second h-vector:", Label.LEFT);
	TextField h2=new TextField();

	Button compute=new Button("COMPUTE!"); 
	
	/**
	 * Curves from the last h-vectors that parsed; hVec1 is replaced before the second field is
	 * read, so a bad second field leaves a new hVec1 beside the previous hVec2.
	 */
	ACMcurveP3 hVec1, hVec2;
	
	
	//Colors
		//Background
		Color bg=new Color(255,253,237);
		Color outBg=new Color(73,174,186);
		//Help button
		Color helpColor= new Color(17,114,164);
		//Title color
		Color titleColor=new Color(185,55,17);
		//Error message color
		Color errorColor=new Color(15,60,190);		
		
	//Fonts
		Font questionMark= new Font("Monospaced",Font.BOLD,15);
		Font grassetto= new Font("SansSerif",Font.BOLD,12);
		Font computeFont=new Font("SansSerif",Font.BOLD|Font.ITALIC,18);
	
	//Error message
	Frame  error1, error2;
	  
	Label testoError1= new Label("Check the first h-vector!", Label.CENTER);
	Button closeError1=new Button("Close");
	
	Label testoError2= new Label("Check the second h-vector!", Label.CENTER);
	Button closeError2=new Button("Close");
	
	/**
	 * The 1x1 size is only nominal; setBounds in init gives the real size.
	 */
	TextArea outputText=new TextArea("",1,1,TextArea.SCROLLBARS_BOTH);
	
	
	
	/**
	 * Runs the applet as a desktop program: init and start are called by hand, and the applet
	 * becomes the content pane of a 900x600 window, matching the 900-pixel width the bounds in
	 * init assume.
	 */
	public static void main(String[] args){
		
	    //Creating the Applet
		Applet theApplet=new MaxAcmIntersectionApplet();
		theApplet.init();
		theApplet.start();
		
		//Embedding the Applet in a Frame
		JFrame window=new JFrame("MAXIMAL DEGREE OF THE INTERSECTION OF TWO ACM CURVES");
		window.setSize(900, 600);
		window.setContentPane(theApplet);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
	}

	public void init() {
		
		// With a null layout each component is placed only by its setBounds call, so one added
		// without bounds would have zero size.
		setLayout(null);
		
		setBackground(bg);
		
	
		//Title
		title.setFont(titleFont);
		title.setForeground(titleColor);
		
		title.setBounds(0,10,900,24);
		
		//First and second h-vectors from the user
		h1Label.setBounds(20,50,100, 20);	
		h1Label.setFont(labelFont);
		h1.setBounds(130,50,290, 20);
		
		h2Label.setBounds(460,50,120, 20);
		h2Label.setFont(labelFont);
		h2.setBounds(590,50,290, 20);
		
		
		add(title);
		add(h1Label);
		add(h1);
		add(h2Label);
		add(h2);
		
		//Compute button
		compute.setBounds(300,90,300, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		
		add(compute);
		compute.addActionListener(this);
		
		//Error 1 message
		error1=new Frame("Error");
		error1.setSize(300, 200);
		error1.setVisible(false);
		error1.setLayout(null);
		error1.setBackground(Color.WHITE);
		
		closeError1.setBounds(110,120,80,30);
		error1.add(closeError1);
		closeError1.addActionListener(this);
		
		testoError1.setForeground(errorColor);
		error1.add(testoError1);
		testoError1.setBounds(0,60,300,20);
		testoError1.setFont(labelFont);
		
		//Error 2 message
		error2=new Frame("Error");
		error2.setSize(300, 200);
		error2.setVisible(false);
		error2.setLayout(null);
		error2.setBackground(Color.WHITE);
		
		closeError2.setBounds(110,120,80,30);
		error2.add(closeError2);
		closeError2.addActionListener(this);
		
		testoError2.setForeground(errorColor);
		error2.add(testoError2);
		testoError2.setBounds(0,60,300,20);
		testoError2.setFont(labelFont);

		//Output window
		outputText.setFont(outputFont);
		outputText.setBounds(20, 155, 860, 410);
		add(outputText);
		
	}
	
    
	/**
	 * Set true before the first h-vector is parsed and false once its curve is built, so the catch
	 * blocks know which field failed.
	 */
	boolean first;
	
	public void actionPerformed(ActionEvent evt){
		
		if(evt.getSource()==closeError1){
			
			error1.setVisible(false);
		}
		else if(evt.getSource()==closeError2){
			
			error2.setVisible(false);
		}
		else if(evt.getSource()==compute)
		{
			//Clearing the text area
			outputText.setText("");
			
			try
			{
				first=true;
				
				//H_vector 1
				String h1String=h1.getText();
				
				// The comma count fixes the array size: "(1,2,3)" has 2 commas and so 3 entries.
				int commas1=0;
				for (int i=0;i<h1String.length();i++)
					if(h1String.charAt(i)==',')
						commas1++;
				
				// Only the outer brackets are checked here; an empty or unbracketed field shows
				// the frame without an exception, and unlike the catch blocks this path does not
				// reposition it.
				if ((h1String.length()<=0)||
					(h1String.charAt(0)!='(')||
					(h1String.charAt(h1String.length()-1)!=')'))
						
					error1.setVisible(true);
				
				else
				{
					//We convert the string in a int-array
					int[] coeffs=new int[commas1+1];
					
					// Each number is the text from start up to the next comma or closing bracket.
					// For "(12,3)": start=1 and stop halts at 3, giving "12"; then start=4 and
					// stop halts at 5 on ')', giving "3" and ending the loop. Spaces are not
					// trimmed, so "( 1,2)" throws NumberFormatException.
					int start=1;
					int index=0;
					boolean done=false;
					
					
					while(done==false){
							
						// stop begins one past start, so "(,1)" yields ",1" and a
						// NumberFormatException, while "()" runs stop past the end and throws
						// StringIndexOutOfBoundsException.
						int stop=start+1;
						while((h1String.charAt(stop)!=',') && (h1String.charAt(stop)!=')'))
							stop++;
						
						coeffs[index]=new Integer(h1String.substring(start, stop));
						index++;
						
						if (h1String.charAt(stop)==')')
							done=true;
						start=stop+1;
					}
					
					//h1 is converted to ACMcurveP3
					hVec1=new ACMcurveP3(coeffs);
					
						//H_vector 2
						first=false;
						
						// Parsed the same way as the first h-vector; with first now false, any
						// parse failure opens error2.
						String h2String=h2.getText();
						
						int commas2=0;
						for (int i=0;i<h2String.length();i++)
							if(h2String.charAt(i)==',')
								commas2++;
						
						if ((h2String.length()<=0)||
							(h2String.charAt(0)!='(')||
							(h2String.charAt(h2String.length()-1)!=')'))
								
							error2.setVisible(true);
						
						else
						{
							//We convert the string in a int-array
							coeffs=new int[commas2+1];
							
							start=1;
							index=0;
							done=false;
							
							
							while(done==false){
									
								int stop=start+1;
								while((h2String.charAt(stop)!=',') && (h2String.charAt(stop)!=')'))
									stop++;
								
								coeffs[index]=new Integer(h2String.substring(start, stop));
								index++;
								
								if (h2String.charAt(stop)==')')
									done=true;
								start=stop+1;
							}
							
							//h2 is converted to ACMcurveP3
							hVec2=new ACMcurveP3(coeffs);
							
							
							//Computing the maximal degree
							
							//Error check
							try{
								
								// Echoes both curves in LaTeX form to standard output only; the
								// window shows toString forms.
								System.out.print(hVec1.toLatex()+"\n"+hVec2.toLatex()+"\n\n");
								
								// maxIntersectionWithHistory fills these; entry i is read as
								// {number of biliaisons, surface degree} for step i, and story2 is
								// read at every index of story1.
								LinkedList<int[]> story1=new LinkedList<int[]>();
								LinkedList<int[]> story2=new LinkedList<int[]>();
								int degInter=IntersectionOfACMcurves.maxIntersectionWithHistory(hVec1, story1, hVec2,story2, true); 
							
								outputText.append("\n\t\tRESULT:\n");
								outputText.append("\t\tC1 in ACM("+hVec1.toString()+"),  ");
								outputText.append("C2 in ACM("+hVec2.toString()+")\n");
								outputText.append("\t\t\t\tmax #(C1.C2) = "+degInter+"\n");
								
								// Working copies that advance to the residual curves after each
								// step, so each step starts from the previous step's result.
								ACMcurveP3 temp1=new ACMcurveP3(hVec1.hVector());
								ACMcurveP3 temp2=new ACMcurveP3(hVec2.hVector());
								
								ACMcurveP3 rec1;
								ACMcurveP3 rec2;
								
								int[] biliaison1;
								int[] biliaison2;
								
								int recDeg;
								int h1Rec2, h2Rec1, hSquare;
								
								int currentDeg=degInter;
								
								for (int i=0;i<story1.size();i++)
								{
									boolean plus=false;
									
									biliaison1=story1.get(i);
									// The residual is the current curve lowered by biliaison1[0]
									// descending biliaisons of degree biliaison1[1]; a count of 0
									// leaves it equal to temp1.
									rec1=new ACMcurveP3(temp1.hVector());
									for (int d=0;d<biliaison1[0];d++)
										rec1=rec1.descendingBiliaison(biliaison1[1]);
									
									biliaison2=story2.get(i);
									rec2=new ACMcurveP3(temp2.hVector());
									for (int d=0;d<biliaison2[0];d++)
										rec2=rec2.descendingBiliaison(biliaison2[1]);
									
									// The last step's residuals get 0 instead of another
									// maxIntersection call; on earlier steps recDeg becomes the
									// total shown at the end of the next step.
									recDeg=0;
									if (i<story1.size()-1)
										recDeg=IntersectionOfACMcurves.maxIntersection(rec1, rec2, true);
										
									// Degrees of the mixed and H.H terms. With b1=2, b2=1 and
									// surface degree 3: h1Rec2 = 2*deg(rec2), h2Rec1 = deg(rec1),
									// hSquare = 2*1*3 = 6.
									h1Rec2= biliaison1[0]*rec2.deg(); 
									h2Rec1= biliaison2[0]*rec1.deg();
									hSquare = biliaison1[0]*biliaison2[0]*biliaison1[1];
									
									if (i==0){
										outputText.append("\n____________________________________________________________________________________________________");
										outputText.append("\n\n\n\tEXPLICIT CONSTRUCTION OF TWO CURVES HAVING SUCH INTERSECTION");
									}
									
									outputText.append("\n\nSTEP "+(i+1)+". Biliaison on a surface of degree "+biliaison1[1]+":");
									// Each curve prints as residual plus a multiple of H; a
									// coefficient of 1 is left out and an empty residual drops its
									// term, so a used-up curve prints as just "H" or "bH".
									outputText.append("\n\t\t "+temp1.toString()+" ~ ");
									if (biliaison1[0]==0)
										outputText.append(temp1.toString());
									else{
										if (!rec1.isEmpty())
											outputText.append(rec1.toString()+" + ");
										if (biliaison1[0]>1)
											outputText.append(""+biliaison1[0]);
										outputText.append("H");
									}
									
										
									outputText.append("\n\t\t "+temp2.toString()+" ~ ");
									if (biliaison2[0]==0)
										outputText.append(temp2.toString());
									else{
										if (!rec2.isEmpty())
											outputText.append(rec2.toString()+" + ");
										
										if (biliaison2[0]>1)
											outputText.append(""+biliaison2[0]);
										outputText.append("H");
									}
									
									String intersection, degIntersection, count;
									
									//Line 1
									intersection=temp1.toString()+".";
									intersection+=temp2.toString()+" = ";
									// Length of the "C1.C2 = " prefix, used to indent the next
									// line.
									int prefixLength=intersection.length();
									
									if (biliaison1[0]==0)
										intersection+=temp1.toString();
									else{
										intersection+="(";
										if (!rec1.isEmpty())
											intersection+=rec1.toString()+" + ";
										if (biliaison1[0]>1)
											intersection+=biliaison1[0];
										intersection+="H)";
									}
									
									intersection+=".";
									
									if (biliaison2[0]==0)
										intersection+=temp2.toString();
									else{
										intersection+="(";
										if (!rec2.isEmpty())
											intersection+=rec2.toString()+" + ";
										if (biliaison2[0]>1)
											intersection+=biliaison2[0];
										intersection+="H)";
									}
									intersection+=" =\n";
									
									//Line2
									for (int spaceIndex=0;spaceIndex<prefixLength-2;spaceIndex++)
										intersection+=" ";
									intersection+="= ";
									
									degIntersection="max  #"+temp1.toString()+".";
									degIntersection+=temp2.toString()+" on S"+biliaison1[1]+" = ";
									
									count="";
									// Same alignment, putting the count line's '=' under the one
									// in degIntersection.
									for (int spaceIndex2=0; spaceIndex2<degIntersection.length()-2; spaceIndex2++)
										count+=" ";
									count+="= ";
									
									//#rec1.rec2
									if(!rec1.isEmpty()&&!rec2.isEmpty()){
										intersection+=rec1.toString()+"."+rec2.toString();
										degIntersection+="max #"+rec1.toString()+"."+rec2.toString();
										count+=recDeg;
										plus=true;
									}
									
									//#rec1.b2H
									if (!rec1.isEmpty()&&biliaison2[0]>0){
										if(plus){
											intersection+=" + ";
											degIntersection+=" + ";
											count+=" + ";
										}
										
										intersection+=rec1.toString()+".";
										degIntersection+="#"+rec1.toString()+".";
										
										if (biliaison2[0]>1){
											intersection+=biliaison2[0];
											degIntersection+=biliaison2[0];
										}
										intersection+="H";
										degIntersection+="H";
										
										count+=h2Rec1;
										
										plus=true;
									}
									
									//#rec2.b1H
									if (!rec2.isEmpty()&&biliaison1[0]>0){
										if(plus){
											intersection+=" + ";
											degIntersection+=" + ";
											count+=" + ";
										}
										intersection+=rec2.toString()+".";
										degIntersection+="#"+rec2.toString()+".";
										
										if (biliaison1[0]>1){
											intersection+=biliaison1[0];
											degIntersection+=biliaison1[0];
										}
										intersection+="H";
										degIntersection+="H";
										
										count+=h1Rec2;
										plus=true;
									}
									
									//#b1b2H.H
									if (biliaison1[0]>0&&biliaison2[0]>0){
										if (plus){
											intersection+=" + ";
											degIntersection+=" + ";
											count+=" + ";
										}
										degIntersection+="#(";
										
										if (biliaison1[0]*biliaison2[0]>1){
											intersection+=biliaison1[0]*biliaison2[0];
											degIntersection+=biliaison1[0]*biliaison2[0];
										}
										
										intersection+="H.H";
										degIntersection+="H.H on S"+biliaison1[1]+")";
										
										count+=hSquare;
									}
									
									// The row closes with the total it must equal: degInter at
									// step 1, then the recDeg from the step before.
									count+=" = "+currentDeg;
									
									outputText.append("\n\n"+intersection+"\n"+degIntersection+"\n"+count+"\n");
									// Hands the residuals and their degree to the next step.
									temp1=rec1;
									temp2=rec2;
									currentDeg=recDeg;
								}
								
								// Scrolls back to the top after the appends left the caret at the
								// end.
								outputText.setCaretPosition(0);
								
							}catch(IllegalStateException e){
								outputText.append(e.getMessage());
							}
						
						}
					}
			}catch(NumberFormatException | IndexOutOfBoundsException ex){
				
				// The frame is placed at an offset from the applet's screen position, which
				// getLocationOnScreen can give only while the applet is showing.
				if(first){
					error1.setVisible(true);
					error1.setLocation( (int) getLocationOnScreen().getX()+150,(int) getLocationOnScreen().getY()+100);}
				else{
					error2.setVisible(true);
					error2.setLocation( (int) getLocationOnScreen().getX()+150,(int) getLocationOnScreen().getY()+100);}
				
			}catch (IllegalArgumentException e){
				
				if(first){
					error1.setVisible(true);
					error1.setLocation( (int) getLocationOnScreen().getX()+150,(int) getLocationOnScreen().getY()+100);}
				else{
					error2.setVisible(true);
					error2.setLocation( (int) getLocationOnScreen().getX()+150,(int) getLocationOnScreen().getY()+100);}
				
			}catch(IllegalStateException e){
				outputText.append(e.getMessage());
			}
			
		}
	}
}
