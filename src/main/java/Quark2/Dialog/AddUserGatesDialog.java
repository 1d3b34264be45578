/*
 * Collects a single-qubit gate definition from the user and appends it to the shared circuit in
 * Simulation.GC. Four entry fields hold a matrix as roots-of-unity text, a common factor scales
 * it, and two qubit lists give the 0- and 1-controls, while the target is picked from a list built
 * from the register size. Pressing the add button parses everything, builds a SpecialGate and
 * calls notifyObservers on the Simulation; any parse error is shown in a message box and adds
 * nothing. The dialog is not modal and stays open for further gates until Ready or the close box
 * hides it.
 */
package Quark2.Dialog;

import Quark2.Gates.Implementation.GateStyle;
import Quark2.Gates.Implementation.SpecialGate;
import Quark2.ParseXML.ParseXML;
import Quark2.Simulation;
import Quark2.Tool.RootsofUnity;

import com.imsl.math.Complex;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class AddUserGatesDialog extends Dialog implements ActionListener {

	Simulation SZ;
	/**
	 * Matrix entries a to d start as 1, 0, 0, 1, so an unchanged form gives the identity matrix;
	 * each entry is parsed by RootsofUnity.parseRootOfUnity when the gate is added.
	 */
	TextField TF1 = new TextField("1");
	TextField TF2 = new TextField("0");
	TextField TF3 = new TextField("0");
	TextField TF4 = new TextField("1");
	TextField TF5 = new TextField("1");
	/**
	 * The two control fields start empty, and their text goes through ParseXML.parseQubitString to
	 * become the lists of 0-controlled and 1-controlled qubits.
	 */
	TextField TF6 = new TextField();
	TextField TF7 = new TextField();
	TextField TF8 = new TextField("U");
	Choice QubitChoice;
	Choice style;

	public AddUserGatesDialog(Frame parent, Simulation SZ) {
		super(parent, "Add user defined gates..");
		this.SZ = SZ;
		QubitChoice = new Choice();
		QubitChoice.removeAll();
		// The target list offers qubits 1 to numberOfQubits of the register present when the
		// dialog is built, so with 3 qubits it lists 1, 2 and 3.
		for (int i = 1; i <= Simulation.QZ.numberOfQubits; i++)
			QubitChoice.add(Integer.toString(i));

		setLayout(new GridLayout(5, 1));
		setSize(300, 300);
		setResizable(true);

		Panel p1 = new Panel();
		p1.setLayout(new GridLayout(2, 4));
		p1.add(new Label("a"));
		p1.add(TF1);
		p1.add(new Label("b"));
		p1.add(TF2);
		p1.add(new Label("c"));
		p1.add(TF3);
		p1.add(new Label("d"));
		p1.add(TF4);

		Panel p2 = new Panel();
		p2.setLayout(new GridLayout(2, 2));
		p2.add(new Label("Common factor"));
		p2.add(TF5);
		p2.add(new Label("Targetqubit"));
		p2.add(QubitChoice);

		Panel p3 = new Panel();
		p3.setLayout(new GridLayout(2, 2));
		p3.add(new Label("0-controlled"));
		p3.add(TF6);
		p3.add(new Label("1-controlled"));
		p3.add(TF7);

		Panel p4 = new Panel();
		style = new Choice();
		style.add("Crossed Circle");
		style.add("Box");
		p4.setLayout(new GridLayout(2, 2));
		p4.add(new Label("Draw-Style"));
		p4.add(style);
		p4.add(new Label("Name it"));
		p4.add(TF8);

		add(p1);
		add(p2);
		add(p3);
		add(p4);

		Panel p5 = new Panel();
		p5.setLayout(new FlowLayout());
		Button bb4 = new Button("Add this Usergate");
		Button bb5 = new Button("Ready");
		bb5.addActionListener(this);
		bb4.addActionListener(this);
		p5.add(bb4);
		p5.add(bb5);
		add(p5);

		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// Buttons report their label as the action command, so the two labels select the
			// branch; Ready only hides the dialog and leaves gates already added in place.
			if (e.getActionCommand() == "Ready") setVisible(false);
			if (e.getActionCommand() == "Add this Usergate") {
				System.out.println("Da");
				Complex a = RootsofUnity.parseRootOfUnity(TF1.getText());
				Complex b = RootsofUnity.parseRootOfUnity(TF2.getText());
				Complex c = RootsofUnity.parseRootOfUnity(TF3.getText());
				Complex d = RootsofUnity.parseRootOfUnity(TF4.getText());

				int[] ar0 = ParseXML.parseQubitString(TF6.getText());
				int[] ar1 = ParseXML.parseQubitString(TF7.getText());
				System.out.println("Matrix:");
				System.out.println("a:" + a);
				System.out.println("b:" + b);
				System.out.println("c:" + c);
				System.out.println("d:" + d);
				// A non-numeric factor, or any parse failure above, throws into the catch, so no
				// gate is added and the error is shown.
				double allgfaktor = Double.valueOf(TF5.getText())
						.doubleValue();
				// The zero-based selection is shifted to a 1-based qubit number, so picking the
				// second entry targets qubit 2; the style index is 0 for Crossed Circle and 1 for
				// Box, in the order the choice was filled.
				Simulation.GC.addGateComponent(new SpecialGate(
						Simulation.QZ.numberOfQubits, QubitChoice.getSelectedIndex() + 1, ar0, ar1, a, b, c, d,
						allgfaktor, new GateStyle(style.getSelectedIndex(), TF8.getText())));
				// notifyObservers runs only after the gate is in the container, so anything it
				// triggers sees the updated circuit.
				SZ.notifyObservers();
			}
		} catch (Exception e1) {JOptionPane.showMessageDialog(this, e1.toString(), e.getActionCommand(), JOptionPane.ERROR_MESSAGE);}

	}

}
