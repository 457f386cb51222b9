/*
 * Runs a small window that reads a curve degree, passes it to GenusSearching.acmGenera and shows
 * the resulting genus set and gaps in a separate output window, which the user can save to a text
 * file. main builds the applet, calls init and start itself, and places it in a JFrame. init lays
 * out every component at fixed pixel positions and registers this object as listener for all four
 * buttons. actionPerformed dispatches on the event source. The outputText area is filled by
 * Compute and read back by Save.
 */
package runnable;

import acm.GenusSearching;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

import math.Interval;

public class AcmGeneraApplet extends Applet implements ActionListener
{
	
	JLabel title=new JLabel("ACM GENERA OF CURVES",JLabel.CENTER);
	JLabel title2=new JLabel("WITH FIXED DEGREE",JLabel.CENTER);
	Font titleFont=new Font("SansSerif",Font.BOLD,20);
	Font labelFont=new Font("SansSerif",Font.PLAIN,14);
	Font outputFont=new Font("Monospaced",Font.PLAIN,14);

	
	JLabel inputDegreeLabel=new JLabel("Degree:",JLabel.RIGHT);
	JTextField inputDegree=new JTextField();

	JButton compute=new JButton("COMPUTE!");

	
	Color bg=new Color(255,253,237);
	Color outBg=new Color(73,174,186);
	Color helpColor=new Color(17,114,164); 
	Color titleColor=new Color(185,55,17); 
	Color errorColor=new Color(15,60,190);
	Font questionMark=new Font("Monospaced",Font.BOLD,15);
	Font grassetto=new Font("SansSerif",Font.BOLD,12);
	Font computeFont=new Font("SansSerif",Font.BOLD|Font.ITALIC,18);
	
	
	JFrame errorDegree;  // Finestra di errore sul grado del primo parametro
	JFrame errorFile;
	
	JLabel testoError2=new JLabel("Check the degree!",JLabel.CENTER);
	
	JButton closeErrorDegree=new JButton("Close");

	JFrame output;
	JFileChooser fc;
	JTextArea outputText=new JTextArea("",1,1);
	JScrollPane scrollPane;// textArea con barre di scolling
	
	JButton back=new JButton("Back");
	JButton save=new JButton("Save");
	
	/**
	 * No browser calls init and start here, so main calls them before showing the window; the
	 * 300-pixel width matches the bounds given to the titles in init.
	 */
	public static void main(String args[])
	{
		Applet theApplet = new AcmGeneraApplet();
		theApplet.init();
		theApplet.start();
        JFrame window = new JFrame("Genus search");
    	window.setSize(300, 222);
    	window.setContentPane(theApplet);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setVisible(true);
	}
	
	public void init()
	{
		// With a null layout nothing is placed automatically, so every component added below needs
		// its own setBounds call to appear.
		setLayout(null);
		setBackground(bg);
		
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0,15,300,24);
		
		title2.setFont(titleFont);
		title2.setForeground(titleColor);
		title2.setBounds(0,40,300,24);
		
		inputDegreeLabel.setBounds(0,85,150,20);
		inputDegreeLabel.setFont(labelFont);
		
		inputDegree.setBounds(160,85,40,20);
		
		add(title);
		add(title2);
		add(inputDegreeLabel);
		add(inputDegree);
		
		compute.setBounds(50,130,200,50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		compute.addActionListener(this);
		
		errorDegree=new JFrame("Error");
		errorDegree.setSize(250,150);
		errorDegree.setVisible(false);
		errorDegree.setLayout(null);
		errorDegree.setBackground(Color.WHITE);
		closeErrorDegree.setBounds(90,80,70,25);
		errorDegree.add(closeErrorDegree);
		// All four buttons share this listener, so a new button must also get a branch in
		// actionPerformed, keyed on getSource().
		closeErrorDegree.addActionListener(this);
		testoError2.setForeground(errorColor);
		errorDegree.add(testoError2);
		
		
		testoError2.setBounds(0,30,250,20);
		testoError2.setFont(labelFont);
		
		output=new JFrame("Output");
		output.setSize(600,250);
		output.setVisible(false);
		output.setLocation(0,0);
		output.setLayout(null);
		output.setBackground(outBg);
		outputText.setFont(outputFont);
		outputText.setBounds(10,10,580,185);
		// The text area is shown through the scroll pane, so the pane's bounds, not the area's,
		// decide what is visible.
		scrollPane=new JScrollPane(outputText);
		scrollPane.setBounds(10,10,580,185);
		output.add(scrollPane);
		back.setBounds(150,195,100,30);
		output.add(back);
		save.setBounds(350,195,100,30);
		output.add(save);
		back.addActionListener(this);
		save.addActionListener(this);
		
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		
		if(evt.getSource()==closeErrorDegree) errorDegree.setVisible(false);
		else if(evt.getSource()==compute)
		{
			try
			{
				// Empty or non-numeric text throws NumberFormatException, which is caught below
				// and opens the same error window as a degree of zero or less; for example "abc",
				// "" and "0" all give the error.
				int d=new Integer(inputDegree.getText());
				if(d>0)
				{
					output.setVisible(true);
					
					// Clearing first keeps results from earlier runs from piling up in the area.
					outputText.setText("");
					outputText.append("/******************************************************/\n");
					outputText.append("/*       ACM GENERA OF CURVES WITH FIXED DEGREE       */\n");
					outputText.append("/******************************************************/\n");
					outputText.append("\n Degree: "+d+"\n\n");
					
					// This local array hides the output frame field for the rest of the block,
					// which is why the frame is made visible before this line.
					Interval[]output;
					// Degrees 1 and 2 are answered directly with the set {0}, without calling
					// acmGenera.
					if(d==1||d==2)
					{
						outputText.append("\n G_"+d+" = {0}\n");
						outputText.append("\n gaps" + d + " = none\n");
					}
					else
					{
						// The returned array is read at index 0 as the genus set G_d and at index
						// 1 as the gaps, so it needs at least two elements.
						output=GenusSearching.acmGenera(d);
						outputText.append("\n G_"+d+" = "+output[0].toString()+"\n");
						outputText.append(" gaps = "+output[1].toString()+"\n");
					}
					
					// Moving the caret to 0 scrolls the area back to the header.
					outputText.setCaretPosition(0) ;
					
				}
				else errorDegree.setVisible(true);
				
			}catch(NumberFormatException eG)
			{
				errorDegree.setVisible(true);
			}
			
		}
		
		else if(evt.getSource()==back)
		{
			output.setVisible(false);
		}
		else if(evt.getSource()==save)
		{
			FileSystemView os=FileSystemView.getFileSystemView();
			// A new chooser is built on each save and opens at the user's home directory.
			fc = new JFileChooser(os.getHomeDirectory(),os);	// percorso della home
			// Preselecting a file named ".txt" fills the name box so the user only types the part
			// before the extension.
			fc.setSelectedFile(new File(".txt"));
			int returnVal = fc.showSaveDialog(this);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				try {
					// The file is created or overwritten, then receives the whole output text
					// followed by a trailing "// EOF" line.
					PrintWriter fileOut=new PrintWriter(file);
					fileOut.println(outputText.getText());
					fileOut.print("\n// EOF");
					fileOut.flush();
					fileOut.close();
				} catch (IOException e) {
					// A write failure is only printed to the console; no dialog is shown.
					System.out.println("Error! Unable to write the file " + file.toString());
				}
			}
			
		}
	}
}
