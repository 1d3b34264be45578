/*
 * Builds the "Gates" menu and acts on its eight items. Five items open dialogs for adding kinds of
 * gates to the shared simulation. The others remove the gate selected in the circuit view, run one
 * simulation step, or show the selected gate's XML in a new window. Steps that change the circuit
 * or its state call simulation.notifyObservers() afterwards so the attached views redraw.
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

public class GateCare implements java.awt.event.ActionListener {

	Simulation simulation;
	/**
	 * Circuit view whose current selection is read by the remove and information actions.
	 */
	GateContainerView view;

	/** 
	 * Verwaltet das Gates-Menu
	 *
	 * @param simulation Referenz auf Simulation
	 * @param mb Referenz auf Menuleiste
	 * @param view Referenz auf GateContainerView
	 */
	public GateCare(Simulation simulation, MenuBar mb, GateContainerView view) {
		super();
		this.view = view;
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
		it = new MenuItem("Remove selected Gate");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("Simulate Circuit!");
		c.add(it);
		it.addActionListener(this);
		it = new MenuItem("View Information about selected Gate");
		c.add(it);
		it.addActionListener(this);
		mb.add(c);
	}

	/**
	 * Führt Aktionen aus, wenn Auswahlpunkte im Gates-Menü gewählt wurden
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// Each command is the label of a menu item from the constructor, so changing a label
			// there needs the same change here.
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
				// The selection is cast to Gate before removal, so a selected component that is
				// not a Gate throws, and nothing is removed or redrawn.
				simulation.GC.removeGate((Gate) view.getSelectedGate());
				simulation.notifyObservers();
			}
			if (e.getActionCommand() == "Simulate Circuit!") {
				simulation.next();
				simulation.notifyObservers();
			}
			if (e.getActionCommand() == "View Information about selected Gate") {
				Frame f = new Frame();
				// The frame is sized to the text by pack() and gets BasicWindowMonitor as its
				// window listener before it is shown.
				f.add(new TextArea(view.getSelectedGate().toXMLString()));
				f.pack();
				f.addWindowListener(new BasicWindowMonitor());
				f.show();
			}
		} catch (Exception e1) {
		}
	}
}
