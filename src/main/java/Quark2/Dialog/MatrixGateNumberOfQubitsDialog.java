/*
 * Modal picker for how many target qubits a matrix gate gets, offering 1 to 5. Showing it blocks
 * the caller until OK hides it, and the caller then reads the choice through
 * getSelectedNumberOfQubits.
 */
package Quark2.Dialog;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MatrixGateNumberOfQubitsDialog extends Dialog implements ActionListener {
	Choice numberOfQubitsChoice;

	public MatrixGateNumberOfQubitsDialog(Frame parent) {
		super(parent, "How many targetqubits?");

		setSize(200,200);
		setResizable(false);
		setModal(true);
		numberOfQubitsChoice = new Choice();
		for (int i = 1; i < 6; i++)
			numberOfQubitsChoice.add(Integer.toString(i));
		add("Center", numberOfQubitsChoice);
		add("North", new Label("Number of Qubits:"));
		Button okButton = new Button("OK");
		add("South", okButton );
		okButton.addActionListener(this);
	   pack();
	}

	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	}

	/**
	 * The choice holds 1 to 5 in order, so index 0 maps to 1 and index 4 to 5.
	 */
	public int getSelectedNumberOfQubits() {
		return (numberOfQubitsChoice.getSelectedIndex() + 1);
	}
}
