/*
 * Replaces the current circuit and register with one Grover-style iteration over a chosen number
 * of x qubits plus one extra last qubit. The build prepares the x qubits with Hadamards and the
 * last qubit with a swap matrix and a Hadamard, applies a Function gate whose values come from the
 * text field, then undoes the preparation. A phase-flip stage follows: Hadamards on the x qubits,
 * a swap on the last qubit that fires only when every x qubit is 0, and Hadamards again, with the
 * same preparation of the last qubit around it. No measurement gates are added, and the modal
 * dialog hides itself on build or abort.
 */
package Quark2.Dialog;

import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.Function;
import Quark2.Gates.Implementation.GateStyle;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.SpecialGate;
import Quark2.Gates.QuantumRegister;
import Quark2.ParseXML.ParseXML;
import Quark2.Simulation;

import com.imsl.math.Complex;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GroverCircuitDialog extends Dialog implements ActionListener {

	Simulation SZ;
	TextField TF1 = new TextField("2");
	TextField TF2 = new TextField("0 1 0 0");

	public GroverCircuitDialog(Frame parent, Simulation SZ) {
		super(parent, "Define Grover Circuit..");
		this.SZ = SZ;
		setSize(300, 300);
		setModal(true);
		setResizable(true);

		Panel p4 = new Panel();
		p4.setLayout(new GridLayout(3, 2));
		p4.add(new Label("Qubits in x-Register"));
		p4.add(TF1);
		p4.add(new Label("Values"));
		p4.add(TF2);

		Button b44 = new Button("Build this Circuit");
		Button b54 = new Button("Abort");
		b54.addActionListener(this);
		b44.addActionListener(this);
		Panel p5 = new Panel();
		p5.add(b44);
		p5.add(b54);
		add("Center", p4);
		add("South", p5);
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand() == "Build this Circuit") {

			// Parsing the count comes first, so a non-numeric entry throws before the dialog is
			// hidden or the shared circuit and register are replaced; the default 2 gives 3
			// qubits, with qubit 3 as the target.
			int xbits = Integer.valueOf(this.TF1.getText()).intValue();
			int numberOfQubits = xbits + 1;

			setVisible(false);
			Simulation.GC = new GateContainer("Circuit", 0);
			Simulation.QZ = new QuantumRegister(numberOfQubits);

			// Init
			for (int i = 1; i <= xbits; i++) {
				System.out.println(i);
				Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
						i));
			}
			// X hinschreiben
			Simulation.GC.addGateComponent(new SpecialGate(numberOfQubits,
					numberOfQubits, ParseXML.parseQubitString(""), ParseXML
							.parseQubitString(""), new Complex(0, 0),
					new Complex(1, 0), new Complex(1, 0), new Complex(0, 0),
					1, new GateStyle(0, "T")));
			// The Hadamard after the swap matrix leaves a last qubit started at 0 in the minus
			// state, which turns the function's bit flip into a sign change on the x register.
			Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
					numberOfQubits));

			// Function
			int[] ar0 = new int[xbits];
			// Inputs are all x qubits 1 to xbits, the output is the last qubit alone, and the
			// value list from the text field goes to the Function gate as parsed.
			for (int i = 0; i < xbits; i++) {
				ar0[i] = i + 1;
			}

			int[] ar1 = new int[1];
			ar1[0] = numberOfQubits;
			int[] ar2 = ParseXML.parseQubitString(this.TF2.getText());
			Simulation.GC.addGateComponent(new Function(numberOfQubits, ar0, ar1,
					ar2));

			// Hadamard then swap matrix undo the preparation of the last qubit, so it is again a
			// basis state before the phase-flip stage.
			Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
					numberOfQubits));
			Simulation.GC.addGateComponent(new SpecialGate(numberOfQubits,
					numberOfQubits, ParseXML.parseQubitString(""), ParseXML
							.parseQubitString(""), new Complex(0, 0),
					new Complex(1, 0), new Complex(1, 0), new Complex(0, 0),
					1, new GateStyle(0, "T")));

			// phaseflip
			for (int i = 1; i <= xbits; i++) {
				System.out.println(i);
				Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
						i));
			}
			// X
			Simulation.GC.addGateComponent(new SpecialGate(numberOfQubits,
					numberOfQubits, ParseXML.parseQubitString(""), ParseXML
							.parseQubitString(""), new Complex(0, 0),
					new Complex(1, 0), new Complex(1, 0), new Complex(0, 0),
					1, new GateStyle(0, "T")));
			Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
					numberOfQubits));

			// Fun
			ar0 = new int[xbits];
			for (int i = 0; i < xbits; i++) {
				ar0[i] = i + 1;
			}
			ar1 = new int[1];
			ar1[0] = numberOfQubits;
			// The x qubits go in as the 0-control list and the 1-control list is empty, so the
			// swap on the last qubit acts only when every x qubit is 0; with the last qubit in the
			// minus state this negates just the all-zero x state, so for 2 x qubits only the 00
			// component changes sign.
			Simulation.GC.addGateComponent(new SpecialGate(numberOfQubits,
					numberOfQubits, ar0, ParseXML.parseQubitString(""),
					new Complex(0, 0), new Complex(1, 0), new Complex(1, 0),
					new Complex(0, 0), 1, new GateStyle(0, "T")));

			// The last qubit is brought back to a basis state, mirroring the preparation before
			// the flip.
			Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
					numberOfQubits));
			Simulation.GC.addGateComponent(new SpecialGate(numberOfQubits,
					numberOfQubits, ParseXML.parseQubitString(""), ParseXML
							.parseQubitString(""), new Complex(0, 0),
					new Complex(1, 0), new Complex(1, 0), new Complex(0, 0),
					1, new GateStyle(0, "T")));

			// anfang
			for (int i = 1; i <= xbits; i++) {
				System.out.println(i);
				Simulation.GC.addGateComponent(new Hadamard(numberOfQubits,
						i));
			}
			// Ground state and notifyObservers follow the full build, so the register starts fresh
			// for the new circuit before anything is told of the change.
			SZ.initnext();
			Simulation.QZ.doGroundState();
			SZ.notifyObservers();
		}
		if (e.getActionCommand() == "Abort") {

			setVisible(false);
		}
	}

}
