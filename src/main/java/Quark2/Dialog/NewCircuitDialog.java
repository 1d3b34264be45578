/*
 * Modal picker for the qubit count of a new circuit, offering 1 to 20; OK hides it and releases
 * the caller, which then reads the count through getSelectedNumberOfQubits.
 */
package Quark2.Dialog;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NewCircuitDialog extends Dialog implements ActionListener {
	Choice numberOfQubitsChoice;

	public NewCircuitDialog(Frame parent) {
		super(parent, "New");

		setSize(200,200);
		setResizable(false);
		setModal(true);
		numberOfQubitsChoice = new Choice();
		for (int i = 1; i < 21; i++)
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
	 * Entries run from 1 to 20 in order, so the zero-based index plus one is the count; if nothing
	 * is changed the first entry gives 1.
	 */
	public int getSelectedNumberOfQubits() {
		return (numberOfQubitsChoice.getSelectedIndex() + 1);
	}
}
