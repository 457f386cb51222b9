/*
 * Swing applet whose constructor lays out four integer fields, a compute button and a text area
 * with absolute bounds. Each button click turns every field into an OsequenceRestriction through
 * restriction and hands the four to OsequenceEnumerator.OsequencesGenerator. It then writes the
 * returned list into the area, or writes the exception message if the input is rejected.
 */
package demos;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.LinkedList;

import javax.swing.DropMode;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import acm.Osequence;
import acm.OsequenceEnumerator;
import acm.OsequenceRestriction;
import acm.RestrictionSign;

/**
 * Lays out the input fields and output area for O-sequences; the button writes in the output area
 * the O-sequences with the given number of variables, length, degree and genus (an empty field is
 * no restriction), one a line.
 */
public class DemoOsequence extends JApplet {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept as fields because the button listener reads them at click time; the output area is a
	 * captured local instead.
	 */
	private JTextField varField;
	private JTextField lengthField;
	private JTextField degField;
	private JTextField genusField;
	
	/**
	 * Create the applet.
	 */
	public DemoOsequence() {
		// With the null layout, every component below is placed with absolute bounds on a 450 by
		// 450 content pane.
		getContentPane().setBounds(new Rectangle(0, 0, 450, 450));
		getContentPane().setLayout(null);
		
		JLabel title = new JLabel("O-SEQUENCES GENERATOR");
		title.setBounds(6, 5, 438, 20);
		title.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 16));
		title.setHorizontalAlignment(SwingConstants.CENTER);
		
		getContentPane().add(title);
		
		JLabel lblNumberOfVariables = new JLabel("Variables");
		lblNumberOfVariables.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumberOfVariables.setBounds(9, 32, 70, 14);
		getContentPane().add(lblNumberOfVariables);
		
		JLabel lblDegree = new JLabel("Degree");
		lblDegree.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDegree.setBounds(228, 32, 69, 14);
		getContentPane().add(lblDegree);
		
		JLabel lblGenus = new JLabel("Genus");
		lblGenus.setHorizontalAlignment(SwingConstants.RIGHT);
		lblGenus.setBounds(337, 32, 69, 14);
		getContentPane().add(lblGenus);
		
		JLabel lblLength = new JLabel("Length");
		lblLength.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLength.setBounds(119, 32, 69, 14);
		getContentPane().add(lblLength);
		
		varField = new JTextField();
		varField.setBounds(81, 30, 30, 18);
		getContentPane().add(varField);
		varField.setColumns(10);
		
		lengthField = new JTextField();
		lengthField.setBounds(190, 30, 30, 18);
		getContentPane().add(lengthField);
		lengthField.setColumns(10);
		
		degField = new JTextField();
		degField.setBounds(299, 30, 30, 18);
		getContentPane().add(degField);
		degField.setColumns(10);
		
		genusField = new JTextField();
		genusField.setBounds(408, 30, 30, 18);
		getContentPane().add(genusField);
		genusField.setColumns(10);
		
		JButton computeButton = new JButton("Let's compute");
		computeButton.setBounds(25, 55, 400, 30);
		getContentPane().add(computeButton);
		
		JTextArea outputArea = new JTextArea();
		outputArea.setDropMode(DropMode.INSERT);
		outputArea.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		outputArea.setAlignmentX(Component.RIGHT_ALIGNMENT);
		outputArea.setBounds(50, 90, 350, 150);
		getContentPane().add(outputArea);
		
		JScrollBar ver = new JScrollBar();
		ver.setBounds(385, 90, 15, 150);
		getContentPane().add(ver);
		
		JScrollBar hor = new JScrollBar();
		hor.setOrientation(SwingConstants.HORIZONTAL);
		hor.setBounds(50, 226, 350, 15);
		getContentPane().add(hor);
		
		JSeparator separator = new JSeparator();
		separator.setBackground(Color.RED);
		separator.setForeground(Color.RED);
		separator.setBounds(6, 250, 438, 2);
		getContentPane().add(separator);
		
		// Each click rereads all four fields, so results follow the current text. The arguments go
		// in the order variables, degree, length, genus, which differs from the on-screen order.
		computeButton.addActionListener(e -> {
			try {
				LinkedList<Osequence> res = OsequenceEnumerator.OsequencesGenerator(restriction(varField),
						restriction(degField), restriction(lengthField), restriction(genusField));
				outputArea.setText("");
				for (Osequence h : res)
					outputArea.append(h + "\n");
			} catch (IllegalArgumentException ex) {
				// Integer.parseInt throws NumberFormatException, a subclass of
				// IllegalArgumentException, so non-numeric field text also lands here and its
				// message replaces the output.
				outputArea.setText(ex.getMessage());
			}
		});
	}
	
	// an empty field is no restriction, a number an "=" restriction
	private static OsequenceRestriction restriction(JTextField field) {
		// Trimming first means a field holding only spaces counts as empty and surrounding spaces
		// do not break parsing; for example " 3 " gives an EQ restriction with value 3.
		String text = field.getText().trim();
		if (text.isEmpty())
			return OsequenceRestriction.NONE;
		return new OsequenceRestriction(RestrictionSign.EQ, Integer.parseInt(text));
	}
}
