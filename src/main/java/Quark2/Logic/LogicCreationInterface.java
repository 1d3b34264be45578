/*
 * Builds a second "Gates" menu of six items on the given menu bar, with this object listening to
 * each item. It handles their commands much as GateCare does: the add items open gate dialogs over
 * the main frame for the shared simulation, and the information item shows, in its own window, the
 * XML form of the gate selected in scientificCanvas. Changes to the simulation are followed by
 * notifyObservers() so the attached views refresh.
 */
package Quark2.Logic;

import Quark2.Dialog.AddFunctionGatesDialog;
import Quark2.Dialog.AddMatrixGateDialog;
import Quark2.Dialog.AddPermutationGatesDialog;
import Quark2.Dialog.AddStandardGatesDialog;
import Quark2.Dialog.AddUserGatesDialog;
import Quark2.Gates.Gate;
import Quark2.Quark;
import Quark2.Simulation;
import Quark2.Views.BasicWindowMonitor;
import Quark2.Views.GateContainerView;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;

public class LogicCreationInterface implements java.awt.event.ActionListener {

	/**
	 * View that supplies the selected gate for the information and removal actions.
	 */
	GateContainerView scientificCanvas;
	Simulation simulation;

	public LogicCreationInterface(Simulation simulation, MenuBar mb,
			GateContainerView scientificCanvas) {
		super();
		this.scientificCanvas = scientificCanvas;
		this.simulation = simulation;
		Menu c = new Menu("Gates");
		MenuItem it = new MenuItem("Add Standard Gates");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("Add Function Gates");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("Add Permutation Gates");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("Add User Gates");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("Add Matrix Gates");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("View Information about selected Gate");
		c.add(it);
		it.addActionListener(this);
		mb.add(c);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// Commands are matched against the item labels set in the constructor, one branch per
			// label.
			if (e.getActionCommand() == "Add Matrix Gates") {
				AddMatrixGateDialog aud = new AddMatrixGateDialog(Quark.mainframe,simulation);
		    	aud.show();

			}
			if (e.getActionCommand() == "Add Permutation Gates") {
				AddPermutationGatesDialog aud = new AddPermutationGatesDialog(Quark.mainframe,simulation);
				aud.show();
			}
			if (e.getActionCommand() == "Add Function Gates") {
				AddFunctionGatesDialog aud = new AddFunctionGatesDialog(Quark.mainframe,simulation);
				aud.show();
			}
			if (e.getActionCommand() == "Add Standard Gates") {
				AddStandardGatesDialog aud = new AddStandardGatesDialog(Quark.mainframe,simulation);
				aud.show();
			}
			if (e.getActionCommand() == "Add User Gates") {
				AddUserGatesDialog aud = new AddUserGatesDialog(Quark.mainframe,simulation);
				aud.show();
			}
			if (e.getActionCommand() == "Remove selected Gate") {
				// The gate is removed first and observers are notified after, so they redraw the
				// circuit without it. A selection that is not a Gate fails the cast and leaves the
				// circuit untouched.
				simulation.GC.removeGate((Gate) scientificCanvas
						.getSelectedGate());
				simulation.notifyObservers();
			}
			if (e.getActionCommand() == "Simulate Circuit!") {
				simulation.next();
				simulation.notifyObservers();
			}
			if (e.getActionCommand() == "View Information about selected Gate") {
				// A new top-level frame that holds the XML text.
				Frame f = new Frame();
				f.add(new TextArea(scientificCanvas.getSelectedGate()
						.toXMLString()));
				f.pack();
				f.addWindowListener(new BasicWindowMonitor());
				f.show();
			}
		} catch (Exception e1) {
		}
	}
}
