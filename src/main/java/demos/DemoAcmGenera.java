/*
 * Applet that reads a degree, and when COMPUTE is pressed it shows the ACM genera of curves of
 * that degree and their gaps in a separate output window, using GenusSearching.acmGenera. init
 * lays out the main panel and builds two hidden frames, one for output and one for errors.
 * actionPerformed picks a branch by event source and only shows or hides those frames, so init
 * must run before any button event.
 */
package demos;

import acm.GenusSearching;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import math.Interval;

/**
 * One listener serves the compute, close and back buttons; actionPerformed tells them apart by
 * comparing the event source reference.
 */
public class DemoAcmGenera extends Applet implements ActionListener{
	    JLabel title = new JLabel("ACM GENERA OF CURVES",JLabel.CENTER);
            JLabel title2 = new JLabel("WITH FIXED DEGREE",JLabel.CENTER);
            Font titleFont = new Font("SansSerif",Font.BOLD,20);
	    Font labelFont = new Font("SansSerif",Font.PLAIN,14);
	    Font outputFont = new Font("Monospaced",Font.PLAIN,14);
	    JLabel inputDegreeLabel = new JLabel("Degree:", JLabel.RIGHT);
	    JTextField inputDegree = new JTextField();
	    JButton compute = new JButton("COMPUTE!");
	    Color bg = new Color(0xfffded);
	    Color outBg = new Color(0x49aeba);
            
            Color helpColor = new Color(0x1172a4);
            Color titleColor = new Color(0xb93711);
            Color errorColor = new Color(0x0f3cbe);
            Font questionMark = new Font("Monospaced",Font.BOLD,15);
            Font grassetto = new Font("SansSerif",Font.BOLD,12);
            Font computeFont = new Font("SansSerif",Font.BOLD + Font.ITALIC,18);

            /**
             * Shown when the degree text is not an integer or is not positive; closeErrorDegree
             * hides it again.
             */
            JFrame errorDegree;
            JLabel testoError2 = new JLabel("Check the degree!",JLabel.CENTER);
            JButton closeErrorDegree = new JButton("Close");

            /**
             * Built once in init and reused for every computation; its text area is cleared before
             * each new result.
             */
            JFrame output;
	    JTextArea outputText = new JTextArea("",1,1);
            JScrollPane scrollPane;
            JButton back = new JButton("Back");

    @Override
    public void init(){
	        // With a null layout only the setBounds coordinates position each component, so every
	        // added component needs explicit bounds.
	        setLayout(null);
		setBackground(bg);
                
                title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds( 0, 15, 300, 24 );
                
                title2.setFont(titleFont);
		title2.setForeground(titleColor);
		title2.setBounds( 0, 40, 300, 24 );

		inputDegreeLabel.setBounds( 0, 85, 150, 20 );
                inputDegreeLabel.setFont(labelFont);
		inputDegree.setBounds( 160, 85, 40, 20 );
                
                add(title);
                add(title2);
		add(inputDegreeLabel);
		add(inputDegree);
		
                compute.setBounds( 50, 130, 200, 50 );
		compute.setBackground(titleColor);
                compute.setForeground(Color.BLACK);
                compute.setFont(computeFont);
		add(compute);
		compute.addActionListener(this);

                errorDegree = new JFrame("Error");
                errorDegree.setSize(250,150);
		errorDegree.setVisible(false);
                errorDegree.setLayout(null);
                errorDegree.setBackground(Color.WHITE);
		closeErrorDegree.setBounds(90,80,70,25);
		errorDegree.add(closeErrorDegree);
		closeErrorDegree.addActionListener(this);
		testoError2.setForeground(errorColor);
		errorDegree.add(testoError2);
                testoError2.setBounds(0,30,250,20);
                testoError2.setFont(labelFont);

		output = new JFrame("Output");
		output.setSize(600,250);
		output.setVisible(false);
		output.setLocation(0,0);
		output.setLayout(null);
                output.setBackground(outBg);
                outputText.setFont(outputFont);
		outputText.setBounds(10,10,580,185);
                // The scroll pane wraps the text area and its own bounds decide what is visible in
                // the null-layout frame.
                scrollPane = new JScrollPane(outputText);
		scrollPane.setBounds(10,10,580,185);
	        output.add(scrollPane);
		back.setBounds(250,195,100,30);
		output.add(back);
		back.addActionListener(this);

	}

	@Override
	public void actionPerformed(ActionEvent evt){
		if(evt.getSource() == closeErrorDegree)
                {
			errorDegree.setVisible(false);
                        return;
                }
                else if(evt.getSource() == compute) 
                {
                     try{
                                // A non-numeric or empty field throws NumberFormatException, which
                                // is caught below; "0" or "-3" parse but fail the d > 0 test and
                                // also open the error frame.
                                int d = (new Integer(inputDegree.getText())).intValue();
                                if(d > 0)
                                { 
                                   // The output frame is made visible before its text is rebuilt;
                                   // a second COMPUTE replaces the previous result.
                                   this.output.setVisible(true);
                                   outputText.setText("");
                                   outputText.append("/******************************************************/\n");
                                   outputText.append("/*       ACM GENERA OF CURVES WITH FIXED DEGREE       */\n");
                                   outputText.append("/******************************************************/\n");
                                   outputText.append("\n Degree: "+d+"\n\n");
                                   // This local variable shadows the output frame field, which is
                                   // why the frame is reached through this.output.
                                   Interval[] output;
                                   // Degrees 1 and 2 are answered directly as {0} with no gaps and
                                   // never reach acmGenera; every degree from 3 up goes through
                                   // the search.
                                   if(d == 1 || d == 2){
                                           outputText.append("\n G_"+d+" = {0}\n");
                                           outputText.append("\n gaps"+d+" = none\n");
                                   }
                                   else{
                                            // Element 0 of the returned array is printed as the
                                            // set G_d and element 1 as its gaps.
                                            output = GenusSearching.acmGenera(d);
                                            outputText.append("\n G_"+d+" = "+output[0].toString()+"\n");
                                            outputText.append(" gaps = "+output[1].toString()+"\n");
                                   }

                                   // Moves the caret back to the start so the scroll pane shows
                                   // the header rather than the last appended line.
                                   outputText.setCaretPosition(0);
                                }
                   else{
                                        errorDegree.setVisible(true);
                                }
                        }
                   catch(NumberFormatException eG){
                       errorDegree.setVisible(true);
                   }
                return;
                }
        else if(evt.getSource() == back)
        {
            // Hides the output frame only; its text remains until the next computation clears it.
            this.output.setVisible(false);
            return;
        }
	}
}
